/*
 * Base fragment that passes page navigation to its host activity and key events to the
 * key-listener defaults. onAttach keeps the host only if it implements BottomLinearLayoutCallback,
 * and onDetach clears it. As a result, setActivityViewPagerIndex and toNextPage do nothing when
 * the fragment is detached or the host lacks the callback. The key and back overrides return the
 * interface defaults, which report events as unhandled, until a subclass overrides them.
 */
package com.peldeno.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BottomLinearLayoutFragment extends CustomFragment implements BottomLinearlayoutKeyListener {

    private BottomLinearLayoutCallback mCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BottomLinearLayoutCallback) {
            mCallback = (BottomLinearLayoutCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * Goes through the interface default to onKey(int, KeyEvent), so a subclass only needs to
     * override the two-argument form.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return BottomLinearlayoutKeyListener.super.onKey(v, keyCode, event);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setActivityViewPagerIndex(int index) {
        if (mCallback != null) {
            mCallback.setViewPagerIndex(index);
        }
    }

    public void toNextPage() {
        if (mCallback != null) {
            mCallback.toNextPage();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return BottomLinearlayoutKeyListener.super.onKey(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        return BottomLinearlayoutKeyListener.super.onBackPressed();
    }
}

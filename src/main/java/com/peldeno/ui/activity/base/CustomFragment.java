/*
 * Base fragment with toast and text helpers and an optional starting focus. A single Toast is
 * created lazily from the host activity and then reused, so a new message replaces the text of the
 * last one instead of queueing another toast. onViewCreated asks subclasses for a view through
 * getDefaultFocusedView and posts the focus request, so it runs after the current call returns.
 */
package com.peldeno.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CustomFragment extends Fragment {

    private Toast mToast;
    public void ShowTipsInfo(String strContent) {
        // A null or empty message shows nothing and leaves the toast unchanged.
        if (strContent == null || strContent.isEmpty()) {
            return;
        }

        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }

        if (mToast == null) {
            return;
        }

        mToast.setText(strContent);
        mToast.show();
    }

    public void ShowTipsInfoWithGravity(String strContent,
                                        int gravity,
                                        int xOffset,
                                        int yOffset) {
        if (strContent == null || strContent.isEmpty()) {
            return;
        }

        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }

        if (mToast == null) {
            return;
        }

        mToast.setText(strContent);
        // The gravity stays on the shared toast, so later ShowTipsInfo calls also use it, because
        // that method never resets it.
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.show();
    }

    /**
     * Searches the whole activity view tree, not only this fragment's views. A null text clears
     * the field, and an id that names a view other than a TextView is ignored through the
     * ClassCastException catch.
     */
    public void setControlTxt(int nControlID, String strText) {
        try {
            TextView textView = getActivity().findViewById(nControlID);
            if (textView != null) {
                textView.setText(strText == null ? "" : strText);
            }
        } catch (ClassCastException e) {
            return;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View defaultFocusedView = getDefaultFocusedView();
        // Only an enabled, visible view is given focus.
        if(defaultFocusedView != null && defaultFocusedView.isEnabled() && defaultFocusedView.getVisibility() == View.VISIBLE){
            defaultFocusedView.post(defaultFocusedView::requestFocus);
        }
    }

    @Nullable
    public View getDefaultFocusedView() {
        return null;
    }
}

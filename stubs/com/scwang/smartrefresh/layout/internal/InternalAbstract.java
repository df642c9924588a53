// Stand-in for com.scwang.smartrefresh.layout.internal.InternalAbstract of SmartRefreshLayout 1.x
// (not served here): base of a refresh header view. It is the served 2.x SimpleComponent (a
// RelativeLayout) and passes the 2.x callbacks on to the 1.x forms, which subclasses override.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends SimpleComponent implements RefreshHeader {

    protected InternalAbstract(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The refresh ended; returns how long (ms) the header stays before it closes. */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
            boolean success) {
        if (refreshLayout instanceof RefreshLayout) {
            return onFinish((RefreshLayout) refreshLayout, success);
        }
        return super.onFinish(refreshLayout, success);
    }

    /** The layout's state changed. */
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState.toKernel(), newState.toKernel());
    }

    @Override
    public void onStateChanged(
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        if (refreshLayout instanceof RefreshLayout) {
            onStateChanged((RefreshLayout) refreshLayout, RefreshState.from(oldState),
                    RefreshState.from(newState));
        } else {
            super.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}

package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    ValueAnimator animSpinner(int endSpinner);

    @NonNull
    com.scwang.smartrefresh.layout.api.RefreshLayout getRefreshLayout();

    RefreshKernel c(@NonNull com.scwang.smart.refresh.layout.api.RefreshComponent component, int offset);

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel e();

    RefreshKernel f(int offset);

    RefreshKernel g(boolean enable);

    RefreshKernel h(int delayed, boolean success);

    RefreshKernel i(@NonNull com.scwang.smart.refresh.layout.api.RefreshComponent component, boolean insert);
}

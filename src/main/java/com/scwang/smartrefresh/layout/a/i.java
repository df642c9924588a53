package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface i {
    ValueAnimator animSpinner(int endSpinner);

    @NonNull
    com.scwang.smartrefresh.layout.api.RefreshLayout getRefreshLayout();

    i c(@NonNull com.scwang.smart.refresh.layout.api.RefreshComponent component, int offset);

    i setState(@NonNull RefreshState state);

    i e();

    i f(int offset);

    i g(boolean enable);

    i h(int delayed, boolean success);

    i i(@NonNull com.scwang.smart.refresh.layout.api.RefreshComponent component, boolean insert);
}

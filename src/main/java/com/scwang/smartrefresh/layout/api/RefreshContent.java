/*
 * Content view contract for a refresh layout: it takes touch-down events and a scroll boundary
 * decider, is set up with a kernel plus header and footer views, and exposes its root and
 * scrollable views.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {
    void onActionDown(MotionEvent e);

    void setScrollBoundaryDecider(com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider boundary);

    void c(boolean enableScroll);

    ValueAnimator.AnimatorUpdateListener d(int maxOrMin);

    void setUpComponent(RefreshKernel kernel, View headerView, View footerView);

    void f(int y, int duration, int delay);

    boolean g();

    @NonNull
    View getView();

    @NonNull
    View getScrollableView();

    boolean i();
}

package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface e {
    void a(MotionEvent e);

    void b(com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider boundary);

    void c(boolean enableScroll);

    ValueAnimator.AnimatorUpdateListener d(int maxOrMin);

    void e(i kernel, View headerView, View footerView);

    void f(int y, int duration, int delay);

    boolean g();

    @NonNull
    View getView();

    @NonNull
    View h();

    boolean i();
}

// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart, not served
// here): the animation phases the renderers multiply values by. No animation is started by the
// app, so both phases stay at 1 (fully drawn).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}

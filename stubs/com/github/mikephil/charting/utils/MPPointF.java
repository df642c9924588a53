// Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart, not served here): a
// mutable float point. getInstance copies, recycleInstance is a no-op (no pooling).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return copy == null ? new MPPointF() : new MPPointF(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
        // Nothing is pooled, so there is nothing to give back.
    }
}

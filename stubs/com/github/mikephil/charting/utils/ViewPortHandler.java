// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart, not served
// here): the chart size, the content rectangle inside the axis labels, the zoom/pan matrix and the
// "is this pixel inside the content" checks the renderers use.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /**
     * Takes the given zoom/pan matrix, keeping the zoom at 1 or more and the zoomed content
     * covering the whole content rectangle.
     */
    public void refresh(Matrix newMatrix) {
        mMatrixTouch.set(newMatrix);
        mMatrixTouch.getValues(mValues);
        float scaleX = Math.max(1f, mValues[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        float width = mContentRect.width();
        float height = mContentRect.height();
        float maxTransX = 0f;
        float minTransX = -width * (scaleX - 1f);
        float maxTransY = 0f;
        float minTransY = -height * (scaleY - 1f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        mValues[Matrix.MTRANS_X] = Math.min(maxTransX, Math.max(minTransX, mValues[Matrix.MTRANS_X]));
        mValues[Matrix.MTRANS_Y] = Math.min(maxTransY, Math.max(minTransY, mValues[Matrix.MTRANS_Y]));
        mMatrixTouch.setValues(mValues);
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    // The one-pixel (and two-decimal) tolerances keep points lying exactly on an edge drawn.
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 1;
    }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y - 1;
    }
}

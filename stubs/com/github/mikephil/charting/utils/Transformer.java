// Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart, not served here):
// maps chart values to pixels (value range onto the content rectangle, y upward, then the zoom/pan
// matrix) and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrixValueToPx = new Matrix();
    private final Matrix mTmp = new Matrix();
    private final Matrix mInverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /** Sets up the value range [xMin, xMin + deltaX] x [yMin, yMin + deltaY] shown in the content. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF content = mViewPortHandler.getContentRect();
        float scaleX = deltaX == 0 ? 1f : content.width() / deltaX;
        float scaleY = deltaY == 0 ? 1f : content.height() / deltaY;
        mMatrixValueToPx.reset();
        // value -> content coordinates with y pointing up
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixValueToPx.postTranslate(0, content.height());
    }

    private Matrix fullMatrix() {
        RectF content = mViewPortHandler.getContentRect();
        mTmp.set(mMatrixValueToPx);
        mTmp.postConcat(mViewPortHandler.getMatrixTouch());
        mTmp.postTranslate(content.left, content.top);
        return mTmp;
    }

    /** Transforms x, y pairs in place from values to pixels. */
    public void pointValuesToPixel(float[] pts) {
        fullMatrix().mapPoints(pts);
    }

    /** Transforms x, y pairs in place from pixels to values. */
    public void pixelsToValue(float[] pixels) {
        fullMatrix().invert(mInverse);
        mInverse.mapPoints(pixels);
    }

    /**
     * Pixel positions of the entries from index {@code from} to {@code to}: x, y pairs, y scaled by
     * phaseY and the count scaled by phaseX.
     */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        final int count = ((int) ((to - from) * phaseX) + 1) * 2;
        float[] valuePoints = new float[Math.max(count, 0)];
        for (int j = 0; j < count; j += 2) {
            Entry e = data.getEntryForIndex(j / 2 + from);
            if (e != null) {
                valuePoints[j] = e.getX();
                valuePoints[j + 1] = e.getY() * phaseY;
            } else {
                valuePoints[j] = 0;
                valuePoints[j + 1] = 0;
            }
        }
        pointValuesToPixel(valuePoints);
        return valuePoints;
    }
}

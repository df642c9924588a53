/*
 * Replaces three drawing passes of the MPAndroidChart line renderer. Circles are drawn from
 * bitmaps cached for each data set. Line segments are drawn over every entry of a data set instead
 * of only the visible x-range. Value labels use each entry's attached data rather than its y
 * value. drawCircles and drawLinear borrow the parent's private point buffers through reflection,
 * fill them with entry coordinates scaled by the animator's y phase, turn them into pixels with
 * the data set's transformer, and write the buffers back at the end. mImageCaches keeps circle
 * bitmaps between draws, and setShowText switches value drawing on or off.
 */
package com.garnovex.moudleRoad.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class SectionLineChartRender extends LineChartRenderer {
    /**
     * When false, drawValues draws no labels or icons at all; it starts as true and only
     * setShowText changes it.
     */
    private boolean isShowText = true;
    /**
     * One circle-bitmap cache per data set, kept between draws so bitmaps are painted once and
     * reused until that data set's circle color count changes.
     */
    private HashMap<IDataSet, DataSetImageCache> mImageCaches;

    public SectionLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mImageCaches = new HashMap<>();
    }

    @Override
    protected void drawCircles(Canvas canvas) {
        // FILL must be set before a cache paints its bitmaps with mRenderPaint, or the circles
        // would come out as outlines.
        this.mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = this.mAnimator.getPhaseY();
        // Fallback array used only if reading the parent's buffer fails; only slots 0 and 1 are
        // used, as a single x/y point.
        float[] mCirclesBuffer = new float[4];

        Class<?> subClazz = SectionLineChartRender.class;
        Class<?> superClazz = subClazz.getSuperclass();
        Field field = null;

        try {
            // Reads the parent's private mCirclesBuffer so the same array is reused across draws;
            // field is kept for the write-back after the loop.
            field = superClazz.getDeclaredField("mCirclesBuffer");
            // 暴力反射设置可操作标志位
            field.setAccessible(true);
            // 获取反射类变量
            mCirclesBuffer = (float[]) field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        mCirclesBuffer[0] = 0.0F;
        mCirclesBuffer[1] = 0.0F;
        List<ILineDataSet> dataSets =
                mChart.getLineData()
                        .getDataSets();

        for (int i = 0; i < dataSets.size(); ++i) {
            ILineDataSet dataSet =
                    dataSets.get(
                            i);
            // Hidden data sets, data sets with circles turned off and empty data sets are skipped.
            if (dataSet.isVisible()
                    && dataSet.isDrawCirclesEnabled()
                    && dataSet.getEntryCount() != 0) {
                mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
                Transformer trans =
                        mChart.getTransformer(dataSet.getAxisDependency());
                // Bounds are computed here, but the entry loop below walks every index from 0 to
                // the last entry regardless of them.
                mXBounds.set(
                        mChart,
                        dataSet);
                float circleRadius = dataSet.getCircleRadius();
                float circleHoleRadius = dataSet.getCircleHoleRadius();
                // A hole is drawn only when enabled and its radius lies strictly between 0 and the
                // circle radius; e.g. radius 4 with hole 2 draws a hole, hole 4 or hole 0 does
                // not.
                boolean drawCircleHole =
                        dataSet.isDrawCircleHoleEnabled()
                                && circleHoleRadius < circleRadius
                                && circleHoleRadius > 0.0F;
                // The ring variant in the cache is used only when a hole is drawn and the hole
                // color equals exactly this fixed value.
                boolean drawTransparentCircleHole =
                        drawCircleHole && dataSet.getCircleHoleColor() == 1122867;
                SectionLineChartRender.DataSetImageCache imageCache;
                // Looks up this data set's cache, creating and storing an empty one on first use.
                if (this.mImageCaches.containsKey(dataSet)) {
                    imageCache = this.mImageCaches.get(dataSet);
                } else {
                    imageCache = new SectionLineChartRender.DataSetImageCache();
                    this.mImageCaches.put(dataSet, imageCache);
                }

                // init reallocates the bitmap array only when the color count differs, so fill
                // repaints only then; a changed radius alone does not trigger a repaint.
                if (imageCache.init(dataSet)) {
                    imageCache.fill(dataSet, drawCircleHole, drawTransparentCircleHole);
                }

                int lastIndex = dataSet.getEntryCount() - 1;

                // Walks all entries in index order and stops at the first null entry.
                for (int j = 0; j <= lastIndex; ++j) {
                    Entry e =
                            dataSet.getEntryForIndex(j);
                    if (e == null) {
                        break;
                    }

                    mCirclesBuffer[0] = e.getX();
                    mCirclesBuffer[1] =
                            e.getY() * phaseY;
                    // Converts the single value point to pixels in place.
                    trans.pointValuesToPixel(mCirclesBuffer);
                    // Points outside the viewport horizontally or vertically are skipped, but the
                    // loop continues to the next entry.
                    if (mViewPortHandler.isInBoundsRight(mCirclesBuffer[0])
                            && mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0])
                            && mViewPortHandler.isInBoundsY(mCirclesBuffer[1])) {
                        // The bitmap is picked by entry index modulo the color count, so colors
                        // repeat along the line.
                        Bitmap circleBitmap =
                                imageCache.getBitmap(
                                        j);
                        if (circleBitmap != null) {
                            // Offsetting by the radius puts the circle's center on the point,
                            // since each bitmap draws its circle at (radius, radius).
                            canvas.drawBitmap(circleBitmap, mCirclesBuffer[0] - circleRadius, mCirclesBuffer[1] - circleRadius, (Paint) null);
                        }
                    }
                }
            }
        }

        try {
            // Stores the buffer back into the parent field so it stays in place for later draws.
            field.set(this, mCirclesBuffer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one data set's line across all of its entries, not just the visible window. If the
     * data set has more than one color, each segment is drawn separately in the color of its start
     * entry. Otherwise the whole line is built in one buffer and drawn with a single call.
     */
    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount =
                dataSet.getEntryCount();
        boolean isDrawSteppedEnabled =
                dataSet.getMode() == LineDataSet.Mode.STEPPED;
        // Stepped mode needs four points per entry pair (a horizontal then a vertical segment);
        // straight lines need two.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;
        Transformer trans =
                mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = this.mAnimator.getPhaseY();
        this.mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas = null;
        // Dashed data sets are drawn onto the parent's offscreen mBitmapCanvas; all others go
        // straight onto the given canvas.
        if (dataSet.isDashedLineEnabled()) {
            canvas = this.mBitmapCanvas;
        } else {
            canvas = c;
        }

        this.mXBounds.set(mChart, dataSet);
        // The visible range is expressed as a ratio, and the bounds are then widened to the whole
        // data set. E.g. min 10, max 30, range 20 gives a scale of 1.0; with 50 entries this
        // becomes min 0, max 49, range 49.
        float scale =
                (float) this.mXBounds.range / (this.mXBounds.max - this.mXBounds.min);
        mXBounds.min = 0;
        mXBounds.max = dataSet.getEntryCount() - 1;
        mXBounds.range = (int) ((mXBounds.max - mXBounds.min) * scale);
        // The fill uses the widened bounds, so it also covers the whole data set.
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            this.drawLinearFill(c, dataSet, trans, this.mXBounds);
        }

        float[] mLineBuffer = new float[4];

        Class<?> subClazz = SectionLineChartRender.class;
        Class<?> superClazz = subClazz.getSuperclass();
        Field field = null;

        try {
            // Borrows the parent's private mLineBuffer in the same way drawCircles borrows its
            // circle buffer.
            field = superClazz.getDeclaredField("mLineBuffer");
            // 暴力反射设置可操作标志位
            field.setAccessible(true);
            // 获取反射类变量
            mLineBuffer = (float[]) field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (dataSet.getColors().size() > 1) {
            // Ensures room for one entry pair. Stepped mode writes indexes 0 to 7, so a buffer of
            // 8 or fewer floats is replaced with one of 16; straight mode replaces a buffer of 4
            // or fewer floats with one of 8.
            if (mLineBuffer.length <= pointsPerEntryPair * 2) {
                mLineBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int j = this.mXBounds.min; j <= this.mXBounds.range + this.mXBounds.min; ++j) {
                Entry e =
                        dataSet.getEntryForIndex(j);
                if (e != null) {
                    mLineBuffer[0] = e.getX();
                    mLineBuffer[1] =
                            e.getY() * phaseY;
                    // Each entry but the last connects to the next entry; the last entry gets a
                    // zero-length segment onto itself.
                    if (j < this.mXBounds.max) {
                        e =
                                dataSet.getEntryForIndex(j + 1);
                        if (e == null) {
                            break;
                        }

                        // Stepped segments go horizontally from (x0, y0) to (x1, y0), then
                        // vertically to (x1, y1).
                        if (isDrawSteppedEnabled) {
                            mLineBuffer[2] = e.getX();
                            mLineBuffer[3] =
                                    mLineBuffer[1];
                            mLineBuffer[4] =
                                    mLineBuffer[2];
                            mLineBuffer[5] =
                                    mLineBuffer[3];
                            mLineBuffer[6] = e.getX();
                            mLineBuffer[7] =
                                    e.getY() * phaseY;
                        } else {
                            mLineBuffer[2] = e.getX();
                            mLineBuffer[3] =
                                    e.getY() * phaseY;
                        }
                    } else {
                        mLineBuffer[2] =
                                mLineBuffer[0];
                        mLineBuffer[3] =
                                mLineBuffer[1];
                    }

                    trans.pointValuesToPixel(mLineBuffer);
                    // Drawn when the start is not past the right edge, the end is not before the
                    // left edge, and either end lies vertically inside the content area.
                    if (mViewPortHandler.isInBoundsRight(mLineBuffer[0])
                            && mViewPortHandler.isInBoundsLeft(mLineBuffer[2])
                            && (mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                            || mViewPortHandler.isInBoundsBottom(mLineBuffer[3]))) {
                        this.mRenderPaint.setColor(dataSet.getColor(j));
                        // Draws 4 floats (one segment) in straight mode or 8 floats (two segments)
                        // in stepped mode.
                        canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, this.mRenderPaint);
                    }
                }
            }
        } else {
            // Grows the buffer when it cannot hold every entry, allocating twice the need; e.g. 50
            // straight entries need 200 floats and get 400.
            if (mLineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                mLineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }

            // The whole line is skipped if the entry at the start bound is missing.
            if (dataSet.getEntryForIndex(this.mXBounds.min) != null) {
                int x;
                int k = 0;
                Entry prev;
                Entry cur;
                for (x = this.mXBounds.min; x <= this.mXBounds.range + this.mXBounds.min; ++x) {
                    // When x is 0, prev is entry 0 itself, so the first segment has zero length.
                    // Each later x adds a segment from x-1 to x, advancing k by 4 in straight mode
                    // or 8 in stepped mode.
                    prev =
                            dataSet.getEntryForIndex(x == 0 ? 0 : x - 1);
                    cur =
                            dataSet.getEntryForIndex(x);
                    if (prev != null && cur != null) {
                        mLineBuffer[k++] = prev.getX();
                        mLineBuffer[k++] = prev.getY() * phaseY;
                        if (isDrawSteppedEnabled) {
                            mLineBuffer[k++] = cur.getX();
                            mLineBuffer[k++] = prev.getY() * phaseY;
                            mLineBuffer[k++] = cur.getX();
                            mLineBuffer[k++] = prev.getY() * phaseY;
                        }

                        mLineBuffer[k++] = cur.getX();
                        mLineBuffer[k++] = cur.getY() * phaseY;
                    }
                }

                if (k > 0) {
                    trans.pointValuesToPixel(mLineBuffer);
                    // x is reused as the float count. E.g. 50 straight entries give range 49, so
                    // (49+1)*2*2 = 200, which matches k after the loop.
                    x = Math.max((this.mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;
                    this.mRenderPaint.setColor(dataSet.getColor());
                    canvas.drawLines(mLineBuffer, 0, x, this.mRenderPaint);
                }
            }
        }

        try {
            field.set(this, mLineBuffer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Clears any path effect left on the shared paint so later drawing is not dashed.
        this.mRenderPaint.setPathEffect(null);
    }

    /**
     * Draws a label above each in-bounds entry using the text from entry.getData(), and draws the
     * entry's icon if it has one. Nothing is drawn while isShowText is false.
     */
    @Override
    public void drawValues(Canvas c) {
        if (isShowText) {
            List<ILineDataSet> dataSets =
                    mChart.getLineData()
                            .getDataSets();

            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); ++dataSetIndex) {
                ILineDataSet dataSet =
                        dataSets.get(
                                dataSetIndex);
                if (shouldDrawValues(dataSet)) {
                    if (dataSet.getEntryCount() >= 1) {
                        applyValueTextStyle(dataSet);
                        Transformer trans =
                                mChart.getTransformer(dataSet.getAxisDependency());
                        // Label lift is 1.75 times the circle radius, halved by integer division
                        // when circles are off; e.g. radius 4 gives 7 px, or 3 px without circles.
                        int valOffset = (int) (dataSet.getCircleRadius() * 1.75F);
                        if (!dataSet.isDrawCirclesEnabled()) {
                            valOffset /= 2;
                        }
                        this.mXBounds.set(mChart, dataSet);
                        // Bounds start at 0, so positions holds one x/y pair for every entry from
                        // the first to the last.
                        mXBounds.min = 0;
                        mXBounds.max = dataSet.getEntryCount() - 1;
                        float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(), 0, dataSet.getEntryCount() - 1);
                        // A pooled copy of the icon offset is converted from dp to pixels and
                        // returned to the pool after the loop.
                        MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                        iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                        iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                        // Positions come in pairs, so j / 2 is the entry index (mXBounds.min is 0
                        // here).
                        for (int j = 0; j < positions.length; j += 2) {
                            float x = positions[j];
                            float y = positions[j + 1];
                            if (mViewPortHandler.isInBoundsRight(x)) {
                                if (mViewPortHandler.isInBoundsLeft(x)) {
                                    if (mViewPortHandler.isInBoundsY(y)) {
                                        Entry entry =
                                                dataSet.getEntryForIndex(j / 2 + this.mXBounds.min);
                                        Log.d("test1", "drawValues: "+dataSet.isDrawValuesEnabled());
                                        // Only entries whose getData() result is non-null are labelled,
                                        // and that result is cast to String.
                                        if (dataSet.isDrawValuesEnabled() && entry.getData() != null) {
                                            // Text color is picked by entry index, and the label
                                            // is raised by valOffset above the point.
                                            this.drawValue(c, (String) entry.getData(), x, y - valOffset, dataSet.getValueTextColor(j / 2));
                                        }

                                        // The icon is drawn at the point plus the pixel offset, at
                                        // its intrinsic size.
                                        if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                            Drawable icon = entry.getIcon();
                                            Utils.drawImage(c, icon, (int)(x + iconsOffset.x), (int)(y + iconsOffset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                                        }
                                    }
                                }
                            }
                        }

                        MPPointF.recycleInstance(iconsOffset);
                    }
                }
            }
        }
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    /**
     * Holds one pre-painted circle bitmap per circle color of a data set. init sizes the array,
     * fill paints it, and getBitmap picks a bitmap by entry index.
     */
    private class DataSetImageCache {
        /**
         * Path reused to build the ring shape, so no new Path is allocated per bitmap.
         */
        private Path mCirclePathBuffer = new Path();
        private Bitmap[] circleBitmaps;

        private DataSetImageCache() {
        }

        /**
         * Paints one square bitmap per circle color, with a side of (int)(radius * 2.1); e.g.
         * radius 5 gives 10 px. It uses the outer class's paints, and mRenderPaint is left set to
         * the last circle color.
         */
        protected void fill(ILineDataSet dataSet, boolean drawCircleHole, boolean drawTransparentCircleHole) {
            int colorCount = dataSet.getCircleColorCount();
            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();

            for (int i = 0; i < colorCount; ++i) {
                Bitmap.Config conf =
                        Bitmap.Config.ARGB_4444;
                Bitmap circleBitmap =
                        Bitmap.createBitmap((int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);
                Canvas canvas = new Canvas(circleBitmap);
                this.circleBitmaps[i] = circleBitmap;
                SectionLineChartRender.this.mRenderPaint.setColor(dataSet.getCircleColor(i));
                // An outer clockwise circle plus an inner counter-clockwise circle cancel under
                // the path's default winding fill, leaving the hole unpainted.
                if (drawTransparentCircleHole) {
                    this.mCirclePathBuffer.reset();
                    this.mCirclePathBuffer.addCircle(circleRadius, circleRadius, circleRadius, Path.Direction.CW);
                    this.mCirclePathBuffer.addCircle(circleRadius, circleRadius, circleHoleRadius, Path.Direction.CCW);
                    canvas.drawPath(this.mCirclePathBuffer, SectionLineChartRender.this.mRenderPaint);
                } else {
                    // Otherwise a solid circle is drawn, then the hole is painted over it with
                    // mCirclePaintInner, whose color drawCircles has set to the hole color.
                    canvas.drawCircle(circleRadius, circleRadius, circleRadius, SectionLineChartRender.this.mRenderPaint);
                    if (drawCircleHole) {
                        canvas.drawCircle(circleRadius, circleRadius, circleHoleRadius, SectionLineChartRender.this.mCirclePaintInner);
                    }
                }
            }

        }

        protected Bitmap getBitmap(int index) {
            // Cycles through the colors; e.g. with 3 bitmaps, entry 7 uses bitmap 1.
            return this.circleBitmaps[index % this.circleBitmaps.length];
        }

        /**
         * Returns true when the array was just created or resized; a resized array holds nulls
         * until fill runs.
         */
        protected boolean init(ILineDataSet dataSet) {
            int size = dataSet.getCircleColorCount();
            boolean changed = false;
            if (this.circleBitmaps == null) {
                this.circleBitmaps = new Bitmap[size];
                changed = true;
            } else if (this.circleBitmaps.length != size) {
                this.circleBitmaps = new Bitmap[size];
                changed = true;
            }

            return changed;
        }
    }
}

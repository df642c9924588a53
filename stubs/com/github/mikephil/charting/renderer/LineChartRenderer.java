// Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart, not served
// here): draws the line data sets of a LineDataProvider on a Canvas: lines (straight, stepped or
// cubic, dashed ones through an off-screen bitmap), circles, value labels and the highlight
// cross. Subclasses (the app's section renderer) override drawLinear, drawCircles and drawValues
// and use the protected paints, buffers and XBounds; they read mCirclesBuffer and mLineBuffer of
// this class by reflection, so those two private fields keep their names.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer {
    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mCirclePaintInner;
    protected Paint mValuePaint;
    protected Paint mHighlightPaint;
    protected XBounds mXBounds = new XBounds();
    /** Off-screen layer for dashed lines, drawn onto the chart at the end of drawData. */
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;

    private float[] mCirclesBuffer = new float[2];
    private float[] mLineBuffer = new float[4];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;

        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);

        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /** Index range of a data set to draw: entries min to min + range (max is the last index). */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        /** The whole data set, the count scaled by the x animation phase. */
        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            min = 0;
            max = Math.max(0, dataSet.getEntryCount() - 1);
            range = (int) ((max - min) * phaseX);
        }
    }

    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        LineData lineData = mChart.getLineData();
        if (width <= 0 || height <= 0 || lineData == null) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);

        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
            case HORIZONTAL_BEZIER:
                drawCubicBezier(c, dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Smooth curve through the points; each control point lies a fifth along the neighbour chord. */
    protected void drawCubicBezier(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        int count = mXBounds.range + 1;
        float[] pts = new float[count * 2];
        float phaseY = mAnimator.getPhaseY();
        for (int j = 0; j < count; j++) {
            Entry e = dataSet.getEntryForIndex(mXBounds.min + j);
            pts[j * 2] = e.getX();
            pts[j * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        final float intensity = 0.2f;
        for (int j = 1; j < count; j++) {
            int p0 = Math.max(j - 2, 0), p1 = j - 1, p3 = Math.min(j + 1, count - 1);
            float c1x = pts[p1 * 2] + (pts[j * 2] - pts[p0 * 2]) * intensity;
            float c1y = pts[p1 * 2 + 1] + (pts[j * 2 + 1] - pts[p0 * 2 + 1]) * intensity;
            float c2x = pts[j * 2] - (pts[p3 * 2] - pts[p1 * 2]) * intensity;
            float c2y = pts[j * 2 + 1] - (pts[p3 * 2 + 1] - pts[p1 * 2 + 1]) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, pts[j * 2], pts[j * 2 + 1]);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        Canvas canvas = dataSet.isDashedLineEnabled() ? mBitmapCanvas : c;
        canvas.drawPath(path, mRenderPaint);
    }

    /** Straight (or stepped) segments between consecutive points, each in its start point's colour. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas = dataSet.isDashedLineEnabled() ? mBitmapCanvas : c;
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        if (mLineBuffer.length < 8) {
            mLineBuffer = new float[8];
        }
        for (int j = mXBounds.min; j < mXBounds.min + mXBounds.range; j++) {
            Entry e1 = dataSet.getEntryForIndex(j);
            Entry e2 = dataSet.getEntryForIndex(j + 1);
            if (e1 == null || e2 == null) {
                continue;
            }
            int n;
            if (stepped) {
                float[] b = {e1.getX(), e1.getY() * phaseY, e2.getX(), e1.getY() * phaseY,
                        e2.getX(), e1.getY() * phaseY, e2.getX(), e2.getY() * phaseY};
                System.arraycopy(b, 0, mLineBuffer, 0, 8);
                n = 8;
            } else {
                mLineBuffer[0] = e1.getX();
                mLineBuffer[1] = e1.getY() * phaseY;
                mLineBuffer[2] = e2.getX();
                mLineBuffer[3] = e2.getY() * phaseY;
                n = 4;
            }
            trans.pointValuesToPixel(mLineBuffer);
            mRenderPaint.setColor(dataSet.getColor(j));
            canvas.drawLines(mLineBuffer, 0, n, mRenderPaint);
        }
    }

    /** Fills the area between the line and y = 0 over the given bounds. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        int from = bounds.min;
        int to = Math.min(bounds.min + bounds.range, dataSet.getEntryCount() - 1);
        if (to < from) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[(to - from + 1) * 2 + 4];
        int k = 0;
        pts[k++] = dataSet.getEntryForIndex(from).getX();
        pts[k++] = 0f;
        for (int j = from; j <= to; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            pts[k++] = e.getX();
            pts[k++] = e.getY() * phaseY;
        }
        pts[k++] = dataSet.getEntryForIndex(to).getX();
        pts[k] = 0f;
        trans.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        path.close();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(dataSet.getFillColor());
        fill.setAlpha(dataSet.getFillAlpha());
        c.drawPath(path, fill);
    }

    /** The circles are drawn after the lines, so they sit on top. */
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            float radius = dataSet.getCircleRadius();
            float holeRadius = dataSet.getCircleHoleRadius();
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && holeRadius < radius && holeRadius > 0f;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            mXBounds.set(mChart, dataSet);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) {
                    break;
                }
                mCirclesBuffer[0] = e.getX();
                mCirclesBuffer[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(mCirclesBuffer);
                if (!mViewPortHandler.isInBoundsX(mCirclesBuffer[0]) || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1])) {
                    continue;
                }
                mRenderPaint.setColor(dataSet.getCircleColor(j));
                c.drawCircle(mCirclesBuffer[0], mCirclesBuffer[1], radius, mRenderPaint);
                if (drawHole) {
                    c.drawCircle(mCirclesBuffer[0], mCirclesBuffer[1], holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    /** Labels each point with its y value (one decimal), above the point. */
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (ILineDataSet dataSet : dataSets) {
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() == 0 || !dataSet.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) {
                valOffset /= 2;
            }
            float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(),
                    mAnimator.getPhaseY(), 0, dataSet.getEntryCount() - 1);
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                Entry entry = dataSet.getEntryForIndex(j / 2);
                drawValue(c, String.format(java.util.Locale.US, "%.1f", entry.getY()), x, y - valOffset,
                        dataSet.getValueTextColor(j / 2));
            }
        }
    }

    protected boolean shouldDrawValues(IDataSet set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    protected void applyValueTextStyle(IDataSet set) {
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    /** A cross through each highlighted point, spanning the content area; remembers where it is. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight high : indices) {
            if (high.getDataSetIndex() < 0 || high.getDataSetIndex() >= lineData.getDataSets().size()) {
                continue;
            }
            ILineDataSet set = lineData.getDataSets().get(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] pt = {high.getX(), high.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            high.setDraw(pt[0], pt[1]);
            if (!mViewPortHandler.isInBoundsX(pt[0]) || !mViewPortHandler.isInBoundsY(pt[1])) {
                continue;
            }
            c.drawLine(pt[0], content.top, pt[0], content.bottom, mHighlightPaint);
            c.drawLine(content.left, pt[1], content.right, pt[1], mHighlightPaint);
        }
    }
}

// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served here): a
// view that draws LineData on a Canvas: grid, axis lines and labels (x axis, left and right y
// axes), zero lines, limit lines, the data through its LineChartRenderer (replaceable in init() by
// subclasses), the tapped point's highlight and marker. Drag pans and pinch zooms; a tap selects
// the nearest point of a highlight-enabled data set and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChart extends ViewGroup implements LineDataProvider {
    private static final int LABEL_COUNT = 6;

    protected LineData mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected LineChartRenderer mRenderer;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Legend mLegend;
    protected Description mDescription;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    private Entry mHighlightedEntry;
    private boolean mPinchZoomEnabled;

    private Paint mGridPaint;
    private Paint mAxisLinePaint;
    private Paint mAxisLabelPaint;
    private Paint mLimitLinePaint;
    private Paint mInfoPaint;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Called from every constructor; subclasses may replace mRenderer after super.init(). */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mLegend = new Legend();
        mDescription = new Description();
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightByTouch(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postTranslate(-distanceX, -distanceY);
                mViewPortHandler.refresh(m);
                disallowParentIntercept();
                invalidate();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleX = detector.getScaleFactor();
                float scaleY = scaleX;
                if (!mPinchZoomEnabled) {
                    scaleX = ratio(detector.getCurrentSpanX(), detector.getPreviousSpanX());
                    scaleY = ratio(detector.getCurrentSpanY(), detector.getPreviousSpanY());
                }
                RectF content = mViewPortHandler.getContentRect();
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postScale(scaleX, scaleY, detector.getFocusX() - content.left, detector.getFocusY() - content.top);
                mViewPortHandler.refresh(m);
                disallowParentIntercept();
                invalidate();
                return true;
            }
        });
    }

    private static float ratio(float current, float previous) {
        return previous > 0 && current > 0 ? current / previous : 1f;
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        mHighlightedEntry = null;
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    /** true: a pinch zooms both axes alike; false: each axis by the finger spread along it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views are laid out; the chart draws everything itself.
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Axis ranges, offsets for the labels and the value-to-pixel matrices. */
    private void prepare() {
        float[] mm = mData.getMinMax();
        mXAxis.calculate(mm[0], mm[1]);
        mAxisLeft.calculate(mm[2], mm[3]);
        mAxisRight.calculate(mm[2], mm[3]);

        float textHeight = mAxisLabelPaint.getFontSpacing();
        float pad = Utils.convertDpToPixel(5f);
        float minOffset = Utils.convertDpToPixel(10f);
        float left = minOffset, right = minOffset, top = minOffset, bottom = minOffset;
        if (mAxisLeft.isEnabled()) {
            left = Math.max(left, maxLabelWidth(mAxisLeft) + 2 * pad);
        }
        if (mAxisRight.isEnabled()) {
            right = Math.max(right, maxLabelWidth(mAxisRight) + 2 * pad);
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE) {
                bottom = Math.max(bottom, textHeight + 2 * pad);
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                top = Math.max(top, textHeight + 2 * pad);
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        float deltaX = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, deltaX,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, deltaX,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        List<Float> ticks = ticks(axis.mAxisMinimum, axis.mAxisMaximum);
        float interval = ticks.size() > 1 ? ticks.get(1) - ticks.get(0) : 1f;
        float w = 0;
        for (float v : ticks) {
            w = Math.max(w, mAxisLabelPaint.measureText(format(v, interval)));
        }
        return w;
    }

    /** Round label values (steps of 1, 2, 2.5 or 5 times a power of ten) within [min, max]. */
    private static List<Float> ticks(float min, float max) {
        List<Float> out = new ArrayList<>();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return out;
        }
        double raw = range / LABEL_COUNT;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm > 5 ? 10 : norm > 2.5 ? 5 : norm > 2 ? 2.5 : norm > 1 ? 2 : 1) * mag;
        double first = Math.ceil(Math.min(min, max) / step) * step;
        for (double v = first; v <= Math.max(min, max) + step * 1e-6; v += step) {
            out.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        return out;
    }

    private static String format(float value, float interval) {
        int digits = interval >= 1 ? 0 : (int) Math.ceil(-Math.log10(interval));
        return String.format(Locale.US, "%." + Math.min(digits, 6) + "f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        prepare();
        RectF content = mViewPortHandler.getContentRect();

        // visible value range (after zoom and pan)
        float[] corners = {content.left, content.bottom, content.right, content.top};
        mLeftAxisTransformer.pixelsToValue(corners);
        float[] rightCorners = {content.left, content.bottom, content.right, content.top};
        mRightAxisTransformer.pixelsToValue(rightCorners);

        drawGridAndLabels(canvas, content, corners, rightCorners, false);

        int save = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);

        drawLimitLines(canvas, content);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawGridAndLabels(canvas, content, corners, rightCorners, true);
        drawMarker(canvas);
    }

    /** First pass: grid and zero lines; second pass: axis lines and labels. */
    private void drawGridAndLabels(Canvas canvas, RectF content, float[] leftVisible, float[] rightVisible, boolean labels) {
        float pad = Utils.convertDpToPixel(5f);
        if (mXAxis.isEnabled()) {
            List<Float> xt = ticks(leftVisible[0], leftVisible[2]);
            float interval = xt.size() > 1 ? xt.get(1) - xt.get(0) : 1f;
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            boolean top = mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM && mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE;
            for (float v : xt) {
                float[] p = {v, 0};
                mLeftAxisTransformer.pointValuesToPixel(p);
                if (p[0] < content.left - 1 || p[0] > content.right + 1) continue;
                if (!labels) {
                    canvas.drawLine(p[0], content.top, p[0], content.bottom, mGridPaint);
                } else {
                    String text = format(v, interval);
                    if (bottom) canvas.drawText(text, p[0], content.bottom + pad + mAxisLabelPaint.getTextSize(), mAxisLabelPaint);
                    if (top) canvas.drawText(text, p[0], content.top - pad, mAxisLabelPaint);
                }
            }
            if (labels) {
                mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
                mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                if (bottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisLinePaint);
                if (top) canvas.drawLine(content.left, content.top, content.right, content.top, mAxisLinePaint);
            }
        }
        drawYAxis(canvas, content, mAxisLeft, mLeftAxisTransformer, leftVisible, labels, true);
        drawYAxis(canvas, content, mAxisRight, mRightAxisTransformer, rightVisible, labels, false);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, Transformer trans, float[] visible, boolean labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float pad = Utils.convertDpToPixel(5f);
        List<Float> yt = ticks(visible[1], visible[3]);
        float interval = yt.size() > 1 ? yt.get(1) - yt.get(0) : 1f;
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : yt) {
            float[] p = {0, v};
            trans.pointValuesToPixel(p);
            if (p[1] < content.top - 1 || p[1] > content.bottom + 1) continue;
            if (!labels) {
                // the left axis draws the horizontal grid, the right one only its labels
                if (left) canvas.drawLine(content.left, p[1], content.right, p[1], mGridPaint);
            } else {
                float x = left ? content.left - pad : content.right + pad;
                canvas.drawText(format(v, interval), x, p[1] + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
        if (!labels && axis.isDrawZeroLineEnabled()) {
            float[] p = {0, 0};
            trans.pointValuesToPixel(p);
            if (p[1] >= content.top && p[1] <= content.bottom) {
                mGridPaint.setColor(axis.getZeroLineColor());
                canvas.drawLine(content.left, p[1], content.right, p[1], mGridPaint);
            }
        }
        if (labels) {
            mAxisLinePaint.setColor(axis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, mAxisLinePaint);
        }
    }

    /** X axis limit lines are vertical, y axis ones horizontal; the label sits at the top right. */
    private void drawLimitLines(Canvas canvas, RectF content) {
        AxisBase[] axes = {mXAxis, mAxisLeft, mAxisRight};
        Transformer[] transformers = {mLeftAxisTransformer, mLeftAxisTransformer, mRightAxisTransformer};
        float pad = Utils.convertDpToPixel(4f);
        for (int a = 0; a < axes.length; a++) {
            if (!axes[a].isEnabled()) continue;
            for (LimitLine l : axes[a].getLimitLines()) {
                if (!l.isEnabled()) continue;
                boolean vertical = a == 0;
                float[] p = vertical ? new float[]{l.getLimit(), 0} : new float[]{0, l.getLimit()};
                transformers[a].pointValuesToPixel(p);
                mLimitLinePaint.setStyle(Paint.Style.STROKE);
                mLimitLinePaint.setColor(l.getLineColor());
                mLimitLinePaint.setStrokeWidth(l.getLineWidth());
                mLimitLinePaint.setPathEffect(l.getDashPathEffect());
                mLimitLinePaint.setTextSize(l.getTextSize());
                String label = l.getLabel();
                if (vertical) {
                    if (p[0] < content.left || p[0] > content.right) continue;
                    canvas.drawLine(p[0], content.top, p[0], content.bottom, mLimitLinePaint);
                    if (label != null && !label.isEmpty()) {
                        mLimitLinePaint.setStyle(Paint.Style.FILL);
                        mLimitLinePaint.setPathEffect(null);
                        mLimitLinePaint.setColor(l.getTextColor());
                        mLimitLinePaint.setStrokeWidth(0.5f);
                        canvas.drawText(label, p[0] + l.getLineWidth() + pad, content.top + pad + l.getTextSize(), mLimitLinePaint);
                    }
                } else {
                    if (p[1] < content.top || p[1] > content.bottom) continue;
                    canvas.drawLine(content.left, p[1], content.right, p[1], mLimitLinePaint);
                    if (label != null && !label.isEmpty()) {
                        mLimitLinePaint.setStyle(Paint.Style.FILL);
                        mLimitLinePaint.setPathEffect(null);
                        mLimitLinePaint.setColor(l.getTextColor());
                        mLimitLinePaint.setStrokeWidth(0.5f);
                        mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, content.right - pad, p[1] - l.getLineWidth() - pad, mLimitLinePaint);
                        mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                    }
                }
            }
        }
        mLimitLinePaint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null || mHighlightedEntry == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            float x = h.getDrawX(), y = h.getDrawY();
            if (!mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y)) continue;
            mMarker.refreshContent(mHighlightedEntry, h);
            mMarker.draw(canvas, x, y);
        }
    }

    /**
     * Selects the point nearest the touch (within 500 dp) among the visible, highlight-enabled data
     * sets, each asked through getEntryForXValue for its candidate. Tapping the selected point again,
     * or empty space, clears the selection.
     */
    protected void highlightByTouch(float x, float y) {
        if (!hasEntries() || mViewPortHandler.getContentRect().isEmpty()) {
            return;
        }
        List<ILineDataSet> sets = mData.getDataSets();
        float best = Utils.convertDpToPixel(500f);
        Entry bestEntry = null;
        int bestSet = -1;
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] val = {x, y};
            trans.pixelsToValue(val);
            Entry e = set.getEntryForXValue(val[0], val[1]);
            if (e == null) continue;
            float[] px = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(px);
            float d = (float) Math.hypot(px[0] - x, px[1] - y);
            if (d < best) {
                best = d;
                bestEntry = e;
                bestSet = i;
            }
        }
        Highlight previous = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        if (bestEntry == null || (previous != null && previous.getDataSetIndex() == bestSet
                && previous.getX() == bestEntry.getX() && previous.getY() == bestEntry.getY())) {
            mIndicesToHighlight = null;
            mHighlightedEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            Highlight h = new Highlight(bestEntry.getX(), bestEntry.getY(), bestSet);
            mIndicesToHighlight = new Highlight[]{h};
            mHighlightedEntry = bestEntry;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(bestEntry, h);
            }
        }
        invalidate();
    }
}

/*
 * Draws the road design held by the RoadDesignManage singleton, meaning its line points and
 * labelled stakes, by mapping survey north/east values to pixels through one ScreenCoordConvert,
 * then overlays a north arrow and a scale bar. The first draw takes the screen rect from the
 * canvas clip and fits every stake into view. After that, one-finger drags pan and two-finger
 * spreads or pinches zoom about the midpoint between the fingers, and each change invalidates the
 * view. GetMapRange supplies the stakes' bounding box both for that fit and as the range passed
 * when drawing points are requested.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.draw.SymbolLine;
import com.garnovex.draw.SymbolText;
import com.garnovex.location.ScreenCoordConvert;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.DrawingRange;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VectorDrawingPoint;

import java.util.Locale;

public class RoadDesignPageNewCoordView extends View implements View.OnTouchListener {
    /**
     * Set after the first draw so the fit-all happens only once, and later draws keep the user's
     * pan and zoom.
     */
    private boolean mIsInitMap = false;

    /**
     * Survey-to-screen mapping shared by drawing, panning and zooming.
     */
    private ScreenCoordConvert temCoordConvert = new ScreenCoordConvert();

    public RoadDesignPageNewCoordView(Context context) {
        super((context));
        init();
    }

    public RoadDesignPageNewCoordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoadDesignPageNewCoordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Position of the previous touch event, used to turn drags into pan deltas.
     */
    private float lastX;
    private float lastY;
    /**
     * 1 after a finger goes down, 2 once a two-finger move has been seen. Mode 2 blocks panning
     * until the next ACTION_DOWN.
     */
    private int mode;
    /**
     * Finger spacing at the previous move event and at the current one.
     */
    private double lastDistance;
    private double currentDistance;

    private void init() {
        setOnTouchListener(this);
    }

    /**
     * Draws a fixed arrow near the top-left corner. Offsetting the points by (50,50) gives the
     * path (50,20), (35,65), (50,50), (65,65), (50,20), (50,50): an upward arrowhead with a stroke
     * back to its centre.
     */
    private void DrawNorthPointer(Canvas canvas) {
        Paint temPaint = new Paint();
        temPaint.setStrokeWidth(2.0f);
        temPaint.setColor(Color.BLACK);
        temPaint.setStyle(Paint.Style.STROKE);

        float xo = 50;
        float yo = 50;
        float pointsPos[] = new float[12];
        pointsPos[0] = 0;
        pointsPos[1] = -30;
        pointsPos[2] = -15;
        pointsPos[3] = 15;
        pointsPos[4] = 0;
        pointsPos[5] = 0;
        pointsPos[6] = 15;
        pointsPos[7] = 15;
        pointsPos[8] = 0;
        pointsPos[9] = -30;
        pointsPos[10] = 0;
        pointsPos[11] = 0;

        Path temPath = new Path();
        temPath.moveTo(pointsPos[0] + xo, pointsPos[1] + yo);
        // With i from 2 to 10, the loop adds lineTo for the last five of the six point pairs.
        for (int i = 2; i < 11; i += 2) {
            temPath.lineTo(pointsPos[i] + xo, pointsPos[i + 1] + yo);
        }
        canvas.drawPath(temPath, temPaint);

        temPaint.setStyle(Paint.Style.FILL);

        temPaint.setTextSize(30);
        String temString = "N";
        // "N" is centred on x=50 with its baseline at y=90, just below the arrow.
        canvas.drawText(temString, xo - temPaint.measureText(temString) / 2, 90, temPaint);
    }

    private void DrawScale(Canvas canvas) {

        Rect temRect = canvas.getClipBounds();
        // The integer width is divided before the value is converted, so a width of 1000 gives a
        // bar of 166 pixels, drawn from x=20 to x=186.
        float screenLength = (temRect.width() / 6);
        float xo = screenLength + 20;;
        float x1 = xo - screenLength;
        float yo = temRect.bottom - 20;
        Paint temPaint = new Paint();
        temPaint.setStrokeWidth(1.0f);
        temPaint.setColor(Color.BLACK);
        temPaint.setTextSize(20);

        // The label is the survey length spanned by the bar at the current zoom. Values under 1.0
        // get three decimals instead of two.
        double l = temCoordConvert.getSurveyLength(screenLength);
        String str = String.format(Locale.ENGLISH, "%.2f", l);
        if (l < 1.0) {
            str = String.format(Locale.ENGLISH, "%.3f", l);
        }

        canvas.drawLine(x1, yo, xo, yo, temPaint);
        canvas.drawLine(x1, yo, x1, yo - 10, temPaint);
        canvas.drawLine(xo, yo, xo, yo - 10, temPaint);

        // The label is centred over the bar and sits 12 pixels above it.
        canvas.drawText(str, xo - screenLength / 2 - temPaint.measureText(str) / 2, yo - 12, temPaint);
    }

    /**
     * Straight-line distance between pointers 0 and 1. Callers only use it when two pointers are
     * down.
     */
    private double getDistance(MotionEvent event){
        return Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
    }

    /**
     * Each array is a one-element out-parameter. With bInit false, the first stake seeds min and
     * max. With no stakes the arrays are left untouched and the result is false.
     */
    public boolean GetMapRange(double[] pminN, double[] pminE, double[] pmaxN, double[] pmaxE, boolean bInit) {
        boolean bRet = false;
        for (int i = 0; i < RoadDesignManage.GetInstance().getStakeCoordinateCount(); i++) {
            StakeCoordinate temv = new StakeCoordinate();
            RoadDesignManage.GetInstance().getStakeCoordinate(i, temv);
            if (!bInit) {
                bInit = true;
                pminN[0] = pmaxN[0] = temv.getNorth();
                pminE[0] = pmaxE[0] = temv.getEast();
            } else {
                pminN[0] = pminN[0] < temv.getNorth() ? pminN[0] : temv.getNorth();
                pminE[0] = pminE[0] < temv.getEast() ? pminE[0] : temv.getEast();
                pmaxN[0] = pmaxN[0] > temv.getNorth() ? pmaxN[0] : temv.getNorth();
                pmaxE[0] = pmaxE[0] > temv.getEast() ? pmaxE[0] : temv.getEast();
            }
        }
        bRet = bInit;
        return bRet;
    }

    public void Move(float dx, float dy) {
        temCoordConvert.Move(dx, dy);
        invalidate();
    }

    public void OnZoomAll() {
        double pminN[] = new double[1];
        double pminE[] = new double[1];
        double pmaxN[] = new double[1];
        double pmaxE[] = new double[1];
        // The boolean result is ignored. With no stakes the fresh arrays stay at 0, so the check
        // below widens them to -50..50.
        GetMapRange(pminN, pminE, pmaxN, pmaxE, false);
        // A zero-size box, from no stakes or from every stake on one line, is widened by 50 on
        // each side. A single stake at N=100, E=200 becomes N 50..150 and E 150..250.
        if (pminN[0] >= pmaxN[0] || pminE[0] >= pmaxE[0]) {
            pminN[0] -= 50;
            pminE[0] -= 50;
            pmaxN[0] += 50;
            pmaxE[0] += 50;
        }
        temCoordConvert.setScreenScale(0.9);
        temCoordConvert.setSurveyRect(pminN[0], pmaxN[0], pminE[0], pmaxE[0], false);
        invalidate();
    }

    public void Zoom(float sx, float sy, double scalefactor) {
        temCoordConvert.Zoom(sx, sy, scalefactor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!mIsInitMap) {
            // The screen rect comes from the canvas before the fit, because the fit needs both
            // rects.
            temCoordConvert.setScreenRect(canvas.getClipBounds());
            OnZoomAll();
            mIsInitMap = true;
        }

        VectorDrawingPoint temDisplayPoints = new VectorDrawingPoint();
        DrawingRange temRange = new DrawingRange();
        // The four rows serve as the four one-element out-parameters of GetMapRange.
        double pminN[][] = new double[4][1];
        GetMapRange(pminN[0], pminN[1], pminN[2], pminN[3], false);
        temRange.setMinN(pminN[0][0]);
        temRange.setMinE(pminN[1][0]);
        temRange.setMaxN(pminN[2][0]);
        temRange.setMaxE(pminN[3][0]);
        double pixelLen = temCoordConvert.getSurveyLength(5.0f); // 5 corresponds 5 pixel
        RoadDesignManage.GetInstance().getDrawingPoint(temRange, pixelLen, temDisplayPoints);
        SymbolLine temLine = new SymbolLine();
        temLine.miLineType = new int[1];
        temLine.miLineColor = new int[1];
        temLine.miLineSize = new int[1];
        temLine.miLineType[0] = 0;
        temLine.miLineColor[0] = Color.BLACK;
        temLine.miLineSize[0] = 1;
        temLine.mAntiAlias = true;

        SymbolText temText = new SymbolText();
        temText.miTextColor = Color.BLACK;
        // The points are flattened into interleaved north, east pairs. Points (10,20) and (30,40)
        // become [10,20,30,40] for a single SurveyToScreen call.
        double pMapPos[] = new double[temDisplayPoints.size() * 2];
        for (int i = 0; i < temDisplayPoints.size(); i++) {
            DrawingPoint temPoint = temDisplayPoints.get(i);
            pMapPos[i * 2] = temPoint.getNorth();
            pMapPos[i * 2 + 1] = temPoint.getEast();
        }
        float pScreenPos[] = temCoordConvert.SurveyToScreen(pMapPos);
        // Every drawing point is drawn as one polyline in a black, 1-wide, antialiased style.
        temLine.OnDrawSymbol(canvas, pScreenPos);

        pMapPos = new double[2];
        // One StakeCoordinate and one two-element array are reused for every stake.
        StakeCoordinate temv = new StakeCoordinate();
        for (int i = 0, j = RoadDesignManage.GetInstance().getStakeCoordinateCount(); i < j; i++) {
            RoadDesignManage.GetInstance().getStakeCoordinate(i, temv);
            pMapPos[0] = temv.getNorth();
            pMapPos[1] = temv.getEast();
            float temScreenPoint[] = temCoordConvert.SurveyToScreen(pMapPos);
            // Only stakes with a non-empty mark get a text label.
            if (!temv.getMark().isEmpty())
                temText.OnDrawSymbol(canvas, temv.getMark(), temScreenPoint[0], temScreenPoint[1], true);
        }

        // The overlays are drawn last so they stay on top of the geometry.
        DrawNorthPointer(canvas);
        DrawScale(canvas);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                lastX = event.getX();
                lastY = event.getY();

                // A new touch resets the pinch lock, so dragging works again.
                mode = 1;
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pinch starts from the spacing the fingers have now.
                if (event.getPointerCount() == 2) {
                    currentDistance = getDistance(event);
                    lastDistance = currentDistance;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                //多手指缩放图片
                if (event.getPointerCount() == 2) {
                    mode = 2;
                    currentDistance = getDistance(event);

                    // The spacing must change by more than 5 pixels between events to zoom, and
                    // each step zooms by a fixed factor. Spacing that grows from 300 to 306 zooms
                    // in by 1.1.
                    if (currentDistance - lastDistance > 5.0) {
                        Zoom((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, 1.1);
                    } else if (lastDistance - currentDistance > 5.0) {
                        Zoom((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, 0.9);
                    }
                    //单手指移动图片
                } else if (mode != 2) {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    Move(moveX - lastX, moveY - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Spacing is compared between consecutive move events, so a pinch slower than 5
                // pixels per event never zooms.
                lastDistance = currentDistance;

                break;
        }
        // Every touch is consumed, so the view receives the full gesture.
        return true;
    }
}

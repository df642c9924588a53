/*
 * A custom View that draws one overlay in survey coordinates through a ScreenCoordConvert. It adds
 * a north arrow and a scale bar on top. setOverlay marks the view for refitting, and the next
 * onDraw, the first place the canvas size is known, fits the overlay's bounds to the screen.
 * One-finger drags pan the view, and two-finger pinches zoom in 10% steps about the midpoint of
 * the fingers.
 */
package com.garnovex.moudleTool.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnovex.location.ScreenCoordConvert;

import java.util.Locale;

public class CoordView extends View implements View.OnTouchListener{
    public CoordView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public CoordView(Context context, AttributeSet attr) {
        super(context, attr);
        setOnTouchListener(this);
    }

    public CoordView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setOnTouchListener(this);
    }

    /**
     * Set by setOverlay and cleared once the next onDraw has refitted, so panning and zooming
     * afterwards are not undone.
     */
    private boolean needChangeCoordConvert = false;

    /**
     * Pans by a screen offset in pixels, then invalidate schedules a redraw.
     */
    public void Move(float dx, float dy) {
        screenCoordConvert.Move(dx, dy);
        this.invalidate();
    }

    public void Zoom(float x, float y, double scale) {
        screenCoordConvert.Zoom(x,y,scale);
        this.invalidate();
    }

    public Overlay getCoordOverlay() {
        return overlay;
    }

    public ScreenCoordConvert getScreenCoordConvert() {
        return screenCoordConvert;
    }

    private Overlay overlay;
    private ScreenCoordConvert screenCoordConvert = new ScreenCoordConvert();

    @Override
    protected void onDraw(Canvas canvas) {
        if (needChangeCoordConvert){
            // The screen rect comes from the canvas clip bounds, so the fit must happen here and
            // not in setOverlay.
            screenCoordConvert.setScreenRect(canvas.getClipBounds());
            OnZoomAll();

            needChangeCoordConvert = false;
        }

        if (overlay != null){
            overlay.onDraw(canvas);
        }

        // Drawn after the overlay so the arrow and scale bar stay on top.
        onDrawNorthPointer(canvas);
        onDrawScale(canvas);
    }

    private void OnZoomAll(){

        double[] minN = new double[1];
        double[] maxN = new double[1];
        double[] minE = new double[1];
        double[] maxE = new double[1];

        overlay.setBound(minN, minE, maxN, maxE);

        // A box with extent on both axes is used as it is. Otherwise, for example a single point
        // or points lying on one N or E line, it is padded by 50 on every side: one point at
        // N=100, E=200 becomes N 50–150 and E 150–250.
        if(minN[0] < maxN[0] && minE[0] < maxE[0]) {

        }
        else{
            minN[0] = minN[0] - 50;
            minE[0] = minE[0] - 50;

            maxN[0] = maxN[0] + 50;
            maxE[0] = maxE[0] + 50;
        }

        screenCoordConvert.setScreenScale(0.6);
        screenCoordConvert.setSurveyRect(minN[0], maxN[0], minE[0], maxE[0],false);
    }

    private void onDrawNorthPointer(Canvas canvas){
        Paint pen=new Paint();
        pen.setStrokeWidth(2);
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);

        // Arrow vertices as x,y pairs around the origin: tip (0,-30), left (-15,15), centre (0,0),
        // right (15,15), back to the tip, then the centre.
        float[] fPoint = new float[]{0, -30, -15, 15, 0, 0, 15, 15, 0, -30, 0, 0};
        Path path = new Path();

        // Shifts the arrow so its centre sits at screen point (50,50).
        float offset = 50f;
        path.moveTo(fPoint[0] + offset, fPoint[1] + offset);

        // i runs 2, 4, 6, 8, 10 and draws lines to the five pairs after the start point.
        for(int i = 2; i < 11; i+=2){
            path.lineTo(fPoint[i] + offset, fPoint[i + 1] + offset);
        }

        canvas.drawPath(path, pen);
        pen.setStyle(Paint.Style.FILL);

        pen.setTextSize(30);

        String strMark = "N";
        float textSize = pen.measureText(strMark);
        // Centres the "N" under the arrow, with its baseline at y=90.
        canvas.drawText(strMark, offset - textSize / 2, 40 + offset, pen);
    }

    private void onDrawScale(Canvas canvas){

        // The bar is a sixth of the visible width; the division is on integers before the float
        // cast, so a width of 1085 gives 180.
        float width = (float)(canvas.getClipBounds().width() / 6);
        float right = 20 + width;
        float bottom = canvas.getClipBounds().bottom - 20f;

        Paint pen = new Paint();
        pen.setStrokeWidth(1);
        pen.setColor(Color.BLACK);
        pen.setTextSize(20f);

        // Converts the bar's pixel length to survey length. Values under 1 get three decimals, so
        // 0.4567 shows as "0.457m" and 12.3 shows as "12.30m".
        double distance = screenCoordConvert.getSurveyLength(width);
        String strValue = String.format(Locale.ENGLISH, "%.2f", distance);
        if (distance < 1){
            strValue = String.format(Locale.ENGLISH, "%.3f", distance);
        }
        strValue += "m";

        // Draws the bar, then a tick 10 px high at each end.
        canvas.drawLine(right - width, bottom, right, bottom, pen);
        canvas.drawLine(right - width, bottom, right - width, bottom - 10, pen);
        canvas.drawLine(right, bottom, right, bottom - 10, pen);

        float textWidth = pen.measureText(strValue);

        // Centres the label over the bar, 12 px above it.
        canvas.drawText(strValue, right - width / 2 - textWidth / 2, bottom - 12f, pen);
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
        // A new overlay causes a refit on the next draw.
        needChangeCoordConvert = true;
        this.invalidate();
    }

    private float lastX;
    private float lastY;
    private double lastDistance;
    private double currentDistance;

    /**
     * 1 means a one-finger drag and 2 means a pinch. Once set to 2 it stays 2 until the next
     * ACTION_DOWN.
     */
    private int mode;


    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pinch starts from the spacing the fingers have now.
                if (event.getPointerCount() == 2) {
                    currentDistance = getDistance(event);
                    lastDistance = currentDistance;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    mode = 2;
                    currentDistance = getDistance(event);
                    // Compares spacing with the previous move event. A gain over 5 px zooms by 1.1
                    // about the finger midpoint, a loss over 5 px zooms by 0.9, and anything
                    // within 5 px does nothing; going from 200 to 206 px zooms in.
                    if ((currentDistance - lastDistance) > 5.0f) {
                        Zoom((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, 1.1);

                    } else if ((lastDistance - currentDistance) > 5.0f) {
                        Zoom((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, 0.9);
                    }

                } else {
                    // lastX and lastY are not updated during a pinch, so panning stays off until
                    // ACTION_DOWN sets new values.
                    if (mode != 2) {
                        float dx = event.getX() - lastX;
                        float dy = event.getY() - lastY;
                        Move(dx, dy);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                }
                // Updated on every move, so the 5 px threshold applies to each event, not to the
                // whole gesture.
                lastDistance = currentDistance;
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        // Returning true consumes every event, so this view receives the rest of the gesture.
        return true;
    }

    /**
     * Straight-line pixel spacing between pointers 0 and 1; callers check for two pointers first.
     */
    private double getDistance(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
}

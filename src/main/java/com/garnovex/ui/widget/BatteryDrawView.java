/*
 * Draws a battery icon with a fill whose width follows a 0..1 percent derived from an integer
 * progress, a stroked outline, a solid cap on the right and, optionally, the percentage as a
 * number. The colours and whether to show the number come from XML. setProgress only stores the
 * value and requests a redraw, and onDraw recomputes all geometry from the current size each time.
 */
package com.garnovex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.garnovex.ui.R;

public class BatteryDrawView extends View {
    private float percent = 0f;
    Paint fillPaint = new Paint();
    Paint strokePaint = new Paint();
    Paint capPaint = new Paint();
    private int enoughColor;
    private int shortageColor;
    private boolean showPercent;

    public BatteryDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dip2px(1.5f));
        strokePaint.setColor(0xFF000000);

        capPaint.setAntiAlias(true);
        capPaint.setStyle(Paint.Style.FILL);
        capPaint.setColor(0xFF000000);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Text size scales against a 720×1080 reference using the smaller ratio; for example a
        // 1080×1920 screen gives min(1.5, 1.78) = 1.5, so the text size is 30. capPaint draws both
        // the cap and the number, so both are black.
        float scaleW = dm.widthPixels / 720.0f; // 正向转换
        float scaleH = dm.heightPixels / 1080.0f;
        float scale = Math.min(scaleW, scaleH);
        int textSize = Math.round(20 * scale);
        capPaint.setTextSize(textSize);

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_battery_draw_view);
        // Without XML values the number is shown, with red for a low charge and green otherwise.
        showPercent = t.getBoolean(R.styleable.sthlib_ui_battery_draw_view_showPercent,true);
        shortageColor = t.getColor(R.styleable.sthlib_ui_battery_draw_view_shortageColor, Color.RED);
        enoughColor = t.getColor(R.styleable.sthlib_ui_battery_draw_view_enoughColor,Color.GREEN);
        t.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Above 30% the fill uses enoughColor; 30% itself and anything below use shortageColor.
        if (percent > 0.3f) {
            fillPaint.setColor(enoughColor);
        } else {
            fillPaint.setColor(shortageColor);
        }
        int w = getWidth();
        int h = getHeight() - dip2px(1.5f);
        // The fill starts 3dp in from the left and top, and its right edge grows with percent
        // across the body, which leaves out the 2.5dp cap; at percent 0 the fill has zero width.
        float left = dip2px(3), top = dip2px(3), right = left + (w - dip2px(2.5f) - dip2px(3) - left) * (percent), bottom = h + dip2px(1.5f) - dip2px(3);
        RectF rect = new RectF(left, top, right, bottom);
        RectF frame = new RectF(dip2px(0.75f), dip2px(0.75f), w - dip2px(2.5f) - dip2px(0.75f), h + dip2px(1.5f) - dip2px(0.75f));
        // The cap covers the rightmost 3.5dp and roughly the middle third of the height.
        RectF cap = new RectF(w - dip2px(2.5f) - dip2px(1.0f), h / 3, w, getHeight() - h / 3);
        canvas.drawRoundRect(rect, dip2px(1), dip2px(1), fillPaint);
        canvas.drawRoundRect(frame, dip2px(2), dip2px(2), strokePaint);
        canvas.drawRoundRect(cap, dip2px(2), dip2px(2), capPaint);
        // The number appears only above 0 and is truncated, so 0.999 shows 99; it starts a quarter
        // of the width from the left, with its baseline a quarter of the height above the bottom.
        if(percent>0&&showPercent){
            canvas.drawText(String.valueOf((int)(percent*100)),getWidth()/4,getHeight()-getHeight()/4,capPaint);
        }
    }

    public synchronized void setProgress(int progress) {
        setProgress(progress, true);
    }

    private int dip2px(float dpValue) {

        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * animate is not read; the value is divided by 100 as given, so 45 becomes 0.45.
     */
    public synchronized void setProgress(int progress, boolean animate) {
        percent = (float) (progress / 100.0);
        postInvalidate();
    }
}

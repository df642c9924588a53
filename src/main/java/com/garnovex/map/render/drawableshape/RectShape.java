package com.garnovex.map.render.drawableshape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Axis-aligned rectangle in screen pixels, given by its top-left corner, width and height.
 */
public class RectShape implements DrawableShape {

    private final RectF rect;

    public RectShape(float x, float y, float width, float height) {
        this.rect = new RectF(x, y, x + width, y + height);
    }

    public RectF getRect() {
        return rect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void fill(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void fillAndStroke(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(rect, paint);
    }
}

package com.garnovex.map.render.drawableshape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Ellipse inscribed in a box in screen pixels, given by the box's top-left corner, width and
 * height.
 */
public class OvalShape implements DrawableShape {

    private final RectF box;

    public OvalShape(float x, float y, float width, float height) {
        this.box = new RectF(x, y, x + width, y + height);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(box, paint);
    }

    @Override
    public void fill(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(box, paint);
    }

    @Override
    public void fillAndStroke(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawOval(box, paint);
    }
}

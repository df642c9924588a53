/*
 * Defines the three ways a shape is painted with a given Paint onto a Canvas: outline, fill, or
 * both.
 */
package com.garnovex.map.render.drawableshape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawableShape {

    void draw(Canvas canvas, Paint paint);

    void fill(Canvas canvas, Paint paint);

    void fillAndStroke(Canvas canvas, Paint paint);

}

/*
 * Contract for shapes that outline, fill, or fill and outline themselves on a Canvas using a given
 * Paint.
 */
package com.garnovex.map.render.utilities;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawableShape {
    void draw(Canvas canvas, Paint paint);

    void fill(Canvas canvas, Paint paint);

    void fillAndStroke(Canvas canvas, Paint paint);
}

package com.garnovex.map.render.drawableshape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A path in screen pixels. An area path (the default) can be filled; a line path (area false) is
 * only stroked, so fill paints nothing for it.
 */
public class PathShape implements DrawableShape {

    private final Path path;
    private final boolean area;

    public PathShape(Path path) {
        this(path, true);
    }

    public PathShape(Path path, boolean area) {
        this.path = path;
        this.area = area;
    }

    public Path getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public void fill(Canvas canvas, Paint paint) {
        if (!area) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    @Override
    public void fillAndStroke(Canvas canvas, Paint paint) {
        if (!area) {
            draw(canvas, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, paint);
    }
}

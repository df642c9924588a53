/*
 * Groups DrawableShape children so they can be painted as a single shape. Each of the three paint
 * operations is forwarded to every child in the order the children were added, all with the same
 * Canvas and Paint. Children are only ever added, never removed.
 */
package com.garnovex.map.render.drawableshape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import java.util.ArrayList;

public class GeometryCollectionShape implements DrawableShape {

    /**
     * Children kept in insertion order. Duplicates are kept, and no null check is made.
     */
    private ArrayList<DrawableShape> shapes = new ArrayList<DrawableShape>();

    /**
     * Starts empty; painting an empty collection draws nothing.
     */
    public GeometryCollectionShape() {

        super();
    }

    public void add(DrawableShape figure) {
        // Adding the same shape twice paints it twice. A null child is stored and causes a
        // NullPointerException on the next paint call.
        shapes.add(figure);
    }

    public void clip(Canvas canvas) {
        throw new RuntimeException("not implemented yet");
    }

    public boolean contains(double x, double y) {
        throw new UnsupportedOperationException("Method contains() not yet implemented.");
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Children are painted in insertion order with one Paint, so shapes added later overlay
        // earlier ones where they overlap.
        for (DrawableShape figure : shapes) {
            figure.draw(canvas, paint);
        }
    }

    @Override
    public void fill(Canvas canvas, Paint paint) {
        // Same order as draw, so the last-added child's fill ends up on top.
        for (DrawableShape figure : shapes) {
            figure.fill(canvas, paint);
        }
    }

    @Override
    public void fillAndStroke(Canvas canvas, Paint paint) {
        // Each child fills and strokes before the next starts, so a later child's fill can cover
        // an earlier child's outline.
        for (DrawableShape figure : shapes) {
            figure.fillAndStroke(canvas, paint);
        }
    }

    public RectShape getBounds() {
        throw new UnsupportedOperationException("Method getBounds() not yet implemented.");
    }

    public Path getPath() {
        throw new RuntimeException("not implemented yet");
    }

    public boolean intersects(float x, float y, float width, float height) {
        throw new UnsupportedOperationException("Method intersects() not yet implemented.");
    }

    public void translate(float x, float y) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public Shape clone() {
        try {
            return (Shape) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean contains(PointF point) {
        throw new UnsupportedOperationException("Method contains() not yet implemented.");
    }

    public void getBounds(RectShape r) {
        throw new RuntimeException("not implemented yet");
    }

    public boolean intersects(RectF r) {
        throw new UnsupportedOperationException("Method intersects() not yet implemented.");
    }

    public boolean contains(float x, float y, float width, float height) {
        throw new UnsupportedOperationException("Method contains() not yet implemented.");
    }

    public boolean intersects(Rect s) {
        throw new RuntimeException("not implemented yet");
    }

    public boolean contains(RectF r) {
        throw new UnsupportedOperationException("Method contains() not yet implemented.");
    }

    public boolean intersects(RectShape r) {
        throw new RuntimeException("not implemented yet");
    }

    public boolean contains(RectShape s) {
        throw new RuntimeException("not implemented yet");
    }

    public boolean contains(float x, float y) {
        throw new RuntimeException("not implemented yet");
    }

}

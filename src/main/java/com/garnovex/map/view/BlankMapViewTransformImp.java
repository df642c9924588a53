/*
 * Converts between map coordinates and view pixels for BlankMapViewImp, reading its centre, scale
 * and rotation fields directly. toPixels subtracts the centre and divides by the scale, then
 * applies a matrix that flips y, rotates and moves the origin to the view centre. fromPixels
 * applies the inverse matrix, then multiplies by the scale and adds the centre. Example: a 200x100
 * view at scale 2 centred on (10,20) maps (30,20) to pixel (105,50). update() rebuilds both
 * matrices when the view has a size and they are stale.
 */
package com.garnovex.map.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Looper;

import org.locationtech.jts.geom.Coordinate;

public class BlankMapViewTransformImp implements Transform {
    Matrix matrixToPixels = new Matrix();
    Matrix matrixFromPixels = new Matrix();
    boolean updated = false;
    /**
     * Rotation the matrices were last built with.
     */
    float roatation = 0.0f;
    /**
     * Scratch point reused on the main thread to avoid allocating on each call.
     */
    float[] tmpPoint = new float[]{0, 0};
    BlankMapViewImp mapViewImp;

    public BlankMapViewTransformImp(BlankMapViewImp imp) {
        mapViewImp = imp;
        update();
    }


    @Override
    public Coordinate fromPixels(Point point, Coordinate out) {
        if (out == null)
            out = new Coordinate();

        // 主线程复用缓存数组，其他线程使用独立数组
        float[] pts;
        // Only the main thread reuses the shared array; other threads get their own, so concurrent
        // calls do not overwrite each other.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            pts = tmpPoint;
            pts[0] = (float) point.x;
            pts[1] = (float) point.y;
        } else {
            pts = new float[]{(float) point.x, (float) point.y};
        }
        // Locks against update() rebuilding the matrix mid-mapping.
        synchronized (this) {
            matrixFromPixels.mapPoints(pts);
        }

        out.x = pts[0] * mapViewImp.mScale + mapViewImp.mCenter.x;
        out.y = pts[1] * mapViewImp.mScale + mapViewImp.mCenter.y;
        return out;
    }

    @Override
    public Point toPixels(Coordinate point, Point out) {
        if (out == null)
            out = new Point();

        float[] pts;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            pts = tmpPoint;
            pts[0] = (float) ((point.x - mapViewImp.mCenter.x) / mapViewImp.mScale);
            pts[1] = (float) ((point.y - mapViewImp.mCenter.y) / mapViewImp.mScale);
        } else {
            pts = new float[]{(float) ((point.x - mapViewImp.mCenter.x) / mapViewImp.mScale), (float) ((point.y - mapViewImp.mCenter.y) / mapViewImp.mScale)};
        }
        synchronized (this) {
            matrixToPixels.mapPoints(pts);
        }

        // Pixel coordinates are truncated toward zero by the int cast.
        out.x = (int) pts[0];
        out.y = (int) pts[1];

        return out;
    }

    public BlankMapViewTransformImp update() {
        float height = mapViewImp.height();
        float width = mapViewImp.width();
        // A rotation change is picked up only while rotation is enabled; once built, only such a
        // change marks the matrices stale.
        if (roatation != mapViewImp.mRotation && mapViewImp.isRotateEnabled()) {
            roatation = mapViewImp.mRotation;
            updated = false;
        }
        // A zero-size view (not laid out yet) defers building, so a later call retries.
        if (height > 0 && width > 0 && !updated) {
            synchronized (this) {
                matrixToPixels.reset();
                matrixToPixels.postScale(1.0f, -1.0f);
                matrixToPixels.postRotate(roatation);
                matrixToPixels.postTranslate(width / 2, height / 2);

                matrixFromPixels.reset();
                matrixToPixels.invert(matrixFromPixels);
            }

            updated = true;
        }
        return this;
    }
}

/*
 * Converts between screen pixel Points and JTS Coordinates; each method also takes a result
 * object.
 */
package com.garnovex.map.view;

import android.graphics.Point;

import org.locationtech.jts.geom.Coordinate;

/**
 * 坐标系统变换
 */
public interface Transform {

    Point toPixels(Coordinate coord, Point result);

    Coordinate fromPixels(Point pixel, Coordinate result);
}

/*
 * Converts coordinates and geometries between map and web forms as pass-throughs: every method
 * returns the very object it receives, so callers share it rather than getting a copy.
 */
package com.garnovex.moudleStakeout.cad.utils;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class TransformUtil {
    private static org.locationtech.jts.geom.GeometryFactory factory = new org.locationtech.jts.geom.GeometryFactory();


    public static Coordinate transform2Web(Coordinate coordinate) {
        return coordinate;
    }

    public static Coordinate transform2Geom(Coordinate coordinate) {
        return coordinate;
    }

    public static Geometry transformGeometryToWeb(Geometry geometry) {
        return geometry;
    }
    public static Geometry transformGeometryToMap(Geometry geometry) {
        return geometry;
    }
}

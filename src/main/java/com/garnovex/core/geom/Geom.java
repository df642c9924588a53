package com.garnovex.core.geom;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;

/**
 * Geometry builders for the map's renderers.
 */
public class Geom {

    private static final GeometryFactory FACTORY = new GeometryFactory();

    /**
     * The polygon through the x, y pairs; the ring is closed back to the first point.
     */
    public static Polygon polygon(double... xy) {
        Coordinate[] ring = new Coordinate[xy.length / 2 + 1];
        for (int i = 0; i < xy.length / 2; i++) {
            ring[i] = new Coordinate(xy[2 * i], xy[2 * i + 1]);
        }
        ring[ring.length - 1] = new Coordinate(ring[0]);
        return FACTORY.createPolygon(ring);
    }
}

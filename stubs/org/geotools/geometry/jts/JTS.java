// Stand-in for org.geotools.geometry.jts.JTS (GeoTools, not served here): the geometry helpers the
// code calls, here smooth(): a curve through the vertices of a line or polygon.
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public final class JTS {
    /** Points made on each cubic piece between two vertices. */
    private static final int SEGMENTS_PER_SPAN = 10;

    private JTS() {
    }

    /**
     * A smooth curve through every vertex of a LineString or a Polygon's rings (cubic Bezier pieces
     * whose tangents at a vertex follow its two neighbours). fit, from 0 to 1, sets how round the
     * curve is: 0 gives the straight lines back. Other geometries are returned unchanged.
     */
    public static Geometry smooth(Geometry geom, double fit) {
        if (geom == null) {
            throw new IllegalArgumentException("geom must not be null");
        }
        double f = Math.max(0, Math.min(1, fit));
        GeometryFactory factory = geom.getFactory();
        if (geom instanceof LinearRing) {
            return factory.createLinearRing(smoothRing(((LinearRing) geom).getCoordinates(), f));
        }
        if (geom instanceof LineString) {
            Coordinate[] coords = ((LineString) geom).getCoordinates();
            if (coords.length < 3) {
                return geom.copy();
            }
            if (((LineString) geom).isClosed() && coords.length >= 4) {
                return factory.createLineString(smoothRing(coords, f));
            }
            return factory.createLineString(smoothOpen(coords, f));
        }
        if (geom instanceof Polygon) {
            Polygon polygon = (Polygon) geom;
            LinearRing shell = factory.createLinearRing(
                    smoothRing(polygon.getExteriorRing().getCoordinates(), f));
            LinearRing[] holes = new LinearRing[polygon.getNumInteriorRing()];
            for (int i = 0; i < holes.length; i++) {
                holes[i] = factory.createLinearRing(
                        smoothRing(polygon.getInteriorRingN(i).getCoordinates(), f));
            }
            return factory.createPolygon(shell, holes);
        }
        return geom;
    }

    private static Coordinate[] smoothOpen(Coordinate[] p, double fit) {
        int n = p.length;
        List<Coordinate> out = new ArrayList<>();
        out.add(new Coordinate(p[0]));
        for (int i = 0; i < n - 1; i++) {
            Coordinate prev = i > 0 ? p[i - 1] : p[i];
            Coordinate next = i + 2 < n ? p[i + 2] : p[i + 1];
            addSpan(out, prev, p[i], p[i + 1], next, fit);
        }
        return out.toArray(new Coordinate[0]);
    }

    private static Coordinate[] smoothRing(Coordinate[] ring, double fit) {
        // The ring repeats its first point at the end; work on the distinct vertices.
        int n = ring.length - 1;
        if (n < 3) {
            return ring.clone();
        }
        List<Coordinate> out = new ArrayList<>();
        out.add(new Coordinate(ring[0]));
        for (int i = 0; i < n; i++) {
            Coordinate prev = ring[(i - 1 + n) % n];
            Coordinate a = ring[i];
            Coordinate b = ring[(i + 1) % n];
            Coordinate next = ring[(i + 2) % n];
            addSpan(out, prev, a, b, next, fit);
        }
        // Close exactly on the first point.
        out.set(out.size() - 1, new Coordinate(ring[0]));
        return out.toArray(new Coordinate[0]);
    }

    /** Adds the points after a of the cubic from a to b (a itself is already in out). */
    private static void addSpan(List<Coordinate> out, Coordinate prev, Coordinate a, Coordinate b,
            Coordinate next, double fit) {
        // Tangents as in a Catmull-Rom spline, scaled by fit; fit 0 gives the chord a-b.
        double k = fit / 6.0;
        double c1x = a.x + (b.x - prev.x) * k;
        double c1y = a.y + (b.y - prev.y) * k;
        double c2x = b.x - (next.x - a.x) * k;
        double c2y = b.y - (next.y - a.y) * k;
        for (int s = 1; s <= SEGMENTS_PER_SPAN; s++) {
            double t = (double) s / SEGMENTS_PER_SPAN;
            double u = 1 - t;
            double w0 = u * u * u, w1 = 3 * u * u * t, w2 = 3 * u * t * t, w3 = t * t * t;
            if (s == SEGMENTS_PER_SPAN) {
                out.add(new Coordinate(b));
            } else {
                out.add(new Coordinate(w0 * a.x + w1 * c1x + w2 * c2x + w3 * b.x,
                        w0 * a.y + w1 * c1y + w2 * c2y + w3 * b.y));
            }
        }
    }
}

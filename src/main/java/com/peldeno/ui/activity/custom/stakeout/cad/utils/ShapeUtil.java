/*
 * Turns lists of picked coordinates into JTS outline geometries for drawing: rectangles from a
 * base edge and a width, full circles from a centre and edge point or from three points on the
 * circle, and arcs through a run of points. Each builder reads the input in fixed-size groups,
 * ignores leftover points and returns null when there are too few. Circles and arcs become line
 * strings through GeoTools CircularString linearization, sharing one GeometryFactory and the
 * tolerance field.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.utils;

import java.util.ArrayList;
import java.util.List;

import org.geotools.geometry.jts.CircularArc;
import org.geotools.geometry.jts.CircularString;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineSegment;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;

public class ShapeUtil {
    private static GeometryFactory geometryFactory = new GeometryFactory();

    /**
     * Nothing in this class assigns it, so it stays 0.0; the radius checks below then skip only a
     * zero radius, and CircularString gets 0.0 as its tolerance.
     */
    private static double tolerance;

    public static Geometry buildRect(List<Coordinate> coords) {
        List<LineString> shapes = new ArrayList<LineString>();
        if (coords.size() < 3) {
            return null;
        }

        // Each group of three points gives one rectangle: points i and i+1 form the base edge and
        // point i+2 sets the width. Example: base (0,0)-(10,0) and third point (3,4) give
        // perpendicular distance 4 and orientation +1, so the far corners are (10,4) and (0,4) and
        // the ring is (0,0),(10,0),(10,4),(0,4),(0,0).
        for (int i = 0; i + 2 < coords.size(); i += 3) {
            LineSegment lineSegment = new LineSegment(coords.get(i), coords.get(i + 1));
            Coordinate toPoint = coords.get(i + 2);
            double distance = lineSegment.distancePerpendicular(toPoint);
            int orientation = lineSegment.orientationIndex(toPoint);
            // Signing the distance by orientationIndex puts the offset corners on the third
            // point's side, since pointAlongOffset treats a positive offset as left of the
            // segment; a collinear third point gives 0 and a flat ring.
            distance *= orientation;

            Coordinate offsetCoordinate1 = lineSegment.pointAlongOffset(0.0, distance);
            Coordinate offsetCoordinate2 = lineSegment.pointAlongOffset(1.0, distance);

            Coordinate[] coordinates = {coords.get(i), coords.get(i + 1), offsetCoordinate2,
                    offsetCoordinate1, coords.get(i)};
            LinearRing linearRing = geometryFactory.createLinearRing(coordinates);
            shapes.add(linearRing);
        }

        // Even a single rectangle is returned wrapped in a MultiLineString.
        if (shapes.size() > 0) {
            return geometryFactory.createMultiLineString(shapes.toArray(new LineString[0]));
        }

        return null;
    }

    /**
     * Needs at least two coordinates; a positive length puts the rectangle left of the direction
     * from the first point to the second, a negative one to the right, and a bare LinearRing is
     * returned.
     */
    public static Geometry buildRectWithLength(List<Coordinate> coords, double length) {
        LineSegment lineSegment = new LineSegment(coords.get(0), coords.get(1));
        Coordinate offsetCoordinate1 = lineSegment.pointAlongOffset(0.0, length);
        Coordinate offsetCoordinate2 = lineSegment.pointAlongOffset(1.0, length);

        Coordinate[] coordinates = {coords.get(0), coords.get(1), offsetCoordinate2,
                offsetCoordinate1, coords.get(0)};
        LinearRing linearRing = geometryFactory.createLinearRing(coordinates);
        return linearRing;
    }

    public static Geometry buildCircle(List<Coordinate> coords) {
        List<LineString> shapes = new ArrayList<LineString>();
        if (coords.size() < 2) {
            return null;
        }

        // Points are read as pairs of centre then a point on the circle, so the radius is their
        // distance; centre (0,0) with edge point (3,4) gives radius 5.
        for (int i = 0; i < coords.size() - 1; i += 2) {
            Coordinate coordinate1 = coords.get(i);
            Coordinate coordinate2 = coords.get(i + 1);
            double distance = Math.abs(coordinate1.distance(coordinate2));
            if (distance <= tolerance * 2) {
                continue;
            }
            double a = Math.asin(tolerance / distance);

            CoordinateList coordinateList = new CoordinateList();
            Coordinate centerCoordinate = new Coordinate(coordinate1.x, coordinate1.y);

            // Five control points, west, north, east, south and back to west, form two half-circle
            // arcs that close into a full circle; for the example they are
            // (-5,0),(0,5),(5,0),(0,-5),(-5,0).
            double[] coords1 = new double[10];
            coords1[0] = centerCoordinate.getX() - distance;
            coords1[1] = centerCoordinate.getY();
            coords1[2] = centerCoordinate.getX();
            coords1[3] = centerCoordinate.getY() + distance;
            coords1[4] = centerCoordinate.getX() + distance;
            coords1[5] = centerCoordinate.getY();
            coords1[6] = centerCoordinate.getX();
            coords1[7] = centerCoordinate.getY() - distance;
            coords1[8] = centerCoordinate.getX() - distance;
            coords1[9] = centerCoordinate.getY();

            CircularString circle = new CircularString(coords1, geometryFactory, tolerance);

            shapes.add(circle.linearize());
        }

        // Exactly one circle is returned as its LineString; zero or several give a
        // MultiLineString, which is empty when every pair was skipped.
        if (shapes.size() == 1) {
            return shapes.get(0);
        } else {
            return geometryFactory.createMultiLineString(shapes.toArray(new LineString[0]));
        }
    }

    public static Geometry buildCircle2(List<Coordinate> coords) {
        List<LineString> shapes = new ArrayList<LineString>();
        if (coords.size() < 3) {
            return null;
        }

        // Each group of three points on the circumference defines a circle through them, with
        // CircularArc supplying centre and radius; a null centre skips the group.
        for (int i = 0; i < coords.size() - 2; i += 3) {
            double[] circleParam = new double[6];
            Coordinate coordinate1 = coords.get(i);
            Coordinate coordinate2 = coords.get(i + 1);
            Coordinate coordinate3 = coords.get(i + 2);

            circleParam[0] = coordinate1.x;
            circleParam[1] = coordinate1.y;
            circleParam[2] = coordinate2.x;
            circleParam[3] = coordinate2.y;
            circleParam[4] = coordinate3.x;
            circleParam[5] = coordinate3.y;

            CircularArc circularArc = new CircularArc(circleParam);
            double distance = circularArc.getRadius();
            if (distance <= tolerance * 2) {
                continue;
            }
            double a = Math.asin(tolerance / distance);

            CoordinateList coordinateList = new CoordinateList();
            Coordinate centerCoordinate = circularArc.getCenter();
            if (centerCoordinate == null) continue;

            double[] coords1 = new double[10];
            coords1[0] = centerCoordinate.x - distance;
            coords1[1] = centerCoordinate.y;
            coords1[2] = centerCoordinate.x;
            coords1[3] = centerCoordinate.y + distance;
            coords1[4] = centerCoordinate.x + distance;
            coords1[5] = centerCoordinate.y;
            coords1[6] = centerCoordinate.x;
            coords1[7] = centerCoordinate.y - distance;
            coords1[8] = centerCoordinate.x - distance;
            coords1[9] = centerCoordinate.y;

            CircularString circle = new CircularString(coords1, geometryFactory, tolerance);
            shapes.add(circle.linearize());
        }

        if (shapes.size() == 1) {
            return shapes.get(0);
        } else {
            return geometryFactory.createMultiLineString(shapes.toArray(new LineString[0]));
        }
    }

    public static Geometry buildArc(List<Coordinate> coords) {
        int count = coords.size();
        if (count < 3) {
            return null;
        }

        Coordinate coordinate1 = coords.get(coords.size() - 1);
        // CircularString needs an odd number of control points (3 for one arc, 5 for two arcs
        // sharing the third point), so an even count drops the last coordinate.
        if (count % 2 == 0) {
            count -= 1;
        }
        double[] coords1 = new double[count * 2];
        for (int i = 0; i < count; i++) {
            Coordinate coordinate = coords.get(i);
            coords1[i * 2] = coordinate.x;
            coords1[i * 2 + 1] = coordinate.y;
        }

        CircularString circularString = new CircularString(coords1, geometryFactory, tolerance);

        return circularString.linearize();
    }
}

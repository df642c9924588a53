/*
 * Turns lists of picked coordinates into JTS geometries for drawing: chained arcs, circles from a
 * center and rim point, circles through three points, rectangles from an edge and a side point or
 * a fixed width, and the point list along one arc. Curved shapes are built as GeoTools circular
 * strings and linearized into straight-segment lines, with the static tolerance as the shared
 * default. The multi-shape methods walk the list in fixed-size groups, ignore an incomplete
 * trailing group, and put several results into a MultiLineString.
 */
package com.garnovex.moudleStakeout.cad.utils;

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

public class ShapeUtil {
    /**
     * Linearization tolerance shared by buildCircle, buildCircle2, getArcCoordinates and the
     * one-argument buildArc; buildCircle2 also uses it to skip small circles, so changing it
     * affects all of them.
     */
    private static double tolerance = 1;
    private static GeometryFactory geometryFactory = new GeometryFactory();

    /**
     * Returns null for fewer than three points. An even count drops the last point, because
     * chained arcs need an odd count (3, 5, 7...) where each arc after the first starts at the
     * previous end; e.g. 4 points build one arc from points 0 to 2. l is the tolerance handed to
     * CircularString.
     */
    public static Geometry buildArc(List<Coordinate> pointlocations, double l) {
        int numPoints = pointlocations.size();
        if (numPoints < 3){
            return null;
        }

        Coordinate currentPoint = pointlocations.get(pointlocations.size()-1);
        if (numPoints % 2 == 0) {
            numPoints--;
        }

        // Ordinates are interleaved, so point i fills slots 2i (x) and 2i+1 (y); z is not carried
        // over.
        double ords[] = new double[numPoints * 2];

        for (int i = 0; i <numPoints; i++) {
            Coordinate point = pointlocations.get(i);
            ords[i * 2] = point.x;
            ords[i * 2 + 1] = point.y;
        }

        CircularString cs = new CircularString(ords, geometryFactory, l);

        return cs.linearize();
    }
    /**
     * Reads coordinates in pairs of center and rim point; e.g. 5 coordinates give circles from
     * pairs 0-1 and 2-3 and ignore the last. One circle is returned as its own line, several as a
     * MultiLineString.
     */
    public static Geometry buildCircle(List<Coordinate> coordinates) {
        List<Geometry> geometryList = new ArrayList<>();
        if (coordinates.size() < 2) return null;

        for (int j = 0; j < coordinates.size()-1; j = j + 2) {
            Coordinate center = coordinates.get(j);
            double radius = Math.abs(center.distance(coordinates.get(j + 1)));

            // radii within the tolerance are linearized with a tolerance of 1
            double circleTolerance = tolerance;
            if (radius <= circleTolerance) {
                circleTolerance = 1.0;
            }

            double angle = Math.asin(circleTolerance / radius);

            CoordinateList clSeq = new CoordinateList();
            Coordinate circleCoordinate = new Coordinate(center.x, center.y);

            // Five points run left, top, right, bottom and back to left, forming two half-circle
            // arcs that close the ring; center (0,0) with radius 2 gives (-2,0), (0,2), (2,0),
            // (0,-2), (-2,0).
            double[] circleOrds = new double[10];

            circleOrds[0] = circleCoordinate.getX() - radius;
            circleOrds[1] = circleCoordinate.getY();
            circleOrds[2] = circleCoordinate.getX();
            circleOrds[3] = circleCoordinate.getY() + radius;
            circleOrds[4] = circleCoordinate.getX() + radius;
            circleOrds[5] = circleCoordinate.getY();
            circleOrds[6] = circleCoordinate.getX();
            circleOrds[7] = circleCoordinate.getY() - radius;
            circleOrds[8] = circleCoordinate.getX() - radius;
            circleOrds[9] = circleCoordinate.getY();

            CircularString cs = new CircularString(circleOrds, geometryFactory, circleTolerance);
            geometryList.add(cs.linearize());
        }

        if (geometryList.size() == 0) return null;

        if (geometryList.size() == 1) return geometryList.get(0);

        LineString[] geometriesArray = new LineString[geometryList.size()];
        geometryList.toArray(geometriesArray);

        return geometryFactory.createMultiLineString(geometriesArray);
    }
    /**
     * Reads triples of points on a circle and rebuilds the whole circle from the center and radius
     * of the arc through them. Triples with radius at most twice the tolerance (2 by default) or
     * with no center are skipped. One circle is returned alone; otherwise a MultiLineString, empty
     * if every triple was skipped.
     */
    public static Geometry buildCircle2(List<Coordinate> coordinates) {
        List<Geometry> geometryList = new ArrayList<>();
        if (coordinates.size() < 3) return null;

        for (int j = 0; j < coordinates.size()-2; j = j + 3) {

            double[] ordinates = new double[6];
            Coordinate start = coordinates.get(j);
            Coordinate mid = coordinates.get(j+1);
            Coordinate end = coordinates.get(j+2);
            ordinates[0] = start.x;
            ordinates[1] = start.y;
            ordinates[2] = mid.x;
            ordinates[3] = mid.y;
            ordinates[4] = end.x;
            ordinates[5] = end.y;

            CircularArc arc = new CircularArc(ordinates);

            double radius = arc.getRadius();

            if (radius <= tolerance*2) continue;

            double angle = Math.asin(tolerance / radius);

            CoordinateList clSeq = new CoordinateList();
            Coordinate center = arc.getCenter();
            if (center == null) continue;

            double[] circleOrds = new double[10];

            circleOrds[0] = center.getX() - radius;
            circleOrds[1] = center.getY();
            circleOrds[2] = center.getX();
            circleOrds[3] = center.getY() + radius;
            circleOrds[4] = center.getX() + radius;
            circleOrds[5] = center.getY();
            circleOrds[6] = center.getX();
            circleOrds[7] = center.getY() - radius;
            circleOrds[8] = center.getX() - radius;
            circleOrds[9] = center.getY();

            CircularString cs = new CircularString(circleOrds, geometryFactory, tolerance);
            geometryList.add(cs.linearize());
        }

        if (geometryList.size() == 1) return geometryList.get(0);

        LineString[] geometriesArray = new LineString[geometryList.size()];
        geometryList.toArray(geometriesArray);

        return geometryFactory.createMultiLineString(geometriesArray);
    }
    /**
     * In each triple the first two points form one edge and the third sets how far and on which
     * side the opposite edge lies. Rings always go into a MultiLineString, even when there is only
     * one.
     */
    public static Geometry buildRect(List<Coordinate> coordinates){
        List<Geometry> geometryList = new ArrayList<>();

        if(coordinates.size() < 3){
            return null;
        }
        for( int i= 0; i < coordinates.size()-2;i+=3){

            LineSegment lineSegment = new LineSegment(coordinates.get(i), coordinates.get(i+1));
            // The perpendicular distance has no sign, so it is multiplied by orientationIndex (1
            // left of the edge, -1 right, 0 on its line); pointAlongOffset shifts left for
            // positive offsets. Edge (0,0)-(10,0) with third point (3,4) gives 4, p2 (0,4), p3
            // (10,4).
            double distance = lineSegment.distancePerpendicular(coordinates.get(i+2))*lineSegment.orientationIndex(coordinates.get(i+2));

            Coordinate p2 = lineSegment.pointAlongOffset(0, distance);
            Coordinate p3 = lineSegment.pointAlongOffset(1, distance);

            Coordinate[] rectCoordinates = new Coordinate[5];
            rectCoordinates[0] = coordinates.get(i);
            rectCoordinates[1] = coordinates.get(i + 1);
            rectCoordinates[2] = p3;
            rectCoordinates[3] = p2;
            // Repeating the first corner closes the ring, as LinearRing requires.
            rectCoordinates[4] = coordinates.get(i);

            geometryList.add(geometryFactory.createLinearRing(rectCoordinates));
        }

        if (geometryList.size() > 0) {
            LineString[] geometriesArray = new LineString[geometryList.size()];
            geometryList.toArray(geometriesArray);

            return geometryFactory.createMultiLineString(geometriesArray);
        }

        return null;
    }

    /**
     * Needs at least two coordinates, unchecked. Positive length puts the far side left of the
     * edge direction, negative puts it right.
     */
    public static Geometry buildRectWithLength(List<Coordinate> coordinates, double length){
        LineSegment lineSegment = new LineSegment(coordinates.get(0), coordinates.get(1));

        Coordinate p2 = lineSegment.pointAlongOffset(0, length);
        Coordinate p3 = lineSegment.pointAlongOffset(1, length);

        Coordinate[] rectCoordinates = new Coordinate[5];
        rectCoordinates[0] = coordinates.get(0);
        rectCoordinates[1] = coordinates.get(1);
        rectCoordinates[2] = p3;
        rectCoordinates[3] = p2;
        rectCoordinates[4] = coordinates.get(0);

        return geometryFactory.createLinearRing(rectCoordinates);
    }

    /**
     * Expects at least three coordinates: start, a point the arc passes through, and end.
     */
    public static CoordinateList getArcCoordinates(List<Coordinate> coordinateList) {
        Coordinate start = coordinateList.get(0);
        Coordinate through = coordinateList.get(1);
        Coordinate end = coordinateList.get(2);

        CircularArc arc = new CircularArc(
                start.x, start.y,
                through.x, through.y,
                end.x, end.y);

        double[] sCoords = arc.linearize(tolerance);

        CoordinateList cList = new CoordinateList();

        // The ++i inside the call takes the y value, so each pass reads one x,y pair; z is set to
        // 0.
        for(int i = 0; i<sCoords.length; i++){
            cList.add(new Coordinate(sCoords[i],sCoords[++i],0));
        }

        return cList;
    }

    /**
     * Same as the tolerance overload, but the shared tolerance is used.
     */
    public static Geometry buildArc(List<Coordinate> pointlocations) {
        int numPoints = pointlocations.size();
        if (numPoints < 3){
            return null;
        }
        if (numPoints % 2 == 0) {
            numPoints--;
        }
        double ords[] = new double[numPoints * 2];
        for (int i = 0; i <numPoints; i++) {
            Coordinate p = pointlocations.get(i);
            ords[i * 2] = p.x;
            ords[i * 2 + 1] = p.y;
        }

        CircularString cs = new CircularString(ords, geometryFactory, tolerance);

        return cs.linearize();
    }
}

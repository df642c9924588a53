// Stand-in for org.geotools.geometry.jts.CircularString (GeoTools, not served here): a chain of
// three-point arcs sharing their end points (p0 p1 p2, p2 p3 p4, ...), turned into a LineString by
// linearize() within a tolerance.
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

import java.util.ArrayList;
import java.util.List;

public class CircularString {
    private final double[] mControlPoints;
    private final GeometryFactory mFactory;
    private final double mTolerance;

    /**
     * controlPoints: x, y pairs, an odd number of points and at least three.
     */
    public CircularString(double[] controlPoints, GeometryFactory factory, double tolerance) {
        int points = controlPoints.length / 2;
        if (controlPoints.length % 2 != 0 || points < 3 || points % 2 == 0) {
            throw new IllegalArgumentException(
                    "a circular string needs an odd number of points, at least three; got "
                            + controlPoints.length + " ordinates");
        }
        mControlPoints = controlPoints.clone();
        mFactory = factory;
        mTolerance = tolerance;
    }

    /** The arcs as one LineString whose chords stay within the tolerance of the arcs. */
    public LineString linearize() {
        List<Coordinate> coordinates = new ArrayList<>();
        double[] arc = new double[6];
        for (int i = 0; i + 4 < mControlPoints.length; i += 4) {
            System.arraycopy(mControlPoints, i, arc, 0, 6);
            new CircularArc(arc).linearize(mTolerance, coordinates, i == 0);
        }
        return mFactory.createLineString(coordinates.toArray(new Coordinate[0]));
    }
}

// Stand-in for org.geotools.geometry.jts.CircularArc (GeoTools, not served here): the circular arc
// through three points (start, a point on the arc, end), with its centre and radius, and its
// linearisation into line segments.
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.Coordinate;

import java.util.List;

public class CircularArc {
    private final double[] mControlPoints;
    private Coordinate mCenter;
    private double mRadius = Double.NaN;

    /** controlPoints: x1, y1, x2, y2, x3, y3. */
    public CircularArc(double[] controlPoints) {
        if (controlPoints == null || controlPoints.length != 6) {
            throw new IllegalArgumentException("an arc needs exactly three points");
        }
        mControlPoints = controlPoints.clone();
    }

    /** The arc from (sx, sy) through (mx, my) to (ex, ey). */
    public CircularArc(double sx, double sy, double mx, double my, double ex, double ey) {
        this(new double[]{sx, sy, mx, my, ex, ey});
    }

    /** The arc's points from start to end as x, y pairs, each chord within tolerance of the arc. */
    public double[] linearize(double tolerance) {
        List<Coordinate> points = new java.util.ArrayList<>();
        linearize(tolerance, points, true);
        double[] xy = new double[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            xy[2 * i] = points.get(i).x;
            xy[2 * i + 1] = points.get(i).y;
        }
        return xy;
    }

    /** The radius, or infinity when the three points lie on a line. */
    public double getRadius() {
        computeCircle();
        return mRadius;
    }

    /** The centre, or null when the three points lie on a line. */
    public Coordinate getCenter() {
        computeCircle();
        return mCenter == null ? null : new Coordinate(mCenter);
    }

    private void computeCircle() {
        if (!Double.isNaN(mRadius)) {
            return;
        }
        double x1 = mControlPoints[0], y1 = mControlPoints[1];
        double x2 = mControlPoints[2], y2 = mControlPoints[3];
        double x3 = mControlPoints[4], y3 = mControlPoints[5];
        // Centre = intersection of the perpendicular bisectors of (p1,p2) and (p2,p3).
        double d = 2 * (x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2));
        double scale = Math.max(Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2)),
                Math.max(Math.abs(x3 - x2), Math.abs(y3 - y2)));
        if (Math.abs(d) <= 1e-12 * Math.max(scale * scale, 1e-300)) {
            mCenter = null;
            mRadius = Double.POSITIVE_INFINITY;
            return;
        }
        double s1 = x1 * x1 + y1 * y1, s2 = x2 * x2 + y2 * y2, s3 = x3 * x3 + y3 * y3;
        double cx = (s1 * (y2 - y3) + s2 * (y3 - y1) + s3 * (y1 - y2)) / d;
        double cy = (s1 * (x3 - x2) + s2 * (x1 - x3) + s3 * (x2 - x1)) / d;
        mCenter = new Coordinate(cx, cy);
        mRadius = Math.hypot(x1 - cx, y1 - cy);
    }

    /**
     * Adds the points of the arc from start to end to out, so that no chord strays from the arc by
     * more than tolerance. The start point is added only when includeStart is set.
     */
    void linearize(double tolerance, List<Coordinate> out, boolean includeStart) {
        computeCircle();
        double x1 = mControlPoints[0], y1 = mControlPoints[1];
        double x2 = mControlPoints[2], y2 = mControlPoints[3];
        double x3 = mControlPoints[4], y3 = mControlPoints[5];
        if (includeStart) {
            out.add(new Coordinate(x1, y1));
        }
        if (mCenter == null) {
            // Points on a line: the "arc" is the polyline through them.
            if (x2 != x1 || y2 != y1) {
                if (x2 != x3 || y2 != y3) {
                    out.add(new Coordinate(x2, y2));
                }
            }
            out.add(new Coordinate(x3, y3));
            return;
        }
        double cx = mCenter.x, cy = mCenter.y;
        double a1 = Math.atan2(y1 - cy, x1 - cx);
        double a2 = Math.atan2(y2 - cy, x2 - cx);
        double a3 = Math.atan2(y3 - cy, x3 - cx);
        double sweep;
        boolean closed = x1 == x3 && y1 == y3;
        if (closed) {
            // Start equals end: the full circle, in the direction that passes the middle point first.
            double toMid = normalize(a2 - a1);
            sweep = toMid <= Math.PI ? 2 * Math.PI : -2 * Math.PI;
        } else {
            double ccwToEnd = normalize(a3 - a1);
            double ccwToMid = normalize(a2 - a1);
            sweep = ccwToMid <= ccwToEnd ? ccwToEnd : ccwToEnd - 2 * Math.PI;
        }
        double step;
        if (tolerance > 0 && tolerance < mRadius) {
            step = 2 * Math.acos(1 - tolerance / mRadius);
        } else {
            step = Math.PI / 8;
        }
        int segments = Math.max(2, (int) Math.ceil(Math.abs(sweep) / step));
        double delta = sweep / segments;
        for (int i = 1; i < segments; i++) {
            double a = a1 + delta * i;
            out.add(new Coordinate(cx + mRadius * Math.cos(a), cy + mRadius * Math.sin(a)));
        }
        out.add(new Coordinate(x3, y3));
    }

    private static double normalize(double angle) {
        double twoPi = 2 * Math.PI;
        angle %= twoPi;
        return angle < 0 ? angle + twoPi : angle;
    }
}

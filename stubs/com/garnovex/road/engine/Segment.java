package com.garnovex.road.engine;

/**
 * Stands in for the horizontal geometry of the native road library (southroadlib, not shipped):
 * one piece of a centre line, a straight line, a circular arc or a clothoid spiral whose curvature
 * changes linearly from k0 to k1 along its length. Coordinates are (north, east), azimuths are in
 * radians from north, clockwise; a positive curvature turns right (the azimuth grows).
 */
public final class Segment {
    public static final int LINE = 2;
    public static final int ARC = 3;
    public static final int SPIRAL = 4;

    /** Distance from the start of the centre line to the start of this segment. */
    public double s0;
    public double length;
    public double n0;
    public double e0;
    public double az0;
    public double k0;
    public double k1;
    /** Name of the intersection point the segment belongs to ("" when none). */
    public String source = "";

    public Segment(double s0, double length, double n0, double e0, double az0, double k0, double k1) {
        this.s0 = s0;
        this.length = length;
        this.n0 = n0;
        this.e0 = e0;
        this.az0 = az0;
        this.k0 = k0;
        this.k1 = k1;
    }

    public int type() {
        if (Math.abs(k1 - k0) * length > 1e-12) {
            return SPIRAL;
        }
        return Math.abs(k0) * length > 1e-12 ? ARC : LINE;
    }

    /** Curvature at local distance s. */
    public double curvature(double s) {
        return length > 0 ? k0 + (k1 - k0) * s / length : k0;
    }

    /** Azimuth (radians, not normalised) at local distance s. */
    public double azimuth(double s) {
        double c = length > 0 ? (k1 - k0) / length : 0;
        return az0 + k0 * s + c * s * s / 2;
    }

    /** {north, east} at local distance s (0..length). */
    public double[] point(double s) {
        double[] d = delta(az0, k0, length > 0 ? (k1 - k0) / length : 0, s);
        return new double[]{n0 + d[0], e0 + d[1]};
    }

    public double[] endPoint() {
        return point(length);
    }

    public double endAzimuth() {
        return azimuth(length);
    }

    /**
     * The displacement along a curve that starts with azimuth az, curvature k and curvature rate
     * c (1/m²), after a length s: the integral of (cos θ, sin θ) with θ(t) = az + k t + c t²/2.
     */
    public static double[] delta(double az, double k, double c, double s) {
        if (Math.abs(c) * s * s < 1e-13) {
            if (Math.abs(k * s) < 1e-13) {
                return new double[]{s * Math.cos(az), s * Math.sin(az)};
            }
            // circular arc: chord 2/k sin(ks/2) along the mean azimuth
            double chord = 2.0 / k * Math.sin(k * s / 2);
            double mid = az + k * s / 2;
            return new double[]{chord * Math.cos(mid), chord * Math.sin(mid)};
        }
        // Clothoid: with l = t + k/c the azimuth is phi + sign(c) l²/(2A²), A² = 1/|c|, so the
        // displacement is the unit clothoid (X, Y) between l0 and l0 + s, turned by phi.
        double a2 = 1.0 / Math.abs(c);
        double sign = Math.signum(c);
        double l0 = k / c;
        double l1 = l0 + s;
        double tauMax = Math.max(l0 * l0, l1 * l1) / (2 * a2);
        double x;
        double y;
        if (tauMax <= 6.0) {
            double[] p0 = clothoid(l0, a2);
            double[] p1 = clothoid(l1, a2);
            x = p1[0] - p0[0];
            y = sign * (p1[1] - p0[1]);
            double phi = az - c * l0 * l0 / 2;
            return new double[]{Math.cos(phi) * x - Math.sin(phi) * y, Math.sin(phi) * x + Math.cos(phi) * y};
        }
        // Far along a clothoid the series loses digits: integrate the azimuth numerically.
        return integrate(az, k, c, s);
    }

    /**
     * The unit clothoid with parameter A (a2 = A²) at arc length l, by its series expansion:
     * X = l Σ (-1)^n u^(2n) / ((4n+1)(2n)!), Y = l Σ (-1)^n u^(2n+1) / ((4n+3)(2n+1)!), with
     * u = l²/(2A²) the tangent angle. The first terms are the usual X = l - l^5/(40A^4) + ...,
     * Y = l³/(6A²) - l^7/(336A^6) + ...
     */
    public static double[] clothoid(double l, double a2) {
        double u = l * l / (2 * a2);
        double sx = 0;
        double sy = 0;
        double pw = 1; // u^m / m!
        for (int m = 0; m < 80; m++) {
            if (m > 0) {
                pw *= u / m;
            }
            int n = m / 2;
            double sgn = (n % 2 == 0) ? 1 : -1;
            double t;
            if (m % 2 == 0) {
                t = sgn * pw / (4 * n + 1);
                sx += t;
            } else {
                t = sgn * pw / (4 * n + 3);
                sy += t;
            }
            if (m > 4 && Math.abs(pw) < 1e-18) {
                break;
            }
        }
        return new double[]{l * sx, l * sy};
    }

    private static double[] integrate(double az, double k, double c, double s) {
        int n = 4000;
        double h = s / n;
        double sn = 0;
        double se = 0;
        for (int i = 0; i <= n; i++) {
            double t = i * h;
            double th = az + k * t + c * t * t / 2;
            double w = (i == 0 || i == n) ? 1 : (i % 2 == 1 ? 4 : 2);
            sn += w * Math.cos(th);
            se += w * Math.sin(th);
        }
        return new double[]{sn * h / 3, se * h / 3};
    }
}

package com.garnovex.jnistandin;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * Stands in for the computing part of the program's native coordinate libraries (southcoordtransform
 * and CoordTfLib), which are not shipped. Written from what their Java callers hand in and read
 * back: geodetic <-> geocentric on any ellipsoid, the map projections (through proj4j), seven-,
 * four- and correction parameters, height fitting and vertical balancing. Angles are degrees.
 *
 * A conversion goes from one side (a coordinate system) to the geocentric frame of the source
 * ellipsoid and out to the other side: BLH -> XYZ(side) -> seven parameters -> XYZ(pivot) and back.
 */
public final class CoordEngine {

    public static final int BLH = 0;
    public static final int XYZ = 1;
    public static final int XYH = 2;

    private CoordEngine() {
    }

    /** One coordinate system: ellipsoid, projection and the parameter sets tied to it. */
    public static final class Side {
        public double a = 6378137.0;
        /** Reciprocal flattening; 0 = sphere. */
        public double rf = 298.257223563;
        /** proj4 definition of the projection without ellipsoid terms; null or "" = none (geographic). */
        public String projDef;
        /** Projection surface height (m), added to the semi-axes. */
        public double projHeight;
        /** Negated plane axes (south-oriented systems). */
        public boolean reverseSign;
        /** dx, dy, dz (m), rx, ry, rz (arc seconds), scale (ppm): pivot -> this side; null = none. */
        public double[] seven;
        /** Exact rotation matrix instead of the small-angle one. */
        public boolean strictBursa;
        /** Rotation centre of the seven parameters (x0, y0, z0); null = geocentre. */
        public double[] sevenBase;
        /** dn, de (m), rotation (degrees), scale (factor), origin n, origin e; null = none. */
        public double[] four;
        /** dn, de, dh added at the end; null = none. */
        public double[] correct;
        /** a0..a5, n0, e0 of the height anomaly surface; null = none. */
        public double[] fit;
        /** h0, north slope, east slope, origin n, origin e; null = none. */
        public double[] verBal;

        private Projection proj;
        private String builtFor;

        Projection projection() {
            String def = projDef == null ? "" : projDef.trim();
            if (def.isEmpty()) {
                return null;
            }
            double aa = a + projHeight;
            String ell = " +a=" + aa + " +b=" + (rf == 0 ? aa : aa * (1 - 1.0 / rf));
            String full = def + ell + " +units=m +no_defs";
            if (!full.equals(builtFor)) {
                CoordinateReferenceSystem crs = new CRSFactory().createFromParameters("side", full);
                proj = crs.getProjection();
                builtFor = full;
            }
            return proj;
        }

        double e2() {
            if (rf == 0) {
                return 0;
            }
            double f = 1.0 / rf;
            return f * (2 - f);
        }
    }

    // ---------------------------------------------------------------- geodetic / geocentric

    public static double[] blhToXyz(double a, double rf, double latDeg, double lonDeg, double h) {
        double e2 = rf == 0 ? 0 : (1.0 / rf) * (2 - 1.0 / rf);
        double b = Math.toRadians(latDeg);
        double l = Math.toRadians(lonDeg);
        double n = a / Math.sqrt(1 - e2 * Math.sin(b) * Math.sin(b));
        return new double[] {
            (n + h) * Math.cos(b) * Math.cos(l),
            (n + h) * Math.cos(b) * Math.sin(l),
            (n * (1 - e2) + h) * Math.sin(b)};
    }

    public static double[] xyzToBlh(double a, double rf, double x, double y, double z) {
        double e2 = rf == 0 ? 0 : (1.0 / rf) * (2 - 1.0 / rf);
        double p = Math.hypot(x, y);
        double lon = Math.atan2(y, x);
        if (p < 1e-9) {
            double bpole = a * Math.sqrt(1 - e2);
            return new double[] {z >= 0 ? 90 : -90, Math.toDegrees(lon), Math.abs(z) - bpole};
        }
        double lat = Math.atan2(z, p * (1 - e2));
        double h = 0;
        for (int i = 0; i < 20; i++) {
            double s = Math.sin(lat);
            double n = a / Math.sqrt(1 - e2 * s * s);
            h = p / Math.cos(lat) - n;
            double next = Math.atan2(z, p * (1 - e2 * n / (n + h)));
            if (Math.abs(next - lat) < 1e-14) {
                lat = next;
                break;
            }
            lat = next;
        }
        double s = Math.sin(lat);
        double n = a / Math.sqrt(1 - e2 * s * s);
        h = p / Math.cos(lat) - n;
        return new double[] {Math.toDegrees(lat), Math.toDegrees(lon), h};
    }

    // ---------------------------------------------------------------- seven parameters

    private static double[][] rotation(double[] p, boolean strict) {
        double rx = Math.toRadians(p[3] / 3600.0);
        double ry = Math.toRadians(p[4] / 3600.0);
        double rz = Math.toRadians(p[5] / 3600.0);
        if (!strict) {
            return new double[][] {{1, rz, -ry}, {-rz, 1, rx}, {ry, -rx, 1}};
        }
        double[][] mx = {{1, 0, 0}, {0, Math.cos(rx), Math.sin(rx)}, {0, -Math.sin(rx), Math.cos(rx)}};
        double[][] my = {{Math.cos(ry), 0, -Math.sin(ry)}, {0, 1, 0}, {Math.sin(ry), 0, Math.cos(ry)}};
        double[][] mz = {{Math.cos(rz), Math.sin(rz), 0}, {-Math.sin(rz), Math.cos(rz), 0}, {0, 0, 1}};
        return mul(mz, mul(my, mx));
    }

    private static double[][] mul(double[][] m, double[][] n) {
        double[][] r = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 3; k++) {
                    r[i][j] += m[i][k] * n[k][j];
                }
            }
        }
        return r;
    }

    private static double[][] inverse(double[][] m) {
        double det = m[0][0] * (m[1][1] * m[2][2] - m[1][2] * m[2][1])
                - m[0][1] * (m[1][0] * m[2][2] - m[1][2] * m[2][0])
                + m[0][2] * (m[1][0] * m[2][1] - m[1][1] * m[2][0]);
        double[][] r = new double[3][3];
        r[0][0] = (m[1][1] * m[2][2] - m[1][2] * m[2][1]) / det;
        r[0][1] = (m[0][2] * m[2][1] - m[0][1] * m[2][2]) / det;
        r[0][2] = (m[0][1] * m[1][2] - m[0][2] * m[1][1]) / det;
        r[1][0] = (m[1][2] * m[2][0] - m[1][0] * m[2][2]) / det;
        r[1][1] = (m[0][0] * m[2][2] - m[0][2] * m[2][0]) / det;
        r[1][2] = (m[0][2] * m[1][0] - m[0][0] * m[1][2]) / det;
        r[2][0] = (m[1][0] * m[2][1] - m[1][1] * m[2][0]) / det;
        r[2][1] = (m[0][1] * m[2][0] - m[0][0] * m[2][1]) / det;
        r[2][2] = (m[0][0] * m[1][1] - m[0][1] * m[1][0]) / det;
        return r;
    }

    /** Bursa-Wolf: X' = base + T + (1 + m) R (X - base). */
    public static double[] sevenForward(double[] p, boolean strict, double[] base, double[] x) {
        double[] c = base == null ? new double[3] : base;
        double[][] r = rotation(p, strict);
        double k = 1 + p[6] * 1e-6;
        double[] d = {x[0] - c[0], x[1] - c[1], x[2] - c[2]};
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) {
            out[i] = c[i] + p[i] + k * (r[i][0] * d[0] + r[i][1] * d[1] + r[i][2] * d[2]);
        }
        return out;
    }

    public static double[] sevenInverse(double[] p, boolean strict, double[] base, double[] x) {
        double[] c = base == null ? new double[3] : base;
        double[][] r = inverse(rotation(p, strict));
        double k = 1 + p[6] * 1e-6;
        double[] d = {x[0] - c[0] - p[0], x[1] - c[1] - p[1], x[2] - c[2] - p[2]};
        double[] out = new double[3];
        for (int i = 0; i < 3; i++) {
            out[i] = c[i] + (r[i][0] * d[0] + r[i][1] * d[1] + r[i][2] * d[2]) / k;
        }
        return out;
    }

    // ---------------------------------------------------------------- plane parameters

    /** n' = n0 + dn + k((n - n0)cos r - (e - e0)sin r), e' = e0 + de + k((n - n0)sin r + (e - e0)cos r). */
    public static double[] fourForward(double[] p, double n, double e) {
        double k = p[3] == 0 ? 1 : p[3];
        double r = Math.toRadians(p[2]);
        double dn = n - p[4];
        double de = e - p[5];
        return new double[] {
            p[4] + p[0] + k * (dn * Math.cos(r) - de * Math.sin(r)),
            p[5] + p[1] + k * (dn * Math.sin(r) + de * Math.cos(r))};
    }

    public static double[] fourInverse(double[] p, double n, double e) {
        double k = p[3] == 0 ? 1 : p[3];
        double r = Math.toRadians(p[2]);
        double dn = (n - p[4] - p[0]) / k;
        double de = (e - p[5] - p[1]) / k;
        return new double[] {
            p[4] + dn * Math.cos(r) + de * Math.sin(r),
            p[5] - dn * Math.sin(r) + de * Math.cos(r)};
    }

    /** Height anomaly of the fitted surface at (n, e). */
    public static double fitAnomaly(double[] f, double n, double e) {
        double dn = n - f[6];
        double de = e - f[7];
        return f[0] + f[1] * dn + f[2] * de + f[3] * dn * dn + f[4] * de * de + f[5] * dn * de;
    }

    private static double verBalance(double[] v, double n, double e) {
        return v[0] + v[1] * (n - v[3]) + v[2] * (e - v[4]);
    }

    // ---------------------------------------------------------------- sides

    /** Geodetic (lat, lon, h) on the side's ellipsoid -> plane (n, e, h) of the side. */
    public static double[] project(Side s, double lat, double lon, double h) {
        Projection p = s.projection();
        double n;
        double e;
        if (p == null) {
            n = lat;
            e = lon;
        } else {
            ProjCoordinate out = p.project(new ProjCoordinate(lon, lat), new ProjCoordinate());
            n = out.y;
            e = out.x;
        }
        if (s.reverseSign) {
            n = -n;
            e = -e;
        }
        if (s.four != null) {
            double[] r = fourForward(s.four, n, e);
            n = r[0];
            e = r[1];
        }
        if (s.fit != null) {
            h -= fitAnomaly(s.fit, n, e);
        }
        if (s.verBal != null) {
            h += verBalance(s.verBal, n, e);
        }
        if (s.correct != null) {
            n += s.correct[0];
            e += s.correct[1];
            h += s.correct[2];
        }
        return new double[] {n, e, h};
    }

    /** Plane (n, e, h) of the side -> geodetic (lat, lon, h) on the side's ellipsoid. */
    public static double[] unproject(Side s, double n, double e, double h) {
        if (s.correct != null) {
            n -= s.correct[0];
            e -= s.correct[1];
            h -= s.correct[2];
        }
        if (s.verBal != null) {
            h -= verBalance(s.verBal, n, e);
        }
        if (s.fit != null) {
            h += fitAnomaly(s.fit, n, e);
        }
        if (s.four != null) {
            double[] r = fourInverse(s.four, n, e);
            n = r[0];
            e = r[1];
        }
        if (s.reverseSign) {
            n = -n;
            e = -e;
        }
        Projection p = s.projection();
        if (p == null) {
            return new double[] {n, e, h};
        }
        ProjCoordinate out = p.inverseProject(new ProjCoordinate(e, n), new ProjCoordinate());
        return new double[] {out.y, out.x, h};
    }

    /** A coordinate of the given type on a side -> geocentric coordinate of the pivot frame. */
    public static double[] toPivot(Side s, int type, double c0, double c1, double c2) {
        double[] xyz;
        if (type == XYZ) {
            xyz = new double[] {c0, c1, c2};
        } else {
            double[] blh = type == XYH ? unproject(s, c0, c1, c2) : new double[] {c0, c1, c2};
            xyz = blhToXyz(s.a, s.rf, blh[0], blh[1], blh[2]);
        }
        if (s.seven != null) {
            xyz = sevenInverse(s.seven, s.strictBursa, s.sevenBase, xyz);
        }
        return xyz;
    }

    /** Geocentric coordinate of the pivot frame -> a coordinate of the given type on a side. */
    public static double[] fromPivot(Side s, int type, double[] xyz) {
        if (s.seven != null) {
            xyz = sevenForward(s.seven, s.strictBursa, s.sevenBase, xyz);
        }
        if (type == XYZ) {
            return xyz;
        }
        double[] blh = xyzToBlh(s.a, s.rf, xyz[0], xyz[1], xyz[2]);
        return type == XYH ? project(s, blh[0], blh[1], blh[2]) : blh;
    }

    /** (c0, c1, c2) of type inType on side in -> type outType on side out. */
    public static double[] transform(Side in, int inType, Side out, int outType, double c0, double c1, double c2) {
        if (in == out && inType == outType) {
            return new double[] {c0, c1, c2};
        }
        if (in == out && inType != XYZ && outType != XYZ) {
            // Same system: BLH <-> plane without the round trip through the geocentre.
            if (inType == BLH) {
                return project(in, c0, c1, c2);
            }
            return unproject(in, c0, c1, c2);
        }
        return fromPivot(out, outType, toPivot(in, inType, c0, c1, c2));
    }

    // ---------------------------------------------------------------- least squares

    /** Solves the normal equations of A x = b (rows of A in a, values in b) for x. */
    public static double[] leastSquares(double[][] a, double[] b) {
        int n = a[0].length;
        double[][] m = new double[n][n + 1];
        for (int r = 0; r < a.length; r++) {
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    m[i][j] += a[r][i] * a[r][j];
                }
                m[i][n] += a[r][i] * b[r];
            }
        }
        for (int c = 0; c < n; c++) {
            int piv = c;
            for (int r = c + 1; r < n; r++) {
                if (Math.abs(m[r][c]) > Math.abs(m[piv][c])) {
                    piv = r;
                }
            }
            double[] t = m[c];
            m[c] = m[piv];
            m[piv] = t;
            if (Math.abs(m[c][c]) < 1e-300) {
                return null;
            }
            for (int r = 0; r < n; r++) {
                if (r != c) {
                    double f = m[r][c] / m[c][c];
                    for (int k = c; k <= n; k++) {
                        m[r][k] -= f * m[c][k];
                    }
                }
            }
        }
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = m[i][n] / m[i][i];
        }
        return x;
    }

    /**
     * Four parameters (dn, de, rotation degrees, scale, 0, 0) from point pairs src[i] = (n, e) ->
     * dst[i] = (n, e); null with fewer than two pairs.
     */
    public static double[] solveFour(double[][] src, double[][] dst) {
        if (src.length < 2) {
            return null;
        }
        double[][] a = new double[src.length * 2][];
        double[] b = new double[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            a[2 * i] = new double[] {1, 0, src[i][0], -src[i][1]};
            b[2 * i] = dst[i][0];
            a[2 * i + 1] = new double[] {0, 1, src[i][1], src[i][0]};
            b[2 * i + 1] = dst[i][1];
        }
        double[] x = leastSquares(a, b);
        if (x == null) {
            return null;
        }
        double k = Math.hypot(x[2], x[3]);
        return new double[] {x[0], x[1], Math.toDegrees(Math.atan2(x[3], x[2])), k, 0, 0};
    }

    /**
     * Seven parameters (dx, dy, dz, rx, ry, rz arc seconds, ppm) of the small-angle model from
     * geocentric pairs src -> dst; null with fewer than three pairs.
     */
    public static double[] solveSeven(double[][] src, double[][] dst) {
        if (src.length < 3) {
            return null;
        }
        double[][] a = new double[src.length * 3][];
        double[] b = new double[src.length * 3];
        for (int i = 0; i < src.length; i++) {
            double x = src[i][0];
            double y = src[i][1];
            double z = src[i][2];
            // unknowns: dx dy dz, rx ry rz (radians), m
            a[3 * i] = new double[] {1, 0, 0, 0, -z, y, x};
            b[3 * i] = dst[i][0] - x;
            a[3 * i + 1] = new double[] {0, 1, 0, z, 0, -x, y};
            b[3 * i + 1] = dst[i][1] - y;
            a[3 * i + 2] = new double[] {0, 0, 1, -y, x, 0, z};
            b[3 * i + 2] = dst[i][2] - z;
        }
        double[] v = leastSquares(a, b);
        if (v == null) {
            return null;
        }
        double sec = Math.toDegrees(1) * 3600;
        return new double[] {v[0], v[1], v[2], v[3] * sec, v[4] * sec, v[5] * sec, v[6] * 1e6};
    }

    /**
     * Height-anomaly surface a0..a5 around the centroid (n0, e0) from points (n, e, anomaly): one
     * point gives a constant, three a plane, six or more the quadratic surface (at most maxTerms terms).
     */
    public static double[] solveFit(double[][] pts, int maxTerms) {
        if (pts.length == 0) {
            return null;
        }
        double n0 = 0;
        double e0 = 0;
        for (double[] p : pts) {
            n0 += p[0] / pts.length;
            e0 += p[1] / pts.length;
        }
        int terms = Math.min(maxTerms, pts.length >= 6 ? 6 : pts.length >= 3 ? 3 : 1);
        double[][] a = new double[pts.length][];
        double[] b = new double[pts.length];
        for (int i = 0; i < pts.length; i++) {
            double dn = pts[i][0] - n0;
            double de = pts[i][1] - e0;
            double[] row = {1, dn, de, dn * dn, de * de, dn * de};
            a[i] = java.util.Arrays.copyOf(row, terms);
            b[i] = pts[i][2];
        }
        double[] x = leastSquares(a, b);
        if (x == null) {
            return null;
        }
        double[] f = new double[8];
        System.arraycopy(x, 0, f, 0, terms);
        f[6] = n0;
        f[7] = e0;
        return f;
    }
}

package com.garnovex.road.engine;

import com.garnovex.jnistandin.NativeHeap;
import com.garnovex.road.HeadHole;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.RoadMoudleName;
import com.garnovex.road.TestPoint;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelParam;
import com.garnovex.road.TunnelResult;
import com.garnovex.road.VectorTunnelElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the tunnel part of the native road library (southroadlib, not shipped) for the
 * members the tunnel screens reach: outline types holding modules (a remark and a list of outline
 * elements), the element structs, a measured point turned into section coordinates (offset from
 * the tunnel axis, height above the design grade) and its over/under-break against a module's
 * outline, and the tunnel parameters the outline drawing keeps. com.garnovex.road.southRoadLibJNI
 * calls these. An outline element starts at its begin point and runs to the next element's begin
 * point: a straight line when its radius is 0, else an arc about its circle centre (the shorter
 * arc; a full circle when it is the only element).
 * Over-break is positive outside the outline, under-break negative. Blast holes lie on the outline:
 * its design points and points at an interval along it.
 */
@SuppressWarnings("unused")
public final class TunnelEngineJni {

    /** One outline module: its remark and its elements {xBegin, yBegin, xCentre, yCentre, radius}. */
    static final class Module {
        String remark = "";
        final List<double[]> elems = new ArrayList<>();
    }

    /** The outline types of one road handle (0 excavation, 1 primary support, 2 lining ...). */
    static final class Outlines {
        final List<List<Module>> types = new ArrayList<>();

        List<Module> type(int t) {
            while (types.size() <= t) {
                types.add(new ArrayList<Module>());
            }
            return types.get(t);
        }

        Module module(int t, int m) {
            if (t < 0 || m < 0) {
                return null;
            }
            List<Module> l = type(t);
            return m < l.size() ? l.get(m) : null;
        }
    }

    private static final Map<Long, Outlines> OUTLINES = new ConcurrentHashMap<>();

    private TunnelEngineJni() {
    }

    private static Outlines outlines(long h) {
        Outlines o = OUTLINES.get(h);
        if (o == null) {
            o = new Outlines();
            OUTLINES.put(h, o);
        }
        return o;
    }

    // region road file

    /** The outlines of a road as lines of its road file: "TO type remark" per module, then "TE" per element. */
    static List<String> fileLines(long h) {
        List<String> out = new ArrayList<>();
        Outlines x = outlines(h);
        synchronized (x) {
            for (int t = 0; t < x.types.size(); t++) {
                out.add("TT\t" + t);
                for (Module m : x.types.get(t)) {
                    out.add("TO\t" + t + "\t" + m.remark.replace('\t', ' ').replace('\n', ' '));
                    for (double[] e : m.elems) {
                        out.add("TE\t" + t + "\t" + Double.toString(e[0]) + "\t" + Double.toString(e[1]) + "\t" + Double.toString(e[2])
                                + "\t" + Double.toString(e[3]) + "\t" + Double.toString(e[4]));
                    }
                }
            }
        }
        return out;
    }

    /** Replaces the outlines of a road with those of its road file's lines. */
    static void readFileLines(long h, List<String> lines) {
        Outlines x = outlines(h);
        synchronized (x) {
            x.types.clear();
            Module m = null;
            for (String l : lines) {
                String[] f = l.split("\t", -1);
                if (f[0].equals("TT")) {
                    x.type(Integer.parseInt(f[1]));
                } else if (f[0].equals("TO")) {
                    m = new Module();
                    m.remark = f.length > 2 ? f[2] : "";
                    x.type(Integer.parseInt(f[1])).add(m);
                } else if (f[0].equals("TE") && m != null) {
                    m.elems.add(new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]),
                            Double.parseDouble(f[5]), Double.parseDouble(f[6])});
                }
            }
        }
    }

    // region outline types and modules

    public static boolean AddOutLine(long h, RoadHandle o, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            if (index < 0) {
                return false;
            }
            x.type(index);
            return true;
        }
    }

    public static boolean DelOutLine(long h, RoadHandle o, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            if (index < 0 || index >= x.types.size()) {
                return false;
            }
            x.types.get(index).clear();
            return true;
        }
    }

    public static int GetOutLineCount(long h, RoadHandle o) {
        Outlines x = outlines(h);
        synchronized (x) {
            return x.types.size();
        }
    }

    public static int GetOutLineMoudleCount(long h, RoadHandle o, int type) {
        Outlines x = outlines(h);
        synchronized (x) {
            return type < 0 ? 0 : x.type(type).size();
        }
    }

    public static boolean AddOutLineMoudle(long h, RoadHandle o, int type, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            if (type < 0) {
                return false;
            }
            List<Module> l = x.type(type);
            if (index < 0 || index > l.size()) {
                l.add(new Module());
            } else {
                l.add(index, new Module());
            }
            return true;
        }
    }

    public static boolean DelOutLineMoudle(long h, RoadHandle o, int type, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            if (x.module(type, index) == null) {
                return false;
            }
            x.type(type).remove(index);
            return true;
        }
    }

    public static boolean SetOutLineRemark(long h, RoadHandle o, int type, int index, String remark) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, index);
            if (m == null) {
                return false;
            }
            m.remark = remark == null ? "" : remark;
            return true;
        }
    }

    public static boolean GetOutLineRemark(long h, RoadHandle o, int type, int index, long p, RoadMoudleName po) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, index);
            if (m == null) {
                return false;
            }
            NativeHeap.set(p, "name", m.remark);
            return true;
        }
    }

    // endregion

    // region elements

    public static boolean AddTunnelElement(long h, RoadHandle o, int type, int module, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, module);
            if (m == null) {
                return false;
            }
            double[] e = {0, 0, 0, 0, 0};
            if (index < 0 || index > m.elems.size()) {
                m.elems.add(e);
            } else {
                m.elems.add(index, e);
            }
            return true;
        }
    }

    public static boolean DelTunnelElement(long h, RoadHandle o, int type, int module, int index) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, module);
            if (m == null || index < 0 || index >= m.elems.size()) {
                return false;
            }
            m.elems.remove(index);
            return true;
        }
    }

    public static int GetTunnelElementCount(long h, RoadHandle o, int type, int module) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, module);
            return m == null ? 0 : m.elems.size();
        }
    }

    public static boolean SetTunnelElement(long h, RoadHandle o, int type, int module, int index, long p, TunnelElement po) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, module);
            if (m == null || index < 0 || index >= m.elems.size()) {
                return false;
            }
            m.elems.set(index, new double[]{
                    NativeHeap.getDouble(p, "xBeginPoint"), NativeHeap.getDouble(p, "yBeginPoint"),
                    NativeHeap.getDouble(p, "xCircleCenter"), NativeHeap.getDouble(p, "yCircleCenter"),
                    NativeHeap.getDouble(p, "radius")});
            return true;
        }
    }

    public static boolean GetTunnelElement(long h, RoadHandle o, int type, int module, int index, long p, TunnelElement po) {
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(type, module);
            if (m == null || index < 0 || index >= m.elems.size()) {
                return false;
            }
            putElement(p, m.elems.get(index));
            return true;
        }
    }

    /**
     * The direction (degrees, clockwise from the section's x axis) in which the outline goes on at
     * an element's begin point, coming there from (x, y): along the element's arc about its centre
     * (the shorter way from (x, y)), or straight on when its radius is 0.
     */
    public static boolean GetTunnelAzimuth(long h, RoadHandle o, double x, double y, long p, TunnelElement po, double[] azimuth) {
        double px = NativeHeap.getDouble(p, "xBeginPoint"), py = NativeHeap.getDouble(p, "yBeginPoint");
        double cx = NativeHeap.getDouble(p, "xCircleCenter"), cy = NativeHeap.getDouble(p, "yCircleCenter");
        double dx = px - x, dy = py - y;
        if (NativeHeap.getDouble(p, "radius") != 0) {
            double turn = (x - cx) * (py - cy) - (y - cy) * (px - cx);
            dx = turn >= 0 ? -(py - cy) : py - cy;
            dy = turn >= 0 ? px - cx : -(px - cx);
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        double a = Math.toDegrees(Math.atan2(-dy, dx));
        azimuth[0] = a < 0 ? a + 360 : a;
        return true;
    }

    private static void putElement(long p, double[] e) {
        NativeHeap.set(p, "xBeginPoint", e[0]);
        NativeHeap.set(p, "yBeginPoint", e[1]);
        NativeHeap.set(p, "xCircleCenter", e[2]);
        NativeHeap.set(p, "yCircleCenter", e[3]);
        NativeHeap.set(p, "radius", e[4]);
    }

    /** Splits a module's elements by side of the tunnel axis: begin x below 0 left, else right. */
    public static boolean CheckLineCoord(long h, RoadHandle o, int type, int module, long left, VectorTunnelElement leftO,
                                         long right, VectorTunnelElement rightO) {
        Outlines x = outlines(h);
        List<double[]> elems;
        synchronized (x) {
            Module m = x.module(type, module);
            if (m == null) {
                return false;
            }
            elems = new ArrayList<>(m.elems);
        }
        for (double[] e : elems) {
            long s = NativeHeap.newStruct("TunnelElement");
            putElement(s, e);
            NativeHeap.addStruct(e[0] < 0 ? left : right, s);
            NativeHeap.delete(s);
        }
        return true;
    }

    // endregion

    // region measured point and over/under-break

    /**
     * Section coordinates of a measured point: x = offset from the road line (the given offset, or
     * the road's own when 0 and a road is designed) less the tunnel axis offset; y = height less
     * the design height at the point's mileage (the height itself when the road has no profile).
     */
    public static boolean GetTunnelTestPoint(long h, RoadHandle o, long c, TunnelCoordinate co, long p, TestPoint po) {
        double north = NativeHeap.getDouble(c, "north");
        double east = NativeHeap.getDouble(c, "east");
        double height = NativeHeap.getDouble(c, "height");
        double offset = NativeHeap.getDouble(c, "offset");
        double mileage = NativeHeap.getDouble(c, "mileage");
        double[] ml = new double[1];
        double[] of = new double[1];
        int[] ix = new int[1];
        if (RoadEngineJni.GetMileageAndOffset(h, o, north, east, ml, of, ix)) {
            if (mileage == 0) {
                mileage = ml[0];
            }
            if (offset == 0) {
                offset = of[0];
            }
        }
        double[] z = new double[1];
        double design = RoadEngineJni.GetHeight(h, o, mileage, 0, 0, z, 1) && !Double.isNaN(z[0]) ? z[0] : 0;
        NativeHeap.set(p, "xMeasurePoint", offset - NativeHeap.getDouble(c, "tunnelOffset"));
        NativeHeap.set(p, "yMeasurePoint", height - design);
        NativeHeap.set(p, "offset", offset);
        NativeHeap.set(p, "outLineType", NativeHeap.getInt(c, "outLineType"));
        NativeHeap.set(p, "moudleNum", NativeHeap.getInt(c, "moudleIndex"));
        return true;
    }

    public static boolean GetTunnelOutLineResult(long h, RoadHandle o, long p, TestPoint po, int module, long r, TunnelResult ro) {
        Outlines x = outlines(h);
        List<double[]> elems;
        synchronized (x) {
            Module m = x.module(NativeHeap.getInt(p, "outLineType"), module);
            if (m == null || m.elems.isEmpty()) {
                return false;
            }
            elems = new ArrayList<>(m.elems);
        }
        double[] res = overBreak(elems, NativeHeap.getDouble(p, "xMeasurePoint"), NativeHeap.getDouble(p, "yMeasurePoint"));
        if (res == null) {
            return false;
        }
        NativeHeap.set(r, "rLen", res[0]);
        NativeHeap.set(r, "hLen", res[1]);
        NativeHeap.set(r, "vLen", res[2]);
        NativeHeap.set(r, "nr", (int) res[3]);
        NativeHeap.set(r, "nh", (int) res[4]);
        NativeHeap.set(r, "nv", (int) res[5]);
        NativeHeap.set(r, "tunnelX", NativeHeap.getDouble(p, "xMeasurePoint"));
        NativeHeap.set(r, "tunnelY", NativeHeap.getDouble(p, "yMeasurePoint"));
        NativeHeap.set(r, "Height", NativeHeap.getDouble(p, "yMeasurePoint"));
        NativeHeap.set(r, "dHeight", res[6]);
        return true;
    }

    public static boolean GetTunnelTestPointOutLineResult(long h, RoadHandle o, long c, TunnelCoordinate co, long r, TunnelResult ro) {
        long p = NativeHeap.newStruct("TestPoint");
        try {
            return GetTunnelTestPoint(h, o, c, co, p, null)
                    && GetTunnelOutLineResult(h, o, p, null, NativeHeap.getInt(c, "moudleIndex"), r, ro);
        } finally {
            NativeHeap.delete(p);
        }
    }

    /**
     * {radial, horizontal, vertical, element of each (3), height of the outline above or below the
     * point (vertical intersection y)}, each length signed: positive outside the outline.
     */
    static double[] overBreak(List<double[]> elems, double px, double py) {
        int n = elems.size();
        // inside reference: the mean of the begin points (and the arc centres)
        double cx = 0;
        double cy = 0;
        for (double[] e : elems) {
            cx += e[0];
            cy += e[1];
        }
        cx /= n;
        cy /= n;
        double best = Double.MAX_VALUE;
        double radial = 0;
        int nr = -1;
        for (int i = 0; i < n; i++) {
            double[] e = elems.get(i);
            double[] end = elems.get((i + 1) % n);
            double d;
            double s;
            if (e[4] == 0 || Double.isNaN(e[4])) {
                // straight: nearest point on the segment, sign by the side away from the inside
                double dx = end[0] - e[0];
                double dy = end[1] - e[1];
                double l2 = dx * dx + dy * dy;
                double t = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - e[0]) * dx + (py - e[1]) * dy) / l2));
                double fx = e[0] + t * dx;
                double fy = e[1] + t * dy;
                d = Math.hypot(px - fx, py - fy);
                double side = (px - fx) * (fx - cx) + (py - fy) * (fy - cy);
                s = side >= 0 ? d : -d;
            } else {
                double r = Math.abs(e[4]);
                double dist = Math.hypot(px - e[2], py - e[3]);
                if (n == 1 || onArc(e, end, px, py)) {
                    s = dist - r;
                    d = Math.abs(s);
                } else {
                    double d1 = Math.hypot(px - e[0], py - e[1]);
                    double d2 = Math.hypot(px - end[0], py - end[1]);
                    d = Math.min(d1, d2);
                    s = dist >= r ? d : -d;
                }
            }
            if (d < best) {
                best = d;
                radial = s;
                nr = i;
            }
        }
        // horizontal and vertical: the outline crossing on the point's side of the inside reference
        double hLen = 0;
        double vLen = 0;
        int nh = -1;
        int nv = -1;
        double vY = Double.NaN;
        double bh = Double.MAX_VALUE;
        double bv = Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            double[] e = elems.get(i);
            double[] end = elems.get((i + 1) % n);
            for (double xi : crossings(e, end, n, py, true)) {
                if ((xi - cx) * (px - cx) < 0) {
                    continue;
                }
                double dd = Math.abs(px - xi);
                if (dd < bh) {
                    bh = dd;
                    hLen = Math.abs(px - cx) - Math.abs(xi - cx);
                    nh = i;
                }
            }
            for (double yi : crossings(e, end, n, px, false)) {
                if ((yi - cy) * (py - cy) < 0) {
                    continue;
                }
                double dd = Math.abs(py - yi);
                if (dd < bv) {
                    bv = dd;
                    vLen = Math.abs(py - cy) - Math.abs(yi - cy);
                    nv = i;
                    vY = yi;
                }
            }
        }
        return new double[]{radial, hLen, vLen, nr, nh, nv, Double.isNaN(vY) ? 0 : vY - py};
    }

    /**
     * Blast-hole points on a module's outline (section x, y): its design points (the elements'
     * begin points, type 0), points every "interval" metres along the outline from its first begin
     * point (type 1), or both in their order along the outline (type 2).
     */
    static List<double[]> holes(long h, int outline, int module, int type, double interval) {
        List<double[]> elems;
        Outlines x = outlines(h);
        synchronized (x) {
            Module m = x.module(outline, module);
            if (m == null || m.elems.isEmpty()) {
                return new ArrayList<>();
            }
            elems = new ArrayList<>(m.elems);
        }
        List<double[]> out = new ArrayList<>();
        int n = elems.size();
        double along = 0, next = 0;
        for (int i = 0; i < n; i++) {
            double[] b = elems.get(i), e = elems.get((i + 1) % n);
            double radius = b[4], sweep = 0, a0 = 0, len;
            if (radius == 0) {
                len = Math.hypot(e[0] - b[0], e[1] - b[1]);
            } else {
                a0 = Math.atan2(b[1] - b[3], b[0] - b[2]);
                sweep = norm(Math.atan2(e[1] - b[3], e[0] - b[2]) - a0);
                if (n == 1) {
                    sweep = 2 * Math.PI;
                } else if (sweep > Math.PI) {
                    sweep -= 2 * Math.PI; // the shorter arc runs the other way
                }
                len = Math.abs(sweep) * radius;
            }
            if (type != 1) {
                out.add(new double[]{b[0], b[1]});
            }
            while (type != 0 && interval > 0 && next < along + len - 1e-9) {
                double t = (next - along) / len;
                if (t > 1e-9 || type == 1) {
                    out.add(radius == 0 ? new double[]{b[0] + t * (e[0] - b[0]), b[1] + t * (e[1] - b[1])}
                            : new double[]{b[2] + radius * Math.cos(a0 + t * sweep), b[3] + radius * Math.sin(a0 + t * sweep)});
                }
                next += interval;
            }
            along += len;
        }
        return out;
    }

    public static int GetHeadHoleCoordsCount(long h, RoadHandle o, int outline, int module, int type, double interval) {
        return holes(h, outline, module, type, interval).size();
    }

    public static boolean GetHeadHoleCoords(long h, RoadHandle o, int outline, int module, int index, int type, double interval, long p, HeadHole po) {
        List<double[]> l = holes(h, outline, module, type, interval);
        if (index < 0 || index >= l.size()) {
            return false;
        }
        NativeHeap.set(p, "length", l.get(index)[0]);
        NativeHeap.set(p, "height", l.get(index)[1]);
        return true;
    }

  public static long new_HeadHole() {
    return NativeHeap.newStruct("HeadHole");
  }

  public static void HeadHole_height_set(long jarg1, HeadHole jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double HeadHole_height_get(long jarg1, HeadHole jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void HeadHole_length_set(long jarg1, HeadHole jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "length", jarg2);
  }

  public static double HeadHole_length_get(long jarg1, HeadHole jarg1_) {
    return NativeHeap.getDouble(jarg1, "length");
  }

  public static void delete_HeadHole(long jarg1) {
    NativeHeap.delete(jarg1);
  }

    /** Whether the direction from the centre to (x, y) lies within the shorter arc from b to e. */
    private static boolean onArc(double[] b, double[] e, double x, double y) {
        double a0 = Math.atan2(b[1] - b[3], b[0] - b[2]);
        double a1 = Math.atan2(e[1] - b[3], e[0] - b[2]);
        double a = Math.atan2(y - b[3], x - b[2]);
        double sweep = norm(a1 - a0);
        double at = norm(a - a0);
        if (sweep > Math.PI) {
            // the shorter arc runs the other way
            sweep = 2 * Math.PI - sweep;
            at = norm(a0 - a);
        }
        return at <= sweep;
    }

    private static double norm(double a) {
        double t = a % (2 * Math.PI);
        return t < 0 ? t + 2 * Math.PI : t;
    }

    /**
     * Crossings of the element with the line y = v (horizontal true: x values) or x = v (y values).
     */
    private static List<Double> crossings(double[] b, double[] e, int n, double v, boolean horizontal) {
        List<Double> out = new ArrayList<>();
        int u = horizontal ? 1 : 0;
        int w = horizontal ? 0 : 1;
        if (b[4] == 0 || Double.isNaN(b[4])) {
            double d = e[u] - b[u];
            if (d == 0) {
                return out;
            }
            double t = (v - b[u]) / d;
            if (t >= 0 && t <= 1) {
                out.add(b[w] + t * (e[w] - b[w]));
            }
            return out;
        }
        double r = Math.abs(b[4]);
        double cu = b[2 + u];
        double cw = b[2 + w];
        double k = r * r - (v - cu) * (v - cu);
        if (k < 0) {
            return out;
        }
        double q = Math.sqrt(k);
        for (double s : new double[]{cw + q, cw - q}) {
            double x = horizontal ? s : v;
            double y = horizontal ? v : s;
            if (n == 1 || onArc(b, e, x, y)) {
                out.add(s);
            }
        }
        return out;
    }

    // endregion

    // region structs (fields kept in NativeHeap under their names)

  public static long new_VectorTunnelElement__SWIG_0() {
    return NativeHeap.newVector();
  }

  public static long new_VectorTunnelElement__SWIG_1(long jarg1, VectorTunnelElement jarg1_) {
    return NativeHeap.copy(jarg1);
  }

  public static long new_VectorTunnelElement__SWIG_2(int jarg1, long jarg2, TunnelElement jarg2_) {
    return NativeHeap.newStructVector(jarg1, jarg2);
  }

  public static long VectorTunnelElement_capacity(long jarg1, VectorTunnelElement jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorTunnelElement_reserve(long jarg1, VectorTunnelElement jarg1_, long jarg2) {
    
  }

  public static boolean VectorTunnelElement_isEmpty(long jarg1, VectorTunnelElement jarg1_) {
    return NativeHeap.isEmpty(jarg1);
  }

  public static void VectorTunnelElement_clear(long jarg1, VectorTunnelElement jarg1_) {
    NativeHeap.clear(jarg1);
  }

  public static void VectorTunnelElement_doAdd__SWIG_0(long jarg1, VectorTunnelElement jarg1_, long jarg2, TunnelElement jarg2_) {
    NativeHeap.addStruct(jarg1, jarg2);
  }

  public static void VectorTunnelElement_doAdd__SWIG_1(long jarg1, VectorTunnelElement jarg1_, int jarg2, long jarg3, TunnelElement jarg3_) {
    NativeHeap.addStruct(jarg1, jarg2, jarg3);
  }

  public static long VectorTunnelElement_doGet(long jarg1, VectorTunnelElement jarg1_, int jarg2) {
    return NativeHeap.structAt(jarg1, jarg2);
  }

  public static long VectorTunnelElement_doSet(long jarg1, VectorTunnelElement jarg1_, int jarg2, long jarg3, TunnelElement jarg3_) {
    return NativeHeap.setStructAt(jarg1, jarg2, jarg3);
  }

  public static long VectorTunnelElement_doRemove(long jarg1, VectorTunnelElement jarg1_, int jarg2) {
    return NativeHeap.removeStructAt(jarg1, jarg2);
  }

  public static int VectorTunnelElement_doSize(long jarg1, VectorTunnelElement jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorTunnelElement_doRemoveRange(long jarg1, VectorTunnelElement jarg1_, int jarg2, int jarg3) {
    NativeHeap.removeRange(jarg1, jarg2, jarg3);
  }

  public static void delete_VectorTunnelElement(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_TestPoint() {
    return NativeHeap.newStruct("TestPoint");
  }

  public static void TestPoint_xMeasurePoint_set(long jarg1, TestPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xMeasurePoint", jarg2);
  }

  public static double TestPoint_xMeasurePoint_get(long jarg1, TestPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "xMeasurePoint");
  }

  public static void TestPoint_yMeasurePoint_set(long jarg1, TestPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yMeasurePoint", jarg2);
  }

  public static double TestPoint_yMeasurePoint_get(long jarg1, TestPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "yMeasurePoint");
  }

  public static void TestPoint_offset_set(long jarg1, TestPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "offset", jarg2);
  }

  public static double TestPoint_offset_get(long jarg1, TestPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "offset");
  }

  public static void TestPoint_outLineType_set(long jarg1, TestPoint jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "outLineType", jarg2);
  }

  public static int TestPoint_outLineType_get(long jarg1, TestPoint jarg1_) {
    return NativeHeap.getInt(jarg1, "outLineType");
  }

  public static void TestPoint_moudleNum_set(long jarg1, TestPoint jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "moudleNum", jarg2);
  }

  public static int TestPoint_moudleNum_get(long jarg1, TestPoint jarg1_) {
    return NativeHeap.getInt(jarg1, "moudleNum");
  }

  public static void delete_TestPoint(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_RoadMoudleName() {
    return NativeHeap.newStruct("RoadMoudleName");
  }

  public static void RoadMoudleName_name_set(long jarg1, RoadMoudleName jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String RoadMoudleName_name_get(long jarg1, RoadMoudleName jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void delete_RoadMoudleName(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_TunnelCoordinate() {
    return NativeHeap.newStruct("TunnelCoordinate");
  }

  public static void TunnelCoordinate_mileage_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double TunnelCoordinate_mileage_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void TunnelCoordinate_offset_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "offset", jarg2);
  }

  public static double TunnelCoordinate_offset_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "offset");
  }

  public static void TunnelCoordinate_outLineType_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "outLineType", jarg2);
  }

  public static int TunnelCoordinate_outLineType_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getInt(jarg1, "outLineType");
  }

  public static void TunnelCoordinate_east_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double TunnelCoordinate_east_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void TunnelCoordinate_north_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double TunnelCoordinate_north_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void TunnelCoordinate_height_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double TunnelCoordinate_height_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void TunnelCoordinate_tunnelOffset_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "tunnelOffset", jarg2);
  }

  public static double TunnelCoordinate_tunnelOffset_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "tunnelOffset");
  }

  public static void TunnelCoordinate_moudleIndex_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "moudleIndex", jarg2);
  }

  public static int TunnelCoordinate_moudleIndex_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getInt(jarg1, "moudleIndex");
  }

  public static void TunnelCoordinate_index_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int TunnelCoordinate_index_get(long jarg1, TunnelCoordinate jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void delete_TunnelCoordinate(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_TunnelElement() {
    return NativeHeap.newStruct("TunnelElement");
  }

  public static void TunnelElement_xCircleCenter_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xCircleCenter", jarg2);
  }

  public static double TunnelElement_xCircleCenter_get(long jarg1, TunnelElement jarg1_) {
    return NativeHeap.getDouble(jarg1, "xCircleCenter");
  }

  public static void TunnelElement_yCircleCenter_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yCircleCenter", jarg2);
  }

  public static double TunnelElement_yCircleCenter_get(long jarg1, TunnelElement jarg1_) {
    return NativeHeap.getDouble(jarg1, "yCircleCenter");
  }

  public static void TunnelElement_xBeginPoint_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xBeginPoint", jarg2);
  }

  public static double TunnelElement_xBeginPoint_get(long jarg1, TunnelElement jarg1_) {
    return NativeHeap.getDouble(jarg1, "xBeginPoint");
  }

  public static void TunnelElement_yBeginPoint_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yBeginPoint", jarg2);
  }

  public static double TunnelElement_yBeginPoint_get(long jarg1, TunnelElement jarg1_) {
    return NativeHeap.getDouble(jarg1, "yBeginPoint");
  }

  public static void TunnelElement_radius_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }

  public static double TunnelElement_radius_get(long jarg1, TunnelElement jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void delete_TunnelElement(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_TunnelResult() {
    return NativeHeap.newStruct("TunnelResult");
  }

  public static void TunnelResult_tunnelX_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "tunnelX", jarg2);
  }

  public static double TunnelResult_tunnelX_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "tunnelX");
  }

  public static void TunnelResult_tunnelY_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "tunnelY", jarg2);
  }

  public static double TunnelResult_tunnelY_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "tunnelY");
  }

  public static void TunnelResult_Height_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Height", jarg2);
  }

  public static double TunnelResult_Height_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "Height");
  }

  public static void TunnelResult_dHeight_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dHeight", jarg2);
  }

  public static double TunnelResult_dHeight_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "dHeight");
  }

  public static void TunnelResult_rLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "rLen", jarg2);
  }

  public static double TunnelResult_rLen_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "rLen");
  }

  public static void TunnelResult_hLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "hLen", jarg2);
  }

  public static double TunnelResult_hLen_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "hLen");
  }

  public static void TunnelResult_vLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "vLen", jarg2);
  }

  public static double TunnelResult_vLen_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "vLen");
  }

  public static void TunnelResult_nh_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "nh", jarg2);
  }

  public static int TunnelResult_nh_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getInt(jarg1, "nh");
  }

  public static void TunnelResult_nv_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "nv", jarg2);
  }

  public static int TunnelResult_nv_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getInt(jarg1, "nv");
  }

  public static void TunnelResult_nr_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "nr", jarg2);
  }

  public static int TunnelResult_nr_get(long jarg1, TunnelResult jarg1_) {
    return NativeHeap.getInt(jarg1, "nr");
  }

  public static void delete_TunnelResult(long jarg1) {
    NativeHeap.delete(jarg1);
  }
  // endregion

    // region tunnel parameters (the outline drawing's arcs), kept per road handle as struct copies

    private static final Map<Long, List<Long>> PARAMS = new ConcurrentHashMap<>();

    private static List<Long> params(long h) {
        return PARAMS.computeIfAbsent(h, k -> new ArrayList<Long>());
    }

    public static boolean AddTunnelParam(long h, RoadHandle o, int index, long p, TunnelParam po) {
        List<Long> l = params(h);
        synchronized (l) {
            long c = NativeHeap.copy(p);
            if (index < 0 || index > l.size()) {
                l.add(c);
            } else {
                l.add(index, c);
            }
            return true;
        }
    }

    public static boolean DelTunnelParam(long h, RoadHandle o, int index) {
        List<Long> l = params(h);
        synchronized (l) {
            if (index < 0 || index >= l.size()) {
                return false;
            }
            NativeHeap.delete(l.remove(index));
            return true;
        }
    }

    public static int GetTunnelParamCount(long h, RoadHandle o) {
        return params(h).size();
    }

    /**
     * An outline element from its main points, as the main-point screen gives them: the tunnel
     * parameter at "index" (type, len, height, radius, circleAngle, direction), the begin point
     * (x, y) and the direction the outline heads in there (degrees clockwise from the section's x
     * axis, as GetTunnelAzimuth gives it). Type 0: the element ends "len" across and "height" up
     * from its begin point, an arc of the radius through both points turning clockwise when
     * "direction" is true, else anticlockwise (a straight line when the radius is 0); when the two
     * points lie more than a diameter apart no such arc exists and the centre is left at the middle
     * of the chord, the end point then lying off the circle. Type 1: it goes on from the begin
     * point in the given direction as an arc of the radius through "circleAngle" degrees, turning
     * clockwise or anticlockwise. The result holds the begin point, the centre (the begin point for
     * a straight line), the end point (xPoints, yPoints), the radius and the directions at the
     * begin and at the end (azimuth, azimuth1). The last two values are not used.
     */
    public static boolean GetTunnelTransformResult(long h, RoadHandle o, int index, long p, TunnelParam po, double x, double y,
                                                   double azimuth, double unused1, double unused2) {
        long in = NativeHeap.newStruct("TunnelParam");
        try {
            if (!GetTunnelParam(h, o, index, in, null)) {
                return false;
            }
            int type = NativeHeap.getInt(in, "type");
            boolean clockwise = NativeHeap.getBoolean(in, "direction");
            double r = Math.abs(NativeHeap.getDouble(in, "radius"));
            double cx, cy, ex, ey, a0, a1;
            if (type == 1) {
                double a = Math.toRadians(azimuth);
                double turn = Math.toRadians(NativeHeap.getDouble(in, "circleAngle"));
                if (r == 0) {
                    return false;
                }
                // the centre lies square to the heading, on the side the arc turns to
                double side = clockwise ? 1 : -1;
                cx = x - side * r * Math.sin(a);
                cy = y - side * r * Math.cos(a);
                double phi = -side * turn;
                double u = x - cx, v = y - cy;
                ex = cx + u * Math.cos(phi) - v * Math.sin(phi);
                ey = cy + u * Math.sin(phi) + v * Math.cos(phi);
                a0 = azimuth;
                a1 = azimuth + side * Math.toDegrees(turn);
            } else {
                ex = x + NativeHeap.getDouble(in, "len");
                ey = y + NativeHeap.getDouble(in, "height");
                double c = Math.hypot(ex - x, ey - y);
                if (c == 0) {
                    return false;
                }
                if (r == 0) {
                    cx = x;
                    cy = y;
                    a0 = a1 = Math.toDegrees(Math.atan2(-(ey - y), ex - x));
                } else {
                    double ux = (ex - x) / c, uy = (ey - y) / c;
                    double off = r * r - c * c / 4 > 0 ? Math.sqrt(r * r - c * c / 4) : 0;
                    // clockwise: the centre lies right of the chord (y up), so the shorter arc turns right
                    double side = clockwise ? 1 : -1;
                    cx = (x + ex) / 2 + side * off * uy;
                    cy = (y + ey) / 2 - side * off * ux;
                    a0 = tangent(cx, cy, x, y, clockwise);
                    a1 = tangent(cx, cy, ex, ey, clockwise);
                }
            }
            NativeHeap.assign(p, in);
            NativeHeap.set(p, "xBegin", x);
            NativeHeap.set(p, "yBegin", y);
            NativeHeap.set(p, "xCircle", cx);
            NativeHeap.set(p, "yCircle", cy);
            NativeHeap.set(p, "xPoints", ex);
            NativeHeap.set(p, "yPoints", ey);
            NativeHeap.set(p, "radius", r);
            NativeHeap.set(p, "azimuth", (a0 % 360 + 360) % 360);
            NativeHeap.set(p, "azimuth1", (a1 % 360 + 360) % 360);
            return true;
        } finally {
            NativeHeap.delete(in);
        }
    }

    /** The direction (degrees clockwise from the x axis) of an arc about (cx, cy) at (px, py). */
    private static double tangent(double cx, double cy, double px, double py, boolean clockwise) {
        double vx = px - cx, vy = py - cy;
        double dx = clockwise ? vy : -vy;
        double dy = clockwise ? -vx : vx;
        return Math.toDegrees(Math.atan2(-dy, dx));
    }

    public static boolean GetTunnelParam(long h, RoadHandle o, int index, long p, TunnelParam po) {
        List<Long> l = params(h);
        synchronized (l) {
            if (index < 0 || index >= l.size()) {
                return false;
            }
            NativeHeap.assign(p, l.get(index));
            return true;
        }
    }

    // endregion

  public static long new_TunnelParam() {
    return NativeHeap.newStruct("TunnelParam");
  }
  public static void TunnelParam_xPoints_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xPoints", jarg2);
  }
  public static double TunnelParam_xPoints_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "xPoints");
  }
  public static void TunnelParam_yPoints_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yPoints", jarg2);
  }
  public static double TunnelParam_yPoints_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "yPoints");
  }
  public static void TunnelParam_height_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }
  public static double TunnelParam_height_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }
  public static void TunnelParam_direction_set(long jarg1, TunnelParam jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "direction", jarg2);
  }
  public static boolean TunnelParam_direction_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getBoolean(jarg1, "direction");
  }
  public static void TunnelParam_azimuth_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth", jarg2);
  }
  public static double TunnelParam_azimuth_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth");
  }
  public static void TunnelParam_type_set(long jarg1, TunnelParam jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "type", jarg2);
  }
  public static int TunnelParam_type_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getInt(jarg1, "type");
  }
  public static void TunnelParam_len_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "len", jarg2);
  }
  public static double TunnelParam_len_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "len");
  }
  public static void TunnelParam_radius_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }
  public static double TunnelParam_radius_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }
  public static void TunnelParam_circleAngle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "circleAngle", jarg2);
  }
  public static double TunnelParam_circleAngle_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "circleAngle");
  }
  public static void TunnelParam_xBegin_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xBegin", jarg2);
  }
  public static double TunnelParam_xBegin_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "xBegin");
  }
  public static void TunnelParam_yBegin_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yBegin", jarg2);
  }
  public static double TunnelParam_yBegin_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "yBegin");
  }
  public static void TunnelParam_xCircle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xCircle", jarg2);
  }
  public static double TunnelParam_xCircle_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "xCircle");
  }
  public static void TunnelParam_yCircle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yCircle", jarg2);
  }
  public static double TunnelParam_yCircle_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "yCircle");
  }
  public static void TunnelParam_azimuth1_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth1", jarg2);
  }
  public static double TunnelParam_azimuth1_get(long jarg1, TunnelParam jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth1");
  }
  public static void delete_TunnelParam(long jarg1) {
    NativeHeap.delete(jarg1);
  }
}

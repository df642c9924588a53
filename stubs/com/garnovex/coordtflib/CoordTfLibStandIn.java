package com.garnovex.coordtflib;

import com.garnovex.jnistandin.CoordEngine;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native CoordTfLib library (libCoordTfLib.so, not shipped). CoordTfLibJNI hands
 * the natives the program reaches to this class: the structs (Param7, Param4, Param3, FitParam,
 * ProjValue, Ellipsoid), the parameter handles, projection handles made from proj strings or EPSG
 * codes (read through proj4j), and the transformation handle that converts B,L,H / X,Y,Z / x,y,h
 * between a source and a target system with the parameter sets given (CoordEngine does the
 * computing). A "pointer" is a key into the map below. Geoid and plane grid files are kept by
 * name only; they are not read.
 */
final class CoordTfLibStandIn {

    private CoordTfLibStandIn() {
    }

    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(0x10000);

    static long put(Object o) {
        long p = NEXT.getAndIncrement();
        HEAP.put(p, o);
        return p;
    }

    static Object get(long p) {
        return HEAP.get(p);
    }

    static void free(long p) {
        HEAP.remove(p);
    }

    // ------------------------------------------------------------------ structs

    /** A struct: named fields, numbers default to 0 and strings to "". */
    static final class Struct {
        final Map<String, Object> f = new HashMap<>();
    }

    static long newStruct() {
        return put(new Struct());
    }

    private static Struct struct(long p) {
        Object o = HEAP.get(p);
        if (!(o instanceof Struct)) {
            throw new IllegalStateException("no struct at " + p);
        }
        return (Struct) o;
    }

    static void set(long p, String key, Object value) {
        struct(p).f.put(key, value);
    }

    static double getD(long p, String key) {
        Object v = struct(p).f.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static int getI(long p, String key) {
        Object v = struct(p).f.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static String getS(long p, String key) {
        Object v = struct(p).f.get(key);
        return v == null ? "" : v.toString();
    }

    private static double[] values(long p, String... keys) {
        double[] r = new double[keys.length];
        for (int i = 0; i < keys.length; i++) {
            r[i] = getD(p, keys[i]);
        }
        return r;
    }

    // ------------------------------------------------------------------ parameter handles

    /** Param7Handle, Param4Handle, Param3Handle, HeightFitHandle: the values set last. */
    static final class Params {
        double[] values;
        boolean strict;
        double[] base;
    }

    static long newParams() {
        return put(new Params());
    }

    private static Params params(long p) {
        Object o = HEAP.get(p);
        return o instanceof Params ? (Params) o : null;
    }

    static int set7(long h, long param7) {
        params(h).values = values(param7, "dx", "dy", "dz", "rx", "ry", "rz", "k");
        return 0;
    }

    static int set4(long h, long param4) {
        double[] v = values(param4, "dx", "dy", "r", "k");
        Params ps = params(h);
        double[] base = ps.base == null ? new double[2] : ps.base;
        ps.values = new double[] {v[0], v[1], v[2], v[3], base[0], base[1]};
        return 0;
    }

    static int set3(long h, long param3) {
        params(h).values = values(param3, "dx", "dy", "dh");
        return 0;
    }

    static int setFit(long h, long fit) {
        params(h).values = values(fit, "a0", "a1", "a2", "a3", "a4", "a5", "dx", "dy");
        return 0;
    }

    static void setParam7Mode(long h, int mode) {
        params(h).strict = mode == Param7Mode.STRICTBURSA.swigValue();
    }

    static void setBasePoint3(long h, double x, double y, double z) {
        params(h).base = new double[] {x, y, z};
    }

    // ------------------------------------------------------------------ projection handles

    /** A parsed proj string ("+key=value ..."), or a definition found by EPSG code. */
    static final class Proj {
        final String def;
        final Map<String, String> p = new LinkedHashMap<>();
        long epsg;
        String name = "";

        Proj(String def) {
            this.def = def;
            for (String tok : def.trim().split("\\s+")) {
                if (tok.isEmpty()) {
                    continue;
                }
                String t = tok.startsWith("+") ? tok.substring(1) : tok;
                int eq = t.indexOf('=');
                if (eq < 0) {
                    p.put(t, "");
                } else {
                    p.put(t.substring(0, eq), t.substring(eq + 1));
                }
            }
            if (p.containsKey("title")) {
                name = p.get("title");
            }
        }

        String proj() {
            String v = p.get("proj");
            return v == null ? "" : v;
        }

        boolean geographic() {
            String v = proj();
            return v.equals("lonlat") || v.equals("longlat") || v.equals("latlon") || v.equals("latlong");
        }

        boolean geocentric() {
            return proj().equals("geocent");
        }

        /** a and reciprocal flattening (0 = sphere). */
        double[] ellipsoid() {
            org.locationtech.proj4j.datum.Ellipsoid e = null;
            if (p.containsKey("ellps")) {
                e = findEllipsoid(p.get("ellps"));
            } else if (p.containsKey("datum")) {
                String d = p.get("datum");
                e = d.equalsIgnoreCase("NAD27") ? findEllipsoid("clrk66")
                        : d.equalsIgnoreCase("potsdam") ? findEllipsoid("bessel")
                        : d.equalsIgnoreCase("OSGB36") ? findEllipsoid("airy")
                        : findEllipsoid(d.equalsIgnoreCase("NAD83") ? "GRS80" : "WGS84");
            }
            if (e != null) {
                double a = e.getA();
                double b = e.getB();
                return new double[] {a, a == b ? 0 : a / (a - b)};
            }
            double a = num("a", 6378137.0);
            if (p.containsKey("b")) {
                double b = num("b", a);
                return new double[] {a, a == b ? 0 : a / (a - b)};
            }
            if (p.containsKey("rf")) {
                return new double[] {a, num("rf", 0)};
            }
            if (p.containsKey("f")) {
                double f = num("f", 0);
                return new double[] {a, f == 0 ? 0 : 1 / f};
            }
            if (p.containsKey("a")) {
                return new double[] {a, 0};
            }
            return new double[] {6378137.0, 298.257223563};
        }

        double num(String key, double def) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The projection part for proj4j: no ellipsoid, datum or the library's own keys. */
        String projPart() {
            if (geographic() || geocentric() || proj().isEmpty()) {
                return null;
            }
            boolean utm = proj().equals("utm");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                String k = e.getKey();
                switch (k) {
                    case "ellps": case "datum": case "a": case "b": case "rf": case "f": case "towgs84":
                    case "approx": case "czech": case "title": case "type": case "no_defs": case "units":
                    case "nadgrids": case "wktext": case "R":
                        continue;
                    default:
                        break;
                }
                // UTM takes its scale and false origin from the zone alone.
                if (utm && (k.equals("k_0") || k.equals("k") || k.equals("x_0") || k.equals("y_0") || k.equals("lat_0"))) {
                    continue;
                }
                sb.append(" +").append(k);
                if (!e.getValue().isEmpty()) {
                    sb.append('=').append(e.getValue());
                }
            }
            return sb.toString().trim();
        }
    }

    private static org.locationtech.proj4j.datum.Ellipsoid findEllipsoid(String name) {
        for (org.locationtech.proj4j.datum.Ellipsoid e : org.locationtech.proj4j.datum.Ellipsoid.ellipsoids) {
            if (e.getShortName().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return null;
    }

    static long initializeProj(String def) {
        if (def == null || def.trim().isEmpty()) {
            return 0;
        }
        Proj pr = new Proj(def);
        if (pr.proj().isEmpty()) {
            return 0;
        }
        return put(pr);
    }

    static long initializeProjEPSG(long code) {
        String params;
        try {
            CoordinateReferenceSystem crs = new CRSFactory().createFromName("EPSG:" + code);
            params = crs.getParameterString();
        } catch (RuntimeException e) {
            return 0;
        }
        if (params == null || params.trim().isEmpty()) {
            return 0;
        }
        Proj pr = new Proj(params);
        pr.epsg = code;
        pr.name = code == 4326 ? "WGS 84" : "EPSG:" + code;
        return put(pr);
    }

    private static Proj proj(long p) {
        Object o = HEAP.get(p);
        return o instanceof Proj ? (Proj) o : null;
    }

    static String projDefine(long h) {
        Proj pr = proj(h);
        return pr == null ? "" : pr.def;
    }

    static boolean isCRS(long h) {
        Proj pr = proj(h);
        return pr != null && (pr.epsg > 0 || "crs".equals(pr.p.get("type")));
    }

    static String projName(long h) {
        Proj pr = proj(h);
        return pr == null ? "" : pr.name;
    }

    static String authorityCode(long h) {
        Proj pr = proj(h);
        return pr == null || pr.epsg <= 0 ? "" : Long.toString(pr.epsg);
    }

    static boolean hasParam(long h, String key) {
        Proj pr = proj(h);
        return pr != null && pr.p.containsKey(key);
    }

    /** key carries its type first: s (text), d (number), i (integer). */
    static long paramValue(long h, String key) {
        long v = newStruct();
        Proj pr = proj(h);
        if (pr == null || key == null || key.length() < 2) {
            return v;
        }
        String name = key.substring(1);
        String text = pr.p.get(name);
        if (text == null) {
            return v;
        }
        char t = key.charAt(0);
        if (t == 's') {
            set(v, "s", text);
        } else if (t == 'i') {
            set(v, "i", (int) pr.num(name, 0));
        } else {
            set(v, "f", pr.num(name, 0));
        }
        return v;
    }

    static int isProjected(long h) {
        Proj pr = proj(h);
        return pr != null && !pr.geographic() && !pr.geocentric() ? 1 : 0;
    }

    static long projEllipsoid(long h) {
        Proj pr = proj(h);
        long v = newStruct();
        if (pr == null) {
            return v;
        }
        double[] e = pr.ellipsoid();
        set(v, "a", e[0]);
        set(v, "b", e[1] == 0 ? e[0] : e[0] * (1 - 1 / e[1]));
        String id = pr.p.get("ellps");
        org.locationtech.proj4j.datum.Ellipsoid known = id == null ? null : findEllipsoid(id);
        set(v, "id", known == null ? "" : known.getShortName());
        set(v, "name", known == null ? "" : known.getName());
        return v;
    }

    static long towgs84(long h) {
        long v = newStruct();
        Proj pr = proj(h);
        String t = pr == null ? null : pr.p.get("towgs84");
        if (t != null) {
            String[] keys = {"dx", "dy", "dz", "rx", "ry", "rz", "k"};
            String[] parts = t.split(",");
            for (int i = 0; i < parts.length && i < keys.length; i++) {
                try {
                    set(v, keys[i], Double.parseDouble(parts[i].trim()));
                } catch (NumberFormatException ignored) {
                    // left at 0
                }
            }
        }
        return v;
    }

    static int ellipsoidCount() {
        return org.locationtech.proj4j.datum.Ellipsoid.ellipsoids.length;
    }

    static long ellipsoid(int i) {
        org.locationtech.proj4j.datum.Ellipsoid e = org.locationtech.proj4j.datum.Ellipsoid.ellipsoids[i];
        long v = newStruct();
        set(v, "id", e.getShortName());
        set(v, "name", e.getName());
        set(v, "a", e.getA());
        set(v, "b", e.getB());
        return v;
    }

    // ------------------------------------------------------------------ transformation handle

    /** One side of a transformation: its definition and parameter sets. */
    static final class SideDef {
        Proj proj;
        double[] seven;
        boolean strict;
        double[] sevenBase;
        double[] four;
        double[] correct;
        double[] fit;
        double[] verBal;
        boolean reverse;
        double projHeight;
        double avgLat;
        int expansion;
        boolean egStar;
        String grid;
        String flatGrid;
        int gridMethod;
        CoordEngine.Side side;
    }

    static final class Tf {
        final SideDef src = new SideDef();
        final SideDef dst = new SideDef();
        int mode;
        boolean ready;
    }

    static long createTransformation() {
        return put(new Tf());
    }

    private static Tf tf(long p) {
        Object o = HEAP.get(p);
        if (!(o instanceof Tf)) {
            throw new IllegalStateException("no transformation at " + p);
        }
        return (Tf) o;
    }

    static SideDef side(long h, boolean src) {
        Tf t = tf(h);
        t.ready = false;
        return src ? t.src : t.dst;
    }

    /** SG_SOUTHERN or SG_ORIGINAL: both apply the parameter sets the same way here. */
    static void setMode(long h, int mode) {
        side(h, true);
        tf(h).mode = mode;
    }

    static boolean setCS(long h, boolean src, String def) {
        long p = initializeProj(def);
        SideDef s = side(h, src);
        s.proj = p == 0 ? null : (Proj) get(p);
        free(p);
        return s.proj != null;
    }

    static void setParams(long h, boolean src, String which, long params) {
        SideDef s = side(h, src);
        Params ps = params(params);
        double[] v = ps == null || ps.values == null ? null : ps.values.clone();
        switch (which) {
            case "7":
                s.seven = v;
                s.strict = ps != null && ps.strict;
                s.sevenBase = ps == null || ps.base == null ? null : ps.base.clone();
                break;
            case "4":
                s.four = v;
                break;
            case "3":
                s.correct = v;
                break;
            case "fit":
                s.fit = v;
                break;
            default:
                // vertical adjustment: h, north slope, east slope, a3..a5, origin n, origin e
                s.verBal = v == null ? null : new double[] {v[0], v[1], v[2], v[6], v[7]};
                break;
        }
    }

    static boolean initializeCS(long h) {
        Tf t = tf(h);
        t.ready = false;
        if (t.src.proj == null || t.dst.proj == null) {
            return false;
        }
        try {
            t.src.side = build(t.src);
            t.dst.side = build(t.dst);
            // Builds the projections once, so a bad definition fails here and not in a transform.
            CoordEngine.project(t.src.side, 0, 0, 0);
            CoordEngine.project(t.dst.side, 0, 0, 0);
        } catch (RuntimeException e) {
            return false;
        }
        t.ready = true;
        return true;
    }

    private static CoordEngine.Side build(SideDef d) {
        CoordEngine.Side s = new CoordEngine.Side();
        double[] e = d.proj.ellipsoid();
        s.a = e[0];
        s.rf = e[1];
        s.projDef = d.proj.projPart();
        s.projHeight = d.projHeight;
        s.reverseSign = d.reverse;
        s.seven = d.seven;
        s.strictBursa = d.strict;
        s.sevenBase = d.sevenBase;
        if (s.seven == null && d.proj.p.containsKey("towgs84")) {
            // +towgs84 takes this side to WGS 84; the engine's set goes the other way.
            double[] w = new double[7];
            String[] parts = d.proj.p.get("towgs84").split(",");
            for (int i = 0; i < parts.length && i < 7; i++) {
                try {
                    w[i] = -Double.parseDouble(parts[i].trim());
                } catch (NumberFormatException ignored) {
                    w[i] = 0;
                }
            }
            s.seven = w;
        }
        s.four = d.four;
        s.correct = d.correct;
        s.fit = d.fit;
        s.verBal = d.verBal;
        return s;
    }

    /**
     * Transforms the arrays in place. BLH is given as lon, lat in radians; XYH as east, north;
     * XYZ as geocentric x, y, z. useSrcIn picks the side of the input (else the target side),
     * useDstOut the side of the output (else the source side). Returns 0, or 1 when the handle is
     * not initialised, 2 when a point fails.
     */
    static int transform(long h, boolean useSrcIn, int inType, boolean useDstOut, int outType,
                         double[] x, double[] y, double[] z, int size) {
        Tf t = tf(h);
        if (!t.ready) {
            return 1;
        }
        CoordEngine.Side in = useSrcIn ? t.src.side : t.dst.side;
        CoordEngine.Side out = useDstOut ? t.dst.side : t.src.side;
        int n = Math.max(1, Math.min(size, Math.min(x.length, Math.min(y.length, z.length))));
        int error = 0;
        for (int i = 0; i < n; i++) {
            double c0;
            double c1;
            if (inType == CoordEngine.BLH) {
                c0 = Math.toDegrees(y[i]);
                c1 = Math.toDegrees(x[i]);
            } else if (inType == CoordEngine.XYH) {
                c0 = y[i];
                c1 = x[i];
            } else {
                c0 = x[i];
                c1 = y[i];
            }
            double[] r;
            try {
                r = run(in, inType, out, outType, c0, c1, z[i]);
            } catch (RuntimeException e) {
                r = null;
            }
            if (r == null || Double.isNaN(r[0]) || Double.isNaN(r[1]) || Double.isInfinite(r[0]) || Double.isInfinite(r[1])) {
                error = 2;
                continue;
            }
            if (outType == CoordEngine.BLH) {
                x[i] = Math.toRadians(r[1]);
                y[i] = Math.toRadians(r[0]);
            } else if (outType == CoordEngine.XYH) {
                x[i] = r[1];
                y[i] = r[0];
            } else {
                x[i] = r[0];
                y[i] = r[1];
            }
            z[i] = r[2];
        }
        return error;
    }

    /**
     * Without seven parameters on either side the latitude and longitude carry over unchanged
     * from one ellipsoid to the other; otherwise the way goes through the geocentre.
     */
    private static double[] run(CoordEngine.Side in, int inType, CoordEngine.Side out, int outType,
                                double c0, double c1, double c2) {
        if (in.seven == null && out.seven == null && inType != CoordEngine.XYZ && outType != CoordEngine.XYZ) {
            double[] blh = inType == CoordEngine.XYH ? CoordEngine.unproject(in, c0, c1, c2) : new double[] {c0, c1, c2};
            return outType == CoordEngine.XYH ? CoordEngine.project(out, blh[0], blh[1], blh[2]) : blh;
        }
        return CoordEngine.transform(in, inType, out, outType, c0, c1, c2);
    }

    static String transformError(int code) {
        switch (code) {
            case 0:
                return "";
            case 1:
                return "The coordinate systems are not initialised";
            default:
                return String.format(Locale.ROOT, "Transformation failed (%d)", code);
        }
    }
}

package com.garnovex.road.engine;

import com.garnovex.jnistandin.NativeHeap;
import com.garnovex.road.BridgeBase;
import com.garnovex.road.BridgePier;
import com.garnovex.road.BridgePoint;
import com.garnovex.road.BridgeSlopData;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.RoadMoudleName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the bridge-pier and culvert part of the native road library (southroadlib, not
 * shipped) for the members the bridge and culvert screens reach: modules (a name and a list of
 * points given by dE along the pier axis and dN across it), piers / culverts (mileage, offset,
 * skew angle, module index) and the stake points that follow from them.
 * com.garnovex.road.southRoadLibJNI calls these. The pier centre lies at the offset along the pier
 * axis, which leaves the centre line at the skew angle (degrees, clockwise from the road's
 * forward direction; 0 is taken as 90, square to the road); a module point lies dE further along
 * that axis and dN along the axis turned 90 degrees back (forward when the pier is square). A
 * culvert's offset runs at its own X offset angle, its module points on the axis at its angle.
 * Bridge-end cone slopes: four slots (start / end of the bridge, left / right side), each with its
 * origin {N, E}, the azimuth of the slope's long axis (along the road, away from the bridge) and the
 * angle from that axis to its short axis (degrees; 0 is taken as 90), which points away from the
 * road to its side: turned clockwise on the left at the start and on the right at the end,
 * anticlockwise otherwise; and rows
 * {index, size, xParam, yParam}: a quarter ellipse with semi-axes a1 = xParam along the long axis
 * and b1 = yParam along the short one (index 1: stored swapped, b1 first), cut into size equal
 * steps of its parameter; its points run from the long-axis end (j = 0) to the short-axis end.
 */
@SuppressWarnings("unused")
public final class BridgeEngineJni {

    /** A module: its name and points {type, dE, dN, radius} with their names. */
    static final class Module {
        String name = "";
        final List<double[]> points = new ArrayList<>();
        final List<String> names = new ArrayList<>();
    }

    /** A pier or culvert placing: {index, calType, mileage, xOffsetAngle, Offset, angle, bridgeBaseIndex}. */
    static final class Kind {
        final List<Module> modules = new ArrayList<>();
        final List<double[]> placings = new ArrayList<>();
    }

    private static final Map<Long, Kind> PIERS = new ConcurrentHashMap<>();
    private static final Map<Long, Kind> CULVERTS = new ConcurrentHashMap<>();
    /** Cone slopes of a road by slot key "location/side": [0] the design {N, E, azimuth, angle} or null, then the rows. */
    private static final Map<Long, Map<String, List<double[]>>> SLOPES = new ConcurrentHashMap<>();

    private BridgeEngineJni() {
    }

    private static Kind kind(Map<Long, Kind> map, long h) {
        Kind k = map.get(h);
        if (k == null) {
            k = new Kind();
            map.put(h, k);
        }
        return k;
    }

    private static <T> boolean insert(List<T> list, int index, T item) {
        if (index < 0 || index > list.size()) {
            list.add(item);
        } else {
            list.add(index, item);
        }
        return true;
    }

    private static double[] readPlacing(long p) {
        return new double[]{NativeHeap.getInt(p, "index"), NativeHeap.getInt(p, "calType"), NativeHeap.getDouble(p, "mileage"),
                NativeHeap.getDouble(p, "xOffsetAngle"), NativeHeap.getDouble(p, "Offset"), NativeHeap.getDouble(p, "angle"),
                NativeHeap.getInt(p, "bridgeBaseIndex")};
    }

    private static void writePlacing(long p, double[] v) {
        NativeHeap.set(p, "index", (int) v[0]);
        NativeHeap.set(p, "calType", (int) v[1]);
        NativeHeap.set(p, "mileage", v[2]);
        NativeHeap.set(p, "xOffsetAngle", v[3]);
        NativeHeap.set(p, "Offset", v[4]);
        NativeHeap.set(p, "angle", v[5]);
        NativeHeap.set(p, "bridgeBaseIndex", (int) v[6]);
    }

    // region road file

    /** Piers ("P") and culverts ("C") as lines of the road file: "BM" module, "BP" its point, "BL" placing. */
    static List<String> fileLines(long h) {
        List<String> out = new ArrayList<>();
        for (String kind : new String[]{"P", "C"}) {
            Kind k = kind(kind.equals("P") ? PIERS : CULVERTS, h);
            synchronized (k) {
                for (Module m : k.modules) {
                    out.add("BM\t" + kind + "\t" + m.name.replace('\t', ' ').replace('\n', ' '));
                    for (int i = 0; i < m.points.size(); i++) {
                        double[] v = m.points.get(i);
                        out.add("BP\t" + kind + "\t" + Double.toString(v[0]) + "\t" + Double.toString(v[1]) + "\t" + Double.toString(v[2])
                                + "\t" + Double.toString(v[3]) + "\t" + m.names.get(i).replace('\t', ' ').replace('\n', ' '));
                    }
                }
                for (double[] v : k.placings) {
                    StringBuilder b = new StringBuilder("BL\t" + kind);
                    for (double d : v) {
                        b.append('\t').append(Double.toString(d));
                    }
                    out.add(b.toString());
                }
            }
        }
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            for (Map.Entry<String, List<double[]>> en : slopes.entrySet()) {
                for (int i = 0; i < en.getValue().size(); i++) {
                    double[] v = en.getValue().get(i);
                    if (v == null) {
                        continue;
                    }
                    StringBuilder b = new StringBuilder(i == 0 ? "BSD\t" : "BSR\t").append(en.getKey());
                    for (double d : v) {
                        b.append('\t').append(Double.toString(d));
                    }
                    out.add(b.toString());
                }
            }
        }
        return out;
    }

    /** Replaces the piers and culverts of a road with those of its road file's lines. */
    static void readFileLines(long h, List<String> lines) {
        for (String kind : new String[]{"P", "C"}) {
            Kind k = kind(kind.equals("P") ? PIERS : CULVERTS, h);
            synchronized (k) {
                k.modules.clear();
                k.placings.clear();
                Module m = null;
                for (String l : lines) {
                    String[] f = l.split("\t", -1);
                    if (f.length < 2 || !f[1].equals(kind)) {
                        continue;
                    }
                    if (f[0].equals("BM")) {
                        m = new Module();
                        m.name = f.length > 2 ? f[2] : "";
                        k.modules.add(m);
                    } else if (f[0].equals("BP") && m != null) {
                        m.points.add(new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]),
                                Double.parseDouble(f[5])});
                        m.names.add(f.length > 6 ? f[6] : "");
                    } else if (f[0].equals("BL")) {
                        double[] v = new double[f.length - 2];
                        for (int i = 0; i < v.length; i++) {
                            v[i] = Double.parseDouble(f[i + 2]);
                        }
                        k.placings.add(v);
                    }
                }
            }
        }
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            slopes.clear();
            for (String l : lines) {
                String[] f = l.split("\t", -1);
                if (f.length < 2 || !(f[0].equals("BSD") || f[0].equals("BSR"))) {
                    continue;
                }
                double[] v = new double[f.length - 2];
                for (int i = 0; i < v.length; i++) {
                    v[i] = Double.parseDouble(f[i + 2]);
                }
                List<double[]> slot = slot(slopes, f[1]);
                if (f[0].equals("BSD")) {
                    slot.set(0, v);
                } else {
                    slot.add(v);
                }
            }
        }
    }

    // region cone slopes

    private static Map<String, List<double[]>> slopes(long h) {
        Map<String, List<double[]>> m = SLOPES.get(h);
        if (m == null) {
            m = new java.util.TreeMap<>();
            SLOPES.put(h, m);
        }
        return m;
    }

    private static List<double[]> slot(Map<String, List<double[]>> slopes, String key) {
        List<double[]> l = slopes.get(key);
        if (l == null) {
            l = new ArrayList<>();
            l.add(null);
            slopes.put(key, l);
        }
        return l;
    }

    private static List<double[]> slot(long h, int location, int side) {
        return slot(slopes(h), location + "/" + side);
    }

    public static boolean SetBridgeSlop(long h, RoadHandle o, int location, int side, double north, double east, double azimuth, double angle) {
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            slot(h, location, side).set(0, new double[]{north, east, azimuth, angle});
        }
        return true;
    }

    public static boolean GetBridgeSlop(long h, RoadHandle o, int location, int side, double[] north, double[] east, double[] azimuth, double[] angle) {
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            double[] v = slot(h, location, side).get(0);
            if (v == null) {
                return false;
            }
            north[0] = v[0];
            east[0] = v[1];
            azimuth[0] = v[2];
            angle[0] = v[3];
        }
        return true;
    }

    public static boolean AddBridgeSlopData(long h, RoadHandle o, int location, int index, int side, long p, BridgeSlopData po) {
        double[] v = {NativeHeap.getInt(p, "index"), NativeHeap.getInt(p, "size"), NativeHeap.getDouble(p, "xParam"), NativeHeap.getDouble(p, "yParam")};
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            List<double[]> l = slot(h, location, side);
            if (index < 0 || index >= l.size() - 1) {
                l.add(v);
            } else {
                l.add(index + 1, v);
            }
        }
        return true;
    }

    public static boolean SetBridgeSlopData(long h, RoadHandle o, int location, int index, int side, long p, BridgeSlopData po) {
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            List<double[]> l = slot(h, location, side);
            if (index < 0 || index >= l.size() - 1) {
                return false;
            }
            l.set(index + 1, new double[]{NativeHeap.getInt(p, "index"), NativeHeap.getInt(p, "size"), NativeHeap.getDouble(p, "xParam"),
                    NativeHeap.getDouble(p, "yParam")});
        }
        return true;
    }

    public static boolean GetBridgeSlopData(long h, RoadHandle o, int location, int index, int side, long p, BridgeSlopData po) {
        double[] v;
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            List<double[]> l = slot(h, location, side);
            if (index < 0 || index >= l.size() - 1) {
                return false;
            }
            v = l.get(index + 1);
        }
        NativeHeap.set(p, "index", (int) v[0]);
        NativeHeap.set(p, "size", (int) v[1]);
        NativeHeap.set(p, "xParam", v[2]);
        NativeHeap.set(p, "yParam", v[3]);
        return true;
    }

    public static int GetBridgeSlopDataCount(long h, RoadHandle o, int location, int side) {
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            return slot(h, location, side).size() - 1;
        }
    }

    public static boolean DelBridgeSlopData(long h, RoadHandle o, int location, int index, int side) {
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            List<double[]> l = slot(h, location, side);
            if (index < 0 || index >= l.size() - 1) {
                return false;
            }
            l.remove(index + 1);
        }
        return true;
    }

    /** Point j of row index of the cone slope at location on side (0 left, 1 right). */
    public static boolean GetBridgeSlopePoint(long h, RoadHandle o, int location, int index, int side, int j, long p, BridgePoint po) {
        double[] d;
        double[] v;
        Map<String, List<double[]>> slopes = slopes(h);
        synchronized (slopes) {
            List<double[]> l = slot(h, location, side);
            d = l.get(0);
            if (d == null || index < 0 || index >= l.size() - 1) {
                return false;
            }
            v = l.get(index + 1);
        }
        int size = (int) v[1];
        if (size < 1 || j < 0 || j > size) {
            return false;
        }
        double a = v[0] == 1 ? v[3] : v[2];
        double b = v[0] == 1 ? v[2] : v[3];
        double t = Math.PI / 2 * j / size;
        double angle = d[3] == 0 ? 90 : d[3];
        double along = Math.toRadians(d[2]);
        double across = Math.toRadians(d[2] + ((side == 0) == (location == 0) ? angle : -angle));
        double u = a * Math.cos(t);
        double w = b * Math.sin(t);
        NativeHeap.set(p, "north", d[0] + u * Math.cos(along) + w * Math.cos(across));
        NativeHeap.set(p, "east", d[1] + u * Math.sin(along) + w * Math.sin(across));
        return true;
    }

    // endregion

    // region placings

    private static boolean addPlacing(Map<Long, Kind> map, long h, int index, long p) {
        Kind k = kind(map, h);
        synchronized (k) {
            return insert(k.placings, index, readPlacing(p));
        }
    }

    private static boolean setPlacing(Map<Long, Kind> map, long h, int index, long p) {
        Kind k = kind(map, h);
        synchronized (k) {
            if (index < 0 || index >= k.placings.size()) {
                return false;
            }
            k.placings.set(index, readPlacing(p));
            return true;
        }
    }

    private static boolean getPlacing(Map<Long, Kind> map, long h, int index, long p) {
        Kind k = kind(map, h);
        synchronized (k) {
            if (index < 0 || index >= k.placings.size()) {
                return false;
            }
            writePlacing(p, k.placings.get(index));
            return true;
        }
    }

    private static boolean delPlacing(Map<Long, Kind> map, long h, int index) {
        Kind k = kind(map, h);
        synchronized (k) {
            if (index < 0 || index >= k.placings.size()) {
                return false;
            }
            k.placings.remove(index);
            return true;
        }
    }

    private static int placingCount(Map<Long, Kind> map, long h) {
        Kind k = kind(map, h);
        synchronized (k) {
            return k.placings.size();
        }
    }

    public static boolean AddBridgePier(long h, RoadHandle o, int index, long p, BridgePier po) {
        return addPlacing(PIERS, h, index, p);
    }

    public static boolean SetBridgePier(long h, RoadHandle o, int index, long p, BridgePier po) {
        return setPlacing(PIERS, h, index, p);
    }

    public static boolean GetBridgePier(long h, RoadHandle o, int index, long p, BridgePier po) {
        return getPlacing(PIERS, h, index, p);
    }

    public static boolean DelBridgePier(long h, RoadHandle o, int index) {
        return delPlacing(PIERS, h, index);
    }

    public static int GetBridgePierCount(long h, RoadHandle o) {
        return placingCount(PIERS, h);
    }

    public static boolean AddCulvert(long h, RoadHandle o, int index, long p, BridgePier po) {
        return addPlacing(CULVERTS, h, index, p);
    }

    public static boolean SetCulvert(long h, RoadHandle o, int index, long p, BridgePier po) {
        return setPlacing(CULVERTS, h, index, p);
    }

    public static boolean GetCulvert(long h, RoadHandle o, int index, long p, BridgePier po) {
        return getPlacing(CULVERTS, h, index, p);
    }

    public static boolean DelCulvert(long h, RoadHandle o, int index) {
        return delPlacing(CULVERTS, h, index);
    }

    public static int GetCulvertCount(long h, RoadHandle o) {
        return placingCount(CULVERTS, h);
    }

    // endregion

    // region modules

    private static Module module(Kind k, int index) {
        return index >= 0 && index < k.modules.size() ? k.modules.get(index) : null;
    }

    private static boolean addModule(Map<Long, Kind> map, long h, int index) {
        Kind k = kind(map, h);
        synchronized (k) {
            return insert(k.modules, index, new Module());
        }
    }

    private static boolean delModule(Map<Long, Kind> map, long h, int index) {
        Kind k = kind(map, h);
        synchronized (k) {
            if (module(k, index) == null) {
                return false;
            }
            k.modules.remove(index);
            return true;
        }
    }

    private static int moduleCount(Map<Long, Kind> map, long h) {
        Kind k = kind(map, h);
        synchronized (k) {
            return k.modules.size();
        }
    }

    private static boolean setModuleName(Map<Long, Kind> map, long h, int index, String name) {
        Kind k = kind(map, h);
        synchronized (k) {
            Module m = module(k, index);
            if (m == null) {
                return false;
            }
            m.name = name == null ? "" : name;
            return true;
        }
    }

    private static boolean getModuleName(Map<Long, Kind> map, long h, int index, long p) {
        Kind k = kind(map, h);
        synchronized (k) {
            Module m = module(k, index);
            if (m == null) {
                return false;
            }
            NativeHeap.set(p, "name", m.name);
            return true;
        }
    }

    private static boolean pointOp(Map<Long, Kind> map, long h, int moduleIndex, int index, long p, char op) {
        Kind k = kind(map, h);
        synchronized (k) {
            Module m = module(k, moduleIndex);
            if (m == null) {
                return false;
            }
            double[] v = {NativeHeap.getInt(p, "type"), NativeHeap.getDouble(p, "dE"), NativeHeap.getDouble(p, "dN"),
                    NativeHeap.getDouble(p, "radius")};
            if (op == 'a') {
                insert(m.points, index, v);
                insert(m.names, index, NativeHeap.getString(p, "name"));
                return true;
            }
            if (index < 0 || index >= m.points.size()) {
                return false;
            }
            if (op == 's') {
                m.points.set(index, v);
                m.names.set(index, NativeHeap.getString(p, "name"));
            } else if (op == 'd') {
                m.points.remove(index);
                m.names.remove(index);
            } else {
                double[] w = m.points.get(index);
                NativeHeap.set(p, "type", (int) w[0]);
                NativeHeap.set(p, "dE", w[1]);
                NativeHeap.set(p, "dN", w[2]);
                NativeHeap.set(p, "radius", w[3]);
                NativeHeap.set(p, "name", m.names.get(index));
            }
            return true;
        }
    }

    private static int pointCount(Map<Long, Kind> map, long h, int moduleIndex) {
        Kind k = kind(map, h);
        synchronized (k) {
            Module m = module(k, moduleIndex);
            return m == null ? 0 : m.points.size();
        }
    }

    /** The stake point of a module point for the placing at placingIndex (its module by bridgeBaseIndex). */
    private static boolean pointResult(Map<Long, Kind> map, long h, RoadHandle o, int placingIndex, int index, long p) {
        Kind k = kind(map, h);
        double[] pl;
        double[] pt;
        String name;
        synchronized (k) {
            if (placingIndex < 0 || placingIndex >= k.placings.size()) {
                return false;
            }
            pl = k.placings.get(placingIndex);
            Module m = module(k, (int) pl[6]);
            if (m == null || index < 0 || index >= m.points.size()) {
                return false;
            }
            pt = m.points.get(index);
            name = m.names.get(index);
        }
        double angle = pl[5] == 0 ? 90 : pl[5];
        // the offset runs at the X offset angle (the pier screen gives both angles the same value)
        double offsetAngle = pl[3] == 0 ? 90 : pl[3];
        double[] n = new double[1];
        double[] e = new double[1];
        double[] az = new double[1];
        if (!RoadEngineJni.GetPositionAndAzimuth(h, o, pl[2], pl[4], offsetAngle, n, e, az, 0)) {
            return false;
        }
        double axis = Math.toRadians(az[0] + angle);
        double across = axis - Math.PI / 2;
        NativeHeap.set(p, "north", n[0] + pt[1] * Math.cos(axis) + pt[2] * Math.cos(across));
        NativeHeap.set(p, "east", e[0] + pt[1] * Math.sin(axis) + pt[2] * Math.sin(across));
        NativeHeap.set(p, "type", (int) pt[0]);
        NativeHeap.set(p, "dE", pt[1]);
        NativeHeap.set(p, "dN", pt[2]);
        NativeHeap.set(p, "radius", pt[3]);
        NativeHeap.set(p, "name", name);
        return true;
    }

    public static boolean AddBridgePierMoudle(long h, RoadHandle o, int index) {
        return addModule(PIERS, h, index);
    }

    public static boolean DelBridgePierMoudle(long h, RoadHandle o, int index) {
        return delModule(PIERS, h, index);
    }

    public static int GetBridgePierMoudleCount(long h, RoadHandle o) {
        return moduleCount(PIERS, h);
    }

    public static boolean SetBridgePierMoudleName(long h, RoadHandle o, int index, String name) {
        return setModuleName(PIERS, h, index, name);
    }

    public static boolean GetBridgePierMoudleName(long h, RoadHandle o, int index, long p, RoadMoudleName po) {
        return getModuleName(PIERS, h, index, p);
    }

    public static boolean AddBridgePierMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(PIERS, h, module, index, p, 'a');
    }

    public static boolean SetBridgePierMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(PIERS, h, module, index, p, 's');
    }

    public static boolean DelBridgePierMoudlePoint(long h, RoadHandle o, int module, int index) {
        return pointOp(PIERS, h, module, index, 0L, 'd');
    }

    public static boolean GetBridgePierMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(PIERS, h, module, index, p, 'g');
    }

    public static int GetBridgePierMoudlePointCount(long h, RoadHandle o, int module) {
        return pointCount(PIERS, h, module);
    }

    public static boolean GetBridgePierMoudlePointResult(long h, RoadHandle o, int pier, int index, long p, BridgeBase po) {
        return pointResult(PIERS, h, o, pier, index, p);
    }

    public static boolean AddCulvertMoudle(long h, RoadHandle o, int index) {
        return addModule(CULVERTS, h, index);
    }

    public static boolean DelCulvertMoudle(long h, RoadHandle o, int index) {
        return delModule(CULVERTS, h, index);
    }

    public static int GetCulvertMoudleCount(long h, RoadHandle o) {
        return moduleCount(CULVERTS, h);
    }

    public static boolean SetCulvertMoudleName(long h, RoadHandle o, int index, String name) {
        return setModuleName(CULVERTS, h, index, name);
    }

    public static boolean GetCulvertMoudleName(long h, RoadHandle o, int index, long p, RoadMoudleName po) {
        return getModuleName(CULVERTS, h, index, p);
    }

    public static boolean AddCulvertMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(CULVERTS, h, module, index, p, 'a');
    }

    public static boolean SetCulvertMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(CULVERTS, h, module, index, p, 's');
    }

    public static boolean DelCulvertMoudlePoint(long h, RoadHandle o, int module, int index) {
        return pointOp(CULVERTS, h, module, index, 0L, 'd');
    }

    public static boolean GetCulvertMoudlePoint(long h, RoadHandle o, int module, int index, long p, BridgeBase po) {
        return pointOp(CULVERTS, h, module, index, p, 'g');
    }

    public static int GetCulvertMoudlePointCount(long h, RoadHandle o, int module) {
        return pointCount(CULVERTS, h, module);
    }

    public static boolean GetCulvertMoudlePointResult(long h, RoadHandle o, int culvert, int index, long p, BridgeBase po) {
        return pointResult(CULVERTS, h, o, culvert, index, p);
    }

    // endregion

    // region structs (fields kept in NativeHeap under their names)

  public static long new_BridgeBase() {
    return NativeHeap.newStruct("BridgeBase");
  }

  public static void BridgeBase_type_set(long jarg1, BridgeBase jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "type", jarg2);
  }

  public static int BridgeBase_type_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getInt(jarg1, "type");
  }

  public static void BridgeBase_name_set(long jarg1, BridgeBase jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String BridgeBase_name_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void BridgeBase_dE_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dE", jarg2);
  }

  public static double BridgeBase_dE_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getDouble(jarg1, "dE");
  }

  public static void BridgeBase_dN_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dN", jarg2);
  }

  public static double BridgeBase_dN_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getDouble(jarg1, "dN");
  }

  public static void BridgeBase_radius_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }

  public static double BridgeBase_radius_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void BridgeBase_east_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double BridgeBase_east_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void BridgeBase_north_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double BridgeBase_north_get(long jarg1, BridgeBase jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void delete_BridgeBase(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_BridgePier() {
    return NativeHeap.newStruct("BridgePier");
  }

  public static void BridgePier_index_set(long jarg1, BridgePier jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int BridgePier_index_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void BridgePier_calType_set(long jarg1, BridgePier jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "calType", jarg2);
  }

  public static int BridgePier_calType_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getInt(jarg1, "calType");
  }

  public static void BridgePier_mileage_set(long jarg1, BridgePier jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double BridgePier_mileage_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void BridgePier_xOffsetAngle_set(long jarg1, BridgePier jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xOffsetAngle", jarg2);
  }

  public static double BridgePier_xOffsetAngle_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getDouble(jarg1, "xOffsetAngle");
  }

  public static void BridgePier_Offset_set(long jarg1, BridgePier jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "Offset", jarg2);
  }

  public static double BridgePier_Offset_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getDouble(jarg1, "Offset");
  }

  public static void BridgePier_angle_set(long jarg1, BridgePier jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "angle", jarg2);
  }

  public static double BridgePier_angle_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getDouble(jarg1, "angle");
  }

  public static void BridgePier_bridgeBaseIndex_set(long jarg1, BridgePier jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "bridgeBaseIndex", jarg2);
  }

  public static int BridgePier_bridgeBaseIndex_get(long jarg1, BridgePier jarg1_) {
    return NativeHeap.getInt(jarg1, "bridgeBaseIndex");
  }

  public static void delete_BridgePier(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_BridgeSlopData() {
    return NativeHeap.newStruct("BridgeSlopData");
  }

  public static void BridgeSlopData_size_set(long jarg1, BridgeSlopData jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "size", jarg2);
  }

  public static int BridgeSlopData_size_get(long jarg1, BridgeSlopData jarg1_) {
    return NativeHeap.getInt(jarg1, "size");
  }

  public static void BridgeSlopData_index_set(long jarg1, BridgeSlopData jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int BridgeSlopData_index_get(long jarg1, BridgeSlopData jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void BridgeSlopData_xParam_set(long jarg1, BridgeSlopData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "xParam", jarg2);
  }

  public static double BridgeSlopData_xParam_get(long jarg1, BridgeSlopData jarg1_) {
    return NativeHeap.getDouble(jarg1, "xParam");
  }

  public static void BridgeSlopData_yParam_set(long jarg1, BridgeSlopData jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "yParam", jarg2);
  }

  public static double BridgeSlopData_yParam_get(long jarg1, BridgeSlopData jarg1_) {
    return NativeHeap.getDouble(jarg1, "yParam");
  }

  public static void delete_BridgeSlopData(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_BridgePoint() {
    return NativeHeap.newStruct("BridgePoint");
  }

  public static void BridgePoint_east_set(long jarg1, BridgePoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double BridgePoint_east_get(long jarg1, BridgePoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void BridgePoint_north_set(long jarg1, BridgePoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double BridgePoint_north_get(long jarg1, BridgePoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void delete_BridgePoint(long jarg1) {
    NativeHeap.delete(jarg1);
  }
  // endregion
}

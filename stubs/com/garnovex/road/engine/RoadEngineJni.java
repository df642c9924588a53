package com.garnovex.road.engine;

import com.garnovex.jnistandin.NativeHeap;
import com.garnovex.road.BrokenChain;
import com.garnovex.road.Coordinate;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.DrawingRange;
import com.garnovex.road.Element;
import com.garnovex.road.Intersection;
import com.garnovex.road.MileageLimit;
import com.garnovex.road.Plate;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.SettingOutHandle;
import com.garnovex.road.SettingOutResult;
import com.garnovex.road.SideSlope;
import com.garnovex.road.SideSlopeExtInfo;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VectorDouble;
import com.garnovex.road.VectorDrawingPoint;
import com.garnovex.road.VectorPlate;
import com.garnovex.road.VerticalCurve;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the native side of the road library (southroadlib, not shipped) for the members
 * the program reaches on its road jobs (design by intersection points or elements, vertical
 * curve, road file, stake list, setting-out, superelevation and widening entries, side-slope
 * templates and side slopes): com.garnovex.road.southRoadLibJNI calls these. The
 * structs (Element, Intersection, StakeCoordinate ...) and vectors live in NativeHeap under their
 * field names; a road handle is a RoadModel, a setting-out handle a SettingOut.
 */
@SuppressWarnings("unused")
public final class RoadEngineJni {
    private static final Map<Long, RoadModel> ROADS = new ConcurrentHashMap<>();
    private static final Map<Long, SettingOut> SETTING_OUTS = new ConcurrentHashMap<>();

    private RoadEngineJni() {
    }

    private static RoadModel road(long p) {
        RoadModel m = ROADS.get(p);
        if (m == null) {
            // a handle the engine did not make (or already ended): an empty road
            m = new RoadModel();
            if (p != 0) {
                ROADS.put(p, m);
            }
        }
        return m;
    }

    private static SettingOut settingOut(long p) {
        SettingOut s = SETTING_OUTS.get(p);
        if (s == null) {
            s = new SettingOut();
            if (p != 0) {
                SETTING_OUTS.put(p, s);
            }
        }
        return s;
    }

    private static <T> boolean insert(List<T> list, T item, int index) {
        if (index < 0 || index > list.size()) {
            list.add(item);
        } else {
            list.add(index, item);
        }
        return true;
    }

    private static <T> boolean replace(List<T> list, int index, T item) {
        if (index < 0 || index >= list.size()) {
            return false;
        }
        list.set(index, item);
        return true;
    }

    private static <T> boolean remove(List<T> list, int index) {
        if (index < 0 || index >= list.size()) {
            return false;
        }
        list.remove(index);
        return true;
    }

    // ---------------------------------------------------------------- handles

    public static long StartRoadDesign() {
        long p = NativeHeap.newStruct("RoadHandle");
        ROADS.put(p, new RoadModel());
        return p;
    }

    public static void EndRoadDesign(long h, RoadHandle o) {
        ROADS.remove(h);
    }

    public static void ClearRoad(long h, RoadHandle o) {
        road(h).clear();
    }

    public static long StartSettingOut() {
        long p = NativeHeap.newStruct("SettingOutHandle");
        SETTING_OUTS.put(p, new SettingOut());
        return p;
    }

    public static void EndSettingOut(long h, SettingOutHandle o) {
        SETTING_OUTS.remove(h);
    }

    public static void ClearSettingOut(long h, SettingOutHandle o) {
        settingOut(h).clear();
    }

    public static boolean SetRoad(long h, SettingOutHandle o, long r, RoadHandle ro) {
        settingOut(h).road = ROADS.get(r);
        return settingOut(h).road != null;
    }

    // ---------------------------------------------------------------- intersection points

    private static RoadModel.Pi pi(long p) {
        RoadModel.Pi x = new RoadModel.Pi();
        x.name = NativeHeap.getString(p, "name");
        x.north = NativeHeap.getDouble(p, "north");
        x.east = NativeHeap.getDouble(p, "east");
        x.radius = NativeHeap.getDouble(p, "radius");
        x.length1 = NativeHeap.getDouble(p, "length1");
        x.length2 = NativeHeap.getDouble(p, "length2");
        x.startRadius = NativeHeap.getDouble(p, "startRadius");
        x.endRadius = NativeHeap.getDouble(p, "endRadius");
        x.mileage = NativeHeap.getDouble(p, "mileage");
        return x;
    }

    public static boolean AddIntersection(long h, RoadHandle o, long p, Intersection po, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return insert(m.pis, pi(p), index);
        }
    }

    public static boolean SetIntersection(long h, RoadHandle o, int index, long p, Intersection po) {
        RoadModel m = road(h);
        synchronized (m) {
            return replace(m.pis, index, pi(p));
        }
    }

    public static boolean DeleteIntersection(long h, RoadHandle o, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(m.pis, index);
        }
    }

    public static int GetIntersectionCount(long h, RoadHandle o) {
        return road(h).pis.size();
    }

    public static boolean GetIntersection(long h, RoadHandle o, int index, long p, Intersection po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.pis.size()) {
                return false;
            }
            RoadModel.Pi x = m.pis.get(index);
            NativeHeap.set(p, "name", x.name);
            NativeHeap.set(p, "north", x.north);
            NativeHeap.set(p, "east", x.east);
            NativeHeap.set(p, "radius", x.radius);
            NativeHeap.set(p, "length1", x.length1);
            NativeHeap.set(p, "length2", x.length2);
            NativeHeap.set(p, "startRadius", x.startRadius);
            NativeHeap.set(p, "endRadius", x.endRadius);
            NativeHeap.set(p, "mileage", x.mileage);
            return true;
        }
    }

    // ---------------------------------------------------------------- elements

    private static RoadModel.Elem elem(long p) {
        RoadModel.Elem x = new RoadModel.Elem();
        x.type = NativeHeap.getInt(p, "type");
        x.north = NativeHeap.getDouble(p, "north");
        x.east = NativeHeap.getDouble(p, "east");
        x.azimuth = NativeHeap.getDouble(p, "azimuth");
        x.azimuth1 = NativeHeap.getDouble(p, "azimuth1");
        x.length = NativeHeap.getDouble(p, "length");
        x.startRadius = NativeHeap.getDouble(p, "startRadius");
        x.endRadius = NativeHeap.getDouble(p, "endRadius");
        x.direction = NativeHeap.getBoolean(p, "direction");
        x.modified = NativeHeap.getInt(p, "modified");
        x.mileage = NativeHeap.getDouble(p, "mileage");
        return x;
    }

    /** The first element is the start point: one given without a type becomes a point. */
    private static void firstIsPoint(RoadModel m) {
        if (!m.elems.isEmpty() && m.elems.get(0).type == RoadModel.TYPE_NONE) {
            m.elems.get(0).type = RoadModel.TYPE_POINT;
        }
    }

    public static boolean AddElement(long h, RoadHandle o, long p, Element po, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            boolean rc = insert(m.elems, elem(p), index);
            firstIsPoint(m);
            return rc;
        }
    }

    public static boolean SetElement(long h, RoadHandle o, int index, long p, Element po) {
        RoadModel m = road(h);
        synchronized (m) {
            boolean rc = replace(m.elems, index, elem(p));
            firstIsPoint(m);
            return rc;
        }
    }

    public static boolean DeleteElement(long h, RoadHandle o, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(m.elems, index);
        }
    }

    public static int GetElementCount(long h, RoadHandle o) {
        return road(h).elems.size();
    }

    public static boolean GetElement(long h, RoadHandle o, int index, long p, Element po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.elems.size()) {
                return false;
            }
            RoadModel.Elem x = m.elems.get(index);
            NativeHeap.set(p, "type", x.type);
            NativeHeap.set(p, "north", x.north);
            NativeHeap.set(p, "east", x.east);
            NativeHeap.set(p, "azimuth", x.azimuth);
            NativeHeap.set(p, "azimuth1", x.azimuth1);
            NativeHeap.set(p, "length", x.length);
            NativeHeap.set(p, "startRadius", x.startRadius);
            NativeHeap.set(p, "endRadius", x.endRadius);
            NativeHeap.set(p, "direction", x.direction);
            NativeHeap.set(p, "modified", x.modified);
            NativeHeap.set(p, "mileage", x.mileage);
            return true;
        }
    }

    // ---------------------------------------------------------------- coordinates

    private static RoadModel.Coord coord(long p) {
        RoadModel.Coord x = new RoadModel.Coord();
        x.name = NativeHeap.getString(p, "name");
        x.north = NativeHeap.getDouble(p, "north");
        x.east = NativeHeap.getDouble(p, "east");
        x.radius = NativeHeap.getDouble(p, "radius");
        x.type = NativeHeap.getInt(p, "type");
        x.direction = NativeHeap.getBoolean(p, "direction");
        return x;
    }

    public static boolean AddCoordinate(long h, RoadHandle o, long p, Coordinate po, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return insert(m.coords, coord(p), index);
        }
    }

    public static boolean SetCoordinate(long h, RoadHandle o, int index, long p, Coordinate po) {
        RoadModel m = road(h);
        synchronized (m) {
            return replace(m.coords, index, coord(p));
        }
    }

    public static boolean DeleteCoordinate(long h, RoadHandle o, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(m.coords, index);
        }
    }

    public static int GetCoordinateCount(long h, RoadHandle o) {
        return road(h).coords.size();
    }

    public static boolean GetCoordinate(long h, RoadHandle o, int index, long p, Coordinate po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.coords.size()) {
                return false;
            }
            RoadModel.Coord x = m.coords.get(index);
            NativeHeap.set(p, "name", x.name);
            NativeHeap.set(p, "north", x.north);
            NativeHeap.set(p, "east", x.east);
            NativeHeap.set(p, "radius", x.radius);
            NativeHeap.set(p, "type", x.type);
            NativeHeap.set(p, "direction", x.direction);
            return true;
        }
    }

    // ---------------------------------------------------------------- vertical curve

    private static RoadModel.Vpi vpi(long p) {
        RoadModel.Vpi x = new RoadModel.Vpi();
        x.mileage = NativeHeap.getDouble(p, "mileage");
        x.height = NativeHeap.getDouble(p, "height");
        x.radius = NativeHeap.getDouble(p, "radius");
        x.startMileage = NativeHeap.getDouble(p, "startMileage");
        x.endMileage = NativeHeap.getDouble(p, "endMileage");
        x.slope = NativeHeap.getDouble(p, "slope");
        x.t = NativeHeap.getDouble(p, "T");
        x.distance = NativeHeap.getDouble(p, "distance");
        x.type = NativeHeap.getInt(p, "type");
        x.index = NativeHeap.getInt(p, "index");
        x.index1 = NativeHeap.getInt(p, "index1");
        x.index2 = NativeHeap.getInt(p, "index2");
        return x;
    }

    public static boolean AddVerticalCurve(long h, RoadHandle o, long p, VerticalCurve po) {
        RoadModel m = road(h);
        synchronized (m) {
            return insert(m.vpis, vpi(p), -1);
        }
    }

    public static boolean SetVerticalCurve(long h, RoadHandle o, int index, long p, VerticalCurve po) {
        RoadModel m = road(h);
        synchronized (m) {
            return replace(m.vpis, index, vpi(p));
        }
    }

    public static boolean DeleteVerticalCurve(long h, RoadHandle o, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(m.vpis, index);
        }
    }

    public static int GetVerticalCurveCount(long h, RoadHandle o) {
        return road(h).vpis.size();
    }

    public static boolean GetVerticalCurve(long h, RoadHandle o, int index, long p, VerticalCurve po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.vpis.size()) {
                return false;
            }
            RoadModel.Vpi x = m.vpis.get(index);
            NativeHeap.set(p, "mileage", x.mileage);
            NativeHeap.set(p, "height", x.height);
            NativeHeap.set(p, "radius", x.radius);
            NativeHeap.set(p, "startMileage", x.startMileage);
            NativeHeap.set(p, "endMileage", x.endMileage);
            NativeHeap.set(p, "slope", x.slope);
            NativeHeap.set(p, "T", x.t);
            NativeHeap.set(p, "distance", x.distance);
            NativeHeap.set(p, "type", x.type);
            NativeHeap.set(p, "index", x.index);
            NativeHeap.set(p, "index1", x.index1);
            NativeHeap.set(p, "index2", x.index2);
            return true;
        }
    }

    public static void SetVerticalCurveMode(long h, RoadHandle o, int mode) {
        road(h).verticalMode = mode;
    }

    public static int GetVerticalCurveMode(long h, RoadHandle o) {
        return road(h).verticalMode;
    }

    // ---------------------------------------------------------------- broken chains

    private static RoadModel.Chain chain(long p) {
        RoadModel.Chain x = new RoadModel.Chain();
        x.before = NativeHeap.getDouble(p, "beforMileage");
        x.after = NativeHeap.getDouble(p, "afterMileage");
        return x;
    }

    public static boolean AddBrokenChain(long h, RoadHandle o, long p, BrokenChain po) {
        RoadModel m = road(h);
        synchronized (m) {
            // kept in the order of their before mileages, as the chain list reads them
            int at = 0;
            RoadModel.Chain c = chain(p);
            while (at < m.chains.size() && m.chains.get(at).before <= c.before) {
                at++;
            }
            return insert(m.chains, c, at);
        }
    }

    public static boolean SetBrokenChain(long h, RoadHandle o, int index, long p, BrokenChain po) {
        RoadModel m = road(h);
        synchronized (m) {
            return replace(m.chains, index, chain(p));
        }
    }

    public static boolean DeleteBrokenChain(long h, RoadHandle o, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(m.chains, index);
        }
    }

    public static int GetBrokenChainCount(long h, RoadHandle o) {
        return road(h).chains.size();
    }

    public static boolean GetBrokenChain(long h, RoadHandle o, int index, long p, BrokenChain po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.chains.size()) {
                return false;
            }
            NativeHeap.set(p, "beforMileage", m.chains.get(index).before);
            NativeHeap.set(p, "afterMileage", m.chains.get(index).after);
            return true;
        }
    }

    // ---------------------------------------------------------------- settings and design

    public static void SetRoadDesignMode(long h, RoadHandle o, int mode) {
        road(h).designMode = mode;
    }

    public static int GetRoadDesignMode(long h, RoadHandle o) {
        return road(h).designMode;
    }

    public static void SetStartMileage(long h, RoadHandle o, double value) {
        road(h).startMileage = value;
    }

    public static boolean SetStartInformation(long h, RoadHandle o, double start, double circleStart, double zero) {
        road(h).startMileage = start;
        return true;
    }

    public static void SetMileageInterval(long h, RoadHandle o, double value) {
        road(h).interval = value;
    }

    public static void SetMakeStakeType(long h, RoadHandle o, int type) {
        road(h).stakeType = type;
    }

    public static int GetMakeStakeInfo(long h, RoadHandle o, double[] interval) {
        if (interval != null && interval.length > 0) {
            interval[0] = road(h).interval;
        }
        return road(h).stakeType;
    }

    public static int DesignRoad(long h, RoadHandle o) {
        return road(h).design();
    }

    public static void UpdateData(long h, RoadHandle o) {
        road(h).design();
    }

    /** Returns the end mileage (its stake mileage, after the broken chains) and writes the start mileage. */
    public static double GetRoadMileage(long h, RoadHandle o, double[] start) {
        RoadModel m = road(h);
        if (start != null && start.length > 0) {
            start[0] = m.startMileage;
        }
        return m.station(m.startMileage + m.totalLength());
    }

    // ---------------------------------------------------------------- queries

    public static boolean GetPositionAndAzimuth(long h, RoadHandle o, double mileage, double offset, double angle,
                                                double[] north, double[] east, double[] azimuth, int side) {
        double[] p = road(h).position(mileage, offset, angle);
        if (p == null) {
            return false;
        }
        north[0] = p[0];
        east[0] = p[1];
        azimuth[0] = p[2];
        return true;
    }

    /**
     * Design heights at a mileage: height[0] at the first offset, height[1] (when the array holds
     * it) at the second; offsets are negative left of the centre line.
     */
    public static boolean GetHeight(long h, RoadHandle o, double mileage, double left, double right, double[] height, int count) {
        RoadModel m = road(h);
        double z = m.height(mileage, left);
        if (Double.isNaN(z)) {
            return false;
        }
        height[0] = z;
        if (height.length > 1) {
            height[1] = m.height(mileage, right);
        }
        return true;
    }

    public static boolean GetMileageAndOffset(long h, RoadHandle o, double north, double east, double[] mileage,
                                              double[] offset, int[] index) {
        RoadModel m = road(h);
        double[] mo = m.mileageAndOffset(north, east);
        if (mo == null) {
            return false;
        }
        mileage[0] = mo[0];
        offset[0] = mo[1];
        // 1 when the point lies after a broken chain (the check calculation notes it)
        if (index != null && index.length > 0) {
            index[0] = (int) mo[2];
        }
        return true;
    }

    public static int GetDrawingPoint(long h, RoadHandle o, long range, DrawingRange ro, double grid, long vector,
                                      VectorDrawingPoint vo) {
        RoadModel m = road(h);
        if (m.segments.isEmpty()) {
            return RoadModel.ERROR_LACK_ROAD;
        }
        for (Object[] p : m.drawingPoints(grid)) {
            long d = NativeHeap.newStruct("DrawingPoint");
            NativeHeap.set(d, "north", p[0]);
            NativeHeap.set(d, "east", p[1]);
            NativeHeap.set(d, "height", 0.0);
            NativeHeap.set(d, "name", p[2]);
            NativeHeap.addStruct(vector, d);
            NativeHeap.delete(d);
        }
        return RoadModel.ROAD_DESIGN_SUCCEED;
    }

    // ---------------------------------------------------------------- curve tools

    /**
     * Curve decomposition: hz is a point on the back tangent, qz one on the forward tangent, hh
     * their intersection; the circle of radius jhzr touching both tangents is split into
     * parts + 1 curves of equal corner (parts 1 to 10), each tangent to the circle. IP gets the
     * first new intersection (on the back tangent, R tan(α/2) - R tan(α/(2(parts+1))) before hh),
     * CP the last (as far along the forward tangent); side[0] is 0 for a left turn, 1 for a right.
     * Returns the corner α in degrees.
     */
    public static double SwitchBack1(long h, RoadHandle o, long hz, Intersection hzo, long qz, Intersection qzo,
                                     long hh, Intersection hho, double radius, int parts, long ip, Intersection ipo,
                                     long cp, Intersection cpo, int[] side) {
        double n = NativeHeap.getDouble(hh, "north"), e = NativeHeap.getDouble(hh, "east");
        double a1 = Math.atan2(e - NativeHeap.getDouble(hz, "east"), n - NativeHeap.getDouble(hz, "north"));
        double a2 = Math.atan2(NativeHeap.getDouble(qz, "east") - e, NativeHeap.getDouble(qz, "north") - n);
        double turn = Math.IEEEremainder(a2 - a1, 2 * Math.PI);
        double d = radius * (Math.tan(Math.abs(turn) / 2) - Math.tan(Math.abs(turn) / (2 * (parts + 1))));
        NativeHeap.set(ip, "north", n - d * Math.cos(a1));
        NativeHeap.set(ip, "east", e - d * Math.sin(a1));
        NativeHeap.set(cp, "north", n + d * Math.cos(a2));
        NativeHeap.set(cp, "east", e + d * Math.sin(a2));
        side[0] = turn < 0 ? 0 : 1;
        return RoadModel.deg(Math.abs(turn));
    }

    /**
     * A clothoid of length lc between radii r1 and r2 (0 is a straight, infinite radius); its
     * curvature changes by lc / A². type 0 returns A, type 1 the start radius r1, type 2 the end
     * radius r2, from the other three; startGreater tells whether the start radius is the greater.
     * A radius that would be infinite is returned as 0, one that cannot be NaN.
     */
    public static double CalcEaseParam(long h, RoadHandle o, double a, double r1, double r2, double lc,
                                       boolean startGreater, int type) {
        double k1 = r1 > 0 ? 1 / r1 : 0, k2 = r2 > 0 ? 1 / r2 : 0;
        if (type == 0) {
            return Math.sqrt(lc / Math.abs(k2 - k1));
        }
        // the start radius the greater: the curvature grows by lc / A² from start to end
        double dk = (startGreater ? 1 : -1) * lc / (a * a);
        double k = type == 1 ? k2 - dk : k1 + dk;
        return Math.abs(k) < 1e-12 ? 0 : k < 0 ? Double.NaN : 1 / k;
    }

    // ---------------------------------------------------------------- stakes

    private static void putStake(long p, RoadModel.Stake st) {
        NativeHeap.set(p, "name", st.name);
        NativeHeap.set(p, "mark", st.mark);
        NativeHeap.set(p, "sourceName", st.sourceName);
        NativeHeap.set(p, "mileage", st.mileage);
        NativeHeap.set(p, "north", st.north);
        NativeHeap.set(p, "east", st.east);
        NativeHeap.set(p, "height", st.height);
        NativeHeap.set(p, "azimuth", st.azimuth);
        NativeHeap.set(p, "index", st.index);
    }

    private static RoadModel.Stake stake(long p) {
        RoadModel.Stake st = new RoadModel.Stake();
        st.name = NativeHeap.getString(p, "name");
        st.mark = NativeHeap.getString(p, "mark");
        st.sourceName = NativeHeap.getString(p, "sourceName");
        st.mileage = NativeHeap.getDouble(p, "mileage");
        st.north = NativeHeap.getDouble(p, "north");
        st.east = NativeHeap.getDouble(p, "east");
        st.height = NativeHeap.getDouble(p, "height");
        st.azimuth = NativeHeap.getDouble(p, "azimuth");
        st.index = NativeHeap.getInt(p, "index");
        return st;
    }

    public static int GetStakeCoordinateCount(long h, RoadHandle o) {
        return road(h).stakes.size();
    }

    public static boolean GetStakeCoordinate(long h, RoadHandle o, int index, long p, StakeCoordinate po) {
        RoadModel m = road(h);
        synchronized (m) {
            if (index < 0 || index >= m.stakes.size()) {
                return false;
            }
            putStake(p, m.stakes.get(index));
            return true;
        }
    }

    public static int GetStakeCount(long h, SettingOutHandle o) {
        return settingOut(h).stakes().size();
    }

    public static boolean GetStake(long h, SettingOutHandle o, int index, long p, StakeCoordinate po) {
        List<RoadModel.Stake> all = settingOut(h).stakes();
        if (index < 0 || index >= all.size()) {
            return false;
        }
        putStake(p, all.get(index));
        return true;
    }

    public static boolean AddStake(long h, SettingOutHandle o, long p, StakeCoordinate po, int index) {
        return settingOut(h).addStake(stake(p), index);
    }

    public static boolean SetStake(long h, SettingOutHandle o, int index, long p, StakeCoordinate po) {
        return settingOut(h).setStake(index, stake(p));
    }

    public static boolean DeleteStake(long h, SettingOutHandle o, int index) {
        return settingOut(h).deleteStake(index);
    }

    // ---------------------------------------------------------------- setting-out

    public static void SetTarget(long h, SettingOutHandle o, int mode, double mileage, double distance, double direction, int id) {
        SettingOut s = settingOut(h);
        synchronized (s) {
            s.targetMode = mode;
            s.targetMileage = mileage;
            s.targetDistance = distance;
            s.targetDirection = direction;
            s.targetId = id;
        }
    }

    public static int RoadSettingOut(long h, SettingOutHandle o, double north, double east, double height, long p,
                                     SettingOutResult po) {
        SettingOut.Result r = new SettingOut.Result();
        int rc = settingOut(h).settingOut(north, east, height, r);
        if (rc != RoadModel.SETTING_OUT_SUCCEED) {
            return rc;
        }
        NativeHeap.set(p, "name", r.name);
        NativeHeap.set(p, "mileage", r.mileage);
        NativeHeap.set(p, "offset", r.offset);
        NativeHeap.set(p, "stakeMileage", r.stakeMileage);
        NativeHeap.set(p, "mileageDiff", r.mileageDiff);
        NativeHeap.set(p, "designH", r.designH);
        NativeHeap.set(p, "dN", r.dN);
        NativeHeap.set(p, "dE", r.dE);
        NativeHeap.set(p, "dH", r.dH);
        NativeHeap.set(p, "distance", r.distance);
        NativeHeap.set(p, "azimuth", r.azimuth);
        NativeHeap.set(p, "horizontal", r.horizontal);
        NativeHeap.set(p, "vertical", r.vertical);
        return rc;
    }

    public static long GetMileageLimit(long h, SettingOutHandle o) {
        SettingOut s = settingOut(h);
        long p = NativeHeap.newStruct("MileageLimit");
        NativeHeap.set(p, "used", s.limitUsed);
        NativeHeap.set(p, "min", s.limitMin);
        NativeHeap.set(p, "max", s.limitMax);
        NativeHeap.set(p, "index1", s.limitIndex1);
        NativeHeap.set(p, "index2", s.limitIndex2);
        return p;
    }

    public static void SetMileageLimit(long h, SettingOutHandle o, long p, MileageLimit po) {
        SettingOut s = settingOut(h);
        s.limitUsed = NativeHeap.getBoolean(p, "used");
        s.limitMin = NativeHeap.getDouble(p, "min");
        s.limitMax = NativeHeap.getDouble(p, "max");
        s.limitIndex1 = NativeHeap.getInt(p, "index1");
        s.limitIndex2 = NativeHeap.getInt(p, "index2");
    }

    // ---------------------------------------------------------------- files

    public static int SaveProject(long h, RoadHandle o, String path) {
        return RoadFile.save(road(h), path) && RoadFile.append(path, TunnelEngineJni.fileLines(h), BridgeEngineJni.fileLines(h))
                ? RoadModel.IO_SUCCEED : RoadModel.ERROR_IO_FAILED;
    }

    public static int OpenProject(long h, RoadHandle o, String path) {
        if (!RoadFile.open(road(h), path)) {
            return RoadModel.ERROR_IO_FAILED;
        }
        try {
            List<String> lines = RoadFile.readLines(path);
            TunnelEngineJni.readFileLines(h, lines);
            BridgeEngineJni.readFileLines(h, lines);
        } catch (IOException e) {
            return RoadModel.ERROR_IO_FAILED;
        }
        return RoadModel.IO_SUCCEED;
    }

    /** Imports a road file of another program: this replacement reads its own format and PI lists. */
    public static int LoadExtraFile(long h, RoadHandle o, String path) {
        return RoadFile.open(road(h), path) ? RoadModel.IO_SUCCEED : RoadModel.ERROR_IO_FAILED;
    }

    public static int SaveExtraStakeToProject(long h, SettingOutHandle o, String path) {
        SettingOut s = settingOut(h);
        synchronized (s) {
            return RoadFile.writeExtra(path, s.extra) ? RoadModel.IO_SUCCEED : RoadModel.ERROR_IO_FAILED;
        }
    }

    public static int OpenExtraStakeFromProject(long h, SettingOutHandle o, String path) {
        return loadExtra(settingOut(h), path);
    }

    public static int LoadExtraStakeFromRD(long h, SettingOutHandle o, String path) {
        return loadExtra(settingOut(h), path);
    }

    private static int loadExtra(SettingOut s, String path) {
        if (!new File(path).isFile()) {
            return RoadModel.ERROR_IO_FAILED;
        }
        try {
            List<RoadModel.Stake> list = RoadFile.readExtra(path);
            synchronized (s) {
                s.extra.clear();
                s.extra.addAll(list);
            }
            return RoadModel.IO_SUCCEED;
        } catch (IOException e) {
            return RoadModel.ERROR_IO_FAILED;
        }
    }

    // ---------------------------------------------------------------- structs, vectors, enums
  public static long new_VectorDouble__SWIG_0() {
    return NativeHeap.newVector();
  }

  public static long new_VectorDouble__SWIG_1(long jarg1, VectorDouble jarg1_) {
    return NativeHeap.copy(jarg1);
  }

  public static long new_VectorDouble__SWIG_2(int jarg1, double jarg2) {
    return NativeHeap.newVector(jarg1, jarg2);
  }

  public static long VectorDouble_capacity(long jarg1, VectorDouble jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorDouble_reserve(long jarg1, VectorDouble jarg1_, long jarg2) {
    
  }

  public static boolean VectorDouble_isEmpty(long jarg1, VectorDouble jarg1_) {
    return NativeHeap.isEmpty(jarg1);
  }

  public static void VectorDouble_clear(long jarg1, VectorDouble jarg1_) {
    NativeHeap.clear(jarg1);
  }

  public static void VectorDouble_doAdd__SWIG_0(long jarg1, VectorDouble jarg1_, double jarg2) {
    NativeHeap.add(jarg1, jarg2);
  }

  public static void VectorDouble_doAdd__SWIG_1(long jarg1, VectorDouble jarg1_, int jarg2, double jarg3) {
    NativeHeap.add(jarg1, jarg2, jarg3);
  }

  public static double VectorDouble_doGet(long jarg1, VectorDouble jarg1_, int jarg2) {
    return NativeHeap.doubleOf(NativeHeap.at(jarg1, jarg2));
  }

  public static double VectorDouble_doSet(long jarg1, VectorDouble jarg1_, int jarg2, double jarg3) {
    return NativeHeap.doubleOf(NativeHeap.setAt(jarg1, jarg2, jarg3));
  }

  public static double VectorDouble_doRemove(long jarg1, VectorDouble jarg1_, int jarg2) {
    return NativeHeap.doubleOf(NativeHeap.removeAt(jarg1, jarg2));
  }

  public static int VectorDouble_doSize(long jarg1, VectorDouble jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorDouble_doRemoveRange(long jarg1, VectorDouble jarg1_, int jarg2, int jarg3) {
    NativeHeap.removeRange(jarg1, jarg2, jarg3);
  }

  public static void delete_VectorDouble(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_VectorDrawingPoint__SWIG_0() {
    return NativeHeap.newVector();
  }

  public static long new_VectorDrawingPoint__SWIG_1(long jarg1, VectorDrawingPoint jarg1_) {
    return NativeHeap.copy(jarg1);
  }

  public static long new_VectorDrawingPoint__SWIG_2(int jarg1, long jarg2, DrawingPoint jarg2_) {
    return NativeHeap.newStructVector(jarg1, jarg2);
  }

  public static long VectorDrawingPoint_capacity(long jarg1, VectorDrawingPoint jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorDrawingPoint_reserve(long jarg1, VectorDrawingPoint jarg1_, long jarg2) {
    
  }

  public static boolean VectorDrawingPoint_isEmpty(long jarg1, VectorDrawingPoint jarg1_) {
    return NativeHeap.isEmpty(jarg1);
  }

  public static void VectorDrawingPoint_clear(long jarg1, VectorDrawingPoint jarg1_) {
    NativeHeap.clear(jarg1);
  }

  public static void VectorDrawingPoint_doAdd__SWIG_0(long jarg1, VectorDrawingPoint jarg1_, long jarg2, DrawingPoint jarg2_) {
    NativeHeap.addStruct(jarg1, jarg2);
  }

  public static void VectorDrawingPoint_doAdd__SWIG_1(long jarg1, VectorDrawingPoint jarg1_, int jarg2, long jarg3, DrawingPoint jarg3_) {
    NativeHeap.addStruct(jarg1, jarg2, jarg3);
  }

  public static long VectorDrawingPoint_doGet(long jarg1, VectorDrawingPoint jarg1_, int jarg2) {
    return NativeHeap.structAt(jarg1, jarg2);
  }

  public static long VectorDrawingPoint_doSet(long jarg1, VectorDrawingPoint jarg1_, int jarg2, long jarg3, DrawingPoint jarg3_) {
    return NativeHeap.setStructAt(jarg1, jarg2, jarg3);
  }

  public static long VectorDrawingPoint_doRemove(long jarg1, VectorDrawingPoint jarg1_, int jarg2) {
    return NativeHeap.removeStructAt(jarg1, jarg2);
  }

  public static int VectorDrawingPoint_doSize(long jarg1, VectorDrawingPoint jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorDrawingPoint_doRemoveRange(long jarg1, VectorDrawingPoint jarg1_, int jarg2, int jarg3) {
    NativeHeap.removeRange(jarg1, jarg2, jarg3);
  }

  public static void delete_VectorDrawingPoint(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static int ROAD_DESIGN_SUCCEED_get() {
    return 0;
  }

  public static int DESIGN_MODE_INTERSECTION_get() {
    return 0;
  }

  public static int SETTING_OUT_MODE_ROAD_get() {
    return 0;
  }

  public static int MAKE_STAKE_TYPE_MARK_get() {
    return 0;
  }

  public static long new_Coordinate() {
    return NativeHeap.newStruct("Coordinate");
  }

  public static void Coordinate_east_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double Coordinate_east_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void Coordinate_north_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double Coordinate_north_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void Coordinate_radius_set(long jarg1, Coordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }

  public static double Coordinate_radius_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void Coordinate_type_set(long jarg1, Coordinate jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "type", jarg2);
  }

  public static int Coordinate_type_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getInt(jarg1, "type");
  }

  public static void Coordinate_direction_set(long jarg1, Coordinate jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "direction", jarg2);
  }

  public static boolean Coordinate_direction_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getBoolean(jarg1, "direction");
  }

  public static void Coordinate_name_set(long jarg1, Coordinate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String Coordinate_name_get(long jarg1, Coordinate jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void delete_Coordinate(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_Element() {
    return NativeHeap.newStruct("Element");
  }

  public static void Element_east_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double Element_east_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void Element_north_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double Element_north_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void Element_length_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "length", jarg2);
  }

  public static double Element_length_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "length");
  }

  public static void Element_azimuth_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth", jarg2);
  }

  public static double Element_azimuth_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth");
  }

  public static int Element_ELEMENT_TYPE_NONE_get() {
    return 0;
  }

  public static void Element_type_set(long jarg1, Element jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "type", jarg2);
  }

  public static int Element_type_get(long jarg1, Element jarg1_) {
    return NativeHeap.getInt(jarg1, "type");
  }

  public static void Element_startRadius_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "startRadius", jarg2);
  }

  public static double Element_startRadius_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "startRadius");
  }

  public static void Element_endRadius_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "endRadius", jarg2);
  }

  public static double Element_endRadius_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "endRadius");
  }

  public static void Element_mileage_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double Element_mileage_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void Element_azimuth1_set(long jarg1, Element jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth1", jarg2);
  }

  public static double Element_azimuth1_get(long jarg1, Element jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth1");
  }

  public static void Element_direction_set(long jarg1, Element jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "direction", jarg2);
  }

  public static boolean Element_direction_get(long jarg1, Element jarg1_) {
    return NativeHeap.getBoolean(jarg1, "direction");
  }

  public static void Element_modified_set(long jarg1, Element jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "modified", jarg2);
  }

  public static int Element_modified_get(long jarg1, Element jarg1_) {
    return NativeHeap.getInt(jarg1, "modified");
  }

  public static void delete_Element(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_Intersection() {
    return NativeHeap.newStruct("Intersection");
  }

  public static void Intersection_name_set(long jarg1, Intersection jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String Intersection_name_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void Intersection_east_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double Intersection_east_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void Intersection_north_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double Intersection_north_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void Intersection_radius_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }

  public static double Intersection_radius_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void Intersection_startRadius_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "startRadius", jarg2);
  }

  public static double Intersection_startRadius_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "startRadius");
  }

  public static void Intersection_endRadius_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "endRadius", jarg2);
  }

  public static double Intersection_endRadius_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "endRadius");
  }

  public static void Intersection_length1_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "length1", jarg2);
  }

  public static double Intersection_length1_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "length1");
  }

  public static void Intersection_length2_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "length2", jarg2);
  }

  public static double Intersection_length2_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "length2");
  }

  public static void Intersection_mileage_set(long jarg1, Intersection jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double Intersection_mileage_get(long jarg1, Intersection jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void delete_Intersection(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_StakeCoordinate() {
    return NativeHeap.newStruct("StakeCoordinate");
  }

  public static void StakeCoordinate_index_set(long jarg1, StakeCoordinate jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int StakeCoordinate_index_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void StakeCoordinate_name_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String StakeCoordinate_name_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void StakeCoordinate_mileage_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double StakeCoordinate_mileage_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void StakeCoordinate_east_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double StakeCoordinate_east_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void StakeCoordinate_north_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double StakeCoordinate_north_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void StakeCoordinate_height_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double StakeCoordinate_height_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void StakeCoordinate_azimuth_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth", jarg2);
  }

  public static double StakeCoordinate_azimuth_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth");
  }

  public static void StakeCoordinate_mark_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "mark", jarg2 == null ? "" : jarg2);
  }

  public static String StakeCoordinate_mark_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getString(jarg1, "mark");
  }

  public static void StakeCoordinate_sourceName_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "sourceName", jarg2 == null ? "" : jarg2);
  }

  public static String StakeCoordinate_sourceName_get(long jarg1, StakeCoordinate jarg1_) {
    return NativeHeap.getString(jarg1, "sourceName");
  }

  public static void delete_StakeCoordinate(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_RoadHandle() {
    return NativeHeap.newStruct("RoadHandle");
  }

  public static void RoadHandle_unused_set(long jarg1, RoadHandle jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "unused", jarg2);
  }

  public static int RoadHandle_unused_get(long jarg1, RoadHandle jarg1_) {
    return NativeHeap.getInt(jarg1, "unused");
  }

  public static void delete_RoadHandle(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_SettingOutHandle() {
    return NativeHeap.newStruct("SettingOutHandle");
  }

  public static void SettingOutHandle_unused_set(long jarg1, SettingOutHandle jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "unused", jarg2);
  }

  public static int SettingOutHandle_unused_get(long jarg1, SettingOutHandle jarg1_) {
    return NativeHeap.getInt(jarg1, "unused");
  }

  public static void delete_SettingOutHandle(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_DrawingPoint() {
    return NativeHeap.newStruct("DrawingPoint");
  }

  public static void DrawingPoint_east_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double DrawingPoint_east_get(long jarg1, DrawingPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void DrawingPoint_north_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double DrawingPoint_north_get(long jarg1, DrawingPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static void DrawingPoint_height_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double DrawingPoint_height_get(long jarg1, DrawingPoint jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void DrawingPoint_name_set(long jarg1, DrawingPoint jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String DrawingPoint_name_get(long jarg1, DrawingPoint jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void delete_DrawingPoint(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_DrawingRange() {
    return NativeHeap.newStruct("DrawingRange");
  }

  public static void DrawingRange_minN_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "minN", jarg2);
  }

  public static double DrawingRange_minN_get(long jarg1, DrawingRange jarg1_) {
    return NativeHeap.getDouble(jarg1, "minN");
  }

  public static void DrawingRange_maxN_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "maxN", jarg2);
  }

  public static double DrawingRange_maxN_get(long jarg1, DrawingRange jarg1_) {
    return NativeHeap.getDouble(jarg1, "maxN");
  }

  public static void DrawingRange_minE_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "minE", jarg2);
  }

  public static double DrawingRange_minE_get(long jarg1, DrawingRange jarg1_) {
    return NativeHeap.getDouble(jarg1, "minE");
  }

  public static void DrawingRange_maxE_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "maxE", jarg2);
  }

  public static double DrawingRange_maxE_get(long jarg1, DrawingRange jarg1_) {
    return NativeHeap.getDouble(jarg1, "maxE");
  }

  public static void delete_DrawingRange(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_VerticalCurve() {
    return NativeHeap.newStruct("VerticalCurve");
  }

  public static void VerticalCurve_index_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int VerticalCurve_index_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void VerticalCurve_index1_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index1", jarg2);
  }

  public static int VerticalCurve_index1_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getInt(jarg1, "index1");
  }

  public static void VerticalCurve_index2_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index2", jarg2);
  }

  public static int VerticalCurve_index2_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getInt(jarg1, "index2");
  }

  public static void VerticalCurve_type_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "type", jarg2);
  }

  public static int VerticalCurve_type_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getInt(jarg1, "type");
  }

  public static void VerticalCurve_mileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double VerticalCurve_mileage_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void VerticalCurve_height_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double VerticalCurve_height_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void VerticalCurve_radius_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "radius", jarg2);
  }

  public static double VerticalCurve_radius_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "radius");
  }

  public static void VerticalCurve_slope_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "slope", jarg2);
  }

  public static double VerticalCurve_slope_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "slope");
  }

  public static void VerticalCurve_distance_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "distance", jarg2);
  }

  public static double VerticalCurve_distance_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "distance");
  }

  public static void VerticalCurve_T_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "T", jarg2);
  }

  public static double VerticalCurve_T_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "T");
  }

  public static void VerticalCurve_startMileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "startMileage", jarg2);
  }

  public static double VerticalCurve_startMileage_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "startMileage");
  }

  public static void VerticalCurve_endMileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "endMileage", jarg2);
  }

  public static double VerticalCurve_endMileage_get(long jarg1, VerticalCurve jarg1_) {
    return NativeHeap.getDouble(jarg1, "endMileage");
  }

  public static void delete_VerticalCurve(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_BrokenChain() {
    return NativeHeap.newStruct("BrokenChain");
  }

  public static void BrokenChain_beforMileage_set(long jarg1, BrokenChain jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "beforMileage", jarg2);
  }

  public static double BrokenChain_beforMileage_get(long jarg1, BrokenChain jarg1_) {
    return NativeHeap.getDouble(jarg1, "beforMileage");
  }

  public static void BrokenChain_afterMileage_set(long jarg1, BrokenChain jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "afterMileage", jarg2);
  }

  public static double BrokenChain_afterMileage_get(long jarg1, BrokenChain jarg1_) {
    return NativeHeap.getDouble(jarg1, "afterMileage");
  }

  public static void delete_BrokenChain(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_MileageLimit() {
    return NativeHeap.newStruct("MileageLimit");
  }

  public static void MileageLimit_min_set(long jarg1, MileageLimit jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "min", jarg2);
  }

  public static double MileageLimit_min_get(long jarg1, MileageLimit jarg1_) {
    return NativeHeap.getDouble(jarg1, "min");
  }

  public static void MileageLimit_max_set(long jarg1, MileageLimit jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "max", jarg2);
  }

  public static double MileageLimit_max_get(long jarg1, MileageLimit jarg1_) {
    return NativeHeap.getDouble(jarg1, "max");
  }

  public static void MileageLimit_index1_set(long jarg1, MileageLimit jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index1", jarg2);
  }

  public static int MileageLimit_index1_get(long jarg1, MileageLimit jarg1_) {
    return NativeHeap.getInt(jarg1, "index1");
  }

  public static void MileageLimit_index2_set(long jarg1, MileageLimit jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index2", jarg2);
  }

  public static int MileageLimit_index2_get(long jarg1, MileageLimit jarg1_) {
    return NativeHeap.getInt(jarg1, "index2");
  }

  public static void MileageLimit_used_set(long jarg1, MileageLimit jarg1_, boolean jarg2) {
    NativeHeap.set(jarg1, "used", jarg2);
  }

  public static boolean MileageLimit_used_get(long jarg1, MileageLimit jarg1_) {
    return NativeHeap.getBoolean(jarg1, "used");
  }

  public static void delete_MileageLimit(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static long new_SettingOutResult() {
    return NativeHeap.newStruct("SettingOutResult");
  }

  public static void SettingOutResult_name_set(long jarg1, SettingOutResult jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String SettingOutResult_name_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void SettingOutResult_mileage_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileage", jarg2);
  }

  public static double SettingOutResult_mileage_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileage");
  }

  public static void SettingOutResult_offset_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "offset", jarg2);
  }

  public static double SettingOutResult_offset_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "offset");
  }

  public static void SettingOutResult_designH_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "designH", jarg2);
  }

  public static double SettingOutResult_designH_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "designH");
  }

  public static void SettingOutResult_dN_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dN", jarg2);
  }

  public static double SettingOutResult_dN_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "dN");
  }

  public static void SettingOutResult_dE_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dE", jarg2);
  }

  public static double SettingOutResult_dE_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "dE");
  }

  public static void SettingOutResult_dH_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dH", jarg2);
  }

  public static double SettingOutResult_dH_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "dH");
  }

  public static void SettingOutResult_azimuth_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "azimuth", jarg2);
  }

  public static double SettingOutResult_azimuth_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "azimuth");
  }

  public static void SettingOutResult_index_set(long jarg1, SettingOutResult jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index", jarg2);
  }

  public static int SettingOutResult_index_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getInt(jarg1, "index");
  }

  public static void SettingOutResult_index1_set(long jarg1, SettingOutResult jarg1_, int jarg2) {
    NativeHeap.set(jarg1, "index1", jarg2);
  }

  public static int SettingOutResult_index1_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getInt(jarg1, "index1");
  }

  public static void SettingOutResult_distance_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "distance", jarg2);
  }

  public static double SettingOutResult_distance_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "distance");
  }

  public static void SettingOutResult_vertical_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "vertical", jarg2);
  }

  public static double SettingOutResult_vertical_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "vertical");
  }

  public static void SettingOutResult_horizontal_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "horizontal", jarg2);
  }

  public static double SettingOutResult_horizontal_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "horizontal");
  }

  public static void SettingOutResult_mileageDiff_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "mileageDiff", jarg2);
  }

  public static double SettingOutResult_mileageDiff_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "mileageDiff");
  }

  public static void SettingOutResult_stakeMileage_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "stakeMileage", jarg2);
  }

  public static double SettingOutResult_stakeMileage_get(long jarg1, SettingOutResult jarg1_) {
    return NativeHeap.getDouble(jarg1, "stakeMileage");
  }

  public static void delete_SettingOutResult(long jarg1) {
    NativeHeap.delete(jarg1);
  }

    // ---------------------------------------------------------------- standard cross-section

    public static int SECTION_DIRECTION_LEFT_get() {
        return 0;
    }

    public static int CHANGESECTION_MARK_HEIGHTEN_get() {
        return 0;
    }

    public static int SIDESLOPE_MARK_FILL_get() {
        return 0;
    }

    public static int SLOPE_CONTINUOUS_get() {
        return 0;
    }

    public static int SideSlope_SIDESLOPE_MODE_MUTATION_get() {
        return 0;
    }

    public static double M_PI_get() {
        return Math.PI;
    }

    private static RoadModel.Plate plate(long p) {
        RoadModel.Plate x = new RoadModel.Plate();
        x.name = NativeHeap.getString(p, "name");
        x.type = NativeHeap.getString(p, "type");
        x.width = NativeHeap.getDouble(p, "width");
        x.slope = NativeHeap.getDouble(p, "slopeRatio");
        x.dHeight = NativeHeap.getDouble(p, "dHeight");
        x.structureTH = NativeHeap.getDouble(p, "StructureTH");
        return x;
    }

    private static void putPlate(long p, RoadModel.Plate x) {
        NativeHeap.set(p, "name", x.name);
        NativeHeap.set(p, "type", x.type);
        NativeHeap.set(p, "width", x.width);
        NativeHeap.set(p, "slopeRatio", x.slope);
        NativeHeap.set(p, "dHeight", x.dHeight);
        NativeHeap.set(p, "StructureTH", x.structureTH);
    }

    private static java.util.List<RoadModel.Plate> section(long h, int direction) {
        return road(h).sections[direction == 0 ? 0 : 1];
    }

    public static boolean AddStandardSectionPlate(long h, RoadHandle o, long p, Plate po, int direction, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return insert(section(h, direction), plate(p), index);
        }
    }

    public static boolean DeleteStandardSectionPlate(long h, RoadHandle o, int direction, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(section(h, direction), index);
        }
    }

    public static boolean SetStandardSectionPlate(long h, RoadHandle o, int direction, int index, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            return replace(section(h, direction), index, plate(p));
        }
    }

    public static int GetStandardSectionPlateCount(long h, RoadHandle o, int direction) {
        return section(h, direction).size();
    }

    public static boolean GetStandardSectionPlate(long h, RoadHandle o, int direction, int index, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Plate> l = section(h, direction);
            if (index < 0 || index >= l.size()) {
                return false;
            }
            putPlate(p, l.get(index));
            return true;
        }
    }

    public static boolean GetStandardSection(long h, RoadHandle o, int direction, long vector, VectorPlate vo) {
        RoadModel m = road(h);
        synchronized (m) {
            NativeHeap.clear(vector);
            for (RoadModel.Plate x : section(h, direction)) {
                long p = NativeHeap.newStruct("Plate");
                putPlate(p, x);
                NativeHeap.addStruct(vector, p);
                NativeHeap.delete(p);
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- side slopes

    private static java.util.List<RoadModel.Moudle> moudles(long h, int mark) {
        return road(h).moudles[mark == 0 ? 0 : 1];
    }

    private static java.util.List<RoadModel.Slope> slopes(long h, int direction, int mark) {
        return road(h).slopes[direction == 0 ? 0 : 1][mark == 0 ? 0 : 1];
    }

    /** Adds a plate to a template; an index past the last template starts a new one by that name. */
    public static boolean AddSideSlopMoudle(long h, RoadHandle o, int mark, int index, String name, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Moudle> l = moudles(h, mark);
            if (index < 0) {
                return false;
            }
            if (index >= l.size()) {
                RoadModel.Moudle t = new RoadModel.Moudle();
                t.name = name == null ? "" : name;
                l.add(t);
                index = l.size() - 1;
            }
            l.get(index).plates.add(plate(p));
            return true;
        }
    }

    public static boolean AddSideSlopMoudleList(long h, RoadHandle o, int mark, int index, String name, long p, Plate po, int unused) {
        return AddSideSlopMoudle(h, o, mark, index, name, p, po);
    }

    private static RoadModel.Moudle moudle(long h, int mark, int index) {
        java.util.List<RoadModel.Moudle> l = moudles(h, mark);
        return index < 0 || index >= l.size() ? null : l.get(index);
    }

    public static boolean InsertSideSlopMoudle(long h, RoadHandle o, int index, int faceNo, int mark, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            return t != null && insert(t.plates, plate(p), faceNo);
        }
    }

    public static boolean setSideSlopMoudle(long h, RoadHandle o, int index, int faceNo, int mark, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            return t != null && replace(t.plates, faceNo, plate(p));
        }
    }

    public static boolean DelSideSlopMoudle(long h, RoadHandle o, int index, int faceNo, int mark) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            return t != null && remove(t.plates, faceNo);
        }
    }

    /** Removes a template; the side slopes made from later templates keep pointing at theirs. */
    public static boolean DelMoudle(long h, RoadHandle o, int index, int mark) {
        RoadModel m = road(h);
        synchronized (m) {
            if (!remove(moudles(h, mark), index)) {
                return false;
            }
            for (int side = 0; side < 2; side++) {
                for (RoadModel.Slope sl : slopes(h, side, mark)) {
                    if (sl.moudleIndex > index) {
                        sl.moudleIndex--;
                    }
                }
            }
            return true;
        }
    }

    public static int GetMoudleCount(long h, RoadHandle o, int mark) {
        return moudles(h, mark).size();
    }

    public static boolean GetMoudleName(long h, RoadHandle o, int index, int mark, long p, DrawingPoint po) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            if (t == null) {
                return false;
            }
            NativeHeap.set(p, "name", t.name);
            return true;
        }
    }

    public static boolean SetMoudleName(long h, RoadHandle o, int index, int mark, String name) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            if (t == null) {
                return false;
            }
            t.name = name == null ? "" : name;
            return true;
        }
    }

    public static int GetMoudlePlateCount(long h, RoadHandle o, int index, int mark) {
        RoadModel.Moudle t = moudle(h, mark, index);
        return t == null ? 0 : t.plates.size();
    }

    public static boolean GetMoudlePlate(long h, RoadHandle o, int index, int faceNo, int mark, long p, Plate po) {
        RoadModel m = road(h);
        synchronized (m) {
            RoadModel.Moudle t = moudle(h, mark, index);
            if (t == null || faceNo < 0 || faceNo >= t.plates.size()) {
                return false;
            }
            putPlate(p, t.plates.get(faceNo));
            return true;
        }
    }

    private static RoadModel.Slope slope(double mileage, long p) {
        RoadModel.Slope sl = new RoadModel.Slope();
        sl.mileage = mileage;
        sl.moudleIndex = NativeHeap.getInt(p, "moudleIndex");
        sl.mode = NativeHeap.getInt(p, "mode");
        long v = SideSlope_plateList_get(p, null);
        for (int i = 0; i < NativeHeap.size(v); i++) {
            sl.plates.add(plate(NativeHeap.structAt(v, i)));
        }
        return sl;
    }

    private static boolean addSlope(long h, int direction, int mark, RoadModel.Slope sl) {
        java.util.List<RoadModel.Slope> l = slopes(h, direction, mark);
        int at = 0;
        while (at < l.size() && l.get(at).mileage <= sl.mileage) {
            at++;
        }
        l.add(at, sl);
        return true;
    }

    /** Adds a side slope from a mileage on, kept in mileage order. */
    public static boolean AddSideSlope(long h, RoadHandle o, double mileage, int direction, int mark, long p, SideSlope po, int unused) {
        RoadModel m = road(h);
        synchronized (m) {
            return addSlope(h, direction, mark, slope(mileage, p));
        }
    }

    public static boolean SetSideSlope(long h, RoadHandle o, int direction, int mark, int index, double mileage, long p, SideSlope po,
                                       int unused) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Slope> l = slopes(h, direction, mark);
            if (index < 0 || index >= l.size()) {
                return false;
            }
            RoadModel.Slope sl = slope(mileage, p);
            l.remove(index);
            return addSlope(h, direction, mark, sl);
        }
    }

    public static boolean DeleteSideSlope(long h, RoadHandle o, int direction, int mark, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(slopes(h, direction, mark), index);
        }
    }

    public static int GetSideSlopeCount(long h, RoadHandle o, int direction, int mark) {
        return slopes(h, direction, mark).size();
    }

    public static boolean GetSideSlope(long h, RoadHandle o, int direction, int mark, int index, double[] mileage, long p, SideSlope po,
                                       int[] unused) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Slope> l = slopes(h, direction, mark);
            if (index < 0 || index >= l.size()) {
                return false;
            }
            RoadModel.Slope sl = l.get(index);
            if (mileage != null && mileage.length > 0) {
                mileage[0] = sl.mileage;
            }
            NativeHeap.set(p, "moudleIndex", sl.moudleIndex);
            NativeHeap.set(p, "mode", sl.mode);
            NativeHeap.set(p, "sideSlopeMark", mark);
            long v = SideSlope_plateList_get(p, null);
            NativeHeap.clear(v);
            for (RoadModel.Plate x : sl.plates) {
                long q = NativeHeap.newStruct("Plate");
                putPlate(q, x);
                NativeHeap.addStruct(v, q);
                NativeHeap.delete(q);
            }
            return true;
        }
    }

    /** A vector held by a struct field, made empty on first use. */
    private static long vectorField(long p, String field) {
        if (NativeHeap.get(p, field) == null) {
            long v = NativeHeap.newVector();
            NativeHeap.setStruct(p, field, v);
            NativeHeap.delete(v);
        }
        return NativeHeap.getStruct(p, field);
    }

    public static long new_SideSlope() {
        return NativeHeap.newStruct("SideSlope");
    }

    public static void delete_SideSlope(long p) {
        NativeHeap.delete(p);
    }

    public static void SideSlope_moudleIndex_set(long p, SideSlope po, int v) {
        NativeHeap.set(p, "moudleIndex", v);
    }

    public static int SideSlope_moudleIndex_get(long p, SideSlope po) {
        return NativeHeap.getInt(p, "moudleIndex");
    }

    public static void SideSlope_plateList_set(long p, SideSlope po, long v, VectorPlate vo) {
        NativeHeap.setStruct(p, "plateList", v);
    }

    public static long SideSlope_plateList_get(long p, SideSlope po) {
        return vectorField(p, "plateList");
    }

    public static void SideSlope_mode_set(long p, SideSlope po, int v) {
        NativeHeap.set(p, "mode", v);
    }

    public static int SideSlope_mode_get(long p, SideSlope po) {
        return NativeHeap.getInt(p, "mode");
    }

    public static void SideSlope_sideSlopeMark_set(long p, SideSlope po, int v) {
        NativeHeap.set(p, "sideSlopeMark", v);
    }

    public static int SideSlope_sideSlopeMark_get(long p, SideSlope po) {
        return NativeHeap.getInt(p, "sideSlopeMark");
    }

    public static void SideSlope_extInfo_set(long p, SideSlope po, long v, SideSlopeExtInfo vo) {
        NativeHeap.setStruct(p, "extInfo", v);
    }

    public static long SideSlope_extInfo_get(long p, SideSlope po) {
        return NativeHeap.getStruct(p, "extInfo");
    }

    public static long new_SideSlopeExtInfo() {
        return NativeHeap.newStruct("SideSlopeExtInfo");
    }

    public static void delete_SideSlopeExtInfo(long p) {
        NativeHeap.delete(p);
    }

    public static void SideSlopeExtInfo_mode_set(long p, SideSlopeExtInfo po, int v) {
        NativeHeap.set(p, "mode", v);
    }

    public static int SideSlopeExtInfo_mode_get(long p, SideSlopeExtInfo po) {
        return NativeHeap.getInt(p, "mode");
    }

    public static void SideSlopeExtInfo_endIndex_set(long p, SideSlopeExtInfo po, int v) {
        NativeHeap.set(p, "endIndex", v);
    }

    public static int SideSlopeExtInfo_endIndex_get(long p, SideSlopeExtInfo po) {
        return NativeHeap.getInt(p, "endIndex");
    }

    public static void SideSlopeExtInfo_endMoudleIndex_set(long p, SideSlopeExtInfo po, int v) {
        NativeHeap.set(p, "endMoudleIndex", v);
    }

    public static int SideSlopeExtInfo_endMoudleIndex_get(long p, SideSlopeExtInfo po) {
        return NativeHeap.getInt(p, "endMoudleIndex");
    }

    public static void SideSlopeExtInfo_endMileage_set(long p, SideSlopeExtInfo po, double v) {
        NativeHeap.set(p, "endMileage", v);
    }

    public static double SideSlopeExtInfo_endMileage_get(long p, SideSlopeExtInfo po) {
        return NativeHeap.getDouble(p, "endMileage");
    }

    public static void SideSlopeExtInfo_endSrcMileage_set(long p, SideSlopeExtInfo po, double v) {
        NativeHeap.set(p, "endSrcMileage", v);
    }

    public static double SideSlopeExtInfo_endSrcMileage_get(long p, SideSlopeExtInfo po) {
        return NativeHeap.getDouble(p, "endSrcMileage");
    }

    public static void SideSlopeExtInfo_endPlateList_set(long p, SideSlopeExtInfo po, long v, VectorPlate vo) {
        NativeHeap.setStruct(p, "endPlateList", v);
    }

    public static long SideSlopeExtInfo_endPlateList_get(long p, SideSlopeExtInfo po) {
        return vectorField(p, "endPlateList");
    }

    private static java.util.List<RoadModel.Change> changes(long h, int direction, int mark) {
        return road(h).changes[direction == 0 ? 0 : 1][mark == 0 ? 0 : 1];
    }

    /** The superelevation (mark 0) or widening (mark 1) entries of one side, kept in mileage order. */
    public static int GetChangeSectionCount(long h, RoadHandle o, int direction, int mark) {
        return changes(h, direction, mark).size();
    }

    private static boolean addChange(long h, double mileage, int direction, int mark, double[] values, int code) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Change> l = changes(h, direction, mark);
            RoadModel.Change c = new RoadModel.Change();
            c.mileage = mileage;
            c.values = values;
            c.code = code;
            int at = 0;
            while (at < l.size() && l.get(at).mileage <= mileage) {
                at++;
            }
            l.add(at, c);
            return true;
        }
    }

    private static double[] doubles(long vector) {
        java.util.List<Object> v = NativeHeap.vector(vector);
        double[] out = new double[v.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = NativeHeap.doubleOf(v.get(i));
        }
        return out;
    }

    public static boolean AddChangeSection(long h, RoadHandle o, double mileage, int direction, int mark, long vector,
                                           VectorDouble vo, int code, int unused) {
        return addChange(h, mileage, direction, mark, doubles(vector), code);
    }

    public static boolean AddChangeSectionList(long h, RoadHandle o, double mileage, int direction, int mark, double[] values,
                                               int count, int code, int unused) {
        int n = Math.max(0, Math.min(count, values == null ? 0 : values.length));
        return addChange(h, mileage, direction, mark, java.util.Arrays.copyOf(values == null ? new double[0] : values, n), code);
    }

    public static boolean GetChangeSection(long h, RoadHandle o, int direction, int mark, int index, double[] mileage,
                                           long vector, VectorDouble vo, int[] code) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Change> l = changes(h, direction, mark);
            if (index < 0 || index >= l.size()) {
                return false;
            }
            RoadModel.Change c = l.get(index);
            if (mileage != null && mileage.length > 0) {
                mileage[0] = c.mileage;
            }
            if (code != null && code.length > 0) {
                code[0] = c.code;
            }
            NativeHeap.clear(vector);
            for (double v : c.values) {
                NativeHeap.add(vector, v);
            }
            return true;
        }
    }

    /** Replaces an entry; it moves to its place by the new mileage. */
    public static boolean SetChangeSection(long h, RoadHandle o, int direction, int mark, int index, double mileage,
                                           long vector, VectorDouble vo, int code, int unused) {
        RoadModel m = road(h);
        synchronized (m) {
            java.util.List<RoadModel.Change> l = changes(h, direction, mark);
            if (index < 0 || index >= l.size()) {
                return false;
            }
            l.remove(index);
            return addChange(h, mileage, direction, mark, doubles(vector), code);
        }
    }

    public static boolean DeleteChangeSection(long h, RoadHandle o, int direction, int mark, int index) {
        RoadModel m = road(h);
        synchronized (m) {
            return remove(changes(h, direction, mark), index);
        }
    }

    /**
     * The plates of one side at a mileage (dir 1 right, 2 left; other parts are not kept), each
     * with the position and design height of its outer edge.
     */
    public static boolean GetRoadSide(long h, RoadHandle o, double mileage, int dir, long vector, VectorPlate vo, int flag) {
        if (dir != 1 && dir != 2) {
            return false;
        }
        RoadModel m = road(h);
        synchronized (m) {
            NativeHeap.clear(vector);
            double sign = dir == 1 ? 1 : -1;
            double at = 0;
            for (RoadModel.Plate x : m.sections[dir == 1 ? 1 : 0]) {
                at += x.width;
                double[] pos = m.position(mileage, sign * at, 90);
                if (pos == null) {
                    return false;
                }
                long p = NativeHeap.newStruct("Plate");
                putPlate(p, x);
                NativeHeap.set(p, "north", pos[0]);
                NativeHeap.set(p, "east", pos[1]);
                NativeHeap.set(p, "distance", at);
                double z = m.height(mileage, sign * at);
                NativeHeap.set(p, "height", Double.isNaN(z) ? 0 : z);
                NativeHeap.addStruct(vector, p);
                NativeHeap.delete(p);
            }
            return true;
        }
    }

  public static long new_Plate() {
    return NativeHeap.newStruct("Plate");
  }

  public static void delete_Plate(long jarg1) {
    NativeHeap.delete(jarg1);
  }

  public static void Plate_name_set(long jarg1, Plate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "name", jarg2 == null ? "" : jarg2);
  }

  public static String Plate_name_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getString(jarg1, "name");
  }

  public static void Plate_type_set(long jarg1, Plate jarg1_, String jarg2) {
    NativeHeap.set(jarg1, "type", jarg2 == null ? "" : jarg2);
  }

  public static String Plate_type_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getString(jarg1, "type");
  }

  public static void Plate_height_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "height", jarg2);
  }

  public static double Plate_height_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "height");
  }

  public static void Plate_width_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "width", jarg2);
  }

  public static double Plate_width_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "width");
  }

  public static void Plate_distance_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "distance", jarg2);
  }

  public static double Plate_distance_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "distance");
  }

  public static void Plate_slopeRatio_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "slopeRatio", jarg2);
  }

  public static double Plate_slopeRatio_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "slopeRatio");
  }

  public static void Plate_StructureTH_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "StructureTH", jarg2);
  }

  public static double Plate_StructureTH_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "StructureTH");
  }

  public static void Plate_dHeight_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "dHeight", jarg2);
  }

  public static double Plate_dHeight_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "dHeight");
  }

  public static void Plate_east_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "east", jarg2);
  }

  public static double Plate_east_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "east");
  }

  public static void Plate_north_set(long jarg1, Plate jarg1_, double jarg2) {
    NativeHeap.set(jarg1, "north", jarg2);
  }

  public static double Plate_north_get(long jarg1, Plate jarg1_) {
    return NativeHeap.getDouble(jarg1, "north");
  }

  public static long new_VectorPlate__SWIG_0() {
    return NativeHeap.newVector();
  }

  public static long new_VectorPlate__SWIG_1(long jarg1, VectorPlate jarg1_) {
    return NativeHeap.copy(jarg1);
  }

  public static long new_VectorPlate__SWIG_2(int jarg1, long jarg2, Plate jarg2_) {
    return NativeHeap.newStructVector(jarg1, jarg2);
  }

  public static long VectorPlate_capacity(long jarg1, VectorPlate jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorPlate_reserve(long jarg1, VectorPlate jarg1_, long jarg2) {
    
  }

  public static boolean VectorPlate_isEmpty(long jarg1, VectorPlate jarg1_) {
    return NativeHeap.isEmpty(jarg1);
  }

  public static void VectorPlate_clear(long jarg1, VectorPlate jarg1_) {
    NativeHeap.clear(jarg1);
  }

  public static void VectorPlate_doAdd__SWIG_0(long jarg1, VectorPlate jarg1_, long jarg2, Plate jarg2_) {
    NativeHeap.addStruct(jarg1, jarg2);
  }

  public static void VectorPlate_doAdd__SWIG_1(long jarg1, VectorPlate jarg1_, int jarg2, long jarg3, Plate jarg3_) {
    NativeHeap.addStruct(jarg1, jarg2, jarg3);
  }

  public static long VectorPlate_doGet(long jarg1, VectorPlate jarg1_, int jarg2) {
    return NativeHeap.structAt(jarg1, jarg2);
  }

  public static long VectorPlate_doSet(long jarg1, VectorPlate jarg1_, int jarg2, long jarg3, Plate jarg3_) {
    return NativeHeap.setStructAt(jarg1, jarg2, jarg3);
  }

  public static long VectorPlate_doRemove(long jarg1, VectorPlate jarg1_, int jarg2) {
    return NativeHeap.removeStructAt(jarg1, jarg2);
  }

  public static int VectorPlate_doSize(long jarg1, VectorPlate jarg1_) {
    return NativeHeap.size(jarg1);
  }

  public static void VectorPlate_doRemoveRange(long jarg1, VectorPlate jarg1_, int jarg2, int jarg3) {
    NativeHeap.removeRange(jarg1, jarg2, jarg3);
  }

  public static void delete_VectorPlate(long jarg1) {
    NativeHeap.delete(jarg1);
  }
}

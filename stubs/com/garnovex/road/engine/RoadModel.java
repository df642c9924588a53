package com.garnovex.road.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for one road-design handle of the native road library (southroadlib, not shipped):
 * the design input (intersection points, elements, coordinates, vertical curve points, broken
 * chains, standard cross-section plates, start mileage, stake interval), the centre line designed
 * from it (lines, circular arcs and clothoid spirals), the vertical profile with parabolic curves,
 * the stake list and the queries the program makes (position at a mileage and offset, mileage and
 * offset of a point, design height, drawing points); mileages given and returned are stake
 * mileages, renumbered after each broken chain.
 */
public final class RoadModel {
    // RoadError codes (the order of the enum, first value 0)
    public static final int ROAD_DESIGN_SUCCEED = 0;
    public static final int ERROR_ROAD_DESIGN_MODE = 1;
    public static final int ERROR_LACK_INTERSECTION = 2;
    public static final int ERROR_LACK_ELEMENT = 3;
    public static final int ERROR_ELEMENT_CALCULATE = 4;
    public static final int ERROR_INTERSECTION_CALCULATE = 5;
    public static final int ERROR_LACK_FIRST_POINT = 6;
    public static final int ERROR_INVALID_TYPE = 7;
    public static final int ERROR_INVALID_RADIUS = 8;
    public static final int ERROR_MAKE_STAKE_TYPE = 9;
    public static final int ERROR_LACK_VERTICAL_CURVE = 10;
    public static final int SETTING_OUT_SUCCEED = 11;
    public static final int ERROR_LACK_ROAD = 12;
    public static final int ERROR_OVERSTEP = 13;
    public static final int ERROR_IO_FAILED = 14;
    public static final int IO_SUCCEED = 15;
    public static final int ERROR_LACK_COORDINATE = 16;

    // DesignMode codes
    public static final int MODE_INTERSECTION = 0;
    public static final int MODE_ELEMENT = 1;
    public static final int MODE_COORDINATE = 2;
    // Element.ElementType codes
    public static final int TYPE_NONE = 0;
    public static final int TYPE_POINT = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_CIRCLE = 3;
    public static final int TYPE_EASE = 4;
    // VerticalCurveMode codes
    public static final int VC_CIRCLE = 0;
    public static final int VC_SECOND_PARA = 1;
    // MakeStakeType codes
    public static final int STAKE_MARK = 0;
    public static final int STAKE_SPACE = 1;

    /** An intersection point (PI): radius, spiral lengths and the spirals' outer radii. */
    public static final class Pi {
        public String name = "";
        public double north;
        public double east;
        public double radius;
        public double length1;
        public double length2;
        public double startRadius;
        public double endRadius;
        /** Computed: mileage of the intersection point (start of curve + first tangent). */
        public double mileage;
    }

    /** An element of the element method; the first one is the start point. */
    public static final class Elem {
        public int type;
        public double north;
        public double east;
        public double azimuth;
        public double azimuth1;
        public double length;
        public double startRadius;
        public double endRadius;
        public boolean direction;
        public int modified;
        public double mileage;
    }

    /** A point of the coordinate method. */
    public static final class Coord {
        public String name = "";
        public double north;
        public double east;
        public double radius;
        public int type;
        public boolean direction;
    }

    /** A vertical curve point (VPI). */
    public static final class Vpi {
        public double mileage;
        public double height;
        public double radius;
        public double startMileage;
        public double endMileage;
        public double slope;
        public double t;
        public double distance;
        public int type;
        public int index;
        public int index1;
        public int index2;
    }

    public static final class Chain {
        public double before;
        public double after;
    }

    /** A plate of the standard cross-section: width, cross slope (percent, + rising outward), step. */
    public static final class Plate {
        public String name = "";
        public String type = "";
        public double width;
        public double slope;
        public double dHeight;
        public double structureTH;
    }

    /** A superelevation (mark 0) or widening (mark 1) entry: one value per standard-section plate. */
    public static final class Change {
        public double mileage;
        public double[] values = new double[0];
        public int code;
    }

    /** A side-slope template (fill or dig): its name and its plates from the road edge outward. */
    public static final class Moudle {
        public String name = "";
        public final List<Plate> plates = new ArrayList<>();
    }

    /** A side slope from a mileage on: the template it came from and its plates. */
    public static final class Slope {
        public double mileage;
        public int moudleIndex;
        public int mode;
        public List<Plate> plates = new ArrayList<>();
    }

    public static final class Stake {
        public String name = "";
        public String mark = "";
        public String sourceName = "";
        public double mileage;
        public double north;
        public double east;
        public double height;
        public double azimuth;
        public int index;
    }

    public final List<Pi> pis = new ArrayList<>();
    public final List<Elem> elems = new ArrayList<>();
    public final List<Coord> coords = new ArrayList<>();
    public final List<Vpi> vpis = new ArrayList<>();
    public final List<Chain> chains = new ArrayList<>();
    /** The standard cross-section's plates from the centre line outward: [0] left, [1] right. */
    @SuppressWarnings("unchecked")
    public final List<Plate>[] sections = new List[]{new ArrayList<Plate>(), new ArrayList<Plate>()};
    /** Superelevation and widening entries by side [0 left, 1 right] and mark [0 heighten, 1 widen], by mileage. */
    @SuppressWarnings("unchecked")
    public final List<Change>[][] changes = new List[][]{{new ArrayList<Change>(), new ArrayList<Change>()},
            {new ArrayList<Change>(), new ArrayList<Change>()}};
    /** Side-slope templates by mark [0 fill, 1 dig]. */
    @SuppressWarnings("unchecked")
    public final List<Moudle>[] moudles = new List[]{new ArrayList<Moudle>(), new ArrayList<Moudle>()};
    /** Side slopes by side [0 left, 1 right] and mark [0 fill, 1 dig], by mileage. */
    @SuppressWarnings("unchecked")
    public final List<Slope>[][] slopes = new List[][]{{new ArrayList<Slope>(), new ArrayList<Slope>()},
            {new ArrayList<Slope>(), new ArrayList<Slope>()}};
    public int designMode = MODE_INTERSECTION;
    public int verticalMode = VC_CIRCLE;
    public int stakeType = STAKE_MARK;
    public double startMileage = 0;
    public double interval = 20;

    /** The designed centre line; empty until a design succeeds. */
    public final List<Segment> segments = new ArrayList<>();
    public final List<Stake> stakes = new ArrayList<>();
    /** Key points by distance: {distance, mark} pairs made by the last design. */
    private final List<Object[]> keyPoints = new ArrayList<>();

    public synchronized void clear() {
        pis.clear();
        elems.clear();
        coords.clear();
        vpis.clear();
        chains.clear();
        sections[0].clear();
        sections[1].clear();
        for (List<Change>[] side : changes) {
            side[0].clear();
            side[1].clear();
        }
        moudles[0].clear();
        moudles[1].clear();
        for (List<Slope>[] side : slopes) {
            side[0].clear();
            side[1].clear();
        }
        segments.clear();
        stakes.clear();
        keyPoints.clear();
        designMode = MODE_INTERSECTION;
        verticalMode = VC_CIRCLE;
        stakeType = STAKE_MARK;
        startMileage = 0;
        interval = 20;
    }

    public synchronized double totalLength() {
        if (segments.isEmpty()) {
            return 0;
        }
        Segment last = segments.get(segments.size() - 1);
        return last.s0 + last.length;
    }

    // ------------------------------------------------------------------ design

    public synchronized int design() {
        segments.clear();
        stakes.clear();
        keyPoints.clear();
        int rc;
        switch (designMode) {
            case MODE_INTERSECTION:
                rc = designFromPis(pis, ERROR_LACK_INTERSECTION);
                break;
            case MODE_ELEMENT:
                rc = designFromElements();
                break;
            case MODE_COORDINATE: {
                List<Pi> list = new ArrayList<>();
                for (Coord c : coords) {
                    Pi p = new Pi();
                    p.name = c.name;
                    p.north = c.north;
                    p.east = c.east;
                    p.radius = c.radius;
                    list.add(p);
                }
                rc = designFromPis(list, ERROR_LACK_COORDINATE);
                break;
            }
            default:
                rc = ERROR_ROAD_DESIGN_MODE;
        }
        if (rc != ROAD_DESIGN_SUCCEED) {
            segments.clear();
            keyPoints.clear();
            return rc;
        }
        designProfile();
        if (stakeType != STAKE_MARK && stakeType != STAKE_SPACE) {
            return ERROR_MAKE_STAKE_TYPE;
        }
        makeStakes();
        return vpis.isEmpty() ? ERROR_LACK_VERTICAL_CURVE : ROAD_DESIGN_SUCCEED;
    }

    private void addSegment(Segment sg) {
        if (sg.length > 1e-9) {
            segments.add(sg);
        }
    }

    private double[] chainEnd(double n, double e, double az) {
        if (segments.isEmpty()) {
            return new double[]{n, e, az, 0};
        }
        Segment last = segments.get(segments.size() - 1);
        double[] p = last.endPoint();
        return new double[]{p[0], p[1], last.endAzimuth(), last.s0 + last.length};
    }

    private static double az(double n0, double e0, double n1, double e1) {
        return Math.atan2(e1 - e0, n1 - n0);
    }

    private static double norm(double a) {
        while (a > Math.PI) {
            a -= 2 * Math.PI;
        }
        while (a <= -Math.PI) {
            a += 2 * Math.PI;
        }
        return a;
    }

    /**
     * The spiral from curvature ks to k over ls, started at the origin heading along +x and
     * turning toward +y: returns {R + p, q, τ}, the circle centre's distance from the tangent,
     * its position along the tangent, and the spiral's total turn.
     */
    private static double[] spiralShift(double ks, double k, double ls) {
        double r = 1.0 / k;
        if (ls <= 0) {
            return new double[]{r, 0, 0};
        }
        double c = (k - ks) / ls;
        double[] d = Segment.delta(0, ks, c, ls);
        double tau = ks * ls + c * ls * ls / 2;
        double cx = d[0] - r * Math.sin(tau);
        double cy = d[1] + r * Math.cos(tau);
        return new double[]{cy, cx, tau};
    }

    private int designFromPis(List<Pi> list, int lackError) {
        int n = list.size();
        if (n < 2) {
            return lackError;
        }
        double[] t1 = new double[n];
        double[] t2 = new double[n];
        for (int i = 1; i < n - 1; i++) {
            Pi p = list.get(i);
            Pi a = list.get(i - 1);
            Pi b = list.get(i + 1);
            double azIn = az(a.north, a.east, p.north, p.east);
            double azOut = az(p.north, p.east, b.north, b.east);
            double dl = norm(azOut - azIn);
            if (p.radius <= 0) {
                // An intersection point without a radius gives no curve: refused.
                return ERROR_INVALID_RADIUS;
            }
            double d = Math.abs(dl);
            if (d < 1e-10) {
                continue;
            }
            double k = 1.0 / p.radius;
            double[] in = spiralShift(p.startRadius > 0 ? 1.0 / p.startRadius : 0, k, Math.max(0, p.length1));
            double[] out = spiralShift(p.endRadius > 0 ? 1.0 / p.endRadius : 0, k, Math.max(0, p.length2));
            if (d - in[2] - out[2] < -1e-9) {
                return ERROR_INTERSECTION_CALCULATE;
            }
            t1[i] = in[1] + (out[0] - in[0] * Math.cos(d)) / Math.sin(d);
            t2[i] = out[1] + (in[0] - out[0] * Math.cos(d)) / Math.sin(d);
        }
        for (int i = 1; i < n; i++) {
            Pi a = list.get(i - 1);
            Pi b = list.get(i);
            double len = Math.hypot(b.north - a.north, b.east - a.east);
            if (len < 1e-9 || t2[i - 1] + t1[i] > len + 1e-6) {
                return ERROR_INTERSECTION_CALCULATE;
            }
        }
        Pi first = list.get(0);
        double curN = first.north;
        double curE = first.east;
        double s = 0;
        first.mileage = startMileage;
        keyPoints.add(new Object[]{0.0, "QD", first.name});
        for (int i = 1; i < n; i++) {
            Pi a = list.get(i - 1);
            Pi p = list.get(i);
            double azIn = az(a.north, a.east, p.north, p.east);
            // straight to the start of the curve (or to the end point)
            double tsN = p.north - t1[i] * Math.cos(azIn);
            double tsE = p.east - t1[i] * Math.sin(azIn);
            double lineLen = Math.hypot(tsN - curN, tsE - curE);
            Segment line = new Segment(s, lineLen, curN, curE, azIn, 0, 0);
            line.source = p.name;
            addSegment(line);
            s += line.length > 1e-9 ? lineLen : 0;
            curN = tsN;
            curE = tsE;
            if (i == n - 1) {
                p.mileage = startMileage + s;
                break;
            }
            Pi b = list.get(i + 1);
            double azOut = az(p.north, p.east, b.north, b.east);
            double dl = norm(azOut - azIn);
            p.mileage = startMileage + s + t1[i];
            if (Math.abs(dl) < 1e-10) {
                continue;
            }
            double sign = Math.signum(dl);
            double k = sign / p.radius;
            double ks = p.startRadius > 0 ? sign / p.startRadius : 0;
            double ke = p.endRadius > 0 ? sign / p.endRadius : 0;
            double[] in = spiralShift(Math.abs(ks), Math.abs(k), Math.max(0, p.length1));
            double[] out = spiralShift(Math.abs(ke), Math.abs(k), Math.max(0, p.length2));
            double arcAngle = Math.abs(dl) - in[2] - out[2];
            double curveStart = s;
            double theta = azIn;
            Segment[] parts = {
                    new Segment(0, Math.max(0, p.length1), 0, 0, 0, ks, k),
                    new Segment(0, Math.max(0, arcAngle) * p.radius, 0, 0, 0, k, k),
                    new Segment(0, Math.max(0, p.length2), 0, 0, 0, k, ke)};
            for (Segment part : parts) {
                if (part.length <= 1e-9) {
                    continue;
                }
                part.s0 = s;
                part.n0 = curN;
                part.e0 = curE;
                part.az0 = theta;
                part.source = p.name;
                segments.add(part);
                double[] end = part.endPoint();
                curN = end[0];
                curE = end[1];
                theta = part.endAzimuth();
                s += part.length;
            }
            keyPoints.add(new Object[]{(curveStart + s) / 2, "QZ", p.name});
        }
        keyPoints.add(new Object[]{s, "ZD", list.get(n - 1).name});
        if (segments.isEmpty()) {
            return ERROR_INTERSECTION_CALCULATE;
        }
        elementsFromSegments();
        return ROAD_DESIGN_SUCCEED;
    }

    /**
     * As the library does after a design by intersection points (or coordinates): the element list
     * is rebuilt from the designed centre line (start point, then each line, arc and clothoid), so
     * the same road can be designed again by the element method.
     */
    private void elementsFromSegments() {
        elems.clear();
        Segment first = segments.get(0);
        Elem start = new Elem();
        start.type = TYPE_POINT;
        start.north = first.n0;
        start.east = first.e0;
        start.azimuth = deg(first.az0);
        start.azimuth1 = start.azimuth;
        start.mileage = startMileage;
        elems.add(start);
        for (Segment sg : segments) {
            Elem el = new Elem();
            boolean line = Math.abs(sg.k0) < 1e-12 && Math.abs(sg.k1) < 1e-12;
            boolean arc = !line && Math.abs(sg.k0 - sg.k1) < 1e-12;
            el.type = line ? TYPE_LINE : arc ? TYPE_CIRCLE : TYPE_EASE;
            el.direction = line || (Math.abs(sg.k0) > Math.abs(sg.k1) ? sg.k0 : sg.k1) > 0;
            el.startRadius = line ? 0 : Math.abs(sg.k0) < 1e-12 ? -1 : 1.0 / Math.abs(sg.k0);
            el.endRadius = line ? 0 : Math.abs(sg.k1) < 1e-12 ? -1 : 1.0 / Math.abs(sg.k1);
            el.length = sg.length;
            el.north = sg.n0;
            el.east = sg.e0;
            el.azimuth = deg(sg.az0);
            el.azimuth1 = deg(sg.endAzimuth());
            el.mileage = startMileage + sg.s0;
            elems.add(el);
        }
    }

    private int designFromElements() {
        if (elems.isEmpty()) {
            return ERROR_LACK_ELEMENT;
        }
        Elem first = elems.get(0);
        if (first.type != TYPE_POINT && first.type != TYPE_NONE) {
            return ERROR_LACK_FIRST_POINT;
        }
        if (elems.size() < 2) {
            return ERROR_LACK_ELEMENT;
        }
        double curN = first.north;
        double curE = first.east;
        double theta = Math.toRadians(first.azimuth);
        double s = 0;
        first.mileage = startMileage;
        first.azimuth1 = first.azimuth;
        keyPoints.add(new Object[]{0.0, "QD", ""});
        for (int i = 1; i < elems.size(); i++) {
            Elem el = elems.get(i);
            double sign = el.direction ? 1 : -1;
            double k0;
            double k1;
            switch (el.type) {
                case TYPE_LINE:
                    k0 = 0;
                    k1 = 0;
                    break;
                case TYPE_CIRCLE: {
                    double r = el.startRadius > 0 ? el.startRadius : el.endRadius;
                    if (r <= 0) {
                        return ERROR_INVALID_RADIUS;
                    }
                    k0 = sign / r;
                    k1 = k0;
                    break;
                }
                case TYPE_EASE:
                    k0 = el.startRadius > 0 ? sign / el.startRadius : 0;
                    k1 = el.endRadius > 0 ? sign / el.endRadius : 0;
                    if (k0 == 0 && k1 == 0) {
                        return ERROR_INVALID_RADIUS;
                    }
                    break;
                default:
                    return ERROR_INVALID_TYPE;
            }
            if (el.length <= 0) {
                return ERROR_ELEMENT_CALCULATE;
            }
            Segment sg = new Segment(s, el.length, curN, curE, theta, k0, k1);
            segments.add(sg);
            el.north = curN;
            el.east = curE;
            el.azimuth = deg(theta);
            el.mileage = startMileage + s;
            double[] end = sg.endPoint();
            curN = end[0];
            curE = end[1];
            theta = sg.endAzimuth();
            el.azimuth1 = deg(theta);
            s += el.length;
        }
        keyPoints.add(new Object[]{s, "ZD", ""});
        return ROAD_DESIGN_SUCCEED;
    }

    static double deg(double rad) {
        double d = Math.toDegrees(rad) % 360.0;
        return d < 0 ? d + 360.0 : d;
    }

    // ------------------------------------------------------------------ profile

    private List<Vpi> sortedVpis() {
        List<Vpi> l = new ArrayList<>(vpis);
        Collections.sort(l, (a, b) -> Double.compare(a.mileage, b.mileage));
        return l;
    }

    /** Fills the computed fields of the vertical curve points (grades, tangents, curve ends). */
    private void designProfile() {
        List<Vpi> l = sortedVpis();
        for (int i = 0; i < l.size(); i++) {
            Vpi v = l.get(i);
            double g1 = i > 0 ? grade(l.get(i - 1), v) : Double.NaN;
            double g2 = i < l.size() - 1 ? grade(v, l.get(i + 1)) : Double.NaN;
            v.slope = !Double.isNaN(g2) ? g2 : (!Double.isNaN(g1) ? g1 : 0);
            if (Double.isNaN(g1) || Double.isNaN(g2)) {
                v.t = 0;
                v.distance = 0;
                if (verticalMode == VC_CIRCLE) {
                    v.startMileage = v.mileage;
                    v.endMileage = v.mileage;
                }
                continue;
            }
            double dg = g2 - g1;
            v.type = dg >= 0 ? 1 : 0;
            double l1;
            double l2;
            if (verticalMode == VC_CIRCLE) {
                double t = v.radius > 0 ? v.radius * Math.abs(dg) / 2 : 0;
                l1 = t;
                l2 = t;
                v.startMileage = v.mileage - t;
                v.endMileage = v.mileage + t;
            } else {
                l1 = Math.max(0, v.mileage - v.startMileage);
                l2 = Math.max(0, v.endMileage - v.mileage);
                v.radius = Math.abs(dg) > 1e-12 ? (l1 + l2) / Math.abs(dg) : 0;
            }
            v.t = (l1 + l2) / 2;
            v.distance = (l1 + l2) > 0 ? Math.abs(l1 * l2 * dg / (2 * (l1 + l2))) : 0;
        }
    }

    private static double grade(Vpi a, Vpi b) {
        double d = b.mileage - a.mileage;
        return Math.abs(d) < 1e-12 ? 0 : (b.height - a.height) / d;
    }

    /**
     * Design height at a mileage: the grade line through the vertical curve points plus, within
     * a vertical curve, the parabola's offset e·(x/l)² (e = l1·l2·Δg / (2(l1+l2)), x measured from
     * the nearer curve end; with l1 = l2 = T this is x²/(2R)). Outside the points the first or
     * last grade is carried on. Returns NaN without vertical curve points.
     */
    public synchronized double height(double mileage) {
        List<Vpi> l = sortedVpis();
        if (l.isEmpty()) {
            return Double.NaN;
        }
        if (l.size() == 1) {
            return l.get(0).height;
        }
        int i = 0;
        while (i < l.size() - 2 && mileage > l.get(i + 1).mileage) {
            i++;
        }
        Vpi a = l.get(i);
        double h = a.height + grade(a, l.get(i + 1)) * (mileage - a.mileage);
        for (int j = 1; j < l.size() - 1; j++) {
            Vpi v = l.get(j);
            double g1 = grade(l.get(j - 1), v);
            double g2 = grade(v, l.get(j + 1));
            double l1;
            double l2;
            if (verticalMode == VC_CIRCLE) {
                double t = v.radius > 0 ? v.radius * Math.abs(g2 - g1) / 2 : 0;
                l1 = t;
                l2 = t;
            } else {
                l1 = Math.max(0, v.mileage - v.startMileage);
                l2 = Math.max(0, v.endMileage - v.mileage);
            }
            if (l1 + l2 <= 0) {
                continue;
            }
            double e = l1 * l2 * (g2 - g1) / (2 * (l1 + l2));
            if (mileage >= v.mileage - l1 && mileage <= v.mileage && l1 > 0) {
                double x = (mileage - (v.mileage - l1)) / l1;
                h += e * x * x;
            } else if (mileage > v.mileage && mileage <= v.mileage + l2 && l2 > 0) {
                double x = ((v.mileage + l2) - mileage) / l2;
                h += e * x * x;
            }
        }
        return h;
    }

    /**
     * The design height at a mileage and an offset (negative left of the centre line): the centre
     * line height plus, over the standard plates the offset crosses on its side, each plate's step
     * and its width (or the part crossed) times its cross slope. NaN without a profile.
     */
    public synchronized double height(double mileage, double offset) {
        double h = height(mileage);
        double rest = Math.abs(offset);
        for (Plate p : sections[offset < 0 ? 0 : 1]) {
            if (rest <= 1e-9) {
                break;
            }
            double w = Math.min(rest, p.width);
            h += p.dHeight + w * p.slope / 100.0;
            rest -= w;
        }
        return h;
    }

    // ------------------------------------------------------------------ queries

    private Segment segmentAt(double dist) {
        for (Segment sg : segments) {
            if (dist <= sg.s0 + sg.length + 1e-9) {
                return sg;
            }
        }
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /**
     * {north, east, azimuth radians} of the centre line at a mileage, or null outside the road
     * (1 mm of tolerance at either end).
     */
    public synchronized double[] centre(double mileage) {
        return centreAt(continuous(mileage));
    }

    /** As centre, for a continuous mileage (start mileage + distance along, no broken chains). */
    private double[] centreAt(double mileage) {
        if (segments.isEmpty()) {
            return null;
        }
        double dist = mileage - startMileage;
        if (dist < -1e-3 || dist > totalLength() + 1e-3) {
            return null;
        }
        dist = Math.max(0, Math.min(totalLength(), dist));
        Segment sg = segmentAt(dist);
        double ls = Math.max(0, Math.min(sg.length, dist - sg.s0));
        double[] p = sg.point(ls);
        return new double[]{p[0], p[1], sg.azimuth(ls)};
    }

    /**
     * The point at a mileage, an offset (positive to the right) and an angle (degrees from the
     * forward direction; 0 is taken as square, 90): {north, east, azimuth degrees} or null.
     */
    public double[] position(double mileage, double offset, double angleDeg) {
        double[] c = centre(mileage);
        if (c == null) {
            return null;
        }
        double a = (angleDeg == 0 ? 90 : angleDeg);
        double dir = c[2] + Math.toRadians(a);
        return new double[]{c[0] + offset * Math.cos(dir), c[1] + offset * Math.sin(dir), deg(c[2])};
    }

    /**
     * The mileage and offset (positive right of the centre line) of a point, from its foot on the
     * centre line: {mileage, offset} or null when the foot falls beyond either end.
     */
    public synchronized double[] mileageAndOffset(double north, double east) {
        if (segments.isEmpty()) {
            return null;
        }
        double best = Double.MAX_VALUE;
        double bestDist = 0;
        for (Segment sg : segments) {
            int n = Math.max(8, (int) Math.ceil(sg.length / 2.0));
            n = Math.min(n, 20000);
            double h = sg.length / n;
            int bi = 0;
            double bd = Double.MAX_VALUE;
            for (int i = 0; i <= n; i++) {
                double[] p = sg.point(i * h);
                double d = (p[0] - north) * (p[0] - north) + (p[1] - east) * (p[1] - east);
                if (d < bd) {
                    bd = d;
                    bi = i;
                }
            }
            double lo = Math.max(0, (bi - 1) * h);
            double hi = Math.min(sg.length, (bi + 1) * h);
            double g = (Math.sqrt(5) - 1) / 2;
            double x1 = hi - g * (hi - lo);
            double x2 = lo + g * (hi - lo);
            double f1 = dist2(sg, x1, north, east);
            double f2 = dist2(sg, x2, north, east);
            for (int it = 0; it < 100 && hi - lo > 1e-10; it++) {
                if (f1 < f2) {
                    hi = x2;
                    x2 = x1;
                    f2 = f1;
                    x1 = hi - g * (hi - lo);
                    f1 = dist2(sg, x1, north, east);
                } else {
                    lo = x1;
                    x1 = x2;
                    f1 = f2;
                    x2 = lo + g * (hi - lo);
                    f2 = dist2(sg, x2, north, east);
                }
            }
            double sl = (lo + hi) / 2;
            double d = dist2(sg, sl, north, east);
            if (d < best) {
                best = d;
                bestDist = sg.s0 + sl;
            }
        }
        // Beyond the ends the foot is not square to the line.
        Segment sg = segmentAt(bestDist);
        double ls = bestDist - sg.s0;
        double[] p = sg.point(ls);
        double th = sg.azimuth(ls);
        double along = (north - p[0]) * Math.cos(th) + (east - p[1]) * Math.sin(th);
        double across = -(north - p[0]) * Math.sin(th) + (east - p[1]) * Math.cos(th);
        double total = totalLength();
        if ((bestDist < 1e-6 && along < -1e-4) || (bestDist > total - 1e-6 && along > 1e-4)) {
            return null;
        }
        double d = startMileage + bestDist;
        return new double[]{station(d), across, afterChain(d) ? 1 : 0};
    }

    // ------------------------------------------------------------------ broken chains

    /**
     * Stretches of constant broken-chain shift, {from, to, shift} in continuous mileage, in the
     * order of the chains' before mileages (a chain's before mileage is read on the stretch before
     * it, its after mileage starts the next stretch).
     */
    private List<double[]> chainStretches() {
        List<Chain> l = new ArrayList<>(chains);
        Collections.sort(l, (x, y) -> Double.compare(x.before, y.before));
        List<double[]> out = new ArrayList<>();
        double from = startMileage;
        double shift = 0;
        for (Chain c : l) {
            double at = c.before - shift;
            out.add(new double[]{from, at, shift});
            shift += c.after - c.before;
            from = at;
        }
        out.add(new double[]{from, Double.MAX_VALUE, shift});
        return out;
    }

    /** The stake mileage (with broken chains) of a continuous mileage. */
    public synchronized double station(double d) {
        List<double[]> l = chainStretches();
        for (double[] s : l) {
            if (d < s[1] - 1e-9) {
                return d + s[2];
            }
        }
        return d + l.get(l.size() - 1)[2];
    }

    /** The continuous mileage of a stake mileage: on the first stretch that holds it. */
    public synchronized double continuous(double m) {
        List<double[]> l = chainStretches();
        for (double[] s : l) {
            if (m >= s[0] + s[2] - 1e-6 && m <= s[1] + s[2] + 1e-6) {
                return m - s[2];
            }
        }
        return m - l.get(l.size() - 1)[2];
    }

    private boolean afterChain(double d) {
        List<double[]> l = chainStretches();
        return l.size() > 1 && d >= l.get(0)[1] - 1e-9;
    }

    private static double dist2(Segment sg, double s, double north, double east) {
        double[] p = sg.point(s);
        return (p[0] - north) * (p[0] - north) + (p[1] - east) * (p[1] - east);
    }

    /** Points along the centre line, at most every grid metres on curves; {north, east, name}. */
    public synchronized List<Object[]> drawingPoints(double grid) {
        List<Object[]> out = new ArrayList<>();
        double step = grid > 0 ? grid : 1.0;
        for (int j = 0; j < segments.size(); j++) {
            Segment sg = segments.get(j);
            int n = sg.type() == Segment.LINE ? 1 : (int) Math.ceil(sg.length / Math.max(step, sg.length / 2000));
            n = Math.max(1, n);
            for (int i = (j == 0 ? 0 : 1); i <= n; i++) {
                double[] p = sg.point(sg.length * i / n);
                out.add(new Object[]{p[0], p[1], ""});
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ stakes

    private static String boundaryMark(int a, int b) {
        String x = a == Segment.LINE ? "Z" : (a == Segment.ARC ? "Y" : "H");
        String y = b == Segment.LINE ? "Z" : (b == Segment.ARC ? "Y" : "H");
        if (a == Segment.LINE && b == Segment.LINE) {
            return "";
        }
        return x + y;
    }

    public static String mileageName(double mileage) {
        double m = Math.abs(mileage);
        long km = (long) Math.floor((m + 5e-4) / 1000.0);
        double rest = m - km * 1000.0;
        if (rest < 0) {
            rest = 0;
        }
        return String.format(Locale.ENGLISH, "%sK%d+%07.3f", mileage < -5e-4 ? "-" : "", km, rest);
    }

    private void makeStakes() {
        List<Object[]> points = new ArrayList<>(keyPoints);
        for (int i = 1; i < segments.size(); i++) {
            Segment a = segments.get(i - 1);
            Segment b = segments.get(i);
            String mark = boundaryMark(a.type(), b.type());
            if (!mark.isEmpty()) {
                points.add(new Object[]{b.s0, mark, b.source});
            }
        }
        double total = totalLength();
        double end = startMileage + total;
        if (interval > 1e-6) {
            double m;
            if (stakeType == STAKE_MARK) {
                // round stake mileages on each stretch between broken chains
                for (double[] s : chainStretches()) {
                    double a = s[0] + s[2];
                    double b = Math.min(s[1], end) + s[2];
                    if (s[0] > startMileage && s[0] < end - 1e-6) {
                        points.add(new Object[]{s[0] - startMileage, "", ""});
                    }
                    for (m = Math.floor(a / interval + 1e-9) * interval + interval; m < b - 1e-6; m += interval) {
                        points.add(new Object[]{m - s[2] - startMileage, "", ""});
                    }
                }
                m = end;
            } else {
                m = startMileage + interval;
            }
            int guard = 0;
            while (m < end - 1e-6 && guard++ < 1000000) {
                points.add(new Object[]{m - startMileage, "", ""});
                m += interval;
            }
        }
        Collections.sort(points, (x, y) -> Double.compare((Double) x[0], (Double) y[0]));
        // Interval stakes that fall on a key point are left out.
        List<Object[]> keep = new ArrayList<>();
        for (Object[] p : points) {
            boolean dup = false;
            for (Object[] q : points) {
                if (q != p && !((String) q[1]).isEmpty() && ((String) p[1]).isEmpty()
                        && Math.abs((Double) q[0] - (Double) p[0]) < 1e-4) {
                    dup = true;
                }
            }
            if (!dup) {
                keep.add(p);
            }
        }
        for (Object[] p : keep) {
            double m = startMileage + (Double) p[0];
            double[] c = centreAt(m);
            if (c == null) {
                continue;
            }
            m = station(m);
            Stake st = new Stake();
            st.mileage = m;
            st.north = c[0];
            st.east = c[1];
            st.azimuth = deg(c[2]);
            double h = height(m);
            st.height = Double.isNaN(h) ? 0 : h;
            st.mark = (String) p[1];
            st.sourceName = (String) p[2];
            st.name = mileageName(m);
            // 0 for a pile, 1 for the second pile of a station a long broken chain counts twice
            for (Stake o : stakes) {
                st.index += Math.abs(o.mileage - m) < 1e-6 ? 1 : 0;
            }
            stakes.add(st);
        }
    }
}

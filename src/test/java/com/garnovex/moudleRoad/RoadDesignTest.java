package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovex.project.ProjectManage;
import com.garnovex.road.BrokenChain;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.Intersection;
import com.garnovex.road.MakeStakeType;
import com.garnovex.road.RoadError;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VerticalCurve;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Road design as the design screens drive RoadDesignManage: element method (start point, line,
 * clothoid, arc), the same road by intersection points, the vertical curve, save and reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadDesignTest {
    private static final double R = 300, LS = 60, N0 = 1000, E0 = 5000;

    /** Hand calculation: line 100 m north, clothoid 60 m to R 300 turning right, arc 80 m. */
    private static double[] expected(double s) {
        if (s <= 100) return new double[]{N0 + s, E0};
        double l = Math.min(s - 100, LS);
        double x = l - Math.pow(l, 5) / (40 * R * R * LS * LS);
        double y = Math.pow(l, 3) / (6 * R * LS) - Math.pow(l, 7) / (336 * R * R * R * LS * LS * LS);
        if (s <= 160) return new double[]{N0 + 100 + x, E0 + y};
        double tau = LS / (2 * R), cn = N0 + 100 + x - R * Math.sin(tau), ce = E0 + y + R * Math.cos(tau);
        double a = tau + (s - 160) / R;
        return new double[]{cn + R * Math.sin(a), ce - R * Math.cos(a)};
    }

    private static Element element(Element.ElementType type, double length, double r0, double r1) {
        Element e = new Element();
        e.setType(type);
        e.setLength(length);
        e.setStartRadius(r0);
        e.setEndRadius(r1);
        e.setDirection(true);
        return e;
    }

    private static RoadDesignManage newRoad(DesignMode mode) {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.setDesignMode(mode);
        m.setMileageInterval(20);
        m.setMakeStakeType(MakeStakeType.MAKE_STAKE_TYPE_MARK);
        return m;
    }

    private static void assertStakesMatchHand(RoadDesignManage m, double tol) {
        int checked = 0;
        for (int i = 0; i < m.getStakeCoordinateCount(); i++) {
            StakeCoordinate st = new StakeCoordinate();
            m.getStakeCoordinate(i, st);
            if (Math.abs(st.getMileage() / 20 - Math.rint(st.getMileage() / 20)) > 1e-9) continue;
            double[] p = expected(st.getMileage());
            assertEquals("N at " + st.getMileage(), p[0], st.getNorth(), tol);
            assertEquals("E at " + st.getMileage(), p[1], st.getEast(), tol);
            checked++;
        }
        assertEquals(13, checked); // K0+000 ... K0+240
    }

    @Test
    public void elementRoadStakesVerticalCurveSaveAndReopen() {
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(N0);
        start.setEast(E0);
        start.setAzimuth(0);
        m.addElement(start);
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_LINE, 100, 0, 0));
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_EASE, LS, -1, R));
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_CIRCLE, 80, R, R));
        // grades +3 % and -2 %, vertical radius 2000 at K0+120: T = 50 m
        double[][] vpis = {{0, 100, 0}, {120, 103.6, 2000}, {240, 101.2, 0}};
        for (double[] v : vpis) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(v[0]);
            vc.setHeight(v[1]);
            vc.setRadius(v[2]);
            assertTrue(m.addVerticalCurve(vc));
        }
        assertEquals(RoadError.ROAD_DESIGN_SUCCEED, m.designRoad());
        assertStakesMatchHand(m, 1e-3);

        double[] z = new double[1];
        assertTrue(m.getHeight(100, z));
        assertEquals(103.0 - 30 * 30 / 4000.0, z[0], 1e-4);
        assertTrue(m.getHeight(200, z));
        assertEquals(103.6 - 0.02 * 80, z[0], 1e-4);

        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/Main.road");
        assertTrue(m.saveExtraStakeToProject());
        assertEquals(RoadError.ROAD_DESIGN_SUCCEED, m.openRoadFile("Main.road", false));
        assertEquals(DesignMode.DESIGN_MODE_ELEMENT, m.getRoadDesignMode());
        assertEquals(4, m.getElementCount());
        assertEquals(3, m.getVerticalCurveCount());
        assertStakesMatchHand(m, 1e-3);
    }

    private static Intersection pi(double n, double e, double r) {
        Intersection p = new Intersection();
        p.setNorth(n);
        p.setEast(e);
        p.setRadius(r);
        return p;
    }

    @Test
    public void intersectionRoadMatchesTheElementRoadAndRefusesAPiWithoutRadius() {
        // the same road by PIs: a plain arc R 300 between two tangents deflecting by 0.4 rad
        double d = 0.4, t = R * Math.tan(d / 2);
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_INTERSECTION);
        m.addIntersection(pi(N0, E0, 0));
        m.addIntersection(pi(N0 + 100 + t, E0, 0));
        m.addIntersection(pi(N0 + 100 + t + 200 * Math.cos(d), E0 + 200 * Math.sin(d), 0));
        assertEquals(RoadError.ERROR_INVALID_RADIUS, m.designRoad());

        m.setIntersection(1, pi(N0 + 100 + t, E0, R));
        RoadError rc = m.designRoad();
        assertTrue(rc == RoadError.ROAD_DESIGN_SUCCEED || rc == RoadError.ERROR_LACK_VERTICAL_CURVE);
        for (int i = 0; i < m.getStakeCoordinateCount(); i++) {
            StakeCoordinate st = new StakeCoordinate();
            m.getStakeCoordinate(i, st);
            double s = st.getMileage(), a = Math.min(s - 100, R * d) / R;
            if (s <= 100 || s > 100 + R * d) continue;
            assertEquals(N0 + 100 + R * Math.sin(a), st.getNorth(), 1e-3);
            assertEquals(E0 + R - R * Math.cos(a), st.getEast(), 1e-3);
        }
    }

    @Test
    public void brokenChainRenumbersStakesPositionsAndBackCalculation() {
        // a line 300 m north; a long chain at K0+100 = K0+090 (10 m of mileage counted twice)
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(N0);
        start.setEast(E0);
        m.addElement(start);
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_LINE, 300, 0, 0));
        BrokenChain bc = new BrokenChain();
        bc.setBeforMileage(100);
        bc.setAfterMileage(90);
        assertTrue(m.addBrokenChain(bc));
        RoadError rc = m.designRoad();
        assertTrue(rc == RoadError.ROAD_DESIGN_SUCCEED || rc == RoadError.ERROR_LACK_VERTICAL_CURVE);

        StakeCoordinate st = new StakeCoordinate();
        boolean found = false;
        for (int i = 0; i < m.getStakeCoordinateCount(); i++) {
            m.getStakeCoordinate(i, st);
            if (Math.abs(st.getMileage() - 140) < 1e-6) {
                assertEquals(N0 + 150, st.getNorth(), 1e-6);
                found = true;
            }
        }
        assertTrue(found);
        double[] n = new double[1], e = new double[1], az = new double[1];
        assertTrue(m.getPositionAndAzimuth(140, 0, 90, n, e, az, 0));
        assertEquals(N0 + 150, n[0], 1e-6);

        double[] mileage = new double[1], offset = new double[1];
        int[] afterChain = new int[1];
        assertTrue(m.getMileageAndOffset(N0 + 150, E0 + 2, mileage, offset, afterChain));
        assertEquals(140, mileage[0], 1e-6);
        assertEquals(2, offset[0], 1e-6);
        assertEquals(1, afterChain[0]);
        assertTrue(m.getMileageAndOffset(N0 + 50, E0, mileage, offset, afterChain));
        assertEquals(50, mileage[0], 1e-6);
        assertEquals(0, afterChain[0]);
    }
}

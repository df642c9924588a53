package com.peldeno.modulebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovex.road.BridgeBase;
import com.garnovex.road.BridgePier;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.peldeno.utils.methods.RoadDesignManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bridge pier and culvert stake points as the module screens store them (BridgePierMoudleActivity,
 * CulvertModelActivity), the stakeout screens place them (BridgePierStackoutActivity,
 * CulvertStackOutActivity: chainage, offset, angles) and the calculation lists read them.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgePierCulvertStakeTest {

    private static RoadDesignManage road() {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(1000);
        start.setEast(5000);
        m.addElement(start);
        Element line = new Element();
        line.setType(Element.ElementType.ELEMENT_TYPE_LINE);
        line.setLength(200);
        m.addElement(line);
        m.designRoad();
        return m;
    }

    private static BridgeBase point(double dE, double dN) {
        BridgeBase b = new BridgeBase();
        b.setName("P");
        b.setDE(dE);
        b.setDN(dN);
        return b;
    }

    private static BridgePier placing(double mileage, double offset, double xOffsetAngle, double angle) {
        BridgePier p = new BridgePier();
        p.setMileage(mileage);
        p.setOffset(offset);
        p.setXOffsetAngle(xOffsetAngle);
        p.setAngle(angle);
        return p;
    }

    @Test
    public void pierPointsFollowChainageSkewAndOffset() {
        RoadDesignManage m = road();
        assertTrue(m.addBridgePierMoudle(0));
        assertTrue(m.addBridgePierMoudlePoint(0, 0, point(3, 1)));
        // K0+050, 2 m along a pier axis skewed 60° from the road (north)
        assertTrue(m.addBridgePier(0, placing(50, 2, 60, 60)));
        BridgeBase r = new BridgeBase();
        assertTrue(m.getBridgePierMoudlePointResult(0, 0, r));
        double a = Math.toRadians(60), b = Math.toRadians(-30);
        assertEquals(1050 + 2 * Math.cos(a) + 3 * Math.cos(a) + Math.cos(b), r.getNorth(), 1e-6);
        assertEquals(5000 + 2 * Math.sin(a) + 3 * Math.sin(a) + Math.sin(b), r.getEast(), 1e-6);
    }

    @Test
    public void culvertOffsetRunsAtItsXOffsetAngleAndItsPointsOnItsAxis() {
        RoadDesignManage m = road();
        assertTrue(m.addCulvertModel(0));
        assertTrue(m.addCulvertModelPoint(0, 0, point(4, 0)));
        // K0+100, 5 m square to the road (X offset angle 90°), culvert axis at 45°
        assertTrue(m.addCulvert(0, placing(100, 5, 90, 45)));
        BridgeBase r = new BridgeBase();
        assertTrue(m.getCulvertModelPointResult(0, 0, r));
        assertEquals(1100 + 4 * Math.cos(Math.toRadians(45)), r.getNorth(), 1e-6);
        assertEquals(5005 + 4 * Math.sin(Math.toRadians(45)), r.getEast(), 1e-6);
    }
}

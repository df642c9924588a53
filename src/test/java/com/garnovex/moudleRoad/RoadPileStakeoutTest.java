package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.SettingOutResult;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pile stakeout as AddPileActivity drives RoadStakeManage: a saved road (line 100 m north, then
 * a right arc R 300), a pile at a chainage and offset, the target, and the guidance against a
 * measured point.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadPileStakeoutTest {

    private static void saveRoad(String name) {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(1000);
        start.setEast(5000);
        m.addElement(start);
        double[][] parts = {{Element.ElementType.ELEMENT_TYPE_LINE.swigValue(), 100, 0},
                {Element.ElementType.ELEMENT_TYPE_CIRCLE.swigValue(), 100, 300}};
        for (double[] p : parts) {
            Element e = new Element();
            e.setType(Element.ElementType.swigToEnum((int) p[0]));
            e.setLength(p[1]);
            e.setStartRadius(p[2]);
            e.setEndRadius(p[2]);
            e.setDirection(true);
            m.addElement(e);
        }
        m.designRoad();
        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/" + name);
        assertTrue(m.saveExtraStakeToProject());
    }

    @Test
    public void pileAtChainageAndOffsetGivesTargetAndZeroDeltasThere() {
        saveRoad("Pile.road");
        RoadStakeManage s = RoadStakeManage.GetInstance();
        s.setStakeoutMode(-1);
        assertTrue(s.StakeRoadFile("Pile.road"));

        // K0+150, 5 m right of the centre line: on the arc, 5 m toward its centre (1100, 5300)
        tagCurveNode node = new tagCurveNode();
        assertTrue(s.GetNodeFromMileage(150, 5, node, 90, 0));
        double a = 50 / 300.0;
        assertEquals(1100 + 295 * Math.sin(a), node.getNorth(), 1e-4);
        assertEquals(5300 - 295 * Math.cos(a), node.getEast(), 1e-4);

        node.setName("P1");
        s.AddCurveNodeItem(5, node);
        List<Integer> valid = new ArrayList<>();
        s.getValidIndexList(valid, false, false, true);
        s.SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, valid.get(valid.size() - 1));
        assertEquals("P1", s.GetTarget());

        SettingOutResult r = s.StakeoutCalculate2(node.getNorth(), node.getEast(), 0);
        assertEquals(0, r.getDN(), 1e-4);
        assertEquals(0, r.getDE(), 1e-4);
        assertEquals(150, r.getMileage(), 1e-4);
        assertEquals(5, Math.abs(r.getOffset()), 1e-4);

        // a measured point 1 m beyond the pile along the radius: guidance 1 m back toward it
        r = s.StakeoutCalculate2(1100 + 294 * Math.sin(a), 5300 - 294 * Math.cos(a), 0);
        assertEquals(1, Math.hypot(r.getDN(), r.getDE()), 1e-4);
        assertEquals(150, r.getMileage(), 1e-4);
        assertEquals(6, Math.abs(r.getOffset()), 1e-4);
    }

    @Test
    public void aRoadFileThatDoesNotOpenIsRefused() {
        assertFalse(RoadStakeManage.GetInstance().StakeRoadFile("Missing.road"));
    }
}

package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovex.project.ProjectManage;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.Plate;
import com.garnovex.road.RoadError;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.VectorPlate;
import com.garnovex.road.VerticalCurve;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Standard cross-section as the left/right section screens store its plates and the check
 * calculation screen reads the heights at an offset and the section widths.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardCrossSectionTest {

    private static Plate plate(double width, double slopePercent, double step) {
        Plate p = new Plate();
        p.setName("P");
        p.setType("Undefine");
        p.setWidth(width);
        p.setSlopeRatio(slopePercent);
        p.setDHeight(step);
        return p;
    }

    @Test
    public void edgeHeightsAtAChainageFollowThePlatesAndSurviveReopening() {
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
        for (double[] v : new double[][]{{0, 100}, {200, 102}}) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(v[0]);
            vc.setHeight(v[1]);
            m.addVerticalCurve(vc);
        }
        // right: lane 3.75 m at -2 %, shoulder 0.75 m at -4 %; left: lane 3.5 m at -2 %, kerb 0.5 m up 0.15 m
        m.addStandardSectionPlate(plate(3.75, -2, 0), SectionDirection.SECTION_DIRECTION_RIGHT, -1);
        m.addStandardSectionPlate(plate(0.75, -4, 0), SectionDirection.SECTION_DIRECTION_RIGHT, -1);
        m.addStandardSectionPlate(plate(3.5, -2, 0), SectionDirection.SECTION_DIRECTION_LEFT, -1);
        m.addStandardSectionPlate(plate(0.5, 0, 0.15), SectionDirection.SECTION_DIRECTION_LEFT, -1);
        assertEquals(RoadError.ROAD_DESIGN_SUCCEED, m.designRoad());
        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/Section.road");
        assertTrue(m.saveExtraStakeToProject());
        m.openRoadFile("Section.road", false);
        assertEquals(2, m.getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT));

        double[] z = new double[1];
        assertTrue(m.getHeight(100, 0, 90, z, 0));
        assertEquals(101, z[0], 1e-9);
        assertTrue(m.getHeight(100, 3.75, 90, z, 0));
        assertEquals(101 - 0.075, z[0], 1e-9);
        assertTrue(m.getHeight(100, 4.5, 90, z, 0));
        assertEquals(101 - 0.075 - 0.03, z[0], 1e-9);
        assertTrue(m.getHeight(100, -4.0, 90, z, 0));
        assertEquals(101 - 0.07 + 0.15, z[0], 1e-9);

        VectorPlate right = new VectorPlate();
        assertTrue(m.getRoadSide(100, 1, right));
        assertEquals(2, right.size());
        assertEquals(5004.5, right.get(1).getEast(), 1e-9);
        assertEquals(101 - 0.105, right.get(1).getHeight(), 1e-9);
    }
}

package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionCoordinateListActivity;
import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionStakeoutActivity;
import com.garnovex.moudleRoad.design.activity.hightwide.UltraHighActivity;
import com.garnovex.moudleRoad.design.activity.hightwide.UltraHighAddActivity;
import com.garnovex.moudleRoad.design.activity.hightwide.fragment.UltraHighFragment;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.VectorDouble;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.Plate;
import com.garnovex.road.RoadError;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.VectorPlate;
import com.garnovex.road.VerticalCurve;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Standard cross-section as the left/right section screens store its plates and the check
 * calculation screen reads the heights at an offset and the section widths; a superelevation
 * entered on the superelevation screens is kept with the road.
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
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void edgeHeightsFollowThePlatesAndASuperelevationIsEnteredOnItsScreens() {
        StationHost.start();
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

        // a superelevation at K0+100 entered on its screens: the left lane at -4 %, the rest standard
        UltraHighActivity list = Robolectric.buildActivity(UltraHighActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        UltraHighFragment rows = (UltraHighFragment) list.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        assertEquals(0, rows.getCountItem());
        rows.getView().findViewById(R.id.imgAddPoint).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        UltraHighAddActivity add = Robolectric.buildActivity(UltraHighAddActivity.class, toAdd.intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.et_pileNum)).setText("100");
        RecyclerView plates = add.findViewById(R.id.rv);
        EditText leftLane = (EditText) ((ViewGroup) plates.getChildAt(0)).getChildAt(1);
        leftLane.setText("-4");
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(1, rows.getCountItem());
        list.finish(); // saves the road

        m.openRoadFile("Section.road", false);
        assertEquals(1, m.getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN));
        double[] at = new double[1];
        VectorDouble values = new VectorDouble();
        assertTrue(m.getChangeSection(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN, 0, at, values));
        assertEquals(100, at[0], 1e-9);
        assertEquals(-4, values.get(0), 1e-9);
        assertEquals(0, values.get(1), 1e-9);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * A kerb step (no width) next to the centre line on each side: on the cross-section list its
     * point stands the step above the middle pile, on either side.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void aStepAtTheCentreLineStandsOnTheMiddlePileOnBothSides() throws Exception {
        StationHost.start();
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
        // right: step up 0.1 m, then a lane 3.75 m at -2 %; left: step up 0.2 m, then a lane 3.5 m at -2 %
        m.addStandardSectionPlate(plate(0, 0, 0.1), SectionDirection.SECTION_DIRECTION_RIGHT, -1);
        m.addStandardSectionPlate(plate(3.75, -2, 0), SectionDirection.SECTION_DIRECTION_RIGHT, -1);
        m.addStandardSectionPlate(plate(0, 0, 0.2), SectionDirection.SECTION_DIRECTION_LEFT, -1);
        m.addStandardSectionPlate(plate(3.5, -2, 0), SectionDirection.SECTION_DIRECTION_LEFT, -1);
        m.designRoad();
        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/Step.road");
        assertTrue(m.saveExtraStakeToProject());

        // the cross-section stakeout screen at its first pile, K0+000 (height 100)
        CrossSectionStakeoutActivity a = Robolectric.buildActivity(CrossSectionStakeoutActivity.class).setup().visible().get();
        TextView mileage = a.findViewById(R.id.et_middlePileMileage);
        Waits.until("the pile mileage", () -> mileage.getText().length() > 0);
        a.findViewById(R.id.tv_confirm).performClick();
        Intent toList = shadowOf(a).getNextStartedActivity();
        assertEquals(CrossSectionCoordinateListActivity.class.getName(), toList.getComponent().getClassName());
        CrossSectionCoordinateListActivity list = Robolectric.buildActivity(CrossSectionCoordinateListActivity.class, toList).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.getSupportFragmentManager().findFragmentById(R.id.frameTop).getView().findViewById(R.id.recyclerView);
        boolean right = false, left = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            texts(rows.getChildAt(i), row);
            right |= row.contains(list.getString(R.string.right)) && row.contains("100.100");
            left |= row.contains(list.getString(R.string.left)) && row.contains("100.200");
        }
        assertTrue("right step at 100.100", right);
        assertTrue("left step at 100.200", left);
    }
}

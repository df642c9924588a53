package com.peldeno.moduletunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.peldeno.moduletunnel.activity.BackBreakAnalyseActivity;
import com.peldeno.moduletunnel.fragment.ReportFormsFragment;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.StationViewModel;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.VerticalCurve;
import com.peldeno.moduletunnel.activity.HoleComputingActivity;
import com.peldeno.moduletunnel.activity.HoleCoordinateActivity;
import com.peldeno.moduletunnel.activity.TunnelAddExcavationLineActivity;
import com.peldeno.moduletunnel.activity.TunnelAddOrCalculateActivity;
import com.peldeno.moduletunnel.activity.TunnelDesignActivity;
import com.peldeno.moduletunnel.activity.TunnelELineMoudleActivity;
import com.peldeno.moduletunnel.activity.TunnelExcavationCalActivity;
import com.peldeno.moduletunnel.activity.TunnelExcavationCalStakeoutActivity;
import com.peldeno.moduletunnel.fragment.HoleCoordinateFragment;
import com.peldeno.moduletunnel.fragment.TunnelExcavationLineFragment;
import com.peldeno.moduletunnel.fragment.TunnelSurveyFragment;
import com.peldeno.moduletunnel.popup.TunnelPopupWindow;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.RoadDesignManage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tunnel over/under-break through its screens: on a straight road (north from 1000/5000, grade
 * 100 m) an excavation-line template of two R5 arcs is entered on the template screens: the roof
 * by its main points (from the crown (0, 5), ending 4 across and 2 down, radius 5: centre (0, 0),
 * end (4, 3)), the invert by hand (about (0, 6) to (-4, 3)). The outbreak calculation takes
 * K0+100, and its stakeout screen measures the instrument's target 1 m right of the axis and 4.5 m
 * above grade: inside the roof, radially 4.610 - 5 = -0.390 and vertically 4.5 - 4.899 = -0.399;
 * the blast-hole screen lists the template's design points at K0+100 with their heights, and a hole
 * added there by hand with height difference 2 lies at 102. Then, as on site, the instrument is
 * set up on the axis at K0+95, the same target is measured and saved as a survey point, and the
 * back-break analysis of that station's points (sections every 20 m) lists the point with its
 * back-break -0.390.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class TunnelOverBreakTest {

    /** The road "T1" of the project, saved and chosen as the road screens leave it. */
    private static void road() {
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
        for (double k : new double[]{0, 200}) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(k);
            vc.setHeight(100);
            m.addVerticalCurve(vc);
        }
        m.designRoad();
        m.setFilePath(ProjectManage.GetInstance().GetRoadDataDirectory() + "/T1.road");
        m.saveProject();
        RoadConfigManager.getInstance().setRoadName("T1");
        m.openRoadFile("T1.road", false);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** One arc of the template: from the template screen's add button, by hand. */
    private static void addArc(TunnelELineMoudleActivity template, String x0, String y0, String x2, String y2, String r) {
        TunnelAddOrCalculateActivity calc = openAdd(template);
        calc.findViewById(R.id.tv_extra).performClick();
        TunnelAddExcavationLineActivity entry = follow(calc, TunnelAddExcavationLineActivity.class);
        type(entry, R.id.etCircleX, x0);
        type(entry, R.id.etCircleY, y0);
        type(entry, R.id.etTunnelX, x2);
        type(entry, R.id.etTunnelY, y2);
        type(entry, R.id.etRadius, r);
        entry.findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TunnelAddOrCalculateActivity openAdd(TunnelELineMoudleActivity template) {
        Fragment list = template.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        list.getView().findViewById(R.id.imgAddPoint).performClick();
        return follow(template, TunnelAddOrCalculateActivity.class);
    }

    @Test
    public void templateEnteredOnItsScreensGivesTheOverBreakOfAMeasuredPoint() throws Exception {
        StationHost.start();
        road();
        TunnelPopupWindow menu = Robolectric.buildActivity(TunnelPopupWindow.class).setup().get();
        android.widget.LinearLayout items = menu.findViewById(R.id.layoutContain);
        items.getChildAt(0).performClick();
        TunnelDesignActivity design = follow(menu, TunnelDesignActivity.class);
        Waits.settle(1000);
        fragment(design, TunnelExcavationLineFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        TunnelELineMoudleActivity template = follow(design, TunnelELineMoudleActivity.class);
        Waits.settle(1000);
        type(template, R.id.edDeviceHight, "R5 arcs");
        // the roof by its main points: begin, distance across, height, radius
        TunnelAddOrCalculateActivity main = openAdd(template);
        type(main, R.id.etBeginX, "0");
        type(main, R.id.etBeginY, "5");
        type(main, R.id.etDistance, "4");
        type(main, R.id.etHeight, "-2");
        type(main, R.id.etRadius, "5");
        main.findViewById(R.id.tvCalculate).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        androidx.recyclerview.widget.RecyclerView arcs = template.getSupportFragmentManager().findFragmentById(R.id.frameTop)
                .getView().findViewById(R.id.recyclerView);
        android.widget.LinearLayout roof = row(arcs, 0);
        assertEquals("0.000", ((TextView) roof.getChildAt(0)).getText().toString()); // centre
        assertEquals("0.000", ((TextView) roof.getChildAt(1)).getText().toString());
        assertEquals("4.000", ((TextView) roof.getChildAt(2)).getText().toString()); // end
        assertEquals("3.000", ((TextView) roof.getChildAt(3)).getText().toString());
        addArc(template, "0", "6", "-4", "3", "5");
        template.findViewById(R.id.btSave).performClick();
        ShadowLooper.idleMainLooper();
        design.finish(); // saves the templates with the road
        assertEquals(1, RoadDesignManage.GetInstance().getOutLineMoudleCount(0));

        items.getChildAt(2).performClick();
        TunnelExcavationCalActivity cal = follow(menu, TunnelExcavationCalActivity.class);
        // the road's stakes load on a background thread
        Waits.until("the road's stakes", () -> ((TextView) cal.findViewById(R.id.et_intermediate_pile_mileage)).getText().length() > 0);
        assertEquals("R5 arcs", ((TextView) cal.findViewById(R.id.et_chooseMoudle)).getText().toString());
        type(cal, R.id.et_intermediate_pile_mileage, "100");
        cal.findViewById(R.id.tv_yes).performClick();
        TunnelExcavationCalStakeoutActivity stakeout = follow(cal, TunnelExcavationCalStakeoutActivity.class);
        Waits.settle(1000);

        StationHost.aimAt(1100, 5001, 104.5);
        View survey = fragment(stakeout, TunnelSurveyFragment.class).getView();
        survey.findViewById(R.id.tvTunnelSurvey).performClick();
        TextView radial = survey.findViewById(R.id.tvTunnelValue);
        Waits.until("the measured over-break", () -> radial.getText().length() > 0); // measured and computed on the io thread
        assertEquals("100.000", ((TextView) survey.findViewById(R.id.tvTunnelMileage)).getText().toString());
        assertEquals("-0.390", radial.getText().toString());
        assertEquals("-0.399", ((TextView) survey.findViewById(R.id.tvTunnelVShift)).getText().toString());

        // blast holes: the template's design points on the hole calculation screen
        items.getChildAt(3).performClick();
        HoleComputingActivity holes = follow(menu, HoleComputingActivity.class);
        holes.findViewById(R.id.btnDesign).performClick();
        type(holes, R.id.etInterval, "2");
        type(holes, R.id.etMileage, "100");
        holes.findViewById(R.id.tvCalculate).performClick();
        Waits.until("the hole list", () -> shadowOf(holes).peekNextStartedActivity() != null); // computed on the io thread
        Intent list = shadowOf(holes).getNextStartedActivity();
        HoleCoordinateActivity coordinates = Robolectric.buildActivity(HoleCoordinateActivity.class, list).setup().visible().get();
        Waits.settle(1000);
        androidx.recyclerview.widget.RecyclerView rows = fragment(coordinates, HoleCoordinateFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        android.widget.LinearLayout first = row(rows, 0);
        assertEquals("4.000", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("3.000", ((TextView) first.getChildAt(2)).getText().toString());
        assertEquals("103.000", ((TextView) first.getChildAt(5)).getText().toString());
        // a hole added by hand at the mileage: 2 above the design height 100 there
        coordinates.findViewById(R.id.ivAdd).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_before)).setText("0");
        ((TextView) add.findViewById(R.id.et_after)).setText("2");
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("102.000", ((TextView) row(rows, 2).getChildAt(5)).getText().toString());

        // back-break: the station on the axis at K0+95 (backsight the road's start), the target measured and saved
        PointManager.getInstance(null).savePointInfoToSurveyTable("S1", "", "", 2001L, 1095, 5000, 100);
        PointManager.getInstance(null).savePointInfoToSurveyTable("B1", "", "", 2001L, 1000, 5000, 100);
        StationHost.aimAt(1000, 5000, 100);
        CustomStationKnowActivity station = Robolectric.buildActivity(CustomStationKnowActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        StationViewModel model = new ViewModelProvider(station, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        model.setStationType(0);
        model.stationName.set("S1");
        model.backName.set("B1");
        model.deviceH.set("0.000");
        model.targetH.set("0.000");
        station.findViewById(com.garnovex.moudleStation.R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        StationHost.aimAt(1100, 5001, 104.5);
        CustomCollectActivity collect = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 0)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        collect.findViewById(com.peldeno.custombasicui.R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        collect.findViewById(com.peldeno.custombasicui.R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        items.getChildAt(4).performClick();
        BackBreakAnalyseActivity analysis = follow(menu, BackBreakAnalyseActivity.class);
        TextView stationName = analysis.findViewById(R.id.tvStation);
        Waits.until("the station", () -> stationName.getText().length() > 0); // stations and templates load on the io thread
        assertEquals("S1", stationName.getText().toString());
        assertEquals("R5 arcs", ((TextView) analysis.findViewById(R.id.tvFracture)).getText().toString());
        type(analysis, R.id.etMileage, "20");
        analysis.findViewById(R.id.tvCalculate).performClick();
        ReportFormsFragment report = fragment(analysis, ReportFormsFragment.class);
        Waits.until("the report's sections", () -> !report.getDataList().isEmpty()); // the sections and their back-break are computed on the io thread
        Waits.settle(1000);
        androidx.recyclerview.widget.RecyclerView reportRows = report.getView().findViewById(R.id.recyclerView);
        assertEquals(1, reportRows.getAdapter().getItemCount());
        android.widget.LinearLayout measured = row(reportRows, 0);
        assertEquals("-0.390", ((TextView) measured.getChildAt(1)).getText().toString());
        assertEquals("1100.000", ((TextView) measured.getChildAt(2)).getText().toString());
    }

    /** The text cells of a list row, the list laid out on the 800x480 screen. */
    private static android.widget.LinearLayout row(androidx.recyclerview.widget.RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 400);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutTextItems);
    }
}

package com.peldeno.moduletunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * 100 m) an excavation-line template of two R5 arcs is entered on the template screens (roof about
 * (0, 0) from (-4, 3), invert about (0, 6) from (4, 3)), the outbreak calculation takes K0+100,
 * and its stakeout screen measures the instrument's target 1 m right of the axis and 4.5 m above
 * grade: inside the roof, radially 4.610 - 5 = -0.390 and vertically 4.5 - 4.899 = -0.399; the
 * blast-hole screen lists the template's design points.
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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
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

    /** One arc of the template: from the template screen's add button, manual entry. */
    private static void addArc(TunnelELineMoudleActivity template, String x0, String y0, String x2, String y2, String r) {
        Fragment list = template.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        list.getView().findViewById(R.id.imgAddPoint).performClick();
        TunnelAddOrCalculateActivity calc = follow(template, TunnelAddOrCalculateActivity.class);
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

    @Test
    public void templateEnteredOnItsScreensGivesTheOverBreakOfAMeasuredPoint() throws Exception {
        StationHost.start();
        road();
        TunnelPopupWindow menu = Robolectric.buildActivity(TunnelPopupWindow.class).setup().get();
        android.widget.LinearLayout items = menu.findViewById(R.id.layoutContain);
        items.getChildAt(0).performClick();
        TunnelDesignActivity design = follow(menu, TunnelDesignActivity.class);
        settle();
        fragment(design, TunnelExcavationLineFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        TunnelELineMoudleActivity template = follow(design, TunnelELineMoudleActivity.class);
        settle();
        type(template, R.id.edDeviceHight, "R5 arcs");
        addArc(template, "0", "0", "-4", "3", "5");
        addArc(template, "0", "6", "4", "3", "5");
        template.findViewById(R.id.btSave).performClick();
        ShadowLooper.idleMainLooper();
        design.finish(); // saves the templates with the road
        assertEquals(1, RoadDesignManage.GetInstance().getOutLineMoudleCount(0));

        items.getChildAt(2).performClick();
        TunnelExcavationCalActivity cal = follow(menu, TunnelExcavationCalActivity.class);
        for (int i = 0; i < 50 && ((TextView) cal.findViewById(R.id.et_intermediate_pile_mileage)).getText().length() == 0; i++) {
            settle(); // the road's stakes load on a background thread
        }
        assertEquals("R5 arcs", ((TextView) cal.findViewById(R.id.et_chooseMoudle)).getText().toString());
        type(cal, R.id.et_intermediate_pile_mileage, "100");
        cal.findViewById(R.id.tv_yes).performClick();
        TunnelExcavationCalStakeoutActivity stakeout = follow(cal, TunnelExcavationCalStakeoutActivity.class);
        settle();

        StationHost.aimAt(1100, 5001, 104.5);
        View survey = fragment(stakeout, TunnelSurveyFragment.class).getView();
        survey.findViewById(R.id.tvTunnelSurvey).performClick();
        TextView radial = survey.findViewById(R.id.tvTunnelValue);
        for (int i = 0; i < 50 && radial.getText().length() == 0; i++) {
            settle(); // measured and computed on the io thread
        }
        assertEquals("100.000", ((TextView) survey.findViewById(R.id.tvTunnelMileage)).getText().toString());
        assertEquals("-0.390", radial.getText().toString());
        assertEquals("-0.399", ((TextView) survey.findViewById(R.id.tvTunnelVShift)).getText().toString());

        // blast holes: the template's design points on the hole calculation screen
        items.getChildAt(3).performClick();
        HoleComputingActivity holes = follow(menu, HoleComputingActivity.class);
        holes.findViewById(R.id.btnDesign).performClick();
        type(holes, R.id.etInterval, "2");
        holes.findViewById(R.id.tvCalculate).performClick();
        Intent list = null;
        for (int i = 0; i < 50 && list == null; i++) {
            settle(); // computed on the io thread
            list = shadowOf(holes).getNextStartedActivity();
        }
        HoleCoordinateActivity coordinates = Robolectric.buildActivity(HoleCoordinateActivity.class, list).setup().visible().get();
        settle();
        androidx.recyclerview.widget.RecyclerView rows = fragment(coordinates, HoleCoordinateFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 400);
        android.widget.LinearLayout first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutTextItems);
        assertEquals("-4.000", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("3.000", ((TextView) first.getChildAt(2)).getText().toString());
    }
}

package com.peldeno.modulebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.VerticalCurve;
import com.peldeno.modulebridge.activity.BridgePierDesignActivity;
import com.peldeno.modulebridge.activity.BridgePierMoudleActivity;
import com.peldeno.modulebridge.activity.BridgePierStackoutActivity;
import com.peldeno.modulebridge.activity.BridgePierStackoutCalActivity;
import com.peldeno.modulebridge.activity.CulvertDesignActivity;
import com.peldeno.modulebridge.activity.CulvertModelActivity;
import com.peldeno.modulebridge.activity.CulvertStackOutActivity;
import com.peldeno.modulebridge.activity.CulvertStackOutCalActivity;
import com.peldeno.modulebridge.fragment.CulvertDesignFragment;
import com.peldeno.modulebridge.fragment.CulvertModelFragment;
import com.peldeno.modulebridge.fragment.CulvertStackOutCalFragment;
import com.peldeno.modulebridge.fragment.BridgePierDesignFragment;
import com.peldeno.modulebridge.fragment.BridgePierMoudleFragment;
import com.peldeno.modulebridge.fragment.BridgeStackoutCalFragment;
import com.peldeno.modulebridge.popup.BridgePopupWindow;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.RoadDesignManage;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bridge pier stakeout through its screens on a straight road north from 1000/5000: a pier module
 * with one point (X 1 across, Y 3 along the pier axis) is made on the design screens, the pier is
 * placed at K0+050 with its axis 60 degrees from the road and the module 2 m along it, and the
 * calculation list gives the point, which its stake button hands to the road stakeout screen; a culvert model goes the same way through the culvert screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class BridgePierCulvertStakeTest {

    /** The road "B1" of the project, saved and chosen as the road screens leave it. */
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
        m.setFilePath(ProjectManage.GetInstance().GetRoadDataDirectory() + "/B1.road");
        m.saveProject();
        RoadConfigManager.getInstance().setRoadName("B1");
        m.openRoadFile("B1.road", false);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static void type(View in, int id, String text) {
        ((TextView) in.findViewById(id)).setText(text);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static TextView cell(RecyclerView rows, int row, int column) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 400);
        LinearLayout items = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layoutTextItems);
        return (TextView) items.getChildAt(column);
    }

    @Test
    public void pierAndCulvertPointsAreDesignedPlacedAndListedWithTheirCoordinates() throws Exception {
        StationHost.start();
        road();
        BridgePopupWindow menu = Robolectric.buildActivity(BridgePopupWindow.class).setup().get();
        LinearLayout items = menu.findViewById(R.id.layoutContain);
        items.getChildAt(0).performClick();
        BridgePierDesignActivity design = follow(menu, BridgePierDesignActivity.class);
        fragment(design, BridgePierDesignFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        BridgePierMoudleActivity module = follow(design, BridgePierMoudleActivity.class);
        Waits.settle(1000);
        type(module.getWindow().getDecorView(), R.id.ed_bridgeMoudleName, "Pier A");
        fragment(module, BridgePierMoudleFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_pileNo, "P1");
        type(form, R.id.et_coordinatesX, "1");
        type(form, R.id.et_coordinatesY, "3");
        form.findViewById(R.id.tv_confirm).performClick();
        module.findViewById(R.id.tv_confirm).performClick();
        Waits.settle(1000);
        assertEquals(1, RoadDesignManage.GetInstance().getBridgePierMoudlePointCount(0));
        design.finish(); // saves the module with the road

        items.getChildAt(1).performClick();
        BridgePierStackoutActivity place = follow(menu, BridgePierStackoutActivity.class);
        Waits.settle(1000);
        assertEquals("Pier A", ((TextView) place.findViewById(R.id.et_chooseMoudle)).getText().toString());
        View screen = place.getWindow().getDecorView();
        type(screen, R.id.et_axisPlieNo, "50");
        type(screen, R.id.et_axisAngle, "+060°00′00.0000″"); // as the angle field shows it
        type(screen, R.id.et_pierAxisOffset, "2");
        place.findViewById(R.id.tv_yes).performClick();
        BridgePierStackoutCalActivity list = follow(place, BridgePierStackoutCalActivity.class);
        Waits.settle(1000);

        // 2 + 3 m along the axis at 60 degrees, 1 m across it (at -30 degrees)
        double a = Math.toRadians(60), b = Math.toRadians(-30);
        String north = String.format(java.util.Locale.ENGLISH, "%.3f", 1050 + 5 * Math.cos(a) + Math.cos(b));
        String east = String.format(java.util.Locale.ENGLISH, "%.3f", 5000 + 5 * Math.sin(a) + Math.sin(b));
        View calc = fragment(list, BridgeStackoutCalFragment.class).getView();
        RecyclerView rows = calc.findViewById(R.id.recyclerView);
        assertEquals("P1", cell(rows, 0, 0).getText().toString());
        assertEquals(north, cell(rows, 0, 1).getText().toString());
        assertEquals(east, cell(rows, 0, 2).getText().toString());
        // the stake button hands the chosen point to the road stakeout screen
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        calc.findViewById(R.id.imgAddPoint).performClick();
        // the router starts it from its own thread
        Waits.until("the stakeout started", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent stake = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity", stake.getComponent().getClassName());
        double[] data = (double[]) stake.getSerializableExtra("extra_data");
        assertEquals(north, String.format(java.util.Locale.ENGLISH, "%.3f", data[1]));
        assertEquals(east, String.format(java.util.Locale.ENGLISH, "%.3f", data[2]));


        // a culvert model with one point 4 m along its axis, placed at K0+100 5 m square to the
        // road (offset angle 90 degrees) with its axis at 45 degrees
        items.getChildAt(2).performClick();
        CulvertDesignActivity culverts = follow(menu, CulvertDesignActivity.class);
        fragment(culverts, CulvertDesignFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        CulvertModelActivity model = follow(culverts, CulvertModelActivity.class);
        Waits.settle(1000);
        type(model.getWindow().getDecorView(), R.id.ed_bridgeMoudleName, "Box");
        fragment(model, CulvertModelFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.et_pileNo, "C1");
        type(form, R.id.et_coordinatesX, "0");
        type(form, R.id.et_coordinatesY, "4");
        form.findViewById(R.id.tv_confirm).performClick();
        model.findViewById(R.id.tv_confirm).performClick();
        Waits.settle(1000);
        culverts.finish(); // saves the model with the road

        items.getChildAt(3).performClick();
        CulvertStackOutActivity culvert = follow(menu, CulvertStackOutActivity.class);
        Waits.settle(1000);
        screen = culvert.getWindow().getDecorView();
        type(screen, R.id.et_culvert_PileNo, "100");
        type(screen, R.id.et_OffsetX, "5");
        type(screen, R.id.et_culvert_deflection, "+090°00′00.0000″");
        type(screen, R.id.et_angleX, "+045°00′00.0000″");
        culvert.findViewById(R.id.tv_yes).performClick();
        CulvertStackOutCalActivity culvertList = follow(culvert, CulvertStackOutCalActivity.class);
        Waits.settle(1000);
        rows = fragment(culvertList, CulvertStackOutCalFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("C1", cell(rows, 0, 0).getText().toString());
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.3f", 1100 + 4 * Math.cos(Math.toRadians(45))), cell(rows, 0, 1).getText().toString());
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.3f", 5005 + 4 * Math.sin(Math.toRadians(45))), cell(rows, 0, 2).getText().toString());
    }
}

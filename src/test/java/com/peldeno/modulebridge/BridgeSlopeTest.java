package com.peldeno.modulebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutMainFragment;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.VerticalCurve;
import com.peldeno.modulebridge.activity.BridgeSlopeCalculateResultActivity;
import com.peldeno.modulebridge.activity.BridgeSlopeDesignActivity;
import com.peldeno.modulebridge.fragment.BridgeSlopeCalculateResultFragment;
import com.peldeno.modulebridge.fragment.BridgeSlopeDesignFragment;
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
 * Bridge slope through its screens on a straight road north from 1000/5000: the cone slope at the
 * bridge start on the left has its origin at 1050/5000, its long axis back along the road (azimuth
 * 180), its short axis square to it (90, so due west), and one row a1 4, b1 3 cut into 2 steps.
 * By hand its points are 1046/5000, 1050 - 4 cos 45 = 1047.172 / 5000 - 3 sin 45 = 4997.879, and
 * 1050/4997. The stake button takes the chosen point L1_2 to the stakeout, which reads nothing to
 * move with the instrument aimed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class BridgeSlopeTest {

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

    private static void type(View in, int id, String text) {
        ((TextView) in.findViewById(id)).setText(text);
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 400);
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tvNunber)).getText() + " " + ((TextView) item.findViewById(R.id.tvX)).getText()
                + " " + ((TextView) item.findViewById(R.id.tvY)).getText();
    }

    @Test
    public void coneSlopePointsAreListedFromTheDesignScreen() throws Exception {
        StationHost.start();
        road();
        BridgePopupWindow menu = Robolectric.buildActivity(BridgePopupWindow.class).setup().get();
        ((LinearLayout) menu.findViewById(R.id.layoutContain)).getChildAt(4).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(BridgeSlopeDesignActivity.class.getName(), next.getComponent().getClassName());
        BridgeSlopeDesignActivity design = Robolectric.buildActivity(BridgeSlopeDesignActivity.class, next).setup().visible().get();
        Waits.settle(1000);
        View screen = design.getWindow().getDecorView();
        type(screen, R.id.edX0, "1050");
        type(screen, R.id.edY0, "5000");
        type(screen, R.id.edAzimuth, "+180°00′00.0000″");
        type(screen, R.id.edAngle, "+090°00′00.0000″");
        type(screen, R.id.ed_bridgeMoudleName, "A");
        fragment(design, BridgeSlopeDesignFragment.class).getView().findViewById(R.id.imgAddPoint).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        type(form, R.id.etSlopeGrade, "2");
        type(form, R.id.etA1, "4");
        type(form, R.id.etB1, "3");
        form.findViewById(R.id.tv_confirm).performClick();
        Waits.settle(1000);
        assertEquals(1, fragment(design, BridgeSlopeDesignFragment.class).getDataSize());

        design.findViewById(R.id.btConfirm).performClick();
        Intent shown = shadowOf(design).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals(BridgeSlopeCalculateResultActivity.class.getName(), shown.getComponent().getClassName());
        BridgeSlopeCalculateResultActivity result = Robolectric.buildActivity(BridgeSlopeCalculateResultActivity.class, shown).setup().visible().get();
        Waits.settle(1000);
        BridgeSlopeCalculateResultFragment start = fragment(result, BridgeSlopeCalculateResultFragment.class);
        RecyclerView left = start.getView().findViewById(R.id.rvLeft);
        assertEquals(4, left.getAdapter().getItemCount());
        assertEquals("L1_1 1046.000 5000.000", row(left, 1));
        assertEquals("L1_2 1047.172 4997.879", row(left, 2));
        assertEquals("L1_3 1050.000 4997.000", row(left, 3));
        assertEquals(View.VISIBLE, start.getView().findViewById(R.id.tvRightHint).getVisibility());

        // the stake button takes the chosen point to the stakeout: aimed at it, nothing to move
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        start.getView().findViewById(R.id.ivLoft).performClick();
        // ARouter passes the route through its interceptors on its own threads
        Waits.until("the stakeout started", () -> shadowOf(result).peekNextStartedActivity() != null);
        Intent toStakeout = shadowOf(result).getNextStartedActivity();
        assertNotNull(toStakeout);
        assertEquals(RoadStakeoutActivity.class.getName(), toStakeout.getComponent().getClassName());
        StationHost.aimAt(1047.172, 4997.879, 0);
        RoadStakeoutActivity stake = Robolectric.buildActivity(RoadStakeoutActivity.class, toStakeout).setup().visible().get();
        Waits.settle(1000);
        View main = fragment(stake, RoadStakeoutMainFragment.class).getView();
        assertEquals("L1_2", ((TextView) main.findViewById(R.id.etStakeoutPoint2)).getText().toString());
        main.findViewById(R.id.tvSurvey).performClick();
        TextView fb = main.findViewById(R.id.tvFBDistance);
        Waits.until("the distance to the point", () -> fb.getText().length() > 0);
        assertEquals(0.0, Double.parseDouble(fb.getText().toString()), 1e-3);
        assertEquals(0.0, Double.parseDouble(((TextView) main.findViewById(R.id.tvLRDistance)).getText().toString()), 1e-3);
    }
}

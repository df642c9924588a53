package com.garnovex.moudleRoad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleRoad.activity.RoadStakeoutGuideActivity;
import com.garnovex.moudleRoad.design.activity.AddPileActivity;
import com.garnovex.moudleRoad.design.activity.MidLineStakeOutActivity;
import com.garnovex.moudleRoad.design.activity.PileByPileCoordinateListActivity;
import com.garnovex.moudleRoad.design.activity.RoadMidStakeoutActivity;
import com.garnovex.moudleRoad.design.activity.RoadParameterActivity;
import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionStakeoutActivity;
import com.garnovex.moudleRoad.design.activity.RoadStakeoutPileListAct;
import com.garnovex.moudleRoad.design.frament.RoadMidPilesLisFrag;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutMainFragment;
import com.garnovex.moudleRoad.test.MyLineChart;
import com.garnovex.moudleRoad.test.ShowInChartActivity;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.Intersection;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VerticalCurve;
import com.github.mikephil.charting.data.Entry;
import com.peldeno.moduletunnel.fragment.TunnelSurveyFragment;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.peldeno.utils.methods.SurveyPointInfoManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pile stakeout through its screens: a road by intersection points (saved as the design screens
 * save it) is opened for staking as the road list does, the pile calculation screen lists the
 * centre piles, the flag button stakes the picked pile, and the stakeout screen measures a target
 * the instrument is aimed at and shows the deltas to that pile.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadPileStakeoutTest {

    private static Intersection pi(String name, double n, double e, double r) {
        Intersection p = new Intersection();
        p.setName(name);
        p.setNorth(n);
        p.setEast(e);
        p.setRadius(r);
        return p;
    }

    /** PIs (10, 0), (210, 0) R 300, (310, 200), near the station at the origin; grade 100 m to 102 m over 200 m. */
    private static void savePiRoad(String name) {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.addIntersection(pi("QD", 10, 0, 0));
        m.addIntersection(pi("JD1", 210, 0, 300));
        m.addIntersection(pi("ZD", 310, 200, 0));
        for (double[] v : new double[][]{{0, 100}, {200, 102}}) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(v[0]);
            vc.setHeight(v[1]);
            m.addVerticalCurve(vc);
        }
        m.designRoad();
        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/" + name);
        assertTrue(m.saveExtraStakeToProject());
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The pile list of a saved PI road, opened as the road list and the pile calculation screen open it. */
    private static RoadStakeoutPileListAct pileList(String name) throws Exception {
        StationHost.start();
        savePiRoad(name);
        // as the road list for staking (CustomRoadList4SurveyActivity) opens the picked file
        assertTrue(RoadStakeManage.GetInstance().StakeRoadFile(name));

        RoadMidStakeoutActivity calc = Robolectric.buildActivity(RoadMidStakeoutActivity.class).setup().visible().get();
        ((EditText) calc.findViewById(R.id.etStartMileage)).setText("0");
        ((EditText) calc.findViewById(R.id.etEndMileage)).setText("200");
        ((EditText) calc.findViewById(R.id.etMileageInterval)).setText("20");
        calc.findViewById(R.id.tvCalculate).performClick();
        Intent toList = null;
        for (int i = 0; i < 200 && toList == null; i++) {
            Thread.sleep(25); // the road is designed again on a worker thread
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            toList = shadowOf(calc).getNextStartedActivity();
        }
        assertNotNull("the pile list opens after Calculate", toList);

        RoadStakeoutPileListAct list = Robolectric.buildActivity(RoadStakeoutPileListAct.class, toList).setup().visible().get();
        // the list opens the stake file again on a worker thread, then lists its piles
        Waits.until("the pile file opened", () -> list.getString(R.string.OpenFileSuccess).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return list;
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void aPileAddedOnItsPageShowsItsCoordinatesBesideTheLabelledFields() throws Exception {
        RoadStakeoutPileListAct list = pileList("Add.road");
        fragment(list, RoadMidPilesLisFrag.class).getView().findViewById(R.id.imgAddPoint).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        AddPileActivity add = Robolectric.buildActivity(AddPileActivity.class, toAdd).setup().visible().get();
        TextView mileage = add.findViewById(R.id.et_mileage);
        assertEquals("Mileage", ((TextView) ((android.view.ViewGroup) mileage.getParent()).getChildAt(0)).getText().toString());
        mileage.setText("10");
        ((TextView) add.findViewById(R.id.et_offset)).setText("0");
        add.findViewById(R.id.tv_calculate).performClick();
        ShadowLooper.idleMainLooper();
        // 10 m on from the start (10, 0) along the line north: N 20, E 0
        TextView result = add.findViewById(R.id.tv_result);
        assertTrue(result.getText().toString(), result.getText().toString().matches("(?s)North：20\\.000.*East：0\\.000.*"));
        assertTrue(result.getHeight() > 0 && add.findViewById(R.id.tv_save).getWidth() > 0);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void aCentrePileOfAPiRoadIsStakedWithTheDeltasToTheMeasuredTarget() throws Exception {
        RoadStakeoutPileListAct list = pileList("Pile.road");
        RoadMidPilesLisFrag piles = fragment(list, RoadMidPilesLisFrag.class);
        RecyclerView rows = piles.getView().findViewById(R.id.recyclerViewLeft);
        View k0 = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvPrimaryKey);
            if (name.getText().toString().startsWith("K0+000")) k0 = rows.getChildAt(i);
        }
        assertNotNull("K0+000 is listed", k0);
        k0.performClick();
        piles.getView().findViewById(R.id.ivFlag).performClick();
        Waits.until("the stakeout screen started", () -> shadowOf(list).peekNextStartedActivity() != null); // through ARouter's interceptors, off the main thread
        Intent toStakeout = shadowOf(list).getNextStartedActivity();
        assertEquals(RoadStakeoutActivity.class.getName(), toStakeout.getComponent().getClassName());

        // K0+000 is the start point (10, 0), height 100; the list's next key point is the start of
        // the curve, 200 - 300 tan(Δ/2) = 14.590 m on. The target is 1 m beyond the pile on the
        // line from the station at the origin, and 0.5 m higher: 1 m too far, on line, 0.5 m fill.
        StationHost.aimAt(11, 0, 100.5);
        RoadStakeoutActivity stake = Robolectric.buildActivity(RoadStakeoutActivity.class, toStakeout).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RoadStakeoutMainFragment main = fragment(stake, RoadStakeoutMainFragment.class);
        View v = main.getView();
        v.findViewById(R.id.tvSurvey).performClick();
        TextView fb = v.findViewById(R.id.tvFBDistance);
        Waits.until("the distance to the pile", () -> fb.getText().length() > 0);
        assertEquals(1.0, Math.abs(Double.parseDouble(fb.getText().toString())), 1e-3);
        assertEquals(0.0, Double.parseDouble(((TextView) v.findViewById(R.id.tvLRDistance)).getText().toString()), 1e-3);
        assertEquals(0.5, Double.parseDouble(((TextView) v.findViewById(R.id.tvUDDistance)).getText().toString()), 1e-3);
        // the pile's name shows in its field beside the pile-name label
        TextView pile = v.findViewById(R.id.etStakeoutPoint2);
        assertTrue(pile.getText().toString(), pile.getText().toString().startsWith("K0+000"));
        assertTrue(pile.getWidth() > 100);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void thePileMileagePickerFillsThePickedPile() throws Exception {
        StationHost.start();
        savePiRoad("Pick.road");
        CrossSectionStakeoutActivity a = Robolectric.buildActivity(CrossSectionStakeoutActivity.class).setup().visible().get();
        TextView mileage = a.findViewById(R.id.et_middlePileMileage);
        Waits.until("the pile mileage", () -> mileage.getText().length() > 0);   // the road's piles are read on a worker thread
        mileage.setText("");
        a.findViewById(R.id.iv_add).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 400);
        // the road's start pile, checked as the one in the field
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        android.widget.CheckedTextView first = row.findViewById(android.R.id.text1);
        assertEquals("0.000", first.getText().toString());
        assertTrue(first.isChecked() && first.getWidth() > 0);
        // every centre pile is offered (K0+000, the curve start 14.590, then each 20 m)
        row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("14.590", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("14.590", mileage.getText().toString());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void aPileFoundByItsTypedNameIsTheOneStaked() throws Exception {
        RoadStakeoutPileListAct list = pileList("Named.road");
        RoadMidPilesLisFrag piles = fragment(list, RoadMidPilesLisFrag.class);
        piles.getView().findViewById(R.id.imgAddPoint).performClick();
        AddPileActivity add = Robolectric.buildActivity(AddPileActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        ((TextView) add.findViewById(R.id.et_pointName)).setText("Culvert");
        ((TextView) add.findViewById(R.id.et_mileage)).setText("50");
        ((TextView) add.findViewById(R.id.et_offset)).setText("0");
        add.findViewById(R.id.tv_save).performClick();
        // the pile is looked up by the name typed into the list's search box, picked and staked
        ((TextView) list.findViewById(R.id.etSearchInput)).setText("Culvert");
        ShadowLooper.idleMainLooper();
        RecyclerView rows = piles.getView().findViewById(R.id.recyclerViewLeft);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 400);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        piles.getView().findViewById(R.id.ivFlag).performClick();
        Waits.until("the stakeout screen started", () -> shadowOf(list).peekNextStartedActivity() != null);
        RoadStakeoutActivity stake = Robolectric.buildActivity(RoadStakeoutActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View v = fragment(stake, RoadStakeoutMainFragment.class).getView();
        assertEquals("Culvert", ((TextView) v.findViewById(R.id.etStakeoutPoint2)).getText().toString());
    }

    @Test
    public void aRoadFileThatDoesNotOpenIsRefused() {
        assertFalse(RoadStakeManage.GetInstance().StakeRoadFile("Missing.road"));
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void midlineStakeoutWithTheOffsetClearedOpensThePileList() throws Exception {
        StationHost.start();
        savePiRoad("Mid.road");
        MidLineStakeOutActivity mid = Robolectric.buildActivity(MidLineStakeOutActivity.class).setup().visible().get();
        ((EditText) mid.findViewById(R.id.et_offset)).setText(""); // the offset cleared, no offset wanted
        mid.findViewById(R.id.tv_confirm).performClick();
        // a stakeout screen another case started through ARouter may still come first
        Waits.until("the pile list opens", () -> {
            Intent next = shadowOf(mid).getNextStartedActivity();
            return next != null && PileByPileCoordinateListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The road parameter screen's middle-pile button opens midline stakeout. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theRoadParameterScreenOpensMiddlePileStakeout() {
        RoadParameterActivity parameters = Robolectric.buildActivity(RoadParameterActivity.class).setup().visible().get();
        parameters.findViewById(R.id.tv_middlePile_stakeOut).performClick();
        Intent next = shadowOf(parameters).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MidLineStakeOutActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Tunnel stakeout (type 7, as launchTunnelStakeout starts it) shows its survey page, one page per tab. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void tunnelStakeoutShowsItsSurveyPage() {
        StationHost.start();
        StakeCoordinate pile = new StakeCoordinate();
        pile.setMileage(100);
        StakeoutPointManage.GetInstance().setStakeParams(pile); // as the tunnel calculation screen sets it
        Intent tunnel = new Intent(RuntimeEnvironment.getApplication(), RoadStakeoutActivity.class)
                .putExtra("extra_stakeout", 7).putExtra("extra_data", new double[]{100, 0, 0, 0});
        RoadStakeoutActivity stake = Robolectric.buildActivity(RoadStakeoutActivity.class, tunnel).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment(stake, TunnelSurveyFragment.class));
        assertEquals(stake.tabLayout.getTabCount(), stake.viewPager.getAdapter().getCount());
    }

    /** The road chart plots the station (N 1000, E 5000) east across and north up, as it plots the stakes. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theChartPlotsTheStationEastAcrossAndNorthUp() {
        StationHost.start();
        SurveyPointInfoManager.GetInstance(RuntimeEnvironment.getApplication()).setSurveryPtNorth(1000);
        SurveyPointInfoManager.GetInstance(RuntimeEnvironment.getApplication()).setSurveryPtEast(5000);
        ShowInChartActivity chart = Robolectric.buildActivity(ShowInChartActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        Entry station = ((MyLineChart) chart.findViewById(R.id.test_show_in_world)).getData().getDataSets().get(1).getEntryForIndex(0);
        assertEquals(5000, station.getX(), 1e-3);
        assertEquals(1000, station.getY(), 1e-3);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theStakeoutGuideHandsItsOffsetsToTheStakeoutScreen() throws Exception {
        StationHost.start();
        savePiRoad("Guide.road");
        assertTrue(RoadStakeManage.GetInstance().StakeRoadFile("Guide.road"));
        RoadStakeoutGuideActivity guide = Robolectric.buildActivity(RoadStakeoutGuideActivity.class).setup().visible().get();
        // 2.5 m left and 1.2 m up, the radio buttons' defaults
        ((EditText) guide.findViewById(R.id.etLR)).setText("2.5");
        ((EditText) guide.findViewById(R.id.etUD)).setText("1.2");
        guide.findViewById(R.id.tvNextStep).performClick();
        Intent[] toStakeout = new Intent[1];
        Waits.until("the stakeout screen started", () -> {
            toStakeout[0] = shadowOf(guide).getNextStartedActivity();
            return toStakeout[0] != null && toStakeout[0].getIntExtra("stakeoutType", -1) == 4;
        });
        assertArrayEquals(new double[]{-2.5, 1.2}, toStakeout[0].getDoubleArrayExtra("extra_data"), 1e-9);
    }
}

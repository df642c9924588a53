package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleStation.activity.StationAnySiteActivity;
import com.garnovex.moudleStation.activity.StationFreedomActivity;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.SurveyPointViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Calculate -> Reduction -> free station: two free stations on the known points A and B, each set
 * with its zero direction turned away from north (30° and -20°), measured the common point C and
 * one more point each. The screen picks both stations and C as each measured it, fixes C by its
 * distances from A and B, and turns each station's points back into place.
 */
@RunWith(RobolectricTestRunner.class)
public class StationReductionTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void pointsOfBothStationsTurnBackOntoTheCommonPoint() throws Exception {
        PointManager.getInstance(null).savePointInfoToSurveyTable("A", "", "", 2001L, 1000.0, 1000.0, 50.0);
        PointManager.getInstance(null).savePointInfoToSurveyTable("B", "", "", 2001L, 1000.0, 1100.0, 50.0);
        freeStation("A", 1000, 1000, 30);
        measure("C", 1080, 1030);
        measure("P", 1050, 1000);
        freeStation("B", 1000, 1100, -20);
        measure("CB", 1080, 1030);
        measure("Q", 950, 1100);
        double[] q = stored("Q");
        assertTrue(Math.hypot(q[0] - 950, q[1] - 1100) > 10);   // measured off by B's turned zero direction

        // Calculate -> Reduction -> Free station
        Activity menu = Robolectric.buildActivity(CalculatePopupWindow.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        layout(menu.findViewById(R.id.rvTitles));
        assertTrue(click(menu.findViewById(R.id.rvTitles), menu.getString(R.string.reduction)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFreedom).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationReductionActivity.class, next).setup().visible().get();
        pick(page, R.id.tvSurveyA, "A");
        pick(page, R.id.tvSurveyB, "B");
        pick(page, R.id.tvPoint_1, "C");
        pick(page, R.id.tvPoint_2, "CB");   // C lies left of A -> B: the Left side stays checked
        page.findViewById(R.id.tvCalculation).performClick();
        ShadowLooper.idleMainLooper();

        // the result list: each station with its points turned back
        Dialog result = ShadowDialog.getLatestDialog();
        Map<String, String[]> rows = rows(result.findViewById(R.id.rvPoints));
        assertEquals("1000.000", rows.get("A")[0]);
        assertEquals("1000.000", rows.get("A")[1]);
        assertEquals("1100.000", rows.get("B")[1]);
        assertEquals(1050.0, Double.parseDouble(rows.get("P")[0]), 0.002);
        assertEquals(1000.0, Double.parseDouble(rows.get("P")[1]), 0.002);
        assertEquals(950.0, Double.parseDouble(rows.get("Q")[0]), 0.002);
        assertEquals(1100.0, Double.parseDouble(rows.get("Q")[1]), 0.002);

        // Save, confirmed: the points are stored where they were turned to
        result.findViewById(R.id.tvSure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        q = stored("Q");
        assertEquals(950.0, q[0], 0.002);
        assertEquals(1100.0, q[1], 0.002);
    }

    /** The common point lies on the line A -> B behind A: BC = AB + AC, so C is fixed on A's far side. */
    @Test
    public void commonPointBehindAOnTheLineThroughBothStations() throws Exception {
        PointManager.getInstance(null).savePointInfoToSurveyTable("A", "", "", 2001L, 1000.0, 1000.0, 50.0);
        PointManager.getInstance(null).savePointInfoToSurveyTable("B", "", "", 2001L, 1000.0, 1100.0, 50.0);
        freeStation("A", 1000, 1000, 30);
        measure("C", 1000, 950);
        measure("P", 1050, 1000);
        freeStation("B", 1000, 1100, -20);
        measure("CB", 1000, 950);
        measure("Q", 950, 1100);

        Activity menu = Robolectric.buildActivity(CalculatePopupWindow.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        layout(menu.findViewById(R.id.rvTitles));
        assertTrue(click(menu.findViewById(R.id.rvTitles), menu.getString(R.string.reduction)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFreedom).performClick();
        Activity page = Robolectric.buildActivity(com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationReductionActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        pick(page, R.id.tvSurveyA, "A");
        pick(page, R.id.tvSurveyB, "B");
        pick(page, R.id.tvPoint_1, "C");
        pick(page, R.id.tvPoint_2, "CB");
        page.findViewById(R.id.tvCalculation).performClick();
        ShadowLooper.idleMainLooper();

        Map<String, String[]> rows = rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvPoints));
        assertEquals(1050.0, Double.parseDouble(rows.get("P")[0]), 0.002);
        assertEquals(1000.0, Double.parseDouble(rows.get("P")[1]), 0.002);
        assertEquals(950.0, Double.parseDouble(rows.get("Q")[0]), 0.002);
        assertEquals(1100.0, Double.parseDouble(rows.get("Q")[1]), 0.002);
    }

    /**
     * Any site: the station on S has its zero direction on K, whose true place is known only
     * later. K (measured first) and P are stored as if K lay due north; the true K typed in turns
     * every point of the station about S by K's azimuth atan2(60, 80) = 36.87°.
     */
    @Test
    public void anySiteStationTurnsItsPointsOntoTheBackPoint() throws Exception {
        PointManager.getInstance(null).savePointInfoToSurveyTable("S", "", "", 2001L, 1000.0, 1000.0, 50.0);
        StationHost.aimAt(1080, 1060, 50.0);
        ActivityController<StationAnySiteActivity> screen = Robolectric.buildActivity(StationAnySiteActivity.class).create().start().postCreate(null).resume();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.get().findViewById(R.id.edContain1)).setText("S");
        ((EditText) screen.get().findViewById(R.id.edDeviceHeight)).setText("0.000");
        ((EditText) screen.get().findViewById(R.id.edTargetHeight)).setText("0.000");
        screen.get().findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        screen.pause().stop().destroy();
        measure("K", 1080, 1060);
        measure("P", 1050, 1000);
        assertEquals(1040.0, stored("P")[0], 0.002);   // 50 m at -36.87° from the zero direction
        assertEquals(970.0, stored("P")[1], 0.002);

        // Calculate -> Reduction -> Any site -> the station -> Reduction -> Input the true K
        Activity menu = Robolectric.buildActivity(CalculatePopupWindow.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        layout(menu.findViewById(R.id.rvTitles));
        assertTrue(click(menu.findViewById(R.id.rvTitles), menu.getString(R.string.reduction)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAnySite).performClick();
        Activity list = Robolectric.buildActivity(com.garnovex.moudleTool.reduction.anysite.activity.AnySiteStationListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        layout(list.findViewById(R.id.rvStation));
        assertTrue(click(list.findViewById(R.id.rvStation), "S"));
        Activity page = Robolectric.buildActivity(com.garnovex.moudleTool.reduction.anysite.activity.AnySiteStationDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        page.findViewById(R.id.tvReduction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInput).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etN)).setText("1080.000");
        ((EditText) input.findViewById(R.id.etE)).setText("1060.000");
        ((EditText) input.findViewById(R.id.etZ)).setText("50.000");
        input.findViewById(R.id.tvSure).performClick();
        for (int i = 0; i < 250 && !page.getString(R.string.reductionComplete).equals(ShadowToast.getTextOfLatestToast()); i++) {   // the reduction thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        RecyclerView rv = page.findViewById(R.id.rvPoints);   // the station's list shows K turned
        layout(rv);
        String shown = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if ("K".contentEquals(((TextView) row.findViewById(R.id.tv1)).getText())) shown = ((TextView) row.findViewById(R.id.tv4)).getText() + " " + ((TextView) row.findViewById(R.id.tv5)).getText();
        }
        assertEquals("1080.000 1060.000", shown);
        double[] p = stored("P");
        assertEquals(1050.0, p[0], 0.002);
        assertEquals(1000.0, p[1], 0.002);
        assertEquals(1080.0, stored("K")[0], 0.002);
        assertEquals(1060.0, stored("K")[1], 0.002);
    }

    /** N, E of the stored point with the name. */
    private static double[] stored(String name) {
        PointManager.getInstance(null).clearTempList();
        PointManager pm = PointManager.getInstance(null);
        for (ContentValues v : pm.getAllCoordinatePoint()) {
            if (name.equals(pm.getPointName(v))) return new double[] {pm.getX(v), pm.getY(v)};
        }
        throw new AssertionError("no point " + name);
    }

    /** Station -> free station on the stored point, the instrument aimed along the azimuth that becomes zero. */
    private static void freeStation(String name, double n, double e, double zeroAzimuth) throws Exception {
        double t = Math.toRadians(zeroAzimuth);
        StationHost.aimAt(n + 100 * Math.cos(t), e + 100 * Math.sin(t), 50.0);
        ActivityController<StationFreedomActivity> screen = Robolectric.buildActivity(StationFreedomActivity.class).create().start().postCreate(null).resume();
        StationFreedomActivity page = screen.get();
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.edContain1)).setText(name);
        ((EditText) page.findViewById(R.id.edDeviceHeight)).setText("0.000");
        ((EditText) page.findViewById(R.id.edTargetHeight)).setText("0.000");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        screen.pause().stop().destroy();
    }

    /** Survey: the instrument aimed at the point, measured and saved under the name. */
    private static void measure(String name, double n, double e) throws Exception {
        StationHost.aimAt(n, e, 50.0);
        ActivityController<CustomSurveyActivity> screen = Robolectric.buildActivity(CustomSurveyActivity.class).setup();
        CustomSurveyActivity survey = screen.get();
        SurveyPointViewModel model = new ViewModelProvider(survey, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        StationHost.settle();   // the program drops a Survey press within 0.5 s of the last one
        survey.findViewById(R.id.btnSurvey).performClick();
        for (int i = 0; i < 1000 && (model.n.get() == null || model.n.get().isEmpty()); i++) {   // the instrument's answer
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertFalse("no measurement of " + name, model.n.get() == null || model.n.get().isEmpty());
        survey.findViewById(R.id.btnSave).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText(name);
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        screen.pause().stop().destroy();
    }

    /** Opens a pick list from the view, selects the row with the name and confirms. */
    private static void pick(Activity page, int opener, String name) {
        page.findViewById(opener).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rv = list.findViewById(R.id.rvPoints);
        layout(rv);
        assertTrue(name, click(rv, name));
        list.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Name -> {N, E} as the rows show them. */
    private static Map<String, String[]> rows(RecyclerView rv) {
        layout(rv);
        Map<String, String[]> rows = new HashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView name = row.findViewById(R.id.tvName);
            if (name != null) rows.put(name.getText().toString(), new String[] {
                    ((TextView) row.findViewById(R.id.tvN)).getText().toString(), ((TextView) row.findViewById(R.id.tvE)).getText().toString()});
        }
        return rows;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 4000);
    }

    /** Clicks the view showing exactly the text (or the nearest clickable view around it). */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

package com.garnovex.moudleStakeout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.StakeoutPopupWindow;
import com.garnovex.moudleStakeout.fragment.StakeoutItemFragUp;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Angle-distance, line, reference-line and reference-arc stakeout (Stakeout -> tags 1, 3, 4, 5):
 * the angle and distance, or the line or arc and the offsets, typed on the guide pages give the
 * target; the prism measured near it on the stakeout screen leaves its deltas in the project's
 * stake record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class StakeoutGuideActivityTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    /** The program started with a station at (100, 200, 10); the Stakeout menu entry with this label opened. */
    private static StakeoutGuideActivity fromMenu(int label) throws Exception {
        StationHost.start();
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.N = 100;
        st.E = 200;
        st.Z = 10;
        st.deviceHigh = 1.5;
        st.SurfaceUnit = 1;
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        StakeoutGuideActivity page = (StakeoutGuideActivity) StationHost.openFromMenu(StakeoutPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(label));
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The guide page's own view (the screen's frame carries ids of the same names). */
    private static android.view.View guide(StakeoutGuideActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("com.garnovex.moudleStakeout.fragment.")) return f.getView();
        }
        return null;
    }

    private static void type(StakeoutGuideActivity page, int id, String text) {
        ((EditText) guide(page).findViewById(id)).setText(text);
    }

    /** The guide's next page, opened as the guide started it. */
    private static StakeoutGuideActivity next(StakeoutGuideActivity page) throws Exception {
        StakeoutGuideActivity p = (StakeoutGuideActivity) StationHost.open(Shadows.shadowOf(page).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        return p;
    }

    /** On the stakeout screen the prism at (n, e, z) is measured and the stake saved: its dN, dE, dZ. */
    private static double[] stakeWithPrismAt(Intent stake, double n, double e, double z) throws Exception {
        CustomStakeoutActivity page = (CustomStakeoutActivity) StationHost.open(stake);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TServiceAIDLBoardControlManager instrument = SurveyDataRefreshManager.getInstance(page).getServiceAIDL();
        instrument.setStationPoint(SharedPreferencesWrapper.GetInstance(null).getSurveyStation());
        instrument.setDeviceHight(1.5);
        StakeoutItemFragUp up = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragUp) up = (StakeoutItemFragUp) f;
        }
        StationHost.aimAt(n, e, z);
        up.getView().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        up.getView().findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        IDatabaseService stakes = (IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation();
        try (Cursor c = stakes.rawQuery("select dN, dE, dZ from StakeOutTable order by ID desc")) {
            assertTrue("a stake record", c.moveToFirst());
            return new double[]{c.getDouble(0), c.getDouble(1), c.getDouble(2)};
        }
    }

    @Test
    public void referenceLineTargetAtChainageAndOffsetKeepsTheLineHeight() throws Exception {
        StakeoutGuideActivity line = fromMenu(R.string.referenceLineStakeout);
        // level line due east from A (100, 200) to B (100, 300) at height 10, not moved or turned
        StationHost.storePoint("A", 100, 200, 10);
        StationHost.storePoint("B", 100, 300, 10);
        type(line, R.id.etStartPoint, "A");
        type(line, R.id.etEndPoint, "B");
        type(line, R.id.etHOffset, "0");
        type(line, R.id.etVOffset, "0");
        type(line, R.id.etAngle, "0");
        StationHost.settle();
        StationHost.press(guide(line).findViewById(R.id.tvNextStep));
        // 30 m on, 2 m right, 0.5 m up: the target (98, 230, 10.5)
        StakeoutGuideActivity offsets = next(line);
        type(offsets, R.id.etVOffset, "30");
        type(offsets, R.id.etHOffset, "2");
        type(offsets, R.id.etZOffset, "0.5");
        StationHost.press(guide(offsets).findViewById(R.id.tvNextStep));
        Intent stake = Shadows.shadowOf(offsets).getNextStartedActivity();
        assertEquals(10, stake.getIntExtra("extra_stakeout", -1));
        // the prism 1 m north of the target and 0.2 m low
        double[] d = stakeWithPrismAt(stake, 99, 230, 10.3);
        assertEquals(1, d[0], 1e-3);
        assertEquals(0, d[1], 1e-3);
        assertEquals(-0.2, d[2], 1e-3);
    }

    @Test
    public void angleDistanceTargetFromTheStationAtTheTypedAngleAndDistance() throws Exception {
        // from the station (100, 200, 10): 10 m at 90 degrees (due east), 12 m up
        StakeoutGuideActivity page = fromMenu(R.string.ReferenceAngle);
        type(page, R.id.etHA, "090°00′00″");
        type(page, R.id.etHD, "10");
        type(page, R.id.etZ, "12");
        StationHost.press(guide(page).findViewById(R.id.tvNextStep));
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(1, stake.getIntExtra("extra_stakeout", -1));
        // the prism 1 m north of the target (100, 210, 22) and 0.2 m low
        double[] d = stakeWithPrismAt(stake, 101, 210, 21.8);
        assertEquals(1, d[0], 1e-3);
        assertEquals(0, d[1], 1e-3);
        assertEquals(-0.2, d[2], 1e-3);
    }

    @Test
    public void lineTargetIsAlongTheLineFromTheStartPointOnItsLeft() throws Exception {
        // from P1 (105.25, 212.4) towards P2 (100, 200): 5 m on and 1 m to the left
        StakeoutGuideActivity page = fromMenu(R.string.line_stakeout);
        StationHost.storePoint("P1", 105.25, 212.4, 0);
        StationHost.storePoint("P2", 100, 200, 0);
        type(page, R.id.etStartPoint, "P1");
        type(page, R.id.etEndPoint, "P2");
        type(page, R.id.etLR, "1");
        type(page, R.id.etFB, "5");
        type(page, R.id.etUD, "0");
        StationHost.settle();
        StationHost.press(guide(page).findViewById(R.id.tvNextStep));
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        double[] t = stake.getDoubleArrayExtra("extra_data");
        assertEquals(102.380, t[0], 1e-3);
        assertEquals(208.186, t[1], 1e-3);
    }

    @Test
    public void referenceArcPointAtArcDistanceAndTooLongAStepRefused() throws Exception {
        // half circle of radius 10 from S (100, 100) to E (100, 120), centre (100, 110)
        StakeoutGuideActivity arc = fromMenu(R.string.referenceArcStakeout);
        StationHost.storePoint("S", 100, 100, 5);
        StationHost.storePoint("E", 100, 120, 5);
        ((RadioGroup) guide(arc).findViewById(R.id.rgType)).check(R.id.rbType2);
        type(arc, R.id.etStartPoint, "S");
        type(arc, R.id.etEndPoint, "E");
        type(arc, R.id.etRadius, "10");
        StationHost.settle();
        StationHost.press(guide(arc).findViewById(R.id.tvNext3));
        StakeoutGuideActivity page = next(arc);

        RadioGroup mode = guide(page).findViewById(R.id.rgType);
        mode.check(R.id.rbArc);
        type(page, R.id.etArcLength, "40");
        StationHost.press(guide(page).findViewById(R.id.tvNext));
        assertEquals(page.getString(R.string.arcLengthInvalid), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());

        mode.check(R.id.rbPoint);
        type(page, R.id.etArcDistance, String.valueOf(5 * Math.PI));   // a quarter of the circle on: (110, 110, 5)
        type(page, R.id.etRadialDistance, "0");
        StationHost.press(guide(page).findViewById(R.id.tvNext));
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(11, stake.getIntExtra("extra_stakeout", -1));
        // the prism 2 m east of the target, at its height
        double[] d = stakeWithPrismAt(stake, 110, 112, 5);
        assertEquals(0, d[0], 1e-3);
        assertEquals(2, d[1], 1e-3);
        assertEquals(0, d[2], 1e-3);
    }

    @Test
    public void referenceArcWithANegativeRadiusIsStakedAlongItsOwnArc() throws Exception {
        // radius -20 from S (100, 100) to E (100, 120): centre (117.32, 110), a 60 degree arc of 20.94 m dipping south
        StakeoutGuideActivity arc = fromMenu(R.string.referenceArcStakeout);
        StationHost.storePoint("S", 100, 100, 5);
        StationHost.storePoint("E", 100, 120, 5);
        ((RadioGroup) guide(arc).findViewById(R.id.rgType)).check(R.id.rbType2);
        type(arc, R.id.etStartPoint, "S");
        type(arc, R.id.etEndPoint, "E");
        type(arc, R.id.etRadius, "-20");
        StationHost.settle();
        StationHost.press(guide(arc).findViewById(R.id.tvNext3));
        StakeoutGuideActivity page = next(arc);

        ((RadioGroup) guide(page).findViewById(R.id.rgType)).check(R.id.rbArc);
        type(page, R.id.etArcLength, "30");
        StationHost.press(guide(page).findViewById(R.id.tvNext));
        assertEquals(page.getString(R.string.arcLengthInvalid), ShadowToast.getTextOfLatestToast());

        type(page, R.id.etArcLength, "10");
        StationHost.press(guide(page).findViewById(R.id.tvNext));
        double[] t = Shadows.shadowOf(page).getNextStartedActivity().getDoubleArrayExtra("extra_data");
        assertEquals(97.326, t[0], 1e-3);
        assertEquals(109.528, t[1], 1e-3);
    }
}

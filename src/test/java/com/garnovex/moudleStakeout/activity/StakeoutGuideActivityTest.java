package com.garnovex.moudleStakeout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStation.StationHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reference-line and reference-arc stakeout (Stakeout -> tags 4, 5): the target handed to the stakeout screen. */
@RunWith(RobolectricTestRunner.class)
public class StakeoutGuideActivityTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private static StakeoutGuideActivity open(Intent extras) {
        StationHost.start();
        StakeoutGuideActivity page = Robolectric.buildActivity(StakeoutGuideActivity.class, extras).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The guide page's own view (the screen's frame carries ids of the same names). */
    private static android.view.View guide(StakeoutGuideActivity page) {
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("com.garnovex.moudleStakeout.fragment.")) return f.getView();
        }
        return null;
    }

    private static void type(StakeoutGuideActivity page, int id, String text) {
        ((EditText) guide(page).findViewById(id)).setText(text);
    }

    @Test
    public void referenceLineTargetAtChainageAndOffsetKeepsTheLineHeight() {
        // level line due east from (100, 200) to (100, 300) at height 10; 30 m on, 2 m right, 0.5 m up
        StakeoutGuideActivity page = open(new Intent().putExtra("launchType", StakeoutGuideActivity.REFERENCE_LINE_STAKEOUT_2)
                .putExtra("startPoint", new double[]{100, 200, 10}).putExtra("endPoint", new double[]{100, 300, 10}));
        type(page, R.id.etVOffset, "30");
        type(page, R.id.etHOffset, "2");
        type(page, R.id.etZOffset, "0.5");
        guide(page).findViewById(R.id.tvNextStep).performClick();
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(10, stake.getIntExtra("extra_stakeout", -1));
        double[] t = stake.getDoubleArrayExtra("extra_data");
        assertEquals(98, t[0], 1e-9);
        assertEquals(230, t[1], 1e-9);
        assertEquals(10.5, t[2], 1e-9);
    }

    @Test
    public void lineTargetIsAlongTheLineFromTheStartPointOnItsLeft() throws Exception {
        // from P1 (105.25, 212.4) towards P2 (100, 200): 5 m on and 1 m to the left
        StationHost.start();
        com.peldeno.utils.methods.PointManager.getInstance(null).savePointInfoToSurveyTable("P1", "", "", 2001L, 105.25, 212.4, 0);
        com.peldeno.utils.methods.PointManager.getInstance(null).savePointInfoToSurveyTable("P2", "", "", 2001L, 100, 200, 0);
        StakeoutGuideActivity page = Robolectric.buildActivity(StakeoutGuideActivity.class,
                new Intent().putExtra("launchType", StakeoutGuideActivity.LINE_STAKEOUT)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        type(page, R.id.etStartPoint, "P1");
        type(page, R.id.etEndPoint, "P2");
        type(page, R.id.etLR, "1");
        type(page, R.id.etFB, "5");
        type(page, R.id.etUD, "0");
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        guide(page).findViewById(R.id.tvNextStep).performClick();
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        double[] t = stake.getDoubleArrayExtra("extra_data");
        assertEquals(102.380, t[0], 1e-3);
        assertEquals(208.186, t[1], 1e-3);
    }

    @Test
    public void referenceArcPointAtArcDistanceAndTooLongAStepRefused() {
        // half circle of radius 10 from (100, 100) to (100, 120), centre (100, 110)
        StakeoutGuideActivity page = open(new Intent().putExtra("launchType", StakeoutGuideActivity.REFERENCE_ARC_STAKEOUT_2)
                .putExtra("startPoint", new double[]{100, 100, 5}).putExtra("endPoint", new double[]{100, 120, 5})
                .putExtra("radius", 10.0));
        RadioGroup mode = guide(page).findViewById(R.id.rgType);
        mode.check(R.id.rbArc);
        type(page, R.id.etArcLength, "40");
        guide(page).findViewById(R.id.tvNext).performClick();
        assertEquals(page.getString(R.string.arcLengthInvalid), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());

        mode.check(R.id.rbPoint);
        type(page, R.id.etArcDistance, String.valueOf(5 * Math.PI));   // a quarter of the circle on
        type(page, R.id.etRadialDistance, "0");
        guide(page).findViewById(R.id.tvNext).performClick();
        Intent stake = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(11, stake.getIntExtra("extra_stakeout", -1));
        double[] t = stake.getDoubleArrayExtra("extra_data");
        assertEquals(110, t[0], 1e-6);
        assertEquals(110, t[1], 1e-6);
        assertEquals(5, t[2], 1e-9);
    }
}

package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleStation.activity.CustomStationCheckBackSignActivity;
import com.garnovex.moudleStation.activity.CustomStationKnowActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 2 (backsight check): after a known-point set-up typed on its screen, measuring
 * the backsight shows how far the measured point lies from the stored one, to the millimetre also on
 * large grid coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class BacksightCheckTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void movedBacksightShowsItsDeviation() throws Exception {
        StationHost.start();
        StationHost.storePoint("S1", 100.0, 100.0, 10.0);
        StationHost.storePoint("B1", 200.0, 200.0, 12.0);
        // The instrument is oriented in the direction it is aimed at: the backsight.
        StationHost.aimAt(200.0, 200.0, 12.0);
        ActivityController<CustomStationKnowActivity> know = Robolectric.buildActivity(CustomStationKnowActivity.class).setup().visible();
        ((EditText) know.get().findViewById(R.id.edContain1)).setText("S1");
        ((EditText) know.get().findViewById(R.id.editTextBackPointName)).setText("B1");
        ShadowLooper.idleMainLooper();
        know.get().findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        know.pause().stop();

        CustomStationCheckBackSignActivity page = Robolectric.buildActivity(CustomStationCheckBackSignActivity.class).setup().visible().get();
        // the backsight prism stands 5 cm north, 3 cm west and 2 cm higher than stored
        StationHost.aimAt(200.05, 199.97, 12.02);
        page.findViewById(R.id.btSurvey).performClick();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("0.050", ((TextView) shown.findViewById(R.id.tvDN)).getText().toString());
        assertEquals("-0.030", ((TextView) shown.findViewById(R.id.tvDE)).getText().toString());
        assertEquals("0.020", ((TextView) shown.findViewById(R.id.tvDZ)).getText().toString());
    }

    @Test
    public void distanceDifferenceKeepsMillimetresOnGridCoordinates() throws Exception {
        StationHost.start();
        StationHost.storePoint("S1", 3500000.0, 500000.0, 10.0);
        StationHost.storePoint("B1", 3500030.0, 500040.0, 12.0);
        StationHost.aimAt(3500030.0, 500040.0, 12.0);
        ActivityController<CustomStationKnowActivity> know = Robolectric.buildActivity(CustomStationKnowActivity.class).setup().visible();
        ((EditText) know.get().findViewById(R.id.edContain1)).setText("S1");
        ((EditText) know.get().findViewById(R.id.editTextBackPointName)).setText("B1");
        ShadowLooper.idleMainLooper();
        know.get().findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        know.pause().stop();

        CustomStationCheckBackSignActivity page = Robolectric.buildActivity(CustomStationCheckBackSignActivity.class).setup().visible().get();
        // stored distance 50 m, measured 49.920 m: the prism stands 10 cm west of B1
        StationHost.aimAt(3500030.0, 500039.9, 12.0);
        page.findViewById(R.id.btSurvey).performClick();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals("0.080", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDSd)).getText().toString());
    }
}

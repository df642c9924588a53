package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garnovex.moudleStation.activity.StationFreedomActivity;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 7 (free station): the station is set on a stored point, the direction the
 * instrument is aimed at becomes azimuth zero, and the heights typed on the page are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeStationTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void aimedDirectionBecomesZeroAzimuth() throws Exception {
        StationHost.start();
        StationHost.storePoint("S3", 500.0, 500.0, 30.0);
        // Aimed 45 degrees from S3.
        StationHost.aimAt(600.0, 600.0, 30.0);
        StationFreedomActivity page = Robolectric.buildActivity(StationFreedomActivity.class).create().start().postCreate(null).resume().get();
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.edContain1)).setText("S3");
        ((EditText) page.findViewById(R.id.edDeviceHeight)).setText("1.600");
        ((EditText) page.findViewById(R.id.edTargetHeight)).setText("1.700");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(500.0, StationHost.lastStationRecord(1000).getAsDouble("N"), 1e-6);
        assertEquals(1.6, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().deviceHigh, 1e-6);
        assertEquals(1.7, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().targetHigh, 1e-6);
        // Due east of S3 lies 45 degrees right of the zero direction.
        StationHost.aimAt(500.0, 600.0, 30.0);
        assertEquals(45.0, TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 1e-4);
    }
}

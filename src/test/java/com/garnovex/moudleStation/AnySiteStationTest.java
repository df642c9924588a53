package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.widget.EditText;

import com.garnovex.moudleStation.activity.StationAnySiteActivity;
import com.peldeno.utils.SharedPreferencesWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 5 (any-site station): the station is set on a stored point with the
 * instrument's current direction as zero azimuth, with the heights typed on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AnySiteStationTest {

    @Test
    public void stationOnStoredPointWithZeroAzimuth() {
        StationHost.start();
        StationHost.storePoint("S2", 300.0, 400.0, 20.0);
        StationAnySiteActivity page = Robolectric.buildActivity(StationAnySiteActivity.class).create().start().postCreate(null).resume().get();
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.edContain1)).setText("S2");
        ((EditText) page.findViewById(R.id.edDeviceHeight)).setText("1.600");
        ((EditText) page.findViewById(R.id.edTargetHeight)).setText("1.700");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        // The one stored point of that name gives the station's coordinates.
        ContentValues station = StationHost.lastStationRecord(1000);
        assertEquals("S2", station.getAsString("PointName"));
        assertEquals(300.0, station.getAsDouble("N"), 1e-6);
        assertEquals(400.0, station.getAsDouble("E"), 1e-6);
        assertEquals(20.0, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().Z, 1e-6);
        assertEquals(1.7, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().targetHigh, 1e-6);
        assertEquals(0.0, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().amuazimuth, 1e-9);
    }
}

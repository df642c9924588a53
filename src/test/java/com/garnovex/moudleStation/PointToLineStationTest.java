package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.garnovex.moudleStation.activity.CustomStationPointToLineActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 4 (point-to-line station): two points measured on a base line give the
 * station's coordinates in the line's own system (origin on the first point, N along the line).
 */
@RunWith(RobolectricTestRunner.class)
public class PointToLineStationTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }


    @Test
    public void stationInTheLineSystem() throws Exception {
        StationHost.start();
        CustomStationPointToLineActivity page = Robolectric.buildActivity(CustomStationPointToLineActivity.class).setup().get();
        StationHost.aimAt(10.0, 5.0, 1.0);
        page.findViewById(R.id.btSurvey1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StationHost.aimAt(20.0, 5.0, 1.0);
        Thread.sleep(600); // the measure buttons ignore a second press within 500 ms
        page.findViewById(R.id.btSurvey2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.btNext).performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        Bundle data = detail.getBundleExtra("data");
        // The station stands 10 m behind the first point and 5 m left of the line, 1 m lower.
        assertEquals(-10.0, data.getDouble("N"), 1e-4);
        assertEquals(-5.0, data.getDouble("E"), 1e-4);
        assertEquals(-1.0, data.getDouble("Z"), 1e-4);
        assertEquals(10.0, data.getDouble("dN"), 1e-4);
    }
}

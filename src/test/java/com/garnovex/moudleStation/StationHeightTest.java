package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleStation.activity.CustomStationHightActivity;
import com.peldeno.utils.SharedPreferencesWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Station menu, "Station high": the instrument stands on a station 50 m high that the program
 * does not know yet; measuring a point of known height (52 m) gives the station's height, saved
 * as the station's Z.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class StationHeightTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void measuredKnownHeightGivesTheStationHeight() throws Exception {
        StationHost.start();
        File f = File.createTempFile("target", ".properties");
        Files.writeString(f.toPath(), "station=0,0,50\nN=30\nE=40\nZ=52\n");
        System.setProperty("instrument.target", f.getPath());
        CustomStationHightActivity a = Robolectric.buildActivity(CustomStationHightActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.edContain2)).setText("1.500");
        ((EditText) a.findViewById(R.id.edContain3)).setText("1.200");
        ((EditText) a.findViewById(R.id.edContain1)).setText("52.000");
        a.findViewById(R.id.btSurvey).performClick();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        TextView height = a.findViewById(R.id.tvContain2);
        assertEquals("50.000", height.getText().toString());
        assertEquals("Calculated station height", ((TextView) ((android.view.ViewGroup) height.getParent()).getChildAt(0)).getText().toString());
        a.findViewById(R.id.btSetting).performClick();
        assertEquals(50.0, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().Z, 1e-6);
    }
}

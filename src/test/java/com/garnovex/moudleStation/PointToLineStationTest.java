package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garnovex.moudleStation.activity.CustomStationPointToLineActivity;
import com.garnovex.moudleStation.activity.StationPointToLineDetailActivity;
import com.garnovex.moudleStation.activity.StationRectionComfirmActivity;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.SharedPreferencesWrapper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, "Point station" (point to line): the line's two points measured, the station
 * set in the line's own frame (P1 the origin, P1 to P2 north) through the detail and confirm
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class PointToLineStationTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void stationInTheLinesFrame() throws Exception {
        StationHost.start();
        // P1 10 m north of the instrument, P2 10 m east of P1
        File f = File.createTempFile("target", ".properties");
        Files.writeString(f.toPath(), "station=0,0,0\nN=10\nE=0\nZ=0\nN.2=10\nE.2=10\nZ.2=0\naim=1,2\n");
        System.setProperty("instrument.target", f.getPath());
        CustomStationPointToLineActivity line = Robolectric.buildActivity(CustomStationPointToLineActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        line.findViewById(R.id.btSurvey1).performClick();
        StationHost.settle();
        line.findViewById(R.id.btSurvey2).performClick();
        StationHost.settle();
        line.findViewById(R.id.btNext).performClick();
        Intent toDetail = shadowOf(line).getNextStartedActivity();
        StationPointToLineDetailActivity detail = Robolectric.buildActivity(StationPointToLineDetailActivity.class, toDetail).setup().visible().get();
        detail.findViewById(R.id.btNext).performClick();
        StationRectionComfirmActivity confirm = Robolectric.buildActivity(StationRectionComfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        ((EditText) confirm.findViewById(R.id.edPointName)).setText("L1");
        confirm.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // the instrument stands 10 m right of P1, level with it, in the line's frame
        SurveyData.SurveyFrontPoint station = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        assertEquals(0.0, station.N, 1e-3);
        assertEquals(10.0, station.E, 1e-3);
        // turned to P2 (10, 0 in the line's frame) the circle reads its azimuth from there
        Files.writeString(f.toPath(), "station=0,0,0\nN=10\nE=10\nZ=0\n");
        assertEquals(315.0, TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 1e-3);
    }
}

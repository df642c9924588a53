package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleStation.activity.CustomStationHightActivity;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Station menu, tag 1 (station elevation): a measurement to a point of known height gives the
 * station's height, which is saved into the station.
 */
@RunWith(RobolectricTestRunner.class)
public class StationHeightTest {

    @Test
    public void stationHeightFromKnownHeightPoint() throws Exception {
        StationHost.start();
        // The instrument really stands at height 50; the program's station has height 0.
        SurveyData.SurveyFrontPoint at = new SurveyData.SurveyFrontPoint();
        at.Z = 50.0;
        at.SurfaceUnit = 1;
        TServiceAIDLBoardControlManager.getInstance(null).setStationPoint(at);
        StationHost.aimAt(30.0, 40.0, 60.0);
        CustomStationHightActivity page = Robolectric.buildActivity(CustomStationHightActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edContain2)).setText("1.500");
        ((EditText) page.findViewById(R.id.edContain3)).setText("1.800");
        ((EditText) page.findViewById(R.id.edContain1)).setText("60.000");
        page.findViewById(R.id.btSetting).performClick();
        assertEquals(page.getString(R.string.PleaseCaculateLaterSave), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 1.8 + 60 - (60 + 1.8 - 50 - 1.5) - 1.5 = 50
        assertEquals("50.000", ((TextView) page.findViewById(R.id.tvContain2)).getText().toString());
        page.findViewById(R.id.btSetting).performClick();
        assertEquals(50.0, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().Z, 1e-6);
    }
}

package com.garnovex.moudleCollect.pole;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Pole height (Collect -> tag 14, after the pole plane): top and foot sighted on the plane give the height. */
@RunWith(RobolectricTestRunner.class)
public class PoleHighActTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private static void aim(PoleHighAct page, double ha, double va, int button) {
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().gotoHaAndVa(ha, va);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(button).performClick();
    }

    @Test
    public void heightFromTopAndFootOnThePlaneAndASightAwayFromItRefused() {
        StationHost.start();
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.Z = 100;
        st.deviceHigh = 1.5;
        st.SurfaceUnit = 1; // set up on face left, as the station pages store it
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        // the pole's plane N = 10, facing the station, as the plane page hands it on (face left, 1)
        PoleHighAct page = Robolectric.buildActivity(PoleHighAct.class, new Intent()
                .putExtra("pointA", new double[]{10, 0, 0, 1})
                .putExtra("pointB", new double[]{10, 5, 0, 1})
                .putExtra("pointC", new double[]{10, 0, 5, 1})).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        aim(page, 0, 45, R.id.btnSurvey0);                                  // top: 10 m above the axis
        aim(page, 0, 360 - Math.toDegrees(Math.atan(0.5)), R.id.btnSurvey1); // foot: 5 m below it
        assertEquals(15.0, Double.parseDouble(((TextView) page.findViewById(R.id.tvHigh)).getText().toString()), 1e-3);
        aim(page, 180, 10, R.id.btnSurvey0);
        assertEquals(page.getString(R.string.main_tips_error_calculate), ShadowToast.getTextOfLatestToast());
    }
}

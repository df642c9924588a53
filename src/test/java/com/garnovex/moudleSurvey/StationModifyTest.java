package com.garnovex.moudleSurvey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.moudleSurvey.activity.StationModifyActivity;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Survey screen's station button: station and backsight typed on the station page give the
 * backsight azimuth, which orients the instrument.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class StationModifyTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void typedStationAndBacksightOrientTheInstrument() throws Exception {
        StationHost.start();
        org.robolectric.android.controller.ActivityController<CustomSurveyActivity> shown = Robolectric.buildActivity(CustomSurveyActivity.class).setup();
        CustomSurveyActivity survey = shown.get();
        survey.findViewById(com.peldeno.custombasicui.R.id.btnStation).performClick();
        // the station page covers the Survey screen, which stops as on the device (its angle
        // readings then stop redrawing it)
        shown.pause().stop();
        StationModifyActivity page = Robolectric.buildActivity(StationModifyActivity.class, shadowOf(survey).getNextStartedActivity()).setup().visible().get();
        // typed as a person types, field by field
        String[][] typed = {{"edContain1", "S5"}, {"etN", "100.000"}, {"etE", "100.000"}, {"etZ", "10.000"},
                {"edContain2", "B5"}, {"etBN", "0.000"}, {"etBE", "200.000"}, {"etBZ", "5.000"}};
        for (String[] t : typed) {
            int id = page.getResources().getIdentifier(t[0], "id", page.getPackageName());
            ((android.widget.EditText) page.findViewById(id)).setText(t[1]);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        StationHost.aimAt(0.0, 200.0, 5.0);
        page.findViewById(R.id.btSetting).performClick();
        assertEquals(135.0, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().amuazimuth, 1e-6);
        assertEquals(100.0, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().N, 1e-6);
        // Due west of the station.
        StationHost.aimAt(100.0, 0.0, 10.0);
        assertEquals(270.0, TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 1e-4);
    }
}

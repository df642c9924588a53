package com.garnovex.moudleSurvey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.moudleSurvey.activity.StationModifyActivity;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.viewmodel.StationViewModel;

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
public class StationModifyTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void typedStationAndBacksightOrientTheInstrument() throws Exception {
        StationHost.start();
        CustomSurveyActivity survey = Robolectric.buildActivity(CustomSurveyActivity.class).setup().get();
        survey.findViewById(com.peldeno.custombasicui.R.id.btnStation).performClick();
        StationModifyActivity page = Robolectric.buildActivity(StationModifyActivity.class, shadowOf(survey).getNextStartedActivity()).setup().get();
        StationViewModel model = new ViewModelProvider(page, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        model.stationName.set("S5");
        model.stationN.set("100.000");
        model.stationE.set("100.000");
        model.stationZ.set("10.000");
        model.backName.set("B5");
        model.backN.set("0.000");
        model.backE.set("200.000");
        model.backZ.set("5.000");
        ((android.widget.EditText) page.findViewById(R.id.edContain1)).setText("S5");
        ((android.widget.EditText) page.findViewById(R.id.edContain2)).setText("B5");
        StationHost.aimAt(0.0, 200.0, 5.0);
        page.findViewById(R.id.btSetting).performClick();
        assertEquals(135.0, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().amuazimuth, 1e-6);
        assertEquals(100.0, SharedPreferencesWrapper.GetInstance(null).getSurveyStation().N, 1e-6);
        // Due west of the station.
        StationHost.aimAt(100.0, 0.0, 10.0);
        assertEquals(270.0, TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 1e-4);
    }
}

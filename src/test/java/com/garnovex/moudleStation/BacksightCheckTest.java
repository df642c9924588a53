package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleStation.activity.CustomStationCheckBackSignActivity;
import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.peldeno.viewmodel.StationViewModel;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 2 (backsight check): after a known-point set-up, measuring the backsight
 * shows how far the measured point lies from the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class BacksightCheckTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private CustomStationCheckBackSignActivity page;
    private BackSignCheckViewModel model;

    @Before
    public void setUpStationAndOpenCheck() throws Exception {
        StationHost.start();
        StationHost.storePoint("S1", 100.0, 100.0, 10.0);
        StationHost.storePoint("B1", 200.0, 200.0, 12.0);
        // The instrument is oriented in the direction it is aimed at: the backsight.
        StationHost.aimAt(200.0, 200.0, 12.0);
        CustomStationKnowActivity know = Robolectric.buildActivity(CustomStationKnowActivity.class).setup().get();
        StationViewModel station = new ViewModelProvider(know, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        station.setStationType(0);
        station.stationName.set("S1");
        station.backName.set("B1");
        know.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        page = Robolectric.buildActivity(CustomStationCheckBackSignActivity.class).setup().get();
        model = new ViewModelProvider(page, new ViewModelProvider.NewInstanceFactory()).get(BackSignCheckViewModel.class);
    }

    private void measure(double n, double e, double z) throws Exception {
        StationHost.aimAt(n, e, z);
        page.findViewById(R.id.btSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void backsightOnItsPointShowsNoDeviation() throws Exception {
        measure(200.0, 200.0, 12.0);
        assertEquals(0.0, model.d_north_diff.get(), 1e-6);
        assertEquals(0.0, model.d_east_diff.get(), 1e-6);
        assertEquals(0.0, model.d_high_diff.get(), 1e-6);
    }

    @Test
    public void movedBacksightShowsItsDeviation() throws Exception {
        measure(200.05, 199.97, 12.02);
        assertEquals(0.05, model.d_north_diff.get(), 1e-6);
        assertEquals(-0.03, model.d_east_diff.get(), 1e-6);
        assertEquals(0.02, model.d_high_diff.get(), 1e-6);
    }
}

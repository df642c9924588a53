package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleStation.activity.MultipointDirectionActivity;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Multi-point orientation (from the known-point page): directions observed to several known
 * points give the mean orientation correction of the station.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipointOrientationTest {
    private SurveyData.SurveyPoint result;

    public void onEvent(SurveyData.SurveyRecive recive) {
        if (recive.getPoint() != null) result = recive.getPoint();
    }

    private static void observe(double n, double e, double ha) {
        SurveyData.SurveyPoint known = new SurveyData.SurveyPoint();
        known.N = n;
        known.E = e;
        SurveyData.SurveyPoint seen = new SurveyData.SurveyPoint();
        seen.Ha = ha;
        seen.Vd = Double.NaN;
        seen.SurfaceUnit = 1;
        ControlGlobalConstant.mMultiInputPointList.add(known);
        ControlGlobalConstant.mMultiSurveyPointList.add(seen);
    }

    @Test
    public void meanCorrectionOfTwoBacksights() {
        StationHost.start();
        SurveyData.SurveyFrontPoint station = new SurveyData.SurveyFrontPoint();
        station.N = 100.0;
        station.E = 100.0;
        station.SurfaceUnit = 1;
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(station);
        MultipointDirectionActivity page = Robolectric.buildActivity(MultipointDirectionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ControlGlobalConstant.reClearList();
        // Directions in tenths of a second: north (0) read as 8", east (90 degrees) read as 90 deg 12".
        observe(200.0, 100.0, 80);
        observe(100.0, 200.0, 90 * 36000 + 120);
        EventBus.getDefault().register(this);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultipointDirectionActivity.MultipointDirectionFragment) {
                ((MultipointDirectionActivity.MultipointDirectionFragment) f).onCalculate();
            }
        }
        EventBus.getDefault().unregister(this);
        assertEquals(100.0, result.Ha, 1e-9);
    }
}

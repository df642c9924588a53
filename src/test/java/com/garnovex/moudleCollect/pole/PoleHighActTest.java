package com.garnovex.moudleCollect.pole;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.widget.TextView;

import com.garnovex.moudleCollect.CollectPopupWindow;
import com.garnovex.moudleCollect.R;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pole height (Collect -> tag 14, listed on domestic devices): two points measured on the pole's
 * plane, then top and foot sighted on it give the height; a sight away from the plane is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class PoleHighActTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    /** The person turns the telescope to (n, e, z), waits for the angles and presses the button. */
    private static void sight(android.app.Activity page, double n, double e, double z, int button) throws Exception {
        StationHost.aimAt(n, e, z);
        StationHost.settle();
        StationHost.press(page.findViewById(button));
        StationHost.settle();
    }

    @Test
    public void heightFromTopAndFootOnThePlaneAndASightAwayFromItRefused() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TS.CT5002");   // a domestic device
        StationHost.start();
        // set up at (0, 0, 100), instrument 1.5 m high, on face left: the axis at 101.5
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.Z = 100;
        st.deviceHigh = 1.5;
        st.SurfaceUnit = 1;
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        PoleHighPlaneAct plane = (PoleHighPlaneAct) StationHost.openFromMenu(CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.poleSurvey));
        TServiceAIDLBoardControlManager instrument = SurveyDataRefreshManager.getInstance(plane).getServiceAIDL();
        instrument.setStationPoint(st);
        instrument.setDeviceHight(1.5);
        // the pole's plane N = 10, facing the station: two points on it measured
        sight(plane, 10, -2, 101.5, R.id.btnSurvey1);
        sight(plane, 10, 3, 101.5, R.id.btnSurvey2);
        StationHost.press(plane.findViewById(R.id.btnNextStep));
        PoleHighAct page = (PoleHighAct) StationHost.open(Shadows.shadowOf(plane).getNextStartedActivity());
        StationHost.settle();
        sight(page, 10, 0, 111.5, R.id.btnSurvey0);   // top: 10 m above the axis
        sight(page, 10, 0, 96.5, R.id.btnSurvey1);    // foot: 5 m below it
        // (the program's plane intersection is good to about a millimetre here)
        assertEquals(15.0, Double.parseDouble(((TextView) page.findViewById(R.id.tvHigh)).getText().toString()), 2e-3);
        sight(page, -10, 0, 103, R.id.btnSurvey0);    // turned away from the pole
        assertEquals(page.getString(R.string.main_tips_error_calculate), ShadowToast.getTextOfLatestToast());
    }
}

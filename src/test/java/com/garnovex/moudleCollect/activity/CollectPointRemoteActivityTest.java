package com.garnovex.moudleCollect.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Remote height (Collect -> tag 7): the height of the sighted point over the measured ground point. */
@RunWith(RobolectricTestRunner.class)
public class CollectPointRemoteActivityTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void heightFollowsEachNewVerticalAngleAndRefusesASteepSight() throws Exception {
        StationHost.start();
        CollectPointRemoteActivity page = Robolectric.buildActivity(CollectPointRemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TServiceAIDLBoardControlManager instrument = SurveyDataRefreshManager.getInstance(page).getServiceAIDL();
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.Z = 10;
        instrument.setStationPoint(st);
        instrument.setDeviceHight(1.6);
        ((EditText) page.findViewById(R.id.edContain1)).setText("1.500");
        // prism on the ground point 50 m away (30, 40, 0)
        StationHost.aimAt(30, 40, 0);
        page.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // sight raised to 45 degrees: the sighted point is 50 m above the axis (Z 11.6 + 50)
        instrument.gotoHaAndVa(page.angle[0], 45);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(61.6, page.mdVH, 1e-6);
        // a sight within a degree of the vertical is refused
        instrument.gotoHaAndVa(page.angle[0], 89.5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(page.getString(R.string.angleValid), ((TextView) page.findViewById(R.id.tvContain2)).getText().toString());
    }
}

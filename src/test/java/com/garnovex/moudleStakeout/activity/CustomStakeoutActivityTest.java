package com.garnovex.moudleStakeout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.fragment.StakeoutItemFragUp;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Point stakeout (Stakeout -> tag 0): a stored target, the prism on it, the staked point recorded. */
@RunWith(RobolectricTestRunner.class)
public class CustomStakeoutActivityTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void prismOnTheTargetGivesNoDeltasAndTheStakeIsRecorded() throws Exception {
        StationHost.start();
        PointManager.getInstance(null).savePointInfoToSurveyTable("T1", "", "", 2001L, 110, 210, 11);
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.N = 100;
        st.E = 200;
        st.Z = 10;
        st.deviceHigh = 1.5;
        st.SurfaceUnit = 1;
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        CustomStakeoutActivity page = Robolectric.buildActivity(CustomStakeoutActivity.class,
                new Intent().putExtra("extra_stakeout", 0)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TServiceAIDLBoardControlManager instrument = SurveyDataRefreshManager.getInstance(page).getServiceAIDL();
        instrument.setStationPoint(st);
        instrument.setDeviceHight(1.5);
        StakeoutItemFragUp up = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragUp) up = (StakeoutItemFragUp) f;
        }
        // no target yet: measuring is refused
        up.getView().findViewById(R.id.tvSurvey).performClick();
        assertEquals(page.getString(R.string.pleaseSelectOne), ShadowToast.getTextOfLatestToast());

        ((EditText) up.getView().findViewById(R.id.etStakeoutPoint)).setText("T1");
        StationHost.aimAt(110, 210, 11);
        up.getView().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        up.getView().findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        IDatabaseService stakes = (IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation();
        try (Cursor c = stakes.rawQuery("select dN, dE, dZ from StakeOutTable order by ID desc")) {
            assertTrue("a stake record", c.moveToFirst());
            assertEquals(0, c.getDouble(0), 1e-3);
            assertEquals(0, c.getDouble(1), 1e-3);
            assertEquals(0, c.getDouble(2), 1e-3);
        }
    }
}

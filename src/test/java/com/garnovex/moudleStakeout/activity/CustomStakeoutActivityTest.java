package com.garnovex.moudleStakeout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.fragment.CollectDataFragment;
import com.garnovex.moudleStakeout.fragment.StakeoutItemFragDown;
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

    @Test
    public void saveAfterTheNameIsChangedToAnUnknownPointAsksForATarget() throws Exception {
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
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setStationPoint(st);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setDeviceHight(1.5);
        StakeoutItemFragUp up = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragUp) up = (StakeoutItemFragUp) f;
        }
        ((EditText) up.getView().findViewById(R.id.etStakeoutPoint)).setText("T1");
        StationHost.aimAt(110, 210, 11);
        up.getView().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the target name now matches no stored point
        ((EditText) up.getView().findViewById(R.id.etStakeoutPoint)).setText("T9");
        up.getView().findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.selectStakeoutPoint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMeasuredPointShownOnTheDataTabIsSaved() throws Exception {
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
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setStationPoint(st);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setDeviceHight(1.5);
        StakeoutItemFragUp up = null;
        View data = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragUp) up = (StakeoutItemFragUp) f;
            if (f instanceof CollectDataFragment) data = f.getView();
        }
        ((EditText) up.getView().findViewById(R.id.etStakeoutPoint)).setText("T1");
        StationHost.aimAt(110, 210, 11);
        up.getView().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Save on the data tab asks for the name of the measured point and stores it
        data.findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.global_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultFieldPickedInItsDrawerReplacesTheShownField() throws Exception {
        StationHost.start();
        CustomStakeoutActivity page = Robolectric.buildActivity(CustomStakeoutActivity.class,
                new Intent().putExtra("extra_stakeout", 0)).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View down = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragDown) down = f.getView();
        }
        TextView title = down.findViewById(R.id.tvResTitle0);
        String before = title.getText().toString();
        down.findViewById(R.id.llResTitle0).performClick();
        PopupWindow drawer = org.robolectric.Shadows.shadowOf(page.getApplication()).getLatestPopupWindow();
        View rows = drawer.getContentView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 300, 480);
        RecyclerView list = rows.findViewById(R.id.rvCodes);
        list.getChildAt(2).performClick();   // the third field
        assertFalse(drawer.isShowing());
        assertNotEquals(before, title.getText().toString());
    }
}

package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleSetting.activity.PPMActivity;
import com.garnovex.moudleSetting.activity.SurveyModeActivity;
import com.peldeno.contentProvider.Provider;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.base.DrawerLeftFragment;
import com.peldeno.viewmodel.InstViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The measuring screens' left drawer and toolbar quick settings (DrawerLeftFragment, CustomToolbarClick). */
@RunWith(RobolectricTestRunner.class)
public class DrawerQuickSettingTest {
    private Application app;
    private CustomSurveyStarMainActivity main;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        opened();   // what the start opens
    }

    /** The page the router started last (it starts on a worker thread). */
    private String opened() throws InterruptedException {
        String last = null;
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) last = next.getComponent().getClassName();
        }
        return last;
    }

    private int hostValue(String column) {
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{column}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void drawerSwitchesReachTheInstrumentAndAreKept() throws Exception {
        View drawer = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawerLeftFragment) drawer = f.getView();
        }
        assertNotNull(drawer);
        int laser = hostValue("LaserIndication");
        int cross = hostValue("CrossLight");
        drawer.findViewById(R.id.ivLaserIndication).performClick();
        drawer.findViewById(R.id.ivCrossLight).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1 - laser, hostValue("LaserIndication"));
        assertEquals(1 - cross, hostValue("CrossLight"));
        assertNotEquals(app.getString(R.string.pleaseConnectTS), ShadowToast.getTextOfLatestToast());   // sent to the connected instrument
        InstViewModel reopened = new InstViewModel();   // a new screen reads the kept state
        assertEquals(laser == 0 ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close, reopened.laserStatue.get());

        drawer.findViewById(R.id.llPrismConstant).performClick();   // the prism constant row shows the instrument's constant
        android.app.Dialog constant = ShadowDialog.getLatestDialog();
        TextView value = constant.findViewById(R.id.etValue);
        assertEquals(hostValue("IPsm"), Double.parseDouble(value.getText().toString()), 1e-9);
        assertEquals("mm", ((TextView) constant.findViewById(R.id.tvUnit)).getText().toString());

        drawer.findViewById(R.id.llPPM).performClick();   // the PPM row opens its page
        assertEquals(PPMActivity.class.getName(), opened());
    }

    @Test
    public void robotRowsOpenTheAtrAndAtrLockSettings() throws Exception {
        String display = android.os.Build.DISPLAY;
        // a robot (its build display starts with CT3) shows its ATR rows in the drawer
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            CustomSurveyStarMainActivity robot = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().visible().get();
            opened();
            robot.findViewById(R.id.ivOpenDrawer).performClick();
            ShadowLooper.idleMainLooper();
            View drawer = null;
            for (Fragment f : robot.getSupportFragmentManager().getFragments()) {
                if (f instanceof DrawerLeftFragment) drawer = f.getView();
            }
            String[] pages = {"com.garnovex.moudleSetting.activity.ATRSettingAct", "com.garnovex.moudleSetting.activity.ATRLockSettingAct"};
            int[] rows = {R.id.llATR, R.id.llATRLock};
            for (int i = 0; i < rows.length; i++) {
                android.view.ViewGroup row = drawer.findViewById(rows[i]);
                assertEquals(View.VISIBLE, row.getVisibility());
                // the row holds its numbered title and its switch icon, and has a height
                assertEquals(2, row.getChildCount());
                assertNotEquals("", ((TextView) row.getChildAt(0)).getText().toString());
                assertNotEquals(0, row.getHeight());
                row.performClick();
                assertEquals(pages[i], opened());
            }
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }

    @Test
    public void toolbarModeIconOpensTheSurveyModePage() throws Exception {
        main.findViewById(R.id.tvSurveyMode).performClick();
        assertEquals(SurveyModeActivity.class.getName(), opened());
    }
}

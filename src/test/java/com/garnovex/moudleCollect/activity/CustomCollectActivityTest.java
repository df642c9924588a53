package com.garnovex.moudleCollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.garnovex.moudleCollect.fragment.CollectGraphFragment;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;

import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Point collection (Collect -> Collect point) in the default survey mode: Measure and Save on the
 * screen store the point the instrument measured to (its angles reach the screen before the
 * distance, as on the device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CustomCollectActivityTest {
    private org.robolectric.android.controller.ActivityController<CustomCollectActivity> screen;

    /** The collect screen of this entry; closed after the test, as a person leaves it. */
    private CustomCollectActivity open(int enter) {
        screen = Robolectric.buildActivity(CustomCollectActivity.class, new Intent().putExtra("Enter", enter));
        return screen.setup().visible().get();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        if (screen != null) screen.pause().stop().destroy();
        StationHost.reset();
    }

    @Test
    public void measureThenSaveStoresTheMeasuredPoint() throws Exception {
        StationHost.start();
        assertTrue("the first start opens the default project", ProjectManage.GetInstance().IsOpen());
        StationHost.aimAt(1234.5, 678.25, 12.75);
        CustomCollectActivity a = open(0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ContentValues stored = null;
        PointManager pm = PointManager.getInstance(a);
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if (Math.abs(pm.getX(cv) - 1234.5) < 1e-6) stored = cv;
        }
        assertNotNull("the measured point is stored", stored);
        assertEquals(678.25, pm.getY(stored), 1e-6);
        assertEquals(12.75, pm.getZ(stored), 1e-6);
    }

    @Test
    public void distanceOffsetSavesThePointMovedToTheRightOfTheSight() throws Exception {
        StationHost.start();
        com.peldeno.bean.SurveyData.SurveyFrontPoint st = new com.peldeno.bean.SurveyData.SurveyFrontPoint();
        st.N = 100;
        st.E = 200;
        st.Z = 10;
        st.SurfaceUnit = 1;
        com.peldeno.utils.SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        StationHost.aimAt(110, 200, 10);   // 10 m due north
        CustomCollectActivity a = open(1);
        ShadowLooper.idleMainLooper();
        com.peldeno.utils.methods.SurveyDataRefreshManager.getInstance(a).getServiceAIDL().setStationPoint(st);
        StationHost.press(a.findViewById(R.id.rdRight));
        ((android.widget.EditText) a.findViewById(R.id.edContain3)).setText("1.5");
        StationHost.press(a.findViewById(R.id.button1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StationHost.press(a.findViewById(R.id.button3));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PointManager pm = PointManager.getInstance(a);
        ContentValues stored = null;
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if (Math.abs(pm.getY(cv) - 201.5) < 1e-6) stored = cv;
        }
        assertNotNull("the point 1.5 m right of the sight is stored", stored);
        assertEquals(110, pm.getX(stored), 1e-6);
    }

    @Test
    public void pointSavedAfterTheGraphicsTabOpenedIsDrawnOnReturn() throws Exception {
        StationHost.start();
        StationHost.aimAt(3000010, 500010, 7);
        CustomCollectActivity a = open(0);
        ShadowLooper.idleMainLooper();
        a.tabLayout.getTabAt(2).select();
        for (int i = 0; i < 40; i++) {   // the graphics tab draws the stored points after its load
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        org.osmdroid.views.MapView map = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectGraphFragment) map = f.getView().findViewById(R.id.mapview);
        }
        int before = drawnPoints(map);
        a.tabLayout.getTabAt(0).select();
        a.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, drawnPoints(map));
    }

    /** The number of stored points the map's point overlay draws. */
    private static int drawnPoints(org.osmdroid.views.MapView map) throws Exception {
        for (org.osmdroid.views.overlay.Overlay o : map.getOverlays()) {
            if (o instanceof SimpleFastPointOverlay) {
                java.lang.reflect.Field f = SimpleFastPointOverlay.class.getDeclaredField("mPointList");
                f.setAccessible(true);
                return ((SimpleFastPointOverlay.PointAdapter) f.get(o)).size();
            }
        }
        return 0;
    }

    @Test
    public void lineOffsetExtendsTheMeasuredLineByTheDistanceTyped() throws Exception {
        // P1 (10, 0) and P2 (20, 0) in one target file, turned to in turn; 5 m on past P2
        StationHost.start();
        java.io.File f = java.io.File.createTempFile("target", ".properties");
        java.nio.file.Files.writeString(f.toPath(), "N.1=10\nE.1=0\nZ.1=0\nN.2=20\nE.2=0\nZ.2=0\naim=1,2\n");
        System.setProperty("instrument.target", f.getPath());
        CustomCollectActivity a = open(5);
        ShadowLooper.idleMainLooper();
        StationHost.press(a.findViewById(R.id.tvSurvey1));
        StationHost.settle();
        StationHost.press(a.findViewById(R.id.tvSurvey2));
        StationHost.settle();
        StationHost.press(a.findViewById(R.id.tvDistance));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.etLength)).setText("5");
        d.findViewById(R.id.rdForward).performClick();
        d.findViewById(R.id.tvSure).performClick();
        StationHost.press(a.findViewById(R.id.tvDisSave));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PointManager pm = PointManager.getInstance(a);
        ContentValues stored = null;
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if (Math.abs(pm.getX(cv) - 25) < 1e-6) stored = cv;
        }
        assertNotNull("the extended point is stored", stored);
        assertEquals(0, pm.getY(stored), 1e-6);
    }
}

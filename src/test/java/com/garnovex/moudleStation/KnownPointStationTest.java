package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;

import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.viewmodel.StationViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station menu, tag 0 (known point + backsight): the station and backsight points are looked up
 * in the point store, the azimuth between them orients the instrument and the station is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class KnownPointStationTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private CustomStationKnowActivity page;
    private StationViewModel model;

    @Before
    public void openKnownPointPage() {
        StationHost.start();
        StationHost.storePoint("S1", 100.0, 100.0, 10.0);
        StationHost.storePoint("B1", 200.0, 200.0, 12.0);
        page = Robolectric.buildActivity(CustomStationKnowActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        model = new ViewModelProvider(page, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
    }

    /** The horizontal angle the instrument reads now. */
    private static double ha() {
        return com.peldeno.boardaidl.TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0];
    }

    @Test
    public void stationOnKnownPointWithBacksightPoint() throws Exception {
        StationHost.aimAt(200.0, 200.0, 12.0);
        model.setStationType(0);
        model.stationName.set("S1");
        model.backName.set("B1");
        model.deviceH.set("1.500");
        model.targetH.set("1.800");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        // From (100, 100) to (200, 200): 45 degrees.
        assertEquals(45.0, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().amuazimuth, 1e-6);
        ContentValues station = StationHost.lastStationRecord(1000);
        assertNotNull(station);
        assertEquals("S1", station.getAsString("PointName"));
        assertEquals(100.0, station.getAsDouble("N"), 1e-6);
        assertEquals(1.5, station.getAsDouble("DeviceHigh"), 1e-6);
        assertEquals(45.0, StationHost.lastStationRecord(1001).getAsDouble("BackSignAngle"), 1e-6);
        // The instrument now reads azimuths: east of the station is 90 degrees.
        StationHost.aimAt(100.0, 300.0, 10.0);
        assertEquals(90.0, ha(), 1e-6);
    }

    @Test
    public void typedBacksightAzimuthOrientsTheInstrument() throws Exception {
        // Aimed at a point 45 degrees from the station, which is given the azimuth 100.
        StationHost.aimAt(200.0, 200.0, 12.0);
        model.setStationType(1);
        model.stationName.set("S1");
        model.azimuth.set(com.peldeno.utils.ControlGlobalConstant.showAngleText(100.0));
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        StationHost.aimAt(100.0, 300.0, 10.0);
        assertEquals(145.0, ha(), 1e-4);
    }

    @Test
    public void cancelledAtrSearchStoresNoStation() throws Exception {
        String display = android.os.Build.DISPLAY;
        // a robot (its build display starts with CT3), its ATR on as the drawer sets it: the
        // station waits for the ATR search to aim at the backsight
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            StationHost.start();
            com.peldeno.utils.ControlGlobalConstant.instViewModel.setCurrentAtrMode(com.peldeno.viewmodel.InstViewModel.robotType.atr);
            StationHost.aimAt(200.0, 200.0, 12.0);
            android.app.Activity know = StationHost.openFromMenu(R.string.addStationTips);
            ((android.widget.EditText) know.findViewById(R.id.edContain1)).setText("S1");
            ((android.widget.EditText) know.findViewById(R.id.editTextBackPointName)).setText("B1");
            know.findViewById(R.id.btSetting).performClick();
            android.app.Dialog search = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            search.findViewById(R.id.tvCancel).performClick();
            ShadowLooper.idleMainLooper();
            // the prism taken away, a new search finds none; it answers after the cancelled one would
            System.clearProperty("instrument.target");
            know.findViewById(R.id.btSetting).performClick();
            com.peldeno.testing.Waits.until("the search window closed", () -> !search.isShowing());
            org.junit.Assert.assertNull(StationHost.lastStationRecord(1000));
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }

    @Test
    public void unknownBacksightNameAsksForItsCoordinates() {
        model.setStationType(0);
        model.stationName.set("S1");
        model.backName.set("B9");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog create = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("B9", ((android.widget.TextView) create.findViewById(R.id.etPointName)).getText().toString());
        org.junit.Assert.assertNull(StationHost.lastStationRecord(1000));
    }

    @Test
    public void missingBacksightNameIsRefused() {
        model.setStationType(0);
        model.stationName.set("S1");
        model.backName.set("");
        page.findViewById(R.id.btSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.pleaseInputPointName), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(StationHost.lastStationRecord(1000));
    }
}

package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.garnovex.moudleStation.activity.MultipointDirectionActivity;
import com.garnovex.moudleStation.activity.StationResectionAddPointAct;
import com.peldeno.viewmodel.StationViewModel;
import com.peldeno.utils.SharedPreferencesWrapper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Station menu, known point with "multi-point orientation" ticked: after the station is set on a
 * backsight azimuth, two known points are added and measured on the multi-point screen; the mean
 * of their direction corrections re-orients the instrument. On a robot with its ATR on, the robot
 * turns to the third point itself and its ATR aims at the prism there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MultipointOrientationTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void meanCorrectionOfTwoBacksights() throws Exception {
        StationHost.start();
        StationHost.storePoint("S1", 100.0, 100.0, 10.0);
        // Two backsights: north and east of the station, the prism on the east one 4.8 mm north of
        // its known place (9.9" off); the person turns to the first, then the second.
        File f = File.createTempFile("target", ".properties");
        Files.writeString(f.toPath(), "N=200\nE=100\nZ=10\nN.2=100.0048\nE.2=200\nZ.2=10\naim=1,2\n");
        System.setProperty("instrument.target", f.getPath());
        CustomStationKnowActivity know = (CustomStationKnowActivity) StationHost.openFromMenu(R.string.addStationTips);
        StationViewModel model = new ViewModelProvider(know, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        // The backsight azimuth is typed 7" off north.
        model.setStationType(1);
        model.stationName.set("S1");
        model.azimuth.set(com.peldeno.utils.ControlGlobalConstant.showAngleText(7 / 3600.0));
        ((CheckBox) know.findViewById(R.id.checkMultiB)).setChecked(true);
        know.findViewById(R.id.btSetting).performClick();
        StationHost.settle();
        Intent next = shadowOf(know).getNextStartedActivity();
        assertEquals(MultipointDirectionActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(MultipointDirectionActivity.class, next).setup().visible().get();
        StationHost.settle();
        String[][] known = {{"B1", "200", "100", "10"}, {"B2", "100", "200", "10"}};
        for (String[] p : known) {
            page.findViewById(R.id.btnAddPoint).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvNew).performClick();
            Dialog create = ShadowDialog.getLatestDialog();
            ((EditText) create.findViewById(R.id.etPointName)).setText(p[0]);
            ((EditText) create.findViewById(R.id.etN)).setText(p[1]);
            ((EditText) create.findViewById(R.id.etE)).setText(p[2]);
            ((EditText) create.findViewById(R.id.etZ)).setText(p[3]);
            create.findViewById(R.id.tvSure).performClick();
            StationHost.settle();
        }
        page.findViewById(R.id.tvSurvey).performClick();
        Intent measure = shadowOf(page).getNextStartedActivity();
        Activity meas = Robolectric.buildActivity(StationResectionAddPointAct.class, measure).setup().visible().get();
        StationHost.settle();
        meas.findViewById(R.id.btSurvey).performClick();
        StationHost.settle();
        meas.findViewById(R.id.btnNextPoint).performClick();
        StationHost.settle();
        meas.findViewById(R.id.btSurvey).performClick();
        StationHost.settle();
        meas.findViewById(R.id.btComplete).performClick();
        StationHost.settle();
        page.findViewById(R.id.tvCalculate).performClick();
        StationHost.settle();
        // The directions read 7" and -2.9" off the known azimuths (on both sides of north): the
        // mean correction 2.05".
        assertEquals("000°00′02″", ((TextView) page.findViewById(R.id.tvAngle)).getText().toString());
        page.findViewById(R.id.tvSetting).performClick();
        // Asked whether to take the mean height too: No, the azimuth only.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        StationHost.settle();
        // The backsight's azimuth is corrected by the mean.
        assertEquals(4.95 / 3600, SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation().amuazimuth, 1e-4);
        // Still turned to the prism near B2, 9.9" short of due east: the instrument now reads
        // 90 degrees less 4.95".
        assertEquals(90.0 - 4.95 / 3600, com.peldeno.boardaidl.TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 1e-4);
    }

    @Test
    public void robotTurnsToTheThirdPrismWithItsAtr() throws Exception {
        String display = android.os.Build.DISPLAY;
        // a robot (its build display starts with CT3), its ATR switched on as the drawer does
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            StationHost.start();
            com.peldeno.utils.ControlGlobalConstant.instViewModel.setCurrentAtrMode(com.peldeno.viewmodel.InstViewModel.robotType.atr);
            StationHost.storePoint("S1", 1500.0, 800.0, 20.0);
            StationHost.storePoint("B1", 1600.0, 800.0, 22.0);
            // the person turns to the first two points; the third prism stands 10.6 mm off its
            // known place, square to the line of sight (15.47" clockwise at 141 m)
            File f = File.createTempFile("target", ".properties");
            Files.writeString(f.toPath(), "station=1500,800,20\nN=1600\nE=800\nZ=22\nN.2=1500\nE.2=950\nZ.2=18.5\n"
                    + "N.3=1400.0075\nE.3=699.9925\nZ.3=21\naim=1,2\n");
            System.setProperty("instrument.target", f.getPath());
            CustomStationKnowActivity know = (CustomStationKnowActivity) StationHost.openFromMenu(R.string.addStationTips);
            ((EditText) know.findViewById(R.id.edContain1)).setText("S1");
            ((EditText) know.findViewById(R.id.editTextBackPointName)).setText("B1");
            ((EditText) know.findViewById(R.id.edDeviceHeight)).setText("1.500");
            ((CheckBox) know.findViewById(R.id.checkMultiB)).setChecked(true);
            know.findViewById(R.id.btSetting).performClick();
            StationHost.settle();
            StationHost.settle();
            // the robot measures the backsight and shows the check; Sure goes on
            ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
            StationHost.settle();
            Intent next = shadowOf(know).getNextStartedActivity();
            assertEquals(MultipointDirectionActivity.class.getName(), next.getComponent().getClassName());
            FragmentActivity page = Robolectric.buildActivity(MultipointDirectionActivity.class, next).setup().visible().get();
            StationHost.settle();
            String[][] known = {{"M1", "1600", "800", "22"}, {"M2", "1500", "950", "18.5"}, {"M3", "1400", "700", "21"}};
            for (String[] p : known) {
                page.findViewById(R.id.btnAddPoint).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvNew).performClick();
                Dialog create = ShadowDialog.getLatestDialog();
                ((EditText) create.findViewById(R.id.etPointName)).setText(p[0]);
                ((EditText) create.findViewById(R.id.etN)).setText(p[1]);
                ((EditText) create.findViewById(R.id.etE)).setText(p[2]);
                ((EditText) create.findViewById(R.id.etZ)).setText(p[3]);
                create.findViewById(R.id.tvSure).performClick();
                StationHost.settle();
            }
            page.findViewById(R.id.tvSurvey).performClick();
            Activity meas = Robolectric.buildActivity(StationResectionAddPointAct.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
            StationHost.settle();
            meas.findViewById(R.id.btSurvey).performClick();
            StationHost.settle();
            meas.findViewById(R.id.btnNextPoint).performClick();
            StationHost.settle();
            // measured, the second point turns the robot to the third
            meas.findViewById(R.id.btSurvey).performClick();
            for (int i = 0; i < 5; i++) StationHost.settle();
            meas.findViewById(R.id.btSurvey).performClick();
            StationHost.settle();
            page.findViewById(R.id.tvCalculate).performClick();
            StationHost.settle();
            // by hand: the directions read 0", 0" and 15.47" off: the mean 5.16", kept to 0.1" (5.1")
            assertEquals("000°00′05″", ((TextView) page.findViewById(R.id.tvAngle)).getText().toString());
            page.findViewById(R.id.tvSetting).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
            StationHost.settle();
            // still on the third prism: it now reads 5.1" less
            assertEquals(225 + 10.37 / 3600, com.peldeno.boardaidl.TServiceAIDLBoardControlManager.getInstance(null).getAngle()[0], 0.05 / 3600);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }
}

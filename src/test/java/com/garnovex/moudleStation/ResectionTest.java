package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleStation.activity.StationRectionResultActivity;
import com.garnovex.moudleStation.activity.StationResectionAddPointAct;
import com.peldeno.bean.SurveyData;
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
 * Station menu, resection: the instrument stands on a station unknown to the program; three
 * known points are created on the resection screen and measured with an instrument height of
 * 1.500, and the station computed from them (its ground mark) is shown and set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ResectionTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void stationFromThreeKnownPoints() throws Exception {
        StationHost.start();
        File f = File.createTempFile("target", ".properties");
        Files.writeString(f.toPath(), "station=1000,2000,50\nN=1100\nE=2050\nZ=52\nN.2=980\nE.2=2150\nZ.2=48.5\n"
                + "N.3=900\nE.3=1920\nZ.3=55\naim=1,2,3\n");
        System.setProperty("instrument.target", f.getPath());
        Activity page = StationHost.openFromMenu(R.string.resection);
        StationHost.settle();
        String[][] known = {{"K1", "1100", "2050", "52"}, {"K2", "980", "2150", "48.5"}, {"K3", "900", "1920", "55"}};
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
        ((EditText) meas.findViewById(R.id.etDeviceHeight)).setText("1.500");
        for (int i = 0; i < known.length; i++) {
            meas.findViewById(R.id.btSurvey).performClick();
            StationHost.settle();
            if (i == 0) {
                // the measured SD shows beside its label, which it does not overwrite
                TextView sd = meas.findViewById(R.id.tvsd);
                assertEquals("111.805", sd.getText().toString());
                assertEquals("SD", ((TextView) ((android.view.ViewGroup) sd.getParent()).getChildAt(0)).getText().toString());
            }
            meas.findViewById(i < known.length - 1 ? R.id.btnNextPoint : R.id.btComplete).performClick();
            StationHost.settle();
        }
        page.findViewById(R.id.tvCalculate).performClick();
        StationHost.settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StationRectionResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(StationRectionResultActivity.class, next).setup().visible().get();
        StationHost.settle();
        assertEquals("1000.000", ((TextView) result.findViewById(R.id.tvContain1)).getText().toString());
        assertEquals("2000.000", ((TextView) result.findViewById(R.id.tvContain2)).getText().toString());
        assertEquals("50.000", ((TextView) result.findViewById(R.id.tvContain3)).getText().toString());
        ((EditText) result.findViewById(R.id.edPointName)).setText("R1");
        result.findViewById(R.id.btSetting).performClick();
        StationHost.settle();
        SurveyData.SurveyFrontPoint station = SharedPreferencesWrapper.GetInstance(null).getSurveyStation();
        assertEquals(1000.0, station.N, 1e-3);
        assertEquals(2000.0, station.E, 1e-3);
        assertEquals(50.0, station.Z, 1e-3);
    }

    @Test
    public void turnedScreenShowsOnePointList() throws Exception {
        StationHost.start();
        org.robolectric.android.controller.ActivityController<com.garnovex.moudleStation.activity.CustomStationRectionActivity> screen =
                Robolectric.buildActivity(com.garnovex.moudleStation.activity.CustomStationRectionActivity.class).setup().visible();
        StationHost.settle();
        // the screen is turned: it is made again and its pages restored
        screen.recreate();
        StationHost.settle();
        android.view.View page = screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.flResectionList)).getChildCount());
    }

    @Test
    public void turnedScreenKeepsTheErrorTab() throws Exception {
        StationHost.start();
        org.robolectric.android.controller.ActivityController<com.garnovex.moudleStation.activity.CustomStationRectionActivity> screen =
                Robolectric.buildActivity(com.garnovex.moudleStation.activity.CustomStationRectionActivity.class).setup().visible();
        StationHost.settle();
        screen.recreate();
        StationHost.settle();
        // the error tab (the second page) shows its tips and neither the point list nor the add button
        androidx.fragment.app.Fragment tab = screen.get().getSupportFragmentManager().getFragments().get(1);
        android.view.View page = tab.getView();
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.tvTips).getVisibility());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.btnAddPoint).getVisibility());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.flResectionList).getVisibility());
        // and its restored list heads the residual columns
        assertEquals(true, shows(tab.getChildFragmentManager().getFragments().get(0).getView(), "dHA"));
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.garnovex.moudleSetting.activity.CorrectViewActivity;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Provider;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Calibration runs (Settings -> calibration -> CorrectViewActivity) with two-face readings of the
 * instrument stand-in, whose collimation error (20") and trunnion axis error (30") are set: the
 * 2C run on a level target stores the collimation correction, the i run (ten readings a face on a
 * target 20 degrees up, with the 2C correction in use) the trunnion correction, both in the
 * program's 0.1" units. The readings reach the screen as its angle stream hands them over.
 */
@RunWith(RobolectricTestRunner.class)
public class CalibrationRunTest {
    private Application app;
    private TServiceAIDLBoardControlManager board;

    @Before
    public void startProgram() throws Exception {
        System.setProperty("instrument.collimation", "20");
        System.setProperty("instrument.trunnion", "30");
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        board = TServiceAIDLBoardControlManager.getInstance(app);
    }

    @After
    public void clearErrors() {
        System.clearProperty("instrument.collimation");
        System.clearProperty("instrument.trunnion");
    }

    private double hostValue(String column) {
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{column}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            return c.getDouble(0);
        }
    }

    private void run(int entry, int readingsPerFace) {
        CorrectViewActivity page = Robolectric.buildActivity(CorrectViewActivity.class,
                new Intent(app, CorrectViewActivity.class).putExtra("ENTRY", entry)).setup().get();
        for (int face = 0; face < 2; face++) {
            for (int i = 0; i < readingsPerFace; i++) {
                page.findViewById(R.id.tvSetting).performClick();
                page.onAngleRecieveCallBack(board.getAngle(), board);
            }
            board.switchFace();
        }
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoFaceRunsGiveTheInstrumentsCollimationAndTrunnionErrors() {
        board.gotoCoor(100, 0, 0);
        run(1, 1);
        assertEquals(-200, hostValue("Correct_View_index"), 1e-3);
        assertEquals(1, hostValue("Use_Correct"), 0);

        board.gotoCoor(100, 0, 100 * Math.tan(Math.toRadians(20)));
        run(2, 10);
        assertEquals(-300, hostValue("Correct_Horizontal_Index"), 0.5);
    }
}

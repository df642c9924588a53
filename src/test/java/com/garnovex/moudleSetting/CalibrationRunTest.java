package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSetting.activity.CorrectPlusActivity;
import com.garnovex.moudleSetting.activity.CorrectPlusActivity2;
import com.garnovex.moudleSetting.activity.CorrectResultsActivity;
import com.garnovex.moudleSetting.activity.CorrectViewActivity;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.peldeno.contentProvider.Provider;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.Waits;
import com.peldeno.utils.ControlGlobalConstant;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Calibration through its screens (Settings -> calibration tab): the 2C row's screen takes a
 * face-left and a face-right reading of a level target from the instrument stand-in, whose
 * collimation error (20") and trunnion axis error (30") are set, and stores the collimation
 * correction; the i row's screen (ten readings a face on a target 20 degrees up) the trunnion
 * correction, both in the program's 0.1" units; the results screen shows them. The readings reach
 * the screens through their angle stream; the target file says the face a person has turned the
 * telescope to. The ATR calibration (its parameters read and written back, the prism searched on
 * each face) finds the same collimation error in a round begun on either face, and reads its
 * parameters also after a reading too short to hold the face, and past such a reading on the
 * face-right aim; a round paused while the instrument turns still gives the 2C, and one whose
 * screen is turned meanwhile reports a calculation failure. The group correction closed while the robot turns to face right stays closed
 * when the turn ends. The plus-constant screen stores a constant typed for the prism.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CalibrationRunTest {
    private Application app;
    private CustomSettingActivity settings;
    private File target;

    @Before
    public void startProgram() throws IOException {
        System.setProperty("instrument.collimation", "20");
        System.setProperty("instrument.trunnion", "30");
        app = RuntimeEnvironment.getApplication();
        target = File.createTempFile("target", ".properties");
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        System.setProperty("instrument.target", target.getPath());
        settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        settings.findViewById(R.id.tvCalibrationSetting).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearErrors() {
        System.clearProperty("instrument.collimation");
        System.clearProperty("instrument.trunnion");
        System.clearProperty("instrument.target");
        target.delete();
    }

    private double hostValue(String column) {
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{column}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            return c.getDouble(0);
        }
    }

    /** Clicks a row of the calibration tab and opens the screen it starts. */
    private <T extends Activity> T row(int id, Class<T> screen) {
        settings.findViewById(id).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The target file: one point, and the face a person has turned the telescope to. */
    private void aim(double z, String face) throws IOException {
        Files.write(target.toPath(), ("N=100\nE=0\nZ=" + z + "\nface=" + face + "\n").getBytes());
    }

    private void run(int rowId, int readingsPerFace, double z) throws IOException {
        CorrectViewActivity page = row(rowId, CorrectViewActivity.class);
        for (String face : new String[]{"left", "right"}) {
            aim(z, face);
            for (int i = 0; i < readingsPerFace; i++) {
                page.findViewById(R.id.tvSetting).performClick();
                ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);   // the next reading of the angle stream
            }
        }
        // the result dialog (a late report of an earlier robot test may show a dialog of its own)
        StationHost.shownDialogWith(R.id.tvSure).findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoFaceRunsGiveTheInstrumentsCollimationAndTrunnionErrors() throws IOException {
        run(R.id.llViewIndex, 1, 0);
        assertEquals(-200, hostValue("Correct_View_index"), 1e-3);
        assertEquals(1, hostValue("Use_Correct"), 0);

        run(R.id.llHorizonIndex, 10, 100 * Math.tan(Math.toRadians(20)));
        assertEquals(-300, hostValue("Correct_Horizontal_Index"), 0.5);

        CorrectResultsActivity results = row(R.id.llResult, CorrectResultsActivity.class);
        assertEquals(ControlGlobalConstant.showAngleText(hostValue("Correct_View_index") / 36000.0),
                ((TextView) results.findViewById(R.id.tvContain4)).getText().toString());
        assertEquals(ControlGlobalConstant.showAngleText(hostValue("Correct_Horizontal_Index") / 36000.0),
                ((TextView) results.findViewById(R.id.tvContain5)).getText().toString());
        assertEquals(results.getString(R.string.Disable), ((TextView) results.findViewById(R.id.button1)).getText().toString());
    }

    @Test
    public void robotTurnsToFaceRightAndFindsTheCollimationError() throws Exception {
        aim(0, "left");
        String display = android.os.Build.DISPLAY;
        // a robot (its build display starts with CT3) with its ATR on turns to face right itself
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
            ShadowLooper.idleMainLooper();
            ControlGlobalConstant.instViewModel.setCurrentAtrMode(com.peldeno.viewmodel.InstViewModel.robotType.atr);
            settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
            settings.findViewById(R.id.tvCalibrationSetting).performClick();
            ShadowLooper.idleMainLooper();
            CorrectViewActivity page = row(R.id.llViewIndex, CorrectViewActivity.class);
            Waits.settle(300);
            page.findViewById(R.id.tvSetting).performClick();
            String turned = page.getString(R.string.correctRotateFinish);
            Waits.until("the turn to face right", () -> turned.equals(ShadowToast.getTextOfLatestToast()));
            page.findViewById(R.id.tvSetting).performClick();
            Waits.until("the result to confirm", () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvSure) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(-200, hostValue("Correct_View_index"), 1e-3);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }

    @Test
    public void atrCalibrationGivesTheSame2CInBothRounds() throws Exception {
        aim(0, "left");
        // a robot (its build display starts with CT3) lists the ATR calibration
        String display = android.os.Build.DISPLAY;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
            ShadowLooper.idleMainLooper();
            settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
            settings.findViewById(R.id.tvCalibrationSetting).performClick();
            ShadowLooper.idleMainLooper();
            atrRounds();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }

    private void atrRounds() throws Exception {
        com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page = row(R.id.llCalibration, com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct.class);
        Waits.settle(300);
        page.findViewById(R.id.btnGetParam).performClick();
        TextView hParam = page.findViewById(R.id.etHParam);
        Waits.until("the H parameter read", () -> "1000".contentEquals(hParam.getText()));
        assertEquals("1000", ((TextView) page.findViewById(R.id.etHParam)).getText().toString());
        page.findViewById(R.id.btnWriteParam).performClick();
        // the first round starts on face left, the second (Continue) on face right, where the
        // first round left the instrument
        for (int round = 0; round < 2; round++) {
            Waits.until("the 2C of a round", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.etValue) != null);
            android.app.Dialog result = ShadowDialog.getLatestDialog();
            String text = ((TextView) result.findViewById(R.id.etValue)).getText().toString();
            assertEquals(page.getString(R.string.error2C) + "-20.000s", text.substring(0, text.indexOf(',')));
            result.findViewById(R.id.tvSure).performClick();
        }
    }

    @Test
    public void atrParametersAreReadAfterAReadingWithoutTheFace() throws Exception {
        com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page =
                Robolectric.buildActivity(com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct.class).setup().get();
        // a short reading (horizontal, vertical, one more entry), which the angle refresh passes on
        page.onAngleRecieveCallBack(new double[]{10, 90, 1}, null);
        page.findViewById(R.id.btnGetParam).performClick();
        TextView hParam = page.findViewById(R.id.etHParam);
        Waits.until("the H parameter read", () -> "1000".contentEquals(hParam.getText()));
    }

    @Test
    public void atrFaceRightAimAfterAShortReadingGivesThe2C() throws Exception {
        com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page =
                Robolectric.buildActivity(com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct.class).setup().get();
        page.findViewById(R.id.btnGetParam).performClick();
        TextView hParam = page.findViewById(R.id.etHParam);
        Waits.until("the H parameter read", () -> "1000".contentEquals(hParam.getText()));
        page.findViewById(R.id.btnWriteParam).performClick();
        com.peldeno.boardaidl.TServiceAIDLBoardControlManager.OnAtrListener atr = org.robolectric.util.ReflectionHelpers.getField(
                com.peldeno.utils.methods.SurveyDataRefreshManager.getInstance(page).getServiceAIDL(), "onAtrListener");
        page.onAngleRecieveCallBack(new double[]{10, 0, 1, 1, 1, 0, 360000, 0, 0, 20, 1013}, null);
        atr.onAtrStatus(1);   // face left aimed
        page.onAngleRecieveCallBack(new double[]{190.01, 180, 1, 1, 2, 6480000, 6840360, 0, 0, 20, 1013}, null);
        page.onAngleRecieveCallBack(new double[]{190.01, 180, 1}, null);   // a short reading, passed on
        atr.onAtrStatus(1);   // face right aimed
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).getText().toString();
        assertEquals(page.getString(R.string.error2C) + "18.000s", text.substring(0, text.indexOf(',')));
    }

    /** Reads and writes the ATR parameters, then aims on face left (the instrument then turns). */
    private com.peldeno.boardaidl.TServiceAIDLBoardControlManager.OnAtrListener atrFaceLeftAimed(
            com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page) throws Exception {
        page.findViewById(R.id.btnGetParam).performClick();
        TextView hParam = page.findViewById(R.id.etHParam);
        Waits.until("the H parameter read", () -> "1000".contentEquals(hParam.getText()));
        page.findViewById(R.id.btnWriteParam).performClick();
        com.peldeno.boardaidl.TServiceAIDLBoardControlManager.OnAtrListener atr = atrListener(page);
        page.onAngleRecieveCallBack(new double[]{10, 0, 1, 1, 1, 0, 360000, 0, 0, 20, 1013}, null);
        atr.onAtrStatus(1);   // face left aimed
        return atr;
    }

    private static com.peldeno.boardaidl.TServiceAIDLBoardControlManager.OnAtrListener atrListener(Activity page) {
        return org.robolectric.util.ReflectionHelpers.getField(
                com.peldeno.utils.methods.SurveyDataRefreshManager.getInstance(page).getServiceAIDL(), "onAtrListener");
    }

    @Test
    public void atrRoundPausedWhileTheInstrumentTurnsGivesThe2C() throws Exception {
        org.robolectric.android.controller.ActivityController<com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct> screen =
                Robolectric.buildActivity(com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct.class).setup();
        com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page = screen.get();
        atrFaceLeftAimed(page);
        screen.pause().resume();   // the screen goes off and on while the instrument turns
        page.onAngleRecieveCallBack(new double[]{190.01, 180, 1, 1, 2, 6480000, 6840360, 0, 0, 20, 1013}, null);
        atrListener(page).onAtrStatus(1);   // face right aimed
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).getText().toString();
        assertEquals(page.getString(R.string.error2C) + "18.000s", text.substring(0, text.indexOf(',')));
        screen.pause().stop().destroy();
    }

    @Test
    public void atrRoundOnATurnedScreenReportsTheCalculationFailure() throws Exception {
        org.robolectric.android.controller.ActivityController<com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct> screen =
                Robolectric.buildActivity(com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct.class).setup();
        atrFaceLeftAimed(screen.get());
        screen.recreate();   // the screen is turned while the instrument turns: the face-left reading is gone
        com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct page = screen.get();
        page.onAngleRecieveCallBack(new double[]{190.01, 180, 1, 1, 2, 6480000, 6840360, 0, 0, 20, 1013}, null);
        atrListener(page).onAtrStatus(1);   // face right aimed
        ShadowLooper.idleMainLooper();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals(page.getString(R.string.calibrationCalError), message.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void groupCorrectionClosedDuringItsTurnToFaceRightStaysClosed() throws Exception {
        aim(0, "left");
        // a temperature-compensated robot (its build display starts with CT3) turns itself
        String display = android.os.Build.DISPLAY;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        try {
            Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
            ShadowLooper.idleMainLooper();
            com.garnovex.basiccommon.ProgramConfigWrapper.GetInstance(app).setRobotTemperature(true);
            org.robolectric.android.controller.ActivityController<com.garnovex.moudleSetting.activity.CorrectGroupActivity> screen =
                    Robolectric.buildActivity(com.garnovex.moudleSetting.activity.CorrectGroupActivity.class).setup();
            Waits.settle(300);
            android.view.View survey = null;
            for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof com.garnovex.moudleSetting.fragment.CorrectGroupFrag) {
                    survey = f.getView();
                }
            }
            survey.findViewById(R.id.tvSetting).performClick();
            android.view.View stepOne = survey.findViewById(R.id.tvOne);
            Waits.until("the first face taken", () -> !stepOne.isEnabled());
            screen.pause().stop().destroy();
            Waits.settle(2000);   // the turn finishes after the screen has closed
        } finally {
            com.garnovex.basiccommon.ProgramConfigWrapper.GetInstance(app).setRobotTemperature(false);
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", display);
        }
    }

    @Test
    public void plusConstantTypedForThePrismIsStored() {
        CorrectPlusActivity page = row(R.id.llPlusSetting, CorrectPlusActivity.class);
        page.findViewById(R.id.rdPrimie).performClick();
        ((EditText) page.findViewById(R.id.edPlus1)).setText("1.5");
        page.findViewById(R.id.tvSetting).performClick();
        assertEquals(1.5, hostValue("Plus_with_prime"), 1e-6);
    }

    @Test
    public void plusAndMultipleConstantsScreenKeepsThePrismPlusConstantOnSetting() {
        ControlGlobalConstant.p.PlusConstanceP = 1.5;
        ControlGlobalConstant.p.IPsm = -30;
        CorrectPlusActivity2 page = Robolectric.buildActivity(CorrectPlusActivity2.class).setup().get();
        page.findViewById(R.id.tvSetting).performClick();
        assertEquals(1.5, hostValue("Plus_with_prime"), 1e-6);
    }
}

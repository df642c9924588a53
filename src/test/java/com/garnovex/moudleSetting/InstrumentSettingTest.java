package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnovex.moudleSetting.activity.BulbActivity;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.peldeno.contentProvider.Provider;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.base.PrismModuleListAct;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.viewmodel.InstViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Instrument settings (SurveyModeActivity, the toolbar's EDM / laser pages -> InstViewModel): a
 * choice is written to the host's parameter provider, read back by a new page, and used by the
 * instrument; an EDM change while a robot mode is on is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentSettingTest {
    private Application app;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private int hostValue(String column) {
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{column}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void settingsReachTheInstrumentAndAreKept() throws Exception {
        InstViewModel model = new InstViewModel();
        model.prismContent.set("0");
        ControlGlobalConstant.p.RobotMode = -1;
        model.setCurrentEDMMode(InstViewModel.edmType.reflector);
        model.setCurrentLaserIMode(InstViewModel.laserIndication.m_5);
        model.setCurrentSurveyMode(InstViewModel.surveyType.n);
        assertEquals(1, hostValue("EDM"));
        assertEquals(2, hostValue("LaserSetting"));
        assertEquals(0, hostValue("SurveyMode"));

        InstViewModel reopened = new InstViewModel();
        assertEquals(InstViewModel.edmType.reflector, reopened.currentEDM.get());
        assertEquals(InstViewModel.laserIndication.m_5, reopened.currentLaser.get());

        // the instrument measures in the chosen mode: only the observation mode (s) ends with a stop flag
        TServiceAIDLBoardControlManager board = TServiceAIDLBoardControlManager.getInstance(app);
        ControlGlobalConstant.readySurveyPoint(board);
        assertEquals(0, board.isSurveyStop());
        model.setCurrentSurveyMode(InstViewModel.surveyType.s);
        ControlGlobalConstant.readySurveyPoint(board);
        // the measurement ends once the angles have been read, as the program's poll does
        board.getAngle();
        assertEquals(1, board.isSurveyStop());
    }

    @Test
    public void edmIsNotChangedWhileARobotModeIsOn() {
        InstViewModel model = new InstViewModel();
        model.prismContent.set("0");
        ControlGlobalConstant.p.RobotMode = -1;
        model.setCurrentEDMMode(InstViewModel.edmType.prism);
        ControlGlobalConstant.p.RobotMode = 1;
        model.setCurrentEDMMode(InstViewModel.edmType.no);
        assertEquals(InstViewModel.edmType.prism, model.currentEDM.get());
        assertEquals(2, hostValue("EDM"));
    }

    @Test
    public void aPrismAddedOnItsScreenIsChosenAndReachesTheInstrument() {
        InstViewModel model = new InstViewModel();
        model.prismContent.set("0");
        ControlGlobalConstant.p.RobotMode = -1;
        model.setCurrentEDMMode(InstViewModel.edmType.prism);
        PrismModuleListAct list = Robolectric.buildActivity(PrismModuleListAct.class).setup().visible().get();
        list.findViewById(R.id.tvAddPrism).performClick();
        Dialog add = StationHost.shownDialogWith(R.id.etPrismName);
        add.findViewById(R.id.tvSure).performClick();   // no name: refused, the dialog stays
        assertTrue(add.isShowing());
        ((EditText) add.findViewById(R.id.etPrismName)).setText("Mini");
        ((Spinner) add.findViewById(R.id.spPrismType)).setSelection(2);
        EditText constant = add.findViewById(R.id.etPrismConstant);
        constant.requestFocus();   // typed into, as a person does
        constant.setText("-17.5");
        ((EditText) add.findViewById(R.id.etPrismCreator)).setText("Site crew");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(click(list.getWindow().getDecorView(), "Reflector plate"));   // the new row, then Select
        assertTrue(click(StationHost.shownDialogWith(R.id.rvDialog).getWindow().getDecorView(), list.getString(R.string.select)));
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{"IPsm"}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            assertEquals(-17.5, c.getDouble(0), 1e-6);
        }
        CustomSurveyActivity survey = Robolectric.buildActivity(CustomSurveyActivity.class).setup().get();
        assertTrue(((TextView) survey.findViewById(R.id.tvPrime)).getText().toString().startsWith("PSM (-17.5)"));
    }

    @Test
    public void theBubblePageDestroyedWithoutFinishingStopsItsAnglePoll() {
        ActivityController<BulbActivity> bulb = Robolectric.buildActivity(BulbActivity.class).setup();
        Handler poll = ReflectionHelpers.getField(SurveyDataRefreshManager.getInstance(app), "refreshAngleData");
        assertTrue(poll.hasMessages(1));
        bulb.pause().stop().destroy();   // e.g. the screen turned: destroyed without finish()
        assertFalse(poll.hasMessages(1));
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

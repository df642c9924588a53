package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Provider;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.viewmodel.InstViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
}

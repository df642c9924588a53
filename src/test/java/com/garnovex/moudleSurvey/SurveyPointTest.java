package com.garnovex.moudleSurvey;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ContentValues;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.SurveyPointViewModel;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Survey screen (launcher Survey button): measure with the simulated instrument aimed at a
 * target, see N, E, Z, save the point with a name and code into the project's point store.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyPointTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        com.garnovex.moudleStation.StationHost.reset();
    }

    private CustomSurveyActivity survey;
    private SurveyPointViewModel model;

    @Before
    public void openSurveyScreen() {
        com.garnovex.moudleStation.StationHost.start();
        survey = Robolectric.buildActivity(CustomSurveyActivity.class).setup().get();
        model = new ViewModelProvider(survey, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
    }

    static void aimAt(double n, double e, double z) throws Exception {
        com.garnovex.moudleStation.StationHost.aimAt(n, e, z);
    }

    private void measure() {
        survey.findViewById(com.peldeno.custombasicui.R.id.btnSurvey).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private void save(String name) {
        survey.findViewById(com.peldeno.custombasicui.R.id.btnSave).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(com.peldeno.custombasicui.R.id.etName)).setText(name);
        d.findViewById(com.peldeno.custombasicui.R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ContentValues stored(String name) {
        PointManager pm = PointManager.getInstance(null);
        for (ContentValues v : pm.getAllCoordinatePoint()) {
            if (name.equals(pm.getPointName(v))) return v;
        }
        return null;
    }

    @Test
    public void measuredPointIsShownAndStored() throws Exception {
        // Default station at 0,0,0 with no heights.
        aimAt(1010.0, 2005.0, 101.0);
        measure();
        assertEquals("1010.000", model.n.get());
        assertEquals("2005.000", model.e.get());
        assertEquals("101.000", model.z.get());
        // sqrt(1010^2 + 2005^2 + 101^2)
        assertEquals("2247.293", model.sd.get());
        save("P1");
        aimAt(-50.0, 20.0, -3.5);
        Thread.sleep(600); // the measure button ignores a second press within 500 ms
        measure();
        save("P2");
        PointManager.getInstance(null).clearTempList();
        ContentValues p1 = stored("P1"), p2 = stored("P2");
        PointManager pm = PointManager.getInstance(null);
        assertEquals(1010.0, pm.getX(p1), 1e-3);
        assertEquals(2005.0, pm.getY(p1), 1e-3);
        assertEquals(101.0, pm.getZ(p1), 1e-3);
        assertEquals(-50.0, pm.getX(p2), 1e-3);
        assertEquals(20.0, pm.getY(p2), 1e-3);
        assertEquals(-3.5, pm.getZ(p2), 1e-3);
    }

    @Test
    public void setAzimuthTurnsTheHorizontalAngle() throws Exception {
        // From the default station, (10, 10) lies at 45 degrees; it is given the azimuth 30.
        aimAt(10.0, 10.0, 0.0);
        measure();
        survey.findViewById(com.peldeno.custombasicui.R.id.btnSetAzimuth).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.EditTextAngleDegree)).setText(com.peldeno.utils.ControlGlobalConstant.showAngleText(30.0));
        d.findViewById(R.id.tvSure).performClick();
        aimAt(0.0, 10.0, 0.0);
        Thread.sleep(600);
        measure();
        assertEquals(com.peldeno.utils.ControlGlobalConstant.showAngleText(75.0), model.ha.get());
    }

    @Test
    public void emptyPointNameIsRefused() throws Exception {
        aimAt(10.0, 10.0, 1.0);
        measure();
        int before = PointManager.getInstance(null).getAllCoordinatePoint().size();
        save("");
        assertEquals(survey.getString(com.peldeno.custombasicui.R.string.pleaseInputPointName), ShadowToast.getTextOfLatestToast());
        assertEquals(before, PointManager.getInstance(null).getAllCoordinatePoint().size());
    }

    @Test
    public void saveBeforeMeasuringIsRefused() {
        survey.findViewById(com.peldeno.custombasicui.R.id.btnSave).performClick();
        assertEquals(survey.getString(com.peldeno.custombasicui.R.string.pleaseSurveyFirst), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newHeightsMoveTheShownHeight() throws Exception {
        aimAt(1010.0, 2005.0, 101.0);
        measure();
        survey.findViewById(com.peldeno.custombasicui.R.id.btnSetHeight).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etDeviceHeight)).setText("1.500");
        ((EditText) d.findViewById(R.id.etTargetHeight)).setText("1.200");
        d.findViewById(R.id.tvSure).performClick();
        // A higher instrument raises the point, a higher prism lowers it: 101 + 1.5 - 1.2.
        assertEquals("101.300", model.z.get());
        assertEquals(1.5, com.peldeno.utils.methods.SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(), 1e-6);
        assertEquals(1.2, com.peldeno.utils.methods.SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight(), 1e-6);
    }

    @Test
    public void aBlankHeightLeavesTheShownHeight() throws Exception {
        aimAt(1010.0, 2005.0, 101.0);
        measure();
        for (String target : new String[]{"1.200", ""}) {   // the second time the prism height is left blank
            survey.findViewById(com.peldeno.custombasicui.R.id.btnSetHeight).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.etDeviceHeight)).setText("1.500");
            ((EditText) d.findViewById(R.id.etTargetHeight)).setText(target);
            d.findViewById(R.id.tvSure).performClick();
        }
        assertEquals("101.300", model.z.get());
        assertEquals(1.2, com.peldeno.utils.methods.SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight(), 1e-6);
    }
}

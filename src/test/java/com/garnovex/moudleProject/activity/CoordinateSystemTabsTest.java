package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.peldeno.bean.ProjectBean;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The four-parameter, correction, height-fit and level-model tabs of CoordinateSystemSettingActivity
 * open; values typed into their dialogs are saved into the project's .sys and used by the transform.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateSystemTabsTest {

    private static View tab(CoordinateSystemSettingActivity screen, int index, int tabId) {
        screen.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        View v = screen.fragments.get(index).getView();
        assertNotNull(v);
        return v;
    }

    /** Clicks a row, types into the dialog it opens and confirms. */
    private static void enter(View page, int rowId, String value) {
        page.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etValue)).setText(value);
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fourParametersAndHeightFitSavedAndUsedByTheTransform() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ProjectManage pm = ProjectManage.GetInstance();
        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Site4", "", "CGCS2000.sys", "", "Ann", ""));
        assertEquals(0, pm.OpenProject("Site4"));
        double[] x0 = new double[1], y0 = new double[1], h0 = new double[1];
        pm.getCoordTransform().BLHtoxyh(31.25, 117.75, 20, x0, y0, h0);

        Intent in = new Intent(RuntimeEnvironment.getApplication(), CoordinateSystemSettingActivity.class)
                .putExtra(ProjectAttrActivity.EXTRA_BEAN, new ProjectBean());
        CoordinateSystemSettingActivity screen = Robolectric.buildActivity(CoordinateSystemSettingActivity.class, in).setup().get();

        View four = tab(screen, 3, R.id.tvFourParam);
        four.findViewById(R.id.ivSwitch).performClick();
        assertEquals(View.VISIBLE, four.findViewById(R.id.llNorth).getVisibility());
        enter(four, R.id.llNorth, "12.5");
        enter(four, R.id.llEast, "-7.25");
        enter(four, R.id.llScale, "1.2");      // refused: outside (0.95, 1.05)
        enter(four, R.id.llScale, "1.0002");

        assertNotNull(tab(screen, 4, R.id.tvReviseParam).findViewById(R.id.tvHeight));
        View fit = tab(screen, 5, R.id.tvHeightFitParam);
        fit.findViewById(R.id.ivSwitch).performClick();
        enter(fit, R.id.llA0, "2.5");
        assertNotNull(tab(screen, 6, R.id.tvLevelModeCalculate).findViewById(R.id.tvCalculateType));

        ((EditText) screen.findViewById(R.id.etCoordinateName)).setText("Site4Four");
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertTrue(new File(pm.GetProjectDataDirectory(), "Site4/Site4Four.sys").isFile());

        CoordinateSystemParameter p = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
        assertTrue(p.getFourPar().getBValid());
        assertEquals(12.5, p.getFourPar().getDbN(), 1e-9);
        assertEquals(-7.25, p.getFourPar().getDbE(), 1e-9);
        assertEquals(1.0002, p.getFourPar().getDbScl(), 1e-12);
        assertTrue(p.getHFitPar().getBValid());
        assertEquals(2.5, p.getHFitPar().getDbA0(), 1e-9);

        // n' = dN + k n, e' = dE + k e (no rotation, origin 0); h' = h - A0
        double[] x = new double[1], y = new double[1], h = new double[1];
        pm.getCoordTransform().BLHtoxyh(31.25, 117.75, 20, x, y, h);
        assertEquals(12.5 + 1.0002 * x0[0], x[0], 0.001);
        assertEquals(-7.25 + 1.0002 * y0[0], y[0], 0.001);
        assertEquals(h0[0] - 2.5, h[0], 0.001);
    }
}

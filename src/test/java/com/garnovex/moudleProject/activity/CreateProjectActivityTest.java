package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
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
 * New project through its screens: the create screen's coordinate-system row opens the
 * coordinate-system screen, whose template list adds a template (four parameters switched on),
 * offers it and loads the one chosen; the project is created with that template, and the current
 * project keeps its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CreateProjectActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startProgram() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // a device that is not a total station (machine ID ST82...): the create screen offers the
        // coordinate system
        ProgramConfigWrapper.GetInstance(app).setIsTotalStation(false);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends android.app.Activity> T follow(Class<T> screen) throws InterruptedException {
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 100 && next == null; i++) {   // a route opens after the router's interceptors, off the main thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the template list and taps the row of the given template. */
    private static void choose(CoordinateSystemSettingActivity system, String name) {
        click(system, R.id.tvApplyTem);
        android.view.ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) row.findViewById(android.R.id.text1)).getText())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no template " + name);
    }

    @Test
    public void projectCreatedWithAnAddedTemplate() throws Exception {
        ProjectManage pm = ProjectManage.GetInstance();
        File current = new File(pm.GetProjectDataDirectory(), pm.GetProjectName());
        byte[] currentSys = Files.readAllBytes(new File(current, pm.getProjName()).toPath());

        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.etProjectName)).setText("Site2");
        ((EditText) create.findViewById(R.id.etWorker)).setText("Ann");
        assertEquals(View.VISIBLE, create.findViewById(R.id.tvSettingCoordinate).getVisibility());
        click(create, R.id.tvSettingCoordinate);
        CoordinateSystemSettingActivity system = follow(CoordinateSystemSettingActivity.class);

        // the template list's add button opens the add-template screen
        click(system, R.id.tvApplyTem);
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgAddTem).getVisibility());
        list.findViewById(R.id.imgAddTem).performClick();
        ShadowLooper.idleMainLooper();
        AddCoordinateSystemTemplateActivity template = follow(AddCoordinateSystemTemplateActivity.class);
        click(template, R.id.tvFourParam);
        View four = template.fragments.get(3).getView();
        four.findViewById(R.id.ivSwitch).performClick();
        four.findViewById(R.id.llNorth).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etValue)).setText("12.5");
        d.findViewById(R.id.tvSure).performClick();
        ((EditText) template.findViewById(R.id.etCoordinateName)).setText("MyTem");
        click(template, R.id.tvSure);
        assertTrue(template.isFinishing());
        assertTrue(new File(pm.GetCoordSysDataDirectory(), "MyTem.sys").isFile());

        assertEquals("MyTem.sys", ((EditText) system.findViewById(R.id.etCoordinateName)).getText().toString());
        // the template list offers it beside the built-in one; choosing one loads it
        choose(system, "CGCS2000.sys");
        assertEquals("CGCS2000.sys", ((EditText) system.findViewById(R.id.etCoordinateName)).getText().toString());
        choose(system, "MyTem.sys");
        assertEquals("MyTem.sys", ((EditText) system.findViewById(R.id.etCoordinateName)).getText().toString());
        click(system, R.id.tvSure);
        assertTrue(system.isFinishing());
        click(create, R.id.tvSure);
        assertTrue(create.isFinishing());

        File dir = new File(pm.GetProjectDataDirectory(), "Site2");
        ProjectConfig gp = new ProjectConfig();
        assertTrue(gp.LoadformFile(new File(dir, "Site2.gp").getPath()));
        assertEquals("MyTem.sys", gp.getProjName());
        assertEquals("Ann", gp.getOperator());
        CCoordinateSystemManage sys = new CCoordinateSystemManage();
        assertTrue(sys.LoadformFile(new File(dir, "MyTem.sys").getPath()));
        CoordinateSystemParameter p = sys.GetCoordinateSystemPar();
        assertTrue(p.getFourPar().getBValid());
        assertEquals(12.5, p.getFourPar().getDbN(), 1e-9);
        // the project that was open keeps its own coordinate system
        assertTrue(java.util.Arrays.equals(currentSys, Files.readAllBytes(new File(current, "CGCS2000.sys").toPath())));
    }

    @Test
    public void refusesAnEmptyName() {
        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.etProjectName)).setText("");
        click(create, R.id.tvSure);
        assertFalse(create.isFinishing());
        assertEquals(create.getString(R.string.ProgramItemNewProjectCreateFailed), ShadowToast.getTextOfLatestToast());
    }
}

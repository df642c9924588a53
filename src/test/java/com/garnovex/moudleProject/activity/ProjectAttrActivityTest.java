package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.peldeno.bean.ProjectBean;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Project attributes (ProjectAttrActivity, opened from the project list with the project's bean):
 * its modify button opens the coordinate-system screen; the system saved there under a new name
 * becomes the project's .sys and .gp entry, and the attributes screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ProjectAttrActivityTest {

    @Test
    public void modifyRenamesTheProjectsCoordinateSystem() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // a device that is not a total station (machine ID ST82...) shows the coordinate system
        ProgramConfigWrapper.GetInstance(RuntimeEnvironment.getApplication()).setIsTotalStation(false);
        ProjectManage pm = ProjectManage.GetInstance();
        File dir = new File(pm.GetProjectDataDirectory(), pm.GetProjectName());

        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProjectAttrActivity.class)
                .putExtra(ProjectAttrActivity.EXTRA_BEAN, new ProjectBean());
        ProjectAttrActivity attr = Robolectric.buildActivity(ProjectAttrActivity.class, in).setup().get();
        View modify = attr.findViewById(R.id.tvModifyAttr);
        assertEquals(View.VISIBLE, modify.getVisibility());
        modify.performClick();
        ShadowActivity.IntentForResult next = shadowOf(attr).getNextStartedActivityForResult();
        assertEquals(CoordinateSystemSettingActivity.class.getName(), next.intent.getComponent().getClassName());

        CoordinateSystemSettingActivity system = Robolectric.buildActivity(CoordinateSystemSettingActivity.class, next.intent).setup().get();
        ((EditText) system.findViewById(R.id.etCoordinateName)).setText("SiteSys");
        system.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(system.isFinishing());
        ShadowActivity result = shadowOf(system);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(attr).receiveResult(next.intent, result.getResultCode(), result.getResultIntent());

        assertTrue(((TextView) attr.findViewById(R.id.tvCoordSys)).getText().toString().endsWith("SiteSys.sys"));
        assertTrue(new File(dir, "SiteSys.sys").isFile());
        assertFalse(new File(dir, "CGCS2000.sys").exists());
        ProjectConfig gp = new ProjectConfig();
        assertTrue(gp.LoadformFile(new File(dir, pm.GetProjectName() + ".gp").getPath()));
        assertEquals("SiteSys.sys", gp.getProjName());
    }
}

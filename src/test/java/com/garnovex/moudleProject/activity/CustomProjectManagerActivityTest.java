package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectManage;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Project list (Project button -> CustomProjectManagerActivity): a row's operation list opens the
 * project (it becomes the current one) or deletes it after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CustomProjectManagerActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Opens the list and waits for its rows (they load in the background). */
    private static RecyclerView openList() throws InterruptedException {
        CustomProjectManagerActivity list = Robolectric.buildActivity(CustomProjectManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvProject);
        for (int i = 0; i < 40 && list.findViewById(R.id.content).getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 800);
        return rows;
    }

    /** Clicks the row of a project and picks an operation (0 open, 1 delete, 2 attributes). */
    private static void operate(RecyclerView rows, String project, int operation) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (project.equals(((TextView) row.findViewById(R.id.tvProjectName)).getText().toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                Dialog dialog = ShadowDialog.getLatestDialog();
                RecyclerView ops = dialog.findViewById(R.id.rvDialog);
                ops.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                ops.layout(0, 0, 800, 800);
                ops.findViewHolderForAdapterPosition(operation).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + project);
    }

    @Test
    public void openAndDeleteFromTheList() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ProjectManage pm = ProjectManage.GetInstance();
        assertEquals("default", pm.GetProjectName());
        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Site2", "", "CGCS2000.sys", "", "", ""));
        assertEquals(0, pm.OpenProject("default"));

        operate(openList(), "Site2", 0);
        assertEquals("Site2", pm.GetProjectName());
        assertTrue(pm.IsOpen());

        operate(openList(), "default", 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(pm.GetProjectDataDirectory(), "default").exists());
        assertEquals("Site2", pm.GetProjectName());
    }
}

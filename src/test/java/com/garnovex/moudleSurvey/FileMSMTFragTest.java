package com.garnovex.moudleSurvey;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import java.util.ArrayList;


import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.garnovex.basiccommon.IOFileManage;
import com.peldeno.utils.methods.PointManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Survey on the main screen, its File tab: the project files are listed; picking another project
 * shows the points stored in it, to be used again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class FileMSMTFragTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StationHost.reset();
    }

    /** Clicks the clickable view around the first text shown under root that reads text. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void pointOfAnotherProjectIsShown() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        CustomSurveyStarMainActivity main = StationHost.start();
        ProjectManage pm = ProjectManage.GetInstance();
        String current = pm.GetProjectName();
        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Other", "", "CGCS2000.sys", "", "", ""));
        PointManager.getInstance(null).savePointInfoToSurveyTable("Q1", "C1", "", 2001L, 321.5, 654.25, 9.75);
        assertEquals(0, ImlProviderCreator.getProjectManagerControlProvider().openProject(current));

        // Survey on the main screen, then its File tab; the row titled "Other" is picked.
        click(main.getWindow().getDecorView(), main.getString(R.string.survey));
        CustomSurveyActivity survey = (CustomSurveyActivity) StationHost.open(Shadows.shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        ((TabLayout) survey.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        click(survey.findViewById(R.id.recylerFile), "Other");
        ShadowLooper.idleMainLooper();
        assertEquals("Q1", ((TextView) survey.findViewById(R.id.etPointName)).getText().toString());
        assertEquals("321.500", ((TextView) survey.findViewById(R.id.etN)).getText().toString());
        assertEquals("654.250", ((TextView) survey.findViewById(R.id.etE)).getText().toString());
    }
}

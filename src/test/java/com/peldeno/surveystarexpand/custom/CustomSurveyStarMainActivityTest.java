package com.peldeno.surveystarexpand.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.SurveyStarApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program starts from its launcher; each of the main screen's eight buttons opens its screen,
 * and the screen's shared frame (toolbar screen, tabbed workspace, menu popup) gives its content
 * room on the 800x480 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CustomSurveyStarMainActivityTest {

    @Test
    public void startsFromLauncherAndButtonsReachTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SurveyStarApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(CustomSurveyStarMainActivity.class.getName(), ri.activityInfo.name);
        CustomSurveyStarMainActivity activity = Robolectric.buildActivity(CustomSurveyStarMainActivity.class,
                main.setClassName(app, ri.activityInfo.name)).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(activity).getNextStartedActivity() != null) ;

        List<Button> buttons = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), buttons);
        String[] screens = {
                "com.garnovex.moudleProject.activity.CustomProjectManagerActivity",
                "com.garnovex.moudleSurvey.activity.CustomSurveyActivity",
                "com.garnovex.moudleStation.StationPopupWindow",
                "com.garnovex.moudleCollect.CollectPopupWindow",
                "com.garnovex.moudleStakeout.StakeoutPopupWindow",
                "com.garnovex.moudleRoad.ProgramPopupWindow",
                "com.garnovex.moudleTool.CalculatePopupWindow",
                "com.garnovex.moudleSetting.activity.CustomSettingActivity"};
        assertEquals(screens.length, buttons.size());
        for (int i = 0; i < screens.length; i++) {
            assertTrue(buttons.get(i).performClick());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(buttons.get(i).getText().toString(), next);
            assertEquals(screens[i], next.getComponent().getClassName());
            android.app.Activity screen = Robolectric.buildActivity(Class.forName(screens[i]).asSubclass(android.app.Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            assertContentShows(screens[i], screen);
        }
    }

    /** The part of the shared frame that holds the screen's own content is laid out with room. */
    private static void assertContentShows(String name, android.app.Activity screen) {
        View container = screen.findViewById(R.id.activityContainer);
        RecyclerView menu = screen.findViewById(R.id.rvTitles);
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        if (tabs != null) {
            assertTrue(name, tabs.getTabCount() > 0 && tabs.getHeight() > 0);
            assertTrue(name, screen.findViewById(R.id.vg).getHeight() > 200);
        } else if (menu != null) {
            assertTrue(name, menu.getChildCount() > 1 && menu.getHeight() > 200);
            assertTrue(name, menu.getChildAt(1).getHeight() > 0 && menu.getChildAt(1).getBottom() <= menu.getHeight());
        } else {
            assertNotNull(name, container);
            assertTrue(name, container.getTop() > 0 && container.getHeight() > 300);
        }
    }

    private static void collect(View v, List<Button> out) {
        if (v instanceof Button && v.hasOnClickListeners()) out.add((Button) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

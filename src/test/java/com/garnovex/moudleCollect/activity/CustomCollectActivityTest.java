package com.garnovex.moudleCollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleCollect.fragment.CollectPointFragment;
import com.garnovex.project.ProjectManage;
import com.peldeno.bean.SurveyData;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.methods.PointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Point collection (Collect -> Collect point): the measured point is stored in the project. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CustomCollectActivityTest {

    @Test
    public void collectPointStoresTheMeasuredPoint() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue("the first start opens the default project", ProjectManage.GetInstance().IsOpen());
        CustomCollectActivity a = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 0)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        CollectPointFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectPointFragment) page = (CollectPointFragment) f;
        }
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.N = 1234.5;
        p.E = 678.25;
        p.Z = 12.75;
        p.Sd = 20;
        CustomCollectActivity.surveyPoint = p;
        page.savePoint();
        ContentValues stored = null;
        PointManager pm = PointManager.getInstance(a);
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if (Math.abs(pm.getX(cv) - 1234.5) < 1e-9) stored = cv;
        }
        assertEquals(678.25, pm.getY(stored), 1e-9);
        assertEquals(12.75, pm.getZ(stored), 1e-9);
    }
}

package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;

import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.methods.PointManager;

import mil.nga.geopackage.features.user.FeatureRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Data manager, edit a point (RawDataManagerFragment2's rename and coordinate dialogs): the row is
 * read by FID, changed and written back through PointManager; the list and the stored row show
 * the new values.
 */
@RunWith(RobolectricTestRunner.class)
public class PointEditTest {

    @Test
    public void editedPointIsKept() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("K1", "WALL", "WALL", 2003L, 500, 600, 7);
        int fid = 0;
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if ("K1".equals(cv.getAsString("PointName"))) fid = pm.getFID(cv);
        }

        FeatureRow row = pm.searchGeomtryWithID(fid);
        row.setValue("PointName", "K1b");
        row.setValue("geo_z", 7.5);
        pm.updateGeomtry(row);

        ContentValues stored = pm.contentValues(pm.searchGeomtryWithID(fid));
        assertEquals("K1b", pm.getPointName(stored));
        assertEquals(7.5, pm.getZ(stored), 1e-9);
        assertEquals(500, pm.getX(stored), 1e-9);
        boolean listed = false;
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            listed |= "K1b".equals(cv.getAsString("PointName")) && pm.getFID(cv) == fid;
        }
        assertEquals(true, listed);
    }
}

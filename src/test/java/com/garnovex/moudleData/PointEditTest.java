package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleData.activity.DataManagerActivity;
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

        // the data page's list binds the edited row (its values and collect time)
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 40 && list == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            list = filledList(page.getWindow().getDecorView());
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        assertTrue(shows(list, "K1b"));
    }

    private static RecyclerView filledList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.DataGraphFragment;
import com.garnovex.moudleData.fragment.RawDataManagerFragment2;
import com.garnovex.moudleData.mix.DataManagerActivityMix;
import com.garnovex.moudleData.mix.RawDataManagerFragmentMix;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.methods.PointManager;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mil.nga.geopackage.features.user.FeatureRow;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Data manager, edit a point (RawDataManagerFragment2's rename and coordinate dialogs): the row is
 * read by FID, changed and written back through PointManager; the list and the stored row show
 * the new values. Deleting a station on the Data tab keeps the survey point of the same number,
 * and the list shows each station ahead of the points measured from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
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

    @Test
    public void pointAddedOnTheDataTabIsDrawnOnTheGraphicsTab() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PointManager.getInstance(main).savePointInfoToSurveyTable("G1", "", "", 2003L, 3000000, 500000, 7);
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MapView map = null;
        click(page.findViewById(R.id.tablayout), page.getString(R.string.graphics));
        for (int i = 0; i < 40; i++) {   // the graphics page draws the stored points after its load
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataGraphFragment) map = f.getView().findViewById(R.id.mapview);
        }
        int before = drawnPoints(map);

        click(page.findViewById(R.id.tablayout), page.getString(R.string.data));
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RawDataManagerFragment2) f.getView().findViewById(R.id.imgAddPoint).performClick();
        }
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.etPointName)).setText("G2");
        ((TextView) add.findViewById(R.id.etN)).setText("3000010");
        ((TextView) add.findViewById(R.id.etE)).setText("500010");
        ((TextView) add.findViewById(R.id.etZ)).setText("7");
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        click(page.findViewById(R.id.tablayout), page.getString(R.string.graphics));
        assertEquals(before + 1, drawnPoints(map));
    }

    @Test
    public void deletingAStationKeepsTheSurveyPointOfTheSameNumber() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the project's first station and first point: each is number 1 in its own table
        PointManager pm = PointManager.getInstance(main);
        pm.saveStationInfo("S1", "station", 1000, new Coordinate(100, 200, 10), 0, 0, "station", "1001");
        pm.savePointInfoToSurveyTable("P1", "", "", 2003L, 500, 600, 7);

        // Data tab -> batch delete, the station's row checked, Delete confirmed
        DataManagerActivity page = dataTab();
        View data = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RawDataManagerFragment2) data = f.getView();
        }
        data.findViewById(R.id.tv_multi_select).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "S1")) rows.getChildAt(i).findViewById(R.id.check).performClick();
        }
        data.findViewById(R.id.tv_multi_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        for (int i = 0; i < 40 && rows.getAdapter().getItemCount() > 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the Data tab opened again still lists the point
        assertEquals(Arrays.asList("P1"), names(dataTab()));
    }

    @Test
    public void batchDeleteChangesTheListOnlyWhenTheMainThreadRedrawsIt() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("D1", "", "", 2003L, 500, 600, 7);
        pm.savePointInfoToSurveyTable("D2", "", "", 2003L, 510, 610, 7);

        // Data tab -> batch delete, D1's row checked, Delete confirmed
        DataManagerActivity page = dataTab();
        View data = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RawDataManagerFragment2) data = f.getView();
        }
        data.findViewById(R.id.tv_multi_select).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "D1")) rows.getChildAt(i).findViewById(R.id.check).performClick();
        }
        data.findViewById(R.id.tv_multi_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // while the main thread is busy the list keeps the rows it was drawn with
        for (int i = 0; i < 40 && rows.getAdapter().getItemCount() == 2; i++) Thread.sleep(50);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 40 && rows.getAdapter().getItemCount() > 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("D2"), names(page));
    }

    @Test
    public void eachStationIsListedAheadOfItsOwnPoints() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // station S1 with two measured points, then station S2 with one
        PointManager pm = PointManager.getInstance(main);
        pm.saveStationInfo("S1", "station", 1000, new Coordinate(100, 200, 10), 0, 0, "station", "1001");
        for (String name : new String[]{"p1", "p2"}) {
            pm.savePointInfoToSurveyTable(name, "", "", 2000L, 150, 250, 10);
            pm.savePointInfoToTSurveyTable(45.0, 90.0, 70.0, 0.0, 70.0);
        }
        pm.saveStationInfo("S2", "station", 1000, new Coordinate(300, 400, 10), 0, 0, "station", "1002");
        pm.savePointInfoToSurveyTable("p3", "", "", 2000L, 350, 450, 10);
        pm.savePointInfoToTSurveyTable(45.0, 90.0, 70.0, 0.0, 70.0);
        pm.clearTempList();   // the program started again: its point list is read from the project

        // the Data tab lists the newest first: S1, p1, p2, S2, p3 from the bottom up
        assertEquals(Arrays.asList("p3", "S2", "p2", "p1", "S1"), names(dataTab()));
    }

    @Test
    public void backOnTheMixDataPageLeavesSelectModeFirst() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        DataManagerActivityMix page = Robolectric.buildActivity(DataManagerActivityMix.class).setup().get();
        ShadowLooper.idleMainLooper();
        RawDataManagerFragmentMix data = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RawDataManagerFragmentMix) data = (RawDataManagerFragmentMix) f;
        }
        data.getView().findViewById(R.id.tv_multi_select).performClick();
        assertTrue(data.isInSelectMode());

        // the first back leaves select mode and keeps the page open
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(data.isInSelectMode());
        assertFalse(page.isFinishing());
    }

    /** Opens the Data tab and waits for its rows to load. */
    private static DataManagerActivity dataTab() throws Exception {
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerViewLeft);
        for (int i = 0; i < 40 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    /** The tab's name column, laid out so its rows are shown. */
    private static RecyclerView laidOut(DataManagerActivity page) {
        RecyclerView rows = page.findViewById(R.id.recyclerViewLeft);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 400);
        return rows;
    }

    /** The names the tab's list shows, top to bottom. */
    private static List<String> names(DataManagerActivity page) {
        RecyclerView rows = laidOut(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvPrimaryKey)).getText().toString());
        }
        return names;
    }

    /** The number of stored points the map's point overlay draws. */
    private static int drawnPoints(MapView map) throws Exception {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof SimpleFastPointOverlay) {
                java.lang.reflect.Field f = SimpleFastPointOverlay.class.getDeclaredField("mPointList");
                f.setAccessible(true);
                return ((SimpleFastPointOverlay.PointAdapter) f.get(o)).size();
            }
        }
        return 0;
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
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

package com.garnovex.moudleStakeout.cad.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.StakeoutPopupWindow;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.garnovex.moudleStakeout.fragment.StakeoutItemFragUp;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * CAD stakeout (Stakeout -> tag 6): a DWG drawing is refused, a DXF drawing picked through the
 * layer screen opens, and the start vertex of its line is staked.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class CadStakeoutActTest {
    /** A line (x = E, y = N) from (210, 110, 11) to (260, 110, 11) and a quarter arc. */
    private static final String DXF = "0\nSECTION\n2\nENTITIES\n"
            + "0\nLINE\n8\n0\n10\n210\n20\n110\n30\n11\n11\n260\n21\n110\n31\n11\n"
            + "0\nARC\n8\n0\n10\n200\n20\n150\n30\n0\n40\n10\n50\n0\n51\n90\n"
            + "0\nENDSEC\n0\nEOF\n";

    /**
     * Two layers (ROAD red, POINTS green): points (300, 200) and (420, 260), a line, and a polyline
     * through (200, 300), (400, 320), (550, 250) (x = E, y = N).
     */
    private static final String TWO_LAYERS = ""
            + "0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nLAYER\n0\nLAYER\n2\nROAD\n70\n0\n62\n1\n0\nLAYER\n"
            + "2\nPOINTS\n70\n0\n62\n3\n0\nENDTAB\n0\nENDSEC\n0\nSECTION\n2\nENTITIES\n0\nPOINT\n8\nPOINTS\n"
            + "10\n300\n20\n200\n30\n12\n0\nPOINT\n8\nPOINTS\n10\n420\n20\n260\n30\n12.5\n0\nLINE\n8\nROAD\n"
            + "10\n150\n20\n150\n30\n10\n11\n350\n21\n150\n31\n10\n0\nLWPOLYLINE\n8\nROAD\n90\n3\n70\n0\n"
            + "10\n200\n20\n300\n10\n400\n20\n320\n10\n550\n20\n250\n0\nENDSEC\n0\nEOF\n";

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    /** Clicks the clickable view around the first view under root showing text. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Layers, then add: the drawing's type and the file are picked in the project's map folder and
     * Finish hands the drawing back through the layer screen to the CAD screen, which opens it.
     */
    private static void openDrawing(CadStakeoutAct cad, String type, File drawing) throws Exception {
        cad.findViewById(R.id.ivLayers).performClick();
        Intent toLayers = Shadows.shadowOf(cad).getNextStartedActivity();
        Activity layers = StationHost.open(toLayers);
        ShadowLooper.idleMainLooper();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent toImport = Shadows.shadowOf(layers).getNextStartedActivity();
        Activity files = StationHost.open(toImport);
        ShadowLooper.idleMainLooper();
        files.findViewById(R.id.llSelect).performClick();
        ShadowLooper.idleMainLooper();
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), type);
        ListView list = files.findViewById(R.id.list);
        ArrayList<View> rows = new ArrayList<>();
        list.findViewsWithText(rows, drawing.getName(), View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getPositionForView(row));
        files.findViewById(R.id.tvFinishAdd).performClick();
        Shadows.shadowOf(layers).receiveResult(toImport, Shadows.shadowOf(files).getResultCode(), Shadows.shadowOf(files).getResultIntent());
        Shadows.shadowOf(cad).receiveResult(toLayers, Shadows.shadowOf(layers).getResultCode(), Shadows.shadowOf(layers).getResultIntent());
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void pick(Dialog list, int row) {
        RecyclerView rows = list.findViewById(R.id.rvDialog);
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        holder.itemView.performClick();
    }

    @Test
    public void startVertexOfADxfLineIsStakedAndADwgIsRefused() throws Exception {
        StationHost.start();
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.N = 100;
        st.E = 200;
        st.Z = 10;
        st.deviceHigh = 1.5;
        st.SurfaceUnit = 1;
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(st);
        CadStakeoutAct cad = (CadStakeoutAct) StationHost.openFromMenu(StakeoutPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.cad_stakeout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File maps = new File(ProjectManage.GetInstance().GetMapDataDirectory());
        maps.mkdirs();
        File dwg = new File(maps, "plan.dwg");
        Files.write(dwg.toPath(), new byte[]{'A', 'C', '1', '0', '3', '2', 0, 0});
        openDrawing(cad, ".dwg", dwg);
        assertEquals(cad.getString(R.string.OpenFileFail), ShadowToast.getTextOfLatestToast());

        File dxf = new File(maps, "plan.dxf");
        Files.write(dxf.toPath(), DXF.getBytes());
        openDrawing(cad, ".dxf", dxf);
        assertEquals(cad.getString(R.string.cadLayerLoadFinish), ShadowToast.getTextOfLatestToast());
        new MxDrawmcrxEntryPoint().selectModified(1);   // the engine reports the line picked
        ShadowLooper.idleMainLooper();
        cad.findViewById(R.id.btnStakeout).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);            // start point stakeout
        Intent stake = Shadows.shadowOf(cad).getNextStartedActivity();
        assertArrayEquals(new double[]{110, 210, 11, 110, 260, 11}, stake.getDoubleArrayExtra("extra_data"), 1e-9);

        // prism 10 m west of the vertex and 1 m lower: the staked record holds the guidance
        CustomStakeoutActivity page = Robolectric.buildActivity(CustomStakeoutActivity.class, stake).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setStationPoint(st);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().setDeviceHight(1.5);
        StakeoutItemFragUp up = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StakeoutItemFragUp) up = (StakeoutItemFragUp) f;
        }
        StationHost.aimAt(110, 200, 10);
        up.getView().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        up.getView().findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        IDatabaseService stakes = (IDatabaseService) ARouter.getInstance().build("/Server/StakeoutServer").navigation();
        try (Cursor c = stakes.rawQuery("select dN, dE, dZ from StakeOutTable order by ID desc")) {
            assertTrue("a stake record", c.moveToFirst());
            assertEquals(0, c.getDouble(0), 1e-3);
            assertEquals(-10, c.getDouble(1), 1e-3);
            assertEquals(-1, c.getDouble(2), 1e-3);
        }
    }

    /** A touch, down and up, at pixel (x, y) of the drawing; the engine answers on its own thread. */
    private static void tap(View drawing, float x, float y) throws InterruptedException {
        long t = android.os.SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void layersOfADxfAreListedAndATappedPolylineVertexIsStaked() throws Exception {
        StationHost.start();
        CadStakeoutAct cad = (CadStakeoutAct) StationHost.openFromMenu(StakeoutPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.cad_stakeout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        File maps = new File(ProjectManage.GetInstance().GetMapDataDirectory());
        maps.mkdirs();
        File dxf = new File(maps, "site.dxf");
        Files.write(dxf.toPath(), TWO_LAYERS.getBytes());
        openDrawing(cad, ".dxf", dxf);

        cad.findViewById(R.id.ivLayers).performClick();
        Activity layers = StationHost.open(Shadows.shadowOf(cad).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        ArrayList<View> names = new ArrayList<>();
        layers.findViewById(R.id.rcvLayer).findViewsWithText(names, "ROAD", View.FIND_VIEWS_WITH_TEXT);
        layers.findViewById(R.id.rcvLayer).findViewsWithText(names, "POINTS", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, names.size());
        layers.finish();

        // the drawing's view is 432 px high and maps one pixel to one unit, y up: vertex (400, 320)
        View drawing = cad.findViewById(R.id.landaRexMapView);
        tap(drawing, 400, 432 - 320);
        cad.findViewById(R.id.btnStakeout).performClick();
        pick(ShadowDialog.getLatestDialog(), 3);            // pile stakeout: the polyline's vertices
        tap(drawing, 402, 432 - 318);                     // the vertex nearest the tap
        cad.findViewById(R.id.btnStakeout).performClick();
        Intent stake = Shadows.shadowOf(cad).getNextStartedActivity();
        assertArrayEquals(new double[]{320, 400, 0}, stake.getDoubleArrayExtra("extra_data"), 1e-9);
    }
}

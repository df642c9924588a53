package com.garnovex.moudleCollect.wire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.activity.fragment.WireManageFragment;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.moudleStation.StationHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Traverse (Collect menu -> tag 10): a surveyed traverse is kept in the project, exported for
 * adjustment and reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class WireManageActivityTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        WireDataManager.clear();
        StationHost.reset();
    }

    private static WirePointBean point(String name, double n, double e) {
        WirePointBean p = new WirePointBean();
        p.setPointName(name);
        p.setN(n);
        p.setE(e);
        p.setAvailable(true);
        return p;
    }

    /**
     * One station S between F and B; both faces read, the included angle 90 degrees, B 50 m away;
     * vertical readings from the horizon, zenith 91.5 / 268.4 on F and 90 / 269.9 on B (index -3').
     */
    private static WireSurvey traverse(String name, boolean measured) {
        WireRoundSurvey round = new WireRoundSurvey(point("F", 100, 0), point("B", 100, 150));
        if (measured) {
            round.getLeftWirePointSurvey().setFrontSideHAngle(10);
            round.getLeftWirePointSurvey().setFrontSideSD(100);
            round.getLeftWirePointSurvey().setFrontSideVAngle(358.5);
            round.getLeftWirePointSurvey().setBackSideHAngle(100);
            round.getLeftWirePointSurvey().setBackSideSD(50.00);
            round.getLeftWirePointSurvey().setBackSideVAngle(0);
            round.getRightWirePointSurvey().setFrontSideHAngle(280);
            round.getRightWirePointSurvey().setFrontSideSD(50.02);
            round.getRightWirePointSurvey().setFrontSideVAngle(180.1);
            round.getRightWirePointSurvey().setBackSideHAngle(190);
            round.getRightWirePointSurvey().setBackSideSD(100);
            round.getRightWirePointSurvey().setBackSideVAngle(181.6);
        }
        WireStationSurvey station = new WireStationSurvey();
        station.setStationPoint(point("S", 100, 100));
        station.addWireRoundSurvey(round);
        WireSurvey w = new WireSurvey();
        w.setWireName(name);
        w.setStationSurveys(new ArrayList<>(Arrays.asList(station)));
        return w;
    }

    private static WireManageFragment openRow(WireManageActivity page, int row) {
        WireManageFragment list = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WireManageFragment) list = (WireManageFragment) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // the screen's shared frame gives the list no height here, so the row is bound by hand
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        holder.itemView.performClick();
        return list;
    }

    @Test
    public void storedTraverseExportsItsAngleAndDistanceAndAnUnfinishedOneIsRefused() throws Exception {
        StationHost.start();
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(traverse("W1", true));
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(traverse("W2", false));
        WireDataManager.clear();
        assertEquals(Arrays.asList("W1", "W2"), WireDataManager.getInstance(RuntimeEnvironment.getApplication()).getWireNames());

        WireManageActivity page = (WireManageActivity) StationHost.openFromMenu(com.garnovex.moudleCollect.CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.wire_collect));
        ShadowLooper.idleMainLooper();
        openRow(page, 1).onSelect(5);
        assertNull("an unfinished traverse is not exported", Shadows.shadowOf(page).getNextStartedActivity());

        openRow(page, 0).onSelect(5);
        Intent export = Shadows.shadowOf(page).getNextStartedActivity();
        File dir = Files.createTempDirectory("wire").toFile();
        Shadows.shadowOf(page).receiveResult(export, Activity.RESULT_OK, new Intent()
                .putExtra(WireExportActivity.EXTRA_EXPORT_PATH, dir.getPath())
                .putExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME, "W1_dataMap"));
        File out = new File(dir, "W1_dataMap.txt");
        for (int i = 0; i < 100 && !out.exists(); i++) Thread.sleep(50);
        Thread.sleep(100);
        List<String> lines = Files.readAllLines(out.toPath());
        assertTrue(lines.contains("S,F,,,,,,,,,,,,1"));
        String[] toB = lines.get(lines.indexOf("S,F,,,,,,,,,,,,1") + 1).split(",");
        assertEquals("B", toB[1]);
        assertEquals(90.0, Double.parseDouble(toB[2]), 1e-9);   // mean of both faces, d.mmss
        assertEquals(50.01, Double.parseDouble(toB[3]), 1e-9);  // mean of both faces, level sight

        // Export survey (one round): the station's face-left row lists S, F and its reading
        openRow(page, 0).onSelect(2);
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(WireExportActivity.EXTRA_EXPORT_PATH, dir.getPath())
                .putExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME, "W1_inventory")
                .putExtra(WireExportActivity.EXPORT_TYPE, true));
        File xls = new File(dir, "W1_inventory.xls");
        for (int i = 0; i < 100 && !xls.exists(); i++) Thread.sleep(50);
        Thread.sleep(100);
        try (org.apache.poi.ss.usermodel.Workbook wb = org.apache.poi.ss.usermodel.WorkbookFactory.create(xls)) {
            org.apache.poi.ss.usermodel.Row faceLeft = wb.getSheetAt(0).getRow(1);
            assertEquals("S", faceLeft.getCell(0).getStringCellValue());
            assertEquals("F", faceLeft.getCell(3).getStringCellValue());
            // vertical block: index (Z left + Z right - 360) / 2, vertical angle 90 - (Z left - index)
            org.apache.poi.ss.usermodel.Row vToF = wb.getSheetAt(0).getRow(6), vToB = wb.getSheetAt(0).getRow(7);
            assertEquals("-000°03′00″ -001°33′00″", vToF.getCell(5).getStringCellValue() + " " + vToF.getCell(6).getStringCellValue());
            assertEquals("-000°03′00″ -000°03′00″", vToB.getCell(5).getStringCellValue() + " " + vToB.getCell(6).getStringCellValue());
        }

        // the stored traverse opens for editing at its station
        openRow(page, 0).onSelect(0);
        WireActivity edit = Robolectric.buildActivity(WireActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.layoutMask).getVisibility());
        edit.finish();
    }

    @Test
    public void addDialogKeepsNameLevelAndSideAndOpensTheTraverse() throws Exception {
        StationHost.start();
        WireManageActivity page = (WireManageActivity) StationHost.openFromMenu(com.garnovex.moudleCollect.CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.wire_collect));
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.imgAddPoint).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the level shown at first is the level kept: 4th class, level 3
        assertEquals(page.getString(R.string.N_4d), ((android.widget.TextView) add.findViewById(R.id.selectLevel)).getText().toString());
        ((android.widget.EditText) add.findViewById(R.id.etWireName)).setText("T1");
        add.findViewById(R.id.rdRight).performClick();
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        WireSurvey stored = WireDataManager.getInstance(RuntimeEnvironment.getApplication()).getWireSurveys().get(0);
        assertEquals("T1", stored.getWireName());
        assertEquals(3, stored.getLevel());
        assertEquals(false, stored.isLeftAngle());
        Intent edit = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(WireActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("index", -1));
    }

    @Test
    public void aTraverseKeptInHorizontalDistancesExportsThemUnreduced() throws Exception {
        StationHost.start();
        WireSurvey w = traverse("W1", true);
        w.setSD(false);
        WireRoundSurvey round = w.getStationSurveys().get(0).getRoundSurveys().get(0);
        // B sighted 1.5 degrees down on face left, 50 m level on both faces
        round.getLeftWirePointSurvey().setBackSideVAngle(358.5);
        round.getLeftWirePointSurvey().setBackSideHD(50);
        round.getRightWirePointSurvey().setFrontSideHD(50);
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(w);

        WireManageActivity page = (WireManageActivity) StationHost.openFromMenu(com.garnovex.moudleCollect.CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.wire_collect));
        ShadowLooper.idleMainLooper();
        openRow(page, 0).onSelect(5);
        File dir = Files.createTempDirectory("wire").toFile();
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(WireExportActivity.EXTRA_EXPORT_PATH, dir.getPath())
                .putExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME, "W1_dataMap"));
        File out = new File(dir, "W1_dataMap.txt");
        for (int i = 0; i < 100 && !out.exists(); i++) Thread.sleep(50);
        Thread.sleep(100);
        List<String> lines = Files.readAllLines(out.toPath());
        String[] toB = lines.get(lines.indexOf("S,F,,,,,,,,,,,,1") + 1).split(",");
        assertEquals(50.0, Double.parseDouble(toB[3]), 1e-9);
    }

    @Test
    public void aWireFileOfOneBlankLineOpensAsAnEmptyList() throws Exception {
        StationHost.start();
        File config = new File(com.garnovex.project.ProjectManage.GetInstance().GetProjectConfigDirectory());
        config.mkdirs();
        Files.write(new File(config, "wire.json").toPath(), "\n".getBytes());
        WireDataManager.clear();
        WireManageActivity page = (WireManageActivity) StationHost.openFromMenu(com.garnovex.moudleCollect.CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.wire_collect));
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.imgAddPoint).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(R.id.etWireName)).setText("T1");
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("T1"), WireDataManager.getInstance(RuntimeEnvironment.getApplication()).getWireNames());
    }

    @Test
    public void anInventoryExportAlsoWritesTheHeightFile() throws Exception {
        StationHost.start();
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(traverse("W1", true));
        WireManageActivity page = (WireManageActivity) StationHost.openFromMenu(com.garnovex.moudleCollect.CollectPopupWindow.class,
                RuntimeEnvironment.getApplication().getString(R.string.wire_collect));
        ShadowLooper.idleMainLooper();
        openRow(page, 0).onSelect(2);
        File dir = Files.createTempDirectory("wire").toFile();
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(WireExportActivity.EXTRA_EXPORT_PATH, dir.getPath())
                .putExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME, "W1_inventory")
                .putExtra(WireExportActivity.EXTRA_EXPORT_HEIGHT_FILE_NAME, "W1_height")
                .putExtra(WireExportActivity.EXPORT_TYPE, true));
        File height = new File(dir, "W1_height.xls");
        for (int i = 0; i < 100 && !height.exists(); i++) Thread.sleep(50);
        assertTrue("the height file is written beside the inventory", height.exists());
    }
}

package com.peldeno.utils.methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.moudleData.activity.DataExportActivity;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.RawDataManagerFragment2;
import com.garnovex.moudleData.mix.DataManagerActivityMix;
import com.garnovex.moudleData.mix.RawDataManagerFragmentMix;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;

import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.ControlGlobalConstant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Data manager import and export (RawDataManagerFragment2 -> ExportFileManager): a coordinate file
 * with a field order goes into the open project's point table, and the stored points come out of
 * the export screen in the DXF, raw txt and Leica GSI-16 formats; GSI-8 cuts a long point name to
 * its eight-character word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ExportFileManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity main;

    @Before
    public void startProgram() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Map<String, ContentValues> storedPoints() {
        Map<String, ContentValues> byName = new HashMap<>();
        for (ContentValues cv : PointManager.getInstance(main).getAllCoordinatePoint()) {
            byName.put(cv.getAsString("PointName"), cv);
        }
        return byName;
    }

    private int importFile(String text, Integer... order) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return ExportFileManager.Instance(main).ImportCoordinateData(f.getPath(), new ArrayList<>(Arrays.asList(order)), null);
    }

    @Test
    public void twoImportsInOneRunStoreBothFilesPointsAndSkipBadLines() throws Exception {
        // Data -> menu -> Import, twice on one page: each file picked in the project's input
        // folder, the field order confirmed (name, code, E, N, Z); the second import reads the
        // order the first one saved. One line with text for a coordinate and one short line.
        File in = new File(ProjectManage.GetInstance().GetInputDataDirectory());
        in.mkdirs();
        Files.write(new File(in, "site.txt").toPath(),
                "P1,C1,200.5,100.25,10\nP2, C2, 201, 101, 11\nBAD,C,x,1,2\nSHORT,1,2\nP3,C3,202,102,12.5\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(in, "more.txt").toPath(), "Q1,D1,300,400,20\n".getBytes(StandardCharsets.UTF_8));
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        importOnScreen(page, "site.txt", "P3");
        importOnScreen(page, "more.txt", "Q1");
        Map<String, ContentValues> points = storedPoints();
        PointManager pm = PointManager.getInstance(main);
        assertEquals(100.25, pm.getX(points.get("P1")), 1e-9);
        assertEquals(200.5, pm.getY(points.get("P1")), 1e-9);
        assertEquals(11, pm.getZ(points.get("P2")), 1e-9);
        assertEquals("C3", pm.getPointCode(points.get("P3")));
        assertEquals(400, pm.getX(points.get("Q1")), 1e-9);
        assertEquals(300, pm.getY(points.get("Q1")), 1e-9);
        assertEquals(20, pm.getZ(points.get("Q1")), 1e-9);
        assertFalse(points.containsKey("BAD"));
        assertFalse(points.containsKey("SHORT"));
        assertEquals(1, ExportFileManager.Instance(main).getCounts()[0]);   // the second import's count
    }

    /** Imports the input folder's file through the page's menu, the picker and the field-order dialog; waits for the last point. */
    private void importOnScreen(DataManagerActivity page, String file, String lastPoint) throws Exception {
        page.findViewById(R.id.layoutOther).performClick();
        clickRow(StationHost.shownDialogWith(R.id.rvDialog).findViewById(R.id.rvDialog), page.getString(R.string.skin_input_data));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        DataFileImportActivity picker = Robolectric.buildActivity(DataFileImportActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        ListView files = picker.findViewById(R.id.list);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((File) files.getAdapter().getItem(i)).getName().equals(file)) files.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.tvConfirm).performClick();
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        StationHost.shownDialogWith(R.id.rvFileOrder).findViewById(R.id.tvSure).performClick();   // the field-order dialog
        for (int i = 0; i < 100 && !storedPoints().containsKey(lastPoint); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lays out a dialog's list and clicks the row showing the text. */
    private static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) dump(list.getChildAt(i), b);
        throw new AssertionError("no row " + text + " in " + list.getChildCount() + " " + list.getAdapter().getItemCount() + b);
    }

    private static void dump(View v, StringBuilder b) {
        if (v instanceof TextView) b.append("|").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), b);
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

    @Test
    public void fileWithSomeButNotAllHeaderLinesImportsNothing() throws Exception {
        // a raw-data header has six lines (JOB, DATE, NAME, INST, UNITS, ORDER); two of them are not a header
        assertEquals(0, importFile("JOB \tSite\nDATE \t2024-01-01\nH1,C1,200,100,10\n", 0, 1, 3, 2, 4));
        assertFalse(storedPoints().containsKey("H1"));
    }

    /**
     * Data -> menu -> Export: the Data tab's rows (all checked), the export screen's data type and
     * format picked from their lists, the file named, Export (and the header question answered);
     * waits for the export to end and returns the file written.
     */
    private File export(String type, String format, String name, String extension) throws Exception {
        return export(DataManagerActivity.class, type, format, name, extension);
    }

    /** The same on the given data page (the Data tab's fragment is its RawDataManagerFragment2 or RawDataManagerFragmentMix). */
    private File export(Class<? extends FragmentActivity> pageClass, String type, String format, String name, String extension) throws Exception {
        FragmentActivity page = Robolectric.buildActivity(pageClass).setup().get();
        ShadowLooper.idleMainLooper();
        CustomListViewFragData data = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RawDataManagerFragment2 || f instanceof RawDataManagerFragmentMix) data = (CustomListViewFragData) f;
        }
        page.findViewById(R.id.layoutOther).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog), page.getString(R.string.skin_output_data));
        data.getView().findViewById(R.id.tvExport).performClick();   // export mode starts with every row checked
        Intent target = shadowOf(page).getNextStartedActivityForResult().intent;
        DataExportActivity screen = Robolectric.buildActivity(DataExportActivity.class, target).setup().get();
        screen.findViewById(R.id.llSelect).performClick();
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvCodes), type);
        screen.findViewById(R.id.llSelectFormat).performClick();
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvCodes), format);
        ((EditText) screen.findViewById(R.id.etFileName)).setText(name);
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.tvSure).performClick();
        if (ShadowDialog.getLatestDialog() != before) ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();   // with a header
        shadowOf(page).receiveResult(target, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        for (int i = 0; i < 100 && data.isInSelectMode(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return new File(shadowOf(screen).getResultIntent().getStringExtra(DataExportActivity.EXTRA_EXPORT_PATH), name + extension);
    }

    @Test
    public void storedPointExportsAsDxf() throws Exception {
        PointManager.getInstance(main).savePointInfoToSurveyTable("A1", "TREE", "TREE", 2003L, 1000.1234, 2000.5, 30.25);

        // DXF: the point on Layer0 (drawing X = E, Y = N) and its name as a text on Layer1
        List<String> d = Files.readAllLines(export(main.getString(R.string.coordinateDataExprot), main.getString(R.string.dxfFormat), "site", ".dxf").toPath());
        int pt = d.indexOf("POINT");
        assertEquals(Arrays.asList("8", "Layer0", "10"), d.subList(pt + 1, pt + 4));
        assertEquals(2000.5, Double.parseDouble(d.get(pt + 4)), 1e-4);
        assertEquals(1000.1234, Double.parseDouble(d.get(pt + 6)), 1e-4);
        int text = d.indexOf("TEXT");
        assertEquals(Arrays.asList("8", "Layer1"), d.subList(text + 1, text + 3));
        assertEquals("A1", d.get(text + d.subList(text, d.size()).indexOf("1") + 1));
    }

    @Test
    public void measuredAndTypedPointsExportAsRawTxtAndGsi16() throws Exception {
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("S1", "C1", "C1", 2000L, 1000.0, 2000.0, 30.0);
        pm.savePointInfoToTSurveyTable(45.0, 90.0, 100.0, 0.0, 100.0);
        pm.savePointInfoToSurveyTable("U1", "C2", "C2", 2003L, 1100.0, 2100.0, 31.0);
        ControlGlobalConstant.p.AngleUnit = 0;
        ControlGlobalConstant.p.DistanceUnit = 0;

        // raw txt with its header: the job line (the project's name and remark, no folder); a line
        // for the measured point (SS) and one for the typed one (UP)
        List<String> rawLines = Files.readAllLines(export(main.getString(R.string.originalDataExprot), main.getString(R.string.txtFormat), "raw", ".txt").toPath());
        assertEquals("JOB \t" + ProjectManage.GetInstance().GetProjectName() + "," + ProjectManage.GetInstance().getRemark(), rawLines.get(0));
        String ss = "", up = "";
        for (String line : rawLines) {
            if (line.startsWith("SS ")) ss = line;
            if (line.startsWith("UP ")) up = line;
        }
        assertTrue(ss, ss.startsWith("SS \tS1,C1,") && ss.contains(",100.000,0.000,100.000,1000.000,2000.000,30.000,"));
        assertTrue(up, up.trim().matches("UP \tU1,C2,1100.000,2100.000,31.000,\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // GSI-16 has no word for a typed-in point: only the measured one is written (after its
        // word 11 block number)
        List<String> gsi16 = Files.readAllLines(export(main.getString(R.string.originalDataExprot), "Leica16(*.GSI)", "raw", ".GSI").toPath());
        assertEquals(1, gsi16.size());
        assertEquals("+00000000000000S1 21.303+0000000004500000 22.303+0000000000000000 "
                + "31..00+0000000000100000 81..00+0000000002000000 82..00+0000000001000000 "
                + "83..00+0000000000030000 87..00+0000000000000000", gsi16.get(0).substring(7));

        // in degrees-minutes-seconds (unit 4: DDDMMSSs) 45 deg 30 min keeps its zero minutes' and seconds' digits
        pm.savePointInfoToSurveyTable("S2", "C1", "C1", 2000L, 1000.0, 2000.0, 30.0);
        pm.savePointInfoToTSurveyTable(45.5, 90.0, 100.0, 0.0, 100.0);
        ControlGlobalConstant.p.AngleUnit = 3;
        List<String> gsi = Files.readAllLines(export(main.getString(R.string.originalDataExprot), "Leica16(*.GSI)", "dms", ".GSI").toPath());
        ControlGlobalConstant.p.AngleUnit = 0;
        boolean s2 = false;
        for (String line : gsi) s2 |= line.contains("S2 ") && line.contains(" 21.304+0000000004530000 ");
        assertTrue(String.valueOf(gsi), s2);
    }

    @Test
    public void measuredPointExportsAsGsi8() throws Exception {
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("S1", "C1", "C1", 2000L, 1000.0, 2000.0, 30.0);
        pm.savePointInfoToTSurveyTable(45.0, 85.5, 100.0, 0.0, 100.0);
        ControlGlobalConstant.p.AngleUnit = 0;
        ControlGlobalConstant.p.DistanceUnit = 0;

        // GSI-8: the vertical angle in the vertical-angle setting (zenith zero: 4.5 deg for a
        // reading of 85.5 deg above the horizon), as GSI-16 writes it
        List<String> gsi8 = Files.readAllLines(export(main.getString(R.string.originalDataExprot), "Leica8(*.GSI)", "raw8", ".GSI").toPath());
        List<String> gsi16 = Files.readAllLines(export(main.getString(R.string.originalDataExprot), "Leica16(*.GSI)", "raw16", ".GSI").toPath());
        assertEquals(1, gsi8.size());
        assertTrue(gsi16.get(0), gsi16.get(0).contains(" 22.303+0000000000450000 "));
        assertTrue(gsi8.get(0), gsi8.get(0).contains(" 21.303+04500000 22.303+00450000 31..00+"));
    }

    @Test
    public void longPointNameIsCutToEightCharactersInGsi8() throws Exception {
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("LONGNAME123", "C1", "C1", 2000L, 1000.0, 2000.0, 30.0);
        pm.savePointInfoToTSurveyTable(45.0, 85.5, 100.0, 0.0, 100.0);
        ControlGlobalConstant.p.AngleUnit = 0;
        ControlGlobalConstant.p.DistanceUnit = 0;

        // GSI-8's point-name word (11) holds eight characters: the name's first eight are written
        List<String> gsi8 = Files.readAllLines(export(main.getString(R.string.originalDataExprot), "Leica8(*.GSI)", "long8", ".GSI").toPath());
        assertEquals(1, gsi8.size());
        assertTrue(gsi8.get(0), gsi8.get(0).startsWith("110000+LONGNAME 21.303+"));
    }

    @Test
    public void mixDataPageExportsTheNcnAndGsi8FormatsItsExportScreenOffers() throws Exception {
        PointManager pm = PointManager.getInstance(main);
        pm.savePointInfoToSurveyTable("S1", "C1", "C1", 2000L, 1000.0, 2000.0, 30.0);
        pm.savePointInfoToTSurveyTable(45.0, 85.5, 100.0, 0.0, 100.0);
        ControlGlobalConstant.p.AngleUnit = 0;
        ControlGlobalConstant.p.DistanceUnit = 0;

        // the mix data page writes the formats its export screen lists as the launcher's data page does
        File ncn = export(DataManagerActivityMix.class, main.getString(R.string.coordinateDataExprot), main.getString(R.string.ncnFormat), "mixncn", ".ncn");
        File ncnRef = export(main.getString(R.string.coordinateDataExprot), main.getString(R.string.ncnFormat), "refncn", ".ncn");
        assertEquals(Files.readAllLines(ncnRef.toPath()), Files.readAllLines(ncn.toPath()));
        assertTrue(Files.readAllLines(ncn.toPath()).get(0).contains("S1"));
        List<String> gsi8 = Files.readAllLines(export(DataManagerActivityMix.class, main.getString(R.string.originalDataExprot), "Leica8(*.GSI)", "mix8", ".GSI").toPath());
        assertEquals(1, gsi8.size());
        assertTrue(gsi8.get(0), gsi8.get(0).contains(" 21.303+04500000 22.303+00450000 31..00+"));
    }
}

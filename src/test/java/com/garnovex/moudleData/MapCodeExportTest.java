package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.CodeDataManagerFragment2;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;

import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.utils.methods.ExportFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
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
 * Map codes (MapCodeManagerFragment -> PointMapCodeManager, MapCodePointTable): a point given a
 * map code is stored in the project, read back after a reload, and exported as
 * "name,code,N,E,Z" lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MapCodeExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mapCodedPointIsStoredAndExported() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PointMapCodeManager codes = PointMapCodeManager.getInstance(main);
        assertTrue(codes.addCodePoint("M1", "141111", "4110", new double[]{3000.5, 4000.25, 12.0}, "2024-01-01 08:00:00", ""));

        codes.loadCodePoints();
        List<MapCodePoint> stored = codes.getCodePoints();
        MapCodePoint m1 = stored.get(stored.size() - 1);
        assertEquals("M1", m1.getPointName());
        assertEquals("141111", m1.getMapCode());

        File out = tmp.newFile("mapcode.txt");
        ExportFileManager.Instance(main).exportFileMapCodePoints(out.getPath(), stored, Arrays.asList(stored.size() - 1), null);
        assertEquals(Arrays.asList("M1,141111,3000.5,4000.25,12.0"), Files.readAllLines(out.toPath()));
    }

    @Test
    public void featureCodeAddedOnTheCodeTabIsExported() throws Exception {
        // Data -> Code tab -> add: J code and code typed; menu -> export: all rows, a file name
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(page.findViewById(R.id.tablayout), page.getString(R.string.Code));
        View codes = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CodeDataManagerFragment2) codes = f.getView();
        }
        codes.findViewById(R.id.imgAddPoint).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etJCode)).setText("T77");
        ((EditText) add.findViewById(R.id.etCode)).setText("Lone tree");
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.layoutOther).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        click(menu, page.getString(R.string.skin_output_code));
        codes.findViewById(R.id.checkBoxAll).performClick();
        codes.findViewById(R.id.tvExport).performClick();
        Intent target = shadowOf(page).getNextStartedActivityForResult().intent;
        CodeExportActivity export = Robolectric.buildActivity(CodeExportActivity.class, target).setup().get();
        ((EditText) export.findViewById(R.id.etFileName)).setText("codes");
        export.findViewById(R.id.tvSure).performClick();
        shadowOf(page).receiveResult(target, shadowOf(export).getResultCode(), shadowOf(export).getResultIntent());
        ShadowLooper.idleMainLooper();

        File xls = new File(ProjectManage.GetInstance().GetExportDataDirectory(), "codes.xls");
        boolean found = false;
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            for (Row row : book.getSheetAt(0)) {
                found |= "T77".equals(row.getCell(0).getStringCellValue()) && "Lone tree".equals(row.getCell(1).getStringCellValue());
            }
        }
        assertTrue(found);
    }

    /** Clicks the view showing the text (or the nearest clickable view around it). */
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
}

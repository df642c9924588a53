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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.CodeDataManagerFragment2;
import com.garnovex.moudleData.fragment.MapCodeManagerFragment;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;

import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.viewmodel.SurveyPointViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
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
 * Codes: a map code added on the Data manager's Code tab is given to a point saved on the Survey
 * screen through the map-code dialog and its code popup (quick map codes on); the point is kept in
 * MapCodePointTable and exported from the Map code tab as "name,code,N,E,Z" lines. A feature code
 * added on the Code tab is exported to xls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class MapCodeExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void pointSavedWithAMapCodeIsStoredAndExported() throws Exception {
        // Data -> Code tab -> add: the map code T77; quick map codes on
        StationHost.start();
        DataManagerActivity data = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        addCode(data, "T77", "Lone tree");
        ProgramConfigWrapper.GetInstance(data).setQuickJCode(true);

        // Survey: measure, Save -> the map-code button -> the code chosen from the code popup -> OK
        StationHost.aimAt(3000.5, 4000.25, 12.0);
        CustomSurveyActivity survey = Robolectric.buildActivity(CustomSurveyActivity.class).setup().get();
        SurveyPointViewModel model = new ViewModelProvider(survey, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        survey.findViewById(R.id.btnSurvey).performClick();
        for (int i = 0; i < 250 && (model.n.get() == null || model.n.get().isEmpty()); i++) {   // the instrument's answer
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        survey.findViewById(R.id.btnSave).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.etName)).setText("M1");
        save.findViewById(R.id.ivCodeSelect).performClick();
        Dialog mapCode = ShadowDialog.getLatestDialog();
        mapCode.findViewById(R.id.tvGetJCode).performClick();
        PopupWindow codes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = codes.getContentView().findViewById(R.id.rvJCode);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 480);
        assertTrue(click(list, "T77"));
        mapCode.findViewById(R.id.tvSure).performClick();
        save.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        PointMapCodeManager.getInstance(survey).loadCodePoints();   // read back from the project
        List<MapCodePoint> stored = PointMapCodeManager.getInstance(survey).getCodePoints();
        MapCodePoint m1 = stored.get(stored.size() - 1);
        assertEquals("M1", m1.getPointName());
        assertEquals("T77", m1.getMapCode());
        assertEquals(3000.5, m1.getN(), 1e-6);

        // Data -> Map code tab -> menu -> export: all rows, a file name
        DataManagerActivity page = Robolectric.buildActivity(DataManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(page.findViewById(R.id.tablayout), page.getString(R.string.mapJCodeData));
        View rows = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapCodeManagerFragment) rows = f.getView();
        }
        menu(page, page.getString(R.string.skin_output_data));
        rows.findViewById(R.id.checkBoxAll).performClick();
        rows.findViewById(R.id.tvExport).performClick();
        Intent target = shadowOf(page).getNextStartedActivityForResult().intent;
        CodeExportActivity export = Robolectric.buildActivity(CodeExportActivity.class, target).setup().get();
        ((EditText) export.findViewById(R.id.etFileName)).setText("mapcodes");
        export.findViewById(R.id.tvSure).performClick();
        shadowOf(page).receiveResult(target, shadowOf(export).getResultCode(), shadowOf(export).getResultIntent());
        File out = new File(ProjectManage.GetInstance().GetExportDataDirectory(), "mapcodes.dat");
        for (int i = 0; i < 100 && out.length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(1, lines.size());
        String[] f = lines.get(0).split(",");
        assertEquals(Arrays.asList("M1", "T77"), Arrays.asList(f[0], f[1]));
        assertEquals(3000.5, Double.parseDouble(f[2]), 1e-3);
        assertEquals(4000.25, Double.parseDouble(f[3]), 1e-3);
        assertEquals(12.0, Double.parseDouble(f[4]), 1e-3);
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
        View codes = addCode(page, "T77", "Lone tree");
        menu(page, page.getString(R.string.skin_output_code));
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

    /** On the Code tab: add, the J code and code typed, OK. Returns the tab's view. */
    private static View addCode(DataManagerActivity page, String jCode, String code) {
        click(page.findViewById(R.id.tablayout), page.getString(R.string.Code));
        View codes = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CodeDataManagerFragment2) codes = f.getView();
        }
        codes.findViewById(R.id.imgAddPoint).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etJCode)).setText(jCode);
        ((EditText) add.findViewById(R.id.etCode)).setText(code);
        add.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        return codes;
    }

    /** The data manager's menu: the entry with this text. */
    private static void menu(DataManagerActivity page, String entry) {
        page.findViewById(R.id.layoutOther).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        click(menu, entry);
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

package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.coordtransform.DataProj;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.location.CoordTransformFactory;
import com.garnovex.moudleTool.transform.activity.ToolCustomAddCalculateSevenParameterActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParamActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParameterSettingActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.TransformParameFileEdit;
import com.peldeno.custombasicui.R;

import com.garnovex.moudleStation.StationHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Calculate tag 12: seven parameters from point pairs, written into the project's coordinate system; pairs exported to a .cot file and imported back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class TransformParamTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
        ProjectCoordSystemManage.GetInstance().initManage();
    }

    private static final double[][] BLH = {{30.40, 114.40, 40}, {30.42, 114.58, 55}, {30.58, 114.45, 32}, {30.55, 114.60, 71}};

    @Test
    public void sevenParametersFromFourPairsReachTheProject() throws Exception {
        CoordinateSystemParameter par = openGauss114();
        TranParm truth = par.getSevenPar();   // the local system the known points are in
        truth.setBValid(true);
        truth.setDbX(60);
        truth.setDbY(-40);
        truth.setDbZ(25);
        truth.setDbRotX(1.5 / 3600);
        truth.setDbRotY(-2.0 / 3600);
        truth.setDbRotZ(0.8 / 3600);
        truth.setDbScl(1 + 3e-6);
        par.setSevenPar(truth);
        CCoordTransform local = CoordTransformFactory.GetInstance(par);
        truth.setBValid(false);
        par.setSevenPar(truth);
        ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(par);

        CalculatePopupWindow popup = Robolectric.buildActivity(CalculatePopupWindow.class).setup().get();
        ToolCustomCalculateTransformParamActivity.start(popup, 10007);
        Intent started = shadowOf(popup).getNextStartedActivityForResult().intent;
        ToolCustomCalculateTransformParamActivity tool = Robolectric.buildActivity(ToolCustomCalculateTransformParamActivity.class, started).setup().visible().get();
        ShadowLooper.idleMainLooper();
        settings(tool, 2);   // seven parameters
        for (double[] p : BLH) {   // each pair: source B, L, H and the known N, E, H typed on the add screen
            double[] x = new double[1], y = new double[1], z = new double[1];
            local.BLHtoxyh(p[0], p[1], p[2], x, y, z);
            addPair(tool, p[0], p[1], p[2], x[0], y[0], z[0]);
        }
        assertEquals(BLH.length, rows(tool));
        click(tool, tool.getString(R.string.calculate));
        for (int i = 0; i < BLH.length; i++) {  // the pairs are reproduced to their residuals
            ControlCoordPar c = new ControlCoordPar();
            TransformParameFileEdit.GetInstance().GetAt(i, c);
            assertEquals(0, c.getDHrms(), 0.002);
            assertEquals(0, c.getDVrms(), 0.002);
        }
        ShadowLooper.idleMainLooper();
        View values = tool.findViewById(R.id.right2);   // the Result tab's seven parameters, beside their labels
        assertTrue(values.isShown() && values.getHeight() > 0 && values.getHeight() == tool.findViewById(R.id.left2).getHeight());
        tool.findViewById(R.id.ivSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();   // apply to the project
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        shadowOf(popup).receiveResult(started, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        // the pairs were written on leaving and are read back when the tool opens again
        ToolCustomCalculateTransformParamActivity again = Robolectric.buildActivity(ToolCustomCalculateTransformParamActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(BLH.length, rows(again));

        TranParm seven = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getSevenPar();
        assertTrue(seven.getBValid());
        assertEquals(60, seven.getDbX(), 0.05);
        assertEquals(-40, seven.getDbY(), 0.05);
        assertEquals(25, seven.getDbZ(), 0.05);
        assertEquals(-2.0, seven.getDbRotY() * 3600, 0.05);
        assertEquals(3, (seven.getDbScl() - 1) * 1e6, 0.05);
    }

    @Test
    public void fewerPairsThanTheSetNeedsIsRefused() throws Exception {
        openGauss114();
        ToolCustomCalculateTransformParamActivity tool = Robolectric.buildActivity(ToolCustomCalculateTransformParamActivity.class).setup().get();
        click(tool, tool.getString(R.string.calculate));
        assertEquals(tool.getString(R.string.SurfaceManagerOperationDenyForNoData), ShadowToast.getTextOfLatestToast());
        settings(tool, 2);
        for (int i = 0; i < 2; i++) {  // two pairs cannot give seven parameters
            addPair(tool, 30.4 + i / 10.0, 114.4, 0, 3363000.0 + i * 11000, 538000.0, 0);
        }
        click(tool, tool.getString(R.string.calculate));
        assertEquals(tool.getString(R.string.CustomCaculateFaile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pairsExportedThroughTheFileMenuAreImportedBack() throws Exception {
        openGauss114();
        ToolCustomCalculateTransformParamActivity tool = Robolectric.buildActivity(ToolCustomCalculateTransformParamActivity.class).setup().get();
        addPair(tool, 30.24, 114.24, 40, 3363000.0, 538000.0, 12);
        addPair(tool, 30.30, 114.36, 55, 3374000.0, 557000.0, 27);
        fileMenu(tool, R.string.skin_output_data);   // Export under a typed name
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.etName)).setText("pairs");
        save.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        File cot = new File(ProjectManage.GetInstance().GetConfigDataDirectory(), "pairs.cot");
        cot.deleteOnExit();
        addPair(tool, 30.60, 114.50, 32, 3385000.0, 548000.0, 5);   // a pair the file does not hold
        assertEquals(3, rows(tool));
        fileMenu(tool, R.string.skin_input_data);   // Import: the file's row picked, OK
        Dialog files = ShadowDialog.getLatestDialog();
        tap(files.findViewById(R.id.rvPoints), "pairs.cot");
        files.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(tool));   // the file's pairs replace the list, with their known N
        ListView list = list(tool.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("3374000.0000", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textViewTransformParameterPlaneX)).getText().toString());
    }

    /** A copy of the program's template, since the result is saved into the opened file. */
    private static CoordinateSystemParameter openGauss114() throws IOException {
        ProjectManage.setContext(RuntimeEnvironment.getApplication());
        ProjectCoordSystemManage manage = ProjectCoordSystemManage.GetInstance();
        manage.initManage();
        File sys = File.createTempFile("gauss114", ".sys");
        sys.deleteOnExit();
        Files.copy(Paths.get("src/main/assets/CoordSys/CGCS2000.sys"), sys.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(manage.OpenSystemFile(sys.getPath()));
        CoordinateSystemParameter par = manage.GetCoordinateSystemPar();
        par.setNProjType(ProjectType.PT_GAUSS);
        DataProj dp = par.getProjPar();
        DataProjTranMctor tm = dp.getDptm();
        tm.setDbCentMerd(114);
        tm.setDbScale(1);
        tm.setDbE(500000);
        dp.setDptm(tm);
        par.setProjPar(dp);
        manage.SetCoordinateSystemPar(par);
        return par;
    }

    /** The toolbar's settings icon: the settings screen, a conversion type picked, Sure. */
    private static void settings(Activity tool, int convertType) {
        tool.findViewById(R.id.iv_extra_2).performClick();
        Intent intent = shadowOf(tool).getNextStartedActivityForResult().intent;
        Activity set = Robolectric.buildActivity(ToolCustomCalculateTransformParameterSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((Spinner) set.findViewById(R.id.textViewCoordTransform)).setSelection(convertType);
        ((EditText) set.findViewById(R.id.EditTextCoordinateLeavel)).setText("0.1");
        ((EditText) set.findViewById(R.id.EditTextCoordinateHeight)).setText("0.1");
        ShadowLooper.idleMainLooper();
        set.findViewById(R.id.btComplete).performClick();
        shadowOf(tool).receiveResult(intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Add: the pair typed on the add screen and saved. */
    private static void addPair(Activity tool, double b, double l, double h, double n, double e, double kh) {
        click(tool, tool.getString(R.string.add));
        Intent intent = shadowOf(tool).getNextStartedActivityForResult().intent;
        Activity add = Robolectric.buildActivity(ToolCustomAddCalculateSevenParameterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.editTextCoordinateGroundB)).setText(ControlGlobalConstant.showAngleforDif(b));
        ((EditText) add.findViewById(R.id.editTextCoordinateGroundL)).setText(ControlGlobalConstant.showAngleforDif(l));
        ((EditText) add.findViewById(R.id.EditTextCoordinateGroundH)).setText(String.valueOf(h));
        ((EditText) add.findViewById(R.id.EditTextCoordinateLeavelN)).setText(String.valueOf(n));
        ((EditText) add.findViewById(R.id.EditTextCoordinateLeavelE)).setText(String.valueOf(e));
        ((EditText) add.findViewById(R.id.EditTextCoordinateLeavelH)).setText(String.valueOf(kh));
        add.findViewById(R.id.ivSave).performClick();
        shadowOf(tool).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The rows the data page lists. */
    private static int rows(ToolCustomCalculateTransformParamActivity tool) {
        View page = tool.getSupportFragmentManager().getFragments().get(0).getView();
        return list(page).getAdapter().getCount();
    }

    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The toolbar's file menu, the entry with this label. */
    private static void fileMenu(Activity tool, int label) {
        tool.findViewById(R.id.iv_extra).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog), tool.getString(label));
    }

    /** Lays out a dialog's list and taps the row showing the text. */
    private static void tap(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) rv.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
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

    private static void click(Activity a, String text) {
        Button b = find(a.getWindow().getDecorView(), text);
        b.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Button find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}

package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.DataProj;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.location.CoordTransformFactory;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleTool.coordinate.fragment.AverageCoordinateFragment;
import com.garnovex.moudleTool.distance.fragment.AreaAndPerimeterCalculateFragment;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.TransformParameFileEdit;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Calculate tags 12 (four parameters), 6 unit conversion, 8 average coordinate, 10 triangle, 4 area
 * and perimeter, opened from the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class FourParamAndUnitToolsTest {

    private CalculatePopupWindow popup;
    private Intent started;

    @Before
    public void startProgram() {
        StationHost.start();
        popup = Robolectric.buildActivity(CalculatePopupWindow.class).setup().get();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
        ProjectCoordSystemManage.GetInstance().initManage();
    }

    /** The popup's item with this tag, and the screen it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int tag) throws Exception {
        Method m = CalculatePopupWindow.class.getDeclaredMethod("goToByTag", int.class);
        m.setAccessible(true);
        m.invoke(popup, tag);
        started = shadowOf(popup).getNextStartedActivity();
        T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void fourParametersFromThreePairsReachTheProject() throws Exception {
        ProjectManage.setContext(RuntimeEnvironment.getApplication());
        ProjectCoordSystemManage manage = ProjectCoordSystemManage.GetInstance();
        manage.initManage();
        File sys = File.createTempFile("CGCS2000", ".sys");   // the project saves into the file it opened
        Files.copy(new File("src/main/assets/CoordSys/CGCS2000.sys").toPath(), sys.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(manage.OpenSystemFile(sys.getPath()));
        CoordinateSystemParameter par = manage.GetCoordinateSystemPar();
        TranParm seven = par.getSevenPar();
        seven.setBValid(false);
        par.setSevenPar(seven);
        par.setNProjType(ProjectType.PT_GAUSS);
        DataProj dp = par.getProjPar();
        DataProjTranMctor tm = dp.getDptm();
        tm.setDbCentMerd(114);
        tm.setDbE(500000);
        dp.setDptm(tm);
        par.setProjPar(dp);
        manage.SetCoordinateSystemPar(par);
        CCoordTransform grid = CoordTransformFactory.GetInstance(par);

        Activity tool = open(12);
        // settings reply: four parameters (convert type 0), constant height anomaly
        reply(tool, 102, new Intent().putExtra("ConvertType", 0).putExtra("NiheType", 0).putExtra("LimitH", 0.1).putExtra("LimitV", 0.1));
        double dn = 120, de = -80, rot = Math.toRadians(0.01), k = 1 + 5e-6;   // the local grid: N' = dn + k(N cos r - E sin r) ...
        double[][] blh = {{30.40, 114.40, 40}, {30.42, 114.58, 55}, {30.58, 114.45, 32}};
        for (double[] p : blh) {
            double[] x = new double[1], y = new double[1], z = new double[1];
            grid.BLHtoxyh(p[0], p[1], p[2], x, y, z);
            reply(tool, 100, new Intent().putExtra("ItemResultSourceB", p[0]).putExtra("ItemResultSourceL", p[1]).putExtra("ItemResultSourceH", p[2])
                    .putExtra("ItemResultKnownN", dn + k * (x[0] * Math.cos(rot) - y[0] * Math.sin(rot)))
                    .putExtra("ItemResultKnownE", de + k * (x[0] * Math.sin(rot) + y[0] * Math.cos(rot))).putExtra("ItemResultKnownH", z[0]));
        }
        click(tool, tool.getString(R.string.calculate));
        for (int i = 0; i < blh.length; i++) {   // the pairs are reproduced
            ControlCoordPar c = new ControlCoordPar();
            TransformParameFileEdit.GetInstance().GetAt(i, c);
            assertEquals(0, c.getDHrms(), 0.002);
        }
        tool.findViewById(R.id.ivSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        shadowOf(popup).receiveResult(started, Activity.RESULT_OK, shadowOf(tool).getResultIntent());

        TranParm4 four = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getFourPar();
        assertTrue(four.getBValid());
        assertEquals(dn, four.getDbN(), 0.01);
        assertEquals(de, four.getDbE(), 0.01);
        assertEquals(0.01, four.getDbRot(), 1e-7);
        assertEquals(k, four.getDbScl(), 1e-8);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void unitConversionOfTwoMiles() throws Exception {
        Activity a = open(6);
        ((Spinner) a.findViewById(R.id.spinnerUnit)).setSelection(3);   // mile
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.etValue)).setText("2");
        click(a, "Calculate");
        // the rows the 800x480 screen shows, each unit's name beside its value
        RecyclerView rows = a.findViewById(R.id.rvResult);
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = rows.getChildAt(i).findViewById(R.id.tvValue);
            assertTrue(value.getWidth() > 0);
            shown.put(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString(), value.getText().toString());
        }
        assertEquals(6, shown.size());   // every unit but the input's
        assertEquals("3218.6880", shown.get(a.getString(R.string.skinMeter)));
        assertEquals("3.2187", shown.get(a.getString(R.string.skinKilometer)));
        assertEquals("10560.0000", shown.get(a.getString(R.string.skinFeet)));
        assertEquals("3520.0000", shown.get(a.getString(R.string.skinCode)));
    }

    @Test
    public void averageCoordinateIsStoredAsAPoint() throws Exception {
        FragmentActivity a = open(8);
        AverageCoordinateFragment f = (AverageCoordinateFragment) a.getSupportFragmentManager().getFragments().get(0);
        f.getView().findViewById(R.id.tvCalculate).performClick();   // no points yet
        assertEquals(a.getString(R.string.SurfaceManagerOperationDenyForNoData), ShadowToast.getTextOfLatestToast());
        f.getData().add(point(10, 20, 5));
        f.getData().add(point(14, 24, 7));
        f.getData().add(point(12, 29, 9));
        f.getView().findViewById(R.id.tvCalculate).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPointName)).setText("AVG");
        dialog.findViewById(R.id.tvSure).performClick();
        ContentValues stored = null;
        for (ContentValues v : PointManager.getInstance(a).getAllCoordinatePoint()) {
            if ("AVG".equals(v.getAsString("PointName"))) stored = v;
        }
        assertEquals(12, stored.getAsDouble("geo_x"), 1e-6);
        assertEquals(24.333333, stored.getAsDouble("geo_y"), 1e-3);   // as the save dialog shows it
        assertEquals(7, stored.getAsDouble("geo_z"), 1e-6);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void areaAndPerimeterOfASquareShowOnTheResultPage() throws Exception {
        FragmentActivity a = open(4);
        AreaAndPerimeterCalculateFragment f = (AreaAndPerimeterCalculateFragment) a.getSupportFragmentManager().getFragments().get(0);
        for (double[] p : new double[][]{{0, 0}, {0, 10}, {10, 10}, {10, 0}}) f.getData().add(point(p[0], p[1], 0));
        RecyclerView rows = f.getView().findViewById(R.id.rvPoints);
        rows.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        TextView n3 = rows.getChildAt(2).findViewById(R.id.tvN);   // the third point's N beside its name
        assertEquals("10.000", n3.getText().toString());
        assertTrue(n3.getWidth() > 0);
        f.getView().findViewById(R.id.tvCalculate).performClick();
        View result = a.getSupportFragmentManager().getFragments().get(1).getView();
        TextView area = result.findViewById(R.id.tvArea);
        for (int i = 0; i < 100 && area.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("100.000", area.getText().toString());
        assertEquals("0.01000", ((TextView) result.findViewById(R.id.tv2)).getText().toString());   // hectares
        TextView perimeter = result.findViewById(R.id.tvPerimeter);
        assertEquals("40.000", perimeter.getText().toString());
        assertTrue(area.getWidth() > 0 && perimeter.getWidth() > 0 && perimeter.getBottom() < 480);
    }

    @Test
    public void triangleFromThreeSidesAndAnImpossibleOne() throws Exception {
        FragmentActivity a = open(10);
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        View v = f.getView();
        ((EditText) v.findViewById(R.id.cetA)).setText("3");
        ((EditText) v.findViewById(R.id.cetB)).setText("4");
        ((EditText) v.findViewById(R.id.cetC)).setText("5");
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(6, number(v, R.id.tvArea), 1e-3);
        assertEquals(12, number(v, R.id.tvLength), 1e-3);
        assertEquals(90, degrees(((TextView) v.findViewById(R.id.tvGammaValue)).getText().toString()), 1e-4);
        assertEquals(Math.toDegrees(Math.asin(0.6)), degrees(((TextView) v.findViewById(R.id.tvAlphaValue)).getText().toString()), 1e-3);

        ((EditText) v.findViewById(R.id.cetC)).setText("10");   // 3 + 4 < 10
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(a.getString(R.string.CustomCaculateFaileResultZero), ShadowToast.getTextOfLatestToast());
    }

    private static SurveyData.SurveyPoint point(double n, double e, double z) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.pointName = "P";
        p.N = n;
        p.E = e;
        p.Z = z;
        return p;
    }

    private static void reply(Activity a, int code, Intent data) throws Exception {
        Method m = a.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, code, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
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

    private static double number(View v, int id) {
        return Double.parseDouble(((TextView) v.findViewById(id)).getText().toString().replaceAll("[^0-9.\\-]", ""));
    }

    /** d°m′s″ or a plain number, as the screen shows an angle. */
    private static double degrees(String text) {
        String[] p = text.replaceAll("[^0-9.]+", " ").trim().split(" ");
        double d = 0;
        for (int i = 0; i < p.length; i++) d += Double.parseDouble(p[i]) / Math.pow(60, i);
        return d;
    }
}

package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleTool.conversion.activity.AngleConversionActivity;
import com.garnovex.moudleTool.coordinate.activity.CoordinateMeasureActivity;
import com.garnovex.moudleTool.distance.activity.EqualDistanceActivity;
import com.garnovex.moudleTool.triangle.activity.IncludedAngleCalculateActivity;
import com.garnovex.toolposition.ToolCoordinate;
import com.peldeno.custombasicui.R;
import com.peldeno.bean.SurveyData;

import java.lang.reflect.Field;
import java.util.List;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.testing.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Calculate tags 1, 5, 7, 9 and 11: coordinate direct, included angle, angle conversion, equal
 * distance, calculator; the coordinate direct screen's create-point dialog closes on Cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateToolsTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void coordinateDirectGivesThePolarPoint() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(CoordinateMeasureActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        View v = f.getView();
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(a.getString(R.string.pleaseSelectPointToCalculate), ShadowToast.getTextOfLatestToast());

        set(f, "startPoint", point(1000, 2000, 50));
        // start azimuth 30° plus turned angle 15°, 100 m, 2 m up: N + 70.7107, E + 70.7107
        ((EditText) v.findViewById(R.id.cetStartAngle)).setText("030°00′00″");
        ((EditText) v.findViewById(R.id.cetTurnAngle)).setText("015°00′00″");
        ((EditText) v.findViewById(R.id.etHD)).setText("100");
        ((EditText) v.findViewById(R.id.etVD)).setText("2");
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(1070.711, number(v, R.id.tvNorth), 0.001);
        assertEquals(2070.711, number(v, R.id.tvEast), 0.001);
        assertEquals(52.0, number(v, R.id.tvZ), 0.001);
    }

    @Test
    public void createPointDialogClosesOnCancelAfterTheFirstLayout() {
        FragmentActivity a = Robolectric.buildActivity(CoordinateMeasureActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View v = a.getSupportFragmentManager().getFragments().get(0).getView();
        v.findViewById(R.id.tvGetPoint).performClick();   // Select, New
        StationHost.shownDialogWith(R.id.tvNew).findViewById(R.id.tvNew).performClick();
        android.app.Dialog d = StationHost.shownDialogWith(R.id.etN);
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();   // the screen lays out, no keyboard
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.tvCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    @Test
    public void projectPointDialogClosesTheSurveyPackagesItOpened() throws Exception {
        String name = "pp" + System.nanoTime();   // a project folder with its survey package
        java.io.File survey = new java.io.File(ProjectManage.GetInstance().GetProjectDataDirectory(), name + "/Survey");
        survey.mkdirs();
        SurveyManager.InstanceManger(null).openOrCreateSurveyManager(survey.getPath(), name);
        FragmentActivity a = Robolectric.buildActivity(CoordinateMeasureActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvGetPoint).performClick();
        StationHost.shownDialogWith(R.id.tvProjectInvoke).findViewById(R.id.tvProjectInvoke).performClick();
        android.app.Dialog d = StationHost.shownDialogWith(R.id.rvProjects);
        Waits.until("the project list", () -> d.findViewById(R.id.pbProjectLoad).getVisibility() == View.GONE);
        List<?> projects = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) d.findViewById(R.id.rvProjects)).getAdapter()).getData();
        mil.nga.geopackage.features.user.FeatureDao dao = null;
        for (Object project : projects) {
            if (name.equals(field(project, "projectName"))) dao = field(project, "surveyDao");
        }
        d.findViewById(R.id.tvCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dao.getDb().getDb().getDb().isOpen());
    }

    @Test
    public void includedAngleAtA() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(IncludedAngleCalculateActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        View v = f.getView();
        set(f, "aPoint", point(0, 0, 0));
        set(f, "bPoint", point(100, 0, 0));
        v.findViewById(R.id.tvCalculate).performClick();   // only two of the three points
        assertEquals(a.getString(R.string.pleaseSelectCPoint), ShadowToast.getTextOfLatestToast());
        set(f, "cPoint", point(100, 100, 0));
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(45.0, degrees(((TextView) v.findViewById(R.id.tvAngle)).getText().toString()), 1e-6);
    }

    @Test
    public void angleConversionOfARadian() {
        AngleConversionActivity a = Robolectric.buildActivity(AngleConversionActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etValue)).setText(String.valueOf(Math.PI / 4));
        android.widget.Button calculate = button(a.getWindow().getDecorView(), a.getString(R.string.calculate));
        calculate.performClick();
        assertEquals("45.00000000", ((TextView) a.findViewById(R.id.tvDegree)).getText().toString());
    }

    @Test
    public void equalDistanceDivisionGivesTheInteriorPoints() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(EqualDistanceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        set(f, "aPoint", point(0, 0, 10));
        set(f, "bPoint", point(40, 30, 18));   // 50 m long, 8 m up
        ((EditText) f.getView().findViewById(R.id.etSplitNumber)).setText("4");
        f.getView().findViewById(R.id.tvCalculate).performClick();
        List<ToolCoordinate> result = field(f, "resultCoordinates");
        for (int i = 0; i < 100 && result.size() < 4; i++) {   // it runs on a worker thread
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(4, result.size());   // every 10 m
        assertEquals(16, result.get(1).getDCoorN(), 1e-6);
        assertEquals(12, result.get(1).getDCoorE(), 1e-6);
        assertEquals(13.2, result.get(1).getDCoorH(), 1e-6);
    }

    @Test
    public void calculatorItemWithNoCalculatorInstalled() {
        CalculatePopupWindow popup = Robolectric.buildActivity(CalculatePopupWindow.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = popup.findViewById(R.id.rvTitles);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {   // the list's item named calculator
            list.scrollToPosition(i);
            list.layout(0, 0, 480, 800);
            TextView item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle);
            if (item.getText().toString().equals(popup.getString(R.string.calculator))) item.performClick();
        }
        assertEquals(popup.getString(R.string.calculate_not_fount), ShadowToast.getTextOfLatestToast());
    }

    private static SurveyData.SurveyPoint point(double n, double e, double z) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.pointName = "P";
        p.N = n;
        p.E = e;
        p.Z = z;
        return p;
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field field = o.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(o, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field field = o.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(o);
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

    private static android.widget.Button button(View v, String text) {
        if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) return (android.widget.Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = button(((android.view.ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}

package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.draw.DrawNode;
import com.garnovex.draw.DrawPolygonObject;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleTool.distance.activity.EqualDistanceActivity;
import com.garnovex.moudleTool.volume.activity.VolumeCalculateActivity;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The calculations the tool screens run: inverse, area and perimeter, volume, equal-distance division. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ToolCalculateTest {

    @Test
    public void inverseGivesAzimuthOfTwoPoints() {
        // as CoordinateInverseMeasureFragment: from (100, 100) to (200, 200) bears 45°, 141.42 m
        double az = CommonFunction.GetAzimuth(100, 100, 200, 200);
        assertEquals(45.0, az, 1e-9);
        assertEquals(225.0, CommonFunction.GetAzimuth(200, 200, 100, 100), 1e-9);
    }

    @Test
    public void areaAndPerimeterOfASquare() {
        // as AreaAndPerimeterCalculateFragment: a 10 m square
        DrawPolygonObject polygon = new DrawPolygonObject(-1);
        polygon.ClearPt();
        double[][] pts = {{0, 0}, {0, 10}, {10, 10}, {10, 0}};
        for (double[] p : pts) {
            DrawNode n = new DrawNode();
            n.dCoordN = p[0];
            n.dCoordE = p[1];
            polygon.AddPoint(n);
        }
        double[] length = new double[1];
        double[] area = new double[1];
        polygon.GetLengthAndArea(length, area);
        assertEquals(40, length[0], 1e-9);
        assertEquals(100, area[0], 1e-9);
    }

    @Test
    public void volumeOfStoredPointsAgainstAReferenceHeight() throws Exception {
        // Calculate -> Volume: a flat 10 m x 20 m ground at 2 m, all stored points, against 0 m and 5 m
        StationHost.start();
        try {
            double[][] pts = {{0, 0}, {0, 20}, {10, 20}, {10, 0}, {5, 10}};
            for (int i = 0; i < pts.length; i++) {
                PointManager.getInstance(null).savePointInfoToSurveyTable("V" + i, "", "", 2001L, pts[i][0], pts[i][1], 2);
            }
            CalculatePopupWindow popup = Robolectric.buildActivity(CalculatePopupWindow.class).setup().get();
            ShadowLooper.idleMainLooper();
            clickText(popup.getWindow().getDecorView(), popup.getString(R.string.bulk));
            Intent started = shadowOf(popup).getNextStartedActivity();
            FragmentActivity a = Robolectric.buildActivity(VolumeCalculateActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            View root = a.getSupportFragmentManager().getFragments().get(0).getView();   // the Volume page
            View result = a.getSupportFragmentManager().getFragments().get(1).getView();
            root.findViewById(R.id.tvCalculate).performClick();
            assertEquals(a.getString(R.string.please_input_height), ShadowToast.getTextOfLatestToast());
            root.findViewById(R.id.tvAdd).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvAll).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(5, ((RecyclerView) root.findViewById(R.id.rvPoints)).getAdapter().getItemCount());

            ((EditText) root.findViewById(R.id.etHeight)).setText("0");
            assertEquals("400.000", calculate(root, result.findViewById(R.id.tvDig)));
            assertEquals("200.000", ((TextView) result.findViewById(R.id.tvAreaSum)).getText().toString());
            assertEquals(1, ((VolumeCalculateActivity) a).getViewPager().getCurrentItem());   // the result page is shown
            ((EditText) root.findViewById(R.id.etHeight)).setText("5");
            assertEquals("600.000", calculate(root, result.findViewById(R.id.tvFill)));
            assertEquals("0.000", ((TextView) result.findViewById(R.id.tvDig)).getText().toString());
        } finally {
            StationHost.reset();
        }
    }

    @Test
    public void equalDistanceDivisionShowsEveryPoint() throws Exception {
        // Calculate -> Equal-distance division: A (100, 200, 10) to B (140, 230, 30) split by 4 points
        StationHost.start();
        try {
            FragmentActivity a = Robolectric.buildActivity(EqualDistanceActivity.class).setup().visible().get();
            View root = a.getSupportFragmentManager().getFragments().get(0).getView();
            input(root, R.id.tvGetAPoint, "100", "200", "10");
            input(root, R.id.tvGetBPoint, "140", "230", "30");
            ((EditText) root.findViewById(R.id.etSplitNumber)).setText("4");
            RecyclerView rows = root.findViewById(R.id.rvResult);
            root.findViewById(R.id.tvCalculate).performClick();
            for (int i = 0; i < 100 && rows.getChildCount() < 4; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View shown = root.findViewById(R.id.nsvResult);
            assertEquals(4, rows.getChildCount());   // each point a row of its own, all on the screen
            for (int i = 0; i < 4; i++) {
                View row = rows.getChildAt(i);
                assertTrue(row.getHeight() > 0 && row.getBottom() <= shown.getHeight());
                assertEquals(String.format("%.3f", 108.0 + 8 * i), ((TextView) row.findViewById(R.id.tvNorth)).getText().toString());
                assertEquals(String.format("%.3f", 14.0 + 4 * i), ((TextView) row.findViewById(R.id.tvZ)).getText().toString());
            }
        } finally {
            StationHost.reset();
        }
    }

    /** Select, Input: the point typed into the input dialog. */
    private static void input(View root, int select, String n, String e, String z) {
        root.findViewById(select).performClick();
        StationHost.shownDialogWith(R.id.tvInput).findViewById(R.id.tvInput).performClick();
        android.app.Dialog d = StationHost.shownDialogWith(R.id.etN);
        ((EditText) d.findViewById(R.id.etN)).setText(n);
        ((EditText) d.findViewById(R.id.etE)).setText(e);
        ((EditText) d.findViewById(R.id.etZ)).setText(z);
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks Calculate and waits for the worker's result on the result page. */
    private static String calculate(View root, View shown) throws InterruptedException {
        TextView result = (TextView) shown;
        result.setText("");
        root.findViewById(R.id.tvCalculate).performClick();
        for (int i = 0; i < 100 && result.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return result.getText().toString();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleRoad.activity.EditRoadListActivity;
import com.garnovex.moudleRoad.design.activity.BrokenChainListActivity;
import com.garnovex.moudleRoad.design.activity.ChooseRoadFileActivity;
import com.garnovex.moudleRoad.design.activity.RoadMidStakeoutActivity;
import com.garnovex.moudleRoad.design.activity.RoadParameterActivity;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddIntersectPoint;
import com.garnovex.moudleRoad.design.activity.RoadDesignNewIntersectFile;
import com.garnovex.moudleRoad.intersection.activity.EditRoadDesignActivity;
import com.garnovex.moudleRoad.util.CurveDecompositionCalculationActivity;
import com.garnovex.moudleRoad.util.RelaxationCurveCalculationActivity;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.MakeStakeType;
import com.garnovex.road.RoadError;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VerticalCurve;
import com.garnovex.task.LoadProjectListRetainedFragment;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Road design: by intersection points through the design screens (saved and listed), and the
 * element method, vertical curve and broken chains as the design screens hand them to
 * RoadDesignManage.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadDesignTest {
    private static final double RAD = 300, LS = 60, N0 = 1000, E0 = 5000;

    /** Hand calculation: line 100 m north, clothoid 60 m to R 300 turning right, arc 80 m. */
    private static double[] expected(double s) {
        if (s <= 100) return new double[]{N0 + s, E0};
        double l = Math.min(s - 100, LS);
        double x = l - Math.pow(l, 5) / (40 * RAD * RAD * LS * LS);
        double y = Math.pow(l, 3) / (6 * RAD * LS) - Math.pow(l, 7) / (336 * RAD * RAD * RAD * LS * LS * LS);
        if (s <= 160) return new double[]{N0 + 100 + x, E0 + y};
        double tau = LS / (2 * RAD), cn = N0 + 100 + x - RAD * Math.sin(tau), ce = E0 + y + RAD * Math.cos(tau);
        double a = tau + (s - 160) / RAD;
        return new double[]{cn + RAD * Math.sin(a), ce - RAD * Math.cos(a)};
    }

    private static Element element(Element.ElementType type, double length, double r0, double r1) {
        Element e = new Element();
        e.setType(type);
        e.setLength(length);
        e.setStartRadius(r0);
        e.setEndRadius(r1);
        e.setDirection(true);
        return e;
    }

    private static RoadDesignManage newRoad(DesignMode mode) {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.setDesignMode(mode);
        m.setMileageInterval(20);
        m.setMakeStakeType(MakeStakeType.MAKE_STAKE_TYPE_MARK);
        return m;
    }

    private static void assertStakesMatchHand(RoadDesignManage m, double tol) {
        int checked = 0;
        for (int i = 0; i < m.getStakeCoordinateCount(); i++) {
            StakeCoordinate st = new StakeCoordinate();
            m.getStakeCoordinate(i, st);
            if (Math.abs(st.getMileage() / 20 - Math.rint(st.getMileage() / 20)) > 1e-9) continue;
            double[] p = expected(st.getMileage());
            assertEquals("N at " + st.getMileage(), p[0], st.getNorth(), tol);
            assertEquals("E at " + st.getMileage(), p[1], st.getEast(), tol);
            checked++;
        }
        assertEquals(13, checked); // K0+000 ... K0+240
    }

    /**
     * A road by intersection points reopened with its end point: the end row is told by its stored
     * name whatever the language, so the end-point button refuses a second end point.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void aReopenedRoadWithAnEndPointIsNotGivenASecondOne() {
        StationHost.start();
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_INTERSECTION);
        String[] names = {"起点", "JD1", "终点"};
        double[][] at = {{1000, 5000, 0}, {1200, 5000, 300}, {1300, 5200, 0}};
        for (int i = 0; i < 3; i++) {
            com.garnovex.road.Intersection p = new com.garnovex.road.Intersection();
            p.setName(names[i]);
            p.setNorth(at[i][0]);
            p.setEast(at[i][1]);
            p.setRadius(at[i][2]);
            m.addIntersection(p);
        }
        RoadDesignNewIntersectFile list = Robolectric.buildActivity(RoadDesignNewIntersectFile.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.ivAddEndPoint).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertEquals(3, m.getIntersectionCount());
    }

    /** Notes, for each design result posted, whether it was posted from the main thread. */
    public static class DesignResultProbe {
        final List<Boolean> fromMainThread = new CopyOnWriteArrayList<>();

        public void onEvent(ProgressBarEvent e) {
            fromMainThread.add(Thread.currentThread() == Looper.getMainLooper().getThread());
        }
    }

    /**
     * The road drawing tab designs a changed road as it resumes: the design runs off the main
     * thread, so its progress dialog shows and the screen does not freeze.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theRoadDrawingDesignsAChangedRoadOffTheMainThread() throws Exception {
        StationHost.start();
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_INTERSECTION);
        double[][] at = {{1000, 5000, 0}, {1200, 5000, 300}, {1300, 5200, 0}};
        for (double[] a : at) {
            com.garnovex.road.Intersection p = new com.garnovex.road.Intersection();
            p.setName("P" + a[0]);
            p.setNorth(a[0]);
            p.setEast(a[1]);
            p.setRadius(a[2]);
            m.addIntersection(p);
        }
        DesignResultProbe probe = new DesignResultProbe();
        EventBus.getDefault().register(probe);
        try {
            Robolectric.buildActivity(RoadDesignNewIntersectFile.class).setup().visible();
            Waits.until("the design result", () -> !probe.fromMainThread.isEmpty());
            assertFalse(probe.fromMainThread.contains(true));
        } finally {
            EventBus.getDefault().unregister(probe);
        }
    }

    @Test
    public void elementRoadStakesVerticalCurveSaveAndReopen() {
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(N0);
        start.setEast(E0);
        start.setAzimuth(0);
        m.addElement(start);
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_LINE, 100, 0, 0));
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_EASE, LS, -1, RAD));
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_CIRCLE, 80, RAD, RAD));
        // grades +3 % and -2 %, vertical radius 2000 at K0+120: T = 50 m
        double[][] vpis = {{0, 100, 0}, {120, 103.6, 2000}, {240, 101.2, 0}};
        for (double[] v : vpis) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(v[0]);
            vc.setHeight(v[1]);
            vc.setRadius(v[2]);
            assertTrue(m.addVerticalCurve(vc));
        }
        assertEquals(RoadError.ROAD_DESIGN_SUCCEED, m.designRoad());
        assertStakesMatchHand(m, 1e-3);

        double[] z = new double[1];
        assertTrue(m.getHeight(100, z));
        assertEquals(103.0 - 30 * 30 / 4000.0, z[0], 1e-4);
        assertTrue(m.getHeight(200, z));
        assertEquals(103.6 - 0.02 * 80, z[0], 1e-4);

        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/Main.road");
        assertTrue(m.saveExtraStakeToProject());
        assertEquals(RoadError.ROAD_DESIGN_SUCCEED, m.openRoadFile("Main.road", false));
        assertEquals(DesignMode.DESIGN_MODE_ELEMENT, m.getRoadDesignMode());
        assertEquals(4, m.getElementCount());
        assertEquals(3, m.getVerticalCurveCount());
        assertStakesMatchHand(m, 1e-3);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The road file chooser lists the road files of the project's road folder. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theRoadFileChooserListsTheRoadFiles() throws Exception {
        StationHost.start(); // opens the project
        File dir = new File(ProjectManage.GetInstance().GetRoadDataDirectory());
        dir.mkdirs();
        assertTrue(new File(dir, "Pick.road").createNewFile());
        ChooseRoadFileActivity choose = Robolectric.buildActivity(ChooseRoadFileActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) choose.findViewById(R.id.rv_project)).getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("Pick.road", ((LoadProjectListRetainedFragment.TrasnferData) rows.get(0)).projectNameString);
    }

    /** Opening a road file in the chooser loads that file before its parameter screen shows. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void theRoadFileChooserOpensTheTappedFile() {
        StationHost.start(); // opens the project
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_INTERSECTION);
        double[][] at = {{1000, 5000, 0}, {1200, 5000, 300}, {1300, 5200, 0}};
        for (double[] a : at) {
            com.garnovex.road.Intersection p = new com.garnovex.road.Intersection();
            p.setName("P" + a[0]);
            p.setNorth(a[0]);
            p.setEast(a[1]);
            p.setRadius(a[2]);
            m.addIntersection(p);
        }
        String dir = ProjectManage.GetInstance().GetRoadDataDirectory();
        new File(dir).mkdirs();
        m.setFilePath(dir + "/Pick.road");
        assertTrue(m.saveProject());
        m.clear();

        ChooseRoadFileActivity choose = Robolectric.buildActivity(ChooseRoadFileActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView files = choose.findViewById(R.id.rv_project);
        files.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 800, 400);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        choices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 800, 800);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick(); // open
        assertEquals(RoadParameterActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pick.road", m.getFileName());
        assertEquals(3, m.getIntersectionCount());
    }

    /**
     * The road design screens as a new user drives them: a new road by intersection points (road
     * name, then the PI list: start point dialog, one PI with R 300 on its own screen, end point
     * dialog), saved, listed in the road list and designed as by hand.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void roadByIntersectionPointsIsEnteredThroughItsScreensSavedAndListed() {
        StationHost.start(); // opens the project
        // as the road list's "new" item starts it (EditRoadDesignActivity.start, intersection mode)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditRoadDesignActivity.class)
                .putExtra("isAdd", true).putExtra("fileName", "").putExtra("designMode", 0);
        EditRoadDesignActivity edit = Robolectric.buildActivity(EditRoadDesignActivity.class, start).setup().get();
        type(edit.getWindow().getDecorView(), R.id.et_roadName, "R1");
        edit.findViewById(R.id.ll_horizontalCurve).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(edit).getNextStartedActivityForResult();
        RoadDesignNewIntersectFile list = Robolectric.buildActivity(RoadDesignNewIntersectFile.class, toList.intent)
                .setup().visible().get();
        ShadowLooper.idleMainLooper();

        list.findViewById(R.id.ivAddStartPoint).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.etNorthCoordinate, "1000");
        type(d.getWindow().getDecorView(), R.id.etEastCoordinate, "5000");
        type(d.getWindow().getDecorView(), R.id.etStartMileage, "0");
        d.findViewById(R.id.btnSure).performClick();

        list.findViewById(R.id.ivAddIntersectionPoint).performClick();
        ShadowActivity.IntentForResult toPi = shadowOf(list).getNextStartedActivityForResult();
        RoadDesignAddIntersectPoint pi = Robolectric.buildActivity(RoadDesignAddIntersectPoint.class, toPi.intent).setup().get();
        View form = pi.getWindow().getDecorView();
        type(form, R.id.edContain1, "JD1");
        type(form, R.id.edContain2, "1200");
        type(form, R.id.edContain3, "5000");
        type(form, R.id.edContain6, "300");
        pi.findViewById(R.id.tvComfirm).performClick();
        assertTrue(pi.isFinishing());
        shadowOf(list).receiveResult(toPi.intent, Activity.RESULT_OK, shadowOf(pi).getResultIntent());

        list.findViewById(R.id.ivAddEndPoint).performClick();
        d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.etNorthCoordinate, "1300");
        type(d.getWindow().getDecorView(), R.id.etEastCoordinate, "5200");
        d.findViewById(R.id.btnSure).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.recyclerViewLeft);
        assertEquals(3, rows.getAdapter().getItemCount());

        list.finish();
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());

        // listed by the road list screen
        EditRoadListActivity roads = Robolectric.buildActivity(EditRoadListActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView files = roads.findViewById(R.id.rvRoadList);
        boolean listed = false;
        for (int i = 0; i < files.getChildCount(); i++) {
            TextView t = files.getChildAt(i).findViewById(R.id.tvtitle);
            listed |= t != null && "R1.road".contentEquals(t.getText());
        }
        assertTrue(listed);

        // by hand: deflection Δ at JD1, tangent T = RAD tan(Δ/2); end = 200 - T + RΔ + 223.607 - T
        double delta = Math.atan2(200, 100), t = RAD * Math.tan(delta / 2);
        RoadDesignManage m = RoadDesignManage.GetInstance();
        RoadError rc = m.openRoadFile("R1.road", false);
        assertTrue(rc == RoadError.ROAD_DESIGN_SUCCEED || rc == RoadError.ERROR_LACK_VERTICAL_CURVE);
        double[] startMileage = new double[1];
        assertEquals(200 - t + RAD * delta + Math.hypot(100, 200) - t, m.getRoadMileage(startMileage), 1e-6);
        double[] n = new double[1], e = new double[1], az = new double[1];
        double s = 200 - t + 50; // 50 m into the arc, which turns right toward the centre (1200 - T, 5300)
        assertTrue(m.getPositionAndAzimuth(s, 0, 90, n, e, az, 0));
        assertEquals(1000 + 200 - t + RAD * Math.sin(50 / RAD), n[0], 1e-4);
        assertEquals(5000 + RAD - RAD * Math.cos(50 / RAD), e[0], 1e-4);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void brokenChainEnteredOnItsScreenRenumbersStakesAndTheEndMileage() {
        StationHost.start();
        // a line 300 m north; a long chain at K0+100 = K0+090 (10 m of mileage counted twice)
        RoadDesignManage m = newRoad(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(N0);
        start.setEast(E0);
        m.addElement(start);
        m.addElement(element(Element.ElementType.ELEMENT_TYPE_LINE, 300, 0, 0));
        m.designRoad();
        BrokenChainListActivity chains = Robolectric.buildActivity(BrokenChainListActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        chains.getSupportFragmentManager().findFragmentById(R.id.frameTop).getView().findViewById(R.id.imgAddPoint).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_before, "100");
        type(d.getWindow().getDecorView(), R.id.et_after, "90");
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, m.getBrokenChainCount());
        RoadError rc = m.designRoad();
        assertTrue(rc == RoadError.ROAD_DESIGN_SUCCEED || rc == RoadError.ERROR_LACK_VERTICAL_CURVE);

        // the pile calculation screen shows the whole road: its end mileage is 300 - 10
        RoadMidStakeoutActivity calc = Robolectric.buildActivity(RoadMidStakeoutActivity.class).setup().get();
        if (!calc.findViewById(R.id.ivAllLine).isSelected()) {
            calc.findViewById(R.id.ivAllLine).performClick();
        }
        assertEquals(290, Double.parseDouble(((EditText) calc.findViewById(R.id.etEndMileage)).getText().toString()), 1e-6);

        StakeCoordinate st = new StakeCoordinate();
        boolean found = false;
        for (int i = 0; i < m.getStakeCoordinateCount(); i++) {
            m.getStakeCoordinate(i, st);
            if (Math.abs(st.getMileage() - 140) < 1e-6) {
                assertEquals(N0 + 150, st.getNorth(), 1e-6);
                found = true;
            }
        }
        assertTrue(found);
        double[] n = new double[1], e = new double[1], az = new double[1];
        assertTrue(m.getPositionAndAzimuth(140, 0, 90, n, e, az, 0));
        assertEquals(N0 + 150, n[0], 1e-6);

        double[] mileage = new double[1], offset = new double[1];
        int[] afterChain = new int[1];
        assertTrue(m.getMileageAndOffset(N0 + 150, E0 + 2, mileage, offset, afterChain));
        assertEquals(140, mileage[0], 1e-6);
        assertEquals(2, offset[0], 1e-6);
        assertEquals(1, afterChain[0]);
        assertTrue(m.getMileageAndOffset(N0 + 50, E0, mileage, offset, afterChain));
        assertEquals(50, mileage[0], 1e-6);
        assertEquals(0, afterChain[0]);
    }

    /** Opens a calculation tool from the road calculation tools menu (its n-th row). */
    private static <T extends Activity> T calcTool(int row, Class<T> tool) {
        com.garnovex.moudleRoad.dialog.CalculateToolPopupWindow menu = Robolectric
                .buildActivity(com.garnovex.moudleRoad.dialog.CalculateToolPopupWindow.class).setup().visible().get();
        menu.findViewById(R.id.layoutContain).findViewWithTag(row).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(tool.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(tool, next).setup().visible().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Curve decomposition: back tangent north through (0, 0), intersection (1000, 0), forward
     * tangent 30° right, R 500, one intersection added: by hand T = 500 tan 15°, t = 500 tan 7.5°,
     * the two new intersections T - t = 68.148 m before and after the intersection.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void curveDecompositionToolShowsCornerAndNewIntersections() {
        StationHost.start();
        Activity tool = calcTool(1, CurveDecompositionCalculationActivity.class);
        View v = tool.getWindow().getDecorView();
        String[][] in = {{"0", "0"}, {"1433.013", "250"}, {"1000", "0"}};
        int[][] ids = {{R.id.etX1, R.id.etY1}, {R.id.etX2, R.id.etY2}, {R.id.etX3, R.id.etY3}};
        for (int i = 0; i < 3; i++) {
            type(v, ids[i][0], in[i][0]);
            type(v, ids[i][1], in[i][1]);
        }
        type(v, R.id.etCircleRadius, "500");
        v.findViewById(R.id.tvCalculate).performClick();
        ShadowLooper.idleMainLooper();
        double d = 500 * (Math.tan(Math.toRadians(15)) - Math.tan(Math.toRadians(7.5)));
        assertTrue(text(v, R.id.tvCorner).startsWith(tool.getString(R.string.right) + "030"));
        assertEquals(1000 - d, Double.parseDouble(text(v, R.id.tvX1)), 1e-3);
        assertEquals(0, Double.parseDouble(text(v, R.id.tvY1)), 1e-3);
        assertEquals(1000 + d * Math.cos(Math.toRadians(30)), Double.parseDouble(text(v, R.id.tvX2)), 2e-3);
        assertEquals(d / 2, Double.parseDouble(text(v, R.id.tvY2)), 2e-3);
    }

    /**
     * Relaxation curve: L 100 from a straight (radius 0) to R 500 gives A = sqrt(100 * 500); then
     * the start radius of L 50, that A, ending at R 500 (start radius greater): 1 / (1/500 - 50/A²) = 1000.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void relaxationCurveToolGivesParameterAndStartRadius() {
        StationHost.start();
        Activity tool = calcTool(2, RelaxationCurveCalculationActivity.class);
        View v = tool.getWindow().getDecorView();
        type(v, R.id.etCurveLength, "100");
        type(v, R.id.etBeginRadius, "0");
        type(v, R.id.etEndFRadius, "500");
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(Math.sqrt(50000), Double.parseDouble(text(v, R.id.etCurveParameter)), 1e-3);

        v.findViewById(R.id.ll_changeMode).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rvCodes);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) modes.getAdapter();
        rows.getOnItemClickListener().onItemClick(rows, modes, 1); // "Calculate begin radius", as a tap on its row
        assertEquals(tool.getString(R.string.calculate_begin_radius), text(v, R.id.tvSelect));
        type(v, R.id.etCurveLength, "50");
        type(v, R.id.etCurveParameter, "223.60680");
        v.findViewById(R.id.tvCalculate).performClick();
        assertEquals(1000, Double.parseDouble(text(v, R.id.etBeginRadius)), 1e-3);
    }
}

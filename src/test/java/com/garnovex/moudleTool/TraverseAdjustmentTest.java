package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.balance.WireBalanceCalActivity;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.custombasicui.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Calculate tag 14: a closed traverse, its angular misclosure and adjusted coordinates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class TraverseAdjustmentTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
        WireDataManager.clear();
        com.garnovex.moudleCollect.wirecover.WireDataManager.clear();   // the balance list's copy
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closedLoopSpreadsItsMisclosures() throws Exception {
        // a 100 m square A-P1-P2-P3-A, oriented on B; the angle at P1 reads 10" too large and the
        // leg P1-P2 (due north) 4 cm too long
        WirePointBean b = point("B", 900, 1000, true), a = point("A", 1000, 1000, true);
        WirePointBean p1 = point("P1", 0, 0, false), p2 = point("P2", 0, 0, false), p3 = point("P3", 0, 0, false);
        WireSurvey wire = new WireSurvey();
        wire.setWireName("loop");
        wire.addWireStationSurvey(station(a, b, p1, 270, 100, 100));
        wire.addWireStationSurvey(station(p1, a, p2, 90 + 10 / 3600.0, 100, 100.04));
        wire.addWireStationSurvey(station(p2, p1, p3, 90, 100.04, 100));
        wire.addWireStationSurvey(station(p3, p2, a, 90, 100, 100));
        wire.addWireStationSurvey(station(a, p3, b, 180, 100, 100));
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(wire);

        Activity page = calculation("loop");
        String summary = ((TextView) page.findViewById(R.id.tvAuxiliary)).getText().toString();
        assertTrue(summary, summary.contains(page.getString(R.string.angularClosure) + "10.0000s"));   // in seconds
        // rows: B, A, P1, P2, P3, A, B; the 4 cm go back over the four legs in proportion to length
        List<Row> rows = rows(page);
        assertEquals("P2", rows.get(3).getStationName());
        assertEquals(1100.02, rows.get(3).getX(), 0.005);
        assertEquals(1100.00, rows.get(3).getY(), 0.005);
        assertEquals(1100.01, rows.get(4).getX(), 0.005);
        assertEquals(1000.00, rows.get(4).getY(), 0.005);
        // the closing A row shows its own angle (P3 to B) and the leg from it, A to B, due south
        Object closing = ((List<?>) field(page, "leftAndRightData")).get(5);
        assertEquals(180.0, (Double) closing.getClass().getMethod("getObservationAngle").invoke(closing), 1e-6);
        Object lastLeg = ((List<?>) field(page, "middleData")).get(5);
        assertEquals(180.0, (Double) lastLeg.getClass().getMethod("getCoordinateAzimuth").invoke(lastLeg), 1e-6);
    }

    @Test
    public void connectingTraverseClosesOnTheKnownPointItsLastStationSights() throws Exception {
        // B-S1 known; S1-P due east, P-S2 due south, 100 m each; S2 known sights the known K due
        // east; the angle at P reads 12" too large
        WirePointBean b = point("B", 1100, 1000, true), s1 = point("S1", 1000, 1000, true);
        WirePointBean p = point("P", 0, 0, false), s2 = point("S2", 900, 1100, true), k = point("K", 900, 1200, true);
        WireSurvey wire = new WireSurvey();
        wire.setWireName("link");
        wire.addWireStationSurvey(station(s1, b, p, 90, 100, 100));
        wire.addWireStationSurvey(station(p, s1, s2, 270 + 12 / 3600.0, 100, 100));
        wire.addWireStationSurvey(station(s2, p, k, 90, 100, 100));
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(wire);

        // the azimuth carried from B-S1 to S2-K is 90°00'12", against 90° between S2 and K as stored
        Activity page = calculation("link");
        String summary = ((TextView) page.findViewById(R.id.tvAuxiliary)).getText().toString();
        assertTrue(summary, summary.contains(page.getString(R.string.angularClosure) + "12.0000s"));
    }

    @Test
    public void loopOfThreeStationsExportsItsSurveySheet() throws Exception {
        // triangle A-P1-P2-A oriented on B, one round on both faces at each station
        WirePointBean b = point("B", 900, 1000, true), a = point("A", 1000, 1000, true);
        WirePointBean p1 = point("P1", 0, 0, false), p2 = point("P2", 0, 0, false);
        WireSurvey wire = new WireSurvey();
        wire.setWireName("tri");
        wire.addWireStationSurvey(station(a, b, p1, 270, 100, 100));
        wire.addWireStationSurvey(station(p1, a, p2, 45, 100, 141.421));
        wire.addWireStationSurvey(station(p2, p1, a, 45, 141.421, 100));
        wire.addWireStationSurvey(station(a, p2, b, 180, 100, 100));
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(wire);

        // Calculate -> Traverse balance: the traverse's row, Export survey, a folder and a name
        Activity wires = traverses();
        click(wires.findViewById(R.id.rvWireBalance), "tri");
        click(StationHost.shownDialogWith(R.id.rvDialog).findViewById(R.id.rvDialog), wires.getString(R.string.exprot_survey));
        File dir = java.nio.file.Files.createTempDirectory("tri").toFile();
        shadowOf(wires).receiveResult(shadowOf(wires).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("extra_export_path", dir.getPath()).putExtra("extra_export_fileName", "tri"));
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {   // written on a worker thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        File xls = new File(dir, "tri.xls");
        assertEquals(wires.getString(R.string.setting_item_trajectory_manager_export_success) + xls.getPath(), ShadowToast.getTextOfLatestToast());
        // a block of eight rows per station: face left back and fore, face right fore and back, the sides, a gap
        try (Workbook book = WorkbookFactory.create(xls)) {
            Sheet sheet = book.getSheetAt(0);
            String[][] blocks = {{"A", "B", "P1", "270°00′00″"}, {"P1", "A", "P2", "045°00′00″"}, {"P2", "P1", "A", "045°00′00″"}, {"A", "P2", "B", "180°00′00″"}};
            for (int k = 0; k < blocks.length; k++) {
                int r = 1 + 8 * k;
                assertEquals(blocks[k][0], text(sheet, r, 0));
                assertEquals(blocks[k][1], text(sheet, r, 2));
                assertEquals(blocks[k][2], text(sheet, r + 1, 2));
                assertEquals(blocks[k][3], text(sheet, r, 6));   // the station's mean angle
                assertEquals(blocks[k][0] + "-" + blocks[k][1], text(sheet, r + 5, 0));
            }
            assertEquals("141.421", text(sheet, 1 + 8 + 6, 4));   // P1-P2, mean of both faces
        }
    }

    private static String text(Sheet sheet, int row, int col) {
        return sheet.getRow(row).getCell(col).getStringCellValue();
    }

    /** Calculate -> Traverse balance: the traverse's row, then Traverse calculation. */
    @SuppressWarnings("unchecked")
    private static Activity calculation(String wire) throws Exception {
        Activity wires = traverses();
        click(wires.findViewById(R.id.rvWireBalance), wire);
        click(StationHost.shownDialogWith(R.id.rvDialog).findViewById(R.id.rvDialog), wires.getString(R.string.wireCal));
        Intent intent = shadowOf(wires).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Calculate -> Traverse balance: the list of traverses. */
    @SuppressWarnings("unchecked")
    private static Activity traverses() throws Exception {
        CalculatePopupWindow popup = Robolectric.buildActivity(CalculatePopupWindow.class).setup().get();
        click(popup.findViewById(R.id.rvTitles), popup.getString(R.string.wireBalance));
        Intent list = null;
        for (int i = 0; i < 100 && list == null; i++) {   // the route opens from the application, after its interceptors
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity wires = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(list.getComponent().getClassName()), list).setup().get();
        ShadowLooper.idleMainLooper();
        return wires;
    }

    @Test
    public void traverseWithoutStationsIsRefused() {
        WireSurvey wire = new WireSurvey();
        wire.setWireName("empty");
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(wire);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WireBalanceCalActivity.class).putExtra("name", "empty");
        WireBalanceCalActivity page = Robolectric.buildActivity(WireBalanceCalActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.calFailedNoStation), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    private static WirePointBean point(String name, double n, double e, boolean known) {
        WirePointBean p = new WirePointBean();
        p.setPointName(name);
        p.setN(n);
        p.setE(e);
        p.setAvailable(known);
        return p;
    }

    /** One round on both faces: backsight read at 0 (180), foresight at the angle (+180). */
    private static WireStationSurvey station(WirePointBean at, WirePointBean back, WirePointBean fore, double angle, double dBack, double dFore) {
        WireRoundSurvey round = new WireRoundSurvey(back, fore);
        round.getLeftWirePointSurvey().setStationPoint(at);
        round.getRightWirePointSurvey().setStationPoint(at);
        round.getLeftWirePointSurvey().setFrontSideHAngle(0);
        round.getLeftWirePointSurvey().setBackSideHAngle(angle);
        round.getRightWirePointSurvey().setBackSideHAngle(180);
        round.getRightWirePointSurvey().setFrontSideHAngle(angle + 180);
        round.getLeftWirePointSurvey().setFrontSideSD(dBack);
        round.getRightWirePointSurvey().setBackSideSD(dBack);
        round.getLeftWirePointSurvey().setBackSideSD(dFore);
        round.getRightWirePointSurvey().setFrontSideSD(dFore);
        round.getLeftWirePointSurvey().setBackSideVAngle(0);
        WireStationSurvey s = new WireStationSurvey();
        s.setStationPoint(at);
        s.addWireRoundSurvey(round);
        return s;
    }

    /** The adjusted rows the page lists (its left-and-right table). */
    private static List<Row> rows(Object page) throws Exception {
        List<Row> rows = new java.util.ArrayList<>();
        for (Object item : (List<?>) field(page, "leftAndRightData")) {
            rows.add(new Row((String) item.getClass().getMethod("getStationName").invoke(item),
                    ((Number) item.getClass().getMethod("getX").invoke(item)).doubleValue(),
                    ((Number) item.getClass().getMethod("getY").invoke(item)).doubleValue()));
        }
        return rows;
    }

    private static final class Row {
        final String name;
        final double x, y;

        Row(String name, double x, double y) {
            this.name = name;
            this.x = x;
            this.y = y;
        }

        String getStationName() {
            return name;
        }

        double getX() {
            return x;
        }

        double getY() {
            return y;
        }
    }

    /** Lays out the list and clicks the row showing the text. */
    private static void click(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 5000);
        View v = shown(list, text);
        if (v == null) throw new AssertionError("no row " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}

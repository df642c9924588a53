package com.garnovex.moudleCollect.wire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.WireExportUtil;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.testing.Waits;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Traverse (Collect -> tag 10): one station measured on both faces with the instrument stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WireActivityMeasureTest {

    private WireActivity page;

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        // finishing stops the page's autosave timer, which would otherwise save into a later test
        if (page != null) page.finish();
        System.clearProperty("instrument.collimation");
        WireDataManager.clear();
        StationHost.reset();
    }

    private static WirePointBean point(String name) {
        WirePointBean p = new WirePointBean();
        p.setPointName(name);
        p.setAvailable(true);
        return p;
    }

    private static void measure(View row, int button, double n, double e) throws Exception {
        StationHost.aimAt(n, e, 0);
        Thread.sleep(510); // the program takes one start of a measurement per half second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.findViewById(button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The text of the box that follows the label {@code label} in the live reading bar. */
    private String shownAfter(int label) {
        ViewGroup bar = (ViewGroup) page.findViewById(R.id.tvHAngle).getParent();
        for (int i = 0; i + 1 < bar.getChildCount(); i++) {
            if (page.getString(label).equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                return ((TextView) bar.getChildAt(i + 1)).getText().toString();
            }
        }
        return null;
    }

    /** Opens a stored traverse of one station S sighting F and B, as the list's edit does; gives the round's row. */
    private View openRound() throws Exception {
        StationHost.start();
        WireStationSurvey station = new WireStationSurvey();
        station.setStationPoint(point("S"));
        WireRoundSurvey round = new WireRoundSurvey(point("F"), point("B"));
        round.getLeftWirePointSurvey().setStationPoint(station.getStationPoint());
        round.getRightWirePointSurvey().setStationPoint(station.getStationPoint());
        station.addWireRoundSurvey(round);
        WireSurvey wire = new WireSurvey();
        wire.setWireName("W1");
        wire.setStationSurveys(new ArrayList<>(Arrays.asList(station)));
        WireDataManager.getInstance(RuntimeEnvironment.getApplication()).save(wire);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), WireActivity.class).setAction("edit").putExtra("index", 0);
        page = Robolectric.buildActivity(WireActivity.class, open).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rounds = page.wireAngleFragment.getView().findViewById(R.id.rvAngle);
        // the pager gives the list no height here, so the round's row is bound by hand
        RecyclerView.ViewHolder holder = rounds.getAdapter().createViewHolder(rounds, rounds.getAdapter().getItemViewType(0));
        rounds.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void bothFacesGiveTheStoredMeanAngleAndDistances() throws Exception {
        View row = openRound();
        // instrument at the origin: F 100 m due west (bearing 270), B 50 m at bearing 53.130102
        measure(row, R.id.tvLeftPreCollect, 0, -100);
        // the live bar shows the horizontal direction under HA
        String west = ControlGlobalConstant.showAngleText(270);
        Waits.until("HA " + west, () -> west.equals(shownAfter(R.string.HA)));
        measure(row, R.id.tvLeftBackCollect, 30, 40);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().switchFace();
        measure(row, R.id.tvRightPreCollect, 30, 40);
        measure(row, R.id.tvRightBackCollect, 0, -100);
        page.finish();

        WireDataManager.clear();
        WireSurvey storedWire = WireDataManager.getInstance(RuntimeEnvironment.getApplication()).getWireSurveys().get(0);
        WireStationSurvey stored = storedWire.getStationSurveys().get(0);
        // included angle F -> B: 53.130102 - 270 + 360 on both faces
        assertEquals(Math.toDegrees(Math.atan2(40, 30)) + 90, stored.getAverageAngle()[0], 1e-6);
        assertEquals(100.0, stored.getAverageDistance(false)[0], 1e-6);
        assertEquals(50.0, stored.getAverageDistance(false)[1], 1e-6);
        // and the adjustment export writes them in d.mmss to 0.1": 143d07'48.4", level sight 50 m
        File out = File.createTempFile("wire", ".txt");
        assertTrue(WireExportUtil.exportData2SouthMap(out.getPath(), storedWire));
        List<String> lines = Files.readAllLines(out.toPath());
        String[] toB = lines.get(lines.indexOf("S,F,,,,,,,,,,,,1") + 1).split(",");
        assertEquals("B", toB[1]);
        assertEquals(143.07484, Double.parseDouble(toB[2]), 1e-9);
        assertEquals(50.0, Double.parseDouble(toB[3]), 1e-6);
    }

    @Test
    public void aTwoCOverTheLimitIsMeasuredAgain() throws Exception {
        View row = openRound();
        // a collimation error of 10": the two faces on F differ from 180 degrees by 2C = 20", over 13"
        System.setProperty("instrument.collimation", "10");
        measure(row, R.id.tvLeftPreCollect, 0, -100);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().switchFace();
        measure(row, R.id.tvRightBackCollect, 0, -100);
        WireRoundSurvey round = page.wireSurvey.getStationSurveys().get(0).getRoundSurveys().get(0);
        assertTrue(round.getRightWirePointSurvey().backPointSurveyed());
        // confirming the dialog drops both readings of F, to be measured again
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertFalse(round.getLeftWirePointSurvey().frontPointSurveyed());
        assertFalse(round.getRightWirePointSurvey().backPointSurveyed());
    }

    @Test
    public void aSightDueNorthOnBothFacesNeedsNoRemeasure() throws Exception {
        View row = openRound();
        // F due north: 0 on face left, 180 on face right, a 2C of nothing
        measure(row, R.id.tvLeftPreCollect, 100, 0);
        SurveyDataRefreshManager.getInstance(page).getServiceAIDL().switchFace();
        measure(row, R.id.tvRightBackCollect, 100, 0);
        WireRoundSurvey round = page.wireSurvey.getStationSurveys().get(0).getRoundSurveys().get(0);
        assertTrue(round.getLeftWirePointSurvey().frontPointSurveyed());
        assertTrue(round.getRightWirePointSurvey().backPointSurveyed());
        assertTrue("no remeasure asked", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTargetMeasuredTwiceHasItsHeightShiftedOnce() throws Exception {
        View row = openRound();
        WireRoundSurvey round = page.wireSurvey.getStationSurveys().get(0).getRoundSurveys().get(0);
        // F at 10.000 with a 1.500 target, instrument height 1.200: shifted once, 9.700
        round.getLeftFrontPoint().setZ(10);
        round.getLeftFrontPoint().setTargetH(1.5);
        round.getLeftWirePointSurvey().getStationPoint().setTargetH(1.2);
        measure(row, R.id.tvLeftPreCollect, 0, -100);
        measure(row, R.id.tvLeftPreCollect, 0, -100);
        assertEquals(9.7, round.getLeftFrontPoint().getZ(), 1e-9);
    }

    @Test
    public void aRoundWithoutHorizontalDistancesIsLeftOutOfTheirMean() throws Exception {
        openRound();
        WireStationSurvey station = page.wireSurvey.getStationSurveys().get(0);
        station.addWireRoundSurvey();
        // round 1: F 100 m on both faces, slope and horizontal; round 2: slope distances only
        for (WireRoundSurvey round : station.getRoundSurveys()) {
            round.getLeftWirePointSurvey().setFrontSideHAngle(270);
            round.getLeftWirePointSurvey().setFrontSideSD(100);
            round.getRightWirePointSurvey().setBackSideHAngle(90);
            round.getRightWirePointSurvey().setBackSideSD(100);
        }
        station.getRoundSurveys().get(0).getLeftWirePointSurvey().setFrontSideHD(100);
        station.getRoundSurveys().get(0).getRightWirePointSurvey().setBackSideHD(100);
        page.findViewById(R.id.btnSetHDorSD).performClick();
        TextView mean = page.wireDistanceFragment.getView().findViewById(R.id.tvPreSideAverage);
        assertEquals(ControlGlobalConstant.showDistanceText(100), mean.getText().toString());
    }
}

package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.balance.LeftAndRightItem;
import com.garnovex.moudleCollect.wire.balance.WireBalanceCalActivity;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Calculate tag 14: a closed traverse, its angular misclosure and adjusted coordinates. */
@RunWith(RobolectricTestRunner.class)
public class TraverseAdjustmentTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
        WireDataManager.clear();
    }

    @Test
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WireBalanceCalActivity.class).putExtra("name", "loop");
        WireBalanceCalActivity page = Robolectric.buildActivity(WireBalanceCalActivity.class, intent).setup().get();

        String summary = ((TextView) page.findViewById(R.id.tvAuxiliary)).getText().toString();
        assertTrue(summary, summary.contains(page.getString(R.string.angularClosure) + ControlGlobalConstant.showAngleText(10 / 3600.0)));
        // rows: B, A, P1, P2, P3, A, B; the 4 cm go back over the four legs in proportion to length
        List<LeftAndRightItem> rows = field(page, "leftAndRightData");
        assertEquals("P2", rows.get(3).getStationName());
        assertEquals(1100.02, rows.get(3).getX(), 0.005);
        assertEquals(1100.00, rows.get(3).getY(), 0.005);
        assertEquals(1100.01, rows.get(4).getX(), 0.005);
        assertEquals(1000.00, rows.get(4).getY(), 0.005);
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

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}

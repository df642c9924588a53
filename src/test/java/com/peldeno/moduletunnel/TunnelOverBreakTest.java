package com.peldeno.moduletunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TestPoint;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelResult;
import com.garnovex.road.VerticalCurve;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.moduletunnel.activity.TunnelExcavationCalStakeoutActivity;
import com.peldeno.moduletunnel.activity.TunnelStakeoutAct;
import com.peldeno.moduletunnel.fragment.TunnelSurveyFragment;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.StakeoutPointManage;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Over/under-break of a measured point as the tunnel survey screen computes it
 * (TunnelSurveyFragment: mileage and offset, section coordinates, outline result) against an
 * excavation outline of two arcs saved as TunnelELineMoudleActivity saves it; the screen itself
 * (TunnelExcavationCalStakeoutActivity) measures a point with the instrument stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelOverBreakTest {

    private static void road() {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.clear();
        m.startRoadDesign();
        m.setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
        Element start = new Element();
        start.setNorth(1000);
        start.setEast(5000);
        m.addElement(start);
        Element line = new Element();
        line.setType(Element.ElementType.ELEMENT_TYPE_LINE);
        line.setLength(200);
        m.addElement(line);
        for (double k : new double[]{0, 200}) {
            VerticalCurve vc = new VerticalCurve();
            vc.setMileage(k);
            vc.setHeight(100);
            m.addVerticalCurve(vc);
        }
        m.designRoad();
        // roof: arc about (0, 0), R 5, from (-4, 3) to (4, 3); invert: arc about (0, 6), R 5, back
        double[][] arcs = {{-4, 3, 0, 0, 5}, {4, 3, 0, 6, 5}};
        assertTrue(m.addOutLineMoudle(0, 0));
        for (int i = 0; i < arcs.length; i++) {
            TunnelElement e = new TunnelElement();
            e.setXBeginPoint(arcs[i][0]);
            e.setYBeginPoint(arcs[i][1]);
            e.setXCircleCenter(arcs[i][2]);
            e.setYCircleCenter(arcs[i][3]);
            e.setRadius(arcs[i][4]);
            assertTrue(m.addTunnelElement(0, 0, i));
            assertTrue(m.setTunnelElement(0, 0, i, e));
        }
    }

    /** The survey screen's calculation for a measured N, E, H. */
    private static TunnelResult measure(double n, double e, double h) {
        RoadDesignManage m = RoadDesignManage.GetInstance();
        double[] mileage = new double[1], offset = new double[1];
        int[] index = new int[1];
        assertTrue(m.getMileageAndOffset(n, e, mileage, offset, index));
        TunnelCoordinate c = new TunnelCoordinate();
        c.setOutLineType(0);
        c.setMoudleIndex(0);
        c.setNorth(n);
        c.setEast(e);
        c.setHeight(h);
        c.setIndex(index[0]);
        c.setOffset(offset[0]);
        TestPoint p = new TestPoint();
        assertTrue(m.getTunnelTestPoint(c, p));
        TunnelResult r = new TunnelResult();
        assertTrue(m.getTunnelOutLineResult(p, 0, r));
        return r;
    }

    @Test
    public void pointsInsideAndBelowTheOutlineGiveUnderAndOverBreakAsByHand() {
        road();
        // 2 m right, 4 m above grade: inside the roof, radially 5 - √20, vertically 4 - √21
        TunnelResult r = measure(1080, 5002, 104);
        assertEquals(2, r.getTunnelX(), 1e-6);
        assertEquals(Math.sqrt(20) - 5, r.getRLen(), 1e-6);
        assertEquals(4 - Math.sqrt(21), r.getVLen(), 1e-6);
        // 0.8 m above grade on the axis: 0.2 m below the invert (bottom at 1.0) is over-break
        r = measure(1100, 5000, 100.8);
        assertEquals(0.2, r.getRLen(), 1e-6);
    }

    private SurveyData.TunnelResultEvent measured;

    public void onEvent(SurveyData.TunnelResultEvent e) {
        measured = e;
    }

    @Test
    public void theTunnelStakeoutScreenMeasuresThePointWithTheInstrument() throws Exception {
        StationHost.start();
        road();
        StakeCoordinate st = new StakeCoordinate();
        st.setMileage(50);
        st.setNorth(1050);
        st.setEast(5000);
        st.setHeight(100);
        StakeoutPointManage.GetInstance().setStakeParams(st);
        // on the axis at K0+050, 5.3 m above grade: 0.3 m beyond the roof arc
        StationHost.aimAt(1050, 5000, 105.3);
        // as TunnelExcavationCalStakeoutActivity.launchTunnelStakeout starts it: outline type 0, module 0
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TunnelExcavationCalStakeoutActivity.class)
                .putExtra(TunnelStakeoutAct.EXTRA_STAKEOUT, TunnelStakeoutAct.TUNNEL_STAKEOUT_POINT)
                .putExtra(TunnelStakeoutAct.EXTRA_DATA, new double[]{0, 0, 0, 0});
        TunnelExcavationCalStakeoutActivity a = Robolectric.buildActivity(TunnelExcavationCalStakeoutActivity.class, intent)
                .setup().visible().get();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().register(this);
        try {
            Fragment survey = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof TunnelSurveyFragment) survey = f;
            }
            survey.getView().findViewById(R.id.tvTunnelSurvey).performClick();
            for (int i = 0; i < 100 && measured == null; i++) {
                Thread.sleep(50); // the calculation runs on the io thread
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(50, measured.getMileage(), 1e-6);
        assertEquals(0.3, measured.getResult().getRLen(), 1e-6);
    }
}

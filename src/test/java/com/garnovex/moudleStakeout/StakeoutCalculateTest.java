package com.garnovex.moudleStakeout;

import static org.junit.Assert.assertEquals;

import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.peldeno.bean.SurveyData;
import com.vividsolutions.jts.geom.Coordinate;

import org.junit.Test;

/** Stakeout guidance (StakeoutCalculateManager) and the targets the guide screens compute. */
public class StakeoutCalculateTest {
    private static final StakeoutCalculateManager CALC = StakeoutCalculateManager.getInstance();

    private static SurveyData.SurveyFrontPoint station() {
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.N = 100;
        st.E = 200;
        st.Z = 10;
        return st;
    }

    private static SurveyData.SurveyPoint point(double n, double e, double z) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.N = n;
        p.E = e;
        p.Z = z;
        p.Hd = Math.hypot(n - 100, e - 200);
        p.Ha = BaseCalculateManager.getInstance().azimuthCalculate(100, 200, n, e);
        return p;
    }

    @Test
    public void pointStakeoutGivesTurnAngleAndDeltasAndZeroOnTheTarget() {
        SurveyData.SurveyPoint target = point(110, 210, 11);
        // prism 10 m due north of the station: turn -45 degrees, dN 0, dE -10, dZ -1
        SurveyData.CalculateStakeoutPointResult r = CALC.stakeoutDisplayMessage(1f, station(), point(110, 200, 10), target);
        assertEquals(-45 * 36000, r.dha, 1e-6);
        assertEquals(0, r.dn, 1e-9);
        assertEquals(-10, r.de, 1e-9);
        assertEquals(-1, r.dz, 1e-9);
        r = CALC.stakeoutDisplayMessage(1f, station(), target, target);
        assertEquals(0, r.dha, 1e-6);
        assertEquals(0, r.dfb, 1e-9);
        assertEquals(0, r.dlr, 1e-9);
        assertEquals(0, r.dn + r.de + r.dz, 1e-9);
    }

    @Test
    public void pointStakeoutOnTheOtherFaceTurnsHalfACircle() {
        SurveyData.SurveyPoint target = point(110, 210, 11);
        SurveyData.SurveyPoint face2 = point(110, 210, 11);
        face2.SurfaceUnit = 1;
        assertEquals(-180 * 36000, CALC.stakeoutDisplayMessage(1f, station(), face2, target).dha, 1e-6);
    }

    @Test
    public void angleDistanceStakeoutPoint() {
        SurveyData.inputParmas p = new SurveyData.inputParmas();
        p.angel = 90;
        p.hDistance = 25;
        p.vDistance = -2;
        Coordinate c = CALC.calculateStakeoutPoint(0, 1, 0, station(), p);
        assertEquals(100, c.x, 1e-9);
        assertEquals(225, c.y, 1e-9);
        assertEquals(8, c.z, 1e-9);
    }

    @Test
    public void lineStakeoutTargetAtChainageAndOffset() {
        // as LineStakeoutGuideFragment: line start (100, 200) -> end (100, 300), 30 m on, 2 m right
        SurveyData.SurveyPoint start = point(100, 200, 10);
        start.Ha = BaseCalculateManager.getInstance().azimuthCalculate(100, 200, 100, 300);
        SurveyData.inputParmas p = new SurveyData.inputParmas();
        p.fb = 30;
        p.lr = 2;
        SurveyData.SurveyFrontPoint st = station();
        st.N = 50;
        SurveyData.SurveyPoint t = EccentricitySurveyCalculateManager.getInstance().distanceOffsetMeas(st, start, p);
        assertEquals(98, t.N, 1e-9);
        assertEquals(230, t.E, 1e-9);
    }
}

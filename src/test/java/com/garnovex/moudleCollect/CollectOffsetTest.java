package com.garnovex.moudleCollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.peldeno.bean.SurveyData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Offset collection (EccentricitySurveyCalculateManager, as the offset fragments call it). */
public class CollectOffsetTest {
    private static final EccentricitySurveyCalculateManager CALC = EccentricitySurveyCalculateManager.getInstance();

    private static SurveyData.SurveyFrontPoint station() {
        SurveyData.SurveyFrontPoint st = new SurveyData.SurveyFrontPoint();
        st.N = 1000;
        st.E = 2000;
        st.Z = 50;
        return st;
    }

    private static SurveyData.SurveyPoint point(double n, double e, double z, double ha) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.N = n;
        p.E = e;
        p.Z = z;
        p.Ha = ha;
        p.Hd = Math.hypot(n - 1000, e - 2000);
        return p;
    }

    @Test
    public void distanceOffsetMovesThePointRightAnglesToTheSightAndUp() {
        // sighted due north (Ha 0) 100 m away; 1.5 m to the right and 0.5 m up
        SurveyData.inputParmas off = new SurveyData.inputParmas();
        off.lr = 1.5;
        off.ud = 0.5;
        SurveyData.SurveyPoint p = CALC.distanceOffsetMeas(station(), point(1100, 2000, 52, 0), off);
        assertEquals(1100, p.N, 1e-9);
        assertEquals(2001.5, p.E, 1e-9);
        assertEquals(52.5, p.Z, 1e-9);
        assertEquals(Math.hypot(100, 1.5), p.Hd, 1e-9);
        // 2 m towards the station along the sight (east, Ha 90 degrees = 3 240 000)
        off = new SurveyData.inputParmas();
        off.fb = -2;
        p = CALC.distanceOffsetMeas(station(), point(1000, 2100, 50, 3240000), off);
        assertEquals(1000, p.N, 1e-9);
        assertEquals(2098, p.E, 1e-9);
    }

    @Test
    public void distanceOffsetBelowTheStationKeepsTheHeightDifferenceNegative() {
        // measured point 2 m below the station, offset 0.5 m further down
        SurveyData.SurveyPoint measured = point(1100, 2000, 48, 0);
        measured.Vd = -2;
        SurveyData.inputParmas off = new SurveyData.inputParmas();
        off.ud = -0.5;
        SurveyData.SurveyPoint p = CALC.distanceOffsetMeas(station(), measured, off);
        assertEquals(-2.5, p.Vd, 1e-9);
        assertEquals(Math.hypot(100, 2.5), p.Sd, 1e-9);
    }

    @Test
    public void lineExtendAngleSlopeDistanceUndoesDistanceCalculate() {
        // as the line-extension collect: HD from the intersection, SD and VD back from it, with
        // earth curvature and refraction (K 0.14) on; 2 km at 30 degrees elevation (1 080 000)
        BaseCalculateManager calc = BaseCalculateManager.getInstance();
        double[] vdHd = calc.distanceCalculate(1080000, 2000, 0.14f);
        double[] sdVd = calc.SDVDCalculate(1080000, vdHd[1], 0.14f);
        assertEquals(2000, sdVd[0], 1e-3);
        assertEquals(vdHd[0], sdVd[1], 1e-3);
    }

    @Test
    public void lineOffsetFollowsTheBaselineAndRefusesAShortOne() {
        SurveyData.inputParmas off = new SurveyData.inputParmas();
        off.fb = 30;
        off.lr = -4;
        SurveyData.SurveyPoint p = CALC.lineOffset(new ArrayList<>(Arrays.asList(point(1000, 2010, 50, 0),
                point(1000, 2060, 55, 0))), station(), off, 0);
        // line runs east; 30 m along it, 4 m to its left (north); height rises with the grade by lr
        assertEquals(1004, p.N, 1e-9);
        assertEquals(2040, p.E, 1e-9);
        assertEquals(50 + 0.1 * -4, p.Z, 1e-9);
        assertNull(CALC.lineOffset(new ArrayList<>(Arrays.asList(point(1000, 2010, 50, 0),
                point(1000, 2010.005, 50, 0))), station(), off, 0));
    }

    @Test
    public void columnOffsetRefusesTangentsOnOneSide() {
        // centre sight at 10 degrees, both tangent sights to the right of it: error 2
        SurveyData.SurveyPoint c = point(1100, 2000, 50, 10 * 36000);
        SurveyData.SurveyPoint t1 = point(1100, 2000, 50, 12 * 36000);
        SurveyData.SurveyPoint t2 = point(1100, 2000, 50, 14 * 36000);
        assertEquals(2, CALC.columnOffset(new ArrayList<>(Arrays.asList(c, t1, t2)), station()).error);
    }
}

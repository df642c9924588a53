package com.garnovex.coordtransform;

import com.garnovex.jnistandin.CoordEngine;
import com.garnovex.jnistandin.NativeHeap;

import java.util.List;

/**
 * Stands in for the parameter calculation of the native library behind CTranParm4ParameterCalculate,
 * CTranParmParameterCalculate and CTransformParameterCalculate (southcoordtransform), which is not
 * shipped: least squares over the control points the app added, residuals written back to them.
 */
final class ParamCalc {

    private ParamCalc() {
    }

    /** Four parameters from (dSourceN, dSourceE) -> (dTargetN, dTargetE). */
    static boolean four(long calc) {
        List<Long> items = NativeHeap.items(calc, "items");
        double[][] src = new double[items.size()][];
        double[][] dst = new double[items.size()][];
        for (int i = 0; i < items.size(); i++) {
            long p = items.get(i);
            src[i] = new double[] {NativeHeap.getDouble(p, "dSourceN"), NativeHeap.getDouble(p, "dSourceE")};
            dst[i] = new double[] {NativeHeap.getDouble(p, "dTargetN"), NativeHeap.getDouble(p, "dTargetE")};
        }
        double[] r = CoordEngine.solveFour(src, dst);
        if (r == null) {
            return false;
        }
        long res = NativeHeap.getStruct(calc, "CalculateResult");
        NativeHeap.set(res, "bValid", true);
        NativeHeap.set(res, "dbN", r[0]);
        NativeHeap.set(res, "dbE", r[1]);
        NativeHeap.set(res, "dbRot", r[2]);
        NativeHeap.set(res, "dbScl", r[3]);
        NativeHeap.set(res, "dbOrgN", 0.0);
        NativeHeap.set(res, "dbOrgE", 0.0);
        for (int i = 0; i < items.size(); i++) {
            double[] c = CoordEngine.fourForward(r, src[i][0], src[i][1]);
            NativeHeap.set(items.get(i), "dHrms", Math.hypot(c[0] - dst[i][0], c[1] - dst[i][1]));
        }
        return true;
    }

    /** Seven parameters from geocentric (dSourceX, Y, Z) -> (dTargetX, Y, Z). */
    static boolean seven(long calc) {
        List<Long> items = NativeHeap.items(calc, "items");
        double[][] src = new double[items.size()][];
        double[][] dst = new double[items.size()][];
        for (int i = 0; i < items.size(); i++) {
            long p = items.get(i);
            src[i] = new double[] {NativeHeap.getDouble(p, "dSourceX"), NativeHeap.getDouble(p, "dSourceY"), NativeHeap.getDouble(p, "dSourceZ")};
            dst[i] = new double[] {NativeHeap.getDouble(p, "dTargetX"), NativeHeap.getDouble(p, "dTargetY"), NativeHeap.getDouble(p, "dTargetZ")};
        }
        double[] r = CoordEngine.solveSeven(src, dst);
        if (r == null) {
            return false;
        }
        writeSeven(NativeHeap.getStruct(calc, "CalculateResult"), r);
        for (int i = 0; i < items.size(); i++) {
            double[] c = CoordEngine.sevenForward(r, false, null, src[i]);
            NativeHeap.set(items.get(i), "dHrms", Math.sqrt(sq(c[0] - dst[i][0]) + sq(c[1] - dst[i][1]) + sq(c[2] - dst[i][2])));
        }
        return true;
    }

    private static double sq(double v) {
        return v * v;
    }

    private static void writeSeven(long t, double[] r) {
        NativeHeap.set(t, "bValid", true);
        NativeHeap.set(t, "type", 0);
        NativeHeap.set(t, "dbX", r[0]);
        NativeHeap.set(t, "dbY", r[1]);
        NativeHeap.set(t, "dbZ", r[2]);
        NativeHeap.set(t, "dbRotX", r[3] / 3600.0);
        NativeHeap.set(t, "dbRotY", r[4] / 3600.0);
        NativeHeap.set(t, "dbRotZ", r[5] / 3600.0);
        NativeHeap.set(t, "dbScl", 1 + r[6] / 1e6);
    }

    /**
     * The parameters of a local system from control points: source B, L, H (WGS84) and known N, E, H.
     * nConvertType 2: seven parameters (with height fitting); 0: four parameters on the plane of
     * the WGS84 latitude and longitude projected with the local projection, plus height fitting;
     * 1: seven parameters, then four parameters on what is left. The result is the held coordinate
     * system with these sets, returned by GetCalculateCoordinateSystem.
     */
    static boolean transform(long calc) {
        List<Long> items = NativeHeap.items(calc, "items");
        long cfg = NativeHeap.getStruct(calc, "ConvertConfigPar");
        int convert = NativeHeap.getInt(cfg, "nConvertType");
        int nihe = NativeHeap.getInt(cfg, "nNiheType");
        long result = NativeHeap.copy(NativeHeap.getStruct(calc, "CoordinateSystem"));
        NativeHeap.setStruct(calc, "CalculateCoordinateSystem", result);
        NativeHeap.delete(result);
        result = NativeHeap.getStruct(calc, "CalculateCoordinateSystem");
        long h = NativeHeap.newStruct(transformClass(NativeHeap.getInt(result, "nProjType")));
        try {
            NativeHeap.setStruct(h, "DestEllipsoidPar", NativeHeap.getStruct(result, "ellipPar"));
            NativeHeap.setStruct(h, "ProjectionPar", projectionOf(result));
            long seven = NativeHeap.getStruct(result, "sevenPar");
            long four = NativeHeap.getStruct(result, "fourPar");
            long fit = NativeHeap.getStruct(result, "hFitPar");
            NativeHeap.set(seven, "bValid", false);
            NativeHeap.set(four, "bValid", false);
            NativeHeap.set(fit, "bValid", false);
            CoordEngine.Side wgs = new CoordEngine.Side();
            int m = items.size();
            if (m == 0) {
                return false;
            }
            double[][] known = new double[m][];
            double[][] geo = new double[m][];
            for (int i = 0; i < m; i++) {
                long p = items.get(i);
                known[i] = new double[] {NativeHeap.getDouble(p, "dKnownN"), NativeHeap.getDouble(p, "dKnownE"), NativeHeap.getDouble(p, "dKnownH")};
                geo[i] = new double[] {NativeHeap.getDouble(p, "dSourceB"), NativeHeap.getDouble(p, "dSourceL"), NativeHeap.getDouble(p, "dSourceH")};
            }
            if (convert == 2 || convert == 1) {
                CoordEngine.Side local = southCoordtransformJNI.side(h, false);
                double[][] src = new double[m][];
                double[][] dst = new double[m][];
                for (int i = 0; i < m; i++) {
                    src[i] = CoordEngine.toPivot(wgs, CoordEngine.BLH, geo[i][0], geo[i][1], geo[i][2]);
                    double[] blh = CoordEngine.unproject(local, known[i][0], known[i][1], known[i][2]);
                    dst[i] = CoordEngine.blhToXyz(local.a, local.rf, blh[0], blh[1], blh[2]);
                }
                double[] r = m >= 3 ? CoordEngine.solveSeven(src, dst) : null;
                if (r == null) {
                    return false;
                }
                writeSeven(seven, r);
                NativeHeap.setStruct(h, "SevenPar", seven);
            }
            if (convert != 2) {
                double[][] src = new double[m][];
                double[][] dst = new double[m][];
                for (int i = 0; i < m; i++) {
                    double[] o0 = new double[1];
                    double[] o1 = new double[1];
                    double[] o2 = new double[1];
                    southCoordtransformJNI.convert(h, "S2D", CoordEngine.BLH, CoordEngine.XYH, geo[i][0], geo[i][1], geo[i][2], o0, o1, o2);
                    src[i] = new double[] {o0[0], o1[0]};
                    dst[i] = new double[] {known[i][0], known[i][1]};
                }
                double[] r = m >= 2 ? CoordEngine.solveFour(src, dst) : new double[] {dst[0][0] - src[0][0], dst[0][1] - src[0][1], 0, 1, 0, 0};
                if (r == null) {
                    return false;
                }
                NativeHeap.set(four, "bValid", true);
                NativeHeap.set(four, "dbN", r[0]);
                NativeHeap.set(four, "dbE", r[1]);
                NativeHeap.set(four, "dbRot", r[2]);
                NativeHeap.set(four, "dbScl", r[3]);
                NativeHeap.set(four, "dbOrgN", 0.0);
                NativeHeap.set(four, "dbOrgE", 0.0);
                NativeHeap.setStruct(h, "FourPar", four);
            }
            // Height: anomaly = ellipsoidal height of the system - known height, fitted over N, E.
            double[][] pts = new double[m][];
            for (int i = 0; i < m; i++) {
                double[] o0 = new double[1];
                double[] o1 = new double[1];
                double[] o2 = new double[1];
                southCoordtransformJNI.convert(h, "S2D", CoordEngine.BLH, CoordEngine.XYH, geo[i][0], geo[i][1], geo[i][2], o0, o1, o2);
                pts[i] = new double[] {known[i][0], known[i][1], o2[0] - known[i][2]};
            }
            int terms = nihe == 0 ? 1 : nihe == 1 ? 3 : 6;
            double[] f = CoordEngine.solveFit(pts, terms);
            if (f != null) {
                NativeHeap.set(fit, "bValid", true);
                String[] hv = {"dbA0", "dbA1", "dbA2", "dbA3", "dbA4", "dbA5", "dbN", "dbE"};
                for (int i = 0; i < hv.length; i++) {
                    NativeHeap.set(fit, hv[i], f[i]);
                }
                NativeHeap.setStruct(h, "HeightFittingPar", fit);
            }
            for (int i = 0; i < m; i++) {
                double[] o0 = new double[1];
                double[] o1 = new double[1];
                double[] o2 = new double[1];
                southCoordtransformJNI.convert(h, "S2D", CoordEngine.BLH, CoordEngine.XYH, geo[i][0], geo[i][1], geo[i][2], o0, o1, o2);
                NativeHeap.set(items.get(i), "dHrms", Math.hypot(o0[0] - known[i][0], o1[0] - known[i][1]));
                NativeHeap.set(items.get(i), "dVrms", Math.abs(o2[0] - known[i][2]));
            }
            return true;
        } finally {
            NativeHeap.delete(h);
        }
    }

    private static String transformClass(int type) {
        String[] names = {"CCoordTransform", "CCoordTransformGauss", "CCoordTransformUTM", "CCoordTransformMktTang",
            "CCoordTransformMktCut", "CCoordTransformMktRso", "CCoordTransformMktTwo", "CCoordTransformStereo",
            "CCoordTransformDualStereo", "CCoordTransformLambert", "CCoordTransformDualLat", "CCoordTransformStereo70",
            "CCoordTransformStereo30", "CoordTransformObliMKT", "CCoordTransformObliMKTHotine", "CProjectCassini",
            "CProjectCassiniMalaysiaOld", "CProjectCassiniMalaysiaToRSO"};
        return type >= 0 && type < names.length ? names[type] : names[0];
    }

    private static long projectionOf(long cs) {
        long proj = NativeHeap.getStruct(cs, "projPar");
        switch (NativeHeap.getInt(cs, "nProjType")) {
            case 3: case 4: return NativeHeap.getStruct(proj, "dpm");
            case 6: return NativeHeap.getStruct(proj, "dpmt");
            case 5: case 16: case 17: return NativeHeap.getStruct(proj, "dpmr");
            case 9: case 10: return NativeHeap.getStruct(proj, "dpl");
            case 13: case 14: return NativeHeap.getStruct(proj, "dpom");
            default: return NativeHeap.getStruct(proj, "dptm");
        }
    }
}

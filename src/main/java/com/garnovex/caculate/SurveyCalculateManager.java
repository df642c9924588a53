/*
 * From stored point coordinates, computes the horizontal angle, horizontal distance, slope
 * distance, height difference and a distance-to-height ratio between pairs of points, plus a
 * remote height from one measured point. oppsideSurveyCalculate picks the pairs from
 * surveyPointCount and returns one row per pair as [Ha, Hd, slope distance, height difference,
 * Va]. remoteHighSurveyCalculate adds Hd times the tangent of a vertical angle to a support height
 * and subtracts Vd. Both use the shared BaseCalculateManager for the azimuth and angle conversion,
 * and getInstance gives a lazily created shared instance.
 */
package com.garnovex.caculate;

import com.peldeno.bean.SurveyData;

import java.util.ArrayList;

public class SurveyCalculateManager {
    public BaseCalculateManager Bcalc;

    private static volatile SurveyCalculateManager mCalculate;

    public SurveyCalculateManager() {
        Bcalc = BaseCalculateManager.getInstance();
    }

    public static SurveyCalculateManager getInstance(){
        if(mCalculate == null){
            synchronized(SurveyCalculateManager.class){
                if(mCalculate == null)
                    mCalculate = new SurveyCalculateManager();
            }
        }
        return mCalculate;
    }

    public ArrayList<ArrayList<Double>> oppsideSurveyCalculate(int surveyPointCount, SurveyData.SurveyFrontPoint surfacePoint, ArrayList<SurveyData.SurveyPoint> surveyPointArrayList){
        ArrayList<ArrayList<Double>> list = new ArrayList<ArrayList<Double>>();
        // With one point, the pair runs from the station (surfacePoint) to the first list entry.
        if(surveyPointCount == 1){
            ArrayList<Double> pointList = new ArrayList<Double>();
            //计算水平角和前两个高差

            double Ha = Bcalc.azimuthCalculate(surfacePoint.N, surfacePoint.E, surveyPointArrayList.get(0).N, surveyPointArrayList.get(0).E);
            double Hd = Math.sqrt(Math.pow(surveyPointArrayList.get(0).N - surfacePoint.N, 2) + Math.pow(surveyPointArrayList.get(0).E - surfacePoint.E, 2));
            double Hwecha = surveyPointArrayList.get(0).Z - surfacePoint.Z;
            // For example, dN 3, dE 0 and dZ 4 give an Hd of 3, a slope distance of 5 and a Va of
            // 0.75.
            double Wecha = Math.sqrt(Hd * Hd + Hwecha * Hwecha);

            double Va = 0.00;
            // A height difference under 1e-3 sets Va to 10000 instead of dividing. Here Va is
            // horizontal distance over height, as in the other branches.
            if (Math.abs(Hwecha) < 1e-3) {
                Va = 10000;
            } else {
                Va = Hd / Hwecha;
                double Vascale = Math.abs(100.00 / Va);
            }
            pointList.add(Ha);
            pointList.add(Hd);
            pointList.add(Wecha);
            pointList.add(Hwecha);
            pointList.add(Va);
            list.add(pointList);


        }else if(surveyPointCount == 2){
            // With two points, the pair is the first and second list entries, and the station is
            // not used.
            ArrayList<Double> pointList = new ArrayList<Double>();
            //计算水平角和前两个高差
            double Ha = Bcalc.azimuthCalculate(surveyPointArrayList.get(0).N, surveyPointArrayList.get(0).E, surveyPointArrayList.get(1).N, surveyPointArrayList.get(1).E);
            double Hd = Math.sqrt(Math.pow(surveyPointArrayList.get(1).N - surveyPointArrayList.get(0).N, 2) + Math.pow(surveyPointArrayList.get(1).E - surveyPointArrayList.get(0).E, 2));
            double Hwecha = surveyPointArrayList.get(1).Z - surveyPointArrayList.get(0).Z;
            double Wecha = Math.sqrt(Hd * Hd + Hwecha * Hwecha);

            double Va = 0.00;
            if (Math.abs(Hwecha) < 1e-3) {
                Va = 10000;
            } else {
                // In this branch and the next, Va is horizontal distance over height, the same
                // as the single-point ratio.
                Va = Hd / Hwecha;
                double Vascale = Math.abs(100.00 / Va);
            }
            pointList.add(Ha);
            pointList.add(Hd);
            pointList.add(Wecha);
            pointList.add(Hwecha);
            pointList.add(Va);
            list.add(pointList);
        }else{
            //倒数第三个点到最后一个点
            ArrayList<Double> pointList = new ArrayList<Double>();
            //计算水平角和前两个高差
            double Ha1 = Bcalc.azimuthCalculate(surveyPointArrayList.get(surveyPointArrayList.size()-3).N, surveyPointArrayList.get(surveyPointArrayList.size()-3).E,
                    surveyPointArrayList.get(surveyPointArrayList.size()-1).N, surveyPointArrayList.get(surveyPointArrayList.size()-1).E);
            // Any count other than 1 or 2, including 0, ends up here and uses the list's size
            // rather than surveyPointCount. Fewer than three entries make get throw
            // IndexOutOfBoundsException. This branch yields two rows: third-last to last, then
            // second-last to last.
            double Hd1 = Math.sqrt(Math.pow(surveyPointArrayList.get(surveyPointArrayList.size()-1).N - surveyPointArrayList.get(surveyPointArrayList.size()-3).N, 2) + Math.pow(surveyPointArrayList.get(surveyPointArrayList.size()-1).E - surveyPointArrayList.get(surveyPointArrayList.size()-3).E, 2));
            double Hwecha1 = surveyPointArrayList.get(surveyPointArrayList.size()-1).Z - surveyPointArrayList.get(surveyPointArrayList.size()-3).Z;
            double Wecha1 = Math.sqrt(Hd1 * Hd1 + Hwecha1 * Hwecha1);

            double Va1 = 0.00;
            // The same 1e-3 cutoff applies here, and a negative height difference gives a negative
            // Va.
            if (Math.abs(Hwecha1) < 1e-3) {
                Va1 = 10000;
            } else {
                Va1 = Hd1 / Hwecha1;
                double Vascale1 = Math.abs(100.00 / Va1);
            }
            pointList.add(Ha1);
            pointList.add(Hd1);
            pointList.add(Wecha1);
            pointList.add(Hwecha1);
            pointList.add(Va1);
            list.add(pointList);

            //倒数第二个点到最后一个点

            ArrayList<Double> pointList2 = new ArrayList<Double>();
            // The second row shares the last point with the first row, so both rows end at the
            // newest entry.
            double Ha2 = Bcalc.azimuthCalculate(surveyPointArrayList.get(surveyPointArrayList.size()-2).N, surveyPointArrayList.get(surveyPointArrayList.size()-2).E,
                    surveyPointArrayList.get(surveyPointArrayList.size()-1).N, surveyPointArrayList.get(surveyPointArrayList.size()-1).E);
            double Hd2 = Math.sqrt(Math.pow(surveyPointArrayList.get(surveyPointArrayList.size()-1).N - surveyPointArrayList.get(surveyPointArrayList.size()-2).N, 2) + Math.pow(surveyPointArrayList.get(surveyPointArrayList.size()-1).E - surveyPointArrayList.get(surveyPointArrayList.size()-2).E, 2));
            double Hwecha2 = surveyPointArrayList.get(surveyPointArrayList.size()-1).Z - surveyPointArrayList.get(surveyPointArrayList.size()-2).Z;
            double Wecha2 = Math.sqrt(Hd2 * Hd2 + Hwecha2 * Hwecha2);

            double Va2 = 0.00;
            if (Math.abs(Hwecha2) < 1e-3) {
                Va2 = 10000;
            } else {
                Va2 = Hd2 / Hwecha2;
                double Vascale2 = Math.abs(100.00 / Va2);
            }
            pointList2.add(Ha2);
            pointList2.add(Hd2);
            pointList2.add(Wecha2);
            pointList2.add(Hwecha2);
            pointList2.add(Va2);
            list.add(pointList2);

        }

        return list;
    }



    public double remoteHighSurveyCalculate(SurveyData.SurveyPoint surveyPoint, double highSup, double Va){
        double Hd = surveyPoint.Hd;
        double Vd = surveyPoint.Vd;
        // Vertical angles within 89..91 or 269..271 degrees (3.204e6..3.276e6 and 9.684e6..9.756e6
        // in 1/36000-degree units) return NaN, since the tangent grows without bound there.
        if((Va < 3.276e6 && Va > 3.204e6)||(Va < 9.756e6 && Va > 9.684e6)){
            return Double.NaN;
        }
        // Va is truncated to int before conversion, which drops any fractional unit. For example,
        // if the converted angle's tangent is 1, then highSup 1.5, Hd 10 and Vd 2 give 1.5 + 10 -
        // 2 = 9.5.
        double radA = Bcalc.verticalAngleDegreeToRadian((int) Va);
        return highSup + Hd*Math.tan(radA) - Vd;
    }
}

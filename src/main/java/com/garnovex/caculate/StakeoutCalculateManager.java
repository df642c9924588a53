/*
 * Turns stakeout inputs into coordinates, and into display offsets between a measured point and
 * its planned stakeout point. Angles given in degrees are scaled by 36000 and converted to radians
 * as value / (180*36000) * π, the same 1/36000-degree units used for the angle differences. The
 * two point methods place a point from a station by bearing and scaled horizontal distance. The
 * two stakeoutDisplayMessage overloads compute the bearing difference, its sine and cosine
 * offsets, and the N/E/Z differences; the static overload takes plain arrays.
 */
package com.garnovex.caculate;

import com.peldeno.bean.SurveyData;
import com.vividsolutions.jts.geom.Coordinate;

public class StakeoutCalculateManager {
    public static volatile StakeoutCalculateManager manager;

    public BaseCalculateManager Bcalc;

    public StakeoutCalculateManager() {
        Bcalc = BaseCalculateManager.getInstance();
    }

    public static StakeoutCalculateManager getInstance() {
        if (manager == null) {
            synchronized (StakeoutCalculateManager.class) {
                if (manager == null) {
                    manager = new StakeoutCalculateManager();
                }
            }
        }
        return manager;
    }

    //计算放样点
    public Coordinate calculateStakeoutPoint(double orientationHeight, double thScale, int surfaceUnit, SurveyData.SurveyFrontPoint surveyPoint, SurveyData.inputParmas param) {
        double Hd = param.hDistance;
        double Vd = param.vDistance;
        double Ha = param.angel * 36000;
        double station_n = surveyPoint.N;
        double station_e = surveyPoint.E;
        double station_h = surveyPoint.Z;

        // For example, angel 90 gives Ha 3240000 and an azimuth of π/2, so N stays the same up to
        // rounding and E grows by Hd * thScale. x holds N and y holds E.
        double azimuth = Ha / (180 * 36000) * 3.14159265358979;

        double dN = station_n + Hd * thScale * Math.cos(azimuth);
        double dE = station_e + Hd * thScale * Math.sin(azimuth);
        double dZ = station_h + Vd;

        Coordinate stakeoutPoint = new Coordinate();
        stakeoutPoint.x = dN;
        stakeoutPoint.y = dE;
        stakeoutPoint.z = dZ;

        return stakeoutPoint;
    }
    /**
     * Same computation as calculateStakeoutPoint, with a SurveyPoint as the station.
     */
    public Coordinate calculateStakeoutPointWithDirect(double thScale, int surfaceUnit, SurveyData.SurveyPoint surveyPoint, SurveyData.inputParmas param){
        double Hd = param.hDistance;
        double Vd = param.vDistance;
        double Ha = param.angel * 36000;
        double station_n = surveyPoint.N;
        double station_e = surveyPoint.E;
        double station_h = surveyPoint.Z;

        double azimuth = Ha / (180 * 36000) * 3.14159265358979;

        double dN = station_n + Hd * thScale * Math.cos(azimuth);
        double dE = station_e + Hd * thScale * Math.sin(azimuth);
        double dZ = station_h + Vd;

        Coordinate stakeoutPoint = new Coordinate();
        stakeoutPoint.x = dN;
        stakeoutPoint.y = dE;
        stakeoutPoint.z = dZ;

        return stakeoutPoint;
    }

    //放样信息显示

    public SurveyData.CalculateStakeoutPointResult stakeoutDisplayMessage(float Wg, SurveyData.SurveyFrontPoint surfacePoint, SurveyData.SurveyPoint surveyPoint, SurveyData.SurveyPoint stakeoutPoint) {
        SurveyData.CalculateStakeoutPointResult result = new SurveyData.CalculateStakeoutPointResult();
        // The horizontal distance from station to stakeout point is divided by Wg; a Wg of 0
        // yields Infinity or NaN.
        double station_K = Math.sqrt(Math.pow(surfacePoint.N - stakeoutPoint.N, 2) + Math.pow(surfacePoint.E - stakeoutPoint.E, 2)) / Wg;

        //计算后视点方位角
        double Ha718 = Bcalc.azimuthCalculate(surfacePoint.N, surfacePoint.E, stakeoutPoint.N, stakeoutPoint.E);

        // a1为测量的施工点的方位角差
        double a1 = surveyPoint.Ha - Ha718;

        //比较两个测站的面单位方向是否一致
        if (surfacePoint.SurfaceUnit != surveyPoint.SurfaceUnit) {
            //如果一个是上下半，一个是下半，那么处理
            a1 += 180 * 36000;
            // When the two face values differ, half a circle is added. If a1 started below a full
            // circle, one subtraction is enough to bring it back below one.
            if (a1 >= 360 * 36000) {
                a1 -= 360 * 36000;
            }
        }
       // Wraps to the range -180..180 degrees in units; for example, 200*36000 becomes -160*36000
       // and is stored as dha.
       if(a1>=180 * 36000)
           a1-=360 * 36000;
       else if(a1<-180 * 36000)
           a1+=360 * 36000;

        // a2 is the same angle expressed in 0..360 degrees; sine and cosine give the same values
        // for either form.
        double a2 = a1;
        if (a2 < 0) {
            a2 = a2 + 360 * 36000;
        }
        double azimuth718 = a2 / (180 * 36000) * 3.14159265358979;

        double dlx = station_K * Math.sin(azimuth718);
        // The cosine component has the measured point's Hd subtracted. dn, de and dh are measured
        // minus planned, and dh fills both dud and dz.
        double dly = station_K * Math.cos(azimuth718) - surveyPoint.Hd;
        double dn = surveyPoint.N - stakeoutPoint.N;
        double de = surveyPoint.E - stakeoutPoint.E;
        double dh = surveyPoint.Z - stakeoutPoint.Z;

        result.dha = a1;
        result.dlr = dlx;
        result.dfb = dly;
        result.dud = dh;
        result.dn = dn;
        result.de = de;
        result.dz = dh;
        return result;
    }

    /**
     * Array form of the overload above: indexes 0, 1 and 2 play the N, E and Z roles, stakeout_Ha
     * is in degrees and is scaled by 36000, and stakeoutHeight takes the place of surveyPoint.Hd.
     */
    public static SurveyData.CalculateStakeoutPointResult stakeoutDisplayMessage(float Wg, double[] surface_startpoint, double surfaceUnit,
                                                                      double[] surface_point, int surface_status, double stakeout_Ha, double stakeoutHeight, double[] stakeout_Def) {
        SurveyData.CalculateStakeoutPointResult result = new SurveyData.CalculateStakeoutPointResult();
        //站心与距离放样点的水平距离
        double station_K = Math.sqrt(Math.pow(surface_startpoint[0] - stakeout_Def[0], 2) + Math.pow(surface_startpoint[1] - stakeout_Def[1], 2)) / Wg;
        //水平角AB
        double Ha718 = BaseCalculateManager.getInstance().azimuthCalculate(surface_startpoint[0], surface_startpoint[1], stakeout_Def[0], stakeout_Def[1]);


        // a1为测量的施工点的方位角差
        double a1 = 36000 * stakeout_Ha - Ha718;

        // surfaceUnit is a double compared with the int status, so only an exact whole-number
        // match counts as equal.
        if (surfaceUnit != surface_status) {
            a1 += 180 * 36000;
            if (a1 >= 360 * 36000) {
                a1 -= 360 * 36000;
            }
        }
        if (a1 >= 180 * 36000)
            a1 -= 360 * 36000;
        else if (a1 < -180 * 36000)
            a1 += 360 * 36000;

        //如果小于0 再加360°
        double a2 = a1;
        if (a2 < 0) {
            a2 = a2 + 360 * 36000;
        }
        double azimuth718 = a2 / (180 * 36000) * 3.14159265358979;
        //dlx为视准轴垂直 dly为视准轴水平
        double dlx = station_K * Math.sin(azimuth718);
        double dly = station_K * Math.cos(azimuth718) - stakeoutHeight;
        double dn = surface_point[0] - stakeout_Def[0];
        double de = surface_point[1] - stakeout_Def[1];
        double dh = surface_point[2] - stakeout_Def[2];

        result.dha = a1;
        result.dlr = dlx;
        result.dfb = dly;
        result.dud = dh;
        result.dn = dn;
        result.de = de;
        result.dz = dh;
        return result;
    }
}

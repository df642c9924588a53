/*
 * Computes survey points that cannot be sighted directly. These are the crossing of a sight line
 * with a plane through three points, a point moved by front/back, left/right and up/down offsets
 * from a measured point or from a two-point baseline, and a column position found from a face
 * distance and two tangent sightings. Angles are held in units where a full turn is 360·3600·10
 * (tenths of an arc-second), so half a turn is 6,480,000 and 90° is 3,240,000. Each method builds
 * a new SurveyData.SurveyPoint and relies on the shared BaseCalculateManager for unit conversion,
 * azimuths and the polar-to-coordinate step. lineOffset reports a too-short baseline with null,
 * while planeOffset and columnOffset set error codes.
 */
package com.garnovex.caculate;

import com.peldeno.bean.SurveyData;

import java.util.ArrayList;
import java.util.Arrays;

public class EccentricitySurveyCalculateManager {
    /**
     * A single instance created lazily. volatile lets the double-checked locking in getInstance
     * publish a fully built object.
     */
    private volatile static EccentricitySurveyCalculateManager mCalculate = null;
    public BaseCalculateManager Bcalc = BaseCalculateManager.getInstance();

    /**
     * 单例模式
     */
    public static EccentricitySurveyCalculateManager getInstance() {
        if (mCalculate == null) {
            synchronized (EccentricitySurveyCalculateManager.class) {
                if (mCalculate == null) {
                    mCalculate = new EccentricitySurveyCalculateManager();
                }
            }

        }
        return mCalculate;
    }

    /**
     * grid must hold at least three points for the plane, and grid.get(2).SurfaceUnit sets the
     * unit used for the comparison. error is set to 1 when the plane helper returns −1.0 while
     * angleUinit is 0. It is set to 2 when the sight angle differs from the plane's reference
     * direction by 90° to 270°. Otherwise error is 0 and the fields are filled.
     */
    public SurveyData.SurveyPoint planeOffset(int ObsType, float Temp, float Press, SurveyData.SurveyFrontPoint cuP,
                                   double refHeight, double newHeight, ArrayList<SurveyData.SurveyPoint> grid,
                                   SurveyData.SurveyAngle angInput, int angleUinit) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        double[] plane = new double[3];
        Arrays.fill(plane, 0);
        plane[0] = -1.0;
        plane[1] = -1.0;
        plane[2] = -1.0;
        double angReal = 0;//测出的真实角度
        double Sd = 0;
        int cuangularUnit = grid.get(2).SurfaceUnit;
        double[] pnt = new double[9];
        pnt[0] = grid.get(0).N;
        pnt[1] = grid.get(0).E;
        pnt[2] = grid.get(0).Z;
        pnt[3] = grid.get(1).N;
        pnt[4] = grid.get(1).E;
        pnt[5] = grid.get(1).Z;
        pnt[6] = grid.get(2).N;
        pnt[7] = grid.get(2).E;
        pnt[8] = grid.get(2).Z;

        // plane is passed in to receive the coefficients used below in the form p0·N + p1·E + p2·Z
        // + 1 = 0. The return value LLa is the reference direction.
        double LLa = Bcalc.planEccentricityCalculate(cuP.N, cuP.E, cuP.Z, pnt, plane);
        if (angleUinit == 0 && LLa == -1.0) {
            point.error = 1;
        } else {
            //将距离角度转化单位与设置单位一致
            double IntersectAngle = Bcalc.horizontalAngleConversionL(cuP.SurfaceUnit, cuangularUnit, angInput.Ha);
            //两个角度相减，负值加一周
            angReal = IntersectAngle - LLa;
            if (angReal < 0) {
                // Wraps a negative difference into one turn; for example, −1,000,000 becomes
                // 11,960,000.
                angReal = 360 * 3600 * 10 + angReal;
            }

            // When the two SurfaceUnit values differ, the angle is shifted by half a turn
            // (6,480,000 units) in whichever direction keeps it inside one turn.
            if (cuangularUnit != angInput.SurfaceUnit) {
                if (angReal >= 360 * 3600 * 10 / 2) {
                    angReal -= 360 * 3600 * 10 / 2;
                } else {
                    angReal += 360 * 3600 * 10 / 2;
                }
            }

            if (angReal >= 90 * 3600 * 10 && angReal <= 270 * 3600 * 10) {
                point.error = 2;
            } else {
                double Va = angInput.Va;

                // A nominal slope distance of 1000 serves only to fix the direction of the sight
                // line. coordinateCalculate from a zero origin with zero heights then gives its
                // displacement per unit of the line parameter t.
                double[] resultsParm = Bcalc.distanceCalculate(Va, 1000.0, Press);
                double Hdtemp = resultsParm[0];
                double Vdtemp = resultsParm[1];
                double angleUnit = Bcalc.horizontalAngleConversionL(cuP.SurfaceUnit, angInput.SurfaceUnit, angInput.Ha);
                double[] move = Bcalc.coordinateCalculate(angleUnit, Vdtemp, Hdtemp, Temp, ObsType, 0, 0, 0, 0, 0);
                double dx = move[0];
                double dy = move[1];
                double dz = move[2];
                // Solves the plane equation for the station plus t times that displacement. If the
                // sight is parallel to the plane, the denominator becomes 0.
                double t = (-1 * (plane[0] * cuP.N + plane[1] * cuP.E + plane[2] * cuP.Z + 1) /
                        (plane[0] * dx + plane[1] * dy + plane[2] * Hdtemp));
                double HdNew = cuP.N + dx * t;
                double VdNew = cuP.E + dy * t;
                double hhNew = cuP.Z + Hdtemp * t;
                // Sd is the real slope distance from the station to the crossing. It replaces the
                // nominal 1000 in a second pass that gives the final coordinates, with refHeight
                // and newHeight applied.
                Sd = Math.sqrt(Math.pow(HdNew - cuP.N, 2) + Math.pow(VdNew - cuP.E, 2) + Math.pow(hhNew - cuP.Z, 2));


                double[] result = Bcalc.distanceCalculate(Va, Sd, Press);
                Hdtemp = result[0];
                Vdtemp = result[1];

                angleUnit = Bcalc.horizontalAngleConversionL(cuP.SurfaceUnit, angInput.SurfaceUnit, angInput.Ha);
                move = Bcalc.coordinateCalculate(angleUnit, Vdtemp, Hdtemp, Temp, ObsType, refHeight, newHeight, cuP.N, cuP.E, cuP.Z);

                point.N = move[0];
                point.E = move[1];
                point.Z = move[2];
                point.Ha = angInput.Ha;
                point.Va = angInput.Va;
                // Hd and Vd come straight from the crossing point, not from the second
                // coordinateCalculate pass.
                point.Hd = Math.sqrt(Math.pow(HdNew - cuP.N, 2) + Math.pow(VdNew - cuP.E, 2));
                point.Vd = hhNew - cuP.Z;
                point.Sd = Sd;
                point.error = 0;
            }

        }

        return point;

    }

    /**
     * Moves the measured point by temp.fb and temp.lr horizontally, relative to distance.Ha, and
     * by temp.ud vertically. It then expresses the result as an observation from the station cuP.
     */
    public SurveyData.SurveyPoint distanceOffsetMeas(SurveyData.SurveyFrontPoint cuP,
                                          SurveyData.SurveyPoint distance, SurveyData.inputParmas temp) {
        SurveyData.SurveyPoint refPoint = new SurveyData.SurveyPoint();
        double IntersectAngle = Bcalc.horizontalAngleConversionD(distance.SurfaceUnit, cuP.SurfaceUnit, distance.Ha);
        // Length of the horizontal offset. calculateRadian gives its direction from the two
        // components and the sight angle, and that result is used in radians by cos and sin.
        double HdTemp = Math.sqrt(Math.pow(temp.fb, 2) + Math.pow(temp.lr, 2));//水平距离
        double angtemp = Bcalc.calculateRadian(temp.fb, temp.lr, IntersectAngle);
        refPoint.N = distance.N + HdTemp * Math.cos(angtemp);
        refPoint.E = distance.E + HdTemp * Math.sin(angtemp);
        refPoint.Z = distance.Z + temp.ud;
        double Hd_Point = Math.sqrt(Math.pow((cuP.N - refPoint.N), 2) + Math.pow(cuP.E - refPoint.E, 2));
        // A target within 0.001 horizontally of the station is replaced by the station itself. Ha,
        // Va, Hd and Vd are left at their defaults, because a direction is undefined at zero
        // distance.
        if (Hd_Point < 0.001) {
            refPoint.N = cuP.N;
            refPoint.E = cuP.E;
            refPoint.Z = cuP.Z;
            refPoint.Sd = 0;
        } else {
            double ang_Point = Bcalc.azimuthCalculate(cuP.N, cuP.E, refPoint.N, refPoint.E);
            refPoint.Ha = ang_Point;
            // When the SurfaceUnit values differ, the azimuth is shifted by half a turn, as in
            // planeOffset.
            if (distance.SurfaceUnit != cuP.SurfaceUnit) {
                if (ang_Point >= 360 * 3600 * 10 / 2) {
                    refPoint.Ha = ang_Point - 360 * 3600 * 10 / 2;
                } else {
                    refPoint.Ha = ang_Point + 360 * 3600 * 10 / 2;
                }
            }
            // atan gives the elevation in radians, which is scaled by 6,480,000/π and truncated
            // toward zero. For example, a rise of 1 over Hd 1 gives 1,620,000 (45°).
            long vaPoint = (long) (Math.atan((distance.Vd + temp.ud) / Hd_Point) / 3.14159265358979 * (360 * 3600 * 10 / 2));
            // The branches choose between wrapping a negative value into one turn and mirroring it
            // about half a turn, and the choice swaps when fb + Hd is negative. For example,
            // 1,620,000 mirrors to 4,860,000, and −1,620,000 wraps to 11,340,000.
            if ((temp.fb + distance.Hd) < 0) {
                if (distance.SurfaceUnit != cuP.SurfaceUnit) {
                    if (vaPoint < 0) {
                        vaPoint = 360 * 3600 * 10 + vaPoint;
                    }
                } else {
                    vaPoint = 360 * 3600 * 10 / 2 - vaPoint;
                }
            } else {
                if (distance.SurfaceUnit == cuP.SurfaceUnit) {
                    if (vaPoint < 0) {
                        vaPoint = 360 * 3600 * 10 + vaPoint;
                    }
                } else {
                    vaPoint = 360 * 3600 * 10 / 2 - vaPoint;
                }

            }
            refPoint.Va = vaPoint;
            refPoint.Sd = Math.sqrt(Math.pow(Hd_Point, 2) + Math.pow((distance.Vd + temp.ud), 2));
            refPoint.Hd = Hd_Point;
            refPoint.Vd = distance.Vd + temp.ud;

        }
        return refPoint;
    }

    /**
     * pa holds the baseline's start and end points. The method returns null when they lie under
     * 0.01 apart horizontally, because the azimuth and the grade would then be undefined. Offsets
     * are applied from the start point, relative to the baseline azimuth.
     */
    public SurveyData.SurveyPoint lineOffset(ArrayList<SurveyData.SurveyPoint> pa,
                                  SurveyData.SurveyFrontPoint cuP, SurveyData.inputParmas temp, double refHeight) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        double[] xyz = new double[6];
        Arrays.fill(xyz, 0);
        xyz[0] = pa.get(0).N;
        xyz[1] = pa.get(0).E;
        xyz[2] = pa.get(0).Z;
        xyz[3] = pa.get(1).N;
        xyz[4] = pa.get(1).E;
        xyz[5] = pa.get(1).Z;
        double SD = Math.sqrt(Math.pow(xyz[0] - xyz[3], 2) + Math.pow(xyz[1] - xyz[4], 2));

        if (SD < 0.01) {
            return null;
        } else {
            double angle = Bcalc.azimuthCalculate(xyz[0], xyz[1], xyz[3], xyz[4]);
            // ff is the baseline's rise per unit of horizontal distance.
            double ff = (xyz[5] - xyz[2]) / SD;
            double hdTmp = Math.sqrt(Math.pow(temp.lr, 2) + Math.pow(temp.fb, 2));
            double lrTmp = temp.lr;
            // Converts the azimuth from units to radians before calculateRadian adds the offset
            // direction; for example, 3,240,000 becomes π/2.
            double angTemp = (angle / (360.0 * 3600 * 10 / 2)) * 3.14159265358979;
            angTemp = Bcalc.calculateRadian(temp.fb, lrTmp, angTemp);
            double RefN = xyz[0] + hdTmp * Math.cos(angTemp);
            double RefE = xyz[1] + hdTmp * Math.sin(angTemp);
            double RefZ = xyz[2] + temp.ud + ff * (lrTmp);

            double Hd_Point = Math.sqrt(Math.pow((cuP.N - RefN), 2) + Math.pow(cuP.E - RefE, 2));
            // Uses the same station-coincidence rule as distanceOffsetMeas.
            if (Hd_Point < 0.001) {
                point.N = cuP.N;
                point.E = cuP.E;
                point.Z = cuP.Z;
                point.Sd = 0;
            } else {
                point.N = RefN;
                point.E = RefE;
                point.Z = RefZ;
                point.Ha = Bcalc.azimuthCalculate(cuP.N, cuP.E, RefN, RefE);
                if (pa.get(1).SurfaceUnit != cuP.SurfaceUnit) {
                    if (point.Ha >= 360 * 3600 * 10 / 2) {
                        point.Ha = point.Ha - 360 * 3600 * 10 / 2;
                    } else {
                        point.Ha = point.Ha + 360 * 3600 * 10 / 2;
                    }
                }
                // The vertical difference subtracts the instrument height cuP.deviceHigh and adds
                // refHeight before the elevation is scaled to units.
                long vaTemp = (long) (Math.atan((RefZ - cuP.Z - cuP.deviceHigh + refHeight) / Hd_Point) / 3.14159265358979 * (360 * 3600 * 10 / 2));
                // SurfaceUnit 1 on the end point selects the mirrored form, half a turn minus the
                // angle. Any other value wraps negative angles into one turn.
                if (pa.get(1).SurfaceUnit == 1) {
                    vaTemp = 360 * 3600 * 10 / 2 - vaTemp;
                } else {
                    if (vaTemp < 0) {
                        vaTemp = 360 * 3600 * 10 + vaTemp;
                    }
                }
                point.Va = vaTemp;
                point.Vd = RefZ - cuP.Z - cuP.deviceHigh + refHeight;
                point.Hd = Hd_Point;
                point.Sd = Math.sqrt(Math.pow(point.Hd, 2) + Math.pow(point.Vd, 2));
                point.Hd = Hd_Point;

            }
            return point;

        }
    }

    //圆柱偏心：由两侧切线方向的角平分线求中心点位
    public SurveyData.SurveyPoint columnOffset(ArrayList<SurveyData.SurveyPoint> pn,
                                    SurveyData.SurveyFrontPoint cuP) {
        // pn.get(0) supplies Hd, Vd and Z, and pn.get(1) and pn.get(2) are the two tangent
        // sightings, so at least three entries are needed. Error 2 means the tangents are not on
        // opposite sides within 90° of pn.get(0). Error 3 means they enclose 175° or more.
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        int n = 0;
        double angInput = 0;
        double angReal = pn.get(1).Ha - pn.get(0).Ha;
        if (angReal < 0) {
            angReal = angReal + 360 * 3600 * 10;
        }
        // n = 1 when Ha1 − Ha0, wrapped, is at least 270°, and n = 2 when it is at most 90°. For
        // example, Ha0 1,000,000 and Ha1 500,000 wrap to 12,460,000, which gives n = 1.
        if (angReal >= 270 * 3600 * 10) {
            n = 1;
            angInput = pn.get(1).Ha;
        } else if (angReal <= 90 * 3600 * 10) {
            n = 2;
            angInput = pn.get(1).Ha;
        } else {
            point.error = 2;
            return point;
        }
        angReal = pn.get(2).Ha - pn.get(0).Ha;
        if (angReal < 0) {
            angReal = angReal + 360 * 3600 * 10;
        }
        // pn.get(2) must then lie on the other side: less than 90° past pn.get(0) when n = 1, and
        // more than 270° when n = 2.
        if (n == 1) {
            if (angReal >= 360 * 3600 * 10 / 4) {
                point.error = 2;
                return point;
            }
        } else {
            if (angReal <= 360 * 3600 * 10 * 3 / 4) {
                point.error = 2;
                return point;
            }
        }

        double ang2 = pn.get(2).Ha;
        angReal = ang2 - angInput;
        if (angReal < 0) {
            angReal = angReal + 360 * 3600 * 10;
        }
        // Folds the difference to at most half a turn, so it becomes the smaller angle between the
        // two tangents.
        if (angReal > 360 * 3600 * 10 / 2) {
            angReal = 360 * 3600 * 10 - angReal;
        }
        if (angReal >= 175 * 3600 * 10) {
            point.error = 3;
            return point;
        }

        double ang45 = angReal / 2;
        double chj = pn.get(0).Hd;
        // With half-angle h, zx = Hd·(1 + sin h)/(1 − sin h). For example, Hd 10 and h = 30° give
        // 10·1.5/0.5 = 30. The 175° limit above keeps h below 87.5°, so the denominator stays
        // above zero.
        double zx = chj * (1 + Math.sin(ang45 * 3.14159265358979 / (360 * 3600 * 10 / 2)) / (1 - Math.sin(ang45 * 3.14159265358979 / (360 * 3600 * 10 / 2))));
        double input_ang = 0;
        double refAng = 0;
        // The bisector lies half the enclosed angle from pn.get(2) toward pn.get(1). It is
        // subtracted when n = 1 and added when n = 2, then wrapped into one turn.
        if (n == 1) {
            input_ang = ang2 - ang45;
            if (input_ang < 0) {
                input_ang = input_ang + 360 * 3600 * 10;
            }
        } else {
            input_ang = ang2 + ang45;
            if (input_ang > 360 * 3600 * 10) {
                input_ang = input_ang - 360 * 3600 * 10;
            }
        }
        // Converted for the polar step from the station, while Ha keeps the unconverted unit
        // value.
        refAng = Bcalc.horizontalAngleConversionD(pn.get(2).SurfaceUnit, cuP.SurfaceUnit, input_ang);
        point.N = cuP.N + zx * Math.cos(refAng);
        point.E = cuP.E + zx * Math.sin(refAng);
        point.Z = pn.get(0).Z;
        double Hd = pn.get(0).Hd;
        // Sd, Va and Vd reuse pn.get(0)'s height difference, with zx as the horizontal distance.
        point.Sd = Math.sqrt(zx * zx + pn.get(0).Vd * pn.get(0).Vd);
        point.Va = Bcalc.calculateVerticalAngle(pn.get(0).Vd, zx, pn.get(2).SurfaceUnit);
        point.Ha = input_ang;
        point.Vd = pn.get(0).Vd;
        point.Hd = zx;
        point.error = 0;

        return point;
    }

}

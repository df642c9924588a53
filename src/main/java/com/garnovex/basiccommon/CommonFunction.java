/*
 * Static helpers for survey work: plane and 3D distances, azimuths, line intersections, point
 * offsets, geodetic-to-Earth-centred conversion, unit conversion, and angle text in decimal-degree
 * or degree-minute-second form. Most methods are plain arithmetic on doubles or on the N, E and Z
 * fields of SurveyPoint and SurveyFrontPoint, with N taken as x and E as y. GetPointWithThreePoint
 * is different: it overwrites its Center and Back arguments. Several methods return results
 * through single-element arrays, and the coordinate-transform calls go to the project held by
 * ProjectManage. The overloads without a unit argument read the area or angle unit from
 * ProgramConfigWrapper and hand it to the overload that does the work. Azimuth conventions differ
 * between methods, so check each one before mixing their outputs.
 */
package com.garnovex.basiccommon;

import android.content.Context;

import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyData.SurveyFrontPoint;
import com.peldeno.bean.SurveyData.SurveyPoint;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Static members only, so callers never need an instance.
 */
public class CommonFunction {

    /**
     * Format patterns for three and four decimal places, shared with callers.
     */
    public static String stringFormat = "%.3f";
    public static String stringFormat_4 = "%.4f";
    /**
     * Shared formatter used by GetsubZeroValue. Its '#' fraction digits print up to 17 decimals
     * and drop trailing zeros. The pattern has no grouping, so the only comma it can emit is a
     * locale's decimal separator.
     */
    private static DecimalFormat mFormat = new DecimalFormat("###############.#################");

    /**
     * 坐标转换函数:经纬度转XYZ
     *
     * @param Lat 纬度
     * @param Lon 经度
     * @param h，高程
     * @param x   ，x轴坐标
     * @param y   ，y轴坐标
     * @param z   ，z轴坐标
     */
    public static void BLHtoXYZ(double Lat, double Lon, double h, double[] x, double[] y, double[] z) {
        final double PI = Math.PI;
        // A and e1 fill the roles of the ellipsoid's semi-major axis and squared eccentricity in
        // the geodetic-to-Earth-centred formula. Changing either one moves every converted point.
        final double A = 6378137.00000000;
        final double e1 = 0.0066943799901413165;

        double B = Lat * PI / 180.0;
        double L = Lon * PI / 180.0;
        double coslon = Math.cos(B);
        double sinlon = Math.sin(B);
        // N is the radius of curvature in the prime vertical at latitude B, and z uses N(1 - e1).
        // Results are written to element 0 of each output array, so each array needs at least one
        // element.
        double N = A / Math.sqrt(1 - e1 * sinlon * sinlon);

        x[0] = (N + h) * coslon * Math.cos(L);
        y[0] = (N + h) * coslon * Math.sin(L);
        z[0] = (N * (1 - e1) + h) * sinlon;
    }

    /**
     * Returns the angle in degrees, measured from the x axis toward the y axis, of the vector from
     * point 1 to point 2, folded into [0, 360). Called with (N, E), it is measured from N toward
     * E. Examples: (0,0) to (0,5) gives atan2(5, 0) = 90, and (0,0) to (-5,0) gives 180.
     * Coincident points give 0.
     */
    public static double GetAzimuth(double x1, double y1, double x2, double y2) {
        double dbAzimuth = Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI;
        if (dbAzimuth < 0) {
            dbAzimuth += 360;
        }
        return dbAzimuth;
    }

    /**
     * Packs three measures into a Coordinate rather than a position. x is the slope distance, y
     * the horizontal distance over N and E, and z the height difference P1.Z - P2.Z. For P1
     * (3,4,12) and P2 at the origin: x = 13, y = 5, z = 12.
     */
    public static Coordinate GetDiffPointWithTwoPoint(SurveyPoint P1, SurveyPoint P2) {
        double x = P1.N - P2.N;
        double y = P1.E - P2.E;
        double z = P1.Z - P2.Z;
        Coordinate point = new Coordinate();
        point.x = Math.sqrt(x * x + y * y + z * z);
        point.y = Math.sqrt(x * x + y * y);
        point.z = z;
        return point;
    }

    /**
     * 求两点距离函数
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return:两点间距离
     */
    public static double GetDistance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }

    /**
     * Same as GetDistance with a third axis; from (0,0,0) to (2,3,6) it gives 7.
     */
    public static double GetDistanceZ(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2) + Math.pow((z1 - z2), 2));
    }

    /**
     * 求两直线延长线交点函数
     *
     * @param x1
     * @param y1 直线1端点
     * @param x2
     * @param y2 直线1端点
     * @param x3
     * @param y3 直线2端点
     * @param x4
     * @param y4 直线2端点
     * @return 是否求得交点
     */
    public static boolean GetLineJoinPoint(double x1, double y1, double x2, double y2, double x3, double y3,
                                           double x4, double y4, double[] x, double[] y, boolean bOnlyCenter) {
        // z is the cross product of the two direction vectors. A value near zero means the lines
        // are parallel or collinear, where the formula below would divide by almost nothing.
        double z = (x1 - x2) * (y3 - y4) - (x3 - x4) * (y1 - y2);
        if (Math.abs(z) < 1E-4) {
            if ((Math.abs(x1 - x3) + Math.abs(y1 - y3)) < 1E-4
                    || (Math.abs(x1 - x4) + Math.abs(y1 - y4)) < 1E-4) {
                x[0] = x1;
                y[0] = y1;
                return true;
            } else if ((Math.abs(x2 - x3) + Math.abs(y2 - y3)) < 1E-4
                    || (Math.abs(x2 - x4) + Math.abs(y2 - y4)) < 1E-4) {
                x[0] = x2;
                y[0] = y2;
                return true;
            } else {
                return false;
            }
        } else {// 非平行
            // When bOnlyCenter is false, the point must lie on both segments. xmult gives a
            // point's side relative to a line, so a product above 1E-4 means both ends of one
            // segment lie on the same side of the other and the segments do not cross. When
            // bOnlyCenter is true, the unbounded lines are intersected.
            if (!bOnlyCenter) {
                if (xmult(x1, y1, x2, y2, x3, y3) * xmult(x1, y1, x2, y2, x4, y4) > 1E-4
                        || xmult(x3, y3, x4, y4, x1, y1)
                        * xmult(x3, y3, x4, y4, x2, y2) > 1E-4) {
                    return false;
                }
            }
            y[0] = ((x1 - x2) * (y3 - y4) * y1 - (y1 - y2) * (y3 - y4) * x1
                    - (x3 - x4) * (y1 - y2) * y3 + (y1 - y2) * (y3 - y4)
                    * x3)
                    / z;
            if (Math.abs((y1 - y2)) < 1E-4) {
                x[0] = x3 + (y[0] - y3) * (x3 - x4) / (y3 - y4);
            } else {
                x[0] = x1 + (y[0] - y1) * (x1 - x2) / (y1 - y2);
            }
            return true;
        }
    }

    /**
     * Returns the name that lies next steps after szName; an empty name or next ≤ 0 comes back
     * unchanged. A trailing letter is advanced and carries into earlier letters like a base-26
     * counter. Trailing digits are treated as a number. Any other trailing characters are kept as
     * a suffix while the part before them is advanced recursively.
     */
    public static String GetNextName(String szName, int next) {
        String szReturn = szName;
        if (next > 0 && szName.length() != 0) {
            char c;
            int i = 0;
            StringBuffer szBuf;
            c = szName.charAt(szName.length() - 1);
            // The last letter has room to move, so it is shifted within its case; for example,
            // "A1B" with next 2 gives "A1D".
            if ((c >= 'a' && c <= ('z' - next))
                    || (c >= 'A' && c <= ('Z' - next))) {

                szBuf = new StringBuffer(szName);
                c += next;
                szBuf.setCharAt(szName.length() - 1, c);
                szReturn = szBuf.toString();
                return szReturn;
            }
            // The last letter would pass z or Z, so the carry moves left. Letters below z/Z gain
            // one and stop the carry. z/Z wrap to a/A and keep carrying. Any other character stops
            // the carry by inserting a new a/A, in the case of the last letter, right after it.
            if ((c > ('z' - next) && c <= 'z')
                    || (c > ('Z' - next) && c <= 'Z')) {

                szBuf = new StringBuffer(szName);
                for (i = szName.length() - 2; i >= 0; i--) {
                    int t = szName.charAt(i);
                    if ((t >= 97 && t <= ('z' - 1))
                            || (t >= 65 && t <= ('Z' - 1))) {
                        szBuf.setCharAt(i, (char) (t + 1));
                        break;
                    } else if (t == 'z' || t == 'Z') {
                        szBuf.setCharAt(i, (char) (t - 25));
                        continue;
                    } else {
                        szBuf.insert(i + 1, ((c > ('z' - next) && c <= 'z') ? 'a'
                                : 'A'));
                        break;
                    }
                }
                // The carry ran past the start, so a new first letter is added. For example, "zz"
                // with next 1 becomes "aaz" here and "aaa" once the last letter is set.
                if (i < 0) {
                    szBuf.insert(0, ((c > ('z' - next) && c <= 'z') ? 'a'
                            : 'A'));
                }
                // Wraps the last letter to c + next - 26. Because 'z' - 'a' equals 'Z' - 'A', the
                // same step works for both cases: 'z' with next 1 becomes 'a', so "Az" becomes
                // "Ba".
                c += next - 'z' + 'a' - 1;

                szBuf.setCharAt(szBuf.length() - 1, c);
                szReturn = szBuf.toString();
                return szReturn;
            }

            if ((c >= '0' && c <= '9')) {
                // Collects the run of trailing digits, at most six; any digits before those stay
                // in the prefix. For example, "1234567" with next 1 gives "1234568".
                StringBuffer szNumber = new StringBuffer("");
                // 末尾最多取 6 位数字
                for (i = szName.length() - 1; i >= 0 && (szName.length() - i) < 7; i--) {
                    c = szName.charAt(i);
                    if (c >= '0' && c <= '9') {
                        szNumber.insert(0, c);
                    } else {
                        break;
                    }
                }

                // Leading zeros are dropped and only the remaining digits are replaced, so the
                // zeros before them stay. "P0099" with next 1 gives "P00" + 100 = "P00100", "P12"
                // gives "P13", and an all-zero run counts as "0", so "P000" gives "P001".
                StringBuffer szSaveNumber = new StringBuffer("");
                for (i = 0; i < szNumber.length(); i++) {
                    c = szNumber.charAt(i);
                    if (szSaveNumber.length() != 0 || c != '0') {
                        szSaveNumber.append(c);
                    }
                }
                if (szSaveNumber.length() == 0 && szNumber.length() != 0) {
                    szSaveNumber = new StringBuffer("0");
                }

                if (szNumber.length() == 0) {
                    szBuf = new StringBuffer(szName);
                    szBuf.append(c);
                } else {
                    int number = Integer.valueOf(szSaveNumber.toString());
                    number += next;
                    String szNext = szName.substring(0, szName.length()
                            - szSaveNumber.length())
                            + number;
                    szBuf = new StringBuffer(szNext);
                }

                szReturn = szBuf.toString();
                return szReturn;
            }
            // The name ends in neither a letter nor a digit, so the code finds the last letter or
            // digit. If there is none, "1" is appended; for example, "--" gives "--1".
            for (i = szName.length() - 1; i >= 0; i--) {
                c = szName.charAt(i);
                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
                        || (c >= 'A' && c <= 'Z')) {
                    break;
                }
            }
            if (i < 0) {
                szBuf = new StringBuffer(szName);
                szBuf.append("1");
                szReturn = szBuf.toString();
                return szReturn;
            }

            // The trailing non-alphanumeric run is kept and the part before it is advanced
            // recursively; for example, "A1-" gives "A2-".
            String szRight = szName.substring(i + 1);
            String szLeft = szName.substring(0, i + 1);
            szLeft = GetNextName(szLeft, next);

            szBuf = new StringBuffer(szLeft);
            szBuf.append(szRight);
            szReturn = szBuf.toString();
            return szReturn;
        }
        return szReturn;
    }

    /**
     * 判断点是否在直线上
     */
    public static boolean GetPointInLine(double startx, double starty,
                                         double endx, double endy, double x, double y) {

        // True when the cross product shows the point is within 1E-4 of collinear, and the
        // products of the differences show it lies between the endpoints on each axis. For
        // example, (1,1) lies on (0,0)-(2,2), but (3,3) does not, because (0-3)(2-3) = 3.
        if (Math.abs(xmult(startx, starty, endx, endy, x, y)) < 1E-4
                && (startx - x) * (endx - x) < 1E-4
                && (starty - y) * (endy - y) < 1E-4) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Overwrites Center and Back, so their original coordinates are gone after the call. Azimuths
     * come from GetAzimuth with (N, E), so each angle θ satisfies ΔN = d·cosθ and ΔE = d·sinθ.
     */
    public static Coordinate GetPointWithThreePoint(SurveyFrontPoint frontP, SurveyPoint Center, SurveyPoint Back) {
        // 求角度与距离
        double angleO_A = GetAzimuth(frontP.N, frontP.E, Center.N, Center.E);
        double angleO_B = GetAzimuth(frontP.N, frontP.E, Back.N, Back.E);
        double angleA_B = GetAzimuth(Center.N, Center.E, Back.N, Back.E);

        double OA = GetDistance(frontP.N, frontP.E, Center.N, Center.E);
        double OB = GetDistance(frontP.N, frontP.E, Back.N, Back.E);
        double AB = GetDistance(Center.N, Center.E, Back.N, Back.E);
        // Height differences are read here, before Center and Back are overwritten below.
        double dbDistZ = Center.Z - Back.Z;
        double dbDistFerontZ = Center.Z - frontP.Z;
        // 求中心坐标

        Center.N = 0;
        Center.E = 0;
        Center.Z = 0;

        // Center becomes the local origin and Back becomes its offset from Center. With θ from
        // GetAzimuth, AB·sinθ equals the E difference and AB·cosθ the N difference, so Back.N
        // receives the E difference and Back.E the N difference. Back.Z keeps only the magnitude
        // of the height difference.
        Back.N = AB * Math.sin(angleA_B * Math.PI / 180);

        Back.E = AB * Math.cos(angleA_B * Math.PI / 180);
        Back.Z = Math.abs(dbDistZ);

        // Angles above 180 are reduced by 180, so the offset below uses an angle in [0, 180].
        if (angleO_A > 180) {
            angleO_A = angleO_A - 180;
        }
        if (angleO_B > 180) {
            angleO_B = angleO_B - 180;
        }
        // The returned x and y are OA times the sine and cosine of the reduced frontP-to-Center
        // angle. z is Center's height above frontP, taken before Center was zeroed.
        Coordinate returnP = new Coordinate();
        returnP.x = OA * Math.sin(angleO_A * Math.PI / 180);
        returnP.y = OA * Math.cos(angleO_A * Math.PI / 180);
        returnP.z = dbDistFerontZ;
        return returnP;
    }

    /**
     * Expresses the front point in a frame whose origin is lineStartPoint and whose x axis runs
     * along the line toward lineEndPoint. x is the distance along the line, y is measured by the
     * angle turned from the line, and z is the height above the start. Example: line (0,0)→(10,0)
     * and point (3,4) in (N, E) give baseline 0°, direction about 53.13° and distance 5, so x = 3
     * and y = 4.
     */
    public static Coordinate GetStationPointToLine(SurveyFrontPoint fortPoint, SurveyPoint lineStartPoint, SurveyPoint lineEndPoint) {
        Coordinate returnP = new Coordinate();
        final double PI = Math.PI;
        double S1_baseLine = 0.0;
        // azimuthCalculate returns an int in units of 1/36000 degree, so dividing by 36000.0 gives
        // degrees with that resolution.
        S1_baseLine = azimuthCalculate(lineStartPoint.N,
                lineStartPoint.E, lineEndPoint.N, lineEndPoint.E) / 36000.0;


        double testDist = azimuthCalculate(lineStartPoint.N, lineStartPoint.E,
                fortPoint.N, fortPoint.E) / 36000.0;

        // Angle from the line to the point, wrapped into [0, 360).
        testDist = testDist - S1_baseLine;
        if (testDist < 0) {
            testDist = testDist + 360;
        }
        double Hd_testToS1 = getHd(fortPoint.N, fortPoint.E, lineStartPoint.N, lineStartPoint.E);
        returnP.x = Hd_testToS1 * Math.cos(testDist * PI / 180);
        returnP.y = Hd_testToS1 * Math.sin(testDist * PI / 180);
        returnP.z = fortPoint.Z - lineStartPoint.Z;
        return returnP;
    }

    /**
     * Always three decimals with a dot, because Locale.ENGLISH fixes the separator; 2.5 gives
     * "2.500".
     */
    public static String GetValueString(double dbValue) {
        String szfomat = "%.3f";
        String text = String.format(Locale.ENGLISH, szfomat, dbValue);
        return text;
    }

    /**
     * Produces the shortest decimal text, up to 17 places, with trailing zeros dropped: 2.50 gives
     * "2.5" and 3.0 gives "3". A comma produced by a locale whose decimal separator is a comma is
     * turned into a dot.
     */
    public static String GetsubZeroValue(double dbValue) {
        String text;
        text = mFormat.format(dbValue);
        if (text.contains(",")) {
            text = text.replace(",", ".");
        }
        return text;
    }

    /**
     * Direction from start to end, measured from the x axis toward the y axis, in integer units
     * where 6.48E6 is a half turn, that is 36000 units per degree. Near-vertical cases (|dx| <
     * 1E-5) are set directly: 90° when y increases, 270° when it decreases, and 0 for coincident
     * points.
     */
    public static int azimuthCalculate(double startx, double starty, double endx, double endy) {
        final double PI = 3.14159265358979;
        double dbReturnAzimuth = 0;
        if (Math.abs(endx - startx) < 1E-5) {
            if (endy > starty) {
                dbReturnAzimuth = 0.5 * 6.48E6;
            } else if (Math.abs(endy - starty) < 1E-5) {
                dbReturnAzimuth = 0;
            } else {
                dbReturnAzimuth = 1.5 * 6.48E6;
            }

        } else {
            // atan covers only a half turn, so the quadrant is fixed by hand: dx < 0 adds a half
            // turn, and dx > 0 with dy < 0 adds a full turn. Examples: (1,1) gives 1620000 (45°),
            // (-1,1) gives -1620000 + 6480000 = 4860000 (135°), and (1,-1) gives 11340000 (315°).
            dbReturnAzimuth = Math.atan((endy - starty) / (endx - startx)) / PI * 6.48E6;
            if (endx < startx) {
                dbReturnAzimuth += 6.48E6;
            } else if (endy < starty) {
                dbReturnAzimuth += 1.296E7;
            }

        }
        // The cast truncates toward zero, so any fraction of a unit is lost.
        return (int) dbReturnAzimuth;
    }

    /**
     * @param dbdegreeValue 输入角度值
     * @param iFormat       输出格式
     *                      0: 表示以+lddd.dddddddd形式输出
     *                      1：表示以+lddd.mm ss.ssssss形式输出
     *                      2：表示以+ddd:mm:ss.ss形式输出
     * @param iScale        小数点保留个数
     * @param bAlwaysSymbol : 在转换出来的字符串前面是否加+或-号
     * @return 字符串
     */
    public static String degreeShow(double dbdegreeValue, int iFormat,
                                    int iScale, boolean bAlwaysSymbol) {
        // The sign is removed and the magnitude formatted, then the sign is added back at the end,
        // so -30.5 and 30.5 share their digits.
        boolean bSymbol = false;
        double dbdegree = 0;
        if (dbdegreeValue < 0.0) {
            bSymbol = true;
            dbdegree = 0.0 - dbdegreeValue;
        } else {
            bSymbol = false;
            dbdegree = dbdegreeValue;
        }

        // Scales below 4 fall back to 8, because seconds are printed with iScale - 4 decimals.
        if (iScale < 4) {
            iScale = 8;
        }

        String szDisplay = "";
        if (iFormat == 0) {
            String szfomat = "%." + iScale + "f";
            szDisplay = String.format(Locale.ENGLISH, szfomat, dbdegree);
            // Format 0 never gets a leading '+', even with bAlwaysSymbol; negative values still
            // get '-'.
            bAlwaysSymbol = false;
        } else if (iFormat == 1 || iFormat == 2 || iFormat == 3) {
            // Splits the value into whole degrees, whole minutes and seconds. Example: 30.5125 at
            // scale 6 gives 30°, then t = 30.75 so 30′, then seconds 45.0 printed with two
            // decimals.
            int iDegree = (int) dbdegree;
            double t = (dbdegree - iDegree) * 60;
            int iMin = (int) t;
            double dbMin = (t - iMin) * 60;
            // Seconds within 1E-5 of 60 carry into the minute, and a minute that reaches 60
            // carries into the degree. For example, 29.999999999 prints as 30°00′00.00″.
            if (Math.abs(dbMin - 60.0) < 1E-5) {
                iMin += 1;
                dbMin = 0;
            }
            if (Math.abs(iMin - 60) < 1E-5) {
                iDegree += 1;
                iMin = 0;
            }

            String szfomat = "%." + (iScale - 4) + "f";
            String szDegree = "";
            szDegree = String.format(Locale.ENGLISH, szfomat, dbMin);
            // A single-digit seconds value gets a leading zero so seconds always show two integer
            // digits; "5.00" becomes "05.00".
            if (szDegree.indexOf('.') == 1) {
                szDegree = "0" + szDegree;
            }
            // Format 3 packs the value as degrees, a dot, two minute digits, then the seconds
            // digits without their dot; the example gives "30.304500".
            if (3 == iFormat) {
                String szSec = szDegree.replace(".", "");
                szDegree = String.format(Locale.ENGLISH, "%d.%02d%s", iDegree,
                        iMin, szSec);
            } else {
                String szDegreeSymb = "°";
                String szMinSymb = "′";
                String szSecSymb = "″";
                // Format 2 replaces the marks with colons and drops the seconds mark, giving
                // "30:30:45.00"; format 1 gives "30°30′45.00″".
                if (2 == iFormat) {
                    szDegreeSymb = ":";
                    szSecSymb = "";
                    szMinSymb = ":";
                }

                // bAlwaysSymbol pads degrees to three digits ("030°…"), and '+' is added later for
                // non-negative values.
                if (bAlwaysSymbol) {
                    szDegree = String.format(Locale.ENGLISH, "%03d%s%02d%s%s%s",
                            iDegree, szDegreeSymb, iMin, szMinSymb, szDegree,
                            szSecSymb);
                } else {
                    szDegree = String.format(Locale.ENGLISH, "%d%s%02d%s%s%s",
                            iDegree, szDegreeSymb, iMin, szMinSymb, szDegree,
                            szSecSymb);
                }
            }
            szDisplay = szDegree;

        } else {
            // Any other format code prints plain degrees with eight decimals.
            szDisplay = String.format(Locale.ENGLISH, "%.8f", dbdegree);
        }

        if (bSymbol) {
            szDisplay = "-" + szDisplay;
        } else if (bAlwaysSymbol) {
            szDisplay = "+" + szDisplay;
        }

        return szDisplay;
    }

    /**
     * 根据手机的分辨率从 dip转为px
     * @param context the context
     * @param dpValue the dp value
     * @return int int
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example, 10
        // dp at density 2.75 gives (int) 28.0 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param StartPoint1 点1
     * @param angle1      方位角
     * @param StartPoint2 点2
     * @param angle2      方位角
     * @return 两直线延长线的交点, 平行时返回 null
     */
    public static SurveyPoint get2LinesIntersection(SurveyPoint StartPoint1, double angle1, SurveyPoint StartPoint2,
                                                    double angle2) {
        // Each line is given by a point and an angle. A second point is placed 100 units along the
        // line at N + 100·sinθ and E + 100·cosθ, so θ here runs from the E axis toward N, unlike
        // GetAzimuth. The 100 sets only the direction; the intersection of the unbounded lines can
        // fall anywhere.
        double x1 = StartPoint1.N;
        double y1 = StartPoint1.E;
        double endx1 = x1 + 100 * Math.sin(angle1 * Math.PI / 180);
        double endy1 = y1 + 100 * Math.cos(angle1 * Math.PI / 180);

        double x2 = StartPoint2.N;
        double y2 = StartPoint2.E;
        double endx2 = x2 + 100 * Math.sin(angle2 * Math.PI / 180);
        double endy2 = y2 + 100 * Math.cos(angle2 * Math.PI / 180);

        SurveyPoint P1 = new SurveyPoint();
        P1.N = endx1;
        P1.E = endy1;

        SurveyPoint P2 = new SurveyPoint();
        P2.N = endx2;
        P2.E = endy2;
        // The four-point overload returns null when the lines are parallel.
        return get2LinesIntersection(StartPoint1, P1, StartPoint2, P2);
    }

    /**
     * @param dbSquareMeter 单位平米
     * @return 换算后的面积
     */
    public static double getAreaFromSqMeter(double dbSquareMeter) {
        // Converts using the area unit read from the program configuration.
        ProgramConfigWrapper configc = ProgramConfigWrapper.GetInstance(null);
        int iAreaUnit = configc.getUnitArea();
        return getAreaFromSqMeter(dbSquareMeter, iAreaUnit);
    }

    /**
     * @return：方位角, 单位为度
     */
    public static double getAzimuth(double startx, double starty, double endx, double endy) {
        // Unlike GetAzimuth, the atan2 arguments are swapped and reversed. The result is the
        // direction of the vector from end to start, measured from the y axis toward the x axis,
        // in [0, 360). Example: start (0,0), end (1,0) gives atan2(-1, 0) = -90, which becomes
        // 270.
        double dbAzimuth = Math.atan2(startx - endx, starty - endy) * 180
                / Math.PI;
        if (dbAzimuth < 0) {
            dbAzimuth += 360;
        }
        return dbAzimuth;
    }

    /**
     * @param Lat 纬度
     * @param Lon 经度
     * @param h，高程
     * @return 经纬度转XYZ 函数 double数组
     */
    public static double[] getBLHtoxyz(double Lat, double Lon, double h) {
        // Single-element arrays serve as output parameters for the project's coordinate transform,
        // and the three results are repacked as {x, y, z}.
        double[] x = new double[1];
        double[] y = new double[1];
        double[] z = new double[1];
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(Lat, Lon, h, x, y, z);
        return new double[]{x[0], y[0], z[0]};
    }

    /**
     * @param dbLon 经度
     * @return 获取经度的中央子午线
     */
    public static double getCentMerd(double dbLon) {
        // Candidate meridians run from -177 in steps of 6 up to 177, 60 values in all. The first
        // one within 3 degrees of dbLon wins, so a longitude exactly halfway between two takes the
        // western one. Example: for 116.4, 111 is 5.4 away and 117 is 0.6 away, so 117 is
        // returned. A longitude matching none, such as 190, returns 0.
        int CentMerdW = -177;
        double dbCentMerd = 0;

        while (true) {
            if (CentMerdW >= 180)
                break;
            // 6 / 2 is integer division, giving a half-width of exactly 3.
            if (Math.abs(CentMerdW - dbLon) <= (6 / 2))
                return dbCentMerd = CentMerdW;

            CentMerdW = CentMerdW + 6;
        }
        return dbCentMerd;
    }

    /**
     * @param strdistance 参数是一个角值的字符串
     * @return 反算到度的角度值, 取决于程序配置文件当前的角度单位
     */
    public static double getDecimalDegreeFromStrDegree(String strdistance) {
        // Parses using the angle unit read from the program configuration.
        ProgramConfigWrapper configc = ProgramConfigWrapper.GetInstance(null);
        int iAngleUnit = configc.getUnitAngle();
        return getDecimalDegreeFromStrDegree(strdistance, iAngleUnit);
    }

    /**
     * Straight-line distance over N, E and Z.
     */
    public static double getDistance3D(SurveyData.SurveyPoint P1, SurveyData.SurveyPoint P2) {
        double x = P1.N - P2.N;
        double y = P1.E - P2.E;
        double z = P1.Z - P2.Z;
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * @param x1
     * @param y1 直线1端点
     * @param x2
     * @param y2 直线1端点
     * @return 求两点平距函数
     */
    public static double getHd(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * 功能:将起点按给定的 N、E、Z 增量偏移后得到新点
     *
     * @param StartPoint 起点
     * @param dbN        N 方向增量
     * @param dbE        E 方向增量
     * @param dbZ        高程增量
     * @return 新生成的点
     */
    public static SurveyPoint getPointWithLine(SurveyData.SurveyPoint StartPoint, SurveyData.SurveyPoint angle, double dbN,
                                               double dbE, double dbZ) {
        // The offsets are added to StartPoint's values in a new point, so StartPoint itself is
        // left unchanged.
        SurveyPoint p = new SurveyData.SurveyPoint();
        p.N = StartPoint.N + dbN;
        p.E = StartPoint.E + dbE;
        p.Z = StartPoint.Z + dbZ;
        return p;
    }

    /**
     * 根据传入的三个参数点 与 带符号的点偏 生成一个新的点 要说明 dbLengthOffeset : 带符号 dbHeightOffeset：带符号
     *
     * @param dbdegreeValue    方向值
     * @param StartPoint       输入的点
     * @param dbLengthOffeset: 带符号的平距偏差
     * @param dbHeightOffeset：带符号的高差偏差
     *
     * @return 新生成的点
     */
    public static SurveyPoint getPointWithLineAndOffetset(SurveyData.SurveyPoint StartPoint, double dbdegreeValue,
                                                          double dbLengthOffeset, double dbHeightOffeset) {
        double x, y;
        final double PI = 3.14159265358979;
        x = StartPoint.N;
        y = StartPoint.E;
        double z = StartPoint.Z;

        // Converts degrees to radians, since ×36000/6.48E6 equals 1/180. The point then moves
        // dbLengthOffeset along cos for N and sin for E, so the angle runs from N toward E and a
        // negative length moves the opposite way. Example: 90° with length 5 adds 5 to E.
        double dbdegree = dbdegreeValue * 36000 / 6.48E6 * PI;

        x = x + (dbLengthOffeset * 1) * Math.cos(dbdegree);
        y = y + (dbLengthOffeset * 1) * Math.sin(dbdegree);
        SurveyPoint P = new SurveyData.SurveyPoint();
        P.N = x;
        P.E = y;
        P.Z = z + dbHeightOffeset;
        return P;

    }

    /**
     * @param P1 点1
     * @param P2 点2
     * @return 求两点间的坡度
     */
    public static double getSlope(SurveyData.SurveyPoint P1, SurveyData.SurveyPoint P2) {
        double x1 = P1.N;
        double y1 = P1.E;
        double z1 = P1.Z;

        double x2 = P2.N;
        double y2 = P2.E;
        double z2 = P2.Z;
        double z = z2 - z1;
        double dbdistance = GetDistance(x1, y1, x2, y2);
        // Horizontally coincident points return 0 instead of dividing by zero.
        if (dbdistance == 0) {
            return 0;
        }
        // Percent grade: a rise of 2 over a horizontal 50 gives 4.
        return z / dbdistance * 100;
    }

    /**
     * @param degreeValue 输入的角度值
     * @param iAngleUnit  输出的单位
     * @param iScale      小数点最大保留个数
     * @return 生成的字符串
     */
    public static String getStrDegreeFromDecimalDegree(double degreeValue, int iAngleUnit, int iScale) {
        // Delegates with bAlwaysSign false, so degrees are not padded.
        return getStrDegreeFromDecimalDegree(degreeValue, iAngleUnit, iScale, false);
    }

    /**
     * @return 当前面积单位的显示字符串
     */
    public static String getUnitAreaString() {
        // The codes match those of getAreaFromSqMeter, and any unknown code returns an empty
        // string.
        ProgramConfigWrapper configc = ProgramConfigWrapper.GetInstance(null);
        int iAreaUnit = configc.getUnitArea();
        String szUnit = "";
        if (iAreaUnit == 0) {
            szUnit = "km2";
        } else if (iAreaUnit == 1) {
            szUnit = "ha";
        } else if (iAreaUnit == 2) {
            szUnit = "m2";
        } else if (iAreaUnit == 10) {
            szUnit = "sq.ft";
        } else if (iAreaUnit == 11) {
            szUnit = "arce";
        } else if (iAreaUnit == 12) {
            szUnit = "sq.mi";
        } else if (iAreaUnit == 13) {
            szUnit = "sq.nmi";
        } else if (iAreaUnit == 20) {
            szUnit = "\u4ea9";
        }
        return szUnit;
    }

    /**
     * @param dbdegree          输入的数值
     * @param degreeNumberLimit 小数位数为该值减 4
     * @return 字符串
     */
    public static String GetValueString(double dbdegree, int degreeNumberLimit) {
        // The precision is degreeNumberLimit - 4, matching the seconds precision in the angle
        // formatters; 8 gives "%.4f", so 1.23456 becomes "1.2346".
        String szdegreeformat = "%." + (degreeNumberLimit - 4) + "f";
        String text = String.format(Locale.ENGLISH, szdegreeformat, dbdegree);
        return text;
    }

    /**
     * @param dbdegreeValue 输入的角度值
     * @param iAngleUnit    小数点最大保留个数
     * @param bAlwaysSign   为 true 时度数补足三位
     * @return 按程序配置的当前角度单位生成的字符串
     */
    public static String getStrDegreeFromDecimalDegree(double dbdegreeValue, int iAngleUnit, boolean bAlwaysSign) {
        // The configured angle unit is passed as the format, and this method's iAngleUnit argument
        // goes into the scale position of the four-argument overload.
        ProgramConfigWrapper configc = ProgramConfigWrapper.GetInstance(null);
        int iAreaUnit = configc.getUnitAngle();
        return getStrDegreeFromDecimalDegree(dbdegreeValue, iAreaUnit, iAngleUnit, bAlwaysSign);
    }

    /**
     * Plain concatenation in argument order; a null argument appears as "null".
     */
    public static String GetValueString(String szNumberString, String szPrev, String szNext) {
        String text = String.format("%s%s%s", szNumberString, szPrev, szNext);
        return text;
    }

    /**
     * Same concatenation with four parts.
     */
    public static String GetValueString(String szFirst, String szSecond, String szThird, String szFourth) {
        String text = String.format("%s%s%s%s", szFirst, szSecond, szThird, szFourth);
        return text;
    }

    /**
     * @param szdegreeValue 角度字符串
     * @param iAngleUnit    字符串的角度单位
     * @return 以度为单位的角度值, 解析失败时返回 0
     */
    public static double getDecimalDegreeFromStrDegree(String szdegreeValue, int iAngleUnit) {
        double dbReturn = 0;
        double dbValue = 0;
        boolean bSymbol = false;

        // Any exception falls through to the catch below and the method returns 0. This covers
        // null input, a non-numeric part, and a format-3 string without '.' or with fewer than two
        // minute digits.
        try {
            if (szdegreeValue.length() <= 0) {
                return 0;
            }

            // A leading sign is stripped and applied to the total, so "-30:30" gives -30.5 rather
            // than -29.5.
            if (szdegreeValue.charAt(0) == '-') {
                bSymbol = true;
                szdegreeValue = szdegreeValue.substring(1);
            } else {
                bSymbol = false;
                if (szdegreeValue.charAt(0) == '+') {
                    szdegreeValue = szdegreeValue.substring(1);
                }
            }

            if (iAngleUnit == 0) {
                dbValue = Double.valueOf(szdegreeValue);
            } else {
                if (iAngleUnit == 1) {
                    // Format 1 text is converted to the colon form: the degree and minute marks
                    // become ':' and the seconds mark is removed.
                    szdegreeValue = szdegreeValue.replace("°", ":");
                    szdegreeValue = szdegreeValue.replace("′", ":");
                    szdegreeValue = szdegreeValue.replace("″", "");
                } else if (iAngleUnit == 2) {
                    // 已是 度:分:秒 格式
                } else if (3 == iAngleUnit) {
                    // Format 3 text "d.mmss…" is rebuilt as d:mm:ss.ss…, with minutes taken as
                    // exactly two digits after the dot. For example, "30.304500" becomes
                    // "30:30:45.00", which evaluates to 30.5125.
                    String szT = szdegreeValue.substring(0, szdegreeValue.indexOf('.'));
                    szdegreeValue = szdegreeValue.substring(szdegreeValue.indexOf('.') + 1);
                    String szMin = szdegreeValue.substring(0, 2);
                    szdegreeValue = szdegreeValue.substring(2);
                    if (szdegreeValue.length() > 2) {
                        szdegreeValue = szdegreeValue.substring(0, 2) + "." + szdegreeValue.substring(2);
                    }
                    szdegreeValue = szT + ":" + szMin + ":" + szdegreeValue;
                } else {
                    // Any other unit is read as a plain number.
                    dbValue = Double.valueOf(szdegreeValue);
                }

                if (1 == iAngleUnit || 2 == iAngleUnit || 3 == iAngleUnit) {
                    // Missing parts count as zero. For "30" or "30:", a ':' is appended whenever
                    // it is absent so the substring calls succeed, and the result is 0 minutes and
                    // 0.0 seconds.
                    if (szdegreeValue.indexOf(':') < 0) {
                        szdegreeValue += ":";
                    }

                    String szDegree = szdegreeValue.substring(0, szdegreeValue.indexOf(':'));
                    szdegreeValue = szdegreeValue.substring(szdegreeValue.indexOf(':') + 1);

                    if (szdegreeValue.indexOf(':') < 0) {
                        szdegreeValue += ":";
                    }

                    String szMin = szdegreeValue.substring(0, szdegreeValue.indexOf(':'));
                    szdegreeValue = szdegreeValue.substring(szdegreeValue.indexOf(':') + 1);

                    String szSec = szdegreeValue;
                    if (szMin.length() <= 0) {
                        szMin = "0";
                    }
                    if (szSec.length() <= 0) {
                        szSec = "0.0";
                    }

                    int iDegree, iMin;
                    double dbSec;
                    // Degrees and minutes must be integers; "30.5:0:0" throws, so the method
                    // returns 0.
                    iDegree = Integer.valueOf(szDegree);
                    iMin = Integer.valueOf(szMin);
                    dbSec = Double.valueOf(szSec);

                    // Minutes and seconds are brought into [0, 60). Overflow carries into the next
                    // larger part, while negative values are raised by 60 with no borrow. Example:
                    // "10:75:0" gives 11 degrees 15 minutes, which is 11.25.
                    while (iMin < 0) {
                        iMin += 60;
                    }
                    while (iMin >= 60) {
                        iMin -= 60;
                        iDegree += 1;
                    }

                    while (dbSec < 0) {
                        dbSec += 60;
                    }
                    while (dbSec >= 60) {
                        dbSec -= 60;
                        iMin += 1;
                    }

                    // Whole degrees plus minutes/60 plus seconds/3600.
                    dbValue = iDegree + iMin * 1.0 / 60.00 + dbSec * 1.0 / 3600.00;
                }
            }
            dbReturn = dbValue;
            if (bSymbol) {
                dbReturn = 0.0 - dbValue;
            }
        } catch (Exception e) {
        }
        return dbReturn;
    }

    public static String GetValueString(String szNumberString, String szNext) {
        String text = String.format("%s%s", szNumberString, szNext);
        return text;
    }

    /**
     * @param dbdegreeValue 输入的角度值
     * @param iFormat       字符串的单位
     * @param iScale        字符串小数点要保留的位数
     * @param bAlwaysSign   为 true 时度数补足三位
     * @return 返回 String 字符串
     */
    public static String getStrDegreeFromDecimalDegree(double dbdegreeValue, int iFormat, int iScale,
                                                       boolean bAlwaysSign) {
        // Same layout as degreeShow, except that bAlwaysSign only pads degrees to three digits and
        // never adds '+'.
        boolean bSymbol = false;
        double dbdegree = 0;
        if (dbdegreeValue < 0.0) {
            bSymbol = true;
            dbdegree = 0.0 - dbdegreeValue;
        } else {
            bSymbol = false;
            dbdegree = dbdegreeValue;
        }

        // Scales below 4 become 8; seconds get iScale - 4 decimals and minutes none.
        if (iScale < 4) {
            iScale = 8;
        }

        String szDisplay = "";
        if (iFormat == 0) {
            String szfomat = "%." + iScale + "f";
            szDisplay = String.format(Locale.ENGLISH, szfomat, dbdegree);
        } else if (iFormat == 1 || iFormat == 2 || iFormat == 3) {
            int iDegree = (int) dbdegree;

            double t = (dbdegree - iDegree) * 60;
            int iMin = (int) t;
            double dbMin = (t - iMin) * 60;

            // Carries as in degreeShow: seconds within 1E-5 of 60 become a minute, and 60 minutes
            // become a degree.
            if (Math.abs(dbMin - 60.00) < (1E-5)) {
                iMin += 1;
                dbMin = 0;
            }
            if (Math.abs(iMin - 60) < (1E-5)) {
                iDegree += 1;
                iMin = 0;
            }

            String szfomat = "%." + (iScale - 4) + "f";

            String szDegree = "";

            szDegree = String.format(Locale.ENGLISH, szfomat, dbMin);

            if (szDegree.indexOf('.') == 1) {
                szDegree = "0" + szDegree;
            }

            // For 30.5125 at scale 6, format 3 gives "30.304500", and formats 1 and 2 give
            // "30°30′45.00″" and "30:30:45.00".
            if (3 == iFormat) {
                String szSec = szDegree.replace(".", "");
                szDegree = String.format(Locale.ENGLISH, "%d.%02d%s", iDegree,
                        iMin, szSec);
            } else {
                String szDegreeSymb = "°";
                String szMinSymb = "′";
                String szSecSymb = "″";

                if (2 == iFormat) {
                    szDegreeSymb = ":";
                    szSecSymb = "";
                    szMinSymb = ":";
                }

                if (bAlwaysSign) {
                    szDegree = String.format(Locale.ENGLISH, "%03d%s%02d%s%s%s",
                            iDegree, szDegreeSymb, iMin, szMinSymb, szDegree,
                            szSecSymb);
                } else {
                    szDegree = String.format(Locale.ENGLISH, "%d%s%02d%s%s%s",
                            iDegree, szDegreeSymb, iMin, szMinSymb, szDegree,
                            szSecSymb);
                }

            }

            szDisplay = szDegree;

        } else {
            // Unknown format codes print degrees with eight decimals.
            szDisplay = String.format(Locale.ENGLISH, "%.8f", dbdegree);

        }

        // Negative inputs get '-' in front, and non-negative inputs get no sign.
        if (bSymbol) {
            szDisplay = "-" + szDisplay;
        }
        return szDisplay;
    }

    /**
     * @param p 三维坐标
     * @param q 三维坐标
     * @return 两个三维坐标点的距离
     */
    public static double getDistance3D(double[] p, double[] q) {
        // The arrays must hold at least three elements, read as x, y, z.
        double x = p[0] - q[0];
        double y = p[1] - q[1];
        double z = p[2] - q[2];
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * 求两直线延长线交点函数
     *
     * @param start1 直线1端点
     * @param end1   直线1端点
     * @param origin 直线2端点
     * @param angle2 直线2方位角
     * @return 交点, 两直线平行时返回 null
     */
    public static SurveyPoint get2LinesIntersection(SurveyData.SurveyPoint start1, SurveyData.SurveyPoint end1, SurveyFrontPoint origin,
                                                    double angle2) {
        // The second line starts at origin and runs 100 units along angle2, using the same
        // sine-to-N, cosine-to-E convention as the angle overload above. origin is copied into a
        // SurveyPoint because the four-point overload takes that type.
        double x1 = origin.N;
        double y1 = origin.E;
        double endx1 = x1 + 100 * Math.sin(angle2 * Math.PI / 180);
        double endy1 = y1 + 100 * Math.cos(angle2 * Math.PI / 180);

        SurveyPoint start2 = new SurveyData.SurveyPoint();
        start2.N = origin.N;
        start2.E = origin.E;
        start2.Z = origin.Z;

        SurveyPoint end2 = new SurveyData.SurveyPoint();
        end2.N = endx1;
        end2.E = endy1;

        return get2LinesIntersection(start1, end1, start2, end2);
    }

    /**
     * 求两直线交点函数
     *
     * @param start1 直线1端点
     * @param end1   直线1端点
     * @param start2 直线2端点
     * @param end2   直线2端点
     * @return 交点, 两直线平行时返回 null
     */
    public static SurveyPoint get2LinesIntersection(SurveyData.SurveyPoint start1, SurveyData.SurveyPoint end1,
                                                    SurveyData.SurveyPoint start2, SurveyData.SurveyPoint end2) {
        double dbTest = (start1.E - end1.E) * (start2.N - end2.N) - (start2.E - end2.E) * (start1.N - end1.N);

        if (Math.abs(dbTest) < 1E-7) {
            return null;
        }

        double x = 0, y = 0;
        x = ((start1.E - end1.E) * (start2.N - end2.N) * start1.N - (start1.N - end1.N) * (start2.N - end2.N)
                * start1.E - (start2.E - end2.E) * (start1.N - end1.N) * start2.N + (start1.N - end1.N)
                * (start2.N - end2.N) * start2.E)
                / ((start1.E - end1.E) * (start2.N - end2.N) - (start2.E - end2.E) * (start1.N - end1.N));

        // 由 x 求 y, 直线1的 N 不变时改用直线2
        if (Math.abs(start1.N - end1.N) < 1E-7) {
            y = start2.E + (x - start2.N) * (start2.E - end2.E) / (start2.N - end2.N);
        } else {
            y = start1.E + (x - start1.N) * (start1.E - end1.E) / (start1.N - end1.N);
        }

        SurveyPoint retPoint = new SurveyPoint();
        retPoint.N = x;
        retPoint.E = y;
        double dist1 = GetDistance(x, y, start1.N, start1.E);
        double dist2 = GetDistance(start1.N, start1.E, end1.N, end1.E);
        retPoint.Z = (end1.Z - start1.Z) * (dist1 / dist2) + start1.Z;
        return retPoint;
    }

    /**
     * @param dbSquareMeter 单位平米
     * @param iAreaUnit     输出单位
     * @return 换算后的面积
     */
    public static double getAreaFromSqMeter(double dbSquareMeter, int iAreaUnit) {
        // Unknown codes return the square metres unchanged. For 25000 m², code 0 gives 0.025, code
        // 1 gives 2.5, and code 10 gives about 269098 (25000 / 0.3048²).
        double dbAreaValue = dbSquareMeter;
        if (iAreaUnit == 0) {
            dbAreaValue = dbSquareMeter / 1000000.00;
        } else if (iAreaUnit == 1) {
            dbAreaValue = dbSquareMeter / 10000.00;
        } else if (iAreaUnit == 2) {
            dbAreaValue = dbSquareMeter;
        } else if (iAreaUnit == 10) {
            dbAreaValue = dbSquareMeter / 0.3048 / 0.3048;
        } else if (iAreaUnit == 11) {
            dbAreaValue = dbSquareMeter * 247.10538 / 1000000.00;
        } else if (iAreaUnit == 12) {
            dbAreaValue = dbSquareMeter * 0.3861 / 1000000.00;
        } else if (iAreaUnit == 13) {
            dbAreaValue = dbSquareMeter / 1854.55 / 1854.55;
        } else if (iAreaUnit == 20) {
            dbAreaValue = dbSquareMeter * 0.0015;
        }
        return dbAreaValue;
    }

    /**
     * @param dbMeterValue 单位米
     * @param iLengthUnit  输出单位
     * @return 返回换算之后的长度
     */
    public static double getLengthFromMeter(double dbMeterValue, int iLengthUnit) {
        // Code 1 and unknown codes return metres unchanged, and the other codes divide or multiply
        // by the factor in their branch. Example: 1500 m gives 1.5 with code 0 and 1500000 with
        // code 4. Code 13 divides by 0.9144 and then by 1760.
        double dblengthValue = dbMeterValue;
        if (iLengthUnit == 0) {
            dblengthValue = dblengthValue / 1000.00;
        } else if (iLengthUnit == 2) {
            dblengthValue = dblengthValue * 10;
        } else if (iLengthUnit == 3) {
            dblengthValue = dblengthValue * 100;
        } else if (iLengthUnit == 4) {
            dblengthValue = dblengthValue * 1000;
        } else if (iLengthUnit == 10) {
            dblengthValue = dblengthValue / 0.0254;
        } else if (iLengthUnit == 11) {
            dblengthValue = dblengthValue / 0.3048;
        } else if (iLengthUnit == 12) {
            dblengthValue = dblengthValue / 0.9144;
        } else if (iLengthUnit == 13) {
            dblengthValue = dblengthValue / 0.9144;
            dblengthValue = dblengthValue / 1760;

        } else if (iLengthUnit == 14) {
            dblengthValue = dblengthValue / 1854.55;
        } else if (iLengthUnit == 20) {
            dblengthValue = dblengthValue / 500.00;
        } else if (iLengthUnit == 21) {
            dblengthValue = dblengthValue * 0.3;
        } else if (iLengthUnit == 22) {
            dblengthValue = dblengthValue * 3.00;
        } else if (iLengthUnit == 23) {
            dblengthValue = dblengthValue * 30.00;
        }

        return dblengthValue;
    }

    /**
     * Cross product of (P1 - P) and (P2 - P), which is twice the signed area of triangle P1 P2 P.
     * It is zero when the three points are collinear, and its sign tells which side of line P1–P2
     * the point P lies on.
     */
    private static double xmult(double x1, double y1, double x2, double y2, double x, double y) {
        return (x1 - x) * (y2 - y) - (x2 - x) * (y1 - y);
    }

    /**
     * Converts both latitude/longitude/height triples to Earth-centred coordinates with BLHtoXYZ
     * and returns the straight chord between them, not a distance along the surface. The argument
     * count selects this overload over the plane GetDistance.
     */
    public static double GetDistance(double startlat, double startlon, double startheight, double endlat,
                                     double endlon, double endheight) {
        double[] x1 = new double[1];
        double[] y1 = new double[1];
        double[] z1 = new double[1];

        double[] x2 = new double[1];
        double[] y2 = new double[1];
        double[] z2 = new double[1];

        BLHtoXYZ(startlat, startlon, startheight, x1, y1, z1);
        BLHtoXYZ(endlat, endlon, endheight, x2, y2, z2);

        return Math.sqrt(Math.pow((x1[0] - x2[0]), 2) + Math.pow((y1[0] - y2[0]), 2) + Math.pow((z1[0] - z2[0]), 2));
    }

    /**
     * Passes x, y and h to the project's coordinate transform via xyhtoBLH_2 and returns
     * {latitude, longitude, height} read from its single-element output arrays.
     */
    public static double[] getxyhtoBLH_2(double x, double y, double h) {

        double[] Lat = new double[1];
        double[] Lon = new double[1];
        double[] height = new double[1];

        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(x, y, h, Lat, Lon, height);

        return new double[]{Lat[0], Lon[0], height[0]};
    }

}

/*
 * Converts between the text the instrument returns and numeric angle, distance and coordinate
 * values, mostly by delegating to one BaseCalculateManager held per instance. transAngle and
 * transDistances first pick one line out of a CRLF-separated reply, hand it to DataAnalysisManager
 * to extract the value text, then split that text on "/" into fields; angleTransDouble turns such
 * fields into a double array. The two transCommandBuildStation overloads instead read current
 * angle values from the SurveyDataRefreshManager singleton and pass scaled integers to a fresh
 * BaseCalculateManager.
 */
package com.peldeno.boardaidl;

import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.caculate.BaseCalculateManager;

public class CalculateTransformManager {

    /**
     * Shared by most conversion methods here; transCommandBuildStation creates its own instance
     * instead.
     */
    BaseCalculateManager angleCom = new BaseCalculateManager();

    /**
     * Extracts the angle or distance text from a single reply line in transAngle and
     * transDistances.
     */
    DataAnalysisManager ctrlcomm = new DataAnalysisManager();

    /**
     * 角度用逗号分隔转为double[]
     * 将字符串数组转为double数组
     */
    public double[] angleTransDouble(String[] strResult) {
        // Chooses between two layouts depending on whether fields 2 and 3 parse as integers; both
        // layouts put field 1 before field 0.
        double [] doubleArray = null;
        try {
            // Short layout of five values, e.g. {"A","B","3","4"} gives {deg(B), deg(A), 3, 4,
            // 1.0}.
            doubleArray = new double[] { transAngleToDouble(strResult[1]),
                    transAngleToDouble(strResult[0]), Integer.parseInt(strResult[2]), Integer.parseInt(strResult[3]), 1.0f };
        }catch (Exception e){
            // Reached when parseInt rejects field 2 or 3 (e.g. "1.5") or the array has fewer than
            // four fields; builds 13 values: two angles, two constants 1.0, fields 2 to 8, then
            // field 10 before field 9. It needs at least 11 fields, otherwise the exception
            // escapes from here.
            doubleArray = new double[] {transAngleToDouble(strResult[1]),
                    transAngleToDouble(strResult[0]), 1.0f, 1.0f, Double.valueOf(strResult[2]), Double.valueOf(strResult[3]), Double.valueOf(strResult[4])
                    , Double.valueOf(strResult[5]), Double.valueOf(strResult[6]), Double.valueOf(strResult[7]), Double.valueOf(strResult[8]), Double.valueOf(strResult[10]),
            Double.valueOf(strResult[9])};
        }
        return doubleArray;
    }

    /**
     * 按分隔符拆分
     * 将字符串转为字符串数组
     */
    public String[] splitString(String string, String split) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings.
        String[] res = string.split(split);
        return res;
    }

    /**
     * 将命令中的角度转为字符串数组
     */
    public String[] transAngle(String cmd) {
        String[] angle_str = cmd.split("\r\n");
        String angle = "";
        // Scans from the last line backwards, so only the latest line longer than 20 characters is
        // parsed.
        for (int i = angle_str.length - 1; i >= 0; i--) {
            if( angle_str[i].length() > 20){
                angle = ctrlcomm.getAngle(angle_str[i]);
                break;
            }
        }
        // If no line is long enough, angle is still "" and the result is a one-element array
        // holding ""; null comes back only when getAngle returns null.
        if ( angle != null){
            String[] ss = splitString(angle,"/");
            return ss;
        }else {
            return null;
        }
    }

    /**
     * 垂直角角度转为弧度
     */
    public double transAngleFromIntToDouble(int angle) {
        return angleCom.verticalAngleDegreeToRadian(angle);
    }

    /**
     * 角度从字符串转为角度数值
     */
    public double transAngleToDouble(String angle) {
        return angleCom.getDecimalDegreeFromStrDegree(angle, 3);
    }

    /**
     * 根据两个点的x,y坐标，计算方位角
     */
    public double transCalAzimuth(double FromPosX, double FromPosY,
                                  double ToPosX, double ToPosY) {
        return angleCom.azimuthCalculate(FromPosX, FromPosY, ToPosX, ToPosY);
    }

    /**
     * 根据字符串角度设置测站方位角
     */
    public String transCommandBuildStation(String VA, int HA) {
        BaseCalculateManager baseCalculateManager = new BaseCalculateManager();
       double vaDegree = baseCalculateManager.getDecimalDegreeFromStrDegree(VA, 3);
        // Reads elements 0 and 4 of the current angle data; element 0 and the parsed VA are
        // multiplied by 36000 and truncated to int, e.g. 90.5 becomes 3258000.
        baseCalculateManager.setAzimuth((int)(SurveyDataRefreshManager.getInstance(null).angleData.getValue()[0] * 36000),(int)(vaDegree * 36000), SurveyDataRefreshManager.getInstance(null).angleData.getValue()[4]);
        // Always returns an empty string; the effect of this method is the setAzimuth call.
        return "";
    }

    /**
     * 根据角度设置测站方位角
     */
    public String transCommandBuildStation(double VA) {
        BaseCalculateManager baseCalculateManager = new BaseCalculateManager();

        baseCalculateManager.setAzimuth((int)(SurveyDataRefreshManager.getInstance(null).angleData.getValue()[0] * 36000),(int)(VA * 36000), SurveyDataRefreshManager.getInstance(null).angleData.getValue()[4]);
        return "";
    }

    /**
     * 根据现在角度计算坐标，得到一组double数组
     * @param VA_2_0  垂直角
     * @param VA_2_1  距离
     * @param HA_2_0  方位角
     * @param HA_2_1  高差
     * @param VA_1_0  仪器站高
     * @param VA_1_1  目标高
     * @param VA_10_0 测站点的横坐标
     * @param VA_10_1 测站点的纵坐标
     * @param VA_10_2 测站点的高程
     */
    public double[] transCoordinate(double VA_2_0, double VA_2_1,
                                    double HA_2_0, double HA_2_1, int VA_1_0, double VA_1_1, double VA_10_0,
                                    double VA_10_1, double VA_10_2, double HA_1_0) {

        // Arguments are passed through unchanged and in the same order.
        return angleCom.coordinateCalculate(VA_2_0, VA_2_1, HA_2_0,
                HA_2_1, VA_1_0, VA_1_1, VA_10_0, VA_10_1, VA_10_2,
                HA_1_0);
    }

    /**
     * 字符串类型垂直角转换
     */
    public double transCurrentVaMode(String VA) {
        // The parsed degrees go through otherToDegree with mode 1 and are truncated to an int
        // before the mode change, so 89.99 becomes 89.
        double doubleVa = transAngleToDouble(VA);
        return angleCom.verticalAngleModeChange(
                (int) angleCom.otherToDegree(doubleVa, 1), 0);
    }

    /**
     * 将距离字符串转为字符串数组
     */
    public String[] transDistances(String cmSrt) {
        String[] temp = splitString(cmSrt, "\r\n");
        String distanceStr = null;
        // Scans forward without stopping, so the last line longer than 30 characters decides the
        // result.
        for (int i = 0; i < temp.length; i++) {
            if ( temp[i].length() > 30){
                distanceStr = ctrlcomm.getDistance(temp[i]);
            }
        }
        // Null when no line qualified or the extraction gave nothing.
        if ( distanceStr == null || distanceStr.isEmpty()){
            return null;
        }
        String[] distances =splitString(distanceStr, "/");
        return distances;
    }

    /**
     * 转为度数
     */
    public double transToDegreed(double dms, int mode) {
        return angleCom.otherToDegree(dms, mode);
    }

    /**
     * 计算平距高差
     */
    public double[] transVD(double AgoDistance, double VA, float InstrumentHeight) {
        return angleCom.distanceCalculate(AgoDistance, VA,
                InstrumentHeight);
    }

    /**
     * 垂直角转换
     */
    public double transCurrentVaMode(double VA) {
        // Same steps as the String overload, but the angle is already numeric and otherToDegree
        // uses mode 0.
        return angleCom.verticalAngleModeChange((int) angleCom.otherToDegree(VA, 0), 0);
    }

    /**
     * 将坐标和距离数据组成数组
     */
    public double[] transCoorAndDis(double VA_8_1, double HA_8_1, double longt,
                                    double radius, double VA_1_0, double VA_1_1, double VA_10_0,
                                    double VA_10_1, double VA_10_2, double HA_1_1, double HA_2_2, double btAngle) {
        // No computation: the twelve arguments are packed in parameter order, so callers index the
        // result by that order.
        double[] data = {VA_8_1, HA_8_1, longt,radius, VA_1_0, VA_1_1, VA_10_0,VA_10_1, VA_10_2, HA_1_1, HA_2_2,btAngle};
        return data;
    }
}

/*
 * Static helpers for a surveying-style app. They convert between WGS84 latitude/longitude/height
 * and Cartesian XYZ, measure distances and azimuths, and step point names forward. They also
 * format and parse numbers and degree strings, convert length and area units and Android dp/sp/px
 * sizes, and guess a text file's charset. Most methods are independent. The 6-argument getDistance
 * goes through BLHtoXYZ, getDegreeString builds on getStrDegreeFromDecimalDegree, and
 * getLengthFromMeterWithUnit chains the length converter with two formatters. The three
 * zero-trimming formatters share static DecimalFormat fields.
 */
package com.garnovex.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnitConversion {

    //通过传入纬度、经度、大地高得到WGS84坐标系空间笛卡尔的XYZ坐标
    public static void BLHtoXYZ(double Latitude , double Longitude ,double Altitude , double[] X , double[] Y ,double[] Z ) {

        // Latitude and Longitude are in degrees and Altitude in metres; results are written to
        // element 0 of X, Y and Z, so each array needs length at least 1.
        double PI=3.141592653589793 ;                    //定义圆周率值
        double A=6378137.0 ;                       //定义WGS84椭球长半径
        double EE=0.0066943799901413165 ;          //定义第一偏心率的平方
        double N=0.0;                         //卯酉圈曲率半径
        double LatRad=Latitude*PI/180.0 ;          //纬度弧度
        double LonRad=Longitude*PI/180.0 ;         //经度弧度

        // N = A / sqrt(1 - EE·sin²φ); at the equator sin φ = 0, so N = A, and Latitude 0,
        // Longitude 0, Altitude 0 gives X = 6378137, Y = 0, Z = 0.
        N=A/ Math.sqrt(1-EE*Math.sin(LatRad)*Math.sin(LatRad)); //卯酉圈曲率半径N

        X[0]=(N+Altitude)*Math.cos(LatRad)*Math.cos(LonRad);//XYZ为经纬度和大地高得到的WGS84坐标系空间笛卡尔的XYZ坐标


        Y[0]=(N+Altitude)*Math.cos(LatRad)*Math.sin(LonRad);


        // Z scales N by (1 - EE) because the polar axis is shorter; at latitude 90 the cosines are
        // 0, so X = Y = 0 and Z = N·(1 - EE) + Altitude.
        Z[0]=(N*(1-EE)+Altitude)*Math.sin(LatRad);
    }

    /**
     * Rounds half-up to four decimals, e.g. 2.71828 gives 2.7183; the BigDecimal holds the
     * double's exact binary value, so rounding acts on that expansion.
     */
    public static double GetDouble(double value)
    {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Shifts only a lowercase last letter by index, kept within 'z' (e.g. "p1a" with 2 gives
     * "p1c"); any other ending comes back unchanged, and next must be non-empty or charAt throws.
     */
    public static String GetLetterNextName(String next,int index)
    {
        StringBuffer sb = new StringBuffer(next);
        char endCh = next.charAt(next.length()-1);
        if (endCh >= 97 && endCh <= 122-index)
        {
            sb.setCharAt(next.length()-1, (char)(endCh+index));
        }
        return sb.toString();
    }

    /**
     * Delegates with isIncludeZero false, so a '-' before trailing digits is not treated as a
     * sign.
     */
    public static String GetNextName(String name,int index)
    {
        return GetNextName(name,index,false);
    }

    /**
     * Builds the next point name from the last character. A lowercase or uppercase letter moves
     * forward by |index|, whatever the sign of index, for a step of up to 26. Trailing digits are
     * added to as a number. Any other ending, or a letter with a larger step, gets a "0" appended.
     * An empty name comes back unchanged.
     */
    public static String GetNextName(String next,int index,boolean isIncludeZero)
    {
        // Letter branches step by this magnitude, so a negative index still moves letters forward;
        // the digit branch adds the signed index except when the digits are all zero and
        // isIncludeZero is false.
        int absIndex = Math.abs(index);
        if (absIndex > -99)//内部设置最大差值
        {
            if (next.length() == 0)
            {
                //不处理
            }
            else
            {
                StringBuffer sb;
                //判断最后一位是否全是字母，或者数字
                char endCh = next.charAt(next.length()-1);
                // The upper bound 122-absIndex keeps the shifted letter at or below 'z', e.g.
                // "abc" with 2 gives "abe"; letters closer to the end fall to the wrap branch
                // below.
                if (endCh >= 97 && endCh <= 122-absIndex)
                {
                    sb = new StringBuffer(next);
                    sb.setCharAt(next.length()-1, (char)(endCh+absIndex));
                    next = sb.toString();
                }
                else if (endCh >= 65 && endCh <= 90-absIndex)
                {
                    sb = new StringBuffer(next);
                    sb.setCharAt(next.length()-1, (char)(endCh+absIndex));
                    next = sb.toString();
                }
                else if (endCh >= '0' && endCh <= '9')
                {
                    //合并多个数字
                    StringBuilder sbNumber = new StringBuilder();

                    // Collects at most six trailing characters (next.length()-i runs 1..6) and
                    // stops at the first non-digit; "1234567" plus 1 reads only "234567" and
                    // yields "1234568".
                    for (int i = next.length() - 1; i >= 0; i--)
                    {
                        if (next.length() - i < 7)
                        {
                            if (next.charAt(i) >= '0' && next.charAt(i) <= '9')
                            {
                                sbNumber.insert(0,next.charAt(i));
                            }
                            else
                            {
                                if (isIncludeZero)
                                {
                                    // With isIncludeZero a '-' directly before the digits is kept
                                    // as a sign, so "A-5" with index 3 reads -5, gives -2 and
                                    // returns "A-2".
                                    if (next.charAt(i) == '-')
                                    {
                                        if (sbNumber.length() == 0 || sbNumber.charAt(0) != '-')
                                        {
                                            sbNumber.insert(0,next.charAt(i));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }

                    // Trace: "P009" with index 1 reads 9, which is above 0, so the result is 10;
                    // "P000" with index -1 reads 0 and adds the magnitude, giving 1.
                    String result = "0";
                    if (isIncludeZero)
                    {
                        result = String.valueOf(index + Integer.valueOf(sbNumber.toString()));
                    }
                    else
                    {
                        if(Integer.valueOf(sbNumber.toString()) > 0)
                        {
                            result = String.valueOf(index + Integer.valueOf(sbNumber.toString()));
                        }
                        else
                        {
                            result = String.valueOf(Integer.valueOf(sbNumber.toString()) + absIndex);
                        }
                    }

                    //补齐前面的零
                    StringBuffer sbResult = new StringBuffer(result);
                    // Left-pads with zeros to the original digit-run width, so "P009" becomes
                    // "P010"; a longer result is kept whole, so "P999" plus 1 becomes "P1000".
                    for (int i = result.length(); i < sbNumber.length(); i++)
                    {
                        sbResult.insert(0, "0");
                    }
                    // Drops every character the scan consumed, including a sign, before appending
                    // the new number.
                    String orgNumber = next.substring(0, next.length() - sbNumber.length());
                    sb = new StringBuffer(orgNumber);
                    sb.append(sbResult);
                    next = sb.toString();
                }
                else if (absIndex <= 26 && ((endCh > 122-absIndex && endCh <= 'z') || (endCh > 90-absIndex && endCh <= 'Z')))
                {
                    // Carry pass for a last letter whose step passes 'z' or 'Z': it walks left
                    // from the second-to-last character like an odometer over letters.
                    sb = new StringBuffer(next);
                    int i = next.length()-2;
                    for (; i >= 0; i--)
                    {
                        char ch = next.charAt(i);
                        if ((ch >= 97 && ch <= 121)
                                || (ch >= 65 && ch <= 89))
                        {
                            sb.setCharAt(i,(char)(ch+1));
                            break;
                        }
                        else if ( (ch == 122)
                                || (ch == 90))
                        {
                            // A 'z' or 'Z' wraps to 'a' or 'A' and the carry moves on left; a
                            // letter below 'z'/'Z' is incremented and stops it.
                            sb.setCharAt(i, (char)(ch-25));
                        }
                        else
                        {
                            // A non-letter blocks the carry, so a fresh 'a' or 'A' (matching the
                            // last letter's case) is inserted after it, e.g. "P9z" with 2 gives
                            // "P9ab".
                            sb.insert(i + 1, (endCh > 122 - absIndex && endCh <= 'z') ? 'a' : 'A');
                            break;
                        }
                    }

                    // Every earlier character was a carried 'z'/'Z', so a new leading letter is
                    // added, e.g. "zz" plus 1 gives "aaa".
                    if (i < 0)
                    {
                        sb.insert(0, (endCh > 122 - absIndex && endCh <= 'z') ? 'a' : 'A');
                    }

                    // The expression reduces to endCh + absIndex - 26 for either case, e.g. 'z'
                    // plus 1 gives 'a' and 'Z' plus 1 gives 'A'; so "az" plus 1 gives "ba".
                    sb.setCharAt(sb.length()-1, (char)(endCh + absIndex - 122 + 'a' - 1));
                    next = sb.toString();
                }
                else
                {
                    //其他字符结尾，末尾补0
                    int i = next.length()-1;
                    for (; i >= 0; i--){
                        endCh = next.charAt(i);
                        if ((endCh >= '0' && endCh <= '9') || (endCh >= 'a' && endCh <= 'z') || (endCh >= 'A' && endCh <= 'Z'))
                        {
                            break;
                        }
                    }

                    if (0 > i)
                    {
                        sb = new StringBuffer(next);
                        // A trailing symbol gets "0", e.g. "P-" becomes "P-0"; a letter with a
                        // step above 26 also lands here, so "ab" with 30 gives "ab0".
                        sb.append("0");//默认最后为0
                        next = sb.toString();
                    }
                    else
                    {

                        sb = new StringBuffer(next);
                        sb.append("0");//默认最后为0
                        next = sb.toString();
                    }
                }
            }
        }
        // An empty name skips every branch and is returned as passed.
        return next;
    }



    public static String GetValueString(double value)
    {
        // Locale.ENGLISH forces a '.' decimal point whatever the device locale; 1.23456 gives
        // "1.235".
        return String.format(Locale.ENGLISH, "%.3f", value);
    }

    public static String GetValueString(double value,int decimalPlaces)
    {
        String strValued = "";
        try
        {
            // Zero or negative places return "" rather than an integer string; (2.5, 2) gives
            // "2.50", and any formatting exception also yields "".
            if (decimalPlaces <= 0)
                return "";

            String criterion ="%." + decimalPlaces + "f" ;

            strValued =String. format(Locale.ENGLISH, criterion, value);
        }
        catch (Exception e)
        {

        }
        return strValued;
    }

    //去掉末尾无用零的小数字符串
    public static String  GetsubZeroValue(double dValue)
    {
        // The '#' pattern drops trailing fraction zeros (2.50 gives "2.5", 2.0 gives "2"); the
        // patterns have no grouping, so a comma can only be the locale's decimal separator and is
        // turned into '.'.
        String strTemp= mFormat.format(dValue);

        if (strTemp.contains(",")) {
            strTemp = strTemp.replace(",", ".");
        }

        return strTemp;
    }

    public static String  getSubZeroValue2(double dValue)
    {
        String strTemp = mFormat2.format(dValue);

        if (strTemp.contains(",")){
            strTemp =  strTemp.replace(",", ".");
        }

        return strTemp;
    }

    public static String  getSubZeroValue3(double dValue)
    {
        String strTemp = mFormat3.format(dValue);

        if (strTemp.contains(",")){
            strTemp =  strTemp.replace(",", ".");
        }

        return strTemp;
    }

    /**
     * Shared by the three zero-trimming formatters; they allow up to 2, 3 and 17 fraction digits
     * and round half-even by default, so 2.125 gives "2.12" through mFormat2.
     */
    private static DecimalFormat  mFormat2 = new DecimalFormat("###############.##");
    private static DecimalFormat  mFormat3 = new DecimalFormat("###############.###");
    private static DecimalFormat mFormat = new DecimalFormat("###############.#################");

    // 三维空间的笛卡尔坐标转经纬度坐标
    public static double[] XYZtoBLH(double dX, double dY, double dZ) {
        // Returns {latitude, longitude, height}, with both angles in radians and height in metres,
        // while BLHtoXYZ takes degrees, so a round trip needs Math.toDegrees.
        double[] dBLH = new double[3];
        double dA = 6378137.0000;// a为椭球的长半轴
        double dB = 6356752.314245179;// 短半轴
        double dE2 = 1 - (Math.pow(dB, 2) / Math.pow(dA, 2));
        // atan alone covers only -π/2..π/2, and adding π for negative X puts the result in the
        // right half-plane; X = Y = -1 gives π/4 + π = 5π/4, so longitudes lie in -π/2..3π/2
        // rather than -π..π.
        double dAngLon = Math.atan((dY / dX));// 大地经度
        if (dX < 0)
            dAngLon += Math.PI;

        double dP = Math.sqrt(dX * dX + dY * dY);
        double dAngLatTemp = Math.atan((dZ / dP));
        double dAngLat = dAngLatTemp;
        double dVTemp;
        // Fixed-point iteration from the geocentric latitude atan(Z/p): each pass recomputes the
        // prime-vertical radius at the current latitude, then the latitude from it, until
        // successive values differ by at most 1e-10 rad.
        do {
            dAngLatTemp = dAngLat;
            dVTemp = dA / Math.sqrt(1 - Math.sin(dAngLatTemp)
                    * Math.sin(dAngLatTemp)
                    * dE2);
            dAngLat = Math.atan((dZ + dVTemp * dE2
                    * Math.sin(dAngLatTemp))
                    / dP);
        } while (Math.abs(dAngLat - dAngLatTemp) > 1e-10);

        dVTemp = (dA / Math.sqrt(1 - dE2 * (Math.sin(dAngLat) * Math.sin(dAngLat))));  // 基准椭球体卯酉面曲率半径
        // Height is the distance along the normal, p / cos φ, minus the prime-vertical radius at
        // the final latitude.
        double dH = dP / Math.cos(dAngLat) - dVTemp; // 大地高
        dBLH[0] = dAngLat;
        dBLH[1] = dAngLon;
        dBLH[2] = dH;
        return dBLH;
    }

    //根据DP的密度来适配
    public static int dip2px(Context mContext, float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to nearest, e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5 and gives 28 px.
        return (int) (dpValue * scale +0.5f);
    }

    public static int px2dip(Context mContext, float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale +0.5f);
    }

    //根据手机的分辨率从sp的单位转成为px
    public static int sp2px(Context mContext,float spValue){
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    //根据手机的分辨率讲px的单位转成为sp的
    public static int px2sp(Context mContext,float pxValue){
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static double getAzimuth(double dX, double dY, double dx, double dy){
        // Angle of the vector from (dX, dY) to (dx, dy), measured from the +X axis toward +Y, in
        // degrees 0..360; from (0,0) to (0,-1) atan2 gives -90, which becomes 270.
        double dAngle =  (Math.atan2((dy-dY),(dx-dX)))*180/Math.PI;
        if (dAngle<0)
        {
            dAngle = dAngle+360;
        }

        if (dAngle>360)
        {
            dAngle = dAngle-360;
        }
        return  dAngle;
    }

    // 获取对应单位的长度
    public static double getLengthFromMeter(double dValue, int nUnit){
        // 0: Meter, 1: Inch, 2:Foot, 3:Centimeter, 4:Millimeter
        switch (nUnit){
            // Unit code 0 and unknown codes fall through and return metres unchanged; 1 m with
            // code 2 gives 3.28084 ft.
            case 1:
                dValue /= 0.0254;
                break;
            case 2:
                dValue /= 0.3048;
                break;
            case 3:
                dValue *= 100;
                break;
            case 4:
                dValue *= 1000;
                break;
        }
        return dValue;
    }

    // 将对应单位的长度转换为米
    public static double getMeterFromOtherUnit(double dValue, int nUnit){
        // Inverse of getLengthFromMeter for the same codes, so converting out and back returns the
        // input up to floating-point error.
        switch (nUnit){
            case 1:
                dValue *= 0.0254;
                break;
            case 2:
                dValue *= 0.3048;
                break;
            case 3:
                dValue /= 100;
                break;
            case 4:
                dValue /= 1000;
                break;
        }
        return dValue;
    }

    /**
     * Unknown codes return "", so the formatted string then ends with a bare space.
     */
    public static String getUnitLengthString(int nUnit){
        String strUnit = "";
        switch (nUnit){
            case 0:
                strUnit =  "m";
                break;
            case 1:
                strUnit = "in";
                break;
            case 2:
                strUnit = "ft";
                break;
            case 3:
                strUnit = "cm";
                break;
            case 4:
                strUnit = "mm";
                break;
        }
        return strUnit;
    }

    public static String getLengthFromMeterWithUnit(double dValue, int nUnit){
        dValue = getLengthFromMeter(dValue, nUnit);
        // (1.0, 2) converts to 3.28084 and formats as "3.281 ft".
        return GetValueString(dValue) + " " + getUnitLengthString(nUnit);
    }

    public static double getAreaFromSqMeter(double dValue){
        // Code 0 divides by 1e6, so the single-argument form returns square kilometres.
        return getAreaFromSqMeter(dValue, 0);
    }

    // 往对应单位转换面积
    public static double getAreaFromSqMeter(double dValue, int nUnit){
        // 0: 平方公里, 1: 公顷, 10: 平方英尺, 11: 英亩, 12: 平方英里, 20: 亩
        switch (nUnit){
            // Codes without a case return the value unchanged; 10000 m² gives 1 with code 1 and 15
            // with code 20, and code 10 divides twice by 0.3048 to get square feet.
            case 0:
                dValue /= 1000000.0;
                break;
            case 1:
                dValue /= 10000.0;
                break;
            case 10:
                dValue /= 0.3048;
                dValue /= 0.3048;
                break;
            case 11:
                dValue *= 247.10538;
                dValue /= 1000000.0;
                break;
            case 12:
                dValue *= 0.3861;
                dValue /= 1000000.0;
                break;
            case 13:
                dValue /= 1854.55;
                dValue /= 1854.55;
                break;
            case 20:
                dValue *= 0.0015;
                break;
        }
        return dValue;
    }

    public static String getUnitAreaString(){
        String strUnit = "";
        return strUnit;
    }

    //距离计算
    public static double getDistance(double dX1, double dY1, double dX2, double dY2) {
        // Plain 2D Euclidean distance, so the coordinates must share one planar system and unit.
        return Math.sqrt(Math.pow((dX1 - dX2), 2) + Math.pow((dY1 - dY2), 2));
    }

    //经纬度、大地高两点间的空间距离
    public static double getDistance(double dLat1, double dLon1, double dH1, double dLat2, double dLon2, double dH2) {
        double[] dX1 = new double[1];
        double[] dY1 = new double[1];
        double[] dZ1 = new double[1];
        double[] dX2 = new double[1];
        double[] dY2 = new double[1];
        double[] dZ2 = new double[1];
        // Both points go through BLHtoXYZ, so inputs are degrees and metres and the result is the
        // straight-line chord in metres; two points differing only by 10 m of height return 10.
        BLHtoXYZ(dLat1, dLon1, dH1, dX1, dY1, dZ1);
        BLHtoXYZ(dLat2, dLon2, dH2, dX2, dY2, dZ2);
        return Math.sqrt(Math.pow((dX1[0] - dX2[0]), 2) + Math.pow((dY1[0] - dY2[0]), 2) + Math.pow((dZ1[0] - dZ2[0]), 2));
    }

    //距离计算
    public static double getDistanceHeight(double dX1, double dY1, double dZ1, double dX2, double dY2, double dZ2) {
        return Math.sqrt(Math.pow((dX1 - dX2), 2) + Math.pow((dY1 - dY2), 2)+ Math.pow((dZ1 - dZ2), 2));
    }


    public static String encoding(String path) {
        // Stays GBK unless a BOM or a valid three-byte UTF-8 sequence is found; an empty file
        // returns at once.
        String charset = "GBK";
        byte[] first3Bytes = new byte[3];
        try {
            boolean checked = false;
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            bis.mark(0);
            // Only the first bytes are read for a byte-order mark; with fewer than 3 bytes read,
            // the unread slots stay 0 and cannot match the UTF-8 mark.
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) {
                bis.close();
                return charset;
            }
            if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
                charset = "UTF-16LE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) {
                charset = "UTF-16BE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) {
                charset = "UTF-8";
                checked = true;
            }
            bis.close();

            // The file is reopened so the byte scan starts again from offset 0; this second pass
            // runs only when no BOM was found.
            bis = new BufferedInputStream(new FileInputStream(path));
            bis.mark(0);
            // Bytes below 0x80 pass through; a byte ≥ 0xF0, a lone 0x80–0xBF byte, or a lead byte
            // with a bad follower ends the scan with GBK, while a valid two-byte pair lets it
            // continue.
            while (!checked && (read = bis.read()) != -1) {
                if (read >= 0xF0)
                    break;
                if (0x80 <= read && read <= 0xBF) // 单独出现BF以下的，也算是GBK
                    break;
                if (0xC0 <= read && read <= 0xDF) {
                    read = bis.read();
                    if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)0x80 -
                        // 0xBF format
                        // 也可能是GBK，继续往下判断
                        continue;
                    else
                        break;
                } else if (0xE0 <= read && read <= 0xEF) { // 也有可能出错，但是几率较小
                    read = bis.read();
                    if (0x80 <= read && read <= 0xBF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            // The first well-formed three-byte sequence, e.g. bytes E4 B8 AD,
                            // decides UTF-8; a file with only ASCII bytes stays GBK.
                            charset = "UTF-8";
                            break;
                        } else
                            break;
                    } else
                        break;
                }
            }

            bis.close();
        } catch (Exception e){
            // Any I/O error, such as a missing file, is printed and the charset found so far is
            // returned.
            e.printStackTrace();
        }

        return charset;
    }

    public static String getStrDegreeFromDecimalDegree(double dDegree, int bFormat, int nType,boolean positive) {
        String strResult = "";
        boolean nag = false;
        // Zero returns "0.0" at once, with no '+' even when positive is set.
        if (dDegree == 0)
        {
            strResult = String.format(Locale.ENGLISH, "%.1f", dDegree);
            return strResult;
        }else if (dDegree < 0) {
            nag = true;
            dDegree = 0 - dDegree;
        }

        // nType counts digits after the degree point; values below 4 become 8, and in DMS formats
        // seconds keep nType-4 decimals.
        if (nType < 4)
        {
            nType = 8;
        }

        switch (bFormat)
        {
            case 0:
                {
                    String criterion = "%." + nType + "f";
                    strResult = String.format(Locale.ENGLISH, criterion, dDegree);
                    // Format 0 never gets a '+' prefix; negatives still get '-'.
                    positive = false;
                    break;
                }
            case 1:
            case 2:
            case 3:
                {
                    int nDegree = (int)dDegree;
                    // Trace for 30.5125 with nType 8: nDegree 30, dTemp about 30.75, nMin 30, dSec
                    // about 45, formatted "%.4f" as "45.0000".
                    double dTemp = (dDegree - nDegree) * 60;
                    int nMin = (int)dTemp;
                    double dSec = (dTemp - nMin) * 60;
                    // Seconds rounding to within 1e-5 of 60 carry into minutes, and a full 60
                    // minutes carries into degrees.
                    if (Math.abs(dSec - 60) < 0.00001)
                    {
                        nMin += 1;
                        dSec = 0;
                    }
                    if (Math.abs(nMin - 60) < 0.00001)
                    {
                        nDegree += 1;
                        nMin = 0;
                    }
                    String criterion = "%" + "." + (nType - 4) + "f";
                    String strSec = String.format(Locale.ENGLISH,criterion, dSec);
                    // A one-digit seconds part is zero-padded ("5.0000" to "05.0000") so that,
                    // once the point is removed, the first two digits are always whole seconds.
                    if (strSec.indexOf('.') == 1)
                    {
                        strSec= "0" + strSec;
                    }
                    String format1, formt2, formt3;
                    if (3 == bFormat)
                    {
                        String insTemp = strSec.replace(".","");
                        // Format 3 yields "30.30450000" for the trace above and skips the
                        // three-digit degree padding; a sign is still added after the switch.
                        strResult = String.format(Locale.ENGLISH, "%d.%02d%s",nDegree,nMin,insTemp);
                        break;
                    }
                    if (2 == bFormat)
                    {
                        format1 = ":";
                        formt2 = ":";
                        formt3 = "";
                    }
                    else
                    {
                        format1 = ".";
                        formt2 = "";
                        formt3 = formt2;
                    }

                    String insTemp = strSec.replace(".","");
                    if (positive){
                        // Format 1 gives "30.30450000", format 2 "30:30:450000"; with positive,
                        // degrees are padded to three digits, giving "+030.30450000".
                        strResult = String.format(Locale.ENGLISH, "%03d" + format1 + "%02d" + formt2 + "%s" + formt3,nDegree,nMin,insTemp);
                    }else{
                        strResult = String.format(Locale.ENGLISH, "%d" + format1 + "%02d" + formt2 + "%s" + formt3,nDegree,nMin,insTemp);
                    }
                    break;
                }
            default:
                strResult =  String.format(Locale.ENGLISH, "%.8f", dDegree);
                break;
        }

        // The sign is added once here because the digits were built from the absolute value.
        if (nag) {
            strResult = "-" + strResult;
        }
        else if (positive) {
            strResult = "+" + strResult;
        }

        return strResult;
    }

    public static String getStrDegreeFromDecimalDegree(double dDegree, int bFormat, int nType) {
        return getStrDegreeFromDecimalDegree(dDegree,bFormat,nType,false);
    }


    public static double getDecimalDegreeFromStrDegree(String strDegree, int bFormat){
        // Any parse failure inside the try leaves this 0.0, which cannot be told apart from a real
        // zero; a null string throws at trim before the try.
        double dResult = 0.0;

        strDegree = strDegree.trim();

        try
        {
            // Pads so the minutes take two digits: "30." becomes "30.00" and "30.3" becomes
            // "30.30" (30.5°); "30.304" becomes "30.3040", reading 30′ 40″.
            if (strDegree.contains("."))
            {
                if (strDegree.endsWith("."))
                {
                    strDegree = strDegree + "00";
                }
                else if (strDegree.split("\\.")[1].length() == 1 || strDegree.split("\\.")[1].length() == 3)
                {
                    strDegree = strDegree + "0";
                }
            }

            if (strDegree.length() > 0)
            {
                boolean nag = false;
                // A leading sign is removed here and applied at the end, so parsing always works
                // on the unsigned text.
                if (strDegree.charAt(0) == '-')
                {
                    nag = true;
                    strDegree = strDegree.substring(1);
                }
                else if (strDegree.charAt(0) == '+')
                {
                    strDegree = strDegree.substring(1);
                }

                switch (bFormat)
                {
                    case 0:
                        dResult = Double.valueOf(strDegree);
                        break;
                    case 1:
                        // "30°30′45.0000″" has its points removed, ° turned into '.', and ′ and ″
                        // dropped, giving "30.30450000", then falls through to the dotted parse.
                        if (strDegree.contains("°"))
                        {
                            strDegree = strDegree.replace(".", "").replace("°", ".").replace("′", "").replace("″", "");
                        }
                    case 2:
                    case 3:
                    {
                        if (strDegree.contains("."))
                        {
                            String temp1 = strDegree.substring(0, strDegree.indexOf('.'));
                            String temp2 = strDegree.substring(strDegree.indexOf('.') + 1);
                            // Minutes are the two digits after the point and the rest is seconds,
                            // with a point put back after two digits: "30450000" gives 30 and
                            // 45.0000, so the result is 30.5125.
                            String str2 = temp2.substring(0, 2);
                            String str3 = temp2.substring(2);
                            if (str3.length() > 2) {
                                str3 = str3.substring(0, 2) + "." + str3.substring(2);
                            }
                            if (str2.length() <= 0) {
                                str2 = "0";
                            }
                            if (str3.length() <= 0) {
                                str3 = "0.0";
                            }

                            int nMinute = Integer.valueOf(str2);
                            double dSecond = Double.valueOf(str3);

                            // Minutes and seconds are reduced modulo 60 rather than rejected, so
                            // "10.75" reads 75 minutes as 15 and returns 10.25.
                            while (nMinute < 0) {
                                nMinute += 60;
                            }

                            while (nMinute >= 60) {
                                nMinute -= 60;
                            }

                            while (dSecond < 0) {
                                dSecond += 60;
                            }

                            while (dSecond >= 60) {
                                dSecond -= 60;
                            }

                            dResult = Integer.valueOf(temp1) + nMinute / 60.0 + dSecond / 3600.0;
                        }
                        else
                        {
                            dResult = Double.valueOf(strDegree);
                        }
                        break;
                    }
                    default:
                        dResult = Double.valueOf(strDegree);
                        break;
                }

                if (nag)
                {
                    dResult = 0 - dResult;
                }
            }
        }
        catch (Exception ex)
        {
        }

        return dResult;
    }

    public static String getDegreeString(double dValue, int nFormat)
    {
        String strDegree = "";
        //0: 度.分秒; 1: 度:分:秒; 2: 度°分′秒″; 3: 度; 4: 弧度
        switch (nFormat)
        {
            case 0:
                strDegree = getStrDegreeFromDecimalDegree(dValue, 1, 8);
                break;
            case 1:
                // Zero is replaced by "0.000000" because the callee returns "0.0" for it, whose
                // one-digit fraction would make substring(0, 2) throw.
                strDegree =  Double.compare(dValue,0) != 0 ? getStrDegreeFromDecimalDegree(dValue, 1, 8) : "0.000000";
                String[] strTemps = strDegree.split("\\.");
                // "30.30450000" splits into "30" and "30450000", giving "30:30:45.0000"; case 2
                // gives "30°30′45.0000″".
                strDegree = strTemps[0] + ":" + strTemps[1].substring(0, 2) + ":" + strTemps[1].substring(2, 4) + "." + strTemps[1].substring(4);
                break;
            case 2:
                strDegree =  Double.compare(dValue,0) != 0 ? getStrDegreeFromDecimalDegree(dValue, 1, 8) : "0.000000";
                strTemps = strDegree.split("\\.");
                strDegree = strTemps[0] + "°" + strTemps[1].substring(0, 2) + "′" + strTemps[1].substring(2, 4) + "." + strTemps[1].substring(4) + "″";
                break;
            case 3:
                strDegree = getStrDegreeFromDecimalDegree(dValue, 0, 8);
                break;
            case 4:
                // Converts to radians first and prints 8 decimals with no unit.
                strDegree = getStrDegreeFromDecimalDegree(Math.toRadians(dValue), 0, 8);
                break;
            default:
                break;
        }

        return strDegree;
    }

    /**
     * 根据输入框输入值的格式判断是否合法
     * @param editText String
     * @return true：合法 false：不合法
     */
    public static boolean checkInput(String editText) {
        // 判断是否为空
        if (editText == null) {
            return false;
        }
        //判断是否含有特殊字符
        String[] illegalChar = {"+", "-", "."};
        // Rejects null, blank text and a lone "+", "-" or "."; anything else returns true,
        // including non-numeric text like "abc".
        if (editText.trim().length() == 1) {
            for (int index = 0; index < 3; index++) {
                if (editText.trim().equals(illegalChar[index])) {
                    return false;
                }
            }
            return true;
        } else {
            return editText.trim().length() != 0;
        }
    }

    public static String[] getStringSpilt(String str)
    {
        if (TextUtils.isEmpty(str)){
            return null;
        }
        // split drops trailing empty fields, so "a,b,," gives two elements; a literal "null" field
        // becomes "".
        String backName[] = str.split(",");

        for (int i=0; i<backName.length; i++)
        {
            if (backName[i].equals("null")){
                backName[i] = "";
            }
        }
        return backName;
    }

    public static String rvZeroAndDot(String s){
        if (s.isEmpty())
        {
            return "";
        }
        // Trims only when a point follows at least one character, so ".50" stays as is; the
        // anchored pattern removes every trailing zero, so "1.500" gives "1.5" and "2.000" gives
        // "2".
        if(s.indexOf(".") > 0){
            //正则表达
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");   //如小数点后面全是零则去掉小数点
        }
        return s;
    }

    public static int getStringExtractInt(String str)
    {
        String strTemp = str;
        String regex="[^0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strTemp);//替换的内容
        // Keeps only the digits and concatenates them, so "P12-3" gives 123 and the sign is lost;
        // no digits give 0, and a digit run beyond int range makes parseInt throw.
        String secondTemp = m.replaceAll("").trim();
        if(secondTemp.isEmpty() || secondTemp == ""){
            secondTemp = "0";
        }
        return Integer.parseInt(secondTemp);
    }

}

/*
 * Parses fixed-width text records into slash-separated strings of scaled values. getAngle,
 * getCoord and getDistance read the first character to pick a layout and a source type (1 or 2),
 * cut fixed character ranges out of the record, and map single letters to unit codes 1 to 3 (d/m/g
 * for angles, m/f/i for lengths). Each field is then passed with those codes to angleAnalysis,
 * coordinateAnalysis or distanceAnalysis. These turn digit strings into degree-minute-second text,
 * or into decimals by dividing by 1000 or 10000. The class has no fields, so every call works only
 * on its arguments.
 */
package com.peldeno.boardaidl;

import java.math.BigDecimal;

public class DataAnalysisManager {

    /**
     * Formats one angle field by source type and unit code. For source 1 with unit 1 the seven
     * characters DDDMMSS become degree, minute and second text, so "1234530" gives "123°45′30″".
     * Units 2 and 3 read the whole string as an integer and divide it by 1000 or 10000, so
     * "1234567" gives "1234.567" or "123.4567". Any other source or unit gives "".
     */
    public String angleAnalysis(int sorceType, int paramUnit, String data) {
        if (1 == sorceType) {
            if (paramUnit == 1) {
                return data.substring(0, 3) + "°" + data.substring(3, 5) + "′"
                        + data.substring(5, 7) + "″";
            } else if (paramUnit == 2) {
                // Dividing by a power of ten always terminates, so divide without a MathContext
                // does not throw here. The quotient keeps only the decimals it needs, so "1200000"
                // gives "1200". Non-numeric data throws NumberFormatException to the caller.
                return String.valueOf(new BigDecimal(data).divide(new BigDecimal(
                        1000)));
            } else if (paramUnit == 3) {
                return String.valueOf(new BigDecimal(data).divide(new BigDecimal(
                        10000)));
            }
            return "";
        }
        if (2 == sorceType) {
            if (paramUnit == 1) {
                // Source 2 fields have eight characters: three for degrees, two for minutes and
                // three for seconds in tenths.
                String d = data.substring(0, 3);
                String f = data.substring(3, 5);
                String m = data.substring(5, 8);
                BigDecimal first = new BigDecimal(m);
                BigDecimal second = new BigDecimal(10);
                m = String.valueOf(first.divide(second));
                // "305" divided by 10 gives 30.5, but "300" gives 30 with no decimal part. A
                // two-character result therefore gets ".0" appended to read "30.0". Results of
                // other lengths, such as "5" from "050", are left as they are.
                if (2 == m.length()) {
                    m += ".0";
                }
                return d + "°" + f + "′"
                        + m + "″";
            } else if (paramUnit == 2) {
                return String.valueOf(new BigDecimal(data).divide(new BigDecimal(
                        1000)));
            } else if (paramUnit == 3) {
                return String.valueOf(new BigDecimal(data).divide(new BigDecimal(
                        10000)));
            }
            return "";
        }
        return "";
    }

    /**
     * 坐标解析，首字符为"-"时结果取负
     *
     * @param data      需要解析的数据
     * @param positive  为1时取12位数值，否则取11位（仅sorceType为1时）
     */
    public String coordinateAnalysis(int sorceType, int paramUnit, String data,
                                     int positive) {
        // Only the first character decides the sign, and the digits are read from index 1. For
        // source 1 with positive 1, "-012345678901" gives 12345678901 / 1000, which is
        // "-12345678.901".
        String prefix = data.substring(0, 1);
        String returnData = "";
        if (1 == sorceType) {
            if (1 == positive) {
                data = data.substring(1, 13);
            } else {
                data = data.substring(1, 12);
            }
            // Unit 3 or any other code leaves returnData empty.
            if (paramUnit == 1 || paramUnit == 2) {
                returnData = String.valueOf(new BigDecimal(data).divide(new BigDecimal(
                        1000)));
            }
        }
        if (2 == sorceType) {
            // Source 2 always reads 12 digits, whatever positive is, and only unit 1 is scaled, by
            // 10000. For example, "+012345678901" gives "1234567.8901".
            data = data.substring(1, 13);
            if (paramUnit == 1) {
                BigDecimal first = new BigDecimal(data);
                BigDecimal second = new BigDecimal(10000);
                returnData = String.valueOf(first.divide(second));
            }
        }
        // The sign is prepended even when no branch produced a number; in that case the result is
        // just "-".
        if (prefix.substring(0, 1).equals("-")) {
            returnData = "-" + returnData;
        }
        return returnData;
    }

    /**
     * 距离解析，首字符为"-"时结果取负
     *
     * @param data      需要解析的数据
     * @param positive  数值宽度的附加位数（仅sorceType为1时）
     */
    public String distanceAnalysis(int sorceType, int paramUnit, String data,
                                   int positive) {
        String prefix = data.substring(0, 1);
        String returnData = "";
        if (1 == sorceType) {
            // The digit count is positive + 8, so positive 0 reads indices 1 to 8 and positive 4
            // reads indices 1 to 12. getDistance passes 0 or 4.
            data = data.substring(1, (positive + 8 + 1));
            if (paramUnit == 1) {
                try {
                    // BigDecimal.divide strips trailing zeros down to scale 0, so "00123450"
                    // becomes 123.45. setScale(3) restores the three decimal places to give
                    // "123.450".
                    returnData = String.valueOf(new BigDecimal(data).divide(new BigDecimal(1000)).setScale(3));
                } catch (Exception e) {
                    // A failed parse, such as one caused by non-digit characters, is only printed.
                    // returnData stays "", and the sign step below may still add "-".
                    e.printStackTrace();
                }
            } else if (paramUnit == 2) {
                try {
                    returnData = String.valueOf(new BigDecimal(data).divide(new BigDecimal(1000)).setScale(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (2 == sorceType) {
            // Source 2 always reads the nine characters after the sign and ignores positive. For
            // example, "+000123450" gives 123450 / 10000, which is "12.3450" after setScale.
            data = data.substring(1, 10);
            if (paramUnit == 1 || paramUnit == 2 || paramUnit == 3) {
                try {
                    // setScale(4) puts back the trailing zeros stripped by the division, as for
                    // sorceType 1.
                    returnData = String.valueOf(new BigDecimal(data).divide(new BigDecimal(10000)).setScale(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (prefix.substring(0, 1).equals("-")) {
            returnData = "-" + returnData;
        }
        return returnData;
    }

    /**
     * Parses a two-angle record of at least 25 characters and returns "first/second/unit/source".
     * A leading "<" selects source 1, with 7-character angles at indices 1 and 9 and the unit
     * letter at 21. A leading "'" selects source 2, with 8-character angles at 1 and 10 and the
     * unit letter at 23. Any other first character leaves both codes at 0, so each angle is "" and
     * the result is "//0/0".
     */
    public String getAngle(String receivedData) {

        int length = receivedData.length();

        if (length < 25) {
            return "";
        }

        String bearDegrees = "";
        String bearMinutes = "";

        int sorceType = 0;
        int paramUnit = 0;

        if (receivedData.substring(0, 1).equals("<")) {
            bearDegrees = receivedData.substring(1, 8);
            bearMinutes = receivedData.substring(9, 16);
            receivedData.substring(21, 22);
            String unit = receivedData.substring(21, 22);
            sorceType = 1;
            // An unknown unit letter leaves paramUnit at 0, and angleAnalysis then returns "" for
            // both angles.
            switch (unit) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:

                    break;
            }
        }
        if (receivedData.substring(0, 1).equals("'")) {
            bearDegrees = receivedData.substring(1, 9);
            bearMinutes = receivedData.substring(10, 18);
            String unit = receivedData.substring(23, 24);
            sorceType = 2;
            switch (unit) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:
                    break;
            }
        }
        String sD = angleAnalysis(sorceType, paramUnit, bearDegrees);
        String sM = angleAnalysis(sorceType, paramUnit, bearMinutes);

        return sD + "/" + sM + "/" + String.valueOf(paramUnit) + "/" + String.valueOf(sorceType);
    }

    /**
     * Parses a coordinate record into "angle/north/east/elevation/source/heightUnit/angleUnit". A
     * leading "U" is source 1: positive 1 selects 13-character coordinate fields, and any other
     * value selects 12-character ones. A leading "/" is source 2, with 13-character fields. Any
     * other first character returns "////0/0/0".
     */
    public String getCoord(String receivedData, int positive) {
        String northCoordinate = "";
        String eastCoordinate = "";
        String elevationCoordinate = "";
        String sD = "";
        int sorceType = 0;
        int paramUnit = 0;
        int heighUnit = 0;

        if (receivedData.substring(0, 1).equals("U")) {

            if (receivedData.length() < 51) {
                return "";
            }
            String north, east, elevation, bearing, bearMinutes, uNEE;
            sorceType = 1;
            if (1 == positive) {
                north = receivedData.substring(1, 14);
                east = receivedData.substring(14, 27);
                elevation = receivedData.substring(27, 40);
                bearing = receivedData.substring(41, 49);
                bearMinutes = receivedData.substring(49, 50);
                // In both widths the height-unit letter sits between elevation and bearing, and
                // the angle-unit letter follows the bearing.
                uNEE = receivedData.substring(40, 41);
            } else {
                north = receivedData.substring(1, 13);
                east = receivedData.substring(13, 25);
                elevation = receivedData.substring(25, 37);
                bearing = receivedData.substring(38, 46);
                bearMinutes = receivedData.substring(46, 47);
                uNEE = receivedData.substring(37, 38);
            }
            switch (bearMinutes) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:

                    break;
            }
            // Letters other than m, f and i leave heighUnit at 0. The code is only reported in the
            // result and is not used for scaling.
            switch (uNEE) {
                case "m":
                    heighUnit = 1;
                    break;
                case "f":
                    heighUnit = 2;
                    break;
                case "i":
                    heighUnit = 3;
                    break;
                default:
                    break;
            }

            // Dropping the bearing's first character leaves seven characters for source 1 and
            // eight for source 2, the widths angleAnalysis expects.
            sD = angleAnalysis(sorceType, paramUnit, bearing.substring(1, bearing.length()));
            // The coordinates are scaled by the angle unit code paramUnit; for source 1 only codes
            // 1 and 2 produce a number.
            northCoordinate = coordinateAnalysis(sorceType, paramUnit, north, positive);
            eastCoordinate = coordinateAnalysis(sorceType, paramUnit, east, positive);
            elevationCoordinate = coordinateAnalysis(sorceType, paramUnit, elevation, positive);

        }
        if (receivedData.substring(0, 1).equals("/")) {
            if (receivedData.length() < 52) {
                return "";
            }
            String north, east, elevation, bearing, bearMinutes, uNEE;
            sorceType = 2;
            north = receivedData.substring(1, 14);
            east = receivedData.substring(14, 27);
            elevation = receivedData.substring(27, 40);
            // This bearing field is nine characters wide, one more than in the "U" layout, so the
            // angle-unit letter moves to index 50.
            bearing = receivedData.substring(41, 50);
            bearMinutes = receivedData.substring(50, 51);
            uNEE = receivedData.substring(40, 41);
            switch (bearMinutes) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:
                    break;
            }
            switch (uNEE) {
                case "m":
                    heighUnit = 1;
                    break;
                case "f":
                    heighUnit = 2;
                    break;
                case "i":
                    heighUnit = 3;
                    break;
                default:
                    break;
            }

            sD = angleAnalysis(sorceType, paramUnit, bearing.substring(1, bearing.length()));
            // For source 2 coordinateAnalysis only scales unit 1, so with any other angle unit
            // each coordinate comes back as "" or "-".
            northCoordinate = coordinateAnalysis(sorceType, paramUnit, north, positive);
            eastCoordinate = coordinateAnalysis(sorceType, paramUnit, east, positive);
            elevationCoordinate = coordinateAnalysis(sorceType, paramUnit, elevation, positive);
        }
        return sD + "/" + northCoordinate + "/" + eastCoordinate + "/"
                + elevationCoordinate + "/"
                + String.valueOf(sorceType) + "/" + heighUnit + "/" + String.valueOf(paramUnit);
    }

    /**
     * Parses a measurement record into two distances and two angles. "?" and "(" records return
     * "dA/dB/sA/sB/source/angleUnit/distanceUnit", and "R" and "*" records return "dR/dB/sA/sB/…"
     * with the same trailing codes. Records shorter than 45 characters, or with any other first
     * character, give "".
     */
    public String getDistance(String receivedData) {
        int length = receivedData.length();
        String sB = "";
        String dB = "";
        String dA = "";
        String dR = "";
        String sA = "";
        int sorceType = 0;
        int paramUnit = 0;
        int distanceUnit = 0;
        int positive = 0;
        int type = 0; // 首字符 ? ( R * 依次对应 1~4

        if (length < 45) {
            return "";
        }

        String sign = receivedData.substring(0, 1);
        switch (sign) {
            case "?":
                type = 1;
                break;
            case "(":
                type = 2;
                break;
            case "R":
                type = 3;
                break;
            case "*":
                type = 4;
                break;
            default:
                break;
        }

        // Source 1 layout with offset p = positive (0 or 4): the first distance spans indices 1 to
        // 9+p and its unit letter sits at 10+p. sB takes 7 characters from 11+p, sA 7 characters
        // from 19+p, and the angle unit sits at 26+p. The second distance takes 9+p characters
        // from 27+p. In the narrow layout index 14 falls inside sB's digits, so it cannot match a
        // unit letter there.
        if (1 == type || 3 == type) {
            // 第15位为单位字符时，各字段整体后移4位
            String unit = receivedData.substring(14, 15);
            switch (unit) {
                case "m":
                case "f":
                case "i":
                    positive = 4;
                    break;
                default:
                    break;
            }
            sorceType = 1;
            sA = receivedData.substring(19 + positive, 26 + positive);
            sB = receivedData.substring(11 + positive, 18 + positive);
            // In "?" records the first distance is dA and the second is dB; in "R" records the
            // first is dB and the second is dR.
            if (1 == type) {
                dA = receivedData.substring(1, 10 + positive);
                dB = receivedData.substring(27 + positive, 36 + (positive * 2));
            }
            if (3 == type) {
                dR = receivedData.substring(27 + positive, 36 + (positive * 2));
                dB = receivedData.substring(1, 10 + positive);
            }
            String dia = receivedData.substring(10 + positive, 11 + positive);
            // An unknown distance unit letter leaves distanceUnit at 0, so distanceAnalysis
            // returns "" or "-".
            switch (dia) {
                case "m":
                    distanceUnit = 1;
                    break;
                case "f":
                    distanceUnit = 2;
                    break;
                case "i":
                    distanceUnit = 3;
                    break;
                default:
                    break;
            }
            String bearMinute = receivedData.substring(26 + positive, 27 + positive);
            switch (bearMinute) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:
                    break;
            }
            sB = angleAnalysis(sorceType, paramUnit, sB);
            sA = angleAnalysis(sorceType, paramUnit, sA);
            // With p 0, "+00123400" gives "123.400". With p 4, the 13-character "+000001234567"
            // gives "1234.567".
            dB = distanceAnalysis(sorceType, distanceUnit, dB, positive);
            if (1 == type) {
                dA = distanceAnalysis(sorceType, distanceUnit, dA, positive);
            }
            if (3 == type) {
                dR = distanceAnalysis(sorceType, distanceUnit, dR, positive);
            }
            receivedData.substring(26 + positive, 27 + positive);
            receivedData.substring(10 + positive, 11 + positive);

        }
        // Source 2 layout with offset p: the first distance spans indices 1 to 10+p and its unit
        // letter sits at 11+p. sB takes 8 characters from 12+p, sA 8 characters from 21+p, and the
        // angle unit sits at 29+p. The second distance takes 10+p characters from 30+p. The unit
        // check is one position later than in source 1 because the first distance is one character
        // wider.
        if (2 == type || 4 == type) {
            // 第16位为单位字符时，各字段整体后移4位
            String unit = receivedData.substring(15, 16);
            switch (unit) {
                case "m":
                case "f":
                case "i":
                    positive = 4;
                    break;
                default:
                    break;
            }
            sorceType = 2;
            sA = receivedData.substring(21 + positive, 29 + positive);
            sB = receivedData.substring(12 + positive, 20 + positive);
            // As in source 1, "(" records keep the first distance as dA, while "*" records treat
            // it as dB and the second one as dR.
            if (2 == type) {
                dA = receivedData.substring(1, 11 + positive);
                dB = receivedData.substring(30 + positive, 40 + (positive * 2));
            }
            if (4 == type) {
                dR = receivedData.substring(30 + positive, 40 + (positive * 2));
                dB = receivedData.substring(1, 11 + positive);
            }
            String dia = receivedData.substring(11 + positive, 12 + positive);
            switch (dia) {
                case "m":
                    distanceUnit = 1;
                    break;
                case "f":
                    distanceUnit = 2;
                    break;
                case "i":
                    distanceUnit = 3;
                    break;
                default:
                    break;
            }

            String bearSeconds = receivedData.substring(29 + positive, 30 + positive);
            switch (bearSeconds) {
                case "d":
                    paramUnit = 1;
                    break;
                case "m":
                    paramUnit = 2;
                    break;
                case "g":
                    paramUnit = 3;
                    break;
                default:
                    break;
            }
            sB = angleAnalysis(sorceType, paramUnit, sB);
            sA = angleAnalysis(sorceType, paramUnit, sA);
            if (2 == type) {
                dA = distanceAnalysis(sorceType, distanceUnit, dA, positive);
            }
            if (4 == type) {
                dR = distanceAnalysis(sorceType, distanceUnit, dR, positive);
            }
            // For source 2 distanceAnalysis reads only the nine characters after the sign,
            // whatever p is.
            dB = distanceAnalysis(sorceType, distanceUnit, dB, positive);
            receivedData.substring(29 + positive, 30 + positive);
            receivedData.substring(11 + positive, 12 + positive);

        }

        String returnData = "";
        // sA, the later angle in the record, is written before sB in the result.
        if (1 == type || 2 == type) {
            returnData = dA + "/" + dB + "/" + sA + "/" + sB + "/" + String.valueOf(sorceType) + "/" + String
                    .valueOf(paramUnit) + "/" + String.valueOf(distanceUnit);
        }
        if (3 == type || 4 == type) {
            returnData = dR + "/" + dB + "/" + sA + "/" + sB + "/" + String.valueOf(sorceType) + "/" + String
                    .valueOf(paramUnit) + "/" + String.valueOf(distanceUnit);
        }
        return returnData;
    }
}

/*
 * Performs surveying arithmetic through one lazily created shared instance that holds no other
 * state: unit conversions, text formatting and parsing of angles, lengths, temperatures and
 * pressures, vertical-angle mode changes, azimuths, intersections and station resection. For
 * resection, multiPointCalculateResection first gets an approximate station. It uses ssIntersert
 * when two slope distances exist and bsIntersert when only three horizontal readings exist. It
 * then fits a four-parameter similarity transform with calculateFourParameter to get the final
 * station, and calculateRemainBrg reports each target's residuals against it. Many distance and
 * height methods go through verticalAngleDegreeToRadian to turn a stored vertical reading into a
 * signed elevation, while createCommand2 separately assembles a hex byte string for a command
 * frame.
 */
package com.garnovex.caculate;

import com.peldeno.bean.StationData;
import com.peldeno.bean.SurveyData;
import com.garnovex.basiccommon.CommonFunction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Survey calculations. Angles are handled in units of 0.1 arc second
 * (36000 per degree, 6.48E6 per half circle).
 */
public class BaseCalculateManager {
    /**
     * Holds the single instance; being volatile, a thread that sees it non-null in getInstance's
     * unsynchronized first check also sees it fully constructed.
     */
    private static volatile BaseCalculateManager mCalculate;

    /**
     * Solves the 3x3 system matrix * x = vector in place by Gaussian elimination
     * with full pivoting; the solution is left in vector.
     */
    private boolean calculateAgaus(double[] matrix, double[] vector) {
        // Records, for each elimination step, which column its pivot came from, so the solution
        // entries can be swapped back at the end; entry 2 is set to 2 before use because the last
        // column is never searched.
        int[] pivotColumns = new int[3];
        Arrays.fill(pivotColumns, 0);
        int step = 0;
        int pivotRow = 0;
        int solvable = 1;
        // Only steps 0 and 1 eliminate; once step passes 1 the loop ends and the remaining pivot
        // matrix[8] is dealt with in back-substitution.
        while (true) {
            double maxValue = 0.0d;
            if (step > 1) {
                break;
            }
            // Full pivoting: searches every entry of the still-unreduced lower-right block for the
            // largest magnitude, keeping its row and column.
            for (int row = step; row <= 2; row++) {
                for (int column = step; column <= 2; column++) {
                    double value = Math.abs(matrix[row * 3 + column]);
                    if (value > maxValue) {
                        pivotColumns[step] = column;
                        pivotRow = row;
                        maxValue = value;
                    }
                }
            }
            // A pivot so small that adding it to 1.0 leaves 1.0 (below about 1e-16) marks the
            // system singular; the method then returns false with both arrays already partly
            // modified.
            if (maxValue + 1.0d == 1.0d) {
                solvable = 0;
            } else {
                // Whole columns are swapped across all three rows because rows already reduced
                // keep coefficients right of the diagonal that back-substitution reads again; this
                // also reorders the unknowns, which the final loop undoes.
                if (pivotColumns[step] != step) {
                    for (int row = 0; row <= 2; row++) {
                        int rowStart = row * 3;
                        int first = rowStart + step;
                        int second = rowStart + pivotColumns[step];
                        double temp = matrix[first];
                        matrix[first] = matrix[second];
                        matrix[second] = temp;
                    }
                }
                // The row swap starts at column step since entries left of the diagonal are never
                // read again; the right-hand side moves with its row.
                if (pivotRow != step) {
                    for (int column = step; column <= 2; column++) {
                        int first = step * 3 + column;
                        int second = pivotRow * 3 + column;
                        double temp = matrix[first];
                        matrix[first] = matrix[second];
                        matrix[second] = temp;
                    }
                    double temp = vector[step];
                    vector[step] = vector[pivotRow];
                    vector[pivotRow] = temp;
                }
            }
            if (solvable == 0) {
                return false;
            }
            // Divides the pivot row by its pivot so its diagonal becomes an implied 1, which is
            // why back-substitution never divides rows 0 and 1.
            int stepRowStart = step * 3;
            double pivot = matrix[stepRowStart + step];
            int next = step + 1;
            for (int column = next; column <= 2; column++) {
                matrix[stepRowStart + column] /= pivot;
            }
            vector[step] /= pivot;
            // Subtracts multiples of the pivot row from each lower row and updates vector the same
            // way; the entries below the diagonal are not zeroed but are never read afterwards.
            for (int row = next; row <= 2; row++) {
                for (int column = next; column <= 2; column++) {
                    int rowStart = row * 3;
                    double product = matrix[rowStart + step] * matrix[stepRowStart + column];
                    matrix[rowStart + column] -= product;
                }
                double product = matrix[row * 3 + step] * vector[step];
                vector[row] -= product;
            }
            step = next;
        }
        // Back-substitution: x2 = vector[2] / matrix[8], then rows 1 and 0 subtract their known
        // terms. Example: a reduced row 1 of [_, 1, 0.5 | 3] with x2 = 2 gives x1 = 3 - 0.5*2 = 2.
        double last = matrix[8];
        if (Math.abs(last) + 1.0d == 1.0d) {
            return false;
        }
        vector[2] /= last;
        for (int row = 1; row >= 0; row--) {
            double sum = 0.0d;
            for (int column = row + 1; column <= 2; column++) {
                sum += matrix[row * 3 + column] * vector[column];
            }
            vector[row] -= sum;
        }
        // Undoes the column swaps in reverse step order, since each later swap was applied on top
        // of the earlier ones; vector then holds the solution in the original unknown order.
        pivotColumns[2] = 2;
        for (int row = 1; row >= 0; row--) {
            if (pivotColumns[row] != row) {
                double temp = vector[row];
                vector[row] = vector[pivotColumns[row]];
                vector[pivotColumns[row]] = temp;
            }
        }
        return true;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both creating one.
     */
    public static BaseCalculateManager getInstance() {
        if (mCalculate == null) {
            synchronized (BaseCalculateManager.class) {
                if (mCalculate == null) {
                    mCalculate = new BaseCalculateManager();
                }
            }
        }
        return mCalculate;
    }

    /**
     * Shorthand for the five-argument overload with flag false.
     */
    public static String getStrDegreeFromDecimalDegree(double degree, int format, int decimals, int secondsMode) {
        return getStrDegreeFromDecimalDegree(degree, format, decimals, false, secondsMode);
    }

    /**
     * Turns a height difference and horizontal distance into a vertical reading, truncating toward
     * zero. With elevation e = atan2(vd, hd), surfaceUnit 1 gives e (wrapped into 0..360° when
     * negative) and any other value gives 180° minus e. Example vd = -1, hd = 1 (e = -45°):
     * surfaceUnit 1 gives 11,340,000 (315°), otherwise 8,100,000 (225°);
     * verticalAngleDegreeToRadian maps both back to -45°.
     */
    int AddVa(double vd, double hd, int surfaceUnit) {
        int angle = (int) (Math.atan2(vd, hd) / 3.14159265358979d * 6.48E6d);
        if (surfaceUnit == 1) {
            if (angle < 0) {
                angle += 12960000;
            }
        } else {
            angle = 6480000 - angle;
        }
        return angle;
    }

    /**
     * Rewrites a packed feet value into dotted form: "5.036" becomes "5.03.6", the integer part,
     * then the two digits after the point, then the third. The text needs a point followed by at
     * least three digits or substring throws; empty text gives "".
     */
    public String LenghtStringToTwoPointString(String text, int unit) {
        if (text.isEmpty()) {
            return "";
        }
        int indexOf = text.indexOf(".");
        String integerPart = text.substring(0, indexOf);
        int inchEnd = indexOf + 3;
        return integerPart + "." + text.substring(indexOf + 1, inchEnd) + "." + text.substring(inchEnd, indexOf + 4);
    }

    /**
     * Inverse of distanceCalculate: from a vertical reading and a horizontal distance returns
     * {slope distance, height difference}. With a coefficient below 0.0001, sd = |hd / cos e| and
     * vd = sd sin e; e.g. e = 30° and hd = 8.660 give sd = 10.000 and vd = 5.000.
     */
    public double[] SDVDCalculate(double va, double hd, double coefficient) {
        double verticalAngleDegreeToRadian = verticalAngleDegreeToRadian(va);
        double sd;
        double vd;
        if (coefficient < 0.0001d) {
            sd = Math.abs(hd / Math.cos(verticalAngleDegreeToRadian));
            vd = Math.sin(verticalAngleDegreeToRadian) * sd;
        } else {
            // distanceCalculate's term carries sd; hd / cos stands in for it here.
            sd = Math.abs(hd / (Math.cos(verticalAngleDegreeToRadian) + Math.sin(verticalAngleDegreeToRadian)
                    * (hd / Math.cos(verticalAngleDegreeToRadian))
                    * Math.cos(verticalAngleDegreeToRadian) * (coefficient - 2.0d) / 1.2744E7d));
            vd = sd * (Math.sin(verticalAngleDegreeToRadian) + Math.cos(verticalAngleDegreeToRadian) * sd
                    * Math.cos(verticalAngleDegreeToRadian) * (1.0d - coefficient) / 1.2744E7d);
        }
        return new double[]{sd, vd};
    }

    /**
     * Formats an angle in the display unit chosen by unit: 0 prints decimal degrees, 1 and 2 print
     * degreeToOther's scaled value with fixed decimals, and 3 prints degrees, minutes and seconds.
     * An unknown unit, or a precision above 3 in the decimal units, returns "".
     */
    public String anglePrintf(double angle, int unit, int precision) {
        double absAngle = Math.abs(angle);
        String str = "";
        // Anything past one full circle (12,960,000) plus a small margin returns an empty string.
        if (absAngle >= 1.2960001E7d) {
            return "";
        }
        double degreeToOther = degreeToOther(angle, unit);
        if (unit != 0) {
            if (unit != 1) {
                if (unit != 2) {
                    if (unit == 3) {
                        // Splits the magnitude into whole degrees (36,000 units each) and minutes
                        // (600 each), keeping seconds in tenths. Example 451,537.6 units: 12
                        // degrees, 32 minutes, seconds = 451,538 (rounded half up) - 432,000 -
                        // 19,200 = 338 tenths.
                        int total = (int) Math.abs(degreeToOther);
                        int degrees = total / 36000;
                        int degreeUnits = 36000 * degrees;
                        int minutes = (total - degreeUnits) / 600;
                        // setScale(0, 4) rounds half up to a whole tenth, so this seconds figure
                        // can reach 600 when the truncated minute count missed the rounded-up
                        // tenth; the carries below absorb that.
                        int seconds = Integer.parseInt(BigDecimal.valueOf(Math.abs(degreeToOther)).setScale(0, 4).toString())
                                - degreeUnits - minutes * 600;
                        // Precision 2 and above keep tenths and carry at 600 tenths. Precision 0
                        // and 1 first round to whole seconds (a tenths digit of 5 or more adds
                        // 10); precision 1 then divides by 10 and precision 0 keeps only multiples
                        // of 5. Example 338 tenths: precision 2 prints 33.8, precision 1 gives 34,
                        // precision 0 gives (int)(348/50)*5 = 30.
                        if (precision != 0 && precision != 1) {
                            if (seconds >= 600) {
                                seconds -= 600;
                                minutes++;
                            }
                        } else {
                            int roundedSeconds;
                            if (seconds % 10 < 5) {
                                roundedSeconds = seconds;
                            } else {
                                roundedSeconds = seconds + 10;
                            }
                            if (precision != 0) {
                                if (precision == 1) {
                                    seconds = roundedSeconds / 10;
                                }
                            } else {
                                seconds = (short) (int) (roundedSeconds / 50.0d) * 5;
                            }
                            if (seconds >= 60) {
                                seconds -= 60;
                                minutes++;
                            }
                        }
                        // Carries ripple upward: seconds into minutes, 60 minutes into a degree,
                        // and 360 degrees wrap to 0.
                        if (minutes >= 60) {
                            minutes -= 60;
                            degrees++;
                        }
                        if (degrees >= 360) {
                            degrees -= 360;
                        }
                        // Precision 2 prints seconds as two digits, a point and the tenth; other
                        // precisions print the seconds value as one zero-padded number. Degrees
                        // are padded to three digits, and "-" is prefixed when the converted value
                        // is negative.
                        str = precision == 2
                                ? degreeToOther < 0.0d
                                ? "-" + String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "." + seconds % 10
                                + "″"
                                : String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "." + seconds % 10
                                + "″"
                                : degreeToOther < 0.0d
                                ? "-" + String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds)) + "″"
                                : String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds)) + "″";
                    }
                } else if (precision != 0) {
                    if (precision != 1) {
                        if (precision != 2) {
                            if (precision == 3) {
                                str = String.format(Locale.ENGLISH, "%.05f", Double.valueOf(degreeToOther));
                            }
                        } else {
                            str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                        }
                    } else {
                        str = String.format(Locale.ENGLISH, "%.02f", Double.valueOf(degreeToOther));
                    }
                } else {
                    // Unit 2 at precision 0 prints two decimals and then snaps the last digit down
                    // to 0 or 5: "12.37" becomes "12.35" and "12.34" becomes "12.30".
                    String format = String.format(Locale.ENGLISH, "%.02f", Double.valueOf(degreeToOther));
                    int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
                    String prefix = format.substring(0, format.length() - 1);
                    str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
                }
            } else if (precision != 0) {
                if (precision != 1) {
                    if (precision != 2) {
                        if (precision == 3) {
                            str = String.format(Locale.ENGLISH, "%.06f", Double.valueOf(degreeToOther));
                        }
                    } else {
                        str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther));
                    }
                } else {
                    str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                }
            } else {
                // Same snapping for unit 1, with three decimals.
                String format = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
                String prefix = format.substring(0, format.length() - 1);
                str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
            }
        } else if (precision != 0) {
            // For unit 0, degreeToOther leaves the value unchanged, so dividing by 36,000 gives
            // decimal degrees; precisions 1, 2 and 3 print 4, 5 and 7 decimals.
            if (precision != 1) {
                if (precision != 2) {
                    if (precision == 3) {
                        str = String.format(Locale.ENGLISH, "%.07f", Double.valueOf(degreeToOther / 36000.0d));
                    }
                } else {
                    str = String.format(Locale.ENGLISH, "%.05f", Double.valueOf(degreeToOther / 36000.0d));
                }
            } else {
                str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther / 36000.0d));
            }
        } else {
            // Example: 451,537.6 units is 12.542711 degrees; "%.04f" gives "12.5427", and its last
            // digit 7 turns into 5, giving "12.5425".
            String format = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther / 36000.0d));
            int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
            String prefix = format.substring(0, format.length() - 1);
            str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
        }
        return str;
    }

    /**
     * Same conversion and branches as anglePrintf, with one difference in the
     * degrees-minutes-seconds output noted below.
     */
    public String anglePrintfCustom(double angle, int unit, int precision) {
        double absAngle = Math.abs(angle);
        String str = "";
        if (absAngle >= 1.2960001E7d) {
            return "";
        }
        double degreeToOther = degreeToOther(angle, unit);
        if (unit != 0) {
            if (unit != 1) {
                if (unit != 2) {
                    if (unit == 3) {
                        int total = (int) Math.abs(degreeToOther);
                        int degrees = total / 36000;
                        int degreeUnits = 36000 * degrees;
                        int minutes = (total - degreeUnits) / 600;
                        int seconds = Integer.parseInt(BigDecimal.valueOf(Math.abs(degreeToOther)).setScale(0, 4).toString())
                                - degreeUnits - minutes * 600;
                        if (precision != 0 && precision != 1) {
                            if (seconds >= 600) {
                                seconds -= 600;
                                minutes++;
                            }
                        } else {
                            int roundedSeconds;
                            if (seconds % 10 < 5) {
                                roundedSeconds = seconds;
                            } else {
                                roundedSeconds = seconds + 10;
                            }
                            if (precision != 0) {
                                if (precision == 1) {
                                    seconds = roundedSeconds / 10;
                                }
                            } else {
                                seconds = (short) (int) (roundedSeconds / 50.0d) * 5;
                            }
                            if (seconds >= 60) {
                                seconds -= 60;
                                minutes++;
                            }
                        }
                        if (minutes >= 60) {
                            minutes -= 60;
                            degrees++;
                        }
                        if (degrees >= 360) {
                            degrees -= 360;
                        }
                        // Precision 3 here prints seconds with a tenth digit, as precision 2 does,
                        // because the seconds stay in tenths for every precision above 1.
                        str = precision == 3
                                ? degreeToOther < 0.0d
                                ? "-" + String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "."
                                + String.format(Locale.ENGLISH, "%d", Integer.valueOf(seconds % 10)) + "″"
                                : String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "."
                                + String.format(Locale.ENGLISH, "%d", Integer.valueOf(seconds % 10)) + "″"
                                : precision == 2
                                ? degreeToOther < 0.0d
                                ? "-" + String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "." + seconds % 10
                                + "″"
                                : String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds / 10)) + "." + seconds % 10
                                + "″"
                                : degreeToOther < 0.0d
                                ? "-" + String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds)) + "″"
                                : String.format(Locale.ENGLISH, "%03d", Integer.valueOf(degrees)) + "°"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes)) + "′"
                                + String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds)) + "″";
                    }
                } else if (precision != 0) {
                    if (precision != 1) {
                        if (precision != 2) {
                            if (precision == 3) {
                                str = String.format(Locale.ENGLISH, "%.05f", Double.valueOf(degreeToOther));
                            }
                        } else {
                            str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                        }
                    } else {
                        str = String.format(Locale.ENGLISH, "%.02f", Double.valueOf(degreeToOther));
                    }
                } else {
                    String format = String.format(Locale.ENGLISH, "%.02f", Double.valueOf(degreeToOther));
                    int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
                    String prefix = format.substring(0, format.length() - 1);
                    str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
                }
            } else if (precision != 0) {
                if (precision != 1) {
                    if (precision != 2) {
                        if (precision == 3) {
                            str = String.format(Locale.ENGLISH, "%.06f", Double.valueOf(degreeToOther));
                        }
                    } else {
                        str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther));
                    }
                } else {
                    str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                }
            } else {
                String format = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(degreeToOther));
                int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
                String prefix = format.substring(0, format.length() - 1);
                str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
            }
        } else if (precision != 0) {
            if (precision != 1) {
                if (precision != 2) {
                    if (precision == 3) {
                        str = String.format(Locale.ENGLISH, "%.07f", Double.valueOf(degreeToOther / 36000.0d));
                    }
                } else {
                    str = String.format(Locale.ENGLISH, "%.05f", Double.valueOf(degreeToOther / 36000.0d));
                }
            } else {
                str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther / 36000.0d));
            }
        } else {
            String format = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(degreeToOther / 36000.0d));
            int lastDigit = Integer.parseInt(format.substring(format.length() - 1));
            String prefix = format.substring(0, format.length() - 1);
            str = lastDigit >= 5 ? prefix + "5" : prefix + "0";
        }
        return str;
    }

    /**
     * Returns the grid azimuth from start to end, clockwise from north toward east, from 0 up to a
     * full circle. When the northings differ by under 1e-5 it returns one of three fixed values:
     * due east 3,240,000 (90°), coincident 0, or due west 9,720,000 (270°).
     */
    public double azimuthCalculate(double startN, double startE, double endN, double endE) {
        double deltaN = endN - startN;
        double azimuth;
        if (Math.abs(deltaN) < 1.0E-5d) {
            azimuth = endE > startE ? 3.24E6d : Math.abs(endE - startE) < 1.0E-5d ? 0.0d : 9.72E6d;
        } else {
            double angle = Math.atan((endE - startE) / deltaN) / 3.14159265358979d * 6.48E6d;
            // atan gives -90..90°; a southward line adds 180°, and a northwest line (negative
            // atan) adds 360°. Example from (0,0) to N = -1, E = 1: atan(1 / -1) = -45°, and the
            // end lies south, so the result is 135° = 4,860,000.
            azimuth = endN < startN ? angle + 6.48E6d : endE < startE ? 1.296E7d + angle : angle;
        }
        return azimuth;
    }

    /**
     * Resection from three known points using horizontal readings only. The angles subtended by
     * A-B and B-C at the station feed a cotangent construction that places the station relative to
     * B, and the height comes from A's vertical reading. calcreslut is 1 when either angle is too
     * small, 3 when the station's distance from the circle centre is within 1.5% of the radius,
     * and 0 otherwise.
     */
    public SurveyData.PointStruct bsIntersert(SurveyData.PointStruct pointA, SurveyData.PointStruct pointB,
            SurveyData.PointStruct pointC, double instrumentHeight, SurveyData.RawStruct rawA,
            SurveyData.RawStruct rawB, SurveyData.RawStruct rawC, double scale) {
        SurveyData.PointStruct result = new SurveyData.PointStruct();
        // A scale of zero or below means none was given and counts as 1; it multiplies the
        // station's offset from B, not the known coordinates.
        double scaleFactor = scale <= 0.0d ? 1.0d : scale;
        double angleAB = Math.abs((rawB.ha - rawA.ha) * 3.14159265358979d / 6.48E6d);
        double angleBC = Math.abs((rawC.ha - rawB.ha) * 3.14159265358979d / 6.48E6d);
        // Both subtended angles must be at least 0.001 rad, about 3.4 arc minutes; otherwise
        // calcreslut 1 is returned with the coordinates left unset.
        if (!(Math.abs(angleAB) < 0.001d) && !(Math.abs(angleBC) < 0.001d)) {
            double eB = pointB.E;
            double eA = pointA.E;
            double deltaEAB = eB - eA;
            double eC = pointC.E;
            double nB = pointB.N;
            double nA = pointA.N;
            double deltaNAB = nB - nA;
            double nC = pointC.N;
            double cotAB = 1.0d / Math.tan(angleAB);
            double cotBC = 1.0d / Math.tan(angleBC);
            // slope and offset fix the station relative to B: E = E_B + offset/(1 + slope²) and N
            // = E's offset times slope, N = N_B + offset·slope/(1 + slope²), each multiplied by
            // the scale factor.
            double slope = (deltaNAB * cotAB - (nC - nB) * cotBC - (eC - eA))
                    / (deltaEAB * cotAB - (eC - eB) * cotBC + (nC - nA));
            double offset = deltaNAB * (cotAB - slope) - deltaEAB * (cotAB * slope + 1.0d);
            double divisor = slope * slope + 1.0d;
            result.E = pointB.E + offset / divisor * scaleFactor;
            result.N = pointB.N + offset * slope / divisor * scaleFactor;
            // The horizontal distance from A to the new station times the tangent of A's elevation
            // is the rise to A's target, so Z = Z_A + prism height - instrument height - that
            // rise.
            double heightDiff = Math.sqrt(Math.pow(result.N - pointA.N, 2.0d)
                    + Math.pow(result.E - pointA.E, 2.0d)) * Math.tan(verticalAngleDegreeToRadian(rawA.va));
            result.Z = pointA.Z + rawA.Prism - instrumentHeight - heightDiff;
            // getNature returns {centerE, centerN, radius}, and ratio is the station's distance
            // from that centre divided by the radius.
            double[] nature = getNature(pointA, pointB, pointC);
            double centerE = nature[0];
            double centerN = nature[1];
            double radius = nature[2];
            double ratio = Math.sqrt(Math.pow(result.N - centerN, 2.0d) + Math.pow(result.E - centerE, 2.0d)) / radius;
            // the station lies on the circle through the three known points: the solution is unstable
            if (ratio > 0.985d && ratio < 1.015d) {
                result.calcreslut = 3;
                return result;
            }
            result.calcreslut = 0;
            return result;
        }
        result.calcreslut = 1;
        return result;
    }

    /**
     * Azimuth from the front (station) point to the back sight point, in decimal degrees.
     */
    public double calculateAmuize(SurveyData.SurveyFrontPoint surveyFrontPoint, SurveyData.BackSignPoint backSignPoint) {
        return getInstance().azimuthCalculate(surveyFrontPoint.N, surveyFrontPoint.E, backSignPoint.N, backSignPoint.E) / 36000.0d;
    }

    /**
     * Least-squares similarity transform mapping each entry's (x, y) to (x1, y1) over the first
     * count entries: x1 = X0 + s(cos Ro·x - sin Ro·y) and y1 = Y0 + s(sin Ro·x + cos Ro·y).
     * Example: (0,0)→(10,10) and (1,0)→(10,11) give Ro = 90°, Scale = 1, X0 = 10 and Y0 = 10.
     */
    public SurveyData.FOURPARA calculateFourParameter(ArrayList<SurveyData.convertfour> arrayList, int count) {
        SurveyData.FOURPARA fourpara = new SurveyData.FOURPARA();
        // With no points the returned object is left as constructed.
        if (count == 0) {
            return fourpara;
        }
        double sumX = 0.0d;
        double sumY = 0.0d;
        double sumX1 = 0.0d;
        double sumY1 = 0.0d;
        for (int index = 0; index < count; index++) {
            sumX += arrayList.get(index).x;
            sumY += arrayList.get(index).y;
            sumX1 += arrayList.get(index).x1;
            sumY1 += arrayList.get(index).y1;
        }
        double size = count;
        double meanX = sumX / size;
        double meanY = sumY / size;
        double meanX1 = sumX1 / size;
        double meanY1 = sumY1 / size;
        // The centred values are written into each entry's x_, y_, x1_ and y1_ fields, so the
        // caller's list objects change as a side effect.
        for (int index = 0; index < count; index++) {
            arrayList.get(index).x_ = arrayList.get(index).x - meanX;
            arrayList.get(index).y_ = arrayList.get(index).y - meanY;
            arrayList.get(index).x1_ = arrayList.get(index).x1 - meanX1;
            arrayList.get(index).y1_ = arrayList.get(index).y1 - meanY1;
        }
        double sumY1X = 0.0d;
        double sumYX1 = 0.0d;
        double sumXX1 = 0.0d;
        double sumYY1 = 0.0d;
        double sumXX = 0.0d;
        double sumYY = 0.0d;
        for (int index = 0; index < count; index++) {
            sumY1X += arrayList.get(index).y1_ * arrayList.get(index).x_;
            sumYX1 += arrayList.get(index).y_ * arrayList.get(index).x1_;
            sumXX1 += arrayList.get(index).x_ * arrayList.get(index).x1_;
            sumYY1 += arrayList.get(index).y_ * arrayList.get(index).y1_;
            sumXX += arrayList.get(index).x_ * arrayList.get(index).x_;
            sumYY += arrayList.get(index).y_ * arrayList.get(index).y_;
        }
        // sinTerm and cosTerm are norm·s·sin Ro and norm·s·cos Ro, where norm is the sum of
        // squared centred source offsets; hence Scale = hypot(sinTerm, cosTerm) / norm.
        double sinTerm = sumY1X - sumYX1;
        double cosTerm = sumXX1 + sumYY1;
        double norm = sumXX + sumYY;
        // When all source points coincide (norm 0), the result is the identity transform with no
        // shift.
        if (norm == 0.0d) {
            fourpara.Ro = 0.0d;
            fourpara.Y0 = 0.0d;
            fourpara.X0 = 0.0d;
            fourpara.Scale = 1.0d;
            return fourpara;
        }
        fourpara.Ro = Math.atan2(sinTerm, cosTerm);
        fourpara.Scale = Math.sqrt(sinTerm * sinTerm + cosTerm * cosTerm) / norm;
        // The shift is chosen so that the source centroid maps exactly onto the target centroid.
        fourpara.X0 = meanX1 - fourpara.Scale * Math.cos(fourpara.Ro) * meanX + fourpara.Scale * Math.sin(fourpara.Ro) * meanY;
        fourpara.Y0 = meanY1 - fourpara.Scale * Math.sin(fourpara.Ro) * meanX - fourpara.Scale * Math.cos(fourpara.Ro) * meanY;
        return fourpara;
    }

    /**
     * Adds the direction of (deltaX, deltaY), measured from the +X axis toward +Y, to baseRadian
     * and wraps the sum into 0 up to 2π; the four sign cases rebuild atan2 from the first-quadrant
     * angle of the magnitudes. Example deltaX = -1, deltaY = 1, base 0: atan2(1, 1) = π/4, and the
     * last case gives π - π/4 = 3π/4.
     */
    public double calculateRadian(double deltaX, double deltaY, double baseRadian) {
        double radian;
        // With |deltaX| at most 1e-4 the direction is taken as exactly +π/2, or -π/2 when deltaY
        // is zero or negative.
        if (Math.abs(deltaX) > 1.0E-4d) {
            double atan2 = Math.atan2(Math.abs(deltaY), Math.abs(deltaX));
            if (deltaX > 0.0d) {
                if (deltaY > 0.0d) {
                    radian = atan2 + baseRadian;
                } else {
                    radian = baseRadian - atan2;
                }
            } else if (!(deltaY > 0.0d)) {
                radian = atan2 + (baseRadian + 3.14159265358979d);
            } else {
                baseRadian += 3.14159265358979d;
                radian = baseRadian - atan2;
            }
        } else if (deltaY > 0.0d) {
            radian = baseRadian + 1.570796326794895d;
        } else {
            radian = baseRadian - 1.570796326794895d;
        }
        // A single addition or subtraction of 2π is enough when baseRadian lies in 0 up to 2π,
        // because the sum then stays between -π/2 and 3.5π.
        if (radian >= 6.28318530717958d) {
            radian -= 6.28318530717958d;
        } else if (radian < 0.0d) {
            radian += 6.28318530717958d;
        }
        return radian;
    }

    /**
     * Computes residuals for each of the first count targets after a resection, comparing azimuth,
     * elevation and slope distance from the station result with the observed readings. dH is
     * computed minus observed azimuth in degrees, with the common offset (their mean difference)
     * removed. dV is computed minus observed elevation in degrees, and dS is observed minus
     * computed distance.
     */
    public SurveyData.RemainBrg[] calculateRemainBrg(SurveyData.RecResectionResult recResectionResult, double instrumentHeight,
            ArrayList<SurveyData.PointStruct> arrayList, ArrayList<SurveyData.RawStruct> arrayList2, int count) {
        double[] calcAzimuths = new double[count];
        double[] observedAzimuths = new double[count];
        double[] calcVerticals = new double[count];
        double[] observedVerticals = new double[count];
        double[] calcDistances = new double[count];
        double[] observedDistances = new double[count];
        SurveyData.RemainBrg[] remainBrgArr = new SurveyData.RemainBrg[count];
        double sum = 0.0d;
        double sign = 0.0d;
        for (int index = 0; index < count; index++) {
            double deltaE = arrayList.get(index).E - recResectionResult.E;
            double deltaN = arrayList.get(index).N - recResectionResult.N;
            // deltaZ is the target's height minus the station height, less the instrument height,
            // plus the prism height from the matching observation.
            double deltaZ = arrayList.get(index).Z - recResectionResult.Z - instrumentHeight + arrayList2.get(index).Prism;
            calcAzimuths[index] = azimuthCalculate(recResectionResult.N, recResectionResult.E, arrayList.get(index).N,
                    arrayList.get(index).E) / 36000.0d;
            double horizontalSquare = deltaN * deltaN + deltaE * deltaE;
            // The computed elevation in degrees comes from deltaZ over the horizontal distance,
            // matching observedVerticals, which come from verticalAngleDegreeToRadian converted to
            // degrees.
            calcVerticals[index] = Math.atan(deltaZ / Math.sqrt(horizontalSquare)) * 180.0d / 3.14159265358979d;
            calcDistances[index] = Math.sqrt(horizontalSquare + deltaZ * deltaZ);
            observedAzimuths[index] = arrayList2.get(index).ha / 36000.0d;
            double difference = calcAzimuths[index] - observedAzimuths[index];
            // The sign of the first target's difference decides which way every later difference
            // is unwrapped across the 0/360 seam.
            if (index == 0) {
                if (difference >= 0.0d) {
                    sign = 1.0d;
                } else {
                    sign = -1.0d;
                }
            }
            observedVerticals[index] = verticalAngleDegreeToRadian(arrayList2.get(index).va) * 180.0d / 3.14159265358979d;
            observedDistances[index] = arrayList2.get(index).sd;
            // A difference of the opposite sign and larger than 180° is moved 360° toward the
            // first one's sign. Example: with a first difference of +2°, a later -358° becomes
            // +2°.
            if (sign == 1.0d && difference < 0.0d && Math.abs(difference) > 180.0d
                    || sign == -1.0d && difference > 0.0d && Math.abs(difference) > 180.0d) {
                difference += 360.0d * sign;
            }
            sum += difference;
        }
        // The mean of the unwrapped differences is the offset removed from every dH.
        double mean = sum / count;
        for (int index = 0; index < count; index++) {
            remainBrgArr[index] = new SurveyData.RemainBrg();
            double difference = calcAzimuths[index] - observedAzimuths[index];
            if (sign == 1.0d && difference < 0.0d && Math.abs(difference) > 180.0d
                    || sign == -1.0d && difference > 0.0d && Math.abs(difference) > 180.0d) {
                // Applies the same unwrapping as the first pass before subtracting the mean.
                remainBrgArr[index].dH = calcAzimuths[index] - observedAzimuths[index] - mean + sign * 360.0d;
            } else {
                remainBrgArr[index].dH = calcAzimuths[index] - observedAzimuths[index] - mean;
            }
            remainBrgArr[index].dV = calcVerticals[index] - observedVerticals[index];
            // A non-positive observed distance means none was measured, so dS is 0 rather than
            // minus the computed distance.
            if (observedDistances[index] <= 0.0d) {
                remainBrgArr[index].dS = 0.0d;
            } else {
                remainBrgArr[index].dS = observedDistances[index] - calcDistances[index];
            }
        }
        return remainBrgArr;
    }

    /**
     * Same computation as AddVa but returns a long; e.g. vd = hd = 1 gives 1,620,000 (45°) with
     * surfaceUnit 1 and 4,860,000 (135°) otherwise.
     */
    public long calculateVerticalAngle(double vd, double hd, int surfaceUnit) {
        long angle = (long) (Math.atan2(vd, hd) / 3.14159265358979d * 6.48E6d);
        if (surfaceUnit == 1) {
            if (angle < 0L) {
                angle += 12960000L;
            }
        } else {
            angle = 6480000L - angle;
        }
        return angle;
    }

    /**
     * Exchange sort over the first count entries with O(count²) comparisons; each swap also swaps
     * the point at the same indexes, so every point stays paired with its observation.
     */
    public List compositor(ArrayList<SurveyData.PointStruct> arrayList, int count, ArrayList<SurveyData.RawStruct> arrayList2) {
        // sorts both lists together by ascending horizontal angle
        for (int first = 0; first < count; first++) {
            for (int second = first + 1; second < count; second++) {
                if (arrayList2.get(first).ha > arrayList2.get(second).ha) {
                    SurveyData.RawStruct rawStruct = arrayList2.get(second);
                    arrayList2.set(second, arrayList2.get(first));
                    arrayList2.set(first, rawStruct);
                    SurveyData.PointStruct pointStruct = arrayList.get(second);
                    arrayList.set(second, arrayList.get(first));
                    arrayList.set(first, pointStruct);
                }
            }
        }
        // The returned raw List holds the two argument lists themselves, sorted in place: points
        // at index 0 and observations at index 1.
        List arrayList3 = new ArrayList<>();
        arrayList3.add(arrayList);
        arrayList3.add(arrayList2);
        return arrayList3;
    }

    /**
     * Polar to rectangular: the azimuth converted to radians and the horizontal distance times
     * scale give {N, E}, and Z = station Z + vd + instrument height - target height. Example:
     * azimuth 3,240,000 (90°), hd 10, scale 1 from (0,0) gives N ≈ 0 and E = 10.
     */
    public double[] coordinateCalculate(double azimuth, double hd, double vd, double scale, int mode, double instrumentHeight,
            double targetHeight, double stationN, double stationE, double stationZ) {
        double radian = azimuth / 6.48E6d * 3.14159265358979d;
        double[] dArr = {0.0d, 0.0d, 0.0d};
        double distance = hd * scale;
        double north = stationN + Math.cos(radian) * distance;
        double east = stationE + distance * Math.sin(radian);
        dArr[0] = north;
        dArr[1] = east;
        dArr[2] = stationZ + vd + instrumentHeight - targetHeight;
        return dArr;
    }

    /**
     * Uses the same formulas as coordinateCalculate and gives the same output for the same
     * arguments.
     */
    public double[] coordinateCalculate1(double azimuth, double hd, double vd, double scale, int mode, double instrumentHeight,
            double targetHeight, double stationN, double stationE, double stationZ) {
        double radian = azimuth / 6.48E6d * 3.14159265358979d;
        double[] dArr = {0.0d, 0.0d, 0.0d};
        double distance = hd * scale;
        double north = stationN + Math.cos(radian) * distance;
        double east = stationE + distance * Math.sin(radian);
        dArr[0] = north;
        dArr[1] = east;
        dArr[2] = stationZ + vd + instrumentHeight - targetHeight;
        return dArr;
    }

    /**
     * Builds a space-separated hex byte string in this order: a fixed four-byte start marker, the
     * command's hex digits in reversed byte order, and id as four little-endian bytes. Then come
     * the text converted by StringToAscii.littleParseAscii, "00 " padding, and the text length as
     * four little-endian bytes. It ends with a four-byte little-endian StringToAscii.bkdr_hash
     * value and a fixed end marker.
     */
    public String createCommand2(int command, int id, String str) {
        String hexString = Integer.toHexString(command);
        String result = "EF BE AD DE" + " ";
        // Reads the hex digits two at a time from the end, so 0x1234 ("1234") yields "34 12 ".
        for (int index = hexString.length() - 1; index >= 0; index -= 2) {
            result = result + hexString.substring(index - 1, index + 1);
            result = result + " ";
        }
        // Example: id 258 formats as "00000102" and is appended as "02 01 00 00 ".
        String idHex = String.format("%08X", Integer.valueOf(id));
        for (int index = idHex.length() - 1; index >= 0; index -= 2) {
            result = result + idHex.substring(index - 1, index + 1);
            result = result + " ";
        }
        String ascii = StringToAscii.littleParseAscii(str);
        result = result + ascii;
        // Appends "00 " until the converted text plus padding reaches 32 space-separated tokens.
        for (int index = 0; index < 32 - ascii.split(" ").length; index++) {
            result = result + "00 ";
        }
        // The length field is str.length(), the character count before conversion.
        String lengthHex = String.format("%08X", Integer.valueOf(str.length()));
        for (int index = lengthHex.length() - 1; index >= 0; index -= 2) {
            result = result + lengthHex.substring(index - 1, index + 1);
            result = result + " ";
        }
        // The hash covers everything after the 12-character start marker "EF BE AD DE " up to but
        // not including the last trailing space: command, id, text, padding and length.
        String hashHex = String.format("%08X",
                Integer.valueOf(StringToAscii.bkdr_hash(result.substring(12, result.lastIndexOf(" ")))));
        for (int index = hashHex.length() - 1; index >= 0; index -= 2) {
            result = result + hashHex.substring(index - 1, index + 1);
            result = result + " ";
        }
        return result + "ED DA EB FE";
    }

    /**
     * Reduces a slope distance at vertical reading va to {vd, hd}, with vd first, the reverse of
     * SDVDCalculate's {sd, vd} order. Below 0.001 the coefficient is ignored, so hd = sd cos e and
     * vd = sd sin e; sd 10 at e = 30° gives {5.000, 8.660}. Otherwise hd gains sd² sin e cos e
     * (coefficient - 2) / 1.2744E7 and vd gains sd² cos² e (1 - coefficient) / 1.2744E7.
     */
    public double[] distanceCalculate(double va, double sd, float coefficient) {
        double verticalAngleDegreeToRadian = verticalAngleDegreeToRadian(va);
        double[] dArr = {0.0d, 0.0d};
        double hd;
        double vd;
        if (coefficient < 0.001d) {
            hd = Math.cos(verticalAngleDegreeToRadian) * sd;
            vd = sd * Math.sin(verticalAngleDegreeToRadian);
        } else {
            hd = (Math.cos(verticalAngleDegreeToRadian) + Math.sin(verticalAngleDegreeToRadian) * sd
                    * Math.cos(verticalAngleDegreeToRadian) * (coefficient - 2.0f) / 1.2744E7d) * sd;
            vd = sd * (Math.sin(verticalAngleDegreeToRadian) + Math.cos(verticalAngleDegreeToRadian) * sd
                    * Math.cos(verticalAngleDegreeToRadian) * (1.0f - coefficient) / 1.2744E7d);
        }
        dArr[0] = vd;
        dArr[1] = hd;
        return dArr;
    }

    /**
     * Formats a length in metres in the display unit. Units 0 to 2 print a decimal number:
     * precision 1 gives three decimals, 2 gives four, and any other gives "". Units 3 and 4 print
     * feet.inches.eighths, and other units give "".
     */
    public String distanceDisplay(double distance, int unit, int precision) {
        double absDistance = Math.abs(distance);
        String str = "";
        if (absDistance >= Double.NaN) {
            return "";
        }
        double meterToOther = MeterToOther(distance, unit);
        if (unit != 0 && unit != 1 && unit != 2) {
            if (unit == 3 || unit == 4) {
                // feet.inches.eighths
                int feet = (int) Math.abs(meterToOther);
                double feetValue = feet;
                int inches = (int) ((Math.abs(meterToOther) - feetValue) * 12.0d);
                double inchValue = (Math.abs(meterToOther) - feetValue) * 12.0d;
                double inchesValue = inches;
                int eighths = (int) ((inchValue - inchesValue) * 8.0d);
                // A leftover of more than half an eighth rounds the eighths up.
                if (((Math.abs(meterToOther) - feetValue) * 12.0d - inchesValue) * 8.0d - eighths > 0.5d) {
                    eighths++;
                }
                // Eight eighths carry into an inch, and an inch count above 11 carries into a
                // foot.
                if (eighths > 7) {
                    if (++inches > 11) {
                        if (feet >= 0) {
                            feet++;
                            inches = 0;
                        } else {
                            feet--;
                        }
                    }
                    eighths = 0;
                }
                // Negative lengths get a leading "-" unless everything rounds to zero, which
                // avoids printing "-0.00.0".
                if (meterToOther < 0.0d) {
                    String negative = String.format(Locale.ENGLISH, "-%d.%02d.%1d", Integer.valueOf(feet),
                            Integer.valueOf(inches), Integer.valueOf(eighths));
                    str = feet == 0 && inches == 0 && eighths == 0
                            ? String.format(Locale.ENGLISH, "%d.%02d.%1d", Integer.valueOf(feet), Integer.valueOf(inches),
                            Integer.valueOf(eighths)) : negative;
                } else {
                    str = String.format(Locale.ENGLISH, "%d.%02d.%1d", Integer.valueOf(feet), Integer.valueOf(inches),
                            Integer.valueOf(eighths));
                }
            }
        } else if (precision != 1) {
            if (precision == 2) {
                str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(meterToOther));
                // When a tiny negative rounds to zero, "-0.0000" is replaced by "0.0000"; e.g.
                // -0.00001 prints "0.0000".
                if (Math.abs(Double.valueOf(str).doubleValue()) == 0.0d) {
                    str = String.format(Locale.ENGLISH, "%.04f", Double.valueOf(0.0d));
                }
            }
        } else {
            // Precision 1 prints three decimals, with the same treatment of negative zero.
            str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(meterToOther));
            if (Math.abs(Double.valueOf(str).doubleValue()) == 0.0d) {
                str = String.format(Locale.ENGLISH, "%.03f", Double.valueOf(0.0d));
            }
        }
        return str;
    }

    /**
     * Forward intersection from two known points and the interior angles (radians) at each, via
     * cotangents; the new point lies to the left of the direction from the first point to the
     * second. Example: first (N 0, E 0), second (N 0, E 2), both angles 45°: cot = 1, N = (0 + 0 +
     * 2)/2 = 1, E = (0 + 2 - 0)/2 = 1.
     */
    public SurveyData.PointStruct fsIntersert(SurveyData.PointStruct pointStruct, SurveyData.PointStruct pointStruct2,
            double angleA, double angleB) {
        SurveyData.PointStruct pointStruct3 = new SurveyData.PointStruct();
        double cotA = Math.cos(angleA) / Math.sin(angleA);
        double cotB = Math.cos(angleB) / Math.sin(angleB);
        double cotSum = cotA + cotB;
        // Cotangents that cancel, i.e. angles summing to 180°, give no intersection, and the
        // returned point is left as constructed.
        if (cotSum == 0.0d) {
            return pointStruct3;
        }
        double weightedN = pointStruct.N * cotB + pointStruct2.N * cotA;
        double eB = pointStruct2.E;
        double eA = pointStruct.E;
        pointStruct3.N = (weightedN + (eB - eA)) / cotSum;
        pointStruct3.E = (eA * cotB + eB * cotA - (pointStruct2.N - pointStruct.N)) / cotSum;
        return pointStruct3;
    }

    /**
     * Intersects the line through surveyPoint and surveyPoint2 with the sight line from the
     * station at surveyPoint3's horizontal reading, then fills that point's distances, angles and
     * height from the station. Returns error -1 for parallel directions and null when the crossing
     * fails the direction check below.
     */
    public SurveyData.SurveyPoint get2LinesIntersection(SurveyData.SurveyPoint surveyPoint, SurveyData.SurveyPoint surveyPoint2,
            SurveyData.SurveyPoint surveyPoint3, StationData stationData, double coefficient) {
        SurveyData.SurveyPoint surveyPoint4 = new SurveyData.SurveyPoint();
        double azimuthCalculate = azimuthCalculate(surveyPoint.N, surveyPoint.E, surveyPoint2.N, surveyPoint2.E);
        double observedHa = surveyPoint3.Ha;
        // Brings the reading into the station's face, adding or removing 180° when the two surface
        // units differ.
        double haInside = HaInside(stationData.getSurveyFrontPoint().SurfaceUnit, observedHa, surveyPoint3.SurfaceUnit);
        // An azimuth or reading of exactly 0 is nudged to one unit so that the cotangents below
        // stay finite.
        if (azimuthCalculate == 0.0d) {
            azimuthCalculate = 1.0d;
        }
        double lineRadian = azimuthCalculate / 6.48E6d * 3.14159265358979d;
        double cos = Math.cos(lineRadian) / Math.sin(lineRadian);
        if (haInside == 0.0d) {
            haInside = 1.0d;
        }
        double haRadian = haInside / 6.48E6d * 3.14159265358979d;
        double cos2 = Math.cos(haRadian) / Math.sin(haRadian);
        double tan = Math.tan(lineRadian);
        double tan2 = Math.tan(haRadian);
        double cotDiff = cos - cos2;
        // Equal cotangents or equal tangents mean parallel directions, so error is set to -1.
        if (cotDiff == 0.0d) {
            surveyPoint4.error = -1;
            return surveyPoint4;
        }
        double tanDiff = tan - tan2;
        if (tanDiff == 0.0d) {
            surveyPoint4.error = -1;
            return surveyPoint4;
        }
        double weightedN = surveyPoint.N * tan - stationData.getSurveyFrontPoint().N * tan2;
        double frontE = stationData.getSurveyFrontPoint().E;
        double lineE = surveyPoint.E;
        // Each line satisfies E - E0 = tan(az)·(N - N0); equating the two gives N, and the
        // cotangent form of the same lines gives E.
        double north = (weightedN + (frontE - lineE)) / tanDiff;
        double weightedE = lineE * cos - stationData.getSurveyFrontPoint().E * cos2;
        double frontN = stationData.getSurveyFrontPoint().N;
        double lineN = surveyPoint.N;
        double east = (weightedE + (frontN - lineN)) / cotDiff;
        double azimuthCalculate2 = azimuthCalculate(lineN, surveyPoint.E, north, east) - azimuthCalculate;
        double azimuthCalculate3 = azimuthCalculate(stationData.getSurveyFrontPoint().N, stationData.getSurveyFrontPoint().E,
                north, east) - haInside;
        // The crossing must lie along both directions, not behind them. The azimuths to it from
        // the line start and from the station must match the line azimuth and the reading within
        // ±600 units (60″). A crossing behind either origin is about 180° off, and the method
        // returns null.
        if (!(azimuthCalculate2 < -600.0d) && !(azimuthCalculate2 > 600.0d)
                && !(azimuthCalculate3 < -600.0d) && !(azimuthCalculate3 > 600.0d)) {
            surveyPoint4.N = north;
            surveyPoint4.E = east;
            // Applying HaInside again undoes the earlier face change, so Ha matches surveyPoint3's
            // reading in its own face.
            surveyPoint4.Ha = HaInside(stationData.getSurveyFrontPoint().SurfaceUnit, haInside, surveyPoint3.SurfaceUnit);
            surveyPoint4.Va = surveyPoint3.Va;
            surveyPoint4.Hd = CommonFunction.getHd(stationData.getSurveyFrontPoint().N, stationData.getSurveyFrontPoint().E,
                    north, east);
            // The vertical reading is copied from the observation, slope distance and height
            // difference follow from it and the new horizontal distance, and Z adds the instrument
            // height and subtracts the back sight target height.
            double[] sdvdCalculate = SDVDCalculate(surveyPoint4.Va, surveyPoint4.Hd, coefficient);
            surveyPoint4.Sd = sdvdCalculate[0];
            surveyPoint4.Vd = sdvdCalculate[1];
            surveyPoint4.Z = stationData.getSurveyFrontPoint().Z + surveyPoint4.Vd + stationData.getSurveyFrontPoint().deviceHigh
                    - stationData.getBackSignPoint().getTargetHigh();
            surveyPoint4.error = 0;
            return surveyPoint4;
        }
        return null;
    }

    /**
     * Parses angle text into decimal degrees. Format 0 and unrecognised formats parse a plain
     * number, formats 1 and 2 parse a number in degreeToOther's units and convert it back, and
     * format 3 reads degrees, minutes and seconds. Empty text, or any exception while parsing,
     * returns 0.
     */
    public double getDecimalDegreeFromStrDegree(String str, int format) {
        double result = 0.0d;
        try {
            if (str.length() <= 0) {
                return 0.0d;
            }
            if (format != 0) {
                if (format != 1 && format != 2) {
                    if (format != 3) {
                        result = Double.valueOf(str);
                    } else {
                        // The symbols become colons, so "12°34′56.7″" and "12:34:56.7" both split
                        // into degree, minute and second text; a missing separator is appended so
                        // the absent part comes out empty.
                        String replace = str.replace("°", ":").replace("′", ":").replace("″", "");
                        String degreeText;
                        String minuteText;
                        String secondText;
                        if (3 == format) {
                            if (replace.indexOf(':') < 0) {
                                replace = replace + ":";
                            }
                            degreeText = replace.substring(0, replace.indexOf(':'));
                            String rest = replace.substring(replace.indexOf(':') + 1);
                            if (rest.indexOf(':') < 0) {
                                rest = rest + ":";
                            }
                            minuteText = rest.substring(0, rest.indexOf(':'));
                            secondText = rest.substring(rest.indexOf(':') + 1);
                        } else {
                            degreeText = replace.substring(0, replace.indexOf('.'));
                            String rest = replace.substring(replace.indexOf('.') + 1);
                            minuteText = rest.substring(0, 2);
                            secondText = rest.substring(2);
                            if (secondText.length() > 2) {
                                secondText = secondText.substring(0, 2) + "." + secondText.substring(2);
                            }
                        }
                        // Empty minute or second text counts as zero, so "12" alone gives 12
                        // degrees.
                        String minutesValue = minuteText.length() <= 0 ? "0" : minuteText;
                        String secondsValue = secondText.length() <= 0 ? "0.0" : secondText;
                        int minutes = Integer.valueOf(minutesValue);
                        double seconds = Double.valueOf(secondsValue);
                        // The sign is read from the text rather than the parsed integer, so
                        // "-0:30:00" still yields -0.5 even though Integer.valueOf("-0") is 0.
                        int degrees = Math.abs(Integer.valueOf(degreeText));
                        for (; minutes < 0; minutes += 60) {}
                        // Minutes of 60 or more carry into degrees and seconds of 60 or more into
                        // minutes, while negative minutes or seconds are raised by 60 until
                        // non-negative. Example: "12:34:56.7" gives 12 + 34/60 + 56.7/3600 =
                        // 12.582417.
                        while (minutes >= 60) {
                            minutes -= 60;
                            degrees++;
                        }
                        for (; seconds < 0.0d; seconds += 60.0d) {}
                        while (seconds >= 60.0d) {
                            seconds -= 60.0d;
                            minutes++;
                        }
                        result = degrees + minutes / 60.0d + seconds / 3600.0d;
                        if (degreeText.startsWith("-")) {
                            result = -result;
                        }
                    }
                } else {
                    // Example: format 1 with text "400" gives 12,960,000 units from otherToDegree,
                    // which is 360 degrees.
                    result = getInstance().otherToDegree(Double.parseDouble(str), format) / 36000.0d;
                }
            } else {
                result = Double.valueOf(str);
            }
        } catch (Exception e) {}
        return result;
    }

    /**
     * Returns the circle through the three points as {centerE, centerN, radius}.
     */
    public double[] getNature(SurveyData.PointStruct pointStruct, SurveyData.PointStruct pointStruct2,
            SurveyData.PointStruct pointStruct3) {
        double[] dArr = {0.0d, 0.0d, 0.0d};
        double nA = pointStruct.N;
        double eC = pointStruct3.E;
        double eB = pointStruct2.E;
        double nC = pointStruct3.N;
        double nB = pointStruct2.N;
        double eA = pointStruct.E;
        // Circumcentre from the determinant form of the circle through all three points; collinear
        // points make both denominators zero, giving infinite or NaN values.
        double centerE = (((eC + eB) * (eC - eB) + (nC + nB) * (nC - nB)) * nA
                + ((eA + eC) * (eA - eC) + (nA + nC) * (nA - nC)) * nB
                + ((eB + eA) * (eB - eA) + (nB + nA) * (nB - nA)) * nC)
                / (((eC - eB) * nA + (eA - eC) * nB + (eB - eA) * nC) * 2.0d);
        double centerN = (((nC + nB) * (nC - nB) + (eC + eB) * (eC - eB)) * eA
                + ((nA + nC) * (nA - nC) + (eA + eC) * (eA - eC)) * eB
                + ((nB + nA) * (nB - nA) + (eB + eA) * (eB - eA)) * eC)
                / (((nC - nB) * eA + eB * (nA - nC) + eC * (nB - nA)) * 2.0d);
        // The radius is measured from the centre to the first point; the other two lie at the same
        // distance.
        double radius = Math.sqrt((centerE - eA) * (centerE - eA) + (centerN - nA) * (centerN - nA));
        dArr[0] = centerE;
        dArr[1] = centerN;
        dArr[2] = radius;
        return dArr;
    }

    /**
     * Finds the point lying distance beyond surveyPoint2 on the line from surveyPoint through
     * surveyPoint2 (a negative distance steps back toward surveyPoint). It fills that point's
     * horizontal distance and azimuth from the station, an extrapolated height difference, Z,
     * slope distance and vertical reading.
     */
    public SurveyData.SurveyPoint getPointWithLinePoint(SurveyData.SurveyPoint surveyPoint, SurveyData.SurveyPoint surveyPoint2,
            StationData stationData, double distance) {
        double azimuthCalculate = azimuthCalculate(surveyPoint.N, surveyPoint.E, surveyPoint2.N, surveyPoint2.E) / 36000.0d;
        SurveyData.SurveyPoint surveyPoint3 = new SurveyData.SurveyPoint();
        double endN = surveyPoint2.N;
        double radian = azimuthCalculate * 3.141592653589793d / 180.0d;
        surveyPoint3.N = endN + Math.cos(radian) * distance;
        surveyPoint3.E = surveyPoint2.E + Math.sin(radian) * distance;
        SurveyData.SurveyPoint surveyPoint4 = new SurveyData.SurveyPoint();
        surveyPoint4.N = stationData.getSurveyFrontPoint().N;
        surveyPoint4.E = stationData.getSurveyFrontPoint().E;
        surveyPoint4.Z = stationData.getSurveyFrontPoint().Z;
        surveyPoint3.Hd = CommonFunction.getHd(surveyPoint4.N, surveyPoint4.E, surveyPoint3.N, surveyPoint3.E);
        surveyPoint3.Ha = azimuthCalculate(surveyPoint4.N, surveyPoint4.E, surveyPoint3.N, surveyPoint3.E);
        // When the station's and the line end's surface units differ, Ha is moved 180°, the same
        // swap HaInside performs.
        if (stationData.getSurveyFrontPoint().SurfaceUnit != surveyPoint2.SurfaceUnit) {
            double ha = surveyPoint3.Ha;
            if (ha >= 6.48E6d) {
                surveyPoint3.Ha = ha - 6.48E6d;
            } else {
                surveyPoint3.Ha = ha + 6.48E6d;
            }
        }
        // Vd is extended linearly along the line by distance ratio. Example: with surveyPoint to
        // surveyPoint2 10 m and distance 5, ratio = 10/15, so Vd = V1 + 1.5(V2 - V1).
        double ratio = CommonFunction.getHd(surveyPoint.N, surveyPoint.E, surveyPoint2.N, surveyPoint2.E)
                / CommonFunction.getHd(surveyPoint.N, surveyPoint.E, surveyPoint3.N, surveyPoint3.E);
        double endVd = surveyPoint2.Vd;
        double startVd = surveyPoint.Vd;
        surveyPoint3.Vd = (endVd - startVd) / ratio + startVd;
        surveyPoint3.Z = surveyPoint4.Z + surveyPoint3.Vd + stationData.getSurveyFrontPoint().deviceHigh
                - stationData.getBackSignPoint().getTargetHigh();
        surveyPoint3.Sd = CommonFunction.getDistance3D(surveyPoint4, surveyPoint3);
        // AddVa derives the vertical reading from Vd and Hd in surveyPoint2's face convention.
        surveyPoint3.Va = AddVa(surveyPoint3.Vd, surveyPoint3.Hd, surveyPoint2.SurfaceUnit);
        return surveyPoint3;
    }

    /**
     * Reads a length, packing dotted feet.inches.eighths text back into one number: "5.03.6"
     * becomes 5.036, the form that otherToMeter's units 3 and 4 decode. Plain numbers parse
     * directly, and empty text gives 0.
     */
    public double lenghtStringToDouble(String str) {
        if (str.isEmpty()) {
            return 0.0d;
        }
        double doubleValue;
        // Requires two digits between the first and second point and one after the second, since
        // the substring indexes are fixed.
        if (str.contains(".") && str.split("\\.").length > 2) {
            int indexOf = str.indexOf(".");
            doubleValue = Double.valueOf(str.substring(0, indexOf) + "." + str.substring(indexOf + 1, indexOf + 3)
                    + str.substring(indexOf + 4, indexOf + 5));
        } else {
            doubleValue = Double.valueOf(str);
        }
        return doubleValue;
    }

    /**
     * Resection from s known points and their observations; at least two observations are read. A
     * two-point distance solution, or a three-point angle solution when the first two lack
     * distances, gives an approximate station. A four-parameter fit of the targets'
     * instrument-frame positions onto their known coordinates then gives N and E, and Z is the
     * mean of per-target heights; sN, sE and sZ hold approximate minus final.
     */
    public SurveyData.RecResectionResult multiPointCalculateResection(ArrayList<SurveyData.PointStruct> arrayList,
            ArrayList<SurveyData.RawStruct> arrayList2, short s, double instrumentHeight, double scale) {
        SurveyData.RawStruct emptyRaw = new SurveyData.RawStruct();
        SurveyData.PointStruct approximate = new SurveyData.PointStruct();
        SurveyData.RecResectionResult recResectionResult = new SurveyData.RecResectionResult();
        // A given scale must lie within 0.9 to 1.1, otherwise calcreslut 1 is returned at once;
        // zero or below means none and counts as 1.
        if (scale > 0.0d && (scale < 0.9d || scale > 1.1d)) {
            recResectionResult.calcreslut = 1;
            return recResectionResult;
        }
        double scaleFactor;
        if (scale <= 0.0d) {
            scaleFactor = 1.0d;
        } else {
            scaleFactor = scale;
        }
        recResectionResult.setN(0.0d);
        SurveyData.RawStruct rawA = arrayList2.get(0);
        SurveyData.RawStruct rawB = arrayList2.get(1);
        SurveyData.RawStruct rawC = s >= 3 ? arrayList2.get(2) : emptyRaw;
        // The two-point path runs when both of the first two observations have non-zero distances
        // or fewer than three points exist, and with exactly two points its result is returned
        // unchanged.
        if (rawA.sd != 0.0d && rawB.sd != 0.0d || s < 3) {
            SurveyData.RecResectionResult intersection = ssIntersert(arrayList.get(0), arrayList.get(1), instrumentHeight,
                    rawA, rawB, scale);
            int calcreslut = intersection.calcreslut;
            if (calcreslut != 0) {
                recResectionResult.calcreslut = calcreslut;
                return recResectionResult;
            }
            if (s == 2) {
                return intersection;
            }
            if (s >= 3) {
                approximate.N = intersection.N;
                approximate.E = intersection.E;
                approximate.Z = intersection.Z;
            }
        } else {
            // Angle-only path; a non-zero calcreslut from bsIntersert (1 or 3) is passed back.
            approximate = bsIntersert(arrayList.get(0), arrayList.get(1), arrayList.get(2), instrumentHeight, rawA, rawB,
                    rawC, scale);
            int calcreslut = approximate.calcreslut;
            if (calcreslut != 0) {
                recResectionResult.calcreslut = calcreslut;
                return recResectionResult;
            }
        }
        ArrayList<SurveyData.convertfour> arrayList3 = new ArrayList<>();
        for (int index = 0; index < s; index++) {
            SurveyData.convertfour convertfour = new SurveyData.convertfour();
            double hd;
            // The horizontal distance comes from the measured slope distance when there is one,
            // otherwise from the approximate station to the known point, so angle-only targets
            // still get a position.
            if (arrayList2.get(index).sd > 0.0d) {
                hd = arrayList2.get(index).sd * Math.cos(verticalAngleDegreeToRadian(arrayList2.get(index).va)) * scaleFactor;
            } else {
                hd = Math.sqrt(Math.pow(approximate.E - arrayList.get(index).E, 2.0d)
                        + Math.pow(approximate.N - arrayList.get(index).N, 2.0d)) * scaleFactor;
            }
            // Places each target in the instrument's own frame: direction ha from its x axis at
            // distance hd, with the instrument at the origin.
            convertfour.x = Math.cos(arrayList2.get(index).ha * 3.14159265358979d / 6.48E6d) * hd;
            convertfour.y = Math.sin(arrayList2.get(index).ha * 3.14159265358979d / 6.48E6d) * hd;
            convertfour.x1 = arrayList.get(index).N;
            convertfour.y1 = arrayList.get(index).E;
            double vd = hd * Math.tan(verticalAngleDegreeToRadian(arrayList2.get(index).va));
            // Each target adds a station height of Z + prism - instrument height - hd·tan e, and
            // the sum is divided by s after the fit.
            recResectionResult.Z += arrayList.get(index).Z + arrayList2.get(index).Prism - instrumentHeight - vd;
            arrayList3.add(convertfour);
        }
        SurveyData.FOURPARA fourpara = calculateFourParameter(arrayList3, s);
        // Because the instrument sits at the local origin (0,0), the fitted shift X0, Y0 is the
        // station's N and E.
        recResectionResult.N = fourpara.X0;
        recResectionResult.E = fourpara.Y0;
        recResectionResult.Z /= (double) s;
        recResectionResult.sE = approximate.E - recResectionResult.E;
        recResectionResult.sN = approximate.N - recResectionResult.N;
        recResectionResult.sZ = approximate.Z - recResectionResult.Z;
        return recResectionResult;
    }

    /**
     * Solves the 3x3 system dArr·p = dArr2, with dArr row-major, for p = (a, b, c), read as the
     * plane aX + bY + cZ + 1 = 0. Returns the azimuth from (x, y), used as N and E, toward the
     * plane point nearest (x, y, z). Both arrays are overwritten, and a singular system returns
     * -1.
     */
    public double planEccentricityCalculate(double x, double y, double z, double[] dArr, double[] dArr2) {
        if (calculateAgaus(dArr, dArr2)) {
            // p divided by factor equals -p·(p·(x, y, z) + 1)/|p|², the offset from the given
            // point to its perpendicular foot on the plane.
            double factor = (Math.pow(dArr2[0], 2.0d) + Math.pow(dArr2[1], 2.0d) + Math.pow(dArr2[2], 2.0d)) * -1.0d
                    / (dArr2[0] * x + dArr2[1] * y + dArr2[2] * z + 1.0d);
            return azimuthCalculate(x, y, dArr2[0] / factor + x, dArr2[1] / factor + y);
        }
        return -1.0d;
    }

    /**
     * Resection from two known points with measured slope distances. The horizontal distances and
     * the included angle between the two readings give the target separation by the law of
     * cosines, and then the triangle's angles at each target; fsIntersert places the station.
     * calcreslut is 1 when the readings are equal or either distance is missing, else 0.
     */
    public SurveyData.RecResectionResult ssIntersert(SurveyData.PointStruct pointStruct, SurveyData.PointStruct pointStruct2,
            double instrumentHeight, SurveyData.RawStruct rawStruct, SurveyData.RawStruct rawStruct2, double scale) {
        SurveyData.RecResectionResult recResectionResult = new SurveyData.RecResectionResult();
        if (rawStruct.ha - rawStruct2.ha == 0.0d) {
            recResectionResult.calcreslut = 1;
            return recResectionResult;
        }
        if (!(rawStruct.sd <= 0.0d) && !(rawStruct2.sd <= 0.0d)) {
            double scaleFactor = scale <= 0.0d ? 1.0d : scale;
            double knownDistance = Math.sqrt(Math.pow(pointStruct.E - pointStruct2.E, 2.0d)
                    + Math.pow(pointStruct.N - pointStruct2.N, 2.0d));
            double radianA = rawStruct.ha / 6.48E6d * 3.14159265358979d;
            double abs = Math.abs(rawStruct2.ha / 6.48E6d * 3.14159265358979d - radianA);
            // The included angle is folded into 0..π, since the two readings may differ by more
            // than 180°.
            double includedAngle = abs >= 3.14159265358979d ? 6.28318530717958d - abs : abs;
            double hdA = rawStruct.sd * Math.cos(verticalAngleDegreeToRadian(rawStruct.va)) * scaleFactor;
            double hdB = rawStruct2.sd * Math.cos(verticalAngleDegreeToRadian(rawStruct2.va)) * scaleFactor;
            double vdA = rawStruct.sd * Math.sin(verticalAngleDegreeToRadian(rawStruct.va)) * scaleFactor;
            double vdB = rawStruct2.sd * Math.sin(verticalAngleDegreeToRadian(rawStruct2.va)) * scaleFactor;
            double hdASquare = hdA * hdA;
            double hdBSquare = hdB * hdB;
            double measuredDistance = Math.sqrt(hdASquare + hdBSquare - hdA * 2.0d * hdB * Math.cos(includedAngle));
            // sE stores the measured minus the known target separation.
            recResectionResult.setsE(measuredDistance - knownDistance);
            // Without a given scale, the measured separation is averaged with the known one,
            // splitting the misclosure; with a scale, the measured value is used as it stands.
            if (!(scale > 0.0d)) {
                measuredDistance = (knownDistance + measuredDistance) / 2.0d;
            }
            double distanceSquare = measuredDistance * measuredDistance;
            // The law of cosines gives the triangle's angles at the first and second known points,
            // which lie opposite hdB and hdA.
            double acos = Math.acos((hdASquare + distanceSquare - hdBSquare) / 2.0d / hdA / measuredDistance);
            double angleA = acos < 0.0d ? acos + 3.14159265358979d : acos;
            double acos2 = Math.acos((hdBSquare + distanceSquare - hdASquare) / 2.0d / hdB / measuredDistance);
            double angleB = acos2 < 0.0d ? acos2 + 3.14159265358979d : acos2;
            double haDifference = rawStruct2.ha / 36000.0d - rawStruct.ha / 36000.0d;
            SurveyData.PointStruct fsIntersert;
            // The order of the two known points in fsIntersert decides which side of their joining
            // line the station lands on. They are swapped when B's reading is 0..180° clockwise of
            // A's, or when the difference is -180° or less.
            if (haDifference >= 0.0d && haDifference <= 180.0d || haDifference <= -180.0d) {
                fsIntersert = fsIntersert(pointStruct2, pointStruct, angleB, angleA);
            } else {
                fsIntersert = fsIntersert(pointStruct, pointStruct2, angleA, angleB);
            }
            recResectionResult.setN(fsIntersert.N);
            recResectionResult.setE(fsIntersert.E);
            // Z is the mean of the two target-derived heights, and sZ their difference.
            recResectionResult.setZ((pointStruct.Z + rawStruct.Prism - instrumentHeight - vdA
                    + (pointStruct2.Z + rawStruct2.Prism - instrumentHeight - vdB)) / 2.0d);
            recResectionResult.setsZ(pointStruct.Z + rawStruct.Prism - instrumentHeight - vdA
                    - (pointStruct2.Z + rawStruct2.Prism - instrumentHeight - vdB));
            recResectionResult.calcreslut = 0;
            return recResectionResult;
        }
        recResectionResult.calcreslut = 1;
        return recResectionResult;
    }

    /**
     * Vertical reading in decimal degrees from point dArr to dArr2, where indexes 0 and 1 are
     * horizontal and 2 is height, using AddVa's face conventions. Surface unit 1 gives e, or 360°
     * - |e| below the horizon; any other gives 180° - e. Example: 10 m away and 10 m lower gives
     * 315° or 225°.
     */
    public double vaCalculate(double[] dArr, double[] dArr2, int surfaceUnit) {
        double sqrt = Math.sqrt(Math.pow(dArr[0] - dArr2[0], 2.0d) + Math.pow(dArr[1] - dArr2[1], 2.0d));
        double degrees = Math.toDegrees(Math.atan(Math.abs(dArr2[2] - dArr[2]) / sqrt));
        if (surfaceUnit == 1) {
            if (dArr2[2] < dArr[2]) {
                degrees = 360.0d - degrees;
            }
        } else if (dArr2[2] < dArr[2]) {
            degrees += 180.0d;
        } else {
            degrees = 180.0d - degrees;
        }
        return degrees;
    }

    /**
     * Re-expresses a vertical reading by mode. Mode 0 leaves it unchanged. Mode 1 measures from
     * 90°, so readings over 90° use 450° minus the reading (100° becomes 350°). Mode 2 gives
     * signed elevation (100° becomes 80°, 300° becomes -60°), and mode 3 gives percent grade.
     * Other modes, and mode 2 readings outside 0..360°, give 0.
     */
    public double verticalAngleTransform(double angle, int mode) {
        double transformed = 0.0d;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        // Readings within 18° of 90° or 270° give 0. Otherwise grade = 100·tan,
                        // with the sign flipped from 108° to 252°, so 45° and 135° both give 100.
                        if (angle > 2.592E6d && angle < 3.888E6d || angle > 9.072E6d && angle < 1.0368E7d) {
                            return 0.0d;
                        }
                        angle = (angle >= 3.888E6d && angle <= 9.072E6d
                                ? Math.tan(angle / 6.48E6d * 3.14159265358979d) * -1.0d
                                : Math.tan(angle / 6.48E6d * 3.14159265358979d)) * 100.0d;
                        return angle;
                    }
                } else {
                    if (angle >= 0.0d && angle <= 3.24E6d) {
                        transformed = angle;
                    }
                    if (angle > 3.24E6d && angle <= 9.72E6d) {
                        transformed = 6.48E6d - angle;
                    }
                    if (angle > 9.72E6d && angle <= 1.296E7d) {
                        angle -= 1.296E7d;
                        return angle;
                    }
                }
                angle = transformed;
            } else if (angle >= 0.0d && angle <= 3.24E6d) {
                angle = 3.24E6d - angle;
            } else {
                angle = 1.62E7d - angle;
            }
        }
        return angle;
    }

    /**
     * Formats decimal degrees as text. Format 0 prints decimals places (values below 4 become 8),
     * formats 1 to 4 split into degrees, minutes and seconds, and other formats print eight
     * decimals; negative input is formatted by magnitude with "-" prefixed. Example 12.5 with
     * whole seconds: format 1 gives "012°30′00″", 2 gives "012:30:00", 3 gives "12.3000" and 4
     * gives "0123000".
     */
    public static String getStrDegreeFromDecimalDegree(double degree, int format, int decimals, boolean flag, int secondsMode) {
        int negative;
        if (degree < 0.0d) {
            degree = 0.0d - degree;
            flag = false;
            negative = 1;
        } else {
            negative = 0;
        }
        if (decimals < 4) {
            decimals = 8;
        }
        String str;
        if (format != 0) {
            if (format != 1 && format != 2 && format != 3 && format != 4) {
                str = String.format(Locale.ENGLISH, "%.8f", Double.valueOf(degree));
            } else {
                int degrees = (int) degree;
                double minuteValue = (degree - degrees) * 60.0d;
                int minutes = (int) minuteValue;
                double seconds = (minuteValue - minutes) * 60.0d;
                // Floating residue such as 59.999999 seconds carries into the next minute, and 60
                // minutes into the next degree.
                if (Math.abs(seconds - 60.0d) < 1.0E-5d) {
                    minutes++;
                    seconds = 0.0d;
                }
                if (Math.abs(minutes - 60) < 1.0E-5d) {
                    degrees++;
                    minutes = 0;
                }
                String secondText;
                // secondsMode 0 and 1 give whole, truncated seconds padded to two digits; other
                // values give one decimal place.
                if (secondsMode != 0 && secondsMode != 1) {
                    String secondFormat = "%." + (decimals - decimals + 1) + "f";
                    secondText = String.format(Locale.ENGLISH, secondFormat, Double.valueOf(seconds));
                } else {
                    secondText = String.valueOf((int) seconds);
                    if (secondText.length() == 1) {
                        secondText = "0" + secondText;
                    }
                }
                // A single digit before the point is zero-padded, so "5.3" becomes "05.3".
                if (secondText.indexOf('.') == 1) {
                    secondText = "0" + secondText;
                }
                String secondSymbol = "";
                // Formats 3 and 4 drop the point from the seconds and run the digits on after the
                // minutes.
                if (3 == format) {
                    String digits = secondText.replace(".", "");
                    str = String.format("%d.%02d%s", Integer.valueOf(degrees), Integer.valueOf(minutes), digits);
                } else if (4 == format) {
                    String digits = secondText.replace(".", "");
                    str = String.format("%03d%02d%s", Integer.valueOf(degrees), Integer.valueOf(minutes), digits);
                } else {
                    String degreeSymbol;
                    String minuteSymbol;
                    // Format 2 uses colons and no seconds symbol; format 1 uses degree, minute and
                    // second symbols.
                    if (2 == format) {
                        degreeSymbol = ":";
                        minuteSymbol = ":";
                    } else {
                        degreeSymbol = "°";
                        minuteSymbol = "′";
                        secondSymbol = "″";
                    }
                    if (flag) {
                        str = String.format(Locale.ENGLISH, "%03d%s%02d%s%s%s", Integer.valueOf(degrees), degreeSymbol,
                                Integer.valueOf(minutes), minuteSymbol, secondText, secondSymbol);
                    } else {
                        str = String.format(Locale.ENGLISH, "%03d%s%02d%s%s%s", Integer.valueOf(degrees), degreeSymbol,
                                Integer.valueOf(minutes), minuteSymbol, secondText, secondSymbol);
                    }
                }
            }
        } else {
            // Format 0 prints decimals places; e.g. 12.5 with decimals 5 gives "12.50000".
            String decimalFormat = "%." + decimals + "f";
            str = String.format(Locale.ENGLISH, decimalFormat, Double.valueOf(degree));
        }
        return negative != 0 ? "-" + str : str;
    }

    /**
     * Shifts a horizontal reading by 180° when the two surface units differ, keeping it within
     * 0..360°: readings at or above 180° lose 180° and others gain it, so 200° becomes 20°.
     */
    double HaInside(int surfaceUnit, double ha, int otherSurfaceUnit) {
        if (surfaceUnit != otherSurfaceUnit) {
            ha = ha >= 6.48E6d ? ha - 6.48E6d : ha + 6.48E6d;
        }
        return ha;
    }

    /**
     * Converts metres to another length unit: units 1 and 3 multiply by 3.2808333333333, units 2
     * and 4 by 3.2808398950131, unit 0 is unchanged, and anything else gives 0.
     */
    public double MeterToOther(double meters, int unit) {
        if (unit != 0) {
            double factor;
            if (unit != 1) {
                if (unit != 2) {
                    if (unit == 3) {
                        factor = 3.2808333333333d;
                    } else {
                        if (unit != 4) {
                            meters = 0.0d;
                            return meters;
                        }
                        factor = 3.2808398950131d;
                    }
                } else {
                    factor = 3.2808398950131d;
                }
            } else {
                factor = 3.2808333333333d;
            }
            meters *= factor;
        }
        return meters;
    }

    /**
     * Celsius to Fahrenheit for unit 1 (20 becomes 68), unchanged for unit 0, and 0 for other
     * units.
     */
    public double celsiurToFahrenheit(double temperature, int unit) {
        if (unit == 0) {
            return temperature;
        }
        return unit != 1 ? 0.0d : (temperature * 1.8d) + 32.0d;
    }

    /**
     * Converts a reading for display: units 0 and 3 unchanged, unit 1 scaled so a full circle
     * (12,960,000) becomes 400, unit 2 so a full circle becomes 6400, and other units 0.
     */
    public double degreeToOther(double angle, int unit) {
        if (unit != 0) {
            double scaled;
            double factor;
            if (unit != 1) {
                if (unit != 2) {
                    if (unit != 3) {
                        angle = 0.0d;
                    }
                    return angle;
                }
                scaled = angle / 1000.0d;
                factor = 0.49382716049382713d;
            } else {
                scaled = angle / 100000.0d;
                factor = 3.0864197530864197d;
            }
            angle = scaled * factor;
        }
        return angle;
    }

    /**
     * Fahrenheit to Celsius for unit 1 (68 becomes 20), unchanged for unit 0, and 0 for other
     * units.
     */
    public double fahrenheitToCelsiur(double temperature, int unit) {
        if (unit == 0) {
            return temperature;
        }
        return unit != 1 ? 0.0d : (temperature - 32.0d) / 1.8d;
    }

    /**
     * Face-adjusts like HaInside, then converts to radians; e.g. 200° with differing units gives
     * 20°, about 0.349 rad.
     */
    public double horizontalAngleConversionD(int surfaceUnit, long otherSurfaceUnit, double ha) {
        if (surfaceUnit != otherSurfaceUnit) {
            ha = ha >= 6.48E6d ? ha - 6.48E6d : ha + 6.48E6d;
        }
        return (ha / 6.48E6d) * 3.14159265358979d;
    }

    /**
     * Face-adjusts like HaInside and reports a reading of exactly a full circle as 0.
     */
    public double horizontalAngleConversionL(int surfaceUnit, int otherSurfaceUnit, double ha) {
        if (surfaceUnit != otherSurfaceUnit) {
            ha = ha >= 6.48E6d ? ha - 6.48E6d : ha + 6.48E6d;
        }
        return ha != 1.296E7d ? ha : 0.0d;
    }

    /**
     * Direction 1 (the char value 1, not '1') mirrors the reading to 360° minus it, and a full
     * circle becomes 0, so mirroring 0 stays 0.
     */
    public int horizontalAngleTransform(int angle, char direction) {
        if (direction == 1) {
            angle = 12960000 - angle;
        }
        return angle == 12960000 ? 0 : angle;
    }

    /**
     * Converts to pascals: units 0 and 3 are unchanged, unit 1 divides by 0.750062 (750.062
     * becomes 1000), unit 2 divides by 0.02953, and other units give 0.
     */
    public double otherPressUnitToPa(double pressure, int unit) {
        if (unit == 0) {
            return pressure;
        }
        if (unit == 1) {
            return pressure / 0.750062d;
        }
        if (unit == 2) {
            return pressure / 0.02953d;
        }
        if (unit != 3) {
            return 0.0d;
        }
        return pressure;
    }

    /**
     * Inverse of degreeToOther for units 1 and 2; 400 with unit 1 gives 12,960,000. Unit 0 treats
     * the input as decimal degrees and multiplies by 36,000, and other units give 0.
     */
    public double otherToDegree(double angle, int unit) {
        if (unit == 0) {
            return angle * 36000.0d;
        }
        if (unit == 1) {
            return (angle / 3.0864197530864197d) * 100000.0d;
        }
        if (unit != 2) {
            return 0.0d;
        }
        return (angle / 0.49382716049382713d) * 1000.0d;
    }

    /**
     * Converts other length units to metres, dividing by the same factors MeterToOther multiplies
     * by; units 3 and 4 decode a packed feet, inches and eighths number.
     */
    public double otherToMeter(double length, int unit) {
        double meters = unit == 0 ? length : 0.0d;
        if (unit == 1) {
            meters = length / 3.2808333333333d;
        }
        if (unit == 2) {
            meters = length / 3.2808398950131d;
        } else if (unit == 3 || unit == 4) {
            // input written as feet.inches.eighths packed into one decimal number
            double rounded;
            // The 4E-5 nudge away from zero keeps binary fractions from losing a digit on
            // truncation: 5.036 stored as 5.035999… would otherwise read as 3 inches and 5
            // eighths.
            if (length >= 0.0d) {
                rounded = length + 4.0E-5d;
            } else {
                rounded = length - 4.0E-5d;
            }
            double feet = (int) rounded;
            double fraction = rounded - feet;
            // The two digits after the point are inches and the third is eighths, so 5.036 gives 5
            // + 3/12 + 6/96 = 5.3125 ft before dividing by the unit's factor.
            int inches = (int) (100.0d * fraction);
            double inchFeet = inches / 12.0d;
            double eighthFeet = (int) (fraction * 1000.0d - inches * 10) / 96.0d;
            meters = unit == 3 ? (feet + inchFeet + eighthFeet) / 3.2808333333333d
                    : (feet + inchFeet + eighthFeet) / 3.2808398950131d;
        }
        return meters;
    }

    /**
     * Pascals to another pressure unit, the inverse of otherPressUnitToPa for units 0 to 3.
     */
    public double paToOtherPressUnit(double pressure, int unit) {
        if (unit == 0) {
            return pressure;
        }
        if (unit == 1) {
            return pressure * 0.750062d;
        }
        if (unit == 2) {
            return pressure * 0.02953d;
        }
        if (unit != 3) {
            return 0.0d;
        }
        return pressure;
    }

    public void setAzimuth(int i, int i2, double d) {
    }

    /**
     * Same mapping as verticalAngleDegreeToRadian for an int reading, returning signed elevation
     * in degrees; e.g. 3,600,000 (100°) gives 80.
     */
    public double verticalAngleDegree(int angle) {
        if (angle > 3240000 && angle <= 9720000) {
            angle = 6480000 - angle;
        }
        return (angle > 9720000 && angle < 12960000 ? angle - 12960000 : angle) / 36000.0d;
    }

    /**
     * Converts a reading to signed elevation in radians: up to 90° it is unchanged, from over 90°
     * to 270° it becomes 180° minus the reading, and from over 270° to below 360° it becomes the
     * reading minus 360°. Examples: 30° gives 30°, 135° gives 45°, 315° gives -45°.
     */
    public double verticalAngleDegreeToRadian(double angle) {
        if (angle > 3.24E6d && angle <= 9.72E6d) {
            angle = 6.48E6d - angle;
        }
        return (angle > 9.72E6d && angle < 1.296E7d ? angle - 1.296E7d : angle) / 6.48E6d * 3.14159265358979d;
    }

    /**
     * Integer form of verticalAngleTransform's modes 0 to 2, where any other mode returns 0. In
     * mode 2, readings over 270° up to 360° become negative, and readings outside 0..360° give 0.
     */
    public int verticalAngleModeChange(int angle, int mode) {
        int transformed = 0;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    angle = 0;
                } else {
                    if (angle >= 0 && angle <= 3240000) {
                        transformed = angle;
                    }
                    if (angle > 3240000 && angle <= 9720000) {
                        transformed = 6480000 - angle;
                    }
                    if (angle > 9720000 && angle <= 12960000) {
                        angle -= 12960000;
                    } else {
                        angle = transformed;
                    }
                }
            } else if (angle >= 0 && angle <= 3240000) {
                angle = 3240000 - angle;
            } else {
                angle = 16200000 - angle;
            }
        }
        return angle;
    }
}

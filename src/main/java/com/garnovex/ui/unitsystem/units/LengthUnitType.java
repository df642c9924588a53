/*
 * Lists the length units, each with an integer code and a label, and converts between them using
 * meters as the pivot. otherToMeter turns a unit value into meters, meterToOther does the reverse,
 * and toOther chains the two. meterToOtherUnit formats a converted value through Utils and may
 * append the label; the meterToSysUnit overloads fill in the unit, digits and label choice from
 * UnitSystem. fromType maps this enum's own codes, while fromEGStar3 maps a separate numbering.
 */
package com.garnovex.ui.unitsystem.units;

import com.garnovex.ui.unitsystem.UnitSystem;

public enum LengthUnitType {
    Meter(0, "m"),
    K_Meter(1, "km"),
    D_Meter(2, "dm"),
    C_Meter(3, "cm"),
    M_Meter(4, "mm"),
    INCH(5, "in"),
    FT(6, "ft"),
    YD(7, "yd"),
    MI(8, "mi"),
    /**
     * The five nautical mile variants share the label "nmi", so formatted text does not tell them
     * apart; only their meter factors differ.
     */
    NMI_BRITAIN(9, "nmi"),
    NMI_AMERICA(10, "nmi"),
    NMI_CHINA(11, "nmi"),
    NMI_FRENCH(12, "nmi"),
    NMI_RUSSIA(13, "nmi"),
    LI(14, "里"),
    ZHANG(15, "丈"),
    CHI(16, "尺"),
    CUN(17, "寸");

    /**
     * Code that fromType matches; the codes follow declaration order from 0 to 17.
     */
    private int typeInt;
    private String unitLabel;

    LengthUnitType(int typeInt, String unitLabel) {
        this.typeInt = typeInt;
        this.unitLabel = unitLabel;
    }

    /**
     * Linear search; an unknown code such as 42 falls back to Meter.
     */
    public static LengthUnitType fromType(int type) {
        LengthUnitType ret = LengthUnitType.Meter;

        for (LengthUnitType e : LengthUnitType.values()) {
            if (e.getType() == type) {
                ret = e;
                break;
            }
        }
        return ret;
    }

    public static double meterToOther(double meter, LengthUnitType type) {
        double retUnit = 0.0;

        // Each of the 18 constants has a case, so the 0.0 start value is always overwritten; a
        // null type throws NullPointerException here.
        switch (type) {
            case Meter:
                retUnit = meter;
                break;
            case K_Meter:
                retUnit = meter / 1000;
                break;
            case D_Meter:
                retUnit = meter * 10;
                break;
            case C_Meter:
                retUnit = meter * 100;
                break;
            case M_Meter:
                retUnit = meter * 1000;
                break;
            case INCH:
                // 1 in = 0.0254 m, so 1 m gives about 39.37 in.
                retUnit = meter / 0.0254;
                break;
            case FT:
                retUnit = meter / 0.3048;
                break;
            case YD:
                retUnit = meter / 0.9144;
                break;
            case MI:
                // A mile is 1760 yards of 0.9144 m, so 1609.344 m gives 1.0.
                retUnit = meter / 0.9144 / 1760;
                break;
            case NMI_BRITAIN:
                retUnit = meter / 1854.55;
                break;
            case NMI_AMERICA:
                retUnit = meter / 1851.01;
                break;
            case NMI_CHINA:
                retUnit = meter / 1852;
                break;
            case NMI_FRENCH:
                retUnit = meter / 1853.27;
                break;
            case NMI_RUSSIA:
                retUnit = meter / 1855.78;
                break;
            case LI:
                // 1 li = 500 m, so 1500 m gives 3 li.
                retUnit = meter / 500;
                break;
            case ZHANG:
                // 1 zhang is 1/0.3 ≈ 3.333 m, so 10 m gives 3 zhang.
                retUnit = meter * 0.3;
                break;
            case CHI:
                // 1 chi is 1/3 m, so 2 m gives 6 chi.
                retUnit = meter * 3.0;
                break;
            case CUN:
                // 1 cun is 1/30 m, so 0.1 m gives 3 cun.
                retUnit = meter * 30.0;
                break;
        }
        return retUnit;
    }

    public static String meterToOtherUnit(double meter, LengthUnitType lengthUnitType, boolean isShowUnit) {
        return meterToOtherUnit(meter, lengthUnitType, UnitSystem.lenDigit, isShowUnit);
    }

    public static String meterToOtherUnit(double meter, LengthUnitType lengthUnitType, int precision, boolean isShowUnit) {
        double result = meterToOther(meter, lengthUnitType);
        String resultStr = "";
        // Precision -1 drops trailing zeros, so 1.5 m in C_Meter gives "150". Any other negative
        // precision yields "" from getValueString.
        if (precision == -1)//mean show nature number
        {
            resultStr = Utils.getSubZeroValue(result);
        } else {
            resultStr = Utils.getValueString(result, precision);
        }
        // For example, 1609.344 m to MI at precision 2 with the label gives "1.00 mi".
        return isShowUnit ? resultStr + " " + lengthUnitType.label() : resultStr;
    }

    /**
     * Unlike the other meterToSysUnit overloads, this one returns the number rather than text.
     */
    public static double meterToSysUnit(double meter) {
        return meterToOther(meter, UnitSystem.lengthUnit);
    }

    public static String meterToSysUnit(double meter, boolean isShowUnit) {
        return meterToOtherUnit(meter, UnitSystem.lengthUnit, UnitSystem.lenDigit, isShowUnit);
    }

    public static String meterToSysUnit(double meter, int precision) {
        return meterToOtherUnit(meter, UnitSystem.lengthUnit, precision, UnitSystem.showLengthUnit);
    }

    public static String meterToSysUnit(double meter, int precision, boolean isShowUnit) {
        return meterToOtherUnit(meter, UnitSystem.lengthUnit, precision, isShowUnit);
    }

    /**
     * Every setting comes from UnitSystem; with the defaults (Meter, 3 digits, label on), 12.5
     * gives "12.500 m".
     */
    public static String meterToSysUnitStr(double meter) {
        return meterToSysUnit(meter, UnitSystem.lenDigit, UnitSystem.showLengthUnit);
    }

    /**
     * Inverse of meterToOther, case by case; for example, 2 FT gives 0.6096 m. Its default returns
     * the value unchanged.
     */
    public static double otherToMeter(double value, LengthUnitType type) {
        double meter = 0.0;

        switch (type) {
            case Meter:
                meter = value;
                break;
            case K_Meter:
                meter = value * 1000;
                break;
            case D_Meter:
                meter = value / 10;
                break;
            case C_Meter:
                meter = value / 100;
                break;
            case M_Meter:
                meter = value / 1000;
                break;
            case INCH:
                meter = value * 0.0254;
                break;
            case FT:
                meter = value * 0.3048;
                break;
            case YD:
                meter = value * 0.9144;
                break;
            case MI:
                meter = value * 0.9144 * 1760;
                break;
            case NMI_BRITAIN:
                meter = value * 1854.55;
                break;
            case NMI_AMERICA:
                meter = value * 1851.01;
                break;
            case NMI_CHINA:
                meter = value * 1852;
                break;
            case NMI_FRENCH:
                meter = value * 1853.27;
                break;
            case NMI_RUSSIA:
                meter = value * 1855.78;
                break;
            case LI:
                meter = value * 500;
                break;
            case ZHANG:
                meter = value / 0.3;
                break;
            case CHI:
                meter = value / 3.0;
                break;
            case CUN:
                meter = value / 30;
                break;
            default:
                meter = value;
                break;
        }
        return meter;
    }

    /**
     * Reads a value expressed in UnitSystem.lengthUnit back into meters; 2.5 with K_Meter set
     * gives 2500.
     */
    public static double systemUnitToMeter(double value) {
        return otherToMeter(value, UnitSystem.lengthUnit);
    }

    /**
     * Uses a numbering separate from the enum's codes: 0 is kilometers and 1 is meters, 10 to 14
     * are the imperial units and 20 to 23 the Chinese units. Unlisted codes, including 5 to 9 and
     * 15 to 19, fall back to Meter, and among the nautical miles only NMI_BRITAIN is reachable.
     */
    public static LengthUnitType fromEGStar3(int unitType) {
        LengthUnitType unit = LengthUnitType.Meter;
        switch (unitType) {
            case 0:
                unit = LengthUnitType.K_Meter;
                break;
            case 1:
                unit = LengthUnitType.Meter;
                break;
            case 2:
                unit = LengthUnitType.D_Meter;
                break;
            case 3:
                unit = LengthUnitType.C_Meter;
                break;
            case 4:
                unit = LengthUnitType.M_Meter;
                break;
            case 10:
                unit = LengthUnitType.INCH;
                break;
            case 11:
                unit = LengthUnitType.FT;
                break;
            case 12:
                unit = LengthUnitType.YD;
                break;
            case 13:
                unit = LengthUnitType.MI;
                break;
            case 14:
                unit = LengthUnitType.NMI_BRITAIN;
                break;
            case 20:
                unit = LengthUnitType.LI;
                break;
            case 21:
                unit = LengthUnitType.ZHANG;
                break;
            case 22:
                unit = LengthUnitType.CHI;
                break;
            case 23:
                unit = LengthUnitType.CUN;
                break;

        }
        return unit;
    }

    public int getType() {
        return typeInt;
    }

    public String label() {
        return unitLabel;
    }

    /**
     * Same-unit requests return the input untouched. Otherwise, for example, FT.toOther(INCH, 1)
     * goes to 0.3048 m and then to 12 in, subject to floating-point rounding.
     */
    public double toOther(LengthUnitType other, double value) {
        if (other == this) {
            return value;
        } else {
            double oldToMeter = 0.0;

            oldToMeter = LengthUnitType.otherToMeter(value, this);
            return meterToOther(oldToMeter, other);
        }
    }
}

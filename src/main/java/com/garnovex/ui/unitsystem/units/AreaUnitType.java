/*
 * Lists the area units, each with an integer code and a label, and converts between them using
 * square meters as the pivot. OtherToSqMeter turns any unit into square meters, sqMeterToOther
 * does the reverse, and toOther chains the two. The sqMeterToSysUnit overloads fill in precision
 * and label choice from UnitSystem. They end in the formatting sqMeterToOther, which converts,
 * formats through Utils and may append the label.
 */
package com.garnovex.ui.unitsystem.units;

import com.garnovex.ui.unitsystem.UnitSystem;

public enum AreaUnitType {
    SquareMeter(0, "m2"),
    SquareKilometers(1, "km2"),
    Hectare(2, "ha"),
    SquareFoot(3, "sq.ft"),
    Acre(4, "acre"),
    SquareMile(5, "sq.mi"),
    SquareNMile(6, "sq.nmi"),
    MU(7, "亩");


    /**
     * Code that fromType matches; the codes follow declaration order from 0 to 7.
     */
    private int typeInt;
    private String unitLabel;

    AreaUnitType(int typeInt, String unitLabel) {
        this.typeInt = typeInt;
        this.unitLabel = unitLabel;
    }

    public static double OtherToSqMeter(double input, AreaUnitType fromTyp) {
        double result = 0.0;

        switch (fromTyp) {
            case SquareMeter:
                result = input;
                break;
            case SquareKilometers:
                // 1 km² is 1000 × 1000 = 1,000,000 m².
                result = input * 1000 * 1000;
                break;
            case Hectare:
                result = input * 10000.0;
                break;
            case SquareFoot:
                result = input * 0.3048 * 0.3048;
                break;
            case Acre:
                // Acres per km² inverted: 1 acre ≈ 1,000,000 / 247.10538 ≈ 4046.86 m².
                result = input / 247.10538 * 1000 * 1000;
                break;
            case SquareMile:
                // 1 sq mi ≈ 1,000,000 / 0.3861 ≈ 2,590,000 m².
                result = input / 0.3861 * 1000 * 1000;
                break;
            case SquareNMile:
                // Uses a nautical mile side of 1854.55 m, the same factor LengthUnitType uses for
                // NMI_BRITAIN.
                result = input * 1854.55 * 1854.55;
                break;
            case MU:
                // 1 mu = 1 / 0.0015 ≈ 666.67 m².
                result = input / 0.0015;
                break;
            // Every constant has its own case above; default only returns the input unchanged.
            default:
                result = input;
                break;
        }
        return result;
    }

    /**
     * Ignores its argument and always returns SquareMeter.
     */
    public static AreaUnitType fromEGStar(int type) {
        return AreaUnitType.SquareMeter;
    }

    /**
     * Linear search over values(); an unknown code such as 9 falls back to SquareMeter rather than
     * failing.
     */
    public static AreaUnitType fromType(int type) {
        AreaUnitType ret = AreaUnitType.SquareMeter;

        for (AreaUnitType e : AreaUnitType.values()) {
            if (e.getType() == type) {
                ret = e;
                break;
            }
        }
        return ret;
    }

    /**
     * Inverse of OtherToSqMeter, case by case; for example, 5000 m² to Hectare gives 0.5.
     */
    public static double sqMeterToOther(double input, AreaUnitType toTyp) {
        double result = 0.0;

        switch (toTyp) {
            case SquareMeter:
                result = input;
                break;
            case SquareKilometers:
                result = input / (1000 * 1000);
                break;
            case Hectare:
                result = input / 10000.0;
                break;
            case SquareFoot:
                result = input / 0.3048 / 0.3048;
                break;
            case Acre:
                // For example, 10,000 m² × 247.10538 / 1,000,000 ≈ 2.471 acres.
                result = input * 247.10538 / (1000 * 1000);
                break;
            case SquareMile:
                result = input * 0.3861 / (1000 * 1000);
                break;
            case SquareNMile:
                result = input / 1854.55 / 1854.55;
                break;
            case MU:
                result = input * 0.0015;
                break;
            default:
                result = input;
                break;
        }
        return result;
    }

    public static String sqMeterToSysUnit(double input) {
        return sqMeterToSysUnit(input, UnitSystem.areaDigit, UnitSystem.showAreaUnit);

    }

    public static String sqMeterToSysUnit(double input, boolean isShowUnit) {
        return sqMeterToSysUnit(input, UnitSystem.areaDigit, isShowUnit);
    }

    public static String sqMeterToSysUnit(double input, int precision) {
        return sqMeterToSysUnit(input, precision, UnitSystem.showAreaUnit);
    }

    public static String sqMeterToSysUnit(double input, int precision, boolean isShowUnit) {
        return sqMeterToOther(input, UnitSystem.areaUnitType, precision, isShowUnit);
    }

    public static String sqMeterToOther(double input, AreaUnitType toTyp, int precision, boolean isShowUnit) {
        // With a SquareMeter target this is the identity. Otherwise, it passes through the
        // identity SquareMeter case and then sqMeterToOther.
        double area = SquareMeter.toOther(toTyp, input);
        String areaString = "";
        // Precision -1 prints the value with trailing zeros dropped. Any other negative value
        // makes getValueString return "", leaving only the space and label when isShowUnit is set.
        if (precision == -1)//mean show nature number
        {
            areaString = Utils.getSubZeroValue(area);
        } else {
            areaString = Utils.getValueString(area, precision);
        }

        if (isShowUnit) {
            // For example, 12345.678 m² to Hectare at precision 2 gives "1.23 ha".
            areaString += " " + toTyp.label();
        }
        return areaString;
    }

    public int getType() {
        return typeInt;
    }

    public String label() {
        return unitLabel;
    }

    public double toOther(AreaUnitType other, double area) {
        // Returning early skips two floating-point conversions, so the value comes back exactly as
        // given.
        if (other == this) {
            return area;
        } else {
            double oldToSquareMeter = 0.0;

            oldToSquareMeter = AreaUnitType.OtherToSqMeter(area, this);
            return sqMeterToOther(oldToSquareMeter, other);
        }
    }
}

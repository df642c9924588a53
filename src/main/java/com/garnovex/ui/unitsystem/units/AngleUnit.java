/*
 * Converts between decimal degrees and angle text by delegating to AngleData. The short overloads
 * take style, type or digit count from UnitSystem and pass false for the last flag.
 */
package com.garnovex.ui.unitsystem.units;

import com.garnovex.ui.unitsystem.UnitSystem;


public class AngleUnit {
    public static String degreeToOther(double degree, AngleData.AngleStyle type, AngleData.AngleType angleType) {
        return degreeToOther(degree, type, angleType,UnitSystem.angleDigit, false);
    }

    public static String degreeToSystem(double degree) {
        // Passes NONE, so toDMS receives false for its angle-type flag.
        return degreeToOther(degree, UnitSystem.angleStyle, AngleData.AngleType.NONE, UnitSystem.angleDigit, false);
    }

    public static double otherToDegree(String text, AngleData.AngleStyle type) {
        return otherToDegree(text, type, false);
    }

    public static double systemToDegree(String text) {
        return otherToDegree(text, UnitSystem.angleStyle, false);
    }

    public static String degreeToOther(double degree, AngleData.AngleStyle type, AngleData.AngleType angleType, int angleDigit) {
        return degreeToOther(degree, type, angleType,angleDigit, false);
    }

    public static String degreeToSystem(double degree, AngleData.AngleType weavedType) {
        return degreeToOther(degree,  UnitSystem.angleStyle, weavedType, UnitSystem.angleDigit, false);
    }

    public static double otherToDegree(String text, AngleData.AngleStyle style, boolean isPureNatrual) {
        AngleData angleData = new AngleData();
        angleData.fromStr(text,style);
        // The returned degrees come from this companion parse, not from the instance built above.
        return AngleData.Companion.fromAppointFormat(text, style, isPureNatrual);
    }

    public static String degreeToOther(double degree, AngleData.AngleStyle toSymbol, AngleData.AngleType angleType, int digit, boolean appendDDDFormat) {
        AngleData angleData = new AngleData(degree, angleType);
        // The flag is true for any angle type other than NONE. The digit count and appendDDDFormat
        // pass straight through to toDMS.
        return  angleData.toDMS(toSymbol, angleType != AngleData.AngleType.NONE, digit, appendDDDFormat);
    }
}

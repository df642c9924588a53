/*
 * Holds app-wide display settings as mutable statics: the length, angle and area units or styles,
 * their digit counts, and whether labels are appended. Formatters that are given no explicit value
 * read these fields.
 */
package com.garnovex.ui.unitsystem;

import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AreaUnitType;
import com.garnovex.ui.unitsystem.units.LengthUnitType;

public class UnitSystem {
    public static final String version = "202203118";

    public static LengthUnitType lengthUnit = LengthUnitType.Meter;
    public static int lenDigit = 3;

    public static boolean showLengthUnit = true;

    public static AngleData.AngleStyle angleStyle = AngleData.AngleStyle.DMSMathSymbol;
    public static int angleDigit = 5;

    public static AreaUnitType areaUnitType = AreaUnitType.SquareMeter;
    public static int areaDigit = 3;

    public static boolean showAreaUnit = true;
}

/*
 * Gives IDataFormable text fields their shared behaviour. Getters fall back to the global
 * UnitSystem settings. Setters turn a number (length, area, angle or plain) into text through
 * thiz.setStringText, and readers parse thiz.getEditTextString back into a number. setValue, value
 * and valueStr switch on thiz.getTextDataType() to reach the Normal, Angle, Length or Area path.
 * The formatting and parsing paths read unit, digits and focus state through thiz's own methods,
 * so an override on the object changes what these helpers produce.
 */
package com.garnovex.ui.unitsystem.units;

import android.text.TextUtils;

import com.garnovex.ui.unitsystem.UnitSystem;

public final class DataFormableDefaults {

    /**
     * These defaults read UnitSystem's static fields on every call, so a change there (for example
     * through WidgetSettingManager) reaches every field that does not override them.
     */
    public static int getLengthDigit(IDataFormable thiz) {
        return UnitSystem.lenDigit;
    }

    public static LengthUnitType getLenUnit(IDataFormable thiz) {
        return UnitSystem.lengthUnit;
    }

    public static AngleData.AngleStyle getAngleStyle(IDataFormable thiz) {
        return UnitSystem.angleStyle;
    }

    public static int getAngleDigit(IDataFormable thiz) {
        return UnitSystem.angleDigit;
    }

    /**
     * Unlike the other defaults this is fixed at NONE, so setValue(double) on an Angle field
     * passes a false show flag unless the field overrides it.
     */
    public static AngleData.AngleType getAngleType(IDataFormable thiz) {
        return AngleData.AngleType.NONE;
    }

    public static int getAreaDigit(IDataFormable thiz) {
        return UnitSystem.areaDigit;
    }

    public static AreaUnitType getAreaUnit(IDataFormable thiz) {
        return UnitSystem.areaUnitType;
    }

    public static boolean isShowAreaUnit(IDataFormable thiz) {
        return UnitSystem.showAreaUnit;
    }

    public static boolean isShowLengthUnit(IDataFormable thiz) {
        return UnitSystem.showLengthUnit;
    }

    /**
     * Length or Area text that is only the current unit label counts as empty. Normal and Angle
     * fields use TextUtils.isEmpty, which is also true for null.
     */
    public static boolean isEmpty(IDataFormable thiz) {
        switch (thiz.getTextDataType()) {
            case Length:
                return thiz.getEditTextString().replace(thiz.getLenUnit().label(), "").isEmpty();
            case Area:
                return thiz.getEditTextString().replace(thiz.getAreaUnit().label(), "").isEmpty();
            default:
                return TextUtils.isEmpty(thiz.getEditTextString());
        }
    }

    public static void setLenValue(IDataFormable thiz, double meter) {
        LengthUnitType lenUnit = thiz.getLenUnit();
        int lenDigit = thiz.getLengthDigit();
        String txt;
        // While the field is focused, or when length units are hidden, the bare number is shown.
        // Otherwise the label is appended only when it fits.
        if (thiz.isFocusing() || !thiz.isShowLengthUnit())
            txt = LengthUnitType.meterToOtherUnit(meter, lenUnit, lenDigit, false);
        else {
            txt = LengthUnitType.meterToOtherUnit(meter, lenUnit, lenDigit, false);
            // Example: a 6-character number such as 12.345 with a 1-character label totals 7,
            // which is within 19, giving "12.345 <label>"; longer text stays bare.
            if (txt.length() + lenUnit.label().length() <= 19) // NOTE: 输入框不能再显示单位了
                txt = txt + " " + lenUnit.label();
        }
        thiz.setStringText(txt);
    }

    public static double lenValue(IDataFormable thiz) {
        LengthUnitType lenUnit = thiz.getLenUnit();
        double value;
        try {
            // Strips the current label, then any ASCII letters and CJK ideographs, so an
            // unexpected unit suffix still parses; for example, "12.5 xyz" reads as 12.5.
            value = Double.parseDouble(thiz.getEditTextString().replace(lenUnit.label(), "")
                                           .replaceAll("[a-zA-Z]", "").replaceAll("[\\u4e00-\\u9fa5]", "").trim());
        } catch (Exception e) {
            // Unparseable or blank text becomes 0, which is then converted like any other value.
            value = 0;
        }
        return LengthUnitType.otherToMeter(value, lenUnit);
    }

    public static double value(IDataFormable thiz) {
        // Normal text that fails to parse prints a stack trace and breaks out to return 0. The
        // other types delegate to thiz's own readers.
        switch (thiz.getTextDataType()) {
            case Normal:
                try {
                    return Double.parseDouble(thiz.getEditTextString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Angle:
                return thiz.degreeValue();

            case Length:
                return thiz.lenValue();

            case Area:
                return thiz.areaValue();
        }
        return 0;
    }

    public static void setAngle(IDataFormable thiz, AngleData data, boolean showFlag) {
        thiz.setStringText(data.toDMS(thiz.getAngleStyle(), showFlag, thiz.getAngleDigit(), thiz.isFocusing()));
    }

    public static double degreeValue(IDataFormable thiz) {
        return AngleData.Companion.fromAppointFormat(thiz.getEditTextString(), thiz.getAngleStyle(), thiz.isFocusing());
    }

    /**
     * Numeric types return String.valueOf(value()), for example "1.5", rather than the displayed
     * text with its label.
     */
    public static String valueStr(IDataFormable thiz) {
        switch (thiz.getTextDataType()) {
            case Angle:
            case Length:
            case Area:
                return String.valueOf(thiz.value());

            default:
                return thiz.getEditTextString();
        }
    }

    public static void setValue(IDataFormable thiz, String value) {
        switch (thiz.getTextDataType()) {
            case Normal:
                thiz.setStringText(value);
                break;
            case Angle:
            case Length:
            case Area:
                // A parse failure leaves 0.0, so bad input writes a zero into the field instead of
                // keeping the old text.
                double dValue = 0.0;
                try {
                    dValue = Double.parseDouble(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                thiz.setValue(dValue);
                break;
            default:
                break;
        }
    }

    public static void setLenValue(IDataFormable thiz, String value) {
        double dValue = 0.0;
        try {
            dValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        thiz.setLenValue(dValue);
    }

    public static void setAreaValue(IDataFormable thiz, String value) {
        double dValue = 0.0;
        try {
            dValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        thiz.setAreaValue(dValue);
    }

    /**
     * Uses the same layout rule as setLenValue, with the number produced by
     * AreaUnitType.sqMeterToOther.
     */
    public static void setAreaValue(IDataFormable thiz, double squareMeter) {
        AreaUnitType areaUnit = thiz.getAreaUnit();
        int areaDigit = thiz.getAreaDigit();
        String txt;
        if (thiz.isFocusing() || !thiz.isShowLengthUnit())
            txt = AreaUnitType.sqMeterToOther(squareMeter, areaUnit, areaDigit, false);
        else {
            txt = AreaUnitType.sqMeterToOther(squareMeter, areaUnit, areaDigit, false);
            if (txt.length() + areaUnit.label().length() <= 19) // NOTE: 输入框不能再显示单位了
                txt = txt + " " + areaUnit.label();
        }
        thiz.setStringText(txt);
    }

    public static double areaValue(IDataFormable thiz) {
        AreaUnitType areaUnit = thiz.getAreaUnit();

        double value;
        try {
            value = Double.parseDouble(thiz.getEditTextString().replace(areaUnit.label(), "")
                                           .replaceAll("[a-zA-Z]", "").replaceAll("[\\u4e00-\\u9fa5]", "").trim());
        } catch (Exception e) {
            value = 0;
        }
        // Converts the parsed value from the field's area unit to SquareMeter.
        return areaUnit.toOther(AreaUnitType.SquareMeter, value);
    }

    /**
     * 自动切换为显示带单位的字符串，适用于显示，不适用于输入框的回调 ---- 有时候没必要区分编辑输入框和显示文本，只在显示处用一个接口方法
     */
    public static void setValue(IDataFormable thiz, double value) {
        switch (thiz.getTextDataType()) {
            case Normal:
                // Normal values reuse the length digit count as their rounding precision.
                int roundDigit = thiz.getLengthDigit();
                // -1 表示不限制小数位
                if (roundDigit == -1)
                    thiz.setStringText(Utils.getSubZeroValue(value));
                else
                    thiz.setStringText(Utils.getValueString(value, roundDigit));
                break;
            case Angle:
                // The show flag is true only when the field's angle type is not NONE.
                thiz.setAngle(new AngleData(value, thiz.getAngleType()), thiz.getAngleType() != AngleData.AngleType.NONE);
                break;
            case Length:
                thiz.setLenValue(value);
                break;
            case Area:
                thiz.setAreaValue(value);
                break;
        }
    }
}

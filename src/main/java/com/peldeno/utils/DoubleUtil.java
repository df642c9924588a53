package com.peldeno.utils;

/**
 * Reads numbers typed into input fields. No unit conversion here. Text that is null, empty or not a
 * number (such as a lone "-" or "." while typing) gives 0.
 */
public class DoubleUtil {

    public static double parse(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        if (value.isEmpty()) {
            return 0;
        }
        try {
            double result = Double.parseDouble(value);
            // "NaN" and "Infinity" parse, but are no input a field can use.
            if (Double.isNaN(result) || Double.isInfinite(result)) {
                return 0;
            }
            return result;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same as parse.
     */
    public static double valueOf(String text) {
        return parse(text);
    }
}

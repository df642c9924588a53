package com.garnovex.utils.object;

/**
 * Converts values read from text, cursors and settings. Numbers convert directly, text is
 * trimmed and parsed; null or text that is not a number gives 0 (false, "" for toString).
 */
public class ObjectConverter {

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            // "2.0" and the like are read as a number and cut to an int.
            return (int) toDouble(value);
        }
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(value);
        }
    }

    /**
     * true for Boolean true, a non-zero number, and the text "true" (any case) or a non-zero
     * number.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value == null) {
            return false;
        }
        String text = value.toString().trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        return toDouble(text) != 0;
    }

    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * MD5 of the text as 32 lower-case hex digits (the cloud requests sign with it).
     */
    public static String getMd5(String text) {
        return com.garnovex.utils.android.CommonUtil.getStrMd5(text);
    }
}

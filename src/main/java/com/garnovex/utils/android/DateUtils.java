/*
 * Formats the current time as text in the default locale, by default as "yyyy-MM-dd HH:mm:ss z",
 * including the time zone name.
 */
package com.garnovex.utils.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc  : 日期相关工具类
 * </pre>
 */
public class DateUtils {

    public static String getCurrentDateTime() {
        return getCurrentDateTime("yyyy-MM-dd HH:mm:ss z");
    }

    public static String getCurrentDateTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }
}

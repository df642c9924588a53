/*
 * Forwards to android.util.Log after turning a null message into an empty one and appending a
 * full-width "。", so d("T", null) logs just "。". The public LOG_DISABLED flag, checked by every
 * method, silences all output when set. i also appends the current date and time from DateUtils.
 * The methods whose names end in "d" log only when PackageUtils.isBuildDebug() is true, and they
 * add no timestamp.
 */
package com.garnovex.utils.android;

import android.util.Log;

public class LogUtils {
    /**
     * Public and mutable, so any caller can turn all logging off or back on at run time; it is
     * read on each call.
     */
    public static boolean LOG_DISABLED = false;

    public static void d(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            // The message is passed as a format argument, so "%" characters in it are printed
            // literally.
            Log.d(tag, String.format("%s。", msg));
        }
    }

    public static void e(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            Log.e(tag, String.format("%s。", msg));
        }
    }

    public static void i(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            Log.i(tag, String.format("%s。时间：%s", msg, DateUtils.getCurrentDateTime()));
        }
    }

    public static void v(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            Log.v(tag, String.format("%s。", msg));
        }
    }

    public static void w(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            Log.w(tag, String.format("%s。", msg));
        }
    }

    public static void wtf(String tag, String msg) {
        msg = (msg != null) ? msg : "";

        if (!LOG_DISABLED) {
            Log.wtf(tag, String.format("%s。", msg));
        }
    }

    public static void dd(String tag, String msg) {
        // The debug check comes first, so while the flag is false nothing else runs.
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                Log.d(tag, String.format("%s。", msg));
            }
        }
    }

    public static void ed(String tag, String msg) {
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                Log.e(tag, String.format("%s。", msg));
            }
        }
    }

    public static void id(String tag, String msg) {
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                // Unlike i, this adds no timestamp.
                Log.i(tag, String.format("%s。", msg));
            }
        }
    }

    public static void vd(String tag, String msg) {
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                Log.v(tag, String.format("%s。", msg));
            }
        }
    }

    public static void wd(String tag, String msg) {
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                Log.w(tag, String.format("%s。", msg));
            }
        }
    }

    public static void wtfd(String tag, String msg) {
        if (PackageUtils.isBuildDebug()) {
            msg = (msg != null) ? msg : "";

            if (!LOG_DISABLED) {
                Log.wtf(tag, String.format("%s。", msg));
            }
        }
    }
}

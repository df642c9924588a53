/*
 * Reads the app's own version name and code, and manifest meta-data, through PackageManager. Each
 * getter returns the caller's default when the package is not found, the meta-data bundle is
 * missing or the key is absent; the version getters also do so for a null context. It also holds a
 * static debug flag that LogUtils consults for its debug-only methods.
 */
package com.garnovex.utils.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getAppVersion(Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        PackageManager manager = context.getPackageManager();
        PackageInfo    pkgInfo = null;
        try {
            // Flags 0 requests only the basic package record, which already carries the version
            // fields.
            pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
        return pkgInfo.versionName;
    }

    public static int getAppVersionCode(Context context, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        PackageManager manager = context.getPackageManager();
        PackageInfo    pkgInfo = null;
        try {
            pkgInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
        return pkgInfo.versionCode;
    }

    /**
     * Meta-data values of any type are converted with String.valueOf, so an integer entry 42 comes
     * back as "42". A lookup failure is printed before the default is returned. context must be
     * non-null here, unlike in the version getters.
     */
    public static String getMetaDataString(Context context, String packageName, String key, String defaultValue) {
        try {
            ApplicationInfo    appInfo = null;
            appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return defaultValue;
            }
            Object value = appInfo.metaData.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same lookup as above, for the context's own package.
     */
    public static String getMetaDataString(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo    appInfo = null;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return defaultValue;
            }
            Object value = appInfo.metaData.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Held only in memory, so it is false in each new process until setBuildDebug is called again.
     */
    private static boolean isBuildDebug;

    public static boolean isBuildDebug() {
        return isBuildDebug;
    }

    public static void setBuildDebug(boolean buildDebug) {
        isBuildDebug = buildDebug;
    }
}

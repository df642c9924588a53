/*
 * Keeps process-wide app settings in static fields: the current UI language, an update-reminder
 * flag, and a version string built from the package version and the software name. setLanguage
 * changes the locale of the given context's resources and then records the language it chose.
 */
package com.garnovex.app.model.system;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.garnovex.component.AppInfo;
import com.garnovex.utils.android.PackageUtils;

import java.util.Locale;

public class SystemConfig {
    public static enum Lenguage
    {
        LENGUAGE_CHINA,
        LENGUAGE_ENGLISH
    }
    /**
     * Starts as Chinese, but no resources are changed until setLanguage runs.
     */
    private static Lenguage lenguage = Lenguage.LENGUAGE_CHINA;
    private static boolean updateReminder = false;
    public SystemConfig() {
    }

    public static void setLanguage(Context context, Lenguage language)
    {
        if (context == null)
            return;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // language must not be null, because switching on a null enum throws NullPointerException.
        switch (language)
        {
            case LENGUAGE_CHINA:{
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } break;
            case LENGUAGE_ENGLISH:{
                config.locale = Locale.ENGLISH;
            } break;
            default:
                config.locale = Locale.ENGLISH;
                break;
        }
        // Writes the changed configuration back, so later lookups through these Resources use the
        // new locale.
        resources.updateConfiguration(config, displayMetrics);
        lenguage = language;
    }

    public static void setUpdateReminder(boolean updateReminder) {
        SystemConfig.updateReminder = updateReminder;
    }

    public static boolean getUpdateReminder(){
        return updateReminder;
    }
    public static String getAppVersionInfo() {
        // The result is the version, a dot, then the software name, so version "2.1.5" with name
        // "X" gives "2.1.5.X"; "1.00.000000" is passed as the default argument.
        StringBuffer appVersion = new StringBuffer()
                .append(PackageUtils.getAppVersion(AppInfo.app, "1.00.000000"))
                .append(".")
                .append(AppInfo.softwareName);

        return appVersion.toString();
    }
}

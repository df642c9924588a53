/*
 * Keeps the offered version code, release notes, download host and install path in a private
 * SharedPreferences file. One lazily created instance is shared, so UpdateHelp and
 * TotalStationUpdateListener read the same values.
 */
package com.peldeno.utils.update;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionBean {

    private static VersionBean versionBean;
    private SharedPreferences mPreference = null;

    private VersionBean(Context context) {
        mPreference = context.getSharedPreferences("VersionBean", Context.MODE_PRIVATE);
    }

    public static VersionBean getInstance(Context context) {
        // Created once under the class lock, and contexts passed on later calls are ignored.
        synchronized (VersionBean.class){
            if (versionBean == null) {
                versionBean = new VersionBean(context);
            }
            return versionBean;
        }
    }

    public String getVersionCode() {
        // Each getter returns an empty string until its value has been set.
        return mPreference.getString("versionCode", "");
    }

    public void setVersionCode(String vCode) {
        // commit writes synchronously, so the value is stored before the setter returns.
        mPreference.edit().putString("versionCode", vCode).commit();
    }

    public String getVersionNote() {
        return mPreference.getString("versionNote", "");
    }

    public void setVersionNote(String vNote) {
        mPreference.edit().putString("versionNote", vNote).commit();
    }

    public String getDownloadIP() {
        return mPreference.getString("downloadIP", "");
    }

    public void setDownloadIP(String ip) {
        mPreference.edit().putString("downloadIP", ip).commit();
    }

    public String getInstallPath() {
        return mPreference.getString("installPath", "");
    }

    public void setInstallPath(String path) {
        mPreference.edit().putString("installPath", path).commit();
    }
}

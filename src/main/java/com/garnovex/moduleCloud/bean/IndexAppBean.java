/*
 * Holds one app entry's name, type, id string, icon and launch target in private fields. They are
 * reached only through plain getters and setters, with no checks.
 */
package com.garnovex.moduleCloud.bean;

import android.graphics.Bitmap;

public class IndexAppBean {
    private String appName;
    private int appType;
    private String applicationId;
    /**
     * Three icon sources sit side by side: a bitmap, a resource id and a URL. Nothing here picks
     * one, so the caller decides which to use, and an unset iconRes stays 0.
     */
    private Bitmap iconBitmap;
    private int iconRes;
    private String iconUrl;
    /**
     * The class object and the name string are stored separately and never checked against each
     * other, so either may be set without the other.
     */
    private Class<?> mainActivity;
    private String mainActivityName;

    public String getAppName() {
        return appName;
    }

    public int getAppType() {
        return appType;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Class<?> getMainActivity() {
        return mainActivity;
    }

    public String getMainActivityName() {
        return mainActivityName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMainActivity(Class<?> mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setMainActivityName(String mainActivityName) {
        this.mainActivityName = mainActivityName;
    }
}

/*
 * Holds one KML point placemark: its name, its style id, the coordinates read for it and the icon
 * Drawable resolved from its style. The handler stores a point when its coordinates element ends,
 * even if no tuple parsed.
 */
package com.garnovex.componentthirdfram.map.saxkml;

import android.graphics.drawable.Drawable;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class KmlPoint {
    private String name;// 名称
    private String styleUrl;// 样式
    private String color;// 颜色
    /**
     * Every tuple in the coordinates text becomes an entry, so one point can carry several
     * positions.
     */
    private List<GeoPoint> geoPointList; // 经纬度列表
    private Drawable icon;// 符号Drawable;

    public String getColor() {
        return color;
    }

    public List<GeoPoint> getGeoPointList() {
        return geoPointList;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGeoPointList(List<GeoPoint> geoPointList) {
        this.geoPointList = geoPointList;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

}

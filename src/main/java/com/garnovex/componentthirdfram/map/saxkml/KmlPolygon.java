/*
 * Holds one KML polygon placemark with its name, style id, icon and rings of coordinates. The
 * handler adds it to the result when the enclosing Placemark ends.
 */
package com.garnovex.componentthirdfram.map.saxkml;

import android.graphics.drawable.Drawable;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class KmlPolygon {
    private String name;
    private String styleUrl;
    private String color;
    /**
     * One inner list for each non-empty coordinates element inside the polygon, in document order;
     * outer and inner boundaries are not told apart here.
     */
    private List<List<GeoPoint>> geoPointsList;
    private Drawable icon;// 符号Drawable;

    public String getColor() {
        return color;
    }

    public List<List<GeoPoint>> getGeoPointsList() {
        return geoPointsList;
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

    public void setGeoPointsList(List<List<GeoPoint>> geoPointsList) {
        this.geoPointsList = geoPointsList;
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

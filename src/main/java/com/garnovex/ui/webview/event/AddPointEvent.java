package com.garnovex.ui.webview.event;

/**
 * A point the web page asked to add: longitude and latitude in decimal degrees and its height.
 */
public class AddPointEvent {
    private final double lon;
    private final double lat;
    private final double height;

    public AddPointEvent(double lon, double lat, double height) {
        this.lon = lon;
        this.lat = lat;
        this.height = height;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public double getHeight() {
        return height;
    }
}

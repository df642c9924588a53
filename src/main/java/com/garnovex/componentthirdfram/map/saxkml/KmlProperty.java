package com.garnovex.componentthirdfram.map.saxkml;

import java.util.List;

/**
 * Everything read from one KML file: its points, lines and polygons. The name is set by the
 * caller (the file path) so a loaded file can be found again.
 */
public class KmlProperty {
    private String name;// 名称
    private List<KmlPoint> kmlPoints;// 点集合
    private List<KmlLine> kmlLines;// 线集合
    private List<KmlPolygon> kmlPolygons;// 面集合

    public List<KmlLine> getKmlLines() {
        return kmlLines;
    }

    public List<KmlPoint> getKmlPoints() {
        return kmlPoints;
    }

    public List<KmlPolygon> getKmlPolygons() {
        return kmlPolygons;
    }

    public String getName() {
        return name;
    }

    public void setKmlLines(List<KmlLine> kmlLines) {
        this.kmlLines = kmlLines;
    }

    public void setKmlPoints(List<KmlPoint> kmlPoints) {
        this.kmlPoints = kmlPoints;
    }

    public void setKmlPolygons(List<KmlPolygon> kmlPolygons) {
        this.kmlPolygons = kmlPolygons;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.peldeno.shp;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the corner coordinates of a geo-referenced raster into longitude and latitude, from the
 * raster's projection (WKT). A geographic WKT (no PROJCS) already gives longitude/latitude; plane
 * coordinates are taken as coordinates of the map coordinate system and go through its transform.
 */
public class CustonShapeReader {

    private final String projection;// 投影WKT

    public CustonShapeReader(String projection) {
        this.projection = projection == null ? "" : projection;
    }

    /**
     * True when the WKT names a geographic system, so x is longitude and y latitude.
     */
    public boolean isGeographic() {
        String wkt = projection.trim().toUpperCase();
        return (wkt.startsWith("GEOGCS") || wkt.startsWith("GEOGCRS")) && !wkt.contains("PROJCS");
    }

    /**
     * Returns two entries, {longitude, latitude} of the left-bottom corner and of the right-top
     * corner, from the raster's left-top (x, y) and right-bottom (x, y) corners.
     */
    public List<Double[]> getCoordinate(double leftTopX, double leftTopY, double rightBottomX, double rightBottomY) {
        double minX = Math.min(leftTopX, rightBottomX);
        double maxX = Math.max(leftTopX, rightBottomX);
        double minY = Math.min(leftTopY, rightBottomY);
        double maxY = Math.max(leftTopY, rightBottomY);
        List<Double[]> lbAndTr = new ArrayList<>();
        lbAndTr.add(toLonLat(minX, minY));
        lbAndTr.add(toLonLat(maxX, maxY));
        return lbAndTr;
    }

    private Double[] toLonLat(double x, double y) {
        if (isGeographic()) {
            return new Double[]{x, y};
        }
        CCoordTransform transform = ProjectManage.GetInstance().getMapCoordTransform();
        double[] lat = new double[1];
        double[] lon = new double[1];
        double[] h = new double[1];
        // Plane coordinates: north is y, east is x.
        transform.xyhtoBLH(y, x, 0, lat, lon, h);
        return new Double[]{lon[0], lat[0]};
    }
}

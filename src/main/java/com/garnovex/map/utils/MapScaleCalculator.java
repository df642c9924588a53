/*
 * Works out a map scale denominator from a box's width after projecting it, the on-screen pixel
 * count and the screen's horizontal DPI, and returns 0 for any input it cannot measure.
 */
package com.garnovex.map.utils;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.Proj;

public class MapScaleCalculator {

    /**
     * The box is taken to be in EPSG:4326.
     */
    public static double calculate(Bounds bounds, double pixels, float xdpi, CoordinateReferenceSystem crs) {
        return calculate(bounds, pixels, xdpi, Proj.EPSG_4326, crs);
    }

    public static double calculate(Bounds bounds, double pixels, float xdpi, CoordinateReferenceSystem inputCrs, CoordinateReferenceSystem resultCrs) {
        // Null CRSs default to EPSG:4326 in and EPSG:3857 out.
        if (inputCrs == null) {
            inputCrs = Proj.EPSG_4326;
        }
        if (resultCrs == null) {
            resultCrs = Proj.EPSG_3857;
        }
        if ((bounds == null) || bounds.isNull()) {
            return 0;
        }
        Bounds projbounds = Proj.transform(bounds, inputCrs, resultCrs);
        if ((projbounds == null) || projbounds.isNull() || pixels == 0) {
            return 0;
        }
        // The width is measured in resultCrs units.
        double distance = projbounds.width();
        double cm = xdpi / pixels * 2.54;
        if (distance == 0 || cm == 0) {
            return 0;
        }
        // With width 1000, pixels 500 and xdpi 254, cm is 254/500*2.54 ≈ 1.29032 and the result is
        // about 77500.
        return distance * 100 / cm;
    }

}

package com.garnovex.core.transform;

import org.locationtech.jts.geom.Coordinate;

/**
 * Conversions between WGS 84 and the coordinate system of the open project (Proj.ProjectCrs).
 */
public class ProjectCrsTransformUtils {

    /**
     * B, L, H on WGS 84 (x = longitude, y = latitude in degrees, z = ellipsoidal height) to the
     * project's plane: {north, east, height}. The coordinate passed in is not changed.
     */
    public static double[] transformBLHtoxyz(Coordinate blh) {
        Coordinate c = new Coordinate(blh.x, blh.y, Double.isNaN(blh.z) ? 0 : blh.z);
        CoordinateReferenceSystem crs = Proj.ProjectCrs != null ? Proj.ProjectCrs : new CoordinateReferenceSystem();
        Proj.transform(c, Proj.EPSG_4326, crs);
        return new double[] {c.y, c.x, c.z};
    }
}

/*
 * Converts JTS points and line strings between the xyh and BLH forms of the project's coordinate
 * transform, which is fetched from the ProjectManage singleton for every coordinate. Each vertex
 * is transformed on its own, with one-element arrays as output parameters. Only Point and
 * LineString inputs are handled; any other geometry, including polygons and multi-geometries,
 * yields null.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.utils;

import com.garnovex.project.ProjectManage;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;

public class TransformUtil {
    private static GeometryFactory factory = new GeometryFactory();

    public static Geometry transformGeometryToMap(Geometry geometry) {
        if (geometry instanceof org.locationtech.jts.geom.Point) {
            Point point = (Point) geometry;
            Coordinate coordinate = point.getCoordinate();
            double[] b = new double[1];
            double[] l = new double[1];
            double[] h = new double[1];
            // The coordinate's y is passed before its x, and the results are stored as x = l, y =
            // b, z = h.
            ProjectManage.GetInstance().getCoordTransform().xyhtoBLH(coordinate.y, coordinate.x, coordinate.getZ(), b, l, h);
            Coordinate coordinate1 = new Coordinate(l[0], b[0], h[0]);
            Point point1 = factory.createPoint(coordinate1);
            return point1;
        } else if (geometry instanceof LineString) {
            LineString lineString = (LineString) geometry;
            Coordinate[] coordinates = lineString.getCoordinates();
            Coordinate[] target = new Coordinate[coordinates.length];
            for (int i = 0; i < coordinates.length; i++) {
                double[] b = new double[1];
                double[] l = new double[1];
                double[] h = new double[1];
                ProjectManage.GetInstance().getCoordTransform().xyhtoBLH(coordinates[i].y, coordinates[i].x, coordinates[i].getZ(), b, l, h);
                target[i] = new Coordinate(l[0], b[0], h[0]);
            }
            LineString target1 = factory.createLineString(target);
            return target1;
        }

        return null;
    }

    public static Geometry transformGeometryToWeb(Geometry geometry) {
        if (geometry instanceof org.locationtech.jts.geom.Point) {
            Point point = (Point) geometry;
            Coordinate coordinate = point.getCoordinate();
            double[] x = new double[1];
            double[] y = new double[1];
            double[] z = new double[1];
            // Input order is again y before x, but here the outputs are stored in their own order
            // as x, y, z.
            ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(coordinate.y, coordinate.x, coordinate.getZ(), x, y, z);
            Coordinate coordinate1 = new Coordinate(x[0], y[0], z[0]);
            Point point1 = factory.createPoint(coordinate1);
            return point1;
        } else if (geometry instanceof LineString) {
            LineString lineString = (LineString) geometry;
            Coordinate[] coordinates = lineString.getCoordinates();
            Coordinate[] target = new Coordinate[coordinates.length];
            for (int i = 0; i < coordinates.length; i++) {
                double[] x = new double[1];
                double[] y = new double[1];
                double[] z = new double[1];
                ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(coordinates[i].y, coordinates[i].x, coordinates[i].getZ(), x, y, z);
                target[i] = new Coordinate(x[0], y[0], z[0]);
            }
            LineString target1 = factory.createLineString(target);
            return target1;
        }

        return null;
    }
}

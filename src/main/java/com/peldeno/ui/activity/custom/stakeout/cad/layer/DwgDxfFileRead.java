/*
 * Loads a DWG or DXF drawing on a background thread through TeighaDWGJni and turns its entities
 * into map features in the given in-memory dataset. Each entity's points become, by type, a JTS
 * point or line string, or an arc or circle built by ShapeUtil; types with no geometry branch are
 * skipped. Kept geometries pass through TransformUtil and are stored under "geom" with a random
 * UUID and, when a colour is present, an opaque ARGB "color". Progress, completion and failure go
 * to the ReadEvent on the worker thread, and the native file is closed after success or after an
 * exception once opened.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.layer;

import android.graphics.Color;
import android.util.Log;

import com.peldeno.ui.activity.custom.stakeout.cad.utils.ShapeUtil;
import com.peldeno.ui.activity.custom.stakeout.cad.utils.TransformUtil;
import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.feature.Feature;
import com.garnovex.core.feature.MapFeature;
import com.garnovex.liboda.OdaDataBean;
import com.garnovex.liboda.TeighaDWGJni;
import com.garnovex.liboda.data.AppServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.geotools.geometry.jts.JTS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

public class DwgDxfFileRead implements FileRead {

    private GeometryFactory factory;
    /**
     * Features are appended here, and this same object is handed to onComplete.
     */
    private MemVectorDataset dataset;

    public DwgDxfFileRead(MemVectorDataset dataset) {
        this.dataset = dataset;
        this.factory = new GeometryFactory();
        // Runs when the reader is built, so it has already happened before read makes any
        // TeighaDWGJni call.
        AppServices.instance();
    }

    @Override
    public void read(final String path, final ReadEvent readEvent) {
        // read returns at once; parsing and every callback run on this new thread, not the
        // caller's.
        new Thread(){
            @Override
            public void run() {
                // Lets the catch block close the native file only when it was actually opened.
                boolean opened = false;
                try {
                    if (TeighaDWGJni.open(path)) {
                        opened = true;
                        List<OdaDataBean> readList = TeighaDWGJni.read();
                        int index = 0;
                        for (OdaDataBean read : readList) {
                            Geometry geometry = null;
                            List<OdaDataBean.OdGePoint3d> points = read.getPoints();
                            switch (read.getEntityType()) {
                                case OdDbPoint:
                                    if (points.size() > 0) {
                                        OdaDataBean.OdGePoint3d oPoint = points.get(0);
                                        // Only the first point is used, and an empty list gives no
                                        // geometry.
                                        geometry = factory.createPoint(new Coordinate(oPoint.x, oPoint.y, oPoint.z));
                                    }
                                    break;
                                case OdDbLine:
                                    // A line needs exactly two points; any other count leaves the
                                    // entity without geometry.
                                    if (points.size() == 2) {
                                        Coordinate[] coordinates = new Coordinate[2];
                                        for (int i = 0; i < 2; i++) {
                                            OdaDataBean.OdGePoint3d oPoint = points.get(i);
                                            coordinates[i] = new Coordinate(oPoint.x, oPoint.y, oPoint.z);
                                        }
                                        geometry = factory.createLineString(coordinates);
                                    }
                                    break;
                                case OdDbArc:
                                    double radius = read.getRadius();
                                    // Arcs become three points, start, middle and end, on the
                                    // circle of this radius around the first point; angles arrive
                                    // in degrees and are converted to radians.
                                    if (points.size() > 0 && radius > 0) {
                                        OdaDataBean.OdGePoint3d oPoint = points.get(0);
                                        List<Coordinate> arcCoordinates = new ArrayList<>();
                                        double startAngle = Math.toRadians(read.getStartAngle());
                                        double endAngle = Math.toRadians(read.getEndAngle());
                                        Coordinate coordinate1 = getArc2DPoint(oPoint, radius, startAngle);
                                        // The middle angle sits halfway along the sweep, adding a
                                        // full turn when the arc crosses zero. Example: start
                                        // 350°, end 10° gives a sweep of 10 − 350 + 360 = 20°, so
                                        // the middle is at 360°, which is 0°.
                                        Coordinate coordinate2 = getArc2DPoint(oPoint, radius, startAngle + (endAngle < startAngle ? endAngle - startAngle + 2 * Math.PI : endAngle - startAngle) / 2);
                                        Coordinate coordinate3 = getArc2DPoint(oPoint, radius, endAngle);
                                        arcCoordinates.add(coordinate1);
                                        arcCoordinates.add(coordinate2);
                                        arcCoordinates.add(coordinate3);
                                        geometry = ShapeUtil.buildArc(arcCoordinates);
                                    }
                                    break;
                                case OdDbCircle:
                                    if (points.size() > 0 && read.getRadius() > 0) {
                                        OdaDataBean.OdGePoint3d oPoint = points.get(0);
                                        List<Coordinate> circleCoordinate = new ArrayList<>();
                                        // The circle is passed as its center plus a point one
                                        // radius along +Y from it.
                                        circleCoordinate.add(new Coordinate(oPoint.x, oPoint.y, oPoint.z));
                                        circleCoordinate.add(new Coordinate(oPoint.x, oPoint.y + read.getRadius(), oPoint.z));
                                        geometry = ShapeUtil.buildCircle(circleCoordinate);
                                    }
                                    break;
                                // Ellipse, leader and block reference entities leave geometry
                                // null, so they are not stored but still count toward progress.
                                case OdDbEllipse:
                                    break;
                                case OdDb2dPolyline:
                                case OdDb3dPolyline:
                                case OdDbPolyline:
                                    boolean isClosed = read.isClosed();
                                    CoordinateList coordinateList = new CoordinateList();
                                    for (OdaDataBean.OdGePoint3d oPoint : points) {
                                        // false drops a point equal to the previous one, so a
                                        // three-vertex polyline with a repeated vertex shrinks to
                                        // two points and takes the two-point branch.
                                        coordinateList.add(new Coordinate(oPoint.x, oPoint.y, oPoint.z), false);
                                    }
                                    // Fewer than two distinct points cannot form a line string, so
                                    // the entity is skipped.
                                    if (coordinateList.size() < 2) {
                                        break;
                                    } else if (coordinateList.size() == 2) {
                                        geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                    } else if (isClosed) {
                                        // closeRing appends the first point when the last differs,
                                        // so a closed four-corner outline becomes a five-point
                                        // line string rather than a polygon.
                                        coordinateList.closeRing();
                                        geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                    } else {
                                        geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                    }
                                    break;
                                case OdDbSpline:
                                    // Splines need at least three points; repeats are kept here,
                                    // and the line through them is smoothed by JTS.smooth with a
                                    // fit of 1.
                                    if (points.size() > 2) {
                                        CoordinateList spCoordinateList = new CoordinateList();
                                        for (OdaDataBean.OdGePoint3d oPoint : points) {
                                            spCoordinateList.add(new Coordinate(oPoint.x, oPoint.y, oPoint.z));
                                        }
                                        LineString lineString = factory.createLineString(spCoordinateList.toCoordinateArray());
                                        geometry = JTS.smooth(lineString, 1);
                                    }
                                    break;
                                case OdDbText:
                                case OdDbMText:
                                    // Text entities keep only their first position as a point; the
                                    // text itself is not stored.
                                    if (points.size() > 0) {
                                        OdaDataBean.OdGePoint3d oPoint = points.get(0);
                                        geometry = factory.createPoint(new Coordinate(oPoint.x, oPoint.y, oPoint.z));
                                    }
                                    break;
                                case OdDbLeader:
                                    break;
                                case OdDbBlockReference:  //块参照
                                    break;
                            }

                            if (geometry != null) {
                                geometry = TransformUtil.transformGeometryToMap(geometry);
                                Feature feature = new MapFeature(UUID.randomUUID().toString());
                                feature.put("geom", geometry);
                                OdaDataBean.OdColor odColor = read.getColor();
                                if (odColor != null) {
                                    // Alpha is fixed at 255, so every stored colour is opaque.
                                    feature.put("color", Color.argb(255, odColor.r, odColor.g, odColor.b));
                                }
                                dataset.add(feature);
                            }

                            index++;
                            // Progress counts every entity, skipped ones included, with integer
                            // division: the 3rd of 8 reports 300 / 8 = 37. An empty list never
                            // reaches this line, so there is no division by zero.
                            readEvent.onProgress(index * 100 / readList.size());
                        }

                        readEvent.onComplete(dataset);
                        // Clearing the flag first stops the catch block from closing again if
                        // close itself throws.
                        opened = false;
                        TeighaDWGJni.close();
                    } else {
                        readEvent.onFail();
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown from a callback, ends the loop, reports
                    // onFail and closes the file if it is still open.
                    Log.e("CAD底图导入测试", e.toString());
                    readEvent.onFail();
                    if (opened) {
                        TeighaDWGJni.close();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the point at the given radian angle on a circle around center in the XY plane,
     * leaving Z at Coordinate's default. Example: angle 0 with radius 5 gives (center.x + 5,
     * center.y).
     */
    private Coordinate getArc2DPoint(OdaDataBean.OdGePoint3d center, double radius, double angle) {
        Coordinate coordinate = new Coordinate();
        coordinate.setX(center.x + Math.cos(angle) * radius);
        coordinate.setY(center.y + Math.sin(angle) * radius);
        return coordinate;
    }

}

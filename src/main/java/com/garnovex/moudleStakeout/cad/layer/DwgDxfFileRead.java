/*
 * Converts DWG/DXF drawings, read through the static TeighaDWGJni reader, into map features on a
 * new thread. The single-path read opens the file and maps each supported entity type (point,
 * line, arc, circle, the polyline types, spline, text) to a JTS geometry. Each geometry is moved
 * to map coordinates with TransformUtil, given its colour and appended to the dataset, with
 * percent progress along the way and the dataset handed over at the end. The list read only
 * collects raw entities per path, reporting files done, then the entity map and the failed paths.
 * Files are opened and read one at a time, each closed before the next.
 */
package com.garnovex.moudleStakeout.cad.layer;

import android.graphics.Color;
import android.util.Log;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.liboda.OdaDataBean;
import com.garnovex.liboda.TeighaDWGJni;
import com.garnovex.map.layer.Layer;
import com.garnovex.moudleStakeout.cad.utils.ShapeUtil;
import com.garnovex.moudleStakeout.cad.utils.TransformUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.geotools.geometry.jts.JTS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;

/**
 * Dwg Dxf文件读取
 *
 */
public class DwgDxfFileRead implements FileRead {
    /**
     * One JTS factory with default settings builds every point and line created in read.
     */
    private final GeometryFactory factory = new GeometryFactory();

    private List<Layer> layers;
    /**
     * Receives every converted feature from the single-file read and is the object passed to
     * onComplete.
     */
    private MemVectorDataset dataset;

    public DwgDxfFileRead(List<Layer> layers) {
        this.layers = layers;
    }

    public DwgDxfFileRead(MemVectorDataset dataset) {
        this.dataset = dataset;
    }

    /**
     * Returns at once; the work and every ReadEvent callback run on the new thread, not the
     * caller's.
     */
    @Override
    public void read(String filePath, ReadEvent readEvent) {
        new Thread() {
            @Override
            public void run() {
                // Assigned only after open returns, so an exception thrown by open itself leaves
                // it false and finally skips close.
                boolean isOpen = false;
                try {
                    // The JNI reader is static and holds one open file; it is closed after
                    // onComplete has run, or after a failure.
                    isOpen = TeighaDWGJni.open(filePath);
                    if (isOpen) {
                        List<OdaDataBean> entities = TeighaDWGJni.read();
                        // Counts every entity, including types that yield no geometry, so progress
                        // reaches 100 on the last entity.
                        int geometryCount = 0;
                        for (OdaDataBean entity : entities) {
                            List<OdaDataBean.OdGePoint3d> odGePoint3ds = entity.getPoints();
                            Geometry geometry = null;
                            // A case leaves geometry null when the entity has too few points; such
                            // entities are counted but not added.
                            switch (entity.getEntityType()) {
                                case OdDbPoint:
                                    if (odGePoint3ds.size() > 0) {
                                        OdaDataBean.OdGePoint3d odGePoint3d = odGePoint3ds.get(0);
                                        geometry = factory.createPoint(new Coordinate(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z));
                                    }
                                    break;
                                case OdDbLine:
                                    // Only exactly two points make a line; any other count leaves
                                    // the entity out.
                                    if (odGePoint3ds.size() == 2) {
                                        Coordinate[] coordinates = new Coordinate[2];
                                        for (int i = 0; i < 2; i++) {
                                            OdaDataBean.OdGePoint3d odGePoint3d = odGePoint3ds.get(i);
                                            coordinates[i] = new Coordinate(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z);
                                        }
                                        geometry = factory.createLineString(coordinates);
                                    }
                                    break;
                                case OdDbArc:
                                    double radius = entity.getRadius();
                                    // Needs the centre as first point and a positive radius; the
                                    // angles go straight into cos and sin, so they are taken as
                                    // radians.
                                    if (odGePoint3ds.size() > 0 && radius > 0) {
                                        OdaDataBean.OdGePoint3d odGePoint3dC = odGePoint3ds.get(0);
                                        List<Coordinate> coordinates = new ArrayList<>();
                                        double startAngle = entity.getStartAngle();
                                        double endAngel = entity.getEndAngle();
                                        Coordinate coordinate1 = getArc2DPoint(odGePoint3dC, radius, startAngle);
                                        // The middle sample uses the mean angle, turned by π when
                                        // the arc crosses zero: start 0 and end π/2 give π/4.
                                        // Start, middle and end are densified by ShapeUtil into a line.
                                        Coordinate coordinate2 = getArc2DPoint(odGePoint3dC, radius, (startAngle + endAngel) / 2 + (endAngel < startAngle ? Math.PI : 0));
                                        Coordinate coordinate3 = getArc2DPoint(odGePoint3dC, radius, endAngel);
                                        coordinates.add(coordinate1);
                                        coordinates.add(coordinate2);
                                        coordinates.add(coordinate3);
                                        CoordinateList coordinateList = ShapeUtil.getArcCoordinates(coordinates);
                                        geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                    }
                                    break;
                                case OdDbCircle:
                                    // ShapeUtil.buildCircle receives the centre and a point one
                                    // radius above it: centre (5,5,0) with radius 2 gives (5,7,0).
                                    if (odGePoint3ds.size() > 0 && entity.getRadius() > 0) {
                                        OdaDataBean.OdGePoint3d odGePoint3dC = odGePoint3ds.get(0);
                                        List<Coordinate> coords = new ArrayList<>();
                                        Coordinate centerCoordinate = new Coordinate(odGePoint3dC.x, odGePoint3dC.y, odGePoint3dC.z);
                                        Coordinate raduisCoordinate = new Coordinate(odGePoint3dC.x, odGePoint3dC.y + entity.getRadius(), odGePoint3dC.z);
                                        coords.add(centerCoordinate);
                                        coords.add(raduisCoordinate);
                                        geometry = ShapeUtil.buildCircle(coords);
                                    }
                                    break;
                                case OdDbPolyline:
                                case OdDb2dPolyline:
                                case OdDb3dPolyline:
                                    // The three polyline types share this path and all become
                                    // LineStrings, closed or not, never polygons.
                                    boolean isClosed = entity.isClosed();
                                    CoordinateList coordinateList = new CoordinateList();
                                    for (OdaDataBean.OdGePoint3d odGePoint3d : odGePoint3ds) {
                                        Coordinate coordinate = new Coordinate(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z);
                                        // Passing false skips a point equal to the one before it,
                                        // so A,A,B counts as two points in the size checks below.
                                        coordinateList.add(coordinate, false);
                                    }
                                    if (coordinateList.size() < 2) {
                                        break;
                                    } else if (coordinateList.size() == 2) {
                                        geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                    } else {
                                        if (isClosed) {
                                            // closeRing appends the first point only if the last
                                            // differs, so A,B,C becomes A,B,C,A.
                                            coordinateList.closeRing();
                                            geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                        } else {
                                            geometry = factory.createLineString(coordinateList.toCoordinateArray());
                                        }
                                    }
                                    break;
                                case OdDbSpline:
                                    // Spline points keep repeats, are built into a line and
                                    // smoothed by GeoTools' JTS.smooth with fit 1.
                                    if (odGePoint3ds.size() > 2) {
                                        CoordinateList coordinateList1 = new CoordinateList();
                                        for (OdaDataBean.OdGePoint3d odGePoint3d : odGePoint3ds) {
                                            Coordinate coordinate = new Coordinate(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z);
                                            coordinateList1.add(coordinate);
                                        }
                                        LineString lineString = factory.createLineString(coordinateList1.toCoordinateArray());
                                        geometry = JTS.smooth(lineString, 1);
                                    }
                                    break;
                                // Text and multiline text keep only their first point as the
                                // feature location.
                                case OdDbText:
                                case OdDbMText:
                                    if (odGePoint3ds.size() > 0) {
                                        OdaDataBean.OdGePoint3d odGePoint3d = odGePoint3ds.get(0);
                                        geometry = factory.createPoint(new Coordinate(odGePoint3d.x, odGePoint3d.y, odGePoint3d.z));
                                    }
                                    break;
                                // Other entity types make no feature but still advance progress.
                                default:
                                    break;
                            }

                            if (geometry != null) {
                                //平面坐标转地理坐标
                                Geometry transformedGeometry = TransformUtil.transformGeometryToMap(geometry);
                                // Every feature gets its own schema, named with a random UUID and
                                // holding one Integer field called color.
                                List<Field> fields = new ArrayList<>();
                                Field field = new Field("color", Integer.class);
                                fields.add(field);
                                Schema schema = new Schema("", UUID.randomUUID().toString(), fields);
                                Feature feature = new Feature(schema);
                                feature.setGeometry(transformedGeometry);
                                OdaDataBean.OdColor color = entity.getColor();
                                if (color != null) {
                                    // Only r, g and b are read; alpha is forced to 255. With no
                                    // colour the attribute stays unset.
                                    feature.setAttribute("color", Color.argb(255, color.r, color.g, color.b));
                                }
                                dataset.append(feature);
                            }

                            geometryCount++;
                            // Integer percent: the 3rd of 7 entities gives 300/7 = 42, the last
                            // always 100. An empty list skips the loop, so this division never
                            // sees zero.
                            readEvent.onProgress(geometryCount * 100 / entities.size());
                        }

                        // Inside the try, so an exception thrown by the callback itself is caught
                        // below and also produces onFail.
                        readEvent.onComplete(dataset);
                    } else {
                        // Reached when open returns false; isOpen stays false, so finally makes no
                        // close call.
                        readEvent.onFail();
                    }

                } catch (Exception e) {
                    // Only the exception text is logged; the caller receives just onFail.
                    Log.e("CAD底图导入测试", e.toString());
                    readEvent.onFail();
                } finally {
                    if (isOpen) {
                        TeighaDWGJni.close();
                    }
                }
            }
        }.start();
    }

    /**
     * Point on the circle at angle radians counter-clockwise from +x: centre (10,0), radius 5,
     * angle π/2 gives (10,5). Only x and y are set, so z keeps the Coordinate default.
     */
    public static Coordinate getArc2DPoint(OdaDataBean.OdGePoint3d odGePoint3dC, double radius, double angle) {
        Coordinate coordinate = new Coordinate();
        coordinate.setX(odGePoint3dC.x + radius * Math.cos(angle));
        coordinate.setY(odGePoint3dC.y + radius * Math.sin(angle));
        return coordinate;
    }

    /**
     * Collects raw entities for several files on one new thread without building geometry; each
     * file is opened, read and closed before the next.
     */
    @Override
    public void read(List<String> filePath, FileRead.MultiReadEvent readEvent) {
        new Thread() {
            @Override
            public void run() {

                // Starts with every path marked failed and removes a path once it opens and reads;
                // a path whose open returns false or throws stays listed.
                List<String> failPath = new ArrayList<>(filePath);
                // Keeps input order. A path given twice is read twice: the map keeps the second
                // list while geometryCount counts both.
                Map<String, List<OdaDataBean>> entityMap = new LinkedHashMap<>();
                int geometryCount = 0;
                int progress = 0;

                for (String path : filePath) {
                    boolean isOpen = false;
                    try {
                        isOpen = TeighaDWGJni.open(path);
                        if (isOpen) {
                            List<OdaDataBean> entities = TeighaDWGJni.read();
                            // Totals entities of every type, not only those the single-file read
                            // can convert.
                            geometryCount += entities.size();
                            entityMap.put(path, entities);
                            failPath.remove(path);
                        }
                    } catch (Exception e) {
                        Log.e("CAD底图导入测试", path + "导入失败");
                    } finally {
                        if (isOpen) {
                            TeighaDWGJni.close();
                        }
                        // Runs for each path, success or not, so onProgress receives the count of
                        // files done (1, 2, 3, …), not a percentage.
                        progress++;
                        readEvent.onProgress(progress);
                    }
                }

                // Both callbacks always run, in this order; onFail gets an empty list when every
                // file opened.
                readEvent.onComplete(entityMap, geometryCount);
                readEvent.onFail(failPath);
            }
        }.start();
    }
}

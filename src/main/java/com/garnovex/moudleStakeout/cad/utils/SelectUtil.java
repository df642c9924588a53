/*
 * Static helpers for stakeout geometry and map picking, with no shared state. calInterval places
 * points at a fixed spacing along a path in Web coordinates, using calPointInLine for each point,
 * and calOffset shifts points along Web x. The picking methods build a square of ±offset pixels
 * around a tap, convert it to map coordinates and query layers through FeatureQuery. From the
 * matching features they return the first hit, the nearest feature or the nearest vertex. The last
 * select instead finds a feature equal to a given geometry.
 */
package com.garnovex.moudleStakeout.cad.utils;

import android.graphics.Point;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.vector.Feature;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.utils.FeatureQuery;
import com.garnovex.map.view.MapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class SelectUtil {
    /**
     * 计算等间距点集合
     *
     * @param coordinateList 当前坐标
     * @param interval       间距
     * @return 返回等间距点集合
     */
    public static List<Coordinate> calInterval(List<Coordinate> coordinateList, double interval) {
        List<Coordinate> pathCoordinates = new ArrayList<>();
        // 底稿等分必要判等
        if (coordinateList == null || coordinateList.size() == 0) {
            // Null or empty input gives an empty list.
            return pathCoordinates;
        }
        //起始点转为Web坐标
        Coordinate lastC = TransformUtil.transform2Web(coordinateList.get(0));
        // 起始点加入到结果集中
        pathCoordinates.add(lastC);

        // Distance walked since the last emitted point; between segments it stays below interval.
        double mileageLess = 0;//不足间距里程
        for (int i = 0; i < coordinateList.size() - 1; i++) {
            Coordinate fromC = TransformUtil.transform2Web(coordinateList.get(i));
            Coordinate toC = TransformUtil.transform2Web(coordinateList.get(i + 1));
            //分割后两点之间距离
            double mileage = Math.sqrt(Math.pow(fromC.x - toC.x, 2) + Math.pow(fromC.y - toC.y, 2)) + mileageLess;
            // The segment ends inside the current gap: toC is emitted only on an exact hit,
            // otherwise the gap grows. With interval 10, carry 4 and segment 6, mileage is 10 and
            // toC is emitted.
            if (mileage <= interval) {
                if (mileage == interval) {
                    pathCoordinates.add(toC);
                    mileageLess = 0;
                } else {
                    mileageLess = mileage;
                }
                continue;
            }
            // num counts interval steps inside this segment; distanceBase is where the first point
            // lands when a carry exists.
            int num = 1; //第几个点
            double mileageLeft = mileage;//算完一个点之后剩下的
            double distanceBase = 0;
            // Example, interval 10, carry 5, segment 27 (mileage 32): the carry branch puts a
            // point 5 in and leaves 22, points at 15 and 25 follow, and 2 becomes the new carry.
            while (mileageLeft >= interval) {
                // 里程一样的话，则添加终点坐标点，退出执行
                if (mileageLeft == interval) {
                    pathCoordinates.add(toC);
                    mileageLess = 0;
                    break;
                }
                // Only on the first pass with a carry: the first point lands interval − carry into
                // the segment, closing the gap left by earlier segments.
                if (mileageLess != 0) {
                    distanceBase = interval - mileageLess;
                    Coordinate coordinate = calPointInLine(fromC, toC, distanceBase);
                    pathCoordinates.add(coordinate);
                    mileageLeft = mileage - interval;
                    mileageLess = 0;
                    continue;
                }
                // Without a carry, points fall at 10, 20, … for interval 10; with a carry every
                // offset shifts by distanceBase.
                double distance = interval * num;
                pathCoordinates.add(calPointInLine(fromC, toC, distanceBase + distance));

                // Both branches recompute from the full mileage, which includes the carry, so
                // mileageLeft is always the distance beyond the last emitted point.
                if (distanceBase == 0) {
                    mileageLeft = mileage - distance;
                    num++;
                } else {
                    mileageLeft = mileage - interval * (++num);
                }
            }
            // After an exact-hit break mileageLeft equals interval, so the carry stays at the 0
            // set inside the loop.
            if (mileageLeft < interval) {
                mileageLess = mileageLeft;
            }
        }
        int s = 0;
        // set replaces elements without resizing, so it is allowed inside this for-each loop;
        // every emitted point is converted back here.
        for (Coordinate coord : pathCoordinates) {
            pathCoordinates.set(s, TransformUtil.transform2Geom(coord));
            s++;
        }
        //终点坐标
        Coordinate endCoordinate = pathCoordinates.get(pathCoordinates.size() - 1);
        //原终点
        Coordinate oldEndCoordinate = coordinateList.get(coordinateList.size() - 1);
        // The original last vertex is appended when the last emitted point differs from it in x or
        // y, so the result ends at the path's end.
        if ((endCoordinate.x != oldEndCoordinate.x) || (endCoordinate.y != oldEndCoordinate.y)) {
            pathCoordinates.add(coordinateList.get(coordinateList.size() - 1));
        }
        return pathCoordinates;
    }


    /**
     * 将坐标点在Web坐标下沿x方向偏移
     *
     * @param coordinateList 当前坐标
     * @param interval       偏移大小
     * @return 坐标点集合
     */
    public static List<Coordinate> calOffset(List<Coordinate> coordinateList, double interval) {
        List<Coordinate> pathCoordinatesA = new ArrayList<>();
        if (coordinateList == null || coordinateList.size() == 0) {
            return pathCoordinatesA;
        }
        for (Coordinate webCoord : coordinateList) {
            Coordinate coordWeb = TransformUtil.transform2Web(webCoord);
            coordWeb.x += interval;
            pathCoordinatesA.add(TransformUtil.transform2Geom(coordWeb));
        }
        return pathCoordinatesA;
    }


    /**
     * 计算直线上距起点指定距离的点的坐标
     */
    private static Coordinate calPointInLine(Coordinate fromC, Coordinate toC, double distanceBase) {
        Coordinate coordinate = null;
        double mileage = Math.sqrt(Math.pow(fromC.x - toC.x, 2) + Math.pow(fromC.y - toC.y, 2));
        double scale = mileage / distanceBase;
        double newx = fromC.x + (toC.x - fromC.x) / scale;
        double newy = fromC.y + (toC.y - fromC.y) / scale;
        coordinate = new Coordinate();
        coordinate.x = newx;
        coordinate.y = newy;
        coordinate.z = fromC.z;
        return coordinate;
    }

    /**
     * 地图view选择要素
     */
    public static Feature select(MapView mapView, Iterator<Layer> layerIterator, Point event, int offset) {
        Coordinate coordinateMax = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x + offset, event.y + offset), coordinateMax);
        Coordinate coordinateMin = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x - offset, event.y - offset), coordinateMin);
        Envelope envelope = new Envelope(coordinateMax, coordinateMin);
        Bounds wgs84Bounds = new Bounds(envelope);
        Map<Layer, Iterator<Feature>> layerIteratorMap = FeatureQuery.query(layerIterator, wgs84Bounds, mapView.crs());
        for (Iterator<Feature> iterator : layerIteratorMap.values()) {
            if (iterator == null) continue;
            GeometryFactory geometryFactory = new GeometryFactory();
            while (iterator.hasNext()) {
                Feature feature = iterator.next();
                Geometry geometry = feature.geometry();
                if (geometry == null) continue;
                if (geometry.intersects(geometryFactory.toGeometry(envelope))) {
                    return feature;
                }
            }
        }
        return null;
    }

    /**
     * 选择距离屏幕坐标最近的要素
     */
    public static Feature selectNearest(MapView mapView, List<Layer> layerList, Point event, int offset) {
        Coordinate coordinateMax = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x + offset, event.y + offset), coordinateMax);
        Coordinate coordinateMin = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x - offset, event.y - offset), coordinateMin);
        Envelope envelope = new Envelope(coordinateMax, coordinateMin);
        Bounds wgs84Bounds = new Bounds(envelope);
        Coordinate customPoint = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x, event.y), customPoint);
        Feature feature = null;
        double min = 1023;
        Map<Layer, Iterator<Feature>> layerIteratorMap = FeatureQuery.query(layerList.iterator(), wgs84Bounds, mapView.crs());
        for (Iterator<Feature> iterator : layerIteratorMap.values()) {
            GeometryFactory geometryFactory = new GeometryFactory();
            if (iterator == null) continue;
            while (iterator.hasNext()) {
                Feature featureChild = iterator.next();
                Geometry geometry = featureChild.geometry();
                if (geometry == null) continue;
                if (geometry.intersects(geometryFactory.toGeometry(envelope))) {
                    // selectPoint rebuilds the same square from the pixels for each candidate.
                    Coordinate coordinate = selectPoint(mapView, geometry, event, offset);
                    if (coordinate != null) {
                        double distance = Math.sqrt(Math.pow(coordinate.x - customPoint.x, 2) + Math.pow(coordinate.y - customPoint.y, 2));
                        if (distance < min) {
                            min = distance;
                            feature = featureChild;
                        }
                    }
                }
            }

        }
        return feature;
    }


    /**
     * 获取几何中第一个落在屏幕坐标范围内的点
     */
    public static Coordinate selectPoint(MapView mapView, Geometry geometry, Point event, int offset) {
        Coordinate coordinateMax = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x + offset, event.y + offset), coordinateMax);
        Coordinate coordinateMin = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x - offset, event.y - offset), coordinateMin);
        Envelope envelope = new Envelope(coordinateMax, coordinateMin);
        Bounds wgs84Bounds = new Bounds(envelope);
        Coordinate[] coordinateArray = geometry.getCoordinates();
        for (Coordinate coordinate : coordinateArray) {
            if (wgs84Bounds.contains(coordinate)) {
                return coordinate;
            }
        }
        return null;
    }

    /**
     * 选择最进距离点或线要素上的点
     */
    public static Coordinate selectPointAdsorb(MapView mapView, List<Layer> layerList, Point event, int offset) {
        Coordinate coordinateMax = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x + offset, event.y + offset), coordinateMax);
        Coordinate coordinateMin = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x - offset, event.y - offset), coordinateMin);
        Envelope envelope = new Envelope(coordinateMax, coordinateMin);
        Bounds wgs84Bounds = new Bounds(envelope);

        Coordinate customPoint = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x, event.y), customPoint);
        Coordinate coordinateReturn = null;
        double min = 1023;
        Map<Layer, Iterator<Feature>> layerIteratorMap = FeatureQuery.query(layerList.iterator(), wgs84Bounds, mapView.crs());
        for (Iterator<Feature> iterator : layerIteratorMap.values()) {
            GeometryFactory geometryFactory = new GeometryFactory();
            if (iterator == null) continue;
            while (iterator.hasNext()) {
                Feature featureChild = iterator.next();
                Geometry geometry = featureChild.geometry();
                if (geometry == null) continue;
                // Point features skip the intersection test and are compared directly.
                if (geometry instanceof org.locationtech.jts.geom.Point) {
                    Coordinate coordinate = geometry.getCoordinate();
                    double distance = Math.sqrt(Math.pow(coordinate.x - customPoint.x, 2) + Math.pow(coordinate.y - customPoint.y, 2));
                    if (distance < min) {
                        coordinateReturn = coordinate;
                        min = distance;
                    }
                } else {
                    if (geometry.intersects(geometryFactory.toGeometry(envelope))) {
                        // Only vertices are candidates, never positions along a segment.
                        Coordinate coordinate = selectPointNearest(mapView, geometry, event);
                        if (coordinate != null) {
                            double distance = Math.sqrt(Math.pow(coordinate.x - customPoint.x, 2) + Math.pow(coordinate.y - customPoint.y, 2));
                            if (distance < min) {
                                min = distance;
                                coordinateReturn = coordinate;
                            }
                        }
                    }
                }
            }
        }
        return coordinateReturn;
    }

    /**
     * 选择最进距离点或线要素上的点
     */
    public static Coordinate selectPointNearest(MapView mapView, Geometry geometry, Point event) {
        Coordinate customPoint = new Coordinate();
        mapView.transform().fromPixels(new Point(event.x, event.y), customPoint);
        Coordinate coordinateReturn = null;
        double min = 1023;

        Coordinate[] coordinateArray = geometry.getCoordinates();
        for (Coordinate coordinate : coordinateArray) {
            double distance = Math.sqrt(Math.pow(coordinate.x - customPoint.x, 2) + Math.pow(coordinate.y - customPoint.y, 2));
            if (distance < min) {
                coordinateReturn = coordinate;
                min = distance;
            }
        }
        return coordinateReturn;
    }

    /**
     * 选择最进距离点或线要素上的点
     */
    public static Coordinate selectPointNearest(Geometry geometry, Coordinate customPoint) {
        Coordinate coordinateReturn = null;
        double min = 1023;

        Coordinate[] coordinateArray = geometry.getCoordinates();
        for (Coordinate coordinate : coordinateArray) {
            double distance = Math.sqrt(Math.pow(coordinate.x - customPoint.x, 2) + Math.pow(coordinate.y - customPoint.y, 2));
            if (distance < min) {
                coordinateReturn = coordinate;
                min = distance;
            }
        }
        return coordinateReturn;
    }

    /**
     * 地图view选择与给定几何相等的要素
     */
    public static Feature select(MapView mapView, Iterator<Layer> layerIterator, Geometry geometryMatch) {
        Envelope envelope = geometryMatch.getEnvelopeInternal();
        Bounds wgs84Bounds = new Bounds(envelope);
        Map<Layer, Iterator<Feature>> layerIteratorMap = FeatureQuery.query(layerIterator, wgs84Bounds, mapView.crs());
        for (Iterator<Feature> iterator : layerIteratorMap.values()) {
            if (iterator == null) continue;
            while (iterator.hasNext()) {
                Feature feature = iterator.next();
                Geometry geometryChild = feature.geometry();
                if (geometryChild == null) continue;
                if (geometryChild.equals(geometryMatch)) {
                    return feature;
                }
            }
        }
        return null;
    }

}

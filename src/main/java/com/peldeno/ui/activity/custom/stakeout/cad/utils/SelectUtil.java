/*
 * Hit-tests a screen tap against map data: a square reaching 20 pixels each way from the tap is
 * converted into map coordinates. That square is used to find the first feature in the given
 * layers whose geometry intersects it, or the first vertex of one geometry lying inside it. Both
 * methods return null when nothing falls in the square.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.utils;

import android.graphics.Point;

import com.garnovex.core.feature.Feature;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.vector.FeatureCursor;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.utils.FeatureQuery;
import com.garnovex.map.view.MapView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class SelectUtil {
    public static Feature select(MapView mapView, List<Layer> layerList, Point point) {
        // The two corners are 20 pixels either side of the tap; JTS Envelope sorts any two corners
        // into min and max, so which corner ends up where after the pixel-to-map conversion does
        // not matter.
        Coordinate leftTopCoordinate = mapView.transform().fromPixels(new Point(point.x + 20, point.y + 20));
        Coordinate rightBottomCoordinate = mapView.transform().fromPixels(new Point(point.x - 20, point.y - 20));
        Envelope searchEnvelope = new Envelope(leftTopCoordinate, rightBottomCoordinate);
        // The layer query only narrows the candidates by bounds; the exact intersection test
        // against the envelope polygon below decides the hit.
        Map<?, FeatureCursor> map = FeatureQuery.query(layerList, new Bounds(searchEnvelope));

        // The first hit is returned, so which feature wins depends on the iteration order of the
        // query result's cursors. A null cursor is skipped, and an IOException from one cursor is
        // printed while the search moves on to the next.
        for (FeatureCursor featureCursor : map.values()) {
            try {
                if (featureCursor != null) {
                    GeometryFactory geometryFactory = new GeometryFactory();
                    while (featureCursor.hasNext()) {
                        Feature feature = featureCursor.next();
                        Geometry geometry = feature.geometry();
                        if (geometry != null && geometry.intersects(geometryFactory.toGeometry(searchEnvelope))) {
                            return feature;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static Coordinate selectPoint(MapView mapView, Geometry geometry, Point point) {
        Coordinate leftTopCoordinate = mapView.transform().fromPixels(new Point(point.x + 20, point.y + 20));
        Coordinate rightBottomCoordinate = mapView.transform().fromPixels(new Point(point.x - 20, point.y - 20));
        Envelope searchEnvelope = new Envelope(leftTopCoordinate, rightBottomCoordinate);
        Bounds bounds = new Bounds(searchEnvelope);

        // Vertices are checked in the geometry's own order and the first one the square's Bounds
        // contains is returned, so with overlapping vertices the earlier one wins.
        for (Coordinate coordinate : geometry.getCoordinates()) {
            if (bounds.contains(coordinate)) {
                return coordinate;
            }
        }

        return null;
    }
}

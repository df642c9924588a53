/*
 * Converts between JTS coordinates and screen pixels through the osmdroid MapView's current
 * projection, so results follow the view's present zoom, pan and rotation.
 */
package com.garnovex.map.osmdroid;

import android.graphics.Point;

import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

class TransformImp implements Transform {
    MapView mMapView;

    public TransformImp(MapView mapView) {
        mMapView = mapView;
    }

    @Override
    public Point toPixels(Coordinate coordinate) {
        Point pixels = new Point();
        mMapView.getProjection().toPixels(new GeoPoint(coordinate.y, coordinate.x), pixels);
        return pixels;
    }

    @Override
    public Coordinate fromPixels(Point pixels) {
        // Reverses toPixels: the point's longitude becomes x and its latitude y.
        IGeoPoint geoPoint = mMapView.getProjection().fromPixels(pixels.x, pixels.y);
        Coordinate coordinate = new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude());
        return coordinate;
    }

    @Override
    public Point toUnrotatePixels(int screenX, int screenY, Point reuse){
        return mMapView.getProjection().unrotateAndScalePoint(screenX, screenY, reuse);
    }

    @Override
    public Point toRotatePixels(int screenX, int screenY, Point reuse){
        return mMapView.getProjection().rotateAndScalePoint(screenX, screenY, reuse);
    }
}

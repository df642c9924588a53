/*
 * Declares what a map view exposes: its pixel size, a Transform between pixels and coordinates,
 * the visible bounds, rotation and scale, zoom and pan controls, the coordinate reference system,
 * lifecycle hooks, and access to its Map, GLMap and MapViewApi.
 */
package com.garnovex.map.view;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.map.GLMap;
import com.garnovex.map.Map;

/**
 * 地图视图
 */
public interface MapView {

    int width();

    int height();

    /**
     * The Transform returned here converts between pixel Points and map Coordinates for this view.
     */
    Transform transform();

    Bounds viewBounds();

    void refresh();

    float rotation();

    double getMapScale();

    void rotate(float angle);

    void zoomIn();

    void zoomAll();

    void zoomOut();

    void zoomTo(double level);

    void zoomTo(double centerX, double centerY);

    void zoomToBounds(Bounds bounds);

    boolean setCrs(CoordinateReferenceSystem crs);

    void setMoveEnabled(boolean enable);

    boolean isMoveEnabled();

    void setRotateEnabled(boolean enable);

    boolean isRotateEnabled();

    void setMaxZoomLevel(double level);

    void setMinZoomLevel(double level);

    void onResume();

    void onPause();

    void onDestroy();

    CoordinateReferenceSystem crs();

    Map map();

    String name();

    GLMap glMap();

    void postInvalidateX();

    /**
     * Each of these six string constants holds exactly its own field name.
     */
    String AMapView = "AMapView";
    String BaiduMapView = "BaiduMapView";
    String BlankMapView = "BlankMapView";
    String OSMMapView = "OSMMapView";
    String GoogleMapView = "GoogleMapView";
    String LandaRexMapView = "LandaRexMapView";

    // tianditu web token config
    String TianDiTuTokenPath = "com.garnovex.map.tianditutoken";

    // bing map web key config
    String BingMapKey = "com.garnovex.map.bingmapkey";

    //地图对象
    MapViewApi getMapViewApi();
}

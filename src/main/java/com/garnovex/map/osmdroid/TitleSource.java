package com.garnovex.map.osmdroid;

/**
 * Background tile sources the map view can show; TS_LOCAL means the view's own local tiles.
 */
public enum TitleSource {
    TS_OSM,
    TS_TIANDITUVECTOR,
    TS_TIANDITUIMAGE,
    TS_GOOGLEVECTOR,
    TS_GOOGLEIMAGE,
    TS_LOCAL
}

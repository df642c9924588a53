package com.garnovex.map.view;

/**
 * An implementation need not support every TileSourceType; check supportTileSourceType before
 * calling setTileSourceType.
 */
public interface MapViewApi {

    /**
     * set the type of tile source shown on map
     *
     * @param type
     */
    void setTileSourceType(final TileSourceType type, String path);

    /**
     * get the current tile source
     *
     * @return tile source type as set/inicated
     */
    TileSourceType getTileSourceType();

    /**
     * Online sources mostly come in _VECTOR and _IMAGE pairs; TS_LOCAL stands alone.
     */
    enum TileSourceType {
        TS_BLANK,
        TS_OSM_VECTOR,
        TS_TIANDITU_VECTOR,
        TS_TIANDITU_IMAGE,
        TS_GOOGLE_VECTOR,
        TS_GOOGLE_IMAGE,
        TS_BING_VECTOR,
        TS_BING_IMAGE,
        TS_BAIDU_VECTOR,
        TS_BAIDU_IMAGE,
        TS_AMAP_VECTOR,
        TS_AMAP_IMAGE,
        TS_LOCAL
    }

    /**
     * check whether a type of tile source is supported.
     *
     * @param type tile source type checked
     * @return true if the tile source is supported, or false otherwise.
     */
    boolean supportTileSourceType(final TileSourceType type);

    /**
     * @return 代理地图视图
     */
    Object getProxiedMapview();
}

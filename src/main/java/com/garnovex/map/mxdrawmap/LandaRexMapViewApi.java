/*
 * Adds the engine-specific parts to the generic map view API: a readiness check, GL-thread
 * execution and the event listener.
 */
package com.garnovex.map.mxdrawmap;

import com.garnovex.map.view.MapViewApi;

/**
 * MxDraw地图皮肤
 */
public interface LandaRexMapViewApi extends MapViewApi {

    boolean isMxInited();

    // 执行命令
    void runOnGLThread(final Runnable r);

    void setLandaRexListener(LandaRexMapViewListener landaRexListener);
}

/*
 * Contract for running a set of layer renders as one job, with listeners told of each timeout
 * tick, a cancellation or completion.
 */
package com.garnovex.map.render;

import java.util.Map;

public interface RendererJob {

    public static interface RendererJobListener {

        public void onRendererJobTimeout();
        public void onRendererJobCancelled();
        public void onRendererJobFinished();
    }

    public void setLayerRendererCacheManager(RendererCacheManager cacheManager);

    public RendererCacheManager layerRendererCacheManager();

    public boolean cancelRender();

    public boolean finished();

    public void render(Map<LayerRenderer, RendererContext> layerContextMap);
    /**
     * The first value delays the first timeout tick and the second is the tick period, both in
     * milliseconds.
     */
    public void setTimeout(int delayUpdateMilliSec, int timeoutMilliSec);

    public void addRendererJobListener(RendererJobListener rendererJob);
    public void removeRendererJobListener(RendererJobListener rendererJob);
}

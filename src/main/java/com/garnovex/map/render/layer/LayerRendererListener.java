package com.garnovex.map.render.layer;

import com.garnovex.map.render.RendererContext;

/**
 * The callback receives the context being drawn, so its state and count are read during the call.
 */
public interface LayerRendererListener {
    /**
     * called when renderer state changes and the count of features increases
     *
     * @param rendererContext
     */

    public abstract void onRenderCallback(RendererContext rendererContext);
}

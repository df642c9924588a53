/*
 * Contract for drawing one layer into a render context and reporting its progress to registered
 * listeners.
 */
package com.garnovex.map.render;

public interface LayerRenderer {
    void draw(RendererContext rendererContext);

    void addLayerRendererListener(LayerRendererListener rendererListener);

    void removeLayerRendererListener(LayerRendererListener rendererListener);

}

/*
 * Callbacks for a layer renderer's lifecycle: start, progress updates, finish, cancellation and
 * invalidation, each given the render context.
 */
package com.garnovex.map.render;

public interface LayerRendererListener {
    void onRenderStart(RendererContext context);

    void onRenderFinished(RendererContext context);

    void onRenderCancelled(RendererContext context);

    void onRenderInvalidated(RendererContext context);

    void onRenderUpdate(RendererContext context);

}

/*
 * Drives the layer renderers named in a request. onDrawFrame calls draw on each one with its
 * context. onUpdate lets each GL vector renderer refresh its data, wrapping the pass in listener
 * start and finish calls when any renderer needs it. A null request or an empty map does nothing.
 */
package com.garnovex.map.render.opengl;

import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.layer.LayerRenderer;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GLRendererJob {
    protected GLUpdateListener listener;

    public GLRendererJob() {

    }

    public GLUpdateListener getUpdateListener() {
        return listener;
    }

    public void onDestroy() {
        listener = null;
    }

    /**
     * Draw order follows the request map's iteration order.
     */
    public void onDrawFrame(GLRendererRequest request) {
        if (request == null) return;
        if (request.rendererMap == null || request.rendererMap.isEmpty()) return;
        Set<Map.Entry<LayerRenderer, RendererContext>> entrySet = request.rendererMap.entrySet();
        Iterator<Map.Entry<LayerRenderer, RendererContext>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<LayerRenderer, RendererContext> entry = it.next();
            LayerRenderer layerRenderer = entry.getKey();
            layerRenderer.draw(entry.getValue());
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Every key must be a GLVectorLayerRenderer and every context a GLRendererContext, or the
     * casts throw ClassCastException.
     */
    public void onUpdate(GLRendererRequest request) {
        if (request == null) return;
        if (request.rendererMap == null || request.rendererMap.isEmpty()) return;
        // Set when at least one renderer is idle and needs an update; only then is the listener
        // called.
        boolean listening = false;
        Set<Map.Entry<LayerRenderer, RendererContext>> entrySet = request.rendererMap.entrySet();
        Iterator<Map.Entry<LayerRenderer, RendererContext>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<LayerRenderer, RendererContext> entry = it.next();
            GLVectorLayerRenderer layerRenderer = (GLVectorLayerRenderer) entry.getKey();
            if (layerRenderer != null && !layerRenderer.isUpdating() && layerRenderer.isNeedUpdate()) {
                listening = true;
            }
        }

        if (listener != null && listening) {
            listener.onUpdateStart();
        }

        entrySet = request.rendererMap.entrySet();
        it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<LayerRenderer, RendererContext> entry = it.next();
            GLVectorLayerRenderer layerRenderer = (GLVectorLayerRenderer) entry.getKey();
            // Every idle renderer gets onUpdate, not only those that reported needing it.
            if (layerRenderer != null && !layerRenderer.isUpdating()) {
                layerRenderer.onUpdate((GLRendererContext) entry.getValue());
            }
        }

        if (listener != null && listening) {
            listener.onUpdateFinished();
        }
    }

    public void requestRender(GLRendererRequest request) {

    }

    /**
     * Cleared by onDestroy.
     */
    public void setUpdateListener(GLUpdateListener listener) {
        this.listener = listener;
    }

    public interface GLUpdateListener {
        void onUpdateStart();

        void onUpdateFinished();
    }
}

/*
 * Base for layer renderers that holds listeners keyed by layer name and the helpers that report
 * renderer progress to them. Subclasses call the notifyListener overloads from draw, and the
 * argument order chooses whether the context's state is set before or after listeners run.
 */
package com.garnovex.map.render.layer;

import com.garnovex.map.render.RendererContext;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract  class BaseLayerRenderer implements LayerRenderer {
    /**
     * One listener per layer name; registering a name again replaces its listener.
     */
    protected Map<String, LayerRendererListener> mRenderListener = new LinkedHashMap<String, LayerRendererListener>();

    public BaseLayerRenderer()
    {
    }

    protected void notifyListener(final RendererContext context)
    {
        // Copying into a set gives one callback per distinct listener even if it is registered
        // under several names, and lets callbacks register or unregister without changing this
        // loop.
        Set<LayerRendererListener> rendererListenerSet = new LinkedHashSet<LayerRendererListener>();
        rendererListenerSet.addAll(mRenderListener.values());
        for(LayerRendererListener listener:rendererListenerSet)
            listener.onRenderCallback(context);
        rendererListenerSet.clear();
    }

    protected void notifyListener(final RendererContext.RendererState state, RendererContext context)
    {
        context.setState(state);
        notifyListener(context);
    }

    /**
     * Listeners see the previous state; the new one is set afterwards.
     */
    protected void notifyListener(RendererContext context, final RendererContext.RendererState state)
    {
        notifyListener(context);
        context.setState(state);
    }

    protected void notifyListener(
            final RendererContext.RendererState state, RendererContext context, final RendererContext.RendererState other)
    {
        // Example: (START, ctx, UPDATE) makes listeners see START and leaves ctx in UPDATE.
        context.setState(state);
        notifyListener(context);
        context.setState(other);
    }

    @Override
    public void registerLayerRendererListener(String layerName, LayerRendererListener listener) {
        mRenderListener.put(layerName, listener);
    }

    @Override
    public void unRegisterLayerRendererListener(String layerName) {
        mRenderListener.remove(layerName);
    }
}

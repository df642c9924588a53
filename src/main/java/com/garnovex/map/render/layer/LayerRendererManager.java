/*
 * Registers layer renderers by name and computes the order in which they are drawn. Besides the
 * name-to-renderer map, it keeps three optional ordering sets: bottom-most, explicit and top-most.
 * layerRendererOrder merges these with the registration order into one sequence, which
 * layerRendererSet turns into renderer instances. The setters accept only names registered at the
 * time of the call, while unregistering a renderer leaves the ordering sets untouched. Map changes
 * and key iteration share mLayerLocker; the explicit and top-most sets are locked on themselves
 * when replaced or iterated.
 */
package com.garnovex.map.render.layer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LayerRendererManager {
    /**
     * Insertion-ordered, so names not placed in any ordering set draw in registration order.
     */
    private Map<String, LayerRenderer> mLayerRendererMap = Collections.<String, LayerRenderer>synchronizedMap(new LinkedHashMap<String, LayerRenderer>());
    private Set<String> mLayerRendererOrder = Collections.synchronizedSet(new LinkedHashSet<String>());
    private Set<String> mLayerRendererTopMostOrder = Collections.synchronizedSet(new LinkedHashSet<String>());
    private Set<String> mLayerRendererBottomMostOrder = Collections.synchronizedSet(new LinkedHashSet<String>());
    /**
     * Guards put, remove and key iteration of the map, since iterating a synchronized map still
     * needs an external lock.
     */
    private final Object mLayerLocker = new Object();

    /**
     * create a new LayerRendererManager
     */
    public LayerRendererManager() {
    }

    /**
     * retrieve the currently registered set of layer renderer's bottom most names
     *
     * @return set of names
     */
    public Set<String> bottomMostLayerRendererOrder() {
        Set<String> layerNames = new LinkedHashSet<String>();
        for (String name : mLayerRendererBottomMostOrder) {
            // A name that is in both the bottom-most and top-most sets is left out here.
            if (!mLayerRendererTopMostOrder.contains(name)) {
                layerNames.add(name);
            }
        }
        return layerNames;
    }

    /**
     * retrieve the layer renderer of the given name
     *
     * @param name
     * @return LayerRenderer or null
     */
    public LayerRenderer layerRenderer(String name) {
        if (!mLayerRendererMap.containsKey(name)) {
            return null;
        } else {
            return mLayerRendererMap.get(name);
        }
    }

    /**
     * retrieve the order of the layer renderers
     *
     * @return set of names
     */
    public Set<String> layerRendererOrder() {
        // Bottom-most names come first, then registered names in no ordering set, then
        // explicit-order names, then top-most names. Example: registered A, B, C, D with bottom
        // {D}, order {C} and top {A} gives D, B, C, A. Names dropped by unregisterLayerRenderer
        // can still come back from the ordering sets.
        Set<String> order = new LinkedHashSet<String>();

        if (!mLayerRendererBottomMostOrder.isEmpty())
            order.addAll(mLayerRendererBottomMostOrder);

        synchronized (mLayerLocker) {
            for (String name : mLayerRendererMap.keySet()) {
                if (!order.contains(name)) {
                    if (!mLayerRendererTopMostOrder.contains(name)) {
                        if (!mLayerRendererOrder.contains(name)) {
                            order.add(name);
                        }
                    }
                }
            }
        }
        synchronized (mLayerRendererOrder) {
            for (String name : mLayerRendererOrder) {
                if (!order.contains(name)) {
                    if (!mLayerRendererTopMostOrder.contains(name))
                        order.add(name);
                }
            }
        }

        synchronized (mLayerRendererTopMostOrder) {
            for (String name : mLayerRendererTopMostOrder) {
                if (!order.contains(name)) {
                    order.add(name);
                }
            }
        }
        return order;
    }

    public Set<LayerRenderer> layerRendererSet(Set<String> order) {
        Set<LayerRenderer> renderer = new LinkedHashSet<LayerRenderer>();
        // in case a layer renderer instance is registered multiple times
        for (String name : order) {
            // Names with no registered renderer, such as stale entries left after unregistering,
            // are skipped.
            if (mLayerRendererMap.containsKey(name)) {
                // A renderer that is already added keeps its first, lower position.
                renderer.add(mLayerRendererMap.get(name));
            }
        }
        return renderer;
    }

    public Set<LayerRenderer> layerRendererSetByOrder() {
        return layerRendererSet(layerRendererOrder());
    }

    /**
     * Returns the middle band only: with the example above (registered A to D, bottom {D}, order
     * {C}, top {A}) this gives B, C.
     */
    public Set<String> normalLayerRendererOrder() {
        Set<String> layerNames = new LinkedHashSet<String>();
        synchronized (mLayerLocker) {
            for (String name : mLayerRendererMap.keySet()) {
                if (!mLayerRendererTopMostOrder.contains(name)) {
                    if (!mLayerRendererBottomMostOrder.contains(name)) {
                        if (!mLayerRendererOrder.contains(name)) {
                            layerNames.add(name);
                        }
                    }
                }
            }
        }

        synchronized (mLayerRendererOrder) {
            for (String name : mLayerRendererOrder) {
                if (!mLayerRendererTopMostOrder.contains(name)) {
                    if (!mLayerRendererBottomMostOrder.contains(name)) {
                        if (!layerNames.contains(name)) {
                            layerNames.add(name);
                        }
                    }
                }
            }
        }
        return layerNames;
    }

    /**
     * register a layer renderer under the given name
     *
     * @param name
     * @param renderer
     */

    public void registerLayerRenderer(String name, LayerRenderer renderer) {
        synchronized (mLayerLocker) {
            // Reusing a name replaces the renderer but keeps its position in the map and in any
            // ordering set.
            mLayerRendererMap.put(name, renderer);
        }
    }

    /**
     * set the bottom most render order
     *
     * @param order optional list of layer renderer names
     */

    public void setLayerRendererBottomMostOrder(Set<String> order) {
        // Replaces rather than merges, and names not yet registered are dropped, so renderers must
        // be registered before orders are set.
        mLayerRendererBottomMostOrder.clear();
        for (String name : order) {
            if (mLayerRendererMap.containsKey(name))
                mLayerRendererBottomMostOrder.add(name);
        }
    }

    public void setLayerRendererOrder(Set<String> order) {
        synchronized (mLayerRendererOrder) {
            mLayerRendererOrder.clear();
            for (String name : order) {
                if (mLayerRendererMap.containsKey(name))
                    mLayerRendererOrder.add(name);
            }
        }
    }
    public void setLayerRendererTopMostOrder(Set<String> order) {
        synchronized (mLayerRendererTopMostOrder) {
            mLayerRendererTopMostOrder.clear();
            for (String name : order) {
                if (mLayerRendererMap.containsKey(name))
                    mLayerRendererTopMostOrder.add(name);
            }
        }
    }
    public Set<String> topMostLayerRendererOrder() {
        Set<String> layerNames = new LinkedHashSet<String>();
        synchronized (mLayerRendererTopMostOrder) {
            layerNames.addAll(mLayerRendererTopMostOrder);
        }
        return layerNames;
    }
    public void unregisterLayerRenderer(String name) {
        synchronized (mLayerLocker) {
            // Only the map entry goes; the name stays in any ordering set until that set is
            // replaced.
            mLayerRendererMap.remove(name);
        }
    }
}

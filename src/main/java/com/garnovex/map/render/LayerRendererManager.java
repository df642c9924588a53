/*
 * Keeps renderers by layer id and works out the bottom-to-top order they are drawn in. Layers can
 * be placed in three explicit sets, bottom-most, ordinary and top-most, each replaced as a whole
 * by its setter. Registered ids that are in no set are placed by registration order. The setters
 * keep only ids already registered, so renderers must be registered first. Unregistering leaves
 * the sets as they are, and layerRendererSet skips ids that no longer have a renderer.
 */
package com.garnovex.map.render;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LayerRendererManager {

    /**
     * LinkedHashMap keeps registration order, which decides where unplaced layers fall;
     * registering an existing id again replaces its renderer but keeps its position.
     */
    private Map<String, LayerRenderer> mLayerRendererMap = new LinkedHashMap<>();

    /**
     * The order sets are LinkedHashSets, so they keep the caller's order and drop duplicate ids.
     */
    private Set<String> mLayerRendererOrder = new LinkedHashSet<>();

    private Set<String> mLayerRendererTopMostOrder = new LinkedHashSet<>();
    private Set<String> mLayerRendererBottomMostOrder = new LinkedHashSet<>();

    public LayerRendererManager() {

    }

    public void registerLayerRenderer(String layerId, LayerRenderer layerRenderer) {
        mLayerRendererMap.put(layerId, layerRenderer);
    }

    public void unregisterLayerRenderer(String layerId) {
        mLayerRendererMap.remove(layerId);
    }

    public LayerRenderer layerRenderer(String layerId) {
        if (!mLayerRendererMap.containsKey(layerId)) {
            return null;
        }
        return mLayerRendererMap.get(layerId);
    }

    /**
     * Looks up each id in the given order and skips ids with no renderer; a renderer reached
     * through two ids appears only once.
     */
    public Set<LayerRenderer> layerRendererSet(Set<String> orders) {
        Set<LayerRenderer> layerRendererSet = new LinkedHashSet<>();
        for (String id : orders) {
            if (mLayerRendererMap.containsKey(id)) {
                layerRendererSet.add(mLayerRendererMap.get(id));
            }
        }
        return layerRendererSet;
    }

    //层的绘制次序
    public void setLayerRendererOrder(Set<String> orders) {
        //between bottommost and topmost.
        mLayerRendererOrder.clear();
        // Ids not yet registered are dropped here, as in the top-most and bottom-most setters.
        for (String id : orders) {
            if( mLayerRendererMap.keySet().contains(id)){
                mLayerRendererOrder.add(id);
            }
        }
    }


    //添加显示最顶层的层
    public void setLayerRendererTopMostOrder(Set<String> orders) {
        mLayerRendererTopMostOrder.clear();
        for (String id : orders) {
            if( mLayerRendererMap.keySet().contains(id)){
                mLayerRendererTopMostOrder.add(  id );
            }
        }
    }

    //添加显示最底层的层
    public void setLayerRendererBottomMostOrder(Set<String> orders) {
        mLayerRendererBottomMostOrder.clear();
        for (String id : orders) {
            if( mLayerRendererMap.keySet().contains(id)){
                mLayerRendererBottomMostOrder.add(id );
            }
        }
    }


    //绘制顺序，从底部到顶部
    public Set<String> layerRendererOrder() {
        //从底部到顶部
        Set<String> layerRendererSet = new LinkedHashSet<>();
        // Bottom-most ids go first without checking the other sets, so an id that is also top-most
        // is drawn at the bottom. Example: registered a,b,c,d,e, bottom {c}, ordinary {e,a}, top
        // {b} gives c, then d (the only unplaced id), then e,a, then b.
        if( !mLayerRendererBottomMostOrder.isEmpty() ) {
            layerRendererSet.addAll( mLayerRendererBottomMostOrder  );
        }
        // Registered ids in no set come next, in registration order.
        Set<String> idSet = mLayerRendererMap.keySet();
        for (String id : idSet) {
            if( !layerRendererSet.contains( id )
                    && !mLayerRendererTopMostOrder.contains(id)
                    && !mLayerRendererOrder.contains(id)
            ){
                layerRendererSet.add(id);
            }
        }
        // Then the explicit ordinary order, holding back any id that is also top-most.
        for( String id: mLayerRendererOrder ){
            if( !layerRendererSet.contains( id )
                    && !mLayerRendererTopMostOrder.contains(id)) {
                layerRendererSet.add(id);
            }
        }
        // Top-most ids come last, so they are drawn over everything else.
        for( String id: mLayerRendererTopMostOrder ){
            if( !layerRendererSet.contains( id )) {
                layerRendererSet.add(id);
            }
        }
        return layerRendererSet;
    }

    //排在最顶部的层的顺序
    public Set<String> topMostLayerRendererOrder(){
        // Returns a new set, so callers can change it without affecting the manager.
        Set<String> layerRendererSet = new LinkedHashSet<>();
        if( !mLayerRendererTopMostOrder.isEmpty() ){
            layerRendererSet.addAll(mLayerRendererTopMostOrder);
        }
        return layerRendererSet;
    }

    public Set<String> bottomMostLayerRendererOrder(){
        // Leaves out ids that are also top-most, unlike layerRendererOrder.
        Set<String> layerRendererSet = new LinkedHashSet<>();
        for( String id : mLayerRendererBottomMostOrder ){
            if( !mLayerRendererTopMostOrder.contains(id)){
                layerRendererSet.add(id);
            }
        }
        return layerRendererSet;
    }

    public Set<String>  normalLayerRendererOrder(){
        // The middle band: unplaced registered ids in registration order, then the explicit
        // ordinary ids, both leaving out anything top-most or bottom-most.
        Set<String> layerRendererSet = new LinkedHashSet<>();
        Set<String> idSet = mLayerRendererMap.keySet();
        for (String id : idSet) {
            if( !mLayerRendererTopMostOrder.contains(id)
                    && !mLayerRendererBottomMostOrder.contains(id)
                    && !mLayerRendererOrder.contains(id)
            ){
                layerRendererSet.add(id);
            }
        }
        for( String id : mLayerRendererOrder ){
            if( !mLayerRendererTopMostOrder.contains(id)
                    && !mLayerRendererBottomMostOrder.contains(id)){
                //not duplicated
                if( !layerRendererSet.contains(id)){
                    layerRendererSet.add(id);
                }
            }
        }
        return layerRendererSet;
    }

    public Set<LayerRenderer> layerRendererSetByOrder() {
        // Resolves the full bottom-to-top id order to renderer objects.
        return layerRendererSet(layerRendererOrder());
    }
}

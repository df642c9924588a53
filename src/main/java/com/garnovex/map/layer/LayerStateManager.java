/*
 * Stores typed per-layer settings in a two-level map keyed by layer id and then by state name.
 * Reads fall back to the caller's default when no entry exists or when sameType rejects the stored
 * one; the OrSet variants also write that default back. The name-and-value overloads wrap their
 * arguments in a LayerState and delegate to the typed forms.
 */
package com.garnovex.map.layer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LayerStateManager {
    /**
     * Both levels are ConcurrentHashMaps, so a null layer id, state name or stored state throws
     * NullPointerException.
     */
    private Map<String, Map<String,LayerState>> mLayerStateMap = new ConcurrentHashMap<>();

    public LayerStateManager(){
    }

    public void loadFromFile(String path){

    }

    public void saveToFile(String path){

    }

    /**
     * Leaves stored entries untouched, though computeIfAbsent still adds an empty inner map the
     * first time a layer id is seen.
     */
    public <T>  T layerState(String layerId, LayerState<T> state){
        Map<String,LayerState> layerState = mLayerStateMap.computeIfAbsent(layerId, k -> new ConcurrentHashMap<>());
        if( !layerState.containsKey(state.getName())){
            return state.getDefaultValue();
        }
        if( !state.sameType(layerState.get(state.getName()))){
            return state.getDefaultValue();
        }
        // The cast is unchecked; sameType above is the only guard on the value's type.
        return (T)layerState.get(state.getName()).getValue();
    }

    /**
     * On a missing or mismatched entry this stores a fresh LayerState holding the default under
     * that name, so later reads of that name return the default.
     */
    public <T>  T layerStateOrSet(String layerId, LayerState<T> state){
        Map<String,LayerState> layerState = mLayerStateMap.computeIfAbsent(layerId, k -> new ConcurrentHashMap<>());
        if( !layerState.containsKey(state.getName())){
            layerState.put(state.getName(),new LayerState<>(state.getName(),state.getDefaultValue()));
            return state.getDefaultValue();
        }
        if( !state.sameType(layerState.get(state.getName()))){
            layerState.put(state.getName(),new LayerState<>(state.getName(),state.getDefaultValue()));
            return state.getDefaultValue();
        }
        return (T)layerState.get(state.getName()).getValue();
    }

    public <T>  T layerState(String layerId, String name, T defaultValue){
        return layerState(layerId,new LayerState(name,defaultValue));
    }

    public <T>  T layerStateOrSet(String layerId, String name, T defaultValue){
        return layerStateOrSet(layerId,new LayerState(name,defaultValue));
    }

    /**
     * Replaces any entry with the same name for that layer, storing the given state object itself.
     */
    public <T>  void setLayerState(String layerId, LayerState<T> state){
        mLayerStateMap.computeIfAbsent(layerId, k -> new ConcurrentHashMap<>()).put(state.getName(),state);
    }

    public <T>  void setLayerState(String layerId, String name, T value){
        setLayerState(layerId,new LayerState(name,value));
    }

}

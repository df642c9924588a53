/*
 * Contract for a map holding named layers, each with a renderer in the LayerRendererManager and a
 * LayerState, plus an optional touch listener; BaseMap and GLMap return 0 from addLayer when the
 * name exists and 1 otherwise.
 */
package com.garnovex.map;

import android.view.MotionEvent;

import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.render.layer.LayerRendererManager;

import java.util.Iterator;

public interface Map {

    interface OnTouchListener {

        boolean onTouch(MotionEvent event);
    }



    int addLayer(Layer layer);

    boolean exist(String layerName);

    Layer getLayer(String layerName);

    Iterator<Layer> getLayers();

    LayerRendererManager layerRendererManager();

    LayerState layerState(String layerName);

    void removeAllLayer();

    int removeLayer(String layerName);

    void setOnTouchListener(OnTouchListener onTouchListener);



}

/*
 * Hosts a map view and wraps the layer setup around it. onCreateView creates the view, and
 * onViewCreated turns on layer caching, sets the render timeouts and registers MapEvent for taps.
 * mapView is null before onCreateView and mapEvent is null before onViewCreated, so the helpers
 * need those steps to have run. Every layer's renderer and state are stored under the layer's
 * name, which is also the key for removeLayer.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.osmdroid.MapViewImp;
import com.garnovex.map.render.LayerRenderer;
import com.garnovex.map.render.LayerRendererFactory;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.view.MapView;

import java.util.List;

public class SouthMapFragment extends Fragment {

    private MapView mapView;

    private OnFeatureClickListener onFeatureClickListener;

    public void setOnFeatureClickListener(OnFeatureClickListener onFeatureClickListener) {
        this.onFeatureClickListener = onFeatureClickListener;
    }

    public OnFeatureClickListener getOnFeatureClickListener() {
        return onFeatureClickListener;
    }

    public MapView getMapView() {
        return this.mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapViewImp mapView = new MapViewImp(getActivity());
        this.mapView = (MapView) mapView;
        return mapView;
    }

    private MapEvent mapEvent;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mapView.setLayerCacheEnable(true);
        // Render job timeouts, used as given.
        this.mapView.renderJob().setTimeout(500, 160);

        // 注册点击事件
        this.mapEvent = new MapEvent(this);
        this.mapView.registerMapViewListener(this.mapEvent);
    }

    public interface OnFeatureClickListener {
        void onClickFeature(Feature feature);
    }

    public void setOptionLayer(List<Layer> optionLayer) {
        this.mapEvent.setOptionLayer(optionLayer);
    }

    /**
     * Adds the layer and registers its renderer under the layer's name, then requests a repaint.
     */
    public void addVectorLayer(Layer layer, FeatureRenderer featureRenderer) {
        this.mapView.map().addLayer(layer);
        this.mapView.layerRendererManager().registerLayerRenderer(layer.name(), LayerRendererFactory.vectorLayerRenderer(featureRenderer));
        this.mapView.postInvalidate();
    }

    /**
     * The state is set after the layer and renderer are registered under the same name.
     */
    public void addVectorLayer(Layer layer, FeatureRenderer featureRenderer, LayerState layerState) {
        addVectorLayer(layer, featureRenderer);
        this.mapView.layerStateManager().setLayerState(layer.name(), layerState);
        this.mapView.postInvalidate();
    }

    public void addLayer(Layer layer, LayerRenderer layerRenderer) {
        this.mapView.map().addLayer(layer);
        this.mapView.layerRendererManager().registerLayerRenderer(layer.name(), layerRenderer);
        this.mapView.postInvalidate();
    }

    /**
     * Same order as the vector variant, but with a ready-made layer renderer.
     */
    public void addLayer(Layer layer, LayerRenderer layerRenderer, LayerState layerState) {
        addLayer(layer, layerRenderer);
        this.mapView.layerStateManager().setLayerState(layer.name(), layerState);
        this.mapView.postInvalidate();
    }

    /**
     * Removes the layer from the map by name; for drawings this name is the file path.
     */
    public void removeLayer(String layerName){
        this.mapView.map().removeLayer(layerName);
    }

    public void zoomAll() {
        this.mapView.zoomAll();
    }

    /**
     * Takes map coordinates, such as the converted station point, and hands them to zoomTo.
     */
    public void setCenter(double x, double y){
        this.mapView.zoomTo(x, y);
    }
}

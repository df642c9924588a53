/*
 * Handles single taps on the map view for SouthMapFragment, which registers it. The tap position
 * is passed through toUnrotatePixels, a feature is selected with SelectUtil from the option
 * layers, or from all map layers when none are set, and the result goes to the fragment's click
 * listener. Every gesture callback returns false.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peldeno.ui.activity.custom.stakeout.cad.utils.SelectUtil;
import com.garnovex.core.vector.Feature;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.view.MapView;

import java.util.List;

public class MapEvent implements GestureDetector.OnGestureListener {

    private SouthMapFragment mapFragment;
    private MapView mapView;
    private List<Layer> optionLayer;

    public MapEvent(SouthMapFragment mapFragment) {
        this.mapFragment = mapFragment;
        this.mapView = mapFragment.getMapView();
    }

    /**
     * Null means taps search all map layers; an empty list means no layer is offered.
     */
    public void setOptionLayer(List<Layer> optionLayer) {
        this.optionLayer = optionLayer;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        Point point = this.mapView.transform().toUnrotatePixels(x, y, null);
        Feature feature = SelectUtil.select(this.mapView,
                this.optionLayer == null ? this.mapView.map().getLayers() : this.optionLayer,
                point);

        // The listener receives whatever SelectUtil returns, with no null check here;
        // CadStakeoutActivity handles a null feature.
        if (this.mapFragment.getOnFeatureClickListener() != null) {
            this.mapFragment.getOnFeatureClickListener().onClickFeature(feature);
        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

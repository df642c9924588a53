/*
 * Fast point overlay that draws an outline ring around each point and can be shown or hidden. Its
 * visibility starts from the first layer bean in BaseLayerControlManager and changes through
 * setVisable. draw passes the inverted flag to the base class as its shadow argument. The stroke
 * paint must be set before the first draw, as CustomOverlay does right after constructing it.
 */
package com.peldeno.ui.widget.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.layer.control.LayerBean;
import com.garnovex.basiccommon.CommonFunction;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

public class CustomSimpleFastPointOverlay extends SimpleFastPointOverlay {
    private boolean visable;
    private Paint strokePain;

    public CustomSimpleFastPointOverlay(PointAdapter pPointList, SimpleFastPointOverlayOptions pOptions) {
        super(pPointList, pOptions);
        visable = BaseLayerControlManager.getInstance(null).getLayerBeans().get(0).visable;
    }

    @Override
    public void draw(Canvas pCanvas, MapView pMapView, boolean pShadow) {
        super.draw(pCanvas, pMapView, !visable);
    }

    public void setVisable(boolean visable) {
        this.visable = visable;
    }

    @Override
    protected void drawPointAt(Canvas canvas, float x, float y, boolean selected, String pointLabel, Paint _pointPaint, Paint _textPaint, MapView map) {
        super.drawPointAt(canvas, x, y, selected, pointLabel, _pointPaint, _textPaint, map);
        // The ring radius is 4 dp, the same as the point radius CustomOverlay sets in its options.
        canvas.drawCircle(x, y, CommonFunction.dip2px(map.getContext(), 4.0F), strokePain);
    }

    public void setStrokePain(Paint strokePain) {
        this.strokePain = strokePain;
    }
}

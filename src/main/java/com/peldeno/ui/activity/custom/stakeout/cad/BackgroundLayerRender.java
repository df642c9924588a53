/*
 * Paints a solid black rectangle over the whole canvas on every draw as a background layer;
 * listener registration is accepted but ignored, so no listener is ever notified.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.map.render.LayerRenderer;
import com.garnovex.map.render.LayerRendererListener;
import com.garnovex.map.render.RendererContext;

public class BackgroundLayerRender implements LayerRenderer {
    private Paint paint;

    public BackgroundLayerRender(){
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }
    @Override
    public void draw(RendererContext context) {
        Canvas canvas = context.canvas();
        // Sized from the canvas rather than the map transform, so panning or zooming never
        // uncovers any of it.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    }

    @Override
    public void addLayerRendererListener(LayerRendererListener l) {

    }

    @Override
    public void removeLayerRendererListener(LayerRendererListener l) {

    }

}

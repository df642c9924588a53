/*
 * Map layer renderer that paints the whole canvas one color: black when isDark is true, white
 * otherwise. It keeps no listeners, and both registration methods do nothing.
 */
package com.garnovex.moudleStakeout.cad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.layer.LayerRenderer;
import com.garnovex.map.render.layer.LayerRendererListener;

public class BackgroundLayerRender implements LayerRenderer {
    private final Paint paint;

    public BackgroundLayerRender(boolean isDark) {
        paint = new Paint();
        paint.setColor(isDark ? Color.BLACK : Color.WHITE);
    }

    @Override
    public void draw(RendererContext context) {
        Canvas canvas = context.canvas();
        // Covers the canvas from (0,0) to its full width and height on every draw.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    }

    @Override
    public void registerLayerRendererListener(String s, LayerRendererListener layerRendererListener) {

    }

    @Override
    public void unRegisterLayerRendererListener(String s) {

    }
}

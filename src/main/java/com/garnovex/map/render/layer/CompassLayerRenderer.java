/*
 * Draws a fixed red text label near the bottom-left corner of the canvas in screen pixels,
 * independent of the map's transform, and reports nothing to listeners.
 */
package com.garnovex.map.render.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.garnovex.map.Map;
import com.garnovex.map.render.RendererContext;

public class CompassLayerRenderer extends BaseLayerRenderer{

    Paint paint = new Paint();
    String name;

    public CompassLayerRenderer(String name)
    {
        this.name = name;
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(RendererContext rendererContext) {
        Canvas canvas = rendererContext.canvas();
        canvas.save();
        // An identity matrix places the label in screen coordinates; restore puts the map's matrix
        // back for later layers.
        canvas.setMatrix(null);
        Point pos = new Point(0, canvas.getHeight());
        // The text baseline sits 20 px from the left and 50 px above the bottom edge.
        canvas.drawText("指南针", pos.x + 20, pos.y - 50, paint);
        canvas.restore();
    }

    public void register(Map map) {
        map.layerRendererManager().registerLayerRenderer(name, this);
    }
}

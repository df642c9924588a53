/*
 * Plain holder of one pass's inputs; GLRendererJob reads rendererMap, pairing each layer renderer
 * with the context it is drawn or updated with.
 */
package com.garnovex.map.render.opengl;

import android.graphics.Bitmap;

import com.garnovex.core.geom.Bounds;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.layer.LayerRenderer;

import java.util.Map;

public class GLRendererRequest {
    public Bitmap bitmap;

    public Bounds worldViewBounds;
    public Bounds mapViewBounds;

    public Map<LayerRenderer, RendererContext> rendererMap;

    public int x;
    public int y;
    public int width;
    public int height;
}

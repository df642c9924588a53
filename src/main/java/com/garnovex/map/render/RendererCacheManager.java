/*
 * Keeps one cached bitmap per layer renderer plus an optional map bitmap, and composes layer
 * bitmaps onto a target by drawing each at the origin over the previous ones. The shorter
 * overloads fill in defaults (all cached layers in insertion order, null paint, allLayer false)
 * and end in the four-argument composeToBitMap.
 */
package com.garnovex.map.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RendererCacheManager {

    /**
     * Insertion-ordered, so the no-argument compose draws layers in the order their cache was
     * first set; replacing a bitmap keeps its position.
     */
    private Map<LayerRenderer, Bitmap>  mRendererBitmapMap = new LinkedHashMap<LayerRenderer, Bitmap>();

    private Bitmap mMapCache;

    public void setLayerRendererCache(LayerRenderer layerRenderer, Bitmap cacheBitmap) {

        mRendererBitmapMap.put(layerRenderer, cacheBitmap);
    }

    public void removeLayerRendererCache(LayerRenderer render) {

        if(mRendererBitmapMap.containsKey(render)) {
            mRendererBitmapMap.remove(render);
        }
    }

    /**
     * Returns null both for an unknown renderer and for one stored with a null bitmap.
     */
    public Bitmap layerRendererCache(LayerRenderer render) {

        if(!mRendererBitmapMap.containsKey(render)) {
            return null;
        }

        return mRendererBitmapMap.get(render);
    }

    /**
     * Read-only live view of the keys: later sets and removals show through it.
     */
    public Set<LayerRenderer> layerRendererSet() {

        return Collections.unmodifiableSet(mRendererBitmapMap.keySet());
    }

    public void setMapRendererCache(Bitmap cacheBitmap) {

        mMapCache = cacheBitmap;
    }

    public Bitmap mapRendererCache() {
        return mMapCache;
    }

    public void composeToMapCache() {
        composeToMapCache(mRendererBitmapMap.keySet(), null);
    }

    public void composeToMapCache(Paint paint) {
        composeToMapCache(mRendererBitmapMap.keySet(), paint);
    }

    public void composeToMapCache(Set<LayerRenderer> order) {
        composeToMapCache(order, null);
    }

    public void composeToMapCache(Set<LayerRenderer> order, boolean allLayer) {
        composeToMapCache(order, null, allLayer);
    }

    public void composeToMapCache(Set<LayerRenderer> order,
                                  Paint paint) {
        composeToMapCache(order, paint, false);
    }

    public void composeToMapCache(Set<LayerRenderer> order,
                                  Paint paint, boolean allLayer) {

        // Does nothing until a map bitmap has been set.
        if (mapRendererCache() == null) {
            return;
        }

        composeToBitMap(order, mapRendererCache(), paint, allLayer);
    }

    public void composeToBitMap(Set<LayerRenderer> order,
                                Bitmap bitmap) {
        composeToBitMap(order, bitmap, null);
    }

    public void composeToBitMap(Set<LayerRenderer> order,
                                Bitmap bitmap, boolean allLayer) {
        composeToBitMap(order, bitmap, null, allLayer);
    }

    public void composeToBitMap(Set<LayerRenderer> order,
                                Bitmap bitmap, Paint paint) {
        composeToBitMap(order, bitmap, paint, false);
    }

    public void composeToBitMap(Set<LayerRenderer> order,
                                Bitmap bitmap, Paint paint, boolean allLayer) {

        // Layers are drawn in the iteration order of order, later ones on top; renderers with no
        // cached bitmap are skipped, and a null paint draws with default settings.
        Canvas canvas = new Canvas(bitmap);

        for (LayerRenderer layer : order) {

            Bitmap layerBitmap = layerRendererCache(layer);
            if (layerBitmap == null) {
                continue;
            }

            canvas.drawBitmap(layerBitmap, 0, 0, paint);
        }

        // With allLayer, cached layers missing from order are drawn afterwards, above the ordered
        // ones, in insertion order; e.g. cache A, B, C with order {B} draws B, then A, then C.
        if (allLayer) {
            for (LayerRenderer layer : mRendererBitmapMap.keySet()) {
                if (!order.contains(layer)) {
                    Bitmap layerBitmap = layerRendererCache(layer);
                    if (layerBitmap == null) {
                        continue;
                    }

                    canvas.drawBitmap(layerBitmap, 0, 0, paint);
                }
            }
        }
    }

}

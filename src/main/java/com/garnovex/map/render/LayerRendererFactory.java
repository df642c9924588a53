/*
 * Creates layer renderers: every Type value, and the default branch, gives a
 * VectorLayerRendererImp with a symbol-shape feature renderer, while vectorLayerRenderer takes the
 * feature renderer from the caller.
 */
package com.garnovex.map.render;

import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.render.feature.FeatureRendererFactory;

public class LayerRendererFactory {
    public enum Type {
        VectorLayerRenderer
    }

    public static LayerRenderer build(Type layerRenderer) {
        switch (layerRenderer) {
            case VectorLayerRenderer:
            default:
                return new VectorLayerRendererImp(FeatureRendererFactory.build(FeatureRendererFactory.Type.SymbolShapeRenderer));
        }

    }

    public static LayerRenderer vectorLayerRenderer(FeatureRenderer featureRenderer) {
        return new VectorLayerRendererImp(featureRenderer);

    }

}

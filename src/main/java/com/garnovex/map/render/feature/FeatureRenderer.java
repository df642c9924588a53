/*
 * Contract for drawing one vector feature using a supplied rendering context.
 */
package com.garnovex.map.render.feature;

import com.garnovex.core.vector.Feature;
import com.garnovex.map.render.RendererContext;

public interface FeatureRenderer {
    public void drawFeature(RendererContext context, Feature feature);
}

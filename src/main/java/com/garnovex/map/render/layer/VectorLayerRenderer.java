/*
 * Draws the features of the context's layer dataset that fall in the current view, passing each
 * one to the FeatureRenderer given at construction. It queries in the dataset's own CRS,
 * reprojects each copied geometry to the view CRS, and moves the context through START, UPDATE and
 * FINISHED, or CANCELLED, notifying listeners along the way. The loop also reads the context state
 * around each feature to stop on CANCELLED or to respond to INVALIDATED.
 */
package com.garnovex.map.render.layer;

import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.utils.android.LogUtils;

import java.util.Iterator;

import org.locationtech.jts.geom.Geometry;

public class VectorLayerRenderer extends BaseLayerRenderer {
    private static final String TAG = VectorLayerRenderer.class.getSimpleName();
    protected FeatureRenderer mFeatureRenderer;

    public  VectorLayerRenderer(final FeatureRenderer featureRenderer)
    {
        this.mFeatureRenderer = featureRenderer;
    }

    public void draw(RendererContext rendererContext)
    {
        if (rendererContext == null || rendererContext.layer() == null)
            return;
        VectorDataset vds = (VectorDataset)  rendererContext.layer().dataset();
        if (vds == null)
            return;
        notifyListener(RendererContext.RendererState.START, rendererContext);
        VectorQuery query = new VectorQuery().bounds(rendererContext.viewBounds());

        try {
            CoordinateReferenceSystem vCrs = vds.crs();
            if (vCrs != null && rendererContext.viewCrs()!= null &&
                    !vCrs.equals(rendererContext.viewCrs())) {
                // The view bounds are in view coordinates, so when the CRSs differ they are
                // converted to the dataset's CRS before querying.
                query.bounds(Proj.transform(rendererContext.viewBounds(), rendererContext.viewCrs(), vCrs));
            }

            Iterator<Feature> iter = vds.read(query);
            long count = 0;
            while (iter.hasNext()) {
                Feature feature = iter.next().copy();
                Geometry geometry = feature.geometry();
                if (geometry == null)
                    continue;
                Proj.transform(geometry, vCrs, rendererContext.viewCrs());

                // Listeners get the CANCELLED state as it is, and neither UPDATE nor FINISHED
                // follows.
                if (rendererContext.state() == RendererContext.RendererState.CANCELLED) {
                    notifyListener(rendererContext);
                    return;
                }
                mFeatureRenderer.drawFeature(rendererContext, feature);
                // The first drawn feature switches the state to UPDATE, and count then holds the
                // number drawn so far, for example 1 after the first.
                if (count == 0)
                    rendererContext.setState(RendererContext.RendererState.UPDATE);
                ++count;

                rendererContext.setCount(count);

                if (rendererContext.state() == RendererContext.RendererState.INVALIDATED) {
                    // Listeners see INVALIDATED, then the state returns to UPDATE, so the next
                    // check also notifies them with UPDATE for this feature.
                    notifyListener(rendererContext, RendererContext.RendererState.UPDATE);
                }

                if (rendererContext.state() == RendererContext.RendererState.UPDATE) {
                    // In UPDATE, listeners are called once per drawn feature.
                    notifyListener(rendererContext);
                }
            }
        }
        catch (Exception e)
        {
            // Errors are logged with the exception; listeners see CANCELLED, and FINISHED is not sent.
            LogUtils.w(TAG, "failure rendering layer: " + e);
            notifyListener(RendererContext.RendererState.CANCELLED, rendererContext);
            return;
        }
        notifyListener(RendererContext.RendererState.FINISHED, rendererContext);
    }
}

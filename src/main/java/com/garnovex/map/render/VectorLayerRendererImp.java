/*
 * Draws a vector layer by querying its dataset for the features inside the context's view bounds
 * and handing each one to a feature renderer. Around the drawing loop it moves the context through
 * START, UPDATE, INVALIDATED and FINISHED and tells registered listeners of start, updates,
 * invalidation, cancellation and finish. Cancellation works by polling: the loop checks for
 * CANCELLED before each feature with geometry and returns without reporting finished.
 */
package com.garnovex.map.render;

import com.garnovex.core.vector.Feature;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.map.render.RendererContext.RendererState;
import com.garnovex.map.render.feature.FeatureRenderer;

import java.util.LinkedList;
import java.util.List;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class VectorLayerRendererImp implements LayerRenderer {

    private static Logger LOGGER = LoggerFactory.getLogger(VectorLayerRendererImp.class);

    private FeatureRenderer mFeatureRenderer;
    private List<LayerRendererListener> mRenderListener = new LinkedList<>();

    public VectorLayerRendererImp(FeatureRenderer render) {
        mFeatureRenderer = render;
    }

    @Override
    public void draw(RendererContext rendererContext) {

        // Without a context or layer, and below without a dataset, draw returns before any
        // callback or state change, so the context keeps its earlier state.
        if (rendererContext == null || rendererContext.layer() == null) {
            return ;
        }

        VectorDataset vectorDataset = (VectorDataset) rendererContext.layer().dataset();
        if (vectorDataset == null) {
            return ;
        }

        for (LayerRendererListener listener : mRenderListener) {
            listener.onRenderStart(rendererContext);
        }

        rendererContext.setState(RendererState.START);
        VectorQuery q = new VectorQuery();
        q = q.bounds(rendererContext.viewBounds());
        try {
            CoordinateReferenceSystem crs = vectorDataset.crs();

            // For a dataset in another reference system, the view bounds are converted from
            // EPSG:4326 into that system and the features converted back, so they arrive in
            // EPSG:4326.
            if (crs != null && !crs.equals(Proj.EPSG_4326)) {
                q.bounds(Proj.reproject(rendererContext.viewBounds(), Proj.EPSG_4326, crs));
                q.reproject(crs, Proj.EPSG_4326);
            }

            Iterable<Feature> features = vectorDataset.read(q);

            // Counts drawn features; features without geometry are neither drawn nor counted, e.g.
            // geometries present, missing, present give counts 1 then 2.
            long index = 0;
            for (Feature feature : features) {

                if (feature.geometry() == null) {
                    continue;
                }

                // A cancelled draw reports onRenderCancelled and returns, skipping
                // onRenderFinished and the FINISHED state.
                if (rendererContext.state() == RendererState.CANCELLED) {

                    for (LayerRendererListener listener : mRenderListener) {
                        listener.onRenderCancelled(rendererContext);
                    }

                    return;
                }

                mFeatureRenderer.drawFeature(rendererContext, feature);

                // The first drawn feature moves the state from START to UPDATE, unless a cancel
                // came in meanwhile.
                if (index == 0) {
                    synchronized (rendererContext) {
                        if (rendererContext.state() != RendererState.CANCELLED) {
                            rendererContext.setState(RendererState.UPDATE);
                        }
                    }
                }

                rendererContext.setCount(++ index);

                // INVALIDATED comes from the job's timer. It is reported, then reset to UPDATE (unless
                // the state changed meanwhile) so the next tick can set it again.
                if (rendererContext.state() == RendererState.INVALIDATED) {

                    for (LayerRendererListener listener : mRenderListener) {
                        listener.onRenderInvalidated(rendererContext);
                    }

                    synchronized (rendererContext) {
                        if (rendererContext.state() == RendererState.INVALIDATED) {
                            rendererContext.setState(RendererState.UPDATE);
                        }
                    }
                }

                // An update is reported only if the state is still UPDATE after the steps above,
                // so a cancel set meanwhile suppresses it.
                if (rendererContext.state() == RendererState.UPDATE) {

                    for (LayerRendererListener listener : mRenderListener) {
                        listener.onRenderUpdate(rendererContext);
                    }
                }
            }
        } catch (Exception e) {
            // A failing read or feature draw is logged, and the layer still reports finished with
            // what it drew so far.
            LOGGER.warn("failure rendering layer", e);
        }

        // Listeners are called before the state becomes FINISHED, so they still see the earlier
        // state.
        for (LayerRendererListener listener : mRenderListener) {
            listener.onRenderFinished(rendererContext);
        }

        rendererContext.setState(RendererState.FINISHED);
    }

    @Override
    public void addLayerRendererListener(LayerRendererListener layRenderListener) {

        // Null and repeated listeners are ignored.
        if (layRenderListener != null) {
            if (!mRenderListener.contains(layRenderListener))
                mRenderListener.add(layRenderListener);
        }
    }

    @Override
    public void removeLayerRendererListener(LayerRendererListener layRenderListener) {

        if (layRenderListener != null) {
            if (mRenderListener.contains(layRenderListener))
                mRenderListener.remove(layRenderListener);
        }
    }
}

/*
 * Draws the features of its own in-memory dataset, which callers fill through getDataset, using a
 * SimpleFeatureRenderer. Each draw reads the dataset, reprojects each copied geometry from the
 * dataset's CRS to the view CRS and draws it. Listeners see only START and FINISHED. The
 * parameterless and feature-renderer constructors build an EPSG:4326 schema named "SketchLayer",
 * while the schema constructor uses the caller's schema and CRS.
 */
package com.garnovex.map.render.layer;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.SchemaBuilder;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.map.Map;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.feature.SimpleFeatureRenderer;

import java.util.Iterator;

import org.locationtech.jts.geom.Geometry;

public class SketchLayerRenderer extends BaseLayerRenderer {
    private MemVectorDataset memVectorDataset;
    private SimpleFeatureRenderer simpleFeatureRenderer = new SimpleFeatureRenderer();

    public SketchLayerRenderer(Schema schema) {
        this.memVectorDataset = new MemVectorDataset(schema);
    }

    @Override
    public void draw(RendererContext context) {
        if (memVectorDataset == null) {
            return;
        }

        notifyListener(RendererContext.RendererState.START, context);
        // No view bounds are set on this query, unlike in VectorLayerRenderer.
        Iterator<Feature> iter = memVectorDataset.read(new VectorQuery());
        while (iter.hasNext()) {
            // The copy is what gets reprojected, so the stored feature is not the one handed to
            // transform.
            Feature feature = iter.next().copy();
            Geometry geometry = feature.geometry();
            if (geometry == null) {
                continue;
            }

            Proj.transform(geometry, memVectorDataset.crs(), context.viewCrs());
            simpleFeatureRenderer.drawFeature(context, feature);
        }

        notifyListener(RendererContext.RendererState.FINISHED, context);
    }

    public MemVectorDataset getDataset() {
        return memVectorDataset;
    }

    public SketchLayerRenderer register(final Map map) {
        // The dataset's name becomes the layer name, so a later renderer whose dataset has the
        // same name replaces this one in the manager.
        map.layerRendererManager().registerLayerRenderer(memVectorDataset.name(), this);
        return this;
    }

    public SimpleFeatureRenderer simpleShapeRenderer()
    {
        return simpleFeatureRenderer;
    }

    public SketchLayerRenderer() {
        this.memVectorDataset = new MemVectorDataset(
                new SchemaBuilder("SketchLayer").crs(Proj.EPSG_4326).schema()
        );
    }

    /** setup a new sketch layer renderer with a custom feature renderer
     *
     * @param shapeRenderer
     */

    public SketchLayerRenderer(SimpleFeatureRenderer shapeRenderer) {
        this.memVectorDataset = new MemVectorDataset(
                new SchemaBuilder("SketchLayer").crs(Proj.EPSG_4326).schema()
        );
        // A null argument keeps the default SimpleFeatureRenderer created at the field.
        if (shapeRenderer != null) {
            this.simpleFeatureRenderer = shapeRenderer;
        }
     }
}

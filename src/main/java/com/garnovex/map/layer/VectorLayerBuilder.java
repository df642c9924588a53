/*
 * Fluent builder for vector layers: name and vectorDataset override the defaults, and build wraps
 * the current name and dataset in a VectorLayerImp.
 */
package com.garnovex.map.layer;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDataset;

public class VectorLayerBuilder {
    /**
     * Defaults to an in-memory dataset whose schema is named "feature" in EPSG:4326. The name is
     * read from this dataset once, so a later vectorDataset call does not change it.
     */
    private VectorDataset mDataset = new MemVectorDataset(Schema.build("feature").crs(Proj.EPSG_4326).schema());
    private String mName = mDataset.name();

    public VectorLayerBuilder() {

    }

    public VectorLayerBuilder name(String name) {
        mName = name;
        return this;
    }

    public VectorLayerBuilder vectorDataset(VectorDataset dataset) {
        mDataset = dataset;
        return this;
    }

    public VectorLayer build() {
        VectorLayerImp vectorLayer = new VectorLayerImp(mName, mDataset);
        return vectorLayer;
    }
}

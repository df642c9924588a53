/*
 * Layer implementation that keeps a name and a VectorDataset, both set once in the constructor and
 * returned unchanged by the accessors.
 */
package com.garnovex.map.layer;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.vector.VectorDataset;

public class VectorLayer implements Layer {
    private final VectorDataset mDataset;
    private String mName;

    public VectorLayer(String name, VectorDataset dataset) {
        mDataset = dataset;
        mName = name;
    }

    public Dataset dataset() {
        return mDataset;
    }
    public String name() {
        return mName;
    }
}

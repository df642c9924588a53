/*
 * Vector layer that pairs a name with a VectorDataset and reports the dataset's extent,
 * reprojected into a requested coordinate system when the two systems differ.
 */
package com.garnovex.map.layer;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.proj.Proj;
import com.garnovex.core.vector.VectorDataset;

import java.io.IOException;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class VectorLayerImp implements VectorLayer {
    static Logger LOG = LoggerFactory.getLogger(VectorLayerImp.class);
    private final VectorDataset mDataset;
    private String mName;

    public VectorLayerImp(String name, VectorDataset dataset) {
        mDataset = dataset;
        mName = name;
    }

    @Override
    public String name() {
        return mName;
    }

    @Override
    public Dataset dataset() {
        return mDataset;
    }

    @Override
    public Bounds bounds() {
        // Callers that give no system get the extent in EPSG:4326.
        return bounds(Proj.EPSG_4326);
    }

    @Override
    public Bounds bounds(CoordinateReferenceSystem crs) {
        Bounds b = null;
        if (mDataset != null) {
            try {
                b = mDataset.bounds();
                if (b != null && !b.isNull()) {
                    //坐标系未定义时不转换
                    if (mDataset.crs() != null && crs != null) {
                        if (crs.equals(mDataset.crs())) {
                            //同坐标系，不转换
                            return b;
                        }
                        return Proj.reproject(b, mDataset.crs(), crs);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (b == null) {
            b = new Bounds();
            b.setToNull();
        }
        return b;
    }
}

/*
 * Appends new features to a GeoPackage vector dataset one at a time: next creates an empty
 * ListFeature on the dataset's schema for the caller to fill, and write adds that latest feature
 * to the dataset.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.feature.Feature;
import com.garnovex.core.feature.ListFeature;
import com.garnovex.core.vector.FeatureAppendCursor;
import com.garnovex.core.vector.FeatureWriteCursor;

import java.io.IOException;

class GeoPackageFeatureAppendCursor extends FeatureAppendCursor {
    private GeoPackageVectorDataset mGeoPackageVectorDataset;
    /**
     * Set by next and read by write, so next must come before each write; close releases nothing.
     */
    private Feature curr;
    public GeoPackageFeatureAppendCursor(GeoPackageVectorDataset geoPackageVectorDataset) {
        mGeoPackageVectorDataset = geoPackageVectorDataset;
    }
    @Override
    public FeatureWriteCursor write() throws IOException {
        mGeoPackageVectorDataset.add(curr);
        return this;
    }

    @Override
    public void close() throws IOException {

    }

    @Override
    public Feature next() throws IOException {
        curr = new ListFeature(mGeoPackageVectorDataset.schema());
        return curr;
    }
}

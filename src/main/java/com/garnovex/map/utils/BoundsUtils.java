package com.garnovex.map.utils;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.Proj;

/**
 * Extent helpers for layers and datasets.
 */
public class BoundsUtils {

    private BoundsUtils() {
    }

    /**
     * The dataset's extent in crs. A dataset without extent gives null bounds; one without a
     * reference system, or asked in its own, gives its extent as is.
     */
    public static Bounds getDatasetBounds(Dataset dataset, CoordinateReferenceSystem crs) {
        Bounds bounds = dataset.bounds();
        if (bounds == null) {
            return new Bounds();
        }
        CoordinateReferenceSystem src = dataset.crs();
        if (src == null || crs == null || src.equals(crs)) {
            return new Bounds(bounds);
        }
        return Proj.transform(bounds, src, crs);
    }
}

/*
 * Declares storage for features that share one Schema: append, count and read filtered by a query,
 * and update or remove by feature id.
 */
package com.garnovex.core.vector;

import com.garnovex.core.data.Dataset;

import java.util.Iterator;
import java.util.Map;

import org.locationtech.jts.geom.Geometry;

public interface VectorDataset extends Dataset {
    boolean append(Feature feature);

    long count(VectorQuery query);

    Schema schema();


    Iterator<Feature> read(VectorQuery query);

    boolean remove(long fid);

    boolean update(long fid, Geometry geom, Map<String, Object> attribute);

}

/*
 * Finds the features of each vector layer that fall inside a search box, either a small box around
 * a point on a map view or given bounds. The point overloads build that box from the view's
 * current extent and CRS and pass it on. The bounds overload walks the layers in order, turns the
 * box into each dataset's CRS when that differs, and reads matching features. It returns, in layer
 * order, only the layers that gave at least one feature, each paired with its open feature
 * iterator.
 */
package com.garnovex.map.utils;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.view.MapView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeatureQuery {

    /**
     * Searches every layer of the view's map, in the order the map returns them.
     */
    public static Map<Layer, Iterator<Feature>> query(double x, double y, MapView view) {
        Iterator<Layer> it = view.map().getLayers();
        return query(it, x, y, view);
    }

    public static Map<Layer, Iterator<Feature>> query(Iterator<Layer> it, double x, double y, MapView view) {
        // Starts from a zero-size box at the point and grows it by a twentieth of the view width,
        // so a click finds features near it; for a view 2000 units wide, expandBy gets 100.
        Bounds bounds = new Bounds(x, x, y, y);
        // pick tolerance: a twentieth of the visible width
        bounds.expandBy(view.viewBounds().width() / 20);
        return query(it, bounds, view.crs());
    }

    public static Map<Layer, Iterator<Feature>> query(Iterator<Layer> it, Bounds bounds, CoordinateReferenceSystem crs) {
        Map<Layer, Iterator<Feature>> layers = new LinkedHashMap<>();

        // A null CRS means the box is read as EPSG:4326.
        if (crs == null) {
            crs = Proj.EPSG_4326;
        }

        while (it.hasNext()) {
            Layer layer = it.next();
            if ((layer instanceof VectorLayer) && (layer.dataset() != null) && (layer.dataset() instanceof VectorDataset)) {
                VectorDataset dataset = (VectorDataset) layer.dataset();

                Bounds layerBounds;
                // A null or empty box makes the query cover the dataset's whole extent, found in
                // the query CRS.
                if (bounds != null && !bounds.isNull()) {
                    layerBounds = bounds;
                } else {
                    layerBounds = BoundsUtils.getDatasetBounds(dataset, crs);
                }
                CoordinateReferenceSystem layerCrs = null;
                // The dataset CRS is read only when it has a schema; a null layer CRS means the
                // box is used untransformed.
                if(dataset.schema() == null){
                    layerCrs = null;
                }else{
                    layerCrs = dataset.crs();
                }

                if (layerBounds != null && !layerBounds.isNull()) {
                    VectorQuery query = new VectorQuery();
                    if ((layerCrs != null) && !layerCrs.equals(crs)) {
                        query.bounds(Proj.transform(layerBounds, crs, layerCrs));
                    } else if ((layerCrs != null) && !layerCrs.equals(crs)) {
                        query.bounds(Proj.transform(layerBounds, crs, layerCrs));
                    } else {
                        query.bounds(layerBounds);
                    }

                    Iterator<Feature> features = dataset.read(query);
                    // hasNext is called once to drop layers with no matches, and the iterator is
                    // stored unread for the caller.
                    if (features.hasNext()) {
                        layers.put(layer, features);
                    }
                }
            }
        }

        return layers;
    }
}

/*
 * Keeps vector features in memory, in an insertion-ordered map keyed by id, alongside a spatial
 * index of their envelopes. Reads choose between a bounds query on the index, an id lookup on the
 * map, or a copy of all features. Two locks guard the shared state: queryLocker covers the map and
 * maxId, and indexLocker covers the index and the cached bounds. Where both are held, indexLocker
 * is taken first. Removals and geometry updates only mark the cached bounds dirty, and the next
 * bounds() call rebuilds them from every feature.
 */
package com.garnovex.core.data.mem;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.Schema;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.index.SpatialIndex;
import org.locationtech.jts.index.quadtree.Quadtree;

public class MemVectorDataset implements VectorDataset {

    private final static String TAG = MemVectorDataset.class.getSimpleName();
    Schema schema;
    SpatialIndex index;
    /**
     * Highest id handed out or stored, or -1 when the dataset is empty, so the first generated id
     * is 0.
     */
    long maxId = -1;
    Map<Long, Feature> features = new LinkedHashMap<>();
    /**
     * Cached extent of all features. It is grown on each append and rebuilt in bounds() whenever
     * isBoundsDirty is set.
     */
    Bounds bounds = new Bounds();
    boolean isBoundsDirty;
    final Object queryLocker = new Object();

    final Object indexLocker = new Object();

    public MemVectorDataset(Schema schema) {
        this.schema = schema;
        this.index = new Quadtree();
    }


    public MemVectorDataset(Schema schema, SpatialIndex index) {
        this.schema = schema;
        this.index = index;
    }


    @Override
    public boolean append(Feature obj) {
        if (!schema.equals(obj.schema())) {
            return false;
        }
        if (obj.geometry() == null) {
            return false;
        }

        synchronized (queryLocker) {
            // An id that is negative or already taken is replaced. Example: with maxId 5 and
            // incoming id 3 taken, the feature gets 6. With maxId -1 and id -1, it gets 0. A free,
            // non-negative id is kept, and maxId rises to it if it is larger.
            if (features.get(obj.id()) != null || obj.id() < 0) {
                long id;
                if (maxId >= obj.id()) {
                    id = maxId + 1;
                } else {
                    id = obj.id();
                }
                maxId = id;
                obj.setId(id);
            }
            features.put(obj.id(), obj);
            if (obj.id() > maxId) {
                maxId = obj.id();
            }
        }
        // The geometry's envelope is copied before padding, so the geometry's own envelope is not
        // expanded.
        Envelope envelope = new Envelope(obj.geometry().getEnvelopeInternal());
        // pad the envelope slightly before indexing
        envelope.expandBy(1e-11);
        synchronized (indexLocker) {
            index.insert(envelope, obj);
            bounds.expandToInclude(envelope);
        }
        return true;
    }

    @Override
    public Bounds bounds() {
        Bounds bounds = new Bounds();
        bounds.setToNull();
        // Always returns a new Bounds, so callers cannot change the cache; an empty dataset yields
        // null bounds.
        if (features.isEmpty()) return bounds;
        synchronized (indexLocker) {
            // Rebuilds from the unpadded geometry envelopes, then replaces the cache and clears
            // the dirty flag.
            if (isBoundsDirty) {
                synchronized (queryLocker) {
                    for (Feature obj : features.values()) {
                        Geometry geometry = obj.geometry();
                        if (geometry != null) {
                            bounds.expandToInclude(geometry.getEnvelopeInternal());
                        }
                    }
                }

                this.bounds.setToNull();
                this.bounds.expandToInclude(bounds);
                isBoundsDirty = false;
            } else {
                bounds.expandToInclude(this.bounds);
            }
        }
        return bounds;
    }

    @Override
    public long count(VectorQuery query) {
        long count = 0;
        for (Iterator<Feature> iterator = read(query); iterator.hasNext(); iterator.next()) {
            count++;
        }
        return count;
    }

    @Override
    public CoordinateReferenceSystem crs() {
        return schema.crs();
    }

    @Override
    public String name() {
        return schema.name();
    }

    @Override
    public Iterator<Feature> read(VectorQuery query) {
        List list;
        // Non-null query bounds take priority over ids. The index returns candidates by envelope
        // only; no exact geometry test is applied here.
        if (!Bounds.isNull(query.bounds())) {
            synchronized (indexLocker) {
                list = index.query(query.bounds());
            }
        } else if (query.ids() != null) {
            list = new ArrayList<>();
            synchronized (queryLocker) {
                // Ids that are not present are skipped silently rather than failing.
                for (Long id : query.ids()) {
                    if (features.containsKey(id)) {
                        list.add(features.get(id));
                    }
                }
            }
        } else {
            synchronized (queryLocker) {
                // Copies the values under the lock, so the returned iterator does not walk the
                // live map.
                list = new ArrayList<>(features.values());
            }
        }
        return list.iterator();
    }

    @Override
    public boolean remove(long id) {
        Feature feature = null;

        synchronized (queryLocker) {
            feature = features.get(id);
        }
        if (feature != null) {
            synchronized (queryLocker) {
                features.remove(id);
            }
            Geometry geometry = feature.geometry();
            if (geometry != null) {
                synchronized (indexLocker) {
                    index.remove(geometry.getEnvelopeInternal(), feature);
                    isBoundsDirty = true;
                }
            }
        }
        // Returns true only when a feature with this id existed and was removed.
        return feature != null;
    }

    public void removeAll(){
        synchronized (indexLocker) {
            synchronized (queryLocker) {
                features.clear();
                maxId = -1;
            }
            // Replaces the index with a new Quadtree, whatever index was passed to the
            // constructor.
            index = new Quadtree();
            isBoundsDirty = true;
        }
    }

    @Override
    public Schema schema() {
        return this.schema;
    }

    @Override
    public boolean update(long id, Geometry geometry, Map<String, Object> attrs) {
        Feature feature = null;
        synchronized (queryLocker) {
            feature = features.get(id);
        }

        if (feature == null) return false;
        Geometry oldGeometry = feature.geometry();
        // The geometry and index entry change only when both the old and new geometries are
        // non-null; a null geometry argument leaves them as they were.
        if (oldGeometry != null && geometry != null) {
            synchronized (indexLocker) {
                index.remove(oldGeometry.getEnvelopeInternal(), feature);
                index.insert(geometry.getEnvelopeInternal(), feature);
                feature.setGeometry(geometry);
                isBoundsDirty = true;
            }
        }

        if (attrs != null) {
            // Each given key is written through setAttribute; keys not in the map are left
            // unchanged.
            for (String key : attrs.keySet()) {
                feature.setAttribute(key, attrs.get(key));
            }
        }
        return true;
    }

}

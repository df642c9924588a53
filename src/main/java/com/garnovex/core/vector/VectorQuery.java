/*
 * Carries two optional read filters, a bounds and a set of feature ids, set through chainable
 * setters that return this.
 */
package com.garnovex.core.vector;

import com.garnovex.core.geom.Bounds;

import java.util.Objects;
import java.util.Set;

public class VectorQuery {
    Bounds bounds;
    Set<Long> ids;

    public Bounds bounds() {
        return bounds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (VectorQuery.class != obj.getClass())
            return false;
        VectorQuery other = (VectorQuery) obj;
        if (bounds == null && other.bounds != null) {
            return false;
        }
        if (ids == null && other.ids != null) {
            return false;
        }
        // Both filters must match; two queries with neither filter set are equal.
        if (!Objects.equals(this.bounds, other.bounds) || !Objects.equals(this.ids, other.ids)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // A query with no filters hashes to 31.
        int result = prime + ((bounds == null) ? 0 : bounds.hashCode());
        result = result + ((ids == null) ? 0 : ids.hashCode());
        return result;
    }

    public Set<Long> ids() {
        return ids;
    }

    public VectorQuery bounds(Bounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public VectorQuery ids(Set<Long> ids) {
        // The set is stored as given, not copied.
        this.ids = ids;
        return this;
    }
}

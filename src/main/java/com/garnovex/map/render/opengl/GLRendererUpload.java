/*
 * Collects grid ids to rebuild or drop before GLRenderer.upload, which turns them into block keys.
 * Both sets are made on first use.
 */
package com.garnovex.map.render.opengl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GLRendererUpload {

    private Set<Long> updates;
    private Set<Long> deletes;

    /**
     * Empties both sets but keeps them, so the getters then return empty views, not null.
     */
    public void clear() {
        clearUpdates();
        clearDeletes();
    }

    public void clearDeletes() {
        if (deletes != null) {
            deletes.clear();
        }
    }

    public void clearUpdates() {
        if (updates != null) {
            updates.clear();
        }
    }

    public void delete(long gridId) {
        if (deletes == null) deletes = new HashSet<>();
        deletes.add(gridId);
    }

    /**
     * Null until the first delete; after that, a read-only view that follows later changes.
     */
    public Set<Long> deletes() {
        if (deletes == null) return null;
        return Collections.unmodifiableSet(deletes);
    }

    public void removeDelete(long gridId) {
        if (deletes != null) {
            deletes.remove(gridId);
        }
    }

    public void removeUpdate(long gridId) {
        if (updates != null) {
            updates.remove(gridId);
        }
    }

    public void update(long gridId) {
        if (updates == null) updates = new HashSet<>();
        updates.add(gridId);
    }

    public Set<Long> updates() {
        if (updates == null) return null;
        return Collections.unmodifiableSet(updates);
    }
}

// Stand-in for com.LandaRex.McDbEntity (drawing entity wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbEntity {
    protected final long id;

    public McDbEntity(long id) {
        this.id = id;
    }

    /** Id of the entity's layer: 0 (none). */
    public long layer() {
        return 0;
    }

    public String layerName() {
        return "";
    }

    /** Nothing to explode: null. */
    public long[] explode() {
        return null;
    }

    /** No extents: false, the points are left as they are. */
    public boolean getGeomExtents(McGePoint3d min, McGePoint3d max) {
        return false;
    }
}

// Stand-in for com.LandaRex.McDbEntity (drawing entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbEntity {
    protected final long id;

    public McDbEntity(long id) {
        this.id = id;
    }

    /** Id of the entity's layer, or 0 (none). */
    public long layer() {
        MxDrawing.Ent e = MxDrawing.get(id);
        MxDrawing.Layer l = e == null ? null : MxDrawing.layer(e.layer);
        return l == null ? 0 : l.id;
    }

    public String layerName() {
        MxDrawing.Ent e = MxDrawing.get(id);
        return e == null ? "" : e.layer;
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

// Stand-in for com.LandaRex.McDbBlockReference (block reference wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbBlockReference extends McDbEntity {
    public McDbBlockReference(long id) {
        super(id);
    }

    public McGePoint3d position() {
        return new McGePoint3d();
    }
}

// Stand-in for com.LandaRex.McDbPoint (point entity wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbPoint extends McDbEntity {
    public McDbPoint(long id) {
        super(id);
    }

    public McGePoint3d position() {
        return new McGePoint3d();
    }
}

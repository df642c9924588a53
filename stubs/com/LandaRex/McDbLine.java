// Stand-in for com.LandaRex.McDbLine (line entity wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbLine extends McDbCurve {
    public McDbLine(long id) {
        super(id);
    }

    public McGePoint3d getStartPoint() {
        return new McGePoint3d();
    }

    public McGePoint3d getEndPoint() {
        return new McGePoint3d();
    }
}

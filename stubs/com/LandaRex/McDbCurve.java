// Stand-in for com.LandaRex.McDbCurve (curve entity wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbCurve extends McDbEntity {
    public McDbCurve(long id) {
        super(id);
    }

    public McGePoint3d[] getSamplePoints(double step) {
        return new McGePoint3d[0];
    }

    public boolean isClosed() {
        return false;
    }
}

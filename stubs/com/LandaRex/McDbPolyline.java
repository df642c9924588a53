// Stand-in for com.LandaRex.McDbPolyline (lightweight polyline wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbPolyline extends McDbCurve {
    public McDbPolyline(long id) {
        super(id);
    }

    public int numVerts() {
        return 0;
    }

    public McGePoint3d getPointAt(int index) {
        return new McGePoint3d();
    }

    public double getBulgeAt(int index) {
        return 0;
    }
}

// Stand-in for com.LandaRex.McDb3DPolyline (3D polyline wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDb3DPolyline extends McDbCurve {
    public McDb3DPolyline(long id) {
        super(id);
    }

    public int numVerts() {
        return 0;
    }

    public McGePoint3d getVertexAt(int index) {
        return new McGePoint3d();
    }
}

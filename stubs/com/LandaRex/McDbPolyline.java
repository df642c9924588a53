// Stand-in for com.LandaRex.McDbPolyline (lightweight polyline wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbPolyline extends McDbCurve {
    public McDbPolyline(long id) {
        super(id);
    }

    public int numVerts() {
        return MxDrawing.get(id) == null ? 0 : MxDrawing.get(id).points.size();
    }

    public McGePoint3d getPointAt(int index) {
        return MxDrawing.point(id, index);
    }

    public double getBulgeAt(int index) {
        return 0;
    }
}

// Stand-in for com.LandaRex.McDbCurve (curve entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbCurve extends McDbEntity {
    public McDbCurve(long id) {
        super(id);
    }

    public McGePoint3d[] getSamplePoints(double step) {
        return new McGePoint3d[0];
    }

    public boolean isClosed() {
        return MxDrawing.get(id) != null && MxDrawing.get(id).closed;
    }
}

// Stand-in for com.LandaRex.McDbCircle (circle entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbCircle extends McDbCurve {
    public McDbCircle(long id) {
        super(id);
    }

    public McGePoint3d getCenter() {
        return MxDrawing.point(id, 0);
    }

    public double getRadius() {
        return MxDrawing.get(id) == null ? 0 : MxDrawing.get(id).radius;
    }
}

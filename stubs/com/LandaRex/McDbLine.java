// Stand-in for com.LandaRex.McDbLine (line entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbLine extends McDbCurve {
    public McDbLine(long id) {
        super(id);
    }

    public McGePoint3d getStartPoint() {
        return MxDrawing.point(id, 0);
    }

    public McGePoint3d getEndPoint() {
        return MxDrawing.point(id, 1);
    }
}

// Stand-in for com.LandaRex.McDbPoint (point entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbPoint extends McDbEntity {
    public McDbPoint(long id) {
        super(id);
    }

    public McGePoint3d position() {
        return MxDrawing.point(id, 0);
    }
}

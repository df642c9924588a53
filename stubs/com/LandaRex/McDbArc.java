// Stand-in for com.LandaRex.McDbArc (arc entity wrapper of the MxDraw CAD engine; engine not available here). It
// answers from the drawing MxDrawing holds open; an id not in it answers as an empty object.
package com.LandaRex;

public class McDbArc extends McDbCurve {
    public McDbArc(long id) {
        super(id);
    }

    public McGePoint3d getCenter() {
        return MxDrawing.point(id, 0);
    }

    public double getRadius() {
        return MxDrawing.get(id) == null ? 0 : MxDrawing.get(id).radius;
    }

    /** Radians, counter-clockwise from the x axis. */
    public double getStartAngle() {
        return MxDrawing.get(id) == null ? 0 : MxDrawing.get(id).startAngle;
    }

    public double getEndAngle() {
        return MxDrawing.get(id) == null ? 0 : MxDrawing.get(id).endAngle;
    }
}

// Stand-in for com.LandaRex.McDbCircle (circle entity wrapper of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McDbCircle extends McDbCurve {
    public McDbCircle(long id) {
        super(id);
    }

    public McGePoint3d getCenter() {
        return new McGePoint3d();
    }

    public double getRadius() {
        return 0;
    }
}

// Stand-in for com.LandaRex.McGePoint3d (3D point type of the MxDraw CAD engine; engine not available here). No
// drawing is ever open here, so no object exists: its answers are those of an empty object.
package com.LandaRex;

public class McGePoint3d {
    public double x;
    public double y;
    public double z;

    public McGePoint3d() {
    }

    public McGePoint3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

// Stand-in for com.LandaRex.MxLibDraw (drawing calls of the MxDraw CAD engine; not available
// here). No drawing is open, so nothing is drawn and every new entity id is 0 (none).
package com.LandaRex;

public class MxLibDraw {

    public static long drawLine(double x1, double y1, double x2, double y2) {
        return 0;
    }

    public static long addLayer(String name) {
        return 0;
    }

    public static void setLayerName(String name) {
    }

    public static void setDrawColor(long[] color) {
    }
}

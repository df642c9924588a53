// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.PointData (nocrala shapefile reader,
// not served here): one x/y vertex of a shape.
package org.nocrala.tools.gis.data.esri.shapefile.shape;

public class PointData {
    private final double x;
    private final double y;

    public PointData(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

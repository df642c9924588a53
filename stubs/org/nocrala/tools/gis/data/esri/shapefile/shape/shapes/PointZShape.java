// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointZShape (nocrala
// shapefile reader, not served here): a PointZ record (type 11), a point with a height and a measure.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PointZShape extends AbstractPointShape {
    private final double z;
    private final double m;

    public PointZShape(int recordNumber, double x, double y, double z, double m) {
        super(recordNumber, ShapeType.POINT_Z, x, y);
        this.z = z;
        this.m = m;
    }

    public double getZ() {
        return z;
    }

    public double getM() {
        return m;
    }
}

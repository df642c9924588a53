// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.AbstractPointShape (nocrala
// shapefile reader, not served here): a record holding one point.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public abstract class AbstractPointShape extends AbstractShape {
    private final double x;
    private final double y;

    protected AbstractPointShape(int recordNumber, ShapeType type, double x, double y) {
        super(recordNumber, type);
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

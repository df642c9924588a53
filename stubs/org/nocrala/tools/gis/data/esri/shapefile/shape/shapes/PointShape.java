// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointShape (nocrala shapefile
// reader, not served here): a Point record (type 1).
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PointShape extends AbstractPointShape {

    public PointShape(int recordNumber, double x, double y) {
        super(recordNumber, ShapeType.POINT, x, y);
    }
}

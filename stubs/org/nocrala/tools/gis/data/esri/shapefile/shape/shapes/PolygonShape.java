// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonShape (nocrala shapefile
// reader, not served here): a Polygon record (type 5), parts of x/y points.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PolygonShape extends AbstractPolyShape {

    public PolygonShape(int recordNumber, int[] partFirstPoints, PointData[] points) {
        super(recordNumber, ShapeType.POLYGON, partFirstPoints, points);
    }
}

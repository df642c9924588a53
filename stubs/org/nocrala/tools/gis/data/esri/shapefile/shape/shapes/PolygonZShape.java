// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonZShape (nocrala shapefile
// reader, not served here): a PolygonZ record (type 15), parts of x/y points with heights.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PolygonZShape extends AbstractPolyZShape {

    public PolygonZShape(int recordNumber, int[] partFirstPoints, PointData[] points, double[] z) {
        super(recordNumber, ShapeType.POLYGON_Z, partFirstPoints, points, z);
    }
}

// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineZShape (nocrala shapefile
// reader, not served here): a PolylineZ record (type 13), parts of x/y points with heights.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PolylineZShape extends AbstractPolyZShape {

    public PolylineZShape(int recordNumber, int[] partFirstPoints, PointData[] points, double[] z) {
        super(recordNumber, ShapeType.POLYLINE_Z, partFirstPoints, points, z);
    }
}

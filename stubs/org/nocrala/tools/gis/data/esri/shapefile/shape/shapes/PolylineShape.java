// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineShape (nocrala shapefile
// reader, not served here): a Polyline record (type 3), parts of x/y points.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public class PolylineShape extends AbstractPolyShape {

    public PolylineShape(int recordNumber, int[] partFirstPoints, PointData[] points) {
        super(recordNumber, ShapeType.POLYLINE, partFirstPoints, points);
    }
}

// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.AbstractPolyShape (nocrala
// shapefile reader, not served here): a record made of parts (rings or line strings) of points.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public abstract class AbstractPolyShape extends AbstractShape {
    /** Index of each part's first point. */
    protected final int[] partFirstPoints;
    protected final PointData[] points;

    protected AbstractPolyShape(int recordNumber, ShapeType type, int[] partFirstPoints,
            PointData[] points) {
        super(recordNumber, type);
        this.partFirstPoints = partFirstPoints;
        this.points = points;
    }

    public int getNumberOfParts() {
        return partFirstPoints.length;
    }

    public int getNumberOfPoints() {
        return points.length;
    }

    protected int partStart(int part) {
        return partFirstPoints[part];
    }

    protected int partEnd(int part) {
        return part + 1 < partFirstPoints.length ? partFirstPoints[part + 1] : points.length;
    }

    /** The points of one part. */
    public PointData[] getPointsOfPart(int part) {
        if (part < 0 || part >= partFirstPoints.length) {
            throw new IndexOutOfBoundsException("no part " + part + " of " + partFirstPoints.length);
        }
        int start = partStart(part);
        int end = partEnd(part);
        PointData[] result = new PointData[end - start];
        System.arraycopy(points, start, result, 0, result.length);
        return result;
    }
}

// Stand-in for the Z forms of the poly shapes of the nocrala shapefile reader (not served here):
// parts of points, each point with a height.
package org.nocrala.tools.gis.data.esri.shapefile.shape.shapes;

import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;

public abstract class AbstractPolyZShape extends AbstractPolyShape {
    protected final double[] z;

    protected AbstractPolyZShape(int recordNumber, ShapeType type, int[] partFirstPoints,
            PointData[] points, double[] z) {
        super(recordNumber, type, partFirstPoints, points);
        this.z = z;
    }

    /** The heights of the points of one part, in the order of getPointsOfPart. */
    public double[] getZOfPart(int part) {
        if (part < 0 || part >= partFirstPoints.length) {
            throw new IndexOutOfBoundsException("no part " + part + " of " + partFirstPoints.length);
        }
        int start = partStart(part);
        int end = partEnd(part);
        double[] result = new double[end - start];
        System.arraycopy(z, start, result, 0, result.length);
        return result;
    }
}

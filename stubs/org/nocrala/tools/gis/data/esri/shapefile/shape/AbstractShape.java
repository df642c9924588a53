// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape (nocrala shapefile
// reader, not served here): one record of a .shp file.
package org.nocrala.tools.gis.data.esri.shapefile.shape;

public abstract class AbstractShape {
    private final int recordNumber;
    private final ShapeType shapeType;

    protected AbstractShape(int recordNumber, ShapeType shapeType) {
        this.recordNumber = recordNumber;
        this.shapeType = shapeType;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public int getRecordNumber() {
        return recordNumber;
    }
}

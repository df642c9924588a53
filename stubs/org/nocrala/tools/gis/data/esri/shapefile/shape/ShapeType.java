// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType (nocrala shapefile reader,
// not served here): the shape types of an ESRI .shp file that the program reads, with their codes.
package org.nocrala.tools.gis.data.esri.shapefile.shape;

public enum ShapeType {
    POINT(1),
    POLYLINE(3),
    POLYGON(5),
    POINT_Z(11),
    POLYLINE_Z(13),
    POLYGON_Z(15);

    private final int id;

    ShapeType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The type with this code, or null for a code the reader does not handle. */
    public static ShapeType parse(int id) {
        for (ShapeType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}

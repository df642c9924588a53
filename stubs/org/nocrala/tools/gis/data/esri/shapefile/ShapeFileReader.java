// Stand-in for org.nocrala.tools.gis.data.esri.shapefile.ShapeFileReader (nocrala shapefile reader,
// not served here): reads an ESRI .shp stream record by record. Point, PointZ, Polyline(Z) and
// Polygon(Z) records become shapes; null shapes and other types are skipped.
package org.nocrala.tools.gis.data.esri.shapefile;

import org.nocrala.tools.gis.data.esri.shapefile.shape.AbstractShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.PointData;
import org.nocrala.tools.gis.data.esri.shapefile.shape.ShapeType;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PointZShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolygonZShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineShape;
import org.nocrala.tools.gis.data.esri.shapefile.shape.shapes.PolylineZShape;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShapeFileReader {
    private static final int FILE_CODE = 9994;
    private static final int HEADER_LENGTH = 100;

    private final DataInputStream in;
    /** Shape type code of the file (from its header). */
    private final int fileShapeType;
    private final double[] boundingBox = new double[8];

    /** Reads the 100-byte file header; the records follow with next(). */
    public ShapeFileReader(InputStream is) throws IOException {
        this.in = new DataInputStream(new BufferedInputStream(is));
        byte[] header = new byte[HEADER_LENGTH];
        in.readFully(header);
        ByteBuffer big = ByteBuffer.wrap(header).order(ByteOrder.BIG_ENDIAN);
        if (big.getInt(0) != FILE_CODE) {
            throw new IOException("not a shape file: file code " + big.getInt(0));
        }
        ByteBuffer little = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        fileShapeType = little.getInt(32);
        for (int i = 0; i < 8; i++) {
            boundingBox[i] = little.getDouble(36 + i * 8);
        }
    }

    /** The shape type the header names (see ShapeType), or null for a type not read here. */
    public ShapeType getShapeType() {
        return ShapeType.parse(fileShapeType);
    }

    /** xmin, ymin, xmax, ymax, zmin, zmax, mmin, mmax of the file. */
    public double[] getBoundingBox() {
        return boundingBox.clone();
    }

    /** The next shape, or null at the end of the file. */
    public AbstractShape next() throws IOException {
        while (true) {
            int recordNumber;
            try {
                recordNumber = in.readInt();
            } catch (EOFException end) {
                return null;
            }
            int contentLength = in.readInt() * 2;
            if (contentLength < 4) {
                throw new IOException("bad record " + recordNumber + ": length " + contentLength);
            }
            byte[] content = new byte[contentLength];
            in.readFully(content);
            ByteBuffer buf = ByteBuffer.wrap(content).order(ByteOrder.LITTLE_ENDIAN);
            ShapeType type = ShapeType.parse(buf.getInt());
            if (type == null) {
                continue;
            }
            switch (type) {
                case POINT:
                    return new PointShape(recordNumber, buf.getDouble(), buf.getDouble());
                case POINT_Z: {
                    double x = buf.getDouble();
                    double y = buf.getDouble();
                    double z = buf.getDouble();
                    double m = buf.remaining() >= 8 ? buf.getDouble() : Double.NaN;
                    return new PointZShape(recordNumber, x, y, z, m);
                }
                case POLYLINE:
                case POLYGON:
                case POLYLINE_Z:
                case POLYGON_Z: {
                    buf.position(buf.position() + 32); // the record's bounding box
                    int numParts = buf.getInt();
                    int numPoints = buf.getInt();
                    if (numParts < 0 || numPoints < 0) {
                        throw new IOException("bad record " + recordNumber);
                    }
                    int[] parts = new int[numParts];
                    for (int i = 0; i < numParts; i++) {
                        parts[i] = buf.getInt();
                    }
                    PointData[] points = new PointData[numPoints];
                    for (int i = 0; i < numPoints; i++) {
                        points[i] = new PointData(buf.getDouble(), buf.getDouble());
                    }
                    if (type == ShapeType.POLYLINE) {
                        return new PolylineShape(recordNumber, parts, points);
                    }
                    if (type == ShapeType.POLYGON) {
                        return new PolygonShape(recordNumber, parts, points);
                    }
                    buf.position(buf.position() + 16); // z range
                    double[] z = new double[numPoints];
                    for (int i = 0; i < numPoints; i++) {
                        z[i] = buf.getDouble();
                    }
                    return type == ShapeType.POLYLINE_Z
                            ? new PolylineZShape(recordNumber, parts, points, z)
                            : new PolygonZShape(recordNumber, parts, points, z);
                }
                default:
                    continue;
            }
        }
    }

    public void close() throws IOException {
        in.close();
    }
}

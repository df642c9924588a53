/*
 * Exposes entity operations as static methods that take a raw long entity handle. The getters that
 * have a Java body (extents, colour, visibility, type, points, text, radii, angles, closure and
 * vertex count) delegate to OdaDrawings, while every setter and the remaining getters are native.
 * Several entity kinds share one OdaDrawings accessor. Point 0 serves as a point's position, a
 * text's location, a circle or arc centre and a curve's start, and radius serves circle and arc
 * radius as well as text height. Polylines are read by vertex index, while 2D and 3D polylines
 * hand out an iterator handle whose vertices have their own accessors.
 */
package com.garnovex.liboda.jni;

import com.garnovex.liboda.entity.DbMTextExplodeFragmentsCallback;
import com.garnovex.liboda.entity.EntityColor;
import com.garnovex.liboda.geom.Envelope;
import com.garnovex.liboda.geom.Point2d;
import com.garnovex.liboda.geom.Point3d;

/**
 * Static JNI bindings on entity handles, grouped by a prefix naming the entity kind. The Java side
 * does not check that a handle is of the kind a prefix expects.
 * The calls the program reaches when it reads a drawing go to OdaDrawings (stubs/), which
 * stands in for the native library.
 */
public class DbEntityJni {
    /**
     * Bounds come back as an Envelope built on the Java side by OdaDrawings, with no native call
     * involved.
     */
    public static Envelope extents(long entity) {
        return OdaDrawings.extents(entity);
    }
    public static native void setVisible(long entity, boolean visible);
    public static native void setLayer(long entity, String layerName);
    /**
     * Overload of the name-based setter above that takes the layer as a long value instead of a
     * name.
     */
    public static native void setLayer(long entity, long newValue);
    public static native long layerId(long entity);
    public static native String layer(long entity);
    /**
     * Colour can be written either as a short index here or as a whole EntityColor through
     * setColor, but only the EntityColor form is read through OdaDrawings.
     */
    public static native void setColorIndex(long entity, short colorIndex);
    public static native short colorIndex(long entity);
    public static native void setColor(long entity, EntityColor entityColor);
    public static EntityColor entityColor(long entity) {
        return OdaDrawings.color(entity);
    }
    /**
     * Visibility is written natively through setVisible but read back through OdaDrawings.visible.
     */
    public static boolean visible(long entity) {
        return OdaDrawings.visible(entity);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native long newEntity(String entityType);
    /**
     * The type string comes from OdaDrawings, while newEntity above creates an entity natively
     * from a type string.
     */
    public static String entityType(long entity) {
        return OdaDrawings.entityType(entity);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static Point3d point_Position(long entity) {
        return OdaDrawings.point(entity, 0);
    }
    public static native void point_SetPosition(long entity, Point3d position);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static Point3d text_Location(long entity) {
        // Location is point index 0, the same OdaDrawings read as point_Position, whereas
        // text_SetLocation is native.
        return OdaDrawings.point(entity, 0);
    }
    public static native void text_SetLocation(long entity,Point3d position);
    public static String text_Contents(long entity) {
        return OdaDrawings.text(entity);
    }
    public static native void text_SetContents(long entity, String contents);

    public static native long text_TextStyleId(long entity);
    public static native void text_SetTextStyleId(long entity, long newValue);

    public static double text_TextHeight(long entity) {
        // Height is read through OdaDrawings.radius, the accessor that circle_Radius and
        // arc_Radius also use, while text_setTextHeight is native.
        return OdaDrawings.radius(entity);
    }
    public static native void text_setTextHeight(long entity, double newValue);

    /**
     * Rotation and width factor have native getters and setters only, and neither goes through
     * OdaDrawings.
     */
    public static native double text_Rotation(long entity);
    public static native void text_setRotation(long entity, double newValue);

    public static native double text_WidthFactor(long entity);
    public static native void text_setWidthFactor(long entity, double newValue);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native void line_SetStartPoint(long entity,Point3d point);
    public static native void line_SetEndPoint(long entity,Point3d point);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static Point3d circle_Center(long entity) {
        return OdaDrawings.point(entity, 0);
    }
    public static native void circle_SetCenter(long entity, Point3d newValue );
    /**
     * Radius goes through the same OdaDrawings.radius call as arc_Radius, so both kinds report it
     * the same way.
     */
    public static double circle_Radius(long entity) {
        return OdaDrawings.radius(entity);
    }
    public static native void circle_SetRadius(long entity, double newValue);

    /////////////////////////////////////////////////////////////////////////////////////////////
    public static Point3d arc_Center(long entity) {
        return OdaDrawings.point(entity, 0);
    }
    public static native void arc_SetCenter(long entity,Point3d position);

    public static double arc_Radius(long entity) {
        return OdaDrawings.radius(entity);
    }
    public static native void arc_SetRadius(long entity,double newValue);

    public static double arc_StartAngle(long entity) {
        // Start and end angles each have their own OdaDrawings accessor, and the setters pass the
        // double unchanged to native code.
        return OdaDrawings.startAngle(entity);
    }
    public static native void arc_SetStartAngle(long entity,double newValue);

    public static double arc_EndAngle(long entity) {
        return OdaDrawings.endAngle(entity);
    }
    public static native void arc_SetEndAngle(long entity,double newValue);

    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native Point3d ellipse_Center(long entity);
    /**
     * Every ellipse property, including its centre, is native, so none of them shares an accessor
     * with circle or arc.
     */
    public static native void ellipse_SetCenter(long entity,Point3d position);
    public static native double ellipse_RadiusRatio(long entity);
    public static native void ellipse_SetRadiusRatio(long entity,double newValue);
    public static native double ellipse_StartAngle(long entity);
    public static native void ellipse_SetStartAngle(long entity,double newValue);
    public static native double ellipse_EndAngle(long entity);
    public static native void ellipse_SetEndAngle(long entity,double newValue);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static Point3d curve_EndPoint(long entity) {
        // The end point comes from OdaDrawings.lastPoint rather than an index, so callers need no
        // vertex count to read it.
        return OdaDrawings.lastPoint(entity);
    }
    public static Point3d curve_StartPoint(long entity) {
        return OdaDrawings.point(entity, 0);
    }
    public static boolean curve_IsClosed(long entity) {
        // Closure is read through OdaDrawings, while curve_IsPeriodic has no Java body.
        return OdaDrawings.closed(entity);
    }
    public static native boolean curve_IsPeriodic(long entity);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static long polyline_NumVerts(long entity) {
        return OdaDrawings.pointCount(entity);
    }
    /**
     * Adds a vertex at the given long index with its 2D position, start and end widths, bulge and
     * an int vertex type, all passed unchanged to native code.
     */
    public static native void polyline_AddVertexAt(long entity, long index,Point2d point,
                                                   double startWidth, double endWidth,
                                         double bulge,int vertexType);
    /**
     * Removal and replacement use the same long index as polyline_AddVertexAt, and
     * polyline_SetVertexAt changes only the vertex position.
     */
    public static native void polyline_RemoveVertexAt(long entity, long index);
    public static native void polyline_SetVertexAt(long entity, long index, Point2d point);
    public static Point3d polyline_GetPointAt(long entity, long index) {
        // The long index is narrowed to int by a plain cast, so values outside int range wrap
        // before they reach OdaDrawings.point. Vertices are written as Point2d but read back as
        // Point3d.
        return OdaDrawings.point(entity, (int) index);
    }
    public static native void polyline_SetClosed(long entity, boolean value);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native int spline_NumFitPoints(long entity);
    public static native Point3d spline_GetFitPointAt(long entity, int index);
    public static native void spline_SetFitPointAt(long entity, int index, Point3d point);
    public static native void spline_RemoveFitPointAt(long entity, int index);
    public static native void spline_InsertFitPointAt(long entity, int index, Point3d point);
    public static native int spline_NumControlPoints(long entity);
    public static native Point3d spline_GetControlPointAt(long entity, int index);
    public static native void spline_SetControlPointAt(long entity, int index, Point3d point);
    public static native void spline_RemoveControlPointAt(long entity, int index);
    public static native void spline_InsertControlPointAt(long entity,
                                                          double fitTolerance,
                                                          Point3d fitDatum,
                                                          double weight);

    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native long db2dpolyline_NewIterator(long entity);
    public static native Point3d db2dvertex_Position(long vertex);
    public static native void db2dvertex_SetPosition(long vertex, Point3d point);
    public static native int db2dvertex_VertexType(long vertex);
    public static native void db2dvertex_SetVertexType(long vertex, int type);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native long db3dpolyline_NewIterator(long entity);
    /**
     * These mirror the db2dvertex_ calls for 3D polyline vertex handles, with the vertex type
     * passed as an int code.
     */
    public static native Point3d db3dvertex_Position(long vertex);
    public static native void db3dvertex_SetPosition(long vertex, Point3d point);
    public static native int db3dvertex_VertexType(long vertex);
    public static native void db3dvertex_SetVertexType(long vertex, int type);
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static native void mtext_SetLocation(long entity,Point3d position);
    public static native Point3d mtext_Location(long entity);
    public static native String mtext_Contents(long entity);
    public static native void mtext_SetContents(long entity, String contents);
    /**
     * Passes the Java callback object to native code along with the entity handle, and the
     * fragments reach the caller only through that callback.
     */
    public static native void mtext_ExplodeFragments(long entity, DbMTextExplodeFragmentsCallback callBack);
}

package com.garnovex.liboda.jni;

import com.LandaRex.MxDrawing;
import com.garnovex.liboda.entity.EntityColor;
import com.garnovex.liboda.geom.Envelope;
import com.garnovex.liboda.geom.Point3d;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the drawing objects the DWG reading library keeps in native memory (native library
 * not available on this host). A handle names a Java object here: an opened drawing or its model
 * space (the entity list), an entity iterator, or one entity. Only an ASCII DXF can be opened; its
 * POINT, TEXT, LINE, CIRCLE, ARC and LWPOLYLINE entities are read through the CAD engine stand-in's
 * reader (com.LandaRex.MxDrawing). A DWG or any other file opens nothing. Colours are not read:
 * every entity reports black and visible.
 */
public final class OdaDrawings {

    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** An entity iterator over a model space. */
    private static final class Iter {
        final List<MxDrawing.Ent> entities;
        int next;

        Iter(List<MxDrawing.Ent> entities) {
            this.entities = entities;
        }
    }

    private OdaDrawings() {
    }

    private static long put(Object o) {
        long handle = NEXT.getAndIncrement();
        OBJECTS.put(handle, o);
        return handle;
    }

    /** Opens a drawing: its handle, or 0 when the file is not an ASCII DXF. */
    static long open(String path) {
        List<MxDrawing.Ent> entities = path == null ? null : MxDrawing.read(path);
        return entities == null ? 0 : put(entities);
    }

    public static void delete(long handle) {
        OBJECTS.remove(handle);
    }

    @SuppressWarnings("unchecked")
    private static List<MxDrawing.Ent> entities(long handle) {
        Object o = OBJECTS.get(handle);
        return o instanceof List ? (List<MxDrawing.Ent>) o : Collections.emptyList();
    }

    /** The model space of a drawing (the only block table kept): its own handle, or 0. */
    public static long openBlockTable(long database) {
        return OBJECTS.get(database) instanceof List ? put(entities(database)) : 0;
    }

    static long newIterator(long blockTable) {
        return OBJECTS.get(blockTable) instanceof List ? put(new Iter(entities(blockTable))) : 0;
    }

    public static boolean hasNext(long iterator) {
        Object o = OBJECTS.get(iterator);
        return o instanceof Iter && ((Iter) o).next < ((Iter) o).entities.size();
    }

    /** The next entity's handle (0 when there is none). */
    public static long next(long iterator) {
        Object o = OBJECTS.get(iterator);
        if (!(o instanceof Iter) || !hasNext(iterator)) return 0;
        Iter it = (Iter) o;
        return put(it.entities.get(it.next++));
    }

    private static MxDrawing.Ent entity(long handle) {
        Object o = OBJECTS.get(handle);
        return o instanceof MxDrawing.Ent ? (MxDrawing.Ent) o : null;
    }

    /** The library's class name of the entity ("AcDbLine" ...), "" for no entity. */
    public static String entityType(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? "" : "Ac" + e.type.substring(2);
    }

    public static EntityColor color(long handle) {
        return new EntityColor((char) 0, (char) 0, (char) 0);
    }

    public static boolean visible(long handle) {
        return entity(handle) != null;
    }

    public static Point3d point(long handle, int index) {
        MxDrawing.Ent e = entity(handle);
        if (e == null || index < 0 || index >= e.points.size()) return new Point3d();
        double[] p = e.points.get(index);
        return new Point3d(p[0], p[1], p[2]);
    }

    /** Last point (a line's end). */
    public static Point3d lastPoint(long handle) {
        MxDrawing.Ent e = entity(handle);
        return point(handle, e == null ? -1 : e.points.size() - 1);
    }

    public static int pointCount(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? 0 : e.points.size();
    }

    /** Radius of a circle or arc, height of a text. */
    public static double radius(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? 0 : e.radius;
    }

    /** Arc start angle, radians. */
    public static double startAngle(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? 0 : e.startAngle;
    }

    /** Arc end angle, radians. */
    public static double endAngle(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? 0 : e.endAngle;
    }

    public static boolean closed(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e != null && e.closed;
    }

    public static String text(long handle) {
        MxDrawing.Ent e = entity(handle);
        return e == null ? "" : e.text;
    }

    /** Extents: of the points, and of the whole circle for a circle or arc. */
    public static Envelope extents(long handle) {
        MxDrawing.Ent e = entity(handle);
        if (e == null || e.points.isEmpty()) return new Envelope();
        boolean round = e.type.equals("McDbCircle") || e.type.equals("McDbArc");
        double r = round ? e.radius : 0;
        Envelope env = new Envelope(Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE);
        for (double[] p : e.points) {
            env.minx = Math.min(env.minx, p[0] - r);
            env.maxx = Math.max(env.maxx, p[0] + r);
            env.miny = Math.min(env.miny, p[1] - r);
            env.maxy = Math.max(env.maxy, p[1] + r);
        }
        return env;
    }
}

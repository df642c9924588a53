package com.garnovex.core.transform;

import com.garnovex.core.geom.Bounds;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.CoordinateSequenceFilter;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The well-known systems, the project's system and the reprojection of geometries and bounds
 * between two coordinate reference systems (through CoordinateTransformImp).
 */
public class Proj {

    /** Geographic WGS 84 (x = longitude, y = latitude, degrees). */
    public static CoordinateReferenceSystem EPSG_4326 = CoordinateTransformUtil.getCrsFromEPSG(4326);

    /** Web Mercator on the WGS 84 sphere. */
    public static CoordinateReferenceSystem EPSG_3857 = webMercator();

    /** The coordinate system of the open project; null until a project sets it. */
    public static CoordinateReferenceSystem ProjectCrs;

    /** EPSG:3857 with its own origin: the built-in one keeps the projection defaults otherwise. */
    private static CoordinateReferenceSystem webMercator() {
        CoordinateReferenceSystem crs = CoordinateTransformUtil.getCrsFromEPSG(3857);
        if (crs != null) {
            crs.getProjection().setLon0(0);
            crs.getProjection().setLat0(0);
            crs.getProjection().setFalseEast(0);
            crs.getProjection().setFalseNorth(0);
            crs.getProjection().setK0(1);
        }
        return crs;
    }

    private static final int CACHE_SIZE = 16;

    private static final Map<String, CoordinateTransform> TRANSFORMS =
            new LinkedHashMap<String, CoordinateTransform>(CACHE_SIZE, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, CoordinateTransform> eldest) {
                    return size() > CACHE_SIZE;
                }
            };

    /** The transform from src to dst, or null when none is needed or it cannot be built. */
    static synchronized CoordinateTransform transformOf(CoordinateReferenceSystem src, CoordinateReferenceSystem dst) {
        if (src == null || dst == null || src == dst || src.equals(dst)) {
            return null;
        }
        String key = src.calHashCode() + ":" + dst.calHashCode();
        CoordinateTransform t = TRANSFORMS.get(key);
        if (t == null) {
            t = new CoordinateTransformImp();
            t.setSrcCrs(src);
            t.setDstCrs(dst);
            t.applyCoordSystem();
            TRANSFORMS.put(key, t);
        }
        return t.valid() ? t : null;
    }

    /** Transforms one coordinate in place; false when it could not be transformed. */
    public static boolean transform(Coordinate c, CoordinateReferenceSystem src, CoordinateReferenceSystem dst) {
        CoordinateTransform t = transformOf(src, dst);
        if (t == null) {
            return src == null || dst == null || src == dst || src.equals(dst);
        }
        synchronized (t) {
            return t.transform(c) == 0;
        }
    }

    /** Reprojects the geometry in place and returns it. */
    public static Geometry transform(Geometry geometry, CoordinateReferenceSystem src, CoordinateReferenceSystem dst) {
        if (geometry == null) {
            return null;
        }
        final CoordinateTransform t = transformOf(src, dst);
        if (t == null) {
            return geometry;
        }
        geometry.apply(new CoordinateSequenceFilter() {
            @Override
            public void filter(CoordinateSequence seq, int i) {
                Coordinate c = new Coordinate(seq.getX(i), seq.getY(i), seq.getDimension() > 2 ? seq.getZ(i) : 0);
                synchronized (t) {
                    t.transform(c);
                }
                seq.setOrdinate(i, 0, c.x);
                seq.setOrdinate(i, 1, c.y);
                if (seq.getDimension() > 2 && !Double.isNaN(seq.getZ(i))) {
                    seq.setOrdinate(i, 2, c.z);
                }
            }

            @Override
            public boolean isDone() {
                return false;
            }

            @Override
            public boolean isGeometryChanged() {
                return true;
            }
        });
        return geometry;
    }

    /**
     * The bounds that hold the given bounds after reprojection (its edges are sampled, since a
     * straight edge may bend in the other system). A null bounds gives a null bounds.
     */
    public static Bounds transform(Envelope bounds, CoordinateReferenceSystem src, CoordinateReferenceSystem dst) {
        if (bounds == null) {
            return null;
        }
        CoordinateTransform t = transformOf(src, dst);
        if (t == null || bounds.isNull()) {
            return new Bounds(bounds);
        }
        Bounds result = new Bounds();
        final int steps = 8;
        for (int i = 0; i <= steps; i++) {
            double fx = bounds.getMinX() + bounds.getWidth() * i / steps;
            double fy = bounds.getMinY() + bounds.getHeight() * i / steps;
            double[][] pts = {{fx, bounds.getMinY()}, {fx, bounds.getMaxY()}, {bounds.getMinX(), fy}, {bounds.getMaxX(), fy}};
            for (double[] p : pts) {
                Coordinate c = new Coordinate(p[0], p[1], 0);
                int err;
                synchronized (t) {
                    err = t.transform(c);
                }
                if (err == 0 && !Double.isNaN(c.x) && !Double.isNaN(c.y) && !Double.isInfinite(c.x) && !Double.isInfinite(c.y)) {
                    result.expandToInclude(c.x, c.y);
                }
            }
        }
        return result;
    }
}

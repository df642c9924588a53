package com.garnovex.core.proj;

import com.garnovex.core.geom.Bounds;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coordinate reference systems of proj4j (EPSG codes, proj parameters, WKT with an EPSG
 * authority) and reprojection of bounds between them.
 */
public class Proj {

    private static final CRSFactory FACTORY = new CRSFactory();

    /** Geographic WGS 84. */
    public static final CoordinateReferenceSystem EPSG_4326 = crs(4326);

    /** The system of an EPSG code; null when the code is unknown. */
    public static CoordinateReferenceSystem crs(int epsg) {
        try {
            return FACTORY.createFromName("EPSG:" + epsg);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The system of proj parameters ("+proj=tmerc", "+lon_0=117", ...); null when unusable. */
    public static CoordinateReferenceSystem crs(String... params) {
        List<String> list = new ArrayList<>();
        for (String p : params) {
            if (p == null || p.trim().isEmpty()) {
                continue;
            }
            String t = p.trim();
            // Keys of the native library that proj4j does not take.
            if (t.equals("+approx") || t.equals("+czech") || t.startsWith("+type=") || t.startsWith("type=")
                    || t.startsWith("+title=")) {
                continue;
            }
            list.add(t);
        }
        try {
            return FACTORY.createFromParameters(null, list.toArray(new String[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static final Pattern AUTHORITY = Pattern.compile("(?:AUTHORITY|ID)\\s*\\[\\s*\"EPSG\"\\s*,\\s*\"?(\\d+)\"?\\s*\\]", Pattern.CASE_INSENSITIVE);

    /**
     * The system of a WKT definition, found by the EPSG authority of its outermost element (the
     * last one in the text); null when the text names none.
     */
    public static CoordinateReferenceSystem fromWKT(String wkt) {
        if (wkt == null) {
            return null;
        }
        Matcher m = AUTHORITY.matcher(wkt);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            return null;
        }
        try {
            return crs(Integer.parseInt(code));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The EPSG code of the system, or null when it has none. */
    public static Integer epsgCode(CoordinateReferenceSystem crs) {
        if (crs == null) {
            return null;
        }
        String name = crs.getName();
        if (name != null && name.toUpperCase().startsWith("EPSG:")) {
            try {
                return Integer.parseInt(name.substring(5).trim());
            } catch (NumberFormatException ignored) {
                // looked up by parameters below
            }
        }
        try {
            String code = FACTORY.readEpsgFromParameters(crs.getParameterString());
            return code == null ? null : Integer.parseInt(code);
        } catch (Exception e) {
            return null;
        }
    }

    /** The name the projection is registered under ("tmerc", "merc", ...). */
    public static String getProjectionRegisterName(Projection projection) {
        return projection == null || projection.getName() == null ? "" : projection.getName();
    }

    /** The bounds that hold the given bounds after reprojection from src to dst. */
    public static Bounds reproject(Envelope bounds, CoordinateReferenceSystem src, CoordinateReferenceSystem dst) {
        if (bounds == null) {
            return null;
        }
        if (src == null || dst == null || src.equals(dst) || bounds.isNull()) {
            return new Bounds(bounds);
        }
        BasicCoordinateTransform t = new BasicCoordinateTransform(src, dst);
        Bounds result = new Bounds();
        final int steps = 8;
        for (int i = 0; i <= steps; i++) {
            double fx = bounds.getMinX() + bounds.getWidth() * i / steps;
            double fy = bounds.getMinY() + bounds.getHeight() * i / steps;
            double[][] pts = {{fx, bounds.getMinY()}, {fx, bounds.getMaxY()}, {bounds.getMinX(), fy}, {bounds.getMaxX(), fy}};
            for (double[] p : pts) {
                try {
                    ProjCoordinate out = t.transform(new ProjCoordinate(p[0], p[1]), new ProjCoordinate());
                    if (!Double.isNaN(out.x) && !Double.isNaN(out.y) && !Double.isInfinite(out.x) && !Double.isInfinite(out.y)) {
                        result.expandToInclude(out.x, out.y);
                    }
                } catch (RuntimeException ignored) {
                    // a point outside the target projection's domain
                }
            }
        }
        return result;
    }
}

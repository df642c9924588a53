package com.garnovex.core.geom;

import org.locationtech.jts.geom.Envelope;

/**
 * A rectangle of map or world coordinates (x from minX to maxX, y from minY to maxY). A new Bounds
 * is null (empty) until a point or an envelope is included.
 */
public class Bounds extends Envelope {

    public Bounds() {
        super();
    }

    public Bounds(double x1, double x2, double y1, double y2) {
        super(x1, x2, y1, y2);
    }

    public Bounds(Envelope env) {
        super(env);
    }

    /** Width along x; 0 when null. */
    public double width() {
        return getWidth();
    }

    /** Height along y; 0 when null. */
    public double height() {
        return getHeight();
    }

    /**
     * Scales the rectangle about its centre by the factor, e.g. 1.2 makes it 20% wider and higher.
     * A null bounds stays null.
     */
    public Bounds scale(double factor) {
        if (isNull()) {
            return this;
        }
        double dx = getWidth() * (factor - 1) / 2;
        double dy = getHeight() * (factor - 1) / 2;
        expandBy(dx, dy);
        return this;
    }

    /** True for a missing (null) or empty envelope. */
    public static boolean isNull(Envelope env) {
        return env == null || env.isNull();
    }
}

/*
 * JTS-based plane helpers: an oriented angle relative to a reference direction, and a
 * rotate-and-shift transform that carries one point onto another.
 */
package com.garnovex.moudleTool.reduction;

import org.locationtech.jts.algorithm.Angle;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.util.AffineTransformation;

public class StationReset {

    static double scaleTolerance = 0.1;

    /**
     * Subtracts refAngle from the direction of p0 to p1 and wraps the result into (-PI, PI]; for
     * example refAngle 3.0 and direction -3.0 give -6.0, which becomes about 0.283.
     */
    public static double angleBetweenOriented(double refAngle, Coordinate p0, Coordinate p1)
    {
        double angle = Angle.angle(p0, p1) - refAngle;
        // normalizes to between -PI and PI
        if (angle <= -Math.PI) return angle + (2 * Math.PI);
        if (angle > Math.PI) return angle - (2 * Math.PI);
        return angle;
    }

    public static AffineTransformation createFromControlVectors(
            Coordinate pre,
            Coordinate post,
            Coordinate ref1,
            Coordinate ref2,
            double[] shiftParm,
            int[] flags,
            double angle)
    {
        // pre2 is pre moved by the ref1-to-ref2 vector, so the direction pre to pre2 runs parallel
        // to ref1 to ref2.
        Coordinate pre2 = new Coordinate(pre.x+ref2.x-ref1.x, pre.y+ref2.y-ref1.y);
        double actualAngle;
        if (Double.isNaN(angle)) {
            actualAngle = Angle.angleBetweenOriented(post, pre, pre2);
        } else {
            actualAngle = StationReset.angleBetweenOriented(angle, pre, pre2);
        }
        // Moving pre to the origin, rotating, then moving to ref1 lands pre exactly on ref1;
        // shiftParm[0] receives the rotation in degrees, so shiftParm needs at least one slot.
        AffineTransformation result = AffineTransformation.translationInstance(-pre.x, -pre.y);
        result.rotate(actualAngle);
        result.translate(ref1.x, ref1.y);

        shiftParm[0] = actualAngle * 180 /Math.PI;
        return result;
    }
}

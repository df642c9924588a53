/*
 * Vector helpers on JTS coordinates, extending CGAlgorithms so its point-to-segment distance
 * serves the polyline search. Angles use only x and y, while the foot and projection methods work
 * in 3D and first set any NaN z on their inputs to 0 in place, so the caller's coordinates change.
 * The polyline footOfPerpendicular picks the nearest segment and passes it to the two-point
 * version. A segment under 1.0E-8 on every axis counts as a single point.
 */
package com.garnovex.util;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;

public class SurveyMath extends CGAlgorithms {

    public SurveyMath() {
    }

    /**
     * Angle between the two vectors in radians, 0 to π, in the plane: only x and y are used. A
     * vector with zero horizontal length divides by zero and returns NaN. Example: (1,0) and (0,1)
     * give π/2.
     */
    public static double angleOfVector(Coordinate vecorStartBegin, Coordinate vecorStartEnd, Coordinate vecorEndBegin,
                                       Coordinate vecorEndEnd) {
        double x1 = vecorStartEnd.x - vecorStartBegin.x;
        double y1 = vecorStartEnd.y - vecorStartBegin.y;
        double z1 = vecorStartEnd.z - vecorStartBegin.z;
        double x2 = vecorEndEnd.x - vecorEndBegin.x;
        double y2 = vecorEndEnd.y - vecorEndBegin.y;
        double z2 = vecorEndEnd.z - vecorEndBegin.z;

        double valueTemp = (x1 * x2 + y1 * y2) / (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2));

        double angle = Math.acos(valueTemp);
        return angle;
    }

    /**
     * Both vectors start at vecorStart, so this is the plane angle at vecorStart between the rays
     * to vecorEnd and vecorEndEnd.
     */
    public static double angleOfVector(Coordinate vecorStart, Coordinate vecorEnd, Coordinate vecorEndEnd) {
        return angleOfVector(vecorStart, vecorEnd, vecorStart, vecorEndEnd);
    }

    /**
     * 求点p点Line方向上的垂足
     *
     * @Resume 返回值0代表垂足，1代表垂足落在lineEnd另一侧，-1代表落在lineBegin的另一侧
     */
    public static int footOfDirection(Coordinate lineBegin, Coordinate lineEnd, Coordinate p) {
        if (Double.isNaN(p.z)) {
            p.z = 0;
        }
        if (Double.isNaN(lineBegin.z)) {
            lineBegin.z = 0;
        }
        if (Double.isNaN(lineEnd.z)) {
            lineEnd.z = 0;
        }

        double x1 = lineBegin.x - lineEnd.x;
        double y1 = lineBegin.y - lineEnd.y;
        double z1 = lineBegin.z - lineEnd.z;

        if (Math.abs(x1) < 1.0E-8 && Math.abs(y1) < 1.0E-8 && Math.abs(z1) < 1.0E-8) {
            return 0;
        }

        double valueTemp = (p.x - lineBegin.x) * (lineBegin.x - lineEnd.x) + (p.y - lineBegin.y) * (lineBegin.y - lineEnd.y) + (p.z - lineBegin.z) * (lineBegin.z - lineEnd.z);
        double sum = (x1 * x1 + y1 * y1 + z1 * z1);

        // x1..z1 point from lineEnd to lineBegin, so negating gives p's position t along
        // lineBegin→lineEnd, 0 at lineBegin and 1 at lineEnd. Example: (0,0,0) to (2,0,0) with p
        // (3,1,0) gives valueTemp -6, sum 4, t 1.5, so 1.
        double t = -valueTemp / sum;

        if (t < 0.0) {
            return -1;
        } else if (t > 1.0) {
            return 1;
        } else {
            return 0;
        }
    }

    public static Coordinate footOfPerpendicular(Coordinate[] lineList, Coordinate p) {
        if (lineList.length == 0) {
            throw new IllegalArgumentException("Line array must contain at least one vertex");
        }

        // Starting from the first vertex's distance lets a one-vertex array, where the loop never
        // runs, keep index 0; a segment wins only when strictly closer, so ties keep the earlier
        // one.
        double minDistance = p.distance(lineList[0]);
        int subScript = 0;
        for (int i = 0; i < lineList.length - 1; i++) {
            final double dist = distancePointLine(p, lineList[i], lineList[i + 1]);
            if (dist < minDistance) {
                minDistance = dist;
                subScript = i;
            }
        }

        // Math.min keeps the second index in range; with one vertex both ends are lineList[0], so
        // that vertex itself is returned. The foot lies on the chosen segment's infinite line and
        // can fall past its ends.
        Coordinate perpendicularsPoint = footOfPerpendicular(lineList[subScript], lineList[Math.min(subScript + 1, lineList.length - 1)], p);

        return perpendicularsPoint;
    }

    /**
     * 求向量x-p与p-q的点积大小
     *
     * @Resume 返回値<0代表夹角为钝角，>0代表夹角为锐角
     */
    public static double footOfProjection(Coordinate p, Coordinate q, Coordinate x) {
        if (Double.isNaN(x.z)) {
            x.z = 0;
        }
        if (Double.isNaN(p.z)) {
            p.z = 0;
        }
        if (Double.isNaN(q.z)) {
            q.z = 0;
        }

        double x1 = p.x - q.x;
        double y1 = p.y - q.y;
        double z1 = p.z - q.z;

        if (Math.abs(x1) < 1.0E-8 && Math.abs(y1) < 1.0E-8 && Math.abs(z1) < 1.0E-8) {
            return 0.0;
        }

        // Example: p (1,0,0), q (0,0,0), x (2,0,0) gives 1·1 = 1, an acute angle.
        double sumPointProduct = ((x.x - p.x) * (p.x - q.x) + (x.y - p.y) * (p.y - q.y) + (x.z - p.z) * (p.z - q.z));

        return (sumPointProduct);
    }

    /**
     * 求点p点Line方向上的垂足
     * 中间垂足的算法
     *
     * @Resume 返回值为垂足
     */
    public static Coordinate footOfPerpendicular(Coordinate lineBegin, Coordinate lineEnd, Coordinate p) {
        if (Double.isNaN(p.z)) {
            p.z = 0;
        }
        if (Double.isNaN(lineBegin.z)) {
            lineBegin.z = 0;
        }
        if (Double.isNaN(lineEnd.z)) {
            lineEnd.z = 0;
        }

        Coordinate perpendicularsPoint = new Coordinate();
        double x1 = lineBegin.x - lineEnd.x;
        double y1 = lineBegin.y - lineEnd.y;
        double z1 = lineBegin.z - lineEnd.z;

        if (Math.abs(x1) < 1.0E-8 && Math.abs(y1) < 1.0E-8 && Math.abs(z1) < 1.0E-8) {
            // Returns the caller's lineBegin object itself, not a new Coordinate.
            return lineBegin;
        }

        double valueTemp = (p.x - lineBegin.x) * (lineBegin.x - lineEnd.x) + (p.y - lineBegin.y) * (lineBegin.y - lineEnd.y) + (p.z - lineBegin.z) * (lineBegin.z - lineEnd.z);
        double sum = (x1 * x1 + y1 * y1 + z1 * z1);

        // The foot is lineBegin + t·(lineBegin-lineEnd), the unclamped projection onto the line.
        // Example: (0,0,0) to (2,0,0) with p (3,1,0): t = -6/4 = -1.5, foot x = 0 + 1.5·2 = 3, so
        // (3,0,0), past lineEnd.
        double t = valueTemp / sum;

        perpendicularsPoint.x = lineBegin.x + t * x1;
        perpendicularsPoint.y = lineBegin.y + t * y1;
        perpendicularsPoint.z = lineBegin.z + t * z1;

        return perpendicularsPoint;
    }

    /**
     * Counterclockwise angle from the first vector to the second, 0 to 2π, in the x-y plane: acos
     * gives 0 to π, and a negative cross product x1·y2 - x2·y1 (a clockwise turn) maps it to 2π
     * minus that. Example: (1,0) to (0,-1) gives π/2 and cross -1, so 3π/2. A zero-length vector
     * gives NaN.
     */
    public static double rotateAngleOfVector(Coordinate vecorStartBegin, Coordinate vecorStartEnd, Coordinate vecorEndBegin,
                                             Coordinate vecorEndEnd) {
        double x1 = vecorStartEnd.x - vecorStartBegin.x;
        double y1 = vecorStartEnd.y - vecorStartBegin.y;
        double z1 = vecorStartEnd.z - vecorStartBegin.z;
        double x2 = vecorEndEnd.x - vecorEndBegin.x;
        double y2 = vecorEndEnd.y - vecorEndBegin.y;
        double z2 = vecorEndEnd.z - vecorEndBegin.z;

        double valueTemp = (x1 * x2 + y1 * y2) / (Math.sqrt(x1 * x1 + y1 * y1) * Math.sqrt(x2 * x2 + y2 * y2));

        double angle = Math.acos(valueTemp);

        double temp = (x1 * y2 - x2 * y1);
        if (temp < 0.0) {
            angle = 2.0 * Math.PI - angle;
        }

        return angle;
    }

}

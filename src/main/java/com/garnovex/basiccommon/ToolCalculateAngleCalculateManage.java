/*
 * Solves a plane triangle from angle-side-angle, side-angle-angle, side-angle-side, three sides or
 * three vertex coordinates, with every angle in degrees. Each public solver first rejects
 * impossible input by returning null. It then derives the missing sides and angles with the law of
 * sines or the law of cosines. Finally it fills the tail of its result array with the Heron area
 * and the perimeter from the private helpers. The class keeps no state, so calls may come in any
 * order.
 */
package com.garnovex.basiccommon;

public class ToolCalculateAngleCalculateManage {
    //余弦定理求角度
    private double getAngleByCosineLaw(double sideA, double sideB, double sideC) {
        // Returns the angle opposite sideC, in degrees, from c² = a² + b² − 2ab·cos C. For
        // example, sides 3, 4, 5 give k = 0 and t = 24, so acos(0) = 90°.
        double k = sideA * sideA + sideB * sideB - sideC * sideC;
        double t = sideA * 2.0 * sideB;
        double a = Math.acos(k / t) * (180.0 / 3.14159265358979323846);
        return a;
    }

    private double getThreeSideToArea(double sideA, double sideB, double sideC) {
        // Heron's formula with semi-perimeter s. A 3-4-5 triangle gives s = 6 and √(6·3·2·1) = 6,
        // and a flat triangle gives 0.
        double cirLen = (sideA + sideB + sideC) / 2.0;
        double area = Math.sqrt(cirLen * (cirLen - sideA) * (cirLen - sideB) * (cirLen - sideC));
        return area;
    }

    private double getThreeSideToLength(double sideA, double sideB, double sideC) {
        return sideA + sideB + sideC;
    }


    /**
     * The result is [0] sideAB, [1] sideAC, [2] the third angle, [3] area and [4] perimeter. It is
     * null when the side is not positive or when either angle, or their sum, lies outside (0,
     * 180).
     */
    public double[] getAngleSideAngleToOtherAndArea(double angleABC, double sideBC, double angleACB) {
        if (angleABC <= 0 || (angleABC + angleACB) >= 180 || sideBC <= 0 || angleACB <= 0 || angleABC >= 180 || angleACB >= 180) {
            return null;
        }
        final double PI = Math.PI;
        double angle = 180.0 - angleABC - angleACB;
        // Law of sines, scaled by sideBC over the sine of the third angle. For example, angles 60
        // and 60 with side 2 give a third angle of 60 and both sides 2.
        double sideAB = sideBC * Math.sin(angleABC * (PI / 180.0)) / Math.sin(angle * (PI / 180.0));
        double sideAC = sideBC * Math.sin(angleACB * (PI / 180.0)) / Math.sin(angle * (PI / 180.0));

        double[] retvals = new double[5];
        retvals[0] = sideAB;
        retvals[1] = sideAC;
        retvals[2] = angle;
        retvals[3] = getThreeSideToArea(sideAB, sideBC, sideAC);
        retvals[4] = getThreeSideToLength(sideAB, sideBC, sideAC);
        return retvals;
    }

    /**
     * Each array needs at least three entries, with point i at (xCoords[i], yCoords[i]). The
     * result holds [0..2] the side lengths opposite points 0, 1 and 2, [3..5] the angles at points
     * 0, 1 and 2 in degrees, [6] the area and [7] the perimeter.
     */
    public double[] getPointThreeToOtherAndArea(double[] xCoords, double[] yCoords) {
        // Coincident points are rejected first, so the cosine law never gets a zero side to divide
        // by.
        if ((xCoords[0] == xCoords[1] && yCoords[0] == yCoords[1])
                || (xCoords[0] == xCoords[2] && yCoords[0] == yCoords[2])
                || (xCoords[2] == xCoords[1] && yCoords[2] == yCoords[1])) {
            return null;
        }
        double[] retVals = new double[8];
        //求三边长；
        retVals[0] = Math.sqrt(Math.pow(xCoords[1] - xCoords[2], 2) + Math.pow(yCoords[1] - yCoords[2], 2));
        retVals[1] = Math.sqrt(Math.pow(xCoords[0] - xCoords[2], 2) + Math.pow(yCoords[0] - yCoords[2], 2));
        retVals[2] = Math.sqrt(Math.pow(xCoords[0] - xCoords[1], 2) + Math.pow(yCoords[0] - yCoords[1], 2));
        // Collinear points make one side equal the sum of the other two, so the <= tests return
        // null. For example, (0,0), (1,0), (2,0) gives sides 1, 2, 1, and 1 + 1 <= 2.
        if (retVals[0] <= 0 || retVals[1] <= 0 || retVals[2] <= 0
                || (retVals[0] + retVals[1] <= retVals[2])
                || ((retVals[0] + retVals[2]) <= retVals[1])
                || ((retVals[1] + retVals[2]) <= retVals[0])) {
            return null;
        }
        //计算三角形三个内角
        retVals[3] = getAngleByCosineLaw(retVals[1], retVals[2], retVals[0]);
        retVals[4] = getAngleByCosineLaw(retVals[0], retVals[2], retVals[1]);
        retVals[5] = getAngleByCosineLaw(retVals[0], retVals[1], retVals[2]);
        // A second guard on the angles rejects near-flat triangles whose angles round to 0, or to
        // a pair that reaches 180.
        if (retVals[3] <= 0 || retVals[4] <= 0 || retVals[5] <= 0
                || ((retVals[3] + retVals[4]) >= 180)
                || ((retVals[3] + retVals[5]) >= 180)
                || ((retVals[4] + retVals[5]) >= 180)) {
            return null;
        }
        retVals[6] = getThreeSideToArea(retVals[0], retVals[1], retVals[2]);
        retVals[7] = getThreeSideToLength(retVals[0], retVals[1], retVals[2]);


        return retVals;
    }

    /**
     * The result is [0] sideAC, [1] sideAB, [2] the third angle, [3] area and [4] perimeter. The
     * null rules match the angle-side-angle solver.
     */
    public double[] getSideAngleAngleToOtherAndArea(double sideBC, double angleACB, double angleABC) {
        if (sideBC <= 0 || (angleABC + angleACB) >= 180 || angleACB <= 0 || angleABC <= 0 || angleACB >= 180 || angleABC >= 180) {
            return null;
        }
        final double PI = Math.PI;
        double angleACC = 180 - angleACB - angleABC;
        // sideAC comes from sideBC by the law of sines, and sideAB is then derived from sideAC, so
        // sideAB depends on both given angles.
        double sideAC = Math.sin(angleACC * (PI / 180)) * sideBC / Math.sin(angleACB * (PI / 180));
        double sideAB = Math.sin(angleABC * (PI / 180)) * sideAC / Math.sin(angleACC * (PI / 180));

        double[] retvals = new double[5];
        retvals[0] = sideAC;
        retvals[1] = sideAB;
        retvals[2] = angleACC;
        retvals[3] = getThreeSideToArea(sideBC, sideAC, sideAB);
        retvals[4] = getThreeSideToLength(sideBC, sideAC, sideAB);
        return retvals;
    }

    /**
     * Only the included angle needs a range check, because two positive sides with an angle in (0,
     * 180) always form a triangle. The result is [0] sideAC, [1] angle at A, [2] angle at C, [3]
     * area and [4] perimeter. For example, AB 3, angle 90 and BC 4 give 5, 53.13, 36.87, 6 and 12.
     */
    public double[] getSideAngleSideToOtherAndArea(double sideAB, double angleABC, double sideBC) {
        if (sideAB <= 0 || angleABC <= 0 || sideBC <= 0 || (angleABC) >= 180) {
            return null;
        }
        double sideAC = Math.sqrt(sideAB * sideAB + sideBC * sideBC
                - 2 * sideAB * sideBC * Math.cos(angleABC * (Math.PI / 180)));
        double angleBAC = Math.acos((sideAB * sideAB + sideAC * sideAC - sideBC * sideBC)
                / (2 * sideAB * sideAC)) * (180.0 / 3.14159265358979323846);

        double angleBCA = Math.acos((sideBC * sideBC + sideAC * sideAC - sideAB * sideAB)
                / (2 * sideBC * sideAC)) * (180.0 / 3.14159265358979323846);
        double[] retvals = new double[5];
        retvals[0] = sideAC;
        retvals[1] = angleBAC;
        retvals[2] = angleBCA;
        retvals[3] = getThreeSideToArea(sideAB, sideBC, sideAC);
        retvals[4] = getThreeSideToLength(sideAB, sideBC, sideAC);
        return retvals;
    }

    /**
     * Returns the angles opposite sideBC, sideAC and sideAB in [0..2], then the area and the
     * perimeter. For example, AB 3, AC 4 and BC 5 give 90, 53.13, 36.87, 6 and 12.
     */
    public double[] getThreeSideToThreeAngleAndArea(double sideAB, double sideAC, double sideBC) {
        if (sideAB <= 0 || sideAC <= 0 || sideBC <= 0 || (sideAB + sideAC) <= sideBC || (sideAB + sideBC) <= sideAC || (sideAC + sideBC) <= sideAB) {
            return null;
        }
        double[] retvals = new double[5];
        retvals[0] = getAngleByCosineLaw(sideAB, sideAC, sideBC);
        retvals[1] = getAngleByCosineLaw(sideAB, sideBC, sideAC);
        retvals[2] = getAngleByCosineLaw(sideAC, sideBC, sideAB);

        retvals[3] = getThreeSideToArea(sideAB, sideAC, sideBC);
        retvals[4] = getThreeSideToLength(sideAB, sideAC, sideBC);
        return retvals;
    }
}

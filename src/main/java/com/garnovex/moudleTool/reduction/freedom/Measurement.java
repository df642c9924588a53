/*
 * Computes the plane and height coordinates of a point C from two known points A and B, the
 * horizontal distances AC and BC, and the height differences from A and B to C, then prints a set
 * of console checks of that computation. SetData holds every input and result in fields. setSiteAB
 * and setTargetC fill the inputs. calculateCZ and calculateCNE write C and the solutions on both
 * sides of AB, and the getters copy these out as N, E (and Z) arrays. Each method of the nested
 * test class builds a fresh SetData and prints hard-coded expected values next to the computed
 * ones, and main runs them all.
 */
package com.garnovex.moudleTool.reduction.freedom;

/**
 * Only groups the nested classes and main; it has no state of its own.
 */
public class Measurement {

    /**
     * Nineteen console checks. Each creates its own SetData, feeds in A, B and the measured
     * distances, and runs both calculations. It then prints the hard-coded expected N and E, the
     * computed N, E, Z, and the solution on the opposite side: right when onLeft is true, left
     * when it is false. The expected values are only printed; nothing compares them with the
     * result.
     */
    public static class test {

        public void test1() {
            System.out.println("*************测试1 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 4626166.6));
            System.out.println("E:" + String.format("%.6f", 537217.932));

            // A new instance per check matters because results live in fields, and a failed
            // triangle test leaves earlier values in place.
            SetData setData = new SetData();

            // Arguments are N, E, Z for A, then N, E, Z for B.
            setData.setSiteAB(4626172.19961752, 537243.2624280463, 54.59695437736809, 4626173.6136496365,
                    537205.4009218998, 54.41155442874879);

            // Horizontal AC 25.9368 and BC 14.3467, height differences -0.6547 and -0.422, left
            // solution requested.
            setData.setTargetC(25.9368, 14.3467, -0.6547, -0.422,
                    true);

            // calculateCZ writes only cZ and calculateCNE never touches it, so these two calls can
            // run in either order.
            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            // onLeft was true here, so the right solution is the one not chosen.
            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test10() {
            System.out.println("**************测试10 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N -4 E 0 and B at N 0 E 3, with AB 5, AC 4, BC 3, give L 3.2 and D at E 1.92 N
            // -1.44. The candidates are E 3.84 N -2.88 (cross -12, right) and the origin (left),
            // so C is the origin.
            setData.setSiteAB(-4.000, 0.000, 0.000, 0.000, 3.000, 0.000);

            setData.setTargetC(4.000, 3.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test11() {
            System.out.println("**************测试11 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // B shares A's northing, so the slope is zero. AB 3, AC 4, BC 5 give L 0, D equal to
            // A, and offset 4. The candidates at E 0 are N 0 (cross 12, left, chosen) and N -8.
            setData.setSiteAB(-4.000, 0.000, 0.000, -4.000, 3.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test12() {
            System.out.println("**************测试12 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // B lies west of A, so the slope is -0.0, which still compares equal to 0. N 0 at E 0
            // gives cross -12 and is the right solution, chosen because onLeft is false; the left
            // one is N -8.
            setData.setSiteAB(-4.000, 0.000, 0.000, -4.000, -3.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test13() {
            System.out.println("**************测试13 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 4 E 0 and B at N 4 E -3 give candidates N 8 (cross -12, right) and N 0 (left)
            // at E 0; onLeft true picks N 0.
            setData.setSiteAB(4.000, 0.000, 0.000, 4.000, -3.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test14() {
            System.out.println("**************测试14 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // With B east of A, N 8 now has cross 12 and is left, so onLeft false picks N 0 E 0 on
            // the right.
            setData.setSiteAB(4.000, 0.000, 0.000, 4.000, 3.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test15() {
            System.out.println("**************测试15 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // bX equals aX with B north of A, so the slope is +Infinity. D equals A, and the
            // candidates are E -8 (cross 12, left) and E 0, so onLeft false gives the origin.
            setData.setSiteAB(0.000, -4.000, 0.000, 3.000, -4.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test16() {
            System.out.println("**************测试16 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // B south of A makes the slope -Infinity. E -8 has cross -12 and is right, so onLeft
            // true gives the origin.
            setData.setSiteAB(0.000, -4.000, 0.000, -3.000, -4.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test17() {
            System.out.println("**************测试17 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 0 E 4 and B at N -3 E 4 give candidates E 0 (cross -12, right) and E 8
            // (left); onLeft false gives the origin.
            setData.setSiteAB(0.000, 4.000, 0.000, -3.000, 4.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test18() {
            System.out.println("**************测试18 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // With B north of A, E 0 gives cross 12 and is left, so onLeft true gives the origin.
            setData.setSiteAB(0.000, 4.000, 0.000, 3.000, 4.000, 0.000);

            setData.setTargetC(4.000, 5.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test19() {
            System.out.println("**************测试19 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 1.00));
            System.out.println("E:" + String.format("%.6f", 1.00));

            SetData setData = new SetData();

            // AC equals AB + BC exactly (5 = 4 + 1), so the collinear branch runs and places C at
            // E 1, N 1 on the line past B.
            setData.setSiteAB(4.000, 5.000, 0.000, 1.600, 1.800, 0.000);

            setData.setTargetC(5.000, 1.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test2() {
            System.out.println("**************测试2 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 100.452));
            System.out.println("E:" + String.format("%.6f", 196.246));

            SetData setData = new SetData();

            // A at N 100 E 200 and B at N 102.408 E 200 share X, giving L about 0.4084, D at N
            // about 100.408, and correctH about 3.7559. The west candidate, E about 196.244, has
            // cross about +9.04, is left, and is chosen.
            setData.setSiteAB(100.000, 200.000, 10.000, 102.408, 200.000, 10.000);

            setData.setTargetC(3.778, 4.255, -0.109, -0.106, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test3() {
            System.out.println("**************测试3 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // Traced in calculateCNE: the origin is the left candidate and E 3.84 N 2.88 the right
            // one, so onLeft true gives the origin.
            setData.setSiteAB(0.000, 3.000, 0.000, 4.000, 0.000, 0.000);

            setData.setTargetC(3.000, 4.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test4() {
            System.out.println("**************测试4 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 0 E -3 and B at N 4 E 0 put D at E -1.92 N 1.44. The origin has cross -12 and
            // is right, so onLeft false picks it; the left solution is E -3.84 N 2.88.
            setData.setSiteAB(0.000, -3.000, 0.000, 4.000, 0.000, 0.000);

            setData.setTargetC(3.000, 4.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test5() {
            System.out.println("**************测试5 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // Here slopeCD is 0.75. The origin has cross 12, is left, and is picked by onLeft
            // true; the right solution is E -3.84 N -2.88.
            setData.setSiteAB(0.000, -3.000, 0.000, -4.000, 0.000, 0.000);

            setData.setTargetC(3.000, 4.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }

        public void test6() {
            System.out.println("**************测试6 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 0 E 3 and B at N -4 E 0 put D at E 1.92 N -1.44. Candidate E 3.84 N -2.88 has
            // cross 12 and is left, so onLeft false picks the origin.
            setData.setSiteAB(0.000, 3.000, 0.000, -4.000, 0.000, 0.000);

            setData.setTargetC(3.000, 4.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test7() {
            System.out.println("**************测试7 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 0 E 4 and B at N 3 E 0, with AB 5, AC 4, BC 3, give L 3.2, D at E 1.44 N
            // 1.92, and sqrt(b) 5/3. The candidates are E 2.88 N 3.84 (cross -12, right) and the
            // origin (cross 12, left); onLeft false selects the right one.
            setData.setSiteAB(0.000, 4.000, 0.000, 3.000, 0.000, 0.000);

            setData.setTargetC(4.000, 3.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test8() {
            System.out.println("**************测试8 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 0 E -4 and B at N -3 E 0 give candidates the origin (cross 12, left) and E
            // -2.88 N -3.84 (right); onLeft false selects the right one.
            setData.setSiteAB(0.000, -4.000, 0.000, -3.000, 0.000, 0.000);

            setData.setTargetC(4.000, 3.000, 0.000, 0.000, false);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] leftNE = setData.getLeftNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", leftNE[0]));
            System.out.println("E:" + String.format("%.6f", leftNE[1]));

            System.out.println(" ");
        }

        public void test9() {
            System.out.println("**************测试9 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0.00));
            System.out.println("E:" + String.format("%.6f", 0.00));

            SetData setData = new SetData();

            // A at N 4 E 0 and B at N 0 E -3 give L 3.2 and D at E -1.92 N 1.44. The origin has
            // cross 12, is left, and is chosen; the right solution is E -3.84 N 2.88.
            setData.setSiteAB(4.000, 0.000, 0.000, 0.000, -3.000, 0.000);

            setData.setTargetC(4.000, 3.000, 0.000, 0.000, true);

            setData.calculateCZ();
            setData.calculateCNE();

            double[] c_NEZ = setData.getC_NEZ();

            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c_NEZ[0]));
            System.out.println("E:" + String.format("%.6f", c_NEZ[1]));
            System.out.println("Z:" + String.format("%.6f", c_NEZ[2]));

            double[] rightNE = setData.getRightNE();

            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", rightNE[0]));
            System.out.println("E:" + String.format("%.6f", rightNE[1]));

            System.out.println(" ");
        }
    }

    /**
     * 已知点A,B；AC、BC为测距边，计算C点三维坐标
     *
     * 基本思路：求C点在AB上的垂足D，再沿AB的垂线方向求出C点的两个可能位置
     */
    public static class SetData {

        /**
         * Read only in the two-solution branch of calculateCNE; the on-segment and collinear cases
         * ignore it.
         */
        private boolean onLeft;//C点是否取AB左侧的解
        /**
         * X holds the easting and Y the northing, because setSiteAB takes each point as N, E, Z.
         */
        private double aX, aY, aZ;//A点坐标
        private double bX, bY, bZ;//B点坐标
        /**
         * cX and cY are written only by calculateCNE, and cZ only by calculateCZ. When no triangle
         * exists, cX and cY keep their previous values, which are zero on a fresh instance.
         */
        private double cX, cY, cZ;//C点坐标
        /**
         * Both sides equal C in the two collinear cases; otherwise they are the two mirror
         * positions of C across line AB.
         */
        private double leftN, leftE, rightN, rightE;//AB左右两侧的解
        /**
         * Derived inside calculateCNE, not by the setters.
         */
        private double horDisAB;//AB平距
        private double horDisAC;//AC平距
        private double horDisBC;//BC平距
        private double hAC;//AC高差
        private double hBC;//BC高差

        /**
         * Chooses among three cases in order: C on segment AB, C on the line through A and B
         * outside the segment, and the general triangle case. Only the last yields two distinct
         * solutions and only it reads onLeft. If the distances fail the triangle check, even with
         * its 0.005 allowance, nothing is written. If A and B coincide, horDisAB is zero and the
         * divisions by it give infinite or NaN values.
         */
        public void calculateCNE() {
            // Candidate M goes in result[0] (X) and result[1] (Y), candidate N in result[2] and
            // result[3].
            double[] result = {0, 0, 0, 0};

            // Zero when bY equals aY (including -0.0, which == treats as 0), infinite when only bX
            // equals aX, and NaN when A and B coincide. It feeds only the zero test and slopeCD
            // below.
            double slopeAB = (this.bY - this.aY) / (this.bX - this.aX);//为零时，表示两点沿Y轴平行，斜率不存在

            // Recomputed on every call because the setters store only the coordinates of A and B.
            horDisAB = (Math.sqrt((this.bX - this.aX) * (this.bX - this.aX) + (this.bY - this.aY) * (this.bY - this.aY)));

            // Case 1: AC + BC equals AB within 0.0001, so C lies on segment AB at distance AC from
            // A. For example, AB 5, AC 2, BC 3 puts C at A plus 2/5 of (B - A), and both side
            // solutions become C.
            if (Math.abs(horDisAB - (horDisAC + horDisBC)) < 0.0001) {
                //C点在AB线段上
                cX = (horDisAC * (this.bX - this.aX)) / horDisAB + this.aX;
                cY = (horDisAC * (this.bY - this.aY)) / horDisAB + this.aY;
                leftE = rightE = cX;
                leftN = rightN = cY;

                // Returning here skips the side choice, so onLeft has no effect in this case.
                return;
            } else {
                // True when BC equals AB + AC within 0.0001, that is, C lies on the line on the
                // far side of A from B.
                boolean behindA = Math.abs(horDisBC - horDisAB - horDisAC) < 0.0001;
                // Case 2: the other test, AC equals AB + BC, puts C beyond B. This case is reached
                // only after case 1 fails, so case 1 wins when both hold.
                if (Math.abs(horDisAC - horDisAB - horDisBC) < 0.0001 || behindA) {
                    //C点在AB所在直线上
                    double dir = behindA ? -1 : 1;
                    // dir flips the unit vector from A towards B. In test 19, A at E 5 N 4 and B
                    // at E 1.8 N 1.6, with AC 5 and AB 4, give dir 1 and C at E 5 + 5*(-3.2)/4 =
                    // 1, N 4 + 5*(-2.4)/4 = 1.
                    cX = dir * (horDisAC * (this.bX - this.aX)) / horDisAB + this.aX;
                    cY = dir * (horDisAC * (this.bY - this.aY)) / horDisAB + this.aY;
                    leftE = rightE = cX;
                    leftN = rightN = cY;
                    return;
                } else {
                    //正常情况
                    if (!(horDisAB < (horDisAC + horDisBC + 0.005)) || !(horDisAC < (horDisAB + horDisBC + 0.005))
                            || !(horDisBC < (horDisAB + horDisAC + 0.005))) {
                        //某边大于另外两边之和，无解
                    } else {
                        //D为C点在AB上的垂足，L为AD长度，h为C点到AB的距离：
                        //L²+h²=AC²，(AB-L)²+h²=BC²，解得L
                        double L = (horDisAC * horDisAC - horDisBC * horDisBC + horDisAB * horDisAB) / (2 * horDisAB);

                        //垂足D的坐标
                        double pointDX = this.aX + (this.bX - this.aX) * L / horDisAB;
                        // Reached only if each side is shorter than the sum of the other two plus
                        // 0.005. L is the signed distance from A to the foot D along AB, negative
                        // when AC^2 + AB^2 < BC^2. In test 3, A at E 3 N 0 and B at E 0 N 4, with
                        // AB 5, AC 3, BC 4, give L = (9 - 16 + 25)/10 = 1.8 and D at E 1.92 N
                        // 1.44.
                        double pointDY = this.aY + (this.bY - this.aY) * L / horDisAB;

                        //C点到AB的距离h
                        double correctH = Math.sqrt(Math.abs(horDisAC * horDisAC - L * L));

                        // correctH is the offset of C from D: 2.4 in test 3, from sqrt(9 - 3.24).
                        // Math.abs keeps the root real when the 0.005 allowance lets AC fall
                        // slightly below L. A zero slope means AB runs along X, so the candidates
                        // sit directly above and below D in Y.
                        if (slopeAB == 0.000) {
                            //x=a型直线
                            result[0] = pointDX;
                            result[1] = pointDY + correctH;
                            result[2] = pointDX;
                            result[3] = pointDY - correctH;
                        } else if (this.bX == this.aX) {
                            //y=c型直线
                            result[0] = pointDX - correctH;
                            // Here bX equals aX, so AB runs along Y and the candidates lie on
                            // either side of D in X, as in tests 15 to 18.
                            result[1] = pointDY;
                            result[2] = pointDX + correctH;
                            result[3] = pointDY;
                        } else {
                            //一般直线会进此分支
                            if (slopeAB != 0) {
                                //CD边的斜率为AB的负倒数
                                double slopeCD = -1.0 / slopeAB;
                                // A step of dx along X and slopeCD*dx along Y covers dx*sqrt(b),
                                // so dx = correctH/sqrt(b) keeps each candidate exactly correctH
                                // from D. In test 3, slopeAB -4/3 gives slopeCD 0.75, sqrt(b) 1.25
                                // and dx 1.92, so M is E 3.84 N 2.88 and N is the origin.
                                double b = slopeCD * slopeCD + 1;
                                //求两个候选点M、N
                                result[0] = pointDX + correctH / Math.sqrt(b);
                                result[1] = pointDY + slopeCD * (result[0] - pointDX);
                                result[2] = pointDX - correctH / Math.sqrt(b);
                                result[3] = pointDY + slopeCD * (result[2] - pointDX);
                            }
                        }

                        //查看M点
                        int tag = directionOfThePointToTheLine(this.aX, this.aY, this.bX, this.bY, result[0], result[1]);
                        // Which candidate comes first depends only on the sign of dx, not on the
                        // side, so M is classified by the cross-product test. In test 3, M gives
                        // -12 (tag 2), so M becomes the right solution and the origin the left
                        // one.
                        switch (tag) {
                            //查看是在AB的左侧还是右侧
                            case 0:
                            // Tag 0 arises only from a NaN cross product. Tag 3 arises when M lies
                            // within the collinear tolerance, which happens when correctH is near
                            // zero and both candidates nearly coincide. Both tags are filed as
                            // left.
                            case 1:
                            case 3:
                                //M点在AB左边
                                leftE = result[0];
                                leftN = result[1];
                                rightE = result[2];
                                rightN = result[3];
                                break;
                            case 2:
                                //M点在AB右边
                                leftE = result[2];
                                leftN = result[3];
                                rightE = result[0];
                                rightN = result[1];
                                break;
                            // Not reached, since the side test returns only 0 to 3.
                            default:
                                break;
                        }

                        //按所在侧取C点
                        if (this.onLeft) {
                            // onLeft picks one stored side; the other stays available through the
                            // getters.
                            cX = leftE;
                            cY = leftN;
                        } else {
                            cX = rightE;
                            cY = rightN;
                        }
                    }
                }
            }
        }

        /**
         * Averages the two height estimates, aZ + hAC and bZ + hBC. In test 2 this gives 0.5*(10 -
         * 0.109 + 10 - 0.106) = 9.8925. It reads only fields filled by the setters, so it needs
         * both setters first but not calculateCNE.
         */
        public void calculateCZ() {
            cZ = 0.5 * (aZ + hAC + (bZ + hBC));
        }

        //计算P点与AB点的空间关系，左侧返回1、右侧返回2、共线返回3
        public int directionOfThePointToTheLine(double aX, double aY, double bX, double bY, double pX, double pY) {
            // This is the sign of the 2-D cross product of A->B and A->P. Positive means P lies
            // counterclockwise of AB, on the left when X points right and Y points up.
            double ndMultiple;//ndMultiple > 0，左侧;ndMultiple == 0,共线;ndMultiple < 0，右侧
            // The value equals AB times P's perpendicular distance from the line, so the 0.01
            // cutoff below is a distance cutoff of 0.01/AB, which is 0.002 when AB is 5.
            ndMultiple = (bX - aX) * (pY - aY) - (bY - aY) * (pX - aX);
            //接近零时视为共线
            if (Math.abs(ndMultiple) < 0.01) {
                // Snapping to exactly zero lets the later == 0 test catch near-collinear points.
                ndMultiple = 0;
            }

            if (ndMultiple > 0)
                return 1;
            else if (ndMultiple < 0) {
                return 2;
            } else if (ndMultiple == 0)
                return 3;
            // Reached only when ndMultiple is NaN, since every comparison with NaN is false.
            return 0;
        }

        /**
         * Returns a new array in N, E, Z order: Y is the northing and X the easting.
         */
        public double[] getC_NEZ() {
            return new double[]{cY, cX, cZ};
        }

        /**
         * Same N, E order as getC_NEZ; on a fresh instance both entries stay zero until
         * calculateCNE writes them.
         */
        public double[] getLeftNE() {
            return new double[]{leftN, leftE};
        }

        public double[] getRightNE() {
            return new double[]{rightN, rightE};
        }

        /**
         * Parameter order is N, E, Z per point, stored as Y, X, Z; no distance is derived here.
         */
        public void setSiteAB(double aY, double aX, double aZ, double bY, double bX, double bZ) {
            this.aX = aX;
            this.aY = aY;
            this.aZ = aZ;
            this.bX = bX;
            this.bY = bY;
            this.bZ = bZ;
        }

        /**
         * Stores the values without any range check; both calculate methods read these fields, so
         * this must run before them.
         */
        public void setTargetC(double horDisAC, double horDisBC, double hAC, double hBC, boolean onLeft) {
            this.horDisAC = horDisAC;
            this.horDisBC = horDisBC;
            this.hAC = hAC;
            this.hBC = hBC;
            this.onLeft = onLeft;
        }

    }

    /**
     * Runs the nineteen checks in numeric order; each builds its own SetData, so the order does
     * not affect any result.
     */
    public static void main(String[] args) {

        test test = new test();

        test.test1();
        test.test2();
        test.test3();
        test.test4();
        test.test5();
        test.test6();
        test.test7();
        test.test8();

        test.test9();
        test.test10();
        test.test11();
        test.test12();
        test.test13();
        test.test14();
        test.test15();
        test.test16();
        test.test17();
        test.test18();
        test.test19();
    }
}

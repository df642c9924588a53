/*
 * Locates an unknown point C from two known points A and B, given A's and B's north, east and
 * elevation plus the measured horizontal distances and height differences from each of them to C.
 * One SetData instance holds all state: setSiteAB and setTargetC store the inputs, calculateCZ
 * averages two elevation estimates, and calculateCNE intersects the two distance circles in the
 * plan. The getters then read the fields those two calculations wrote. calculateCNE treats C on
 * segment AB, C on the line beyond A or B, and the general two-solution case; in the last,
 * directionOfThePointToTheLine sorts the solutions into left and right of the direction A to B,
 * and onLeft picks one. The nested test class pushes nineteen fixed scenarios through that call
 * order and prints the expected north and east beside the computed values, and main runs them in
 * sequence.
 */
package com.peldeno.ui.activity.custom.calculate.reduction.freedom;

/**
 * Both the calculator and its console checks are static nested classes, so either can be created
 * without a Measurement instance.
 */
public class Measurement {

    /**
     * Each method builds a fresh SetData, so no state carries from one scenario to the next. Each
     * prints hard-coded expected north and east values, then the computed N, E and Z, then one
     * sorted candidate read through getLeftNE or getRightNE; nothing is compared automatically.
     */
    public static class test {
        public void test1() {
            System.out.println("*************测试1 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 4626166.6));
            System.out.println("E:" + String.format("%.6f", 537217.9320));
            SetData s = new SetData();
            // Arguments go north, east, elevation for A, then the same for B; setSiteAB stores
            // north in the y fields and east in the x fields.
            s.setSiteAB(4626172.19961752, 537243.2624280463, 54.59695437736809, 4626173.6136496365, 537205.4009218998, 54.41155442874879);
            s.setTargetC(25.9368, 14.3467, -0.6547, -0.4220, true);
            // calculateCZ reads only elevations and height differences, so its order relative to
            // calculateCNE does not matter; both must follow the two setters.
            s.calculateCZ();
            s.calculateCNE();
            // Index 0 is north and index 1 is east, the reverse of the internal x/y naming.
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test2() {
            System.out.println("**************测试2 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 100.452));
            System.out.println("E:" + String.format("%.6f", 196.246));
            SetData s = new SetData();
            // A and B share east 200, so xB equals xA, slope becomes infinite rather than zero,
            // and calculateCNE takes the vertical branch. The west candidate comes out left of A
            // to B, because B lies north of A, and onLeft true selects it. Elevation is (10 -
            // 0.109 + 10 - 0.106) / 2 = 9.8925.
            s.setSiteAB(100, 200, 10, 102.408, 200, 10);
            s.setTargetC(3.778, 4.255, -0.109, -0.106, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        /**
         * Tests 3 to 18 set s_AC and s_BC equal to A's and B's distances from the origin, so the
         * origin is one of the two circle intersections and is the printed expected answer. Tests
         * 3 to 10 exercise the inclined branch, 11 to 14 the horizontal one and 15 to 18 the
         * vertical one.
         */
        public void test3() {
            System.out.println("**************测试3 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, 3, 0, 4, 0, 0);
            // Trace: s_AB = 5 and the general branch runs. scAD = (9 - 16 + 25) / 10 = 1.8, so D =
            // (E1.92, N1.44), and scDc = sqrt(9 - 3.24) = 2.4. The candidates are ac (E3.84,
            // N2.88) and bc (E0, N0). ac falls right of A to B, so bc becomes the left candidate
            // and onLeft true returns the origin.
            s.setTargetC(3, 4, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test4() {
            System.out.println("**************测试4 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, -3, 0, 4, 0, 0);
            s.setTargetC(3, 4, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test5() {
            System.out.println("**************测试5 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, -3, 0, -4, 0, 0);
            s.setTargetC(3, 4, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test6() {
            System.out.println("**************测试6 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, 3, 0, -4, 0, 0);
            s.setTargetC(3, 4, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test7() {
            System.out.println("**************测试7 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, 4, 0, 3, 0, 0);
            s.setTargetC(4, 3, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test8() {
            System.out.println("**************测试8 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, -4, 0, -3, 0, 0);
            s.setTargetC(4, 3, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test9() {
            System.out.println("**************测试9 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(4, 0, 0, 0, -3, 0);
            s.setTargetC(4, 3, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test10() {
            System.out.println("**************测试10 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(-4, 0, 0, 0, 3, 0);
            s.setTargetC(4, 3, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test11() {
            System.out.println("**************测试11 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(-4, 0, 0, -4, 3, 0);
            s.setTargetC(4, 5, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test12() {
            System.out.println("**************测试12 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(-4, 0, 0, -4, -3, 0);
            s.setTargetC(4, 5, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test13() {
            System.out.println("**************测试13 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(4, 0, 0, 4, -3, 0);
            s.setTargetC(4, 5, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test14() {
            System.out.println("**************测试14 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(4, 0, 0, 4, 3, 0);
            s.setTargetC(4, 5, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test15() {
            System.out.println("**************测试15 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, -4, 0, 3, -4, 0);
            s.setTargetC(4, 5, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test16() {
            System.out.println("**************测试16 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, -4, 0, -3, -4, 0);
            s.setTargetC(4, 5, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test17() {
            System.out.println("**************测试17 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, 4, 0, -3, 4, 0);
            s.setTargetC(4, 5, 0, 0, false);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getLeftNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test18() {
            System.out.println("**************测试18 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 0D));
            System.out.println("E:" + String.format("%.6f", 0D));
            SetData s = new SetData();
            s.setSiteAB(0, 4, 0, 3, 4, 0);
            s.setTargetC(4, 5, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }

        public void test19() {
            System.out.println("**************测试19 ");
            System.out.println("正确答案 ");
            System.out.println("N:" + String.format("%.6f", 1D));
            System.out.println("E:" + String.format("%.6f", 1D));
            SetData s = new SetData();
            // Trace: AB has dN -2.4 and dE -3.2, so s_AB = 4. Since s_AC - s_AB - s_BC = 5 - 4 - 1
            // = 0, the beyond-the-line branch runs with sAlong = 5. That gives E = 5 - 3.2 * 5 / 4
            // = 1 and N = 4 - 2.4 * 5 / 4 = 1, matching the expected (1, 1).
            s.setSiteAB(4, 5, 0, 1.6, 1.8, 0);
            s.setTargetC(5, 1, 0, 0, true);
            s.calculateCZ();
            s.calculateCNE();
            double[] c = s.getC_NEZ();
            System.out.println("结果 ");
            System.out.println("N:" + String.format("%.6f", c[0]));
            System.out.println("E:" + String.format("%.6f", c[1]));
            System.out.println("Z:" + String.format("%.6f", c[2]));
            double[] cCo = s.getRightNE();
            System.out.println("另一侧 ");
            System.out.println("N:" + String.format("%.6f", cCo[0]));
            System.out.println("E:" + String.format("%.6f", cCo[1]));
            System.out.println(" ");
        }
    }

    /**
     * Holds inputs, intermediate distances and results as mutable fields. Each calculation
     * overwrites only the fields it writes, so reusing one instance keeps earlier outputs wherever
     * a later call writes nothing.
     */
    public static class SetData {
        //待求点C点的x坐标
        private double xC;
        /**
         * As with xC, every x field holds an east value and every y field a north value.
         */
        private double xA;
        private double xB;
        //待求点C点的y坐标
        private double yC;
        private double yA;
        private double yB;
        //待求点C点的高程
        private double zC;
        /**
         * zA and zB are read only by calculateCZ.
         */
        private double zA;
        private double zB;
        //A点距离c点距离、B点距离c点距离、a点到b的距离
        private double s_AC;
        private double s_BC;
        /**
         * s_AB is not an input; calculateCNE computes it from the stored coordinates.
         */
        private double s_AB;
        //a点C点高差、B点c点高差
        private double h_AC;
        /**
         * A height difference is C's elevation minus the station's, since calculateCZ adds it to
         * zA or zB.
         */
        private double h_BC;
        //左侧测量点坐标
        private double x_left;
        /**
         * Written only by calculateCNE. In the two collinear branches the left and right pairs
         * both equal C.
         */
        private double y_left;
        //右侧测量点坐标
        private double x_right;
        private double y_right;
        //左侧点还是右侧点
        private boolean onLeft;

        //传入AB两点的坐标
        public void setSiteAB(double yA, double xA, double zA, double yB, double xB, double zB) {
            // Nothing is validated. A and B must differ, because calculateCNE divides by the AB
            // length.
            this.xA = xA;
            this.yA = yA;
            this.zA = zA;
            this.xB = xB;
            this.yB = yB;
            this.zB = zB;
        }

        //传入c点常数
        public void setTargetC(double sAC, double sBC, double hAC, double hBC, boolean onLeft) {
            // Distances are horizontal lengths in the coordinate unit. onLeft is read only in the
            // general two-solution branch; the collinear branches ignore it.
            this.s_AC = sAC;
            this.s_BC = sBC;
            this.h_AC = hAC;
            this.h_BC = hBC;
            this.onLeft = onLeft;
        }

        //计算c点的高程
        public void calculateCZ() {
            // Averages the two independent estimates zA + h_AC and zB + h_BC, e.g. (10 - 0.109 +
            // 10 - 0.106) / 2 = 9.8925.
            this.zC = (zA + h_AC + (zB + h_BC)) * 0.5;
        }

        //计算c点的坐标
        public void calculateCNE() {
            //计算斜率
            double slope = (yB - yA) / (xB - xA);
            //AB边长
            s_AB = Math.sqrt((xB - xA) * (xB - xA) + (yB - yA) * (yB - yA));
            //C点在AB上面情况
            if (Math.abs(s_AB - (s_AC + s_BC)) < 0.0001) {
                // C is moved s_AC from A along the unit vector from A to B; the 0.0001 tolerance
                // absorbs rounding in measured distances. Example: A (E0, N0), B (E10, N0), s_AC
                // 4, s_BC 6 gives C (E4, N0).
                xC = xA + (xB - xA) * s_AC / s_AB;
                yC = yA + s_AC * (yB - yA) / s_AB;
                x_left = xC;
                y_left = yC;
                x_right = xC;
                y_right = yC;
                //C点在AB同一侧情况
            } else if (Math.abs(s_AC - s_AB - s_BC) < 0.0001 || Math.abs(s_BC - s_AB - s_AC) < 0.0001) {
                // C lies on line AB outside the segment, s_AC from A: beyond B when s_AC exceeds
                // s_BC, otherwise beyond A. Both candidates coincide with C.
                double sAlong = s_AC > s_BC ? s_AC : -s_AC;
                // A negative sAlong steps backward from A, putting C on the far side of A from B.
                // Example: s_AB 5, s_AC 3, s_BC 8 gives sAlong -3, three units behind A.
                xC = xA + (xB - xA) * sAlong / s_AB;
                yC = yA + sAlong * (yB - yA) / s_AB;
                // Filling both candidate pairs with C lets getLeftNE and getRightNE return C here,
                // whatever onLeft holds.
                x_left = xC;
                y_left = yC;
                x_right = xC;
                y_right = yC;
                //C点在AB两侧情况
            } else if (s_AB < s_AC + s_BC + 0.005) {
                //AD的距离
                double scAD = (s_AC * s_AC - s_BC * s_BC + s_AB * s_AB) / (2 * s_AB);
                //求d点的坐标
                double xd = xA + scAD * (xB - xA) / s_AB;
                // D is the foot of the perpendicular from C to line AB. scAD comes from the law of
                // cosines and is signed, so a negative value places D behind A. This branch runs
                // only when s_AB is below s_AC + s_BC + 0.005; for a longer AB no branch runs, and
                // C and both candidate pairs keep their previous values. scDc takes the square
                // root of an absolute value, so a small negative difference inside that allowance
                // still yields a real distance.
                double yd = yA + scAD * (yB - yA) / s_AB;
                //求d点到c点的距离
                double scDc = Math.sqrt(Math.abs(s_AC * s_AC - scAD * scAD));
                //求C点两个可能的坐标
                double x_ac = 0, y_ac = 0, x_bc = 0, y_bc = 0;
                //AB边水平
                if (slope == 0) {
                    // slope is 0 only when yB equals yA with distinct east values, so AB runs
                    // east-west and the candidates lie due north (ac) and due south (bc) of D.
                    // Example from test 11: D (E0, N-4) and scDc 4 give ac (E0, N0) and bc (E0,
                    // N-8).
                    x_ac = xd;
                    y_ac = yd + scDc;
                    x_bc = xd;
                    y_bc = yd - scDc;
                    //AB边为竖直
                } else if (xB == xA) {
                    // This branch is reached when xB equals xA, because slope is then infinite
                    // rather than zero. ac lies west and bc east of D. Example from test 15: D
                    // (E-4, N0) and scDc 4 give ac (E-8, N0) and bc (E0, N0).
                    x_ac = xd - scDc;
                    y_ac = yd;
                    x_bc = xd + scDc;
                    y_bc = yd;
                    //AB边倾斜
                } else if (slope != 0) {
                    //AB边法线的斜率
                    double slope_2 = -1 / slope;
                    //法线斜率的平方
                    double slope_3 = slope_2 * slope_2;
                    // A step of dx = scDc / sqrt(1 + m²) along the normal of slope m, with dy = m
                    // * dx, covers exactly scDc. ac takes the east step from D. With AB slope
                    // -4/3, m is 0.75 and sqrt(1.5625) is 1.25, so scDc 2.4 gives dx 1.92.
                    x_ac = xd + scDc / Math.sqrt(1 + slope_3);
                    y_ac = yd + slope_2 * (x_ac - xd);
                    // bc is ac reflected through D, giving the second circle intersection on the
                    // other side of AB.
                    x_bc = xd - scDc / Math.sqrt(1 + slope_3);
                    y_bc = yd + slope_2 * (x_bc - xd);
                }
                //判断AC_BC位置
                switch (directionOfThePointToTheLine(xA, yA, xB, yB, x_ac, y_ac)) {
                //出错时按左侧处理
                case 0:
                    // Code 0 is returned only when the cross product is NaN, for example from a
                    // NaN coordinate.
                    x_left = x_ac;
                    y_left = y_ac;
                    x_right = x_bc;
                    y_right = y_bc;
                    break;
                //点AC point在直线AB左侧
                case 1:
                    // ac is left of the direction A to B, so the candidates keep their computed
                    // roles.
                    x_left = x_ac;
                    y_left = y_ac;
                    x_right = x_bc;
                    y_right = y_bc;
                    break;
                //点AC point在直线AB右侧
                case 2:
                    // ac is right of AB, so the pairs swap and bc becomes the left candidate. In
                    // test 3, ac gives a cross product of -12, and the origin (bc) ends up left.
                    x_left = x_bc;
                    y_left = y_bc;
                    x_right = x_ac;
                    y_right = y_ac;
                    break;
                // Reached when |v3| < 0.01, i.e. the candidate is within 0.01 / s_AB of line AB.
                // The candidates then nearly coincide, and ac is taken as the left one.
                case 3:
                    x_left = x_ac;
                    y_left = y_ac;
                    x_right = x_bc;
                    y_right = y_bc;
                    break;
                }
                // onLeft chooses between the sorted candidates.
                if (onLeft) {
                    // Only xC and yC depend on onLeft; both candidate pairs stay readable through
                    // getLeftNE and getRightNE.
                    xC = x_left;
                    yC = y_left;
                } else {
                    xC = x_right;
                    yC = y_right;
                }
            }
        }

        //返回C点的坐标
        public double[] getC_NEZ() {
            // Each call returns a new array, ordered north, east, elevation.
            return new double[] { yC, xC, zC };
        }

        //返回左侧点的坐标
        public double[] getLeftNE() {
            // Returns north then east; the values are meaningful only after calculateCNE.
            return new double[] { y_left, x_left };
        }

        //返回右侧点的坐标
        public double[] getRightNE() {
            return new double[] { y_right, x_right };
        }
        /**
         * 判断点C在向量的哪个方向
         * @param xA 向量A点的东坐标
         * @param yA 向量A点的北坐标
         * @param xB 向量B点的东坐标
         * @param yB 向量B点的北坐标
         * @param xC c点东坐标
         * @param yC c点北坐标
         * @return  0：出错，1：在AB左边，2：在AB右边，3：在AB线上
         */

        public int directionOfThePointToTheLine(double xA, double yA, double xB, double yB, double xC, double yC) {
            // The method uses only its parameters, which shadow the fields, so any three points
            // can be tested. v3 is the cross product of A to B and A to C in the (east, north)
            // plane; a positive value means C lies counterclockwise, left when facing from A to B.
            // Example from test 3: v1 = -3 * 2.88 = -8.64, v2 = 0.84 * 4 = 3.36, v3 = -12, giving
            // 2.
            double v1 = (xB - xA) * (yC - yA);
            double v2 = (xC - xA) * (yB - yA);
            double v3 = v1 - v2;
            // Snapping small magnitudes to zero makes nearly collinear points return 3 instead of
            // a side.
            if (Math.abs(v3) < 0.01) {
                v3 = 0;
            }
            if (v3 > 0) {
                return 1;
            } else if (v3 < 0) {
                return 2;
            } else if (v3 == 0) {
                return 3;
            }
            // Reached only when v3 is NaN, because every comparison with NaN is false.
            return 0;
        }
    }

    /**
     * Runs the nineteen scenarios in order; each creates its own SetData, so a failure in one
     * cannot corrupt the data of the next.
     */
    public static void main(String[] args) {
        test ts = new test();
        ts.test1();
        ts.test2();
        ts.test3();
        ts.test4();
        ts.test5();
        ts.test6();
        ts.test7();
        ts.test8();
        ts.test9();
        ts.test10();
        ts.test11();
        ts.test12();
        ts.test13();
        ts.test14();
        ts.test15();
        ts.test16();
        ts.test17();
        ts.test18();
        ts.test19();
    }
}

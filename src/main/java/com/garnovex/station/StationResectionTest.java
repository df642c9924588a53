/*
 * Runs station-resection experiments from the console in two ways. testFile reads real Hz/V/SD
 * readings grouped by column from a tab-separated text file, builds StationObservations from them,
 * and prints the station and its standard deviations for four StationResectionBase variants.
 * testRobot() repeats a simulation many times: it generates a layout, shifts a few control points,
 * shuffles the control rows, feeds the observations to StationRobot, and checks whether the robot
 * recovers the simulated pairing. The simulation and the robot share static state: the listener
 * raises reBuildStation, the feed loop consumes it and counts rebuilds, and StationRobot's static
 * tuning fields are set before every run. Mismatched runs are written with saveData in the layout
 * that readData reads back.
 */
package com.garnovex.station;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.math3.util.Pair;

/**
 * Every member is static, so the rebuild flag, the rebuild counter and the listener are shared by
 * every simulated run in one JVM.
 */
public class StationResectionTest {

    /**
     * Folder that testRobot() creates on demand for each mismatched run; file names are appended
     * to it directly, so it must end with a separator.
     */
    static String path = "D:\\temp\\";

    /**
     * Callbacks from StationRobot. Of these, only onSearchAgain has an effect: it raises the
     * reBuildStation flag, which the feed loop in testRobot(config, observations, controls) checks
     * before sending each observation.
     */
    private static StationRobot.RobotListener robotListener = new StationRobot.RobotListener() {
        @Override
        public void onStationInitialized(double[] params) {

        }

        @Override
        public void onStationInitializeFailed(int validCount) {

        }

        // Receives the robot's estimated observations, each carrying its target index, HA/VA/SD
        // and predicted control N/E/Z fields.
        public void onTargetEstimation(List<StationObservations> targetEstimations) {
            for (int i = 0; i < targetEstimations.size(); i++) {
                StationObservations observations = targetEstimations.get(i);
                int targetIndex = observations.index;
                double ha = observations.ha, va = observations.va, sd = observations.sd;
                double estimationN = observations.controlN, estimationE = observations.controlE, estimationZ = observations.controlZ;
            }
        }

        public void onControlPointSimilar(List<Pair<List<Integer>, List<Integer>>> samePoints) {

        }

        public void onTargetSearchSuccess(int index, int targetCount) {

        }

        public void onTargetSearchFailed(int index, int errorCode, double searchRatio) {

        }

        // Only sets the flag; testRobot resumes from stationRobot.globalSearchCount, not from
        // alreadySearchCount.
        public void onSearchAgain(int alreadySearchCount) {
            reBuildStation = true;
        }

        public void onObservationError(int index, int errorType, double errorValue) {
        }

        public void onPrismHeightInvalid(StationObservations station) {

        }
    };

    /**
     * Set by onSearchAgain, cleared by the feed loop once it has restarted from the robot's global
     * search count.
     */
    static boolean reBuildStation = false;

    public static void main(String[] args) {

        // Only the file-based check runs; the simulation loop testRobot() is not started from
        // here.
        testFile();

    }

    /**
     * Parses a deg°min′sec″ string into decimal degrees, for example "12°30′36″" gives 12 + 30/60
     * + 36/3600 = 12.51; each of the three symbols must be present or substring throws.
     */
    private static double angle(String dmsStr) {
        String d = dmsStr.substring(0, dmsStr.indexOf("°"));
        String m = dmsStr.substring(dmsStr.indexOf("°") + 1, dmsStr.indexOf("′"));
        String s = dmsStr.substring(dmsStr.indexOf("′") + 1, dmsStr.indexOf("″"));
        return Double.parseDouble(d) + Double.parseDouble(m) / 60 + Double.parseDouble(s) / 3600;
    }

    /**
     * Parses DD.MMSS notation: "12.3036" splits into degrees 12, minutes "30" and seconds "36",
     * giving 12.51. The part after the dot must have at least two digits, and any digits beyond
     * the first two count as seconds.
     */
    private static double getDegreeFromDD_MMSS(String dms) {
        String[] split = dms.split("\\.");
        String deg = split[0];
        String min = split[1].substring(0, 2);
        String sec = split[1].substring(2);
        return Double.parseDouble(deg) + Double.parseDouble(min) / 60 + Double.parseDouble(sec) / 3600;
    }

    /**
     * Takes the readCSV2 groups, turns one group into StationObservations with control
     * coordinates, gets an initial station by RANSAC, and then prints the optimized station and
     * its standard deviations for each resection variant.
     */
    public static void testFile() {
        Map<String, List<Double[]>> map = readCSV2("D:\\新建文本文档.txt");

        for (Map.Entry<String, List<Double[]>> entry : map.entrySet()) {
            String x0 = entry.getKey();
            // Keys are column positions from readCSV2 as strings, so only the seventh observation
            // column is processed.
            if (!x0.equals("6")) {
                continue;
            }
            System.out.println(x0);
            List<Double[]> value = entry.getValue();
            List<StationObservations> stationObservationses = new ArrayList<>();
            for (int i = 0; i < value.size(); i++) {
                Double[] azevsd = value.get(i);
                // Slot order follows readCSV2: azimuth and zenith in radians, slope distance, then
                // the control N, E and Z.
                double a = azevsd[0], z = azevsd[1], sd = azevsd[2], N = azevsd[3], E = azevsd[4], Z = azevsd[5];
                // Raises the control height of observation 5 by 20 mm, so one point disagrees with
                // the rest.
                if (i == 5) {
                    Z = Z + 0.020;
                }
                StationObservations stationObservations = new StationObservations(a, z, sd);
                stationObservations.setIndex(i);
                stationObservations.setNEZ(N, E, Z);
                stationObservationses.add(stationObservations);
            }

            ConfigTotalStation configTotalStation = ConfigTotalStation.build();
            configTotalStation.setRmsDistance(1, 1);
            configTotalStation.setRmsAngle(1, 1);
            configTotalStation.setRmsStation(0.1, 0.1, 0.1);
            // Initial station from all observations; as the printing below shows, params[0..2] are
            // N, E and Z, and params[3] is the orientation in radians.
            double[] params = StationResectionBase.buildStationRansac(stationObservationses);
            StationResectionBase resection = new StationResection0(stationObservationses, params, configTotalStation);
            resection.optimize();

            // All four variants are built from the RANSAC params before the loop; inside the loop,
            // params is reassigned to each variant's returned result for printing and evaluation.
            StationResectionBase[] bases = {
                    new StationResection0(stationObservationses, params, configTotalStation),
                    new StationResection1(stationObservationses, params, configTotalStation),
                    new StationResection2(stationObservationses, params, configTotalStation),
                    new StationResection3(stationObservationses, params, configTotalStation)
            };
            for (int i = 0; i < bases.length; i++) {
                StationResectionBase stationResectionBase = bases[i];
                params = stationResectionBase.optimize();
                // Orientation is converted from radians to degrees for display.
                System.out.println(String.format("N=%.4f,E=%.4f,Z=%.4f,h0=%.6f °",
                        params[0], params[1], params[2], (params[3] * 180.0 / Math.PI)));

                // One row of six per observation, handed to evaluateStation together with the
                // observations.
                double[][] cofactor = new double[stationObservationses.size()][6];
                double[] std = stationResectionBase.evaluateStation(stationObservationses, params, cofactor);
                double stdN = std[0], stdE = std[1], stdZ = std[2],
                        stdHA = std[3], stdVA = std[4], stdSD = std[5];
                // Standard deviations come back in metres and radians: ×1000 gives mm, and
                // ×180/π×3600 gives arcseconds, so 1e-5 rad prints as about 2.1″.
                System.out.println(String.format("stdN=%.2f mm,stdE=%.2f mm,stdZ=%.2f mm,stdHA=%.1f\",stdVA=%.1f \",stdSD=%.1f mm",
                        stdN * 1000, stdE * 1000, stdZ * 1000,
                        stdHA * 180 / Math.PI * 3600, stdVA * 180 / Math.PI * 3600,
                        stdSD * 1000));
            }
        }
    }

    /**
     * Counts rebuild events, one per onSearchAgain, summed over every run; testRobot() uses it for
     * the first-build success rate.
     */
    static int reBuildStationCount = 0;
    /**
     * When true, mockRobotObservations rejects horizontal angles within 2° of an earlier one;
     * testRobot() switches it off.
     */
    static boolean isFilterNearest = true;

    /**
     * Simulates 1000 runs of 10 targets. In each run, 2 control points are shifted by 20–40 mm per
     * axis (offset 0.020 × a factor of 1 to 2). Each run's simulated pairing is compared with the
     * robot's result, and the mismatched runs are counted and saved.
     */
    private static void testRobot() {
        ConfigTotalStation configTotalStation = ConfigTotalStation.build();
        int count = 1000;
        isFilterNearest = false;
        int unIdenticalCount = 10;
        int unidenticalPointNoCount = 2;
        double offset = 0.020;
        StationObservations[] stationObservations = new StationObservations[unIdenticalCount];
        double[][] controls = new double[unIdenticalCount][3];
        int errorCount = 0;
        // The observation and control arrays are reused across runs; every mock call overwrites
        // each slot.
        for (int i = 0; i < count; i++) {
            System.out.println("第" + i + "次模拟");
            Map<Integer, Integer>[] simulateMap =
                    mockRobotObservations1(configTotalStation, stationObservations, controls, unidenticalPointNoCount, offset);
            printMatch(simulateMap);
            Map<Integer, Integer>[] maps = testRobot(configTotalStation, stationObservations, controls);
            boolean ok = compareMatch(simulateMap, maps);
            if (!ok) {
                errorCount++;
                if (!new File(path).exists()) {
                    new File(path).mkdirs();
                }
                // The number of unshifted points the robot failed to match: with 10 targets and 2
                // shifted, 8 are expected, so 6 matched gives 2; this value becomes the last part
                // of the file name.
                int failIndexCount = unIdenticalCount - 2 - maps[0].size();
                String fileName = System.currentTimeMillis() + "_" + unIdenticalCount + "_" + unidenticalPointNoCount + "_" + (failIndexCount) + ".txt";

                saveData(path + fileName, stationObservations, controls, simulateMap);
            }
        }

        // Runs minus rebuild events, as a percentage: 1000 runs with 37 rebuilds prints 96.30%.
        System.out.println(String.format("一次建站成功率:%.2f%%", (count - reBuildStationCount) * 100.0 / count));
        System.out.println("错误数量:" + errorCount);

    }

    /**
     * Feeds the observations one by one to a fresh StationRobot, then builds the station. It
     * returns the robot's matched and mismatched maps, keyed by point number with the shuffled
     * control row as the value, the same layout the mock methods return.
     */
    private static Map<Integer, Integer>[] testRobot(ConfigTotalStation configTotalStation,
                                                     StationObservations[] stationObservationses, double[][] controls) {
        StationRobot stationRobot = new StationRobot(configTotalStation, controls);
        // These StationRobot statics are set on every call because minValidCount is raised during
        // rebuilds and would otherwise carry over into the next run.
        StationRobot.minTargetDistance = 0.01;
        StationRobot.maxTargetDistance = 1.0;
        StationRobot.minValidCount = 3;
        StationRobot.isOptimizePath = true;
        StationRobot.isUpdateStation = true;
        StationRobot.isCheckSimilarity = false;
        StationRobot.autoPrismHeightIteration = true;
        StationRobot.prismHeightIteration = 0.1;
        stationRobot.setRobotListener(robotListener);
        for (int i = 0; i < stationObservationses.length; i++) {
            // On a rebuild, the loop restarts at the robot's global search count and asks for one
            // more valid point; the observation at that index is sent immediately in the same
            // pass.
            if (reBuildStation) {
                reBuildStationCount++;
                i = stationRobot.globalSearchCount;
                StationRobot.minValidCount++;
                reBuildStation = false;
            }
            StationObservations stationObservations = stationObservationses[i];
            double a = stationObservations.ha, z = stationObservations.va, sd = stationObservations.sd;
            double prismHeight = stationObservations.prismHeight;
            System.out.println(String.format("发送观测值:%s %s %s %s", a, z, sd, prismHeight));
            // only the first observation carries a prism height
            if (i > 0) {
                prismHeight = StationObservations.INVALID_PRISM_HEIGHT;
            }
            stationRobot.addObservations(a, z, sd, prismHeight);
        }

        // The build runs only after every observation has been sent.
        stationRobot.buildStationALL();

        stationRobot.getInitStation();

        // The robot's own maps are returned, so compareMatch sees them as they are at the end of
        // the run.
        return new Map[]{stationRobot.observationsMatch, stationRobot.observationsMatchError};
    }


    /**
     * Generates random targets around a fixed station at N=123, E=456, Z=789 with a random
     * orientation. It then offsets the control points listed in randomNumber, rounds and shuffles
     * the controls, and returns the true pairing split into identical and shifted points.
     */
    private static Map<Integer, Integer>[] mockRobotObservations(ConfigTotalStation configTotalStation,
                                                                 StationObservations[] stationObservationses,
                                                                 double[][] controls, int[] randomNumber, double offset) {
        int count = stationObservationses.length;
        double mN = 123.0, mE = 456.0, mZ = 789.0;
        double mAngle = Math.random() * Math.PI * 2;
        System.out.println("模拟站点:");
        System.out.println(String.format("N0=%.4f,E0=%.4f,Z0=%.4f,h0=%.6f", mN, mE, mZ, mAngle));
        List<Double> existAngle = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double Angle = Math.random() * 2.0D * Math.PI;

            // On a rejected angle, i-- makes the same slot draw again.
            if (isFilterNearest) {
                boolean isSame = false;
                for (double d : existAngle) {
                    if (Math.abs(d - Angle) < Math.toRadians(2)) {
                        isSame = true;
                        break;
                    }
                }

                if (isSame) {
                    i--;
                    continue;
                }
            }

            existAngle.add(Angle);
            // Elevation angle uniform in [-45°, 45°), slope distance uniform in [5, 100).
            double z = Math.random() * Math.PI / 2.0D - Math.PI / 4.0;
            double sd = 5 + Math.random() * 95.0D;
            // proSD is the horizontal distance; the instrument angle plus the station orientation
            // gives the grid bearing. For example, mAngle 0, Angle 90°, z 0 and sd 10 give N 123,
            // E 466, Z 789.
            double proSD = Math.cos(z) * sd;
            double gnssN = mN + proSD * Math.cos(Angle + mAngle);
            double gnssE = mE + Math.cos(z) * sd * Math.sin(Angle + mAngle);
            double gnssAltitude = mZ + Math.sin(z) * sd;
            // Noise is a normal draw truncated at 3 sigma; the distance sigma is a constant plus a
            // scale times the distance.
            double a = Angle + randomGaussian(3) * configTotalStation.rmsHa;
            double va = z + randomGaussian(3) * configTotalStation.rmsVa;
            double stdD = configTotalStation.rmsDistance + configTotalStation.rmsDistanceScale * sd;
            sd = sd + randomGaussian(3) * stdD;

            StationObservations stationObservations = new StationObservations(a, va, sd);
            stationObservations.setIndex(i);
            stationObservations.setNEZ(gnssN, gnssE, gnssAltitude);
            stationObservationses[i] = stationObservations;
        }

        // Controls start as the exact target coordinates, before any shift.
        for (int i = 0; i < count; i++) {
            StationObservations stationObservations = stationObservationses[i];
            controls[i][0] = stationObservations.controlN;
            controls[i][1] = stationObservations.controlE;
            controls[i][2] = stationObservations.controlZ;
        }

        // Each listed point moves 1 to 2 times the offset on each axis, with an independent random
        // sign per axis.
        for (int i = 0; i < randomNumber.length; i++) {
            int pointNo = randomNumber[i];
            double offsetN = (Math.random() + 1) * offset;
            double offsetE = (Math.random() + 1) * offset;
            double offsetZ = (Math.random() + 1) * offset;
            controls[pointNo][0] = controls[pointNo][0] + (Math.random() > 0.5 ? offsetN : -offsetN);
            controls[pointNo][1] = controls[pointNo][1] + (Math.random() > 0.5 ? offsetE : -offsetE);
            controls[pointNo][2] = controls[pointNo][2] + (Math.random() > 0.5 ? offsetZ : -offsetZ);
        }

        // Rounds to four decimals, so 12.345678 becomes 12.3457.
        for (int i = 0; i < count; i++) {
            controls[i][0] = Math.round(controls[i][0] * 10000) / 10000.0;
            controls[i][1] = Math.round(controls[i][1] * 10000) / 10000.0;
            controls[i][2] = Math.round(controls[i][2] * 10000) / 10000.0;
        }

        // After this call, row k of controls holds an original point, and the returned map goes
        // from original point number to its new row.
        Map<Integer, Integer> pointNoMap = disruptOrder(controls);
        Map<Integer, Integer> unidenticalMap = new LinkedHashMap<>();
        Map<Integer, Integer> identicalMap = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> x0 : pointNoMap.entrySet()) {
            int pointNo = x0.getKey();
            int index = x0.getValue();
            boolean isUn = false;
            for (int i = 0; i < randomNumber.length; i++) {
                int unPointNo = randomNumber[i];
                if (unPointNo == pointNo) {
                    isUn = true;
                    break;
                }
            }
            if (isUn) {
                unidenticalMap.put(pointNo, index);
            } else {
                identicalMap.put(pointNo, index);
            }
        }

        // Both maps are sorted by point number.
        return new Map[]{sortMapByKey(identicalMap), sortMapByKey(unidenticalMap)};
    }

    /**
     * Builds a corridor-shaped layout from mockPoint and places the station inside its bounding
     * box at least 10 away from every layout point. Observations come from
     * StationRobot.estimationObservation plus noise, each with a prism height. It then shifts the
     * chosen control points, rounds and shuffles the controls, and returns the true identical and
     * shifted pairings.
     */
    private static Map<Integer, Integer>[] mockRobotObservations1(ConfigTotalStation configTotalStation,
                                                                  StationObservations[] stationObservationses,
                                                                  double[][] controls, int unidenticalPointNoCount, double offset) {
        int count = stationObservationses.length;
        double x0 = 0, y0 = 0, z0 = 0, h0 = 0;
        // With minIndex 1, point 0 is never shifted, so the first observation (the only one sent
        // with a prism height) always has an identical control point.
        int[] randomNumber = randomNumber(count, unidenticalPointNoCount, 1);
        List<double[]> mockPoint = mockPoint(count);
        // Common height level in [1, 2), used for the station Z and for every target.
        double offsetZ = Math.random() + 1;
        for (int i = 0; i < mockPoint.size(); i++) {
            double[] point = mockPoint.get(i);
            // These heights only feed the z range used inside randomBox; the station and the
            // targets below take their heights from offsetZ.
            point[2] = point[2] + offsetZ + Math.random() - 0.5;
        }
        double[] minPoint = randomBox(mockPoint, 10);
        x0 = minPoint[0];
        y0 = minPoint[1];
        // Random orientation in [0, 2π); params holds N, E, Z and orientation, in that order.
        h0 = Math.random() * 2.0D * Math.PI;
        z0 = offsetZ;
        double[] params = new double[]{x0, y0, z0, h0};
        System.out.println(String.format("N0=%.4f,E0=%.4f,Z0=%.4f,h0=%.8f", x0, y0, z0, h0));
        for (int i = 0; i < count; i++) {
            double[] point = mockPoint.get(i);
            // Targets are jittered ±0.5 horizontally around the layout point, and their height is
            // offsetZ ±0.2.
            double x = point[0] + Math.random() * 2 * 0.5 - 0.5;
            double y = point[1] + Math.random() * 2 * 0.5 - 0.5;
            double z = offsetZ + Math.random() * 2 * 0.2 - 0.2;
            double[] control = new double[]{x, y, z};
            // Gives HA, VA and SD in result[0..2] for this station and control point.
            double[] result = StationRobot.estimationObservation(params, control);
            double a = result[0];
            double z1 = result[1];
            double sd = result[2];
            a = a + randomGaussian(3) * configTotalStation.rmsHa;
            z1 = z1 + randomGaussian(3) * configTotalStation.rmsVa;
            double stdD = configTotalStation.rmsDistance + configTotalStation.rmsDistanceScale * sd;
            sd = sd + randomGaussian(3) * stdD;

            StationObservations stationObservations = new StationObservations(a, z1, sd);
            stationObservations.setIndex(i);
            stationObservations.setNEZ(x, y, z);
            stationObservationses[i] = stationObservations;
            // controls[i] is the same array as control, but the observation's NEZ was set from
            // scalars, so later changes to the controls leave the observation untouched.
            controls[i] = control;
        }

        for (int i = 0; i < count; i++) {
            StationObservations stationObservations = stationObservationses[i];
            double[] control = controls[i];
            // The cast truncates toward zero, so the factor is an integer from -2 to 2 and the
            // height ranges from 1.4 to 1.8; for example, random 0.9 gives 2.4, then 2, then 1.8.
            double prismHeight = (int) ((Math.random() - 0.5) * 6) * 0.1 + 1.6;
            stationObservations.setPrismHeight(prismHeight);
            // Control Z becomes the prism Z minus the prism height, while the observation keeps
            // the prism-centre Z.
            control[2] = control[2] - prismHeight;
        }

        // Same shift as in mockRobotObservations: 1 to 2 times the offset per axis, with a random
        // sign.
        for (int i = 0; i < randomNumber.length; i++) {
            int pointNo = randomNumber[i];
            double offsetN = (Math.random() + 1) * offset;
            double offsetE = (Math.random() + 1) * offset;
            double offsetZ1 = (Math.random() + 1) * offset;
            controls[pointNo][0] = controls[pointNo][0] + (Math.random() > 0.5 ? offsetN : -offsetN);
            controls[pointNo][1] = controls[pointNo][1] + (Math.random() > 0.5 ? offsetE : -offsetE);
            controls[pointNo][2] = controls[pointNo][2] + (Math.random() > 0.5 ? offsetZ1 : -offsetZ1);
        }

        for (int i = 0; i < count; i++) {
            controls[i][0] = Math.round(controls[i][0] * 10000) / 10000.0;
            controls[i][1] = Math.round(controls[i][1] * 10000) / 10000.0;
            controls[i][2] = Math.round(controls[i][2] * 10000) / 10000.0;
        }

        // Shuffles the control rows in place and records each original point's new row.
        Map<Integer, Integer> pointNoMap = disruptOrder(controls);
        Map<Integer, Integer> unidenticalMap = new LinkedHashMap<>();
        Map<Integer, Integer> identicalMap = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> xx0 : pointNoMap.entrySet()) {
            int pointNo = xx0.getKey();
            int index = xx0.getValue();
            boolean isUn = false;
            for (int i = 0; i < randomNumber.length; i++) {
                int unPointNo = randomNumber[i];
                if (unPointNo == pointNo) {
                    isUn = true;
                    break;
                }
            }
            if (isUn) {
                unidenticalMap.put(pointNo, index);
            } else {
                identicalMap.put(pointNo, index);
            }
        }
        return new Map[]{sortMapByKey(identicalMap), sortMapByKey(unidenticalMap)};
    }

    /**
     * Samples one period of a sine of amplitude 0.1 finely, chooses nodes at equal arc length, and
     * scales the curve to a length of 300–500. It then places a point on each side of every
     * segment midpoint, at half the corridor width, and returns at most count points with z 0.
     */
    private static List<double[]> mockPoint(int count) {
        // For count 10 this gives 6 nodes, 5 segments and 10 points; for count 9 it also gives 10
        // points, trimmed to 9 at the end.
        int pointCount = (count + 1) / 2 + 1;
        int unitCount = pointCount * 10000;
        double[] xArr = new double[unitCount];
        double[] yArr = new double[unitCount];
        double[] disArr = new double[unitCount];
        double totalDis = 0;
        // disArr[i] is the cumulative polyline length up to sample i.
        for (int i = 0; i < unitCount; i++) {
            xArr[i] = 2 * Math.PI * i / unitCount;
            yArr[i] = 0.1 * Math.sin(xArr[i]);
            if (i > 0) {
                totalDis = totalDis + Math.sqrt((xArr[i] - xArr[i - 1]) * (xArr[i] - xArr[i - 1]) + (yArr[i] - yArr[i - 1]) * (yArr[i] - yArr[i - 1]));
            }
            disArr[i] = totalDis;
        }
        double[] disPointXArr = new double[pointCount];
        double[] disPointYArr = new double[pointCount];
        double[] dis = new double[pointCount];
        // Each node is the first sample whose cumulative length exceeds i/pointCount of the total;
        // node 0 therefore lands on sample 1.
        for (int i = 0; i < pointCount; i++) {
            dis[i] = i * totalDis / pointCount;
            for (int j = 0; j < unitCount; j++) {
                if (disArr[j] > dis[i]) {
                    disPointXArr[i] = xArr[j];
                    disPointYArr[i] = yArr[j];
                    break;
                }
            }
        }
        double scale = (300 + 200 * Math.random()) / totalDis;
        List<double[]> list = new ArrayList<>();
        for (int i = 0; i < pointCount; i++) {
            list.add(new double[]{disPointXArr[i] * scale, disPointYArr[i] * scale});
        }
        List<double[]> mockPoint = new ArrayList<>();
        List<double[]> centers = new ArrayList<>();
        // Corridor width between 20 and 50; each side point lies half of it from the centre line.
        double distance = 20 + Math.random() * 30;
        for (int i = 0; i < list.size() - 1; i++) {
            double[] node1 = list.get(i);
            double[] node2 = list.get(i + 1);
            double[] center = new double[3];
            center[0] = (node1[0] + node2[0]) / 2.0;
            center[1] = (node1[1] + node2[1]) / 2.0;
            double[] leftPoint = new double[3];
            double[] rightPoint = new double[3];
            double[] vector = new double[3];
            vector[0] = node2[0] - node1[0];
            vector[1] = node2[1] - node1[1];
            // The direction is normalised so that (-vy, vx) is a unit left normal and (vy, -vx) a
            // unit right normal.
            double gauss = Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1]);
            vector[0] = vector[0] / gauss;
            vector[1] = vector[1] / gauss;
            leftPoint[0] = center[0] - vector[1] * distance / 2;
            leftPoint[1] = center[1] + vector[0] * distance / 2;
            rightPoint[0] = center[0] + vector[1] * distance / 2;
            rightPoint[1] = center[1] - vector[0] * distance / 2;
            mockPoint.add(leftPoint);
            mockPoint.add(rightPoint);
            centers.add(center);
        }
        // Dropping points from the end removes the right and then the left point of the last
        // segment first.
        while (mockPoint.size() > count) {
            mockPoint.remove(mockPoint.size() - 1);
        }
        return mockPoint;
    }

    /**
     * Returns true when the robot's matched map equals the simulated identical map entry for
     * entry, and every robot mismatch also appears, with the same row, among the simulated shifted
     * points. Simulated shifted points the robot did not flag do not cause a false result.
     */
    private static boolean compareMatch(Map<Integer, Integer>[] simulateMap, Map<Integer, Integer>[] maps) {
        System.out.println("模拟配对:");
        printMatch(simulateMap);
        System.out.println("机器人自动配对:");
        printMatch(maps);
        boolean isOk = false;
        Map<Integer, Integer> simMatchMap = simulateMap[0];
        Map<Integer, Integer> simUnmatchMap = simulateMap[1];
        Map<Integer, Integer> robotMatchMap = maps[0];
        Map<Integer, Integer> robotUnMatchMap = maps[1];

        boolean isSame = true;
        // Checking both directions makes the two key sets equal, and the values must agree as
        // well.
        for (Map.Entry<Integer, Integer> robotEntry : robotMatchMap.entrySet()) {
            int robotPointNo = robotEntry.getKey();
            int robotIndex = robotEntry.getValue();
            if (simMatchMap.containsKey(robotPointNo)) {
                if (simMatchMap.get(robotPointNo) != robotIndex) {
                    isSame = false;
                    break;
                }
            } else {
                isSame = false;
                break;
            }
        }

        for (Map.Entry<Integer, Integer> simEntry : simMatchMap.entrySet()) {
            int simPointNo = simEntry.getKey();
            int simIndex = simEntry.getValue();
            if (robotMatchMap.containsKey(simPointNo)) {
                if (robotMatchMap.get(simPointNo) != simIndex) {
                    isSame = false;
                    break;
                }
            } else {
                isSame = false;
                break;
            }
        }

        // The mismatch check runs in one direction only, and only when the matched maps agree.
        if (isSame) {
            for (Map.Entry<Integer, Integer> robotEntry : robotUnMatchMap.entrySet()) {
                int robotPointNo = robotEntry.getKey();
                int robotIndex = robotEntry.getValue();
                if (simUnmatchMap.containsKey(robotPointNo)) {
                    if (simUnmatchMap.get(robotPointNo) != robotIndex) {
                        return isOk;
                    }
                } else {
                    return isOk;
                }
            }
        }

        isOk = isSame;

        return isOk;
    }

    /**
     * Returns a point drawn uniformly inside the bounding box of the list, redrawn until it is at
     * least minDistance from every list point, measured horizontally only. The box must leave such
     * room, otherwise the loop never ends.
     */
    private static double[] randomBox(List<double[]> list, double minDistance) {
        double[] min = new double[]{Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        double[] max = new double[]{-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i < list.size(); i++) {
            double[] point = list.get(i);
            for (int j = 0; j < 3; j++) {
                if (point[j] < min[j]) {
                    min[j] = point[j];
                }
                if (point[j] > max[j]) {
                    max[j] = point[j];
                }
            }
        }
        boolean isValidPoint;
        double[] points = new double[3];
        // retry until the point keeps at least minDistance from every given point
        do {
            points[0] = min[0] + Math.random() * (max[0] - min[0]);
            isValidPoint = true;
            points[1] = min[1] + Math.random() * (max[1] - min[1]);
            points[2] = min[2] + Math.random() * (max[2] - min[2]);
            for (int i = 0; i < list.size(); i++) {
                double[] point1 = list.get(i);
                double disScatter = Math.sqrt(Math.pow(point1[0] - points[0], 2) + Math.pow(point1[1] - points[1], 2));
                if (disScatter < minDistance) {
                    isValidPoint = false;
                    break;
                }
            }
        } while (!isValidPoint);
        return points;
    }

    /**
     * Standard normal draw truncated to |t| ≤ max by rejection; with max 3, about 0.27% of draws
     * are redrawn.
     */
    public static double randomGaussian(int max) {
        double t = new Random().nextGaussian();
        while (Math.abs(t) > max) {
            t = new Random().nextGaussian();
        }
        return t;
    }

    /**
     * Picks count distinct indices in [minIndex, total), filling the array from its end. It
     * requires count ≤ total − minIndex, or the loop never ends. Unfilled slots hold 0, which
     * never equals a candidate because candidates below minIndex are rejected; for example, total
     * 10, count 2 and minIndex 1 gives two distinct values from 1 to 9.
     */
    private static int[] randomNumber(int total, int count, int minIndex) {
        int[] array = new int[count];
        int ret = count;
        while (ret > 0) {
            int temp = (int) (Math.random() * total);
            boolean isExist = false;
            for (int i = 0; i < count; i++) {
                if (array[i] == temp) {
                    isExist = true;
                    break;
                }
            }
            if (temp < minIndex) {
                isExist = true;
            }
            if (!isExist) {
                array[ret - 1] = temp;
                ret--;
            }
        }
        return array;
    }

    /**
     * Reads a comma-separated export: the first line is skipped as a header, and only rows with
     * exactly nine fields are used. Rows are grouped by one character of the first field and
     * stored as {azimuth, elevation, sd, N, E, Z}; on any exception, the groups read so far are
     * returned.
     */
    public static Map<String, List<Double[]>> readCSV(String filePath) {
        Map<String, List<Double[]>> map = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            reader.readLine();

            String line = "";
            while ((line = reader.readLine()) != null) {
                String item[] = line.split(",");//CSV格式文件为逗号分隔符文件，这里根据逗号切分
                int length = item.length;

                if (length != 9) {
                    continue;
                }
                line = line.trim();
                // The group key is the first character after the first tab in field 0.
                String no = item[0].split("\t")[1].substring(0, 1);
                if (!map.containsKey(no)) {
                    map.put(no, new ArrayList<Double[]>());
                }

                double azimuth = getDegreeFromDD_MMSS(item[1]) * Math.PI / 180;
                // The stored value is 90° minus the reading, and the checks below use it as an
                // elevation: cos for horizontal, sin for vertical.
                double zenith = Math.PI / 2 - getDegreeFromDD_MMSS(item[2]) * Math.PI / 180;
                double h = Double.parseDouble(item[3]);
                double v = Double.parseDouble(item[4]);
                double sd = Double.parseDouble(item[5]);
                double N = Double.parseDouble(item[6]);
                double E = Double.parseDouble(item[7]);
                double Z = Double.parseDouble(item[8]);
                double h1 = Math.cos(zenith) * sd;
                double v1 = Math.sin(zenith) * sd;
                // Recomputes the coordinates for a station at (100, 100, 100) and prints a warning
                // when they are off by more than 1 mm horizontally or 10 mm vertically; the row is
                // still stored.
                double N1 = Math.cos(zenith) * sd * Math.cos(azimuth) + 100;
                double E1 = Math.cos(zenith) * sd * Math.sin(azimuth) + 100;
                double Z1 = Math.sin(zenith) * sd + 100;
                if (Math.abs(N1 - N) > 0.001 ||
                        Math.abs(E1 - E) > 0.001 ||
                        Math.abs(Z1 - Z) > 0.01) {
                    System.out.println("坐标计算错误");
                }
                if (Math.abs(h1 - h) > 0.001 ||
                        Math.abs(v1 - v) > 0.001) {
                    System.out.println("角度计算错误");
                }
                map.get(no).add(new Double[]{azimuth, zenith, sd, N, E, Z});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Reads tab-separated lines in groups of three (Hz, V, SD). Column 0 of each group holds the
     * control coordinates, and each further column j+1 becomes one observation under key "j".
     * Errors while reading are printed, and the lines collected so far are still parsed.
     */
    public static Map<String, List<Double[]>> readCSV2(String filePath) {
        Map<String, List<Double[]>> map = new LinkedHashMap<>();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line = null;
            // Reading stops at the end of the file or at the first line of 20 characters or fewer,
            // and lines with fewer than two tab fields are skipped.
            while ((line = reader.readLine()) != null && line.length() > 20) {
                String[] split = line.split("\t");
                if (split.length < 2) {
                    continue;
                }
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lines are taken strictly in threes, so a skipped line shifts every later triple.
        for (int i = 0; i < lines.size(); i = i + 3) {
            String lineHz = lines.get(i);
            String lineV = lines.get(i + 1);
            String lineSd = lines.get(i + 2);
            String[] hzArr = lineHz.split("\t");
            String[] vArr = lineV.split("\t");
            String[] sdArr = lineSd.split("\t");

            // A triple whose three lines have different column counts is skipped.
            if (hzArr.length != vArr.length || hzArr.length != sdArr.length) {
                continue;
            }

            double startHz = Double.parseDouble(hzArr[0]);
            double startV = Double.parseDouble(vArr[0]);
            double startSD = Double.parseDouble(sdArr[0]);

            int count = hzArr.length - 1;

            for (int j = 0; j < count; j++) {
                String no = String.valueOf(j);
                if (!map.containsKey(no)) {
                    map.put(no, new ArrayList<Double[]>());
                }

                // Both angles use the deg°min′sec″ format parsed by angle.
                double azimuth = angle(hzArr[j + 1]) * Math.PI / 180;
                double zenith = angle(vArr[j + 1]) * Math.PI / 180;
                // Readings above 45° are folded to their complement, so a V reading of 88°30′0″
                // becomes 1.5°.
                if (zenith > Math.PI / 4) {
                    zenith = Math.PI / 2 - zenith;
                }
                double sd = Double.parseDouble(sdArr[j + 1]);


                // Slots 3-5 hold column 0 of the Hz, V and SD lines, read as plain numbers rather
                // than angles: the N, E and Z of the triple's control point, which testFile uses.
                map.get(no).add(new Double[]{azimuth, zenith, sd, startHz, startV, startSD});
            }
        }

        return map;
    }

    /**
     * Reads a file written by saveData into the caller's arrays, which must already be large
     * enough, and returns the identical and shifted maps. Any parse or I/O error prints a message
     * and returns null.
     */
    public static Map<Integer, Integer>[] readData(String filePath,
                                                   StationObservations[] stationObservationses,
                                                   double[][] controls) {
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            int count = Integer.parseInt(reader.readLine());
            for (int i = 0; i < count; i++) {
                String line = reader.readLine();
                String[] split = line.split("\t");
                int index = Integer.parseInt(split[0]);
                double a = Double.parseDouble(split[1]);
                double z = Double.parseDouble(split[2]);
                double sd = Double.parseDouble(split[3]);
                double N = Double.parseDouble(split[4]);
                double E = Double.parseDouble(split[5]);
                double Z = Double.parseDouble(split[6]);
                double prismHeight = Double.parseDouble(split[7]);
                StationObservations stationObservations = new StationObservations(a, z, sd);
                stationObservations.setIndex(index);
                stationObservations.setNEZ(N, E, Z);
                stationObservations.setPrismHeight(prismHeight);
                stationObservationses[i] = stationObservations;
            }
            count = Integer.parseInt(reader.readLine());
            for (int i = 0; i < count; i++) {
                String line = reader.readLine();
                String[] split = line.split("\t");
                int pointNo = Integer.parseInt(split[0]);
                double N = Double.parseDouble(split[1]);
                double E = Double.parseDouble(split[2]);
                double Z = Double.parseDouble(split[3]);
                // The point number read above is not used as the destination; rows are filled in
                // file order.
                controls[i][0] = N;
                controls[i][1] = E;
                controls[i][2] = Z;
            }

            count = Integer.parseInt(reader.readLine());
            Map<Integer, Integer> left = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                String line = reader.readLine();
                String[] split = line.split("\t");
                int pointNo = Integer.parseInt(split[0]);
                int index = Integer.parseInt(split[1]);
                left.put(pointNo, index);
            }
            count = Integer.parseInt(reader.readLine());
            Map<Integer, Integer> right = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                String line = reader.readLine();
                String[] split = line.split("\t");
                int pointNo = Integer.parseInt(split[0]);
                int index = Integer.parseInt(split[1]);
                right.put(pointNo, index);
            }
            return new Map[]{left, right};
        } catch (Exception e) {
            System.out.println("读取数据失败");
        }
        return null;
    }

    /**
     * Writes the counts and tab-separated rows in the order readData expects: observations, then
     * controls, then the two maps.
     */
    private static void saveData(String filePath, StationObservations[] stationObservationses,
                                 double[][] controls, Map<Integer, Integer>[] pointNoMaps) {
        StringBuilder builder = new StringBuilder();
        builder.append(stationObservationses.length).append("\n");
        for (int i = 0; i < stationObservationses.length; i++) {
            StationObservations stationObservations = stationObservationses[i];
            double a = stationObservations.ha, z = stationObservations.va, sd = stationObservations.sd;
            double N = stationObservations.controlN, E = stationObservations.controlE, Z = stationObservations.controlZ;
            // %s prints doubles through Double.toString, so readData gets the same values back;
            // the index written is the array position.
            builder.append(String.format("%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\n", i, a, z, sd, N, E, Z, stationObservations.prismHeight));
        }
        int pointCount = controls.length;
        builder.append(pointCount).append("\n");
        for (int i = 0; i < pointCount; i++) {
            double N = controls[i][0], E = controls[i][1], Z = controls[i][2];
            builder.append(String.format("%s\t%s\t%s\t%s\n", i, N, E, Z));
        }
        Map<Integer, Integer> map = pointNoMaps[0];
        int mapCount = map.size();
        builder.append(mapCount).append("\n");
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int pointNo = entry.getKey();
            int index = entry.getValue();
            builder.append(String.format("%s\t%s\n", pointNo, index));
        }
        map = pointNoMaps[1];
        mapCount = map.size();
        builder.append(mapCount).append("\n");
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int pointNo = entry.getKey();
            int index = entry.getValue();
            builder.append(String.format("%s\t%s\n", pointNo, index));
        }

        // The writer is closed in finally, so it is released even when the write fails.
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(filePath));
            writer.write(builder.toString());
        } catch (Exception e) {
            System.out.println("保存数据失败");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    System.out.println("关闭文件流失败");
                }
            }
        }
    }

    /**
     * Shuffles the control rows in place and maps each original index to its new row: a shuffle of
     * [2, 0, 1] gives {2→0, 0→1, 1→2}, and the new row 0 holds old row 2.
     */
    private static Map<Integer, Integer> disruptOrder(double[][] controls) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < controls.length; i++) {
            list.add(i);
        }

        Collections.shuffle(list);
        // A separate buffer is needed because writing straight into controls would overwrite rows
        // that have not been read yet.
        double[][] controls1 = new double[controls.length][3];

        Map<Integer, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            int index = list.get(i);
            map.put(index, i);
            for (int j = 0; j < 3; j++) {
                controls1[i][j] = controls[index][j];
            }
        }

        // The caller's array receives the new rows in place, so callers see the shuffled order.
        for (int i = 0; i < list.size(); i++) {
            controls[i] = controls1[i];
        }
        return map;
    }

    /**
     * Prints the matched pairs and then the mismatched pairs as pointNo-row. Sorting here also
     * reorders the two maps passed in.
     */
    private static void printMatch(Map<Integer, Integer>[] pointNoMaps) {
        Map<Integer, Integer> matchMap = pointNoMaps[0];
        Map<Integer, Integer> unMatchMap = pointNoMaps[1];
        matchMap = sortMapByKey(matchMap);
        unMatchMap = sortMapByKey(unMatchMap);
        System.out.print("匹配顺序:");
        for (Map.Entry<Integer, Integer> entry : matchMap.entrySet()) {
            int pointNo = entry.getKey();
            int index = entry.getValue();
            System.out.print(String.format("%s-%s ", pointNo, index));
        }
        System.out.print("错误顺序:");
        for (Map.Entry<Integer, Integer> entry : unMatchMap.entrySet()) {
            int pointNo = entry.getKey();
            int index = entry.getValue();
            System.out.print(String.format("%s-%s ", pointNo, index));
        }
        System.out.println();
    }


    /**
     * Sorts the entries by ascending key, clears the passed map and refills it in that order, and
     * returns a separate LinkedHashMap with the same order. The copy is built before the clear, so
     * the clear does not empty it.
     */
    private static Map<Integer, Integer> sortMapByKey(Map<Integer, Integer> map) {
        List<Map.Entry<Integer, Integer>> list_Data = new ArrayList<Map.Entry<Integer, Integer>>(map.entrySet());
        Collections.sort(list_Data, new Comparator<Map.Entry<Integer, Integer>>() {
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o1.getKey() - o2.getKey();
            }
        });
        Map<Integer, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> entry : list_Data) {
            result.put(entry.getKey(), entry.getValue());
        }
        map.clear();
        map.putAll(result);
        return result;
    }

}

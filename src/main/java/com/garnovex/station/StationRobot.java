/*
 * Resolves a surveying instrument's station from observations (horizontal angle, vertical angle,
 * slope distance, prism height) by matching them against a known list of control points, then
 * guides the search for the rest. In Standby, each accepted observation triggers a combinatorial
 * search that pairs observation subsets with control-point subsets, screens them by pairwise
 * spatial features, fits a station model and keeps the match with the most points and then the
 * least error. Once a station is found the robot switches to TargetSearch, predicts angles and
 * distances for control points not yet covered, and can order them into a short scan path. In
 * TargetSearch each new observation is projected through the current station, matched to its
 * nearest control point, and on success the station is refitted; too many failures drop the robot
 * back to Standby. Indices into observationList are the keys of both match maps, and initStation
 * is overwritten in place, so callers holding it see every update.
 */
package com.garnovex.station;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.util.Pair;

public class StationRobot {
    /**
     * Selects which handler addObservations uses: Standby runs addObservationsStandby,
     * TargetSearch runs addObservationsTarget.
     */
    public enum RobotState {
        Standby,//等待观测
        TargetSearch,//目标搜索
    }

    /**
     * Only used by buildStationALL, which hands it to the resection solver.
     */
    private final ConfigTotalStation station;
    /**
     * Rows are read as [N, E, Z]; row indices are the values stored in observationsMatch and
     * observationsMatchError.
     */
    public double[][] controlPoints;
    /**
     * Four entries [N, E, Z, h0] with h0 in radians; filled by buildStation and buildStationALL
     * and returned directly by getInitStation.
     */
    private final double[] initStation = new double[4];
    /**
     * Holds observations that landed within maxTargetDistance of a control point but outside the
     * match tolerance; targetEstimation skips the control points listed here.
     */
    public Map<Integer, Integer> observationsMatchError = new LinkedHashMap<>();
    public RobotState state;
    public List<StationObservations> observationList = new ArrayList<>();//所有观测值
    /**
     * Keys index observationList, so entries stay valid only while the observations before them
     * are not removed.
     */
    public Map<Integer, Integer> observationsMatch = new LinkedHashMap<>();//有效观测值和控制点匹配关系
    /**
     * Built once in the constructor; a pair of control indices [a][b] selects the feature compared
     * in isSimilar.
     */
    SpaceFeature[][] controlFeatures;//控制点的空间特征
    /**
     * Key comes from buildKey; the value is the fitted station for that combination, or null when
     * the combination was rejected. The map is kept for the life of the robot, so a combination
     * already seen is looked up instead of refitted.
     */
    private final Map<Long, double[]> observationsTowMatch = new LinkedHashMap<>();//2组观测值-控制点匹配关系

        /**
         * Counts observations handled while in Standby; on fallback from TargetSearch only this
         * many leading observations are kept.
         */
        int globalSearchCount=0;
    RobotListener robotListener;

    public void setRobotListener(RobotListener robotListener) {
        this.robotListener = robotListener;
    }

    /**
     * Every call site checks the listener for null first, so a robot with no listener just prints
     * its progress.
     */
    public interface RobotListener {
        void onControlPointSimilar(List<Pair<List<Integer>, List<Integer>>> errorList);

        void onTargetEstimation(List<StationObservations> observationList);

        void onStationInitialized(double[] station);

        /**
         * The codes passed are 0 when there are too few observations, 1 when no combination passed
         * the search, and 2 when matches were too few or the final 3D error check failed.
         */
        void onStationInitializeFailed(int type);

        void onObservationError(int index, int controlIndex, double error);

        void onTargetSearchFailed(int index, int controlIndex, double error);

        void onTargetSearchSuccess(int index, int controlIndex);

        void onPrismHeightInvalid(StationObservations observations);

        void onSearchAgain(int index);
    }

    /**
     * The array reference is stored as given, so controlFeatures must be rebuilt if the caller
     * changes controlPoints later.
     */
    public StationRobot(ConfigTotalStation station, double[][] controlPoints) {
        this.station = station;
        this.controlPoints = controlPoints;
        state = RobotState.Standby;
        controlFeatures = SpaceFeature.getFeatureTable(controlPoints);

    }

    public   double[] getInitStation() {
        // Returns the live array rather than a copy, so later refits change what the caller holds.
        return initStation;
    }

    /**
     * 输入一个球面观测值
     */
    public void addObservations(double ha, double va, double sd) {
        // Passes a prism height of 0; whether that counts as valid is decided by
        // isPrismHeightValid.
        addObservations(ha, va, sd, 0);
    }

    /**
     * 输入一个空间观测值，棱镜高米（m）单位
     */
    public void addObservations(double ha, double va, double sd, double prismHeight) {
        // The prism height is attached before the observation reaches the shared validity checks
        // below.
        StationObservations observations = new StationObservations(ha, va, sd);
        observations.setPrismHeight(prismHeight);
        addObservations(observations);
    }

    /**
     * 输入一个观测值
     */
    protected void addObservations(StationObservations observations) {
        // The observation is stored before the validity checks and removed again if rejected;
        // match maps key on these indices.
        observationList.add(observations);
        System.out.println(String.format("第 %s 次观测:ha=%.6f,va=%.6f,sd=%.4f",
                observationList.size(), Math.toDegrees(observations.ha), Math.toDegrees(observations.va), observations.sd));
        // Without automatic height estimation an observation lacking a valid prism height is
        // discarded and reported; it never gets an index.
        if (!observations.isPrismHeightValid() && !autoPrismHeightIteration) {
            System.out.println("棱镜高无效，不参与建站");
            observationList.remove(observationList.size() - 1);
            if (robotListener != null) robotListener.onPrismHeightInvalid(observations);
            return;
        } else if (!observations.isPrismHeightValid() && observationList.size() == 1) {
            System.out.println("第一次观测，棱镜高必须有效，设置棱镜高");
            observationList.remove(observationList.size() - 1);
            if (robotListener != null) robotListener.onPrismHeightInvalid(observations);
            return;
        }
        // The new observation is already at the end of observationList, which is how both handlers
        // find its index.
        if (this.state == RobotState.Standby) {
            addObservationsStandby(observations);
        } else if (this.state == RobotState.TargetSearch) {
            addObservationsTarget(observations);
        }
    }

    public double[] buildStationALL() {
        // A refinement needs a prior station and matches; in Standby there are none, so null is
        // returned.
        if(state==RobotState.Standby){
            System.out.println("没有成功建站");
            return null;
        }
        List<StationObservations> list = new ArrayList<>();
        // Gathers only matched observations, in the insertion order of observationsMatch.
        for (Map.Entry<Integer, Integer> entry : observationsMatch.entrySet()) {
            int index = entry.getKey();
            list.add(observationList.get(index));
        }
        int count = list.size();
        System.out.println("重新建站："+count+"个观测值");
        // The current initStation is the starting point for the resection solver.
        StationResectionBase resection = new StationResection1(list, initStation, station);
        double[] station = resection.optimize();
        System.out.println(String.format("N0=%.4f,E0=%.4f,Z0=%.4f,h0=%.6f °", station[0], station[1],station[2],
                Math.toDegrees(station[3])));
        // One row of six per observation, sized for evaluateStation to fill.
        double[][] di = new double[list.size()][6];
        double[] ds = resection.evaluateStation(list, station, di);
        double stdN = ds[0];
        double stdE = ds[1];
        double stdZ = ds[2];
        double stdHA = ds[3];
        double stdVA = ds[4];
        double stdSD = ds[5];
        // Standard deviations arrive in metres and radians; ×1000 gives millimetres and
        // degrees×3600 gives arcseconds, e.g. 1e-5 rad becomes about 2.1 arcseconds.
        System.out.println(String.format("stdN=%.2f mm,stdE=%.2f mm,stdZ=%.2f mm,stdHA=%.1f\",stdVA=%.1f \",stdSD=%.1f mm",
                stdN*1000, stdE*1000, stdZ*1000, Math.toDegrees(stdHA)*3600, Math.toDegrees(stdVA)*3600, stdSD*1000));
        // Copies the refined result into initStation so every later projection and prediction uses
        // it.
        initStation[0] = station[0];
        initStation[1] = station[1];
        initStation[2] = station[2];
        initStation[3] = station[3];
        return station;
    }

    private void addObservationsStandby(StationObservations observations) {
        // Counted even when the attempt fails, since this marks how many observations a later
        // fallback keeps.
        globalSearchCount++;
        boolean state = buildStation();
        if (state) {
            if (robotListener != null) robotListener.onStationInitialized(initStation);
            int initCount = observationsMatch.size();
            // Observations that the search left unmatched; each is classified below and reported
            // through onObservationError.
            int count = observationList.size() - initCount;
            if (count > 0) {
                for (int i = 0; i < observationList.size(); i++) {
                    StationObservations obs = observationList.get(i);
                    if (!observationsMatch.containsKey(i)) {
                        double[] nez = obs.value(initStation);
                        // Observed prism position minus prism height gives the ground point to
                        // compare with control coordinates.
                        nez[2] -= obs.prismHeight;
                        int conIndex = getNearestControlPoint(controlPoints, nez, Dimension.DIM_3D);
                        double error = getEuclideanDistance3D(controlPoints[conIndex], nez);
                        // With the default thresholds, an error above 1.0 m is taken as not aimed
                        // at any control point, 0.01–1.0 m is recorded as a failed match, and
                        // under 0.01 m is only reported, not added to observationsMatch.
                        if (error > maxTargetDistance) {
                            System.out.println(String.format("第 %d 观测 匹配失败 可能不在控制点列表", i+1));
                        } else if (error > minTargetDistance) {
                            observationsMatchError.put(i, conIndex);
                            System.out.println(String.format("第 %d 观测 匹配失败", i+1));
                        } else {
                            System.out.println(String.format("第 %d 观测 遗漏的匹配点", i+1));
                        }
                        if (robotListener != null) robotListener.onObservationError(i, conIndex, error);
                    }
                }
            }
            // Set before prediction so the next observation is handled as a target search.
            this.state = RobotState.TargetSearch;
            // Control points not yet taken by a match or a recorded failure still need predicted
            // observations.
            if (controlPoints.length - observationsMatch.size() - observationsMatchError.size() > 0) {
                List<StationObservations> estimationList = targetEstimation();
                if (robotListener != null) robotListener.onTargetEstimation(estimationList);
            }
        }
    }

    private void addObservationsTarget(StationObservations observations) {
        // The observation just appended is the last element.
        int index = observationList.size() - 1;
        double error;
        double[] obs = observations.value(initStation);
        int conIndex;
        double[] controlPoint;
        // Target matching accepts twice the base tolerance, 0.02 m with the defaults.
        double tolerate = minTargetDistance * 2;
        if (!observations.isPrismHeightValid()) {
            // With no valid prism height, only N and E can be compared, so the nearest control
            // point is picked in 2D.
            conIndex = getNearestControlPoint(controlPoints, obs, Dimension.DIM_2D);
            controlPoint = controlPoints[conIndex];
            error = getEuclideanDistance2D(controlPoints[conIndex], obs);
            if (error < tolerate) {
                double dz = obs[2] - controlPoint[2];
                // The height gap is rounded to a multiple of prismHeightIteration, e.g. dz=0.405
                // with step 0.2 gives round(2.025)=2, height 0.4 and residual 0.005.
                double prismHeight = (int) Math.round(dz / prismHeightIteration) * prismHeightIteration;
                double ez = dz - prismHeight;
                // Folds the vertical residual into the horizontal error so one tolerance covers
                // both.
                error = Math.sqrt(error*error+ez*ez);
                if(error<tolerate){
                    observations.setPrismHeight(prismHeight);
                }else{
                    observationsMatchError.put(index, conIndex);
                    System.out.println(String.format("目标搜索失败：棱镜高不合格", index+1));
                }
            }
        } else {
            // With a known prism height the point is reduced to ground level and matched in 3D.
            obs[2] -= observations.prismHeight;
            conIndex = getNearestControlPoint(controlPoints, obs, Dimension.DIM_3D);
            controlPoint = controlPoints[conIndex];
            error = getEuclideanDistance3D(controlPoint, obs);
        }
        if (error < tolerate) {
            // Stamps the matched control index and coordinates onto the observation so later fits
            // use it as a known point.
            observations.setIndex(conIndex);
            observations.setNEZ(controlPoint[0], controlPoint[1], controlPoint[2]);
            observationsMatch.put(index, conIndex);
            System.out.println("目标搜索成功:" + index + "-" + conIndex + " ");
            if (robotListener != null) robotListener.onTargetSearchSuccess(index, conIndex);
            if (isUpdateStation) {
                // Refits with every match, including the new one.
                buildStationALL();

                // Re-projects observations still unmatched through the refined station, since a
                // better station can bring earlier misses within tolerance.
                Map<Integer, Integer> remain = checkRemainMatch(observationList, controlPoints, initStation,
                        observationsMatch, Dimension.DIM_3D, tolerate);
                if (remain.size() > 0) {
                    observationsMatch.putAll(remain);
                    // Refits once more so the newly recovered matches also shape the station.
                    buildStationALL();
                    for (Map.Entry<Integer, Integer> entry : remain.entrySet()) {
                        int i = entry.getKey();
                        // A recovered observation is no longer a failure, so its error entry is
                        // dropped.
                        if (observationsMatchError.containsKey(i)) {
                            observationsMatchError.remove(i);
                        }
                    }
                }

                // Predictions are refreshed because both the station and the set of covered
                // control points may have changed.
                if (controlPoints.length - observationsMatch.size() - observationsMatchError.size() > 0) {
                    List<StationObservations> estimationList = targetEstimation();
                    if (robotListener != null) robotListener.onTargetEstimation(estimationList);
                }

            }
        } else {
            // Observations beyond maxTargetDistance are not recorded as errors, so they do not
            // block their nearest control point from prediction.
            if (error > maxTargetDistance) {
                System.out.println(String.format("**目标搜索失败：可能不在控制点列表", index+1));
            } else {
                observationsMatchError.put(index, conIndex);
                System.out.println(String.format("*目标搜索失败：匹配失败", index+1));
            }
            if (robotListener != null) robotListener.onTargetSearchFailed(index, conIndex, error);
            int initCount = observationsMatch.size();
            int count = observationList.size() - initCount;
            // Integer division sets the limit: with 7 control points, 7/2=3, so a fourth unmatched
            // observation triggers the fallback.
            if (count > controlPoints.length / 2) {
                System.out.println("重新建站：" + initCount + "个有效观测值" + count + "个无效观测值" + observationList.size() + "个观测值");
                // Drops every observation added after the Standby phase, leaving exactly
                // globalSearchCount observations.
                int deleteCount = observationList.size() - globalSearchCount;
                for (int k = 0; k < deleteCount; k++) {
                    observationList.remove(observationList.size() - 1);
                }
                // Both maps are cleared because their keys may point at observations that were
                // just removed.
                this.state = RobotState.Standby;
                observationsMatch.clear();
                observationsMatchError.clear();
                if (robotListener != null) robotListener.onSearchAgain(globalSearchCount);
            }
        }
    }


    /**
     * 根据建站结果和匹配关系估计各观测值的棱镜高
     *
     * @param list     观测值列表类
     * @param tolerate 棱镜高容差，米
     */
    private static boolean estimatePrismHeight(List<StationObservations> list, double[][] controlPoints, double[] station, Map<Integer, Integer> conMatch, double prismHeightIteration, double tolerate) {
        // Only observation 0 anchors the height, and it must have a valid prism height and a
        // match, otherwise false is returned and nothing changes.
        int index = 0;
        double prismHeight = list.get(index).prismHeight;//输入值
        if (!list.get(index).isPrismHeightValid()) return false;
        if (!conMatch.containsKey(index)) return false;
        // Station Z = control Z + prism height − sd·sin(va), e.g. control Z 10.0, height 1.5, sd
        // 20, va 0.05 rad gives 10.0 + 1.5 − 0.99958 ≈ 10.5004.
        station[2] = controlPoints[conMatch.get(index)][2] + prismHeight - list.get(index).sd * Math.sin(list.get(index).va);
        // List indices are assumed to equal the conMatch keys, as they do for observationList.
        for (int i = 1; i < list.size(); i++) {
            if (!conMatch.containsKey(i)) continue;
            StationObservations observations = list.get(i);
            int conIndex = conMatch.get(i);
            double[] nez = observations.value(station);
            double[] controlPoint = controlPoints[conIndex];
            double nezNum = nez[2] - controlPoint[2];
            // The projected height above the control point is rounded to a whole number of steps
            // to give the candidate prism height.
            nezNum = (int) Math.round(nezNum / prismHeightIteration) * prismHeightIteration;
            double error = Math.abs(nez[2] - controlPoint[2] - nezNum);
            if (error < tolerate) {//棱镜高差小于 tolerate米
                observations.setPrismHeight(nezNum);
            } else {
                // Observations whose residual stays out of tolerance are removed from the caller's
                // map.
                conMatch.remove(i);
                System.out.println(String.format("目标搜索失败：棱镜高不合格", i+1));
            }
        }
        return true;
    }

    /**
     * 输入建站模型和目标点，返回目标点水平角、天顶距和斜距
     */
    public static double[] estimationObservation(double[] initStation, double[] point) {
        // Turns a target point into the angles and distance expected from the station [N, E, Z,
        // h0].
        double n0 = initStation[0];
        double e0 = initStation[1];
        double z0 = initStation[2];
        double h0 = initStation[3];

        double n = point[0];
        double e = point[1];
        double z = point[2];
        double dN = n - n0;
        double dE = e - e0;
        double dZ = z - z0;

        double sd = Math.sqrt(dN * dN + dE * dE + dZ * dZ);
        // Azimuth from atan2 minus the orientation h0; 2π is added once when the result is
        // negative.
        double ha = Math.atan2(dE, dN) - h0;
        if (ha < 0) ha += PI2;
        // The vertical angle is measured up from the horizontal; a point at the station gives sd 0
        // and a NaN angle.
        double va = Math.asin(dZ / sd);
        return new double[]{ha, va, sd};
    }

    /**
     * 计算 ha, va 的转移花费表
     */
    private static double[][] getDistanceTable(StationObservations start, List<StationObservations> list) {
        // Node 0 is the start observation; node k+1 is list element k.
        List<double[]> nodes = new ArrayList<>();
        nodes.add(new double[]{start.ha, start.va});
        for (int i = 0; i < list.size(); i++) {
            StationObservations observations = list.get(i);
            nodes.add(new double[]{observations.ha, observations.va});
        }
        double[][] distances = new double[nodes.size()][nodes.size()];
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = 0; j < nodes.size(); j++) {
                double[] p1 = nodes.get(i), p2 = nodes.get(j);
                double dHa = p1[0] - p2[0];
                double dVa = p1[1] - p2[1];
                // Wraps the horizontal difference into [−π, π] so 350° and 10° differ by 20°, not
                // 340°.
                if (dHa > PI) {
                    dHa -= PI2;
                } else if (dHa < -PI) {
                    dHa += PI2;
                }
                // Cost is the sum of the absolute angle differences, so the table is symmetric
                // with zeros on the diagonal.
                double distance = Math.abs(dHa) + Math.abs(dVa);
                distances[i][j] = distance;
            }
        }
        return distances;
    }

    /**
     * 计算多维欧氏距离
     *
     * @param p1        第一个数组，表示第一个点的坐标
     * @param p2        第二个数组，表示第二个点的坐标
     * @param dimension 维度
     * @return 两个点之间的欧氏距离
     */
    private static double getEuclideanDistance(double[] p1, double[] p2, int dimension) {
        // Reads only the first dimension components, so the 2D form ignores Z.
        double sum = 0.0;
        for (int i = 0; i < dimension; i++) {
            double diff = p1[i] - p2[i];
            sum += diff * diff;
        }
        return Math.sqrt(sum);
    }

    /**
     * 计算二维欧氏距离
     */
    private static double getEuclideanDistance2D(double[] p1, double[] p2) {
        return getEuclideanDistance(p1, p2, 2);
    }

    /**
     * 计算三维欧氏距离
     */
    private static double getEuclideanDistance3D(double[] p1, double[] p2) {
        return getEuclideanDistance(p1, p2, 3);
    }

    private static final double PI = Math.PI;
    private static final double PI2 = 2 * Math.PI;

    /**
     * Metres; errors above this are treated as not aimed at any control point.
     */
    public static double maxTargetDistance = 1.0;

    /**
     * Metres; base tolerance for fit errors, while several match checks use twice this value.
     */
    public static double minTargetDistance = 0.01;
    /**
     * When true, observations without a valid prism height are accepted and their heights
     * estimated.
     */
    public static boolean autoPrismHeightIteration = false;
    /**
     * Prism heights are rounded to multiples of this step, in metres.
     */
    public static double prismHeightIteration = 0.2;
    /**
     * Static, so the raise applied in buildStation persists for every robot.
     */
    public static int minValidCount = 3;//最小有效观测值个数
    /**
     * Passed to CombinationGenerator.combinationPair as the size parameter of the trial
     * combinations.
     */
    public static int minMatchCount = 3;//最小匹配个数
    public static boolean isUpdateStation = true;
    public static boolean isCheckSimilarity = true;

    /**
     * 返回控制点空间部分结构的相似错误列表
     */
    public void checkControlSimilarity() {
        // Groups of control points whose local structure looks alike are reported through
        // onControlPointSimilar.
        if (isCheckSimilarity) {
            List<Pair<List<Integer>, List<Integer>>> errorList = SpaceFeature.checkSimilarity(controlFeatures, 2, minTargetDistance);
            if (errorList.size() > 0) {
                int count = errorList.size();
                System.out.println("控制点的空间部分结构相似：" + count + "个");
                if (robotListener != null) robotListener.onControlPointSimilar(errorList);
            }
        }
    }

    /**
     * When false, predicted targets keep control-point order.
     */
    public static boolean isOptimizePath = false;


    private boolean buildStation() {
        // Below minValidCount no search is attempted and failure code 0 is reported.
        if (observationList.size() >= minValidCount) {
            System.out.println("尝试建站：");
            // The search writes its result into this map, so the previous match is discarded
            // first.
            observationsMatch.clear();
            boolean state = buildStation(observationList, controlPoints, controlFeatures, initStation,
                    observationsTowMatch, observationsMatch);
            boolean isValidPrismHeight = isValidPrismHeight(observationList);
            // When some prism heights are invalid, the requirement becomes at least 3.
            minValidCount = isValidPrismHeight ? minValidCount : Math.max(minValidCount, 3);
            if (state) {
                if (observationsMatch.size() >= minValidCount) {
                    System.out.println("建站成功：" + observationsMatch.size() + "个有效观测值");
                    System.out.println(String.format("N0=%.4f,E0=%.4f,Z0=%.4f,h0=%.4f °", initStation[0], initStation[1], initStation[2], Math.toDegrees(initStation[3])));
                    System.out.print("匹配控制点:");
                    for (Map.Entry<Integer, Integer> entry : observationsMatch.entrySet()) {
                        System.out.print(entry.getKey() + "-" + entry.getValue() + " ");
                    }
                    System.out.println();
                    // Heights are estimated only after a search succeeds, since estimation needs
                    // the matches.
                    if (!isValidPrismHeight && autoPrismHeightIteration) {
                        estimatePrismHeight(observationList, controlPoints, initStation, observationsMatch, prismHeightIteration, minTargetDistance);
                    }
                    // Final fit over all matches in 3D, with prism heights possibly estimated just
                    // before.
                    double error3D = StationRobot.buildStation(observationList, controlPoints, initStation, observationsMatch, Dimension.DIM_3D);
                    if (error3D < minTargetDistance) {
                        return true;
                    }
                    System.out.println("估计棱镜高失败：，请继续观测。。。");
                    if (robotListener != null) robotListener.onStationInitializeFailed(2);
                    // Even when the 3D error check fails, the station is accepted; listeners only
                    // receive failure code 2.
                    return true;
                } else {
                    System.out.println("尝试建站失败：有效观测值不足，请继续观测。。。");
                    if (robotListener != null) robotListener.onStationInitializeFailed(2);
                }
            } else {
                System.out.println("尝试建站失败：请继续观测。。。");
                if (robotListener != null) robotListener.onStationInitializeFailed(1);
            }
        } else {
            if (robotListener != null) robotListener.onStationInitializeFailed(0);
            System.out.println("测值数量不足，请继续观测。。。");
        }
        return false;
    }

    /**
     * DIM_2D compares N and E only; DIM_3D includes Z.
     */
    public enum Dimension {DIM_3D, DIM_2D}

    public static boolean isValidPrismHeight(List<StationObservations> list) {
        // An empty list counts as valid.
        for (int i = 0; i < list.size(); i++) {
            StationObservations obs = list.get(i);
            if (!obs.isPrismHeightValid()) return false;
        }
        return true;
    }

    /**
     * 根据观测值列表类和控制点列表建站
     *
     * @param list           观测值列表类
     * @param controlPoints  控制点列表
     * @param controlFeature 控制点的空间特征
     * @param station        输出的站点坐标，大小=4，[N,E,Z,H0]
     * @param towMatchMap    组合键到建站结果的缓存
     * @param conMatch       输出，匹配关系，<观测值index,控制点index>
     * @return 是否成功
     */
    private static boolean buildStation(List<StationObservations> list, double[][] controlPoints, SpaceFeature[][] controlFeature,
                                        double[] station,
                                        Map<Long, double[]> towMatchMap, Map<Integer, Integer> conMatch
    ) {
        // At least two observations are needed.
        if (list.size() < 2) return false;
        // Only when every prism height is known can heights be compared, so the search runs in 3D.
        Dimension dimension = isValidPrismHeight(list) ? Dimension.DIM_3D : Dimension.DIM_2D;
        double[][] controlObs = new double[list.size()][3];
        for (int i = 0; i < list.size(); i++) {
            StationObservations observations = list.get(i);
            controlObs[i][0] = observations.localN;
            controlObs[i][1] = observations.localE;
            controlObs[i][2] = observations.localZ;
            // Reduces station-centred heights to ground level so they are comparable with control
            // heights.
            if (dimension == Dimension.DIM_3D) controlObs[i][2] -= observations.prismHeight;
        }
        SpaceFeature[][] observeFeature = SpaceFeature.getFeatureTable(controlObs);

        Map<Integer, Integer> observeMatchOptimal = new LinkedHashMap<>();
        double leastError = Double.MAX_VALUE;
        double[] leastStation = null;
        //遍历观测值与控制点的组合，寻找最优匹配关系
        Iterator<Pair<List<Integer>, List<Integer>>> iterator = CombinationGenerator.combinationPair(list.size(), controlPoints.length, minMatchCount);
        while (iterator.hasNext()) {
            Pair<List<Integer>, List<Integer>> pair = iterator.next();
            List<Integer> observe = pair.getFirst();
            List<Integer> control = pair.getSecond();
            long key = buildKey(observe, control);
            // Each combination is screened and fitted at most once; later visits reuse the stored
            // station or rejection.
            if (!towMatchMap.containsKey(key)) {
                double error2D = 0;
                // Cheap pairwise feature check first; only combinations that pass reach the model
                // fit.
                if (isSimilar(observeFeature, observe, controlFeature, control, dimension, minTargetDistance * 2)) {
                    Map<Integer, Integer> matchMap = new LinkedHashMap<>();
                    for (int i = 0; i < observe.size(); i++) {
                        int take = observe.get(i);
                        int con = control.get(i);
                        matchMap.put(take, con);
                    }
                    double[] station1 = new double[4];
                    error2D = buildStation(list, controlPoints, station1, matchMap, dimension);
                    // Only fits under minTargetDistance are cached as candidate stations.
                    if (error2D < minTargetDistance) {
                        towMatchMap.put(key, station1);
                        System.out.println("观测组合:" + observe + " 匹配控制点:" + control);
                    } else {
                        towMatchMap.put(key, null);
                    }
                } else {
                    towMatchMap.put(key, null);
                }
            }
            double[] station1 = towMatchMap.get(key);
            if (station1 != null) {
                Map<Integer, Integer> matchMap = new LinkedHashMap<>();
                for (int i = 0; i < observe.size(); i++) {
                    int obsIndex = observe.get(i);
                    int conIndex = control.get(i);
                    matchMap.put(obsIndex, conIndex);
                }
                //试探匹配
                double tor = minTargetDistance * 2;
                // Extends the candidate with any other observation that projects within twice the
                // tolerance of a control point.
                Map<Integer, Integer> remain = checkRemainMatch(list, controlPoints, station1, matchMap, dimension, tor);
                if (remain.size() > 0) {
                    matchMap.putAll(remain);
                }

                // This writes into station1, which is the cached array, so the cache entry is
                // updated in place.
                double error = buildStation(list, controlPoints, station1, matchMap, dimension);
                // More matches always win and error only breaks ties, e.g. 4 matches at 0.008 m
                // beat 3 at 0.002 m.
                if (observeMatchOptimal.size() < matchMap.size()) {//匹配个数越多越优
                    leastError = error;
                    observeMatchOptimal = matchMap;
                    leastStation = station1;
                } else if (observeMatchOptimal.size() == matchMap.size()) {
                    if (error < leastError) {
                        leastError = error;
                        observeMatchOptimal = matchMap;
                        leastStation = station1;
                    }
                }
                // Stops early once every observation is matched, since no later combination can
                // match more.
                if (observeMatchOptimal.size() == list.size()) break;
            }
        }//构建 towMatchMap 结束
        // The accepted error is that of the largest match found; if it is not under
        // minTargetDistance, the search fails and the outputs are left unchanged.
        if (observeMatchOptimal.size() >= 2 && leastError < minTargetDistance) {
            conMatch.clear();
            conMatch.putAll(observeMatchOptimal);
            station[0] = leastStation[0];
            station[1] = leastStation[1];
            station[2] = leastStation[2];
            station[3] = leastStation[3];
            return true;
        }
        return false;
    }

    /**
     * 根据已有建站结果和匹配关系查找未匹配的观测值
     */
    public static Map<Integer, Integer> checkRemainMatch(List<StationObservations> list, double[][] controlPoints, double[] station, Map<Integer, Integer> existMap, Dimension dimension, double tolerate) {
        // Observations already in existMap are skipped; returns an empty map when all are matched.
        Map<Integer, Integer> remain = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            StationObservations observations = list.get(i);
            if (!existMap.containsKey(i)) {
                double[] nez = observations.value(station);
                // Prism height is subtracted in both modes; in 2D the Z coordinate is not
                // compared.
                nez[2] -= observations.prismHeight;
                int conIndex = getNearestControlPoint(controlPoints, nez, dimension);
                double error = dimension == Dimension.DIM_2D ? getEuclideanDistance2D(controlPoints[conIndex], nez)
                        : getEuclideanDistance3D(controlPoints[conIndex], nez);
                if (error < tolerate) {
                    remain.put(i, conIndex);
                }
            }
        }
        return remain;
    }

    private static long buildKey(List<Integer> observe, List<Integer> control) {
        // Packs each index into its own byte, observations first and then controls; distinct keys
        // need every index below 256 and at most eight entries.
        int count = observe.size() + control.size();
        long key = 0;
        for (int i = 0; i < count; i++) {
            int value = i < observe.size() ? observe.get(i) : control.get(i - observe.size());
            // e.g. observe [0,2] and control [5,1] give 0 + (2<<8) + (5<<16) + (1<<24) = 17105408.
            key += (long) value << i * 8L;
        }
        return key;
    }

    /**
     * 判断观测点与控制点的空间特征是否相似
     *
     * @param observeFeature 观测点间的空间特征
     * @param observe        观测点匹配的id
     * @param control        控制点匹配的id
     * @param tolerate       相似容差，米
     */
    private static boolean isSimilar(SpaceFeature[][] observeFeature, List<Integer> observe,
                                     SpaceFeature[][] controlFeature, List<Integer> control,
                                     Dimension dimension, double tolerate) {
        int size = observe.size();

        // Every unordered pair is checked against the corresponding control pair, and the first
        // mismatch returns false; a single-element list passes.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                int ao = observe.get(i);
                int bo = observe.get(j);
                int ac = control.get(i);
                int bc = control.get(j);
                SpaceFeature feature1 = observeFeature[ao][bo];
                SpaceFeature feature2 = controlFeature[ac][bc];
                if (dimension == Dimension.DIM_2D) {
                    if (!feature1.isSimilar2D(feature2, tolerate)) return false;
                } else {
                    if (!feature1.isSimilar(feature2, tolerate)) return false;
                }

            }
        }

        return true;
    }


    /**
     * 返回与空间点坐标（n,e,z）距离最近的一个控制点索引
     */
    private static Integer getNearestControlPoint(double[][] controlPoints, double[] nez, Dimension dimension) {
        // Returns −1 for an empty control list; on ties the lower index wins.
        int dim = dimension == Dimension.DIM_2D ? 2 : 3;

        double minDistance = Double.MAX_VALUE;
        int minIndex = -1;
        for (int i = 0; i < controlPoints.length; i++) {
            double[] controlPoint = controlPoints[i];
            double distance = 0;
            for (int j = 0; j < dim; j++) {
                double delta = controlPoint[j] - nez[j];
                distance += delta * delta;
            }
            distance = Math.sqrt(distance);
            if (distance < minDistance) {
                minIndex = i;
                minDistance = distance;
            }
        }
        return minIndex;
    }

    /**
     * 根据观测值列表类建站，返回中误差，单位米
     *
     * @param list           观测值列表类
     * @param controlPoints  控制点列表
     * @param station        必须大小为4数组，输出的站点坐标，[N,E,Z,H0]
     * @param conMatchOption 输入，匹配关系，<观测值index,控制点index>
     * @param dimension      空间还是二维建站
     * @return 中误差，单位米
     */
    public static double buildStation(List<StationObservations> list, double[][] controlPoints, double[] station,
                                      Map<Integer, Integer> conMatchOption, Dimension dimension
    ) {
        List<StationObservations> subList = new ArrayList<>();
        // Iterates in the map's insertion order, so subList follows the order of the matches.
        for (Map.Entry<Integer, Integer> entry : conMatchOption.entrySet()) {
            int index = entry.getKey();
            int conIndex = entry.getValue();
            StationObservations observations = list.get(index);
            double[] nez = controlPoints[conIndex];
            // The shared observation objects are changed here, which is how later fits know their
            // control coordinates.
            observations.setIndex(conIndex);
            observations.setNEZ(nez[0], nez[1], nez[2]);
            subList.add(observations);
        }
        StationModel model = new StationModel();
        model.fit(subList);
        // Only the first four values of the model result are copied into the output.
        double[] initStation = model.getInitStation();
        station[0] = initStation[0];
        station[1] = initStation[1];
        station[2] = initStation[2];
        station[3] = initStation[3];
        // The 2D error is returned when heights are unreliable, so the acceptance thresholds apply
        // to horizontal misfit only.
        if (dimension == Dimension.DIM_2D) return model.getError2D(subList);
        return model.getError(subList);
    }

    /**
     * 返回路径的总长度
     *
     * @param route          路径
     * @param distanceMatrix 距离表
     * @return 总长度
     */
    public static double getPathLength(int[] route, double[][] distanceMatrix) {
        double totalDistance = 0;
        // Sums consecutive edges without returning to the start; a route with fewer than two
        // entries has length 0.
        for (int i = 0; i < route.length - 1; i++) {
            totalDistance += distanceMatrix[route[i]][route[i + 1]];
        }
        return totalDistance;
    }


    /**
     * 返回所有目标点，（未搜索到的）最优搜索路径，1-2-3-4
     */
    private List<StationObservations> targetEstimation() {
        List<StationObservations> list = new ArrayList<>();
        // A control point is skipped if it appears as a value in either match map.
        for (int i = 0; i < controlPoints.length; i++) {
            boolean isMatch = false;
            for (Map.Entry<Integer, Integer> entry : observationsMatch.entrySet()) {
                int conIndex = entry.getValue();
                if (i == conIndex) {
                    isMatch = true;
                    break;
                }
            }
            for (Map.Entry<Integer, Integer> entry : observationsMatchError.entrySet()) {
                int conIndex = entry.getValue();
                if (i == conIndex) {
                    isMatch = true;
                    break;
                }
            }
            if (!isMatch) {
                double[] controlPoint = controlPoints[i];
                // Each remaining point gets the angles and distance the instrument should see from
                // the current station.
                double[] ans = estimationObservation(initStation, controlPoint);
                StationObservations observations = new StationObservations(ans[0], ans[1], ans[2]);
                observations.setIndex(i);
                observations.setNEZ(controlPoint[0], controlPoint[1], controlPoint[2]);
                list.add(observations);
            }
        }
        if (isOptimizePath) {
            long time = System.currentTimeMillis();
            // The path starts from the most recent observation, where the instrument is currently
            // pointing.
            soreBySpace(list, observationList.get(observationList.size() - 1));
            System.out.println("路径规划耗时：" + (System.currentTimeMillis() - time) + " ms");
        }
        System.out.print("机器人扫描最佳顺序:");
        for (int i = 0; i < list.size(); i++) {
            int index = list.get(i).index;
            System.out.print(index + " ");
        }
        System.out.println();
        return list;
    }

    /**
     * 根据观测值的空间距离进行排序。
     */
    private static void soreBySpace(List<StationObservations> observations, StationObservations end) {
        int size = observations.size();
        // More than 20 targets: angle sort only; 6 to 20: sort plus swap improvement; up to 5:
        // every permutation (at most 120).
        if (size > 20) {
            soreByHaVA(end, observations);
        } else if (size > 5) {
            soreByLocalHeuristics(end, observations);
        } else {
            double[][] distanceTable = getDistanceTable(end, observations);
            int[] path = violentSolvingPathWithStart(distanceTable);
            List<StationObservations> list = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                // violentSolvingPathWithStart returns list indices already excluding the start
                // node.
                int conIndex = path[i + 0];
                list.add(observations.get(conIndex));
            }
            observations.clear();
            observations.addAll(list);
        }
    }

    /**
     * 根据ha，va排序，注意 0,2pi的量化转折段
     */
    private static void soreByHaVA(StationObservations another, List<StationObservations> observations) {
        // Targets with ha below the reference are lifted by 2π so the sort sweeps upward from the
        // current direction, e.g. reference 300° moves 20° to 380°, after 310°.
        double maxHa = another.ha;
        //根据ha转折，重新赋值ha
        for (int i = 0; i < observations.size(); i++) {
            StationObservations observation = observations.get(i);
            if (observation.ha < maxHa) {
                observation.ha += PI2;
            }
        }
        observations.sort(new Comparator<StationObservations>() {
            @Override
            public int compare(StationObservations lhs, StationObservations rhs) {
                // Orders by ha, then by va on ties.
                if (lhs.ha > rhs.ha) return 1;
                else if (lhs.ha < rhs.ha) return -1;
                else {
                    if (lhs.va > rhs.va) return 1;
                    else if (lhs.va < rhs.va) return -1;
                    else return 0;
                }
            }
        });
        //复原ha
        for (int i = 0; i < observations.size(); i++) {
            StationObservations observation = observations.get(i);
            // Undoes the lift; values are returned to their original range after sorting.
            if (observation.ha > PI2) {
                observation.ha -= PI2;
            }
        }
    }

    /**
     * 观测值个数大于5的局部优化
     */
    private static void soreByLocalHeuristics(StationObservations another, List<StationObservations> observations) {
        //先根据ha，va排序，再两两交换寻找更短路径
        soreByHaVA(another, observations);
        // Table node 0 is the start, and node k is observations[k−1] in the angle-sorted order.
        double[][] distances = getDistanceTable(another, observations);
        int[] path = new int[observations.size() + 1];
        for (int i = 0; i < path.length; i++) {
            path[i] = i;
        }
        int[] least = new int[observations.size() + 1];
        System.arraycopy(path, 0, least, 0, path.length);

        // The angle-sorted order is the baseline that swaps must beat.
        double leastError = getPathLength(path, distances);
        boolean isModify = true;
        while (isModify) {
            isModify = false;
            // Index 0 is the start and never moves; every other pair is tried.
            for (int i = 1; i < path.length - 1; i++) {//第一个点不变
                for (int j = i + 1; j < path.length; j++) {
                    //交换点
                    int temp = path[i];
                    path[i] = path[j];
                    path[j] = temp;
                    double nowError = getPathLength(path, distances);
                    if (nowError < leastError) {
                        leastError = nowError;
                        // Keeps the best order found in this pass while the working path is
                        // restored after each trial.
                        System.arraycopy(path, 0, least, 0, path.length);
                        isModify = true;
                    }
                    //交换回来
                    int temp2 = path[i];
                    path[i] = path[j];
                    path[j] = temp2;
                }
            }
            // The next pass starts from the best order; the loop ends after a pass with no
            // improvement.
            System.arraycopy(least, 0, path, 0, path.length);
        }

        List<StationObservations> list = new ArrayList<>();
        for (int i = 1; i < path.length; i++) {
            int conIndex = path[i + 0];
            // Node k maps back to list element k−1.
            list.add(observations.get(conIndex - 1));
        }
        observations.clear();
        observations.addAll(list);
    }

    /**
     * 根据距离表暴力所有情况，从起点出发，不返回起点
     */
    private static int[] violentSolvingPathWithStart(double[][] distances) {
        // A one-element array holds the best length so far; ties keep the first permutation found.
        double[] leastLen = new double[]{Double.MAX_VALUE};
        int[] order = new int[distances.length - 1];

        Iterator<List<Integer>> iterator = CombinationGenerator.permutation(distances.length - 1);
        while (iterator.hasNext()) {
            List<Integer> list = iterator.next();
            double len = 0;
            int last = 0;
            for (int i = 0; i < list.size(); i++) {
                // Permutation values are 0-based target indices; +1 converts them to table nodes
                // since node 0 is the start.
                int conIndex = list.get(i) + 1;
                len += distances[last][conIndex];
                last = conIndex;
            }
            if (len < leastLen[0]) {
                leastLen[0] = len;
                for (int i = 0; i < list.size(); i++) {
                    // Stores 0-based indices into the target list, not table nodes.
                    order[i] = list.get(i);
                }
            }
        }
        return order;
    }

}

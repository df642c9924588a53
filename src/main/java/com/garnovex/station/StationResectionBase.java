/*
 * Estimates a total-station setup (N, E, Z coordinates and the zero-direction azimuth) by least
 * squares from polar observations of known control points. A starting setup comes either from the
 * caller or from StationModel. It can first pass through buildStationRansac, which prunes gross
 * errors from the observation list. The constructor then fills per-observation variance estimates
 * and unit weights. optimize hands this object to a ddogleg Levenberg-Marquardt solver, which
 * calls process; process calls the subclass's residual and scales each entry by the square root of
 * its weight, while evaluateStation reports coordinate, angle and distance residuals and their RMS
 * for any parameter set.
 */
package com.garnovex.station;

import java.util.ArrayList;
import java.util.List;

import org.ddogleg.optimization.FactoryOptimization;
import org.ddogleg.optimization.UnconstrainedLeastSquares;
import org.ddogleg.optimization.UtilOptimize;
import org.ddogleg.optimization.functions.FunctionNtoM;
import org.ddogleg.optimization.functions.FunctionNtoMxN;
import org.ejml.data.DMatrixRMaj;

/**
 * 后方交会computing core
 * <p>
 */
public abstract class StationResectionBase implements FunctionNtoM {
    //粗差proportion及概率
    public final static double GROSSERROR = 0.01;   //粗差proportion
    /**
     * Both constants are used only as arguments to the RANSAC call in buildStationRansac.
     */
    public final static double PROBABILITY = 0.6;   //粗差概率（从大量数据中找到无粗差数据的概率）
    List<StationObservations> observations;  //观测值集合
    /**
     * Starting parameters for optimize in the order N, E, Z, zero-direction azimuth; the array
     * passed in is stored as given, not copied.
     */
    double[] initial;  //待求parameter

    protected ConfigTotalStation station;  //全站仪配置parameter

    /**
     * When stationParam is null the start is fitted by StationModel over all observations.
     * initializeWeights is overridable and runs here, so an override executes before the subclass
     * constructor body and its field initializers.
     */
    public StationResectionBase(List<StationObservations> observations, double[] stationParam,
                                ConfigTotalStation station) {
        this.observations = observations;
        this.station = station;
        if (stationParam == null) {
            stationParam = buildStation(observations);
        }
        initial = stationParam;

        // Must come after the null fallback because the variance estimate reads stationParam[3].
        varianceEstimation = varianceEstimation(observations, stationParam, station);
        initializeWeights();
    }

    /**
     * 构建initialization measuring站零方向parameter，三点后方交会
     * A[0]:N坐标；a[1]:E坐标；a[2]:Z坐标；a[3]:零方向H方向角
     */
    public static double[] buildStation(List<StationObservations> observations) {
        // Fits StationModel to every observation with no outlier removal and returns its start
        // vector.
        StationModel stationModel = new StationModel();
        stationModel.fit(observations);
        return stationModel.getInitStation();
    }

    /**
     * 通过RANSAC方法来剔除粗大误差，再求载体的粗略initialization位置,采用随机抽样一致算法
     * A[0]:N坐标；a[1]:E坐标；a[2]:Z坐标
     *
     * @param observations:后方交会所有迭代计算前的固定数据
     */
    public static double[] buildStationRansac(List<StationObservations> observations) {
        // ransac returns the indices of the observations it keeps as consistent with the model.
        RandomSampleConsensu<StationObservations> ransc = new RandomSampleConsensu<>();
        StationModel model = new StationModel();
        int[] inputData = ransc.ransac(observations, model, PROBABILITY, GROSSERROR,
                100);
        // The kept observations are gathered into a new list first, so their references survive
        // the clear below.
        List<StationObservations> data = new ArrayList<>(inputData.length);
        for (int i = 0; i < inputData.length; i++) {
            data.add(observations.get(inputData[i]));
        }
        model.fit(data);
        double[] initStation = model.getInitStation();
        // getError is given the full list plus the inlier indices, so it has to run before the
        // list is trimmed.
        double error = model.getError(observations, inputData);
        System.out.println("粗差探测后的误差：" + error);
        // The caller's list is changed in place: afterwards it holds only the inliers, in the
        // order ransac returned their indices.
        observations.clear();
        observations.addAll(data);
        return initStation;
    }

    /**
     * 两个定向点之间的角度
     *
     * @param S    待计算点
     * @param alpha   measuring站
     * @param A    定向点
     * @return double[] 空间方向角
     */
    public static double[] getAngle(double[] S, double[] alpha, double[] A) {
        // Both points become vectors from alpha. aph is asin of the 2D cross product over the
        // product of horizontal lengths, the signed sine of the turn from S to A, limited to ±π/2;
        // S=(1,0,0), alpha at the origin and A=(0,1,0) give asin(1)=π/2. eta simplifies to
        // asin(z2/dis2 − z1/dis1), the difference of the two slope ratios. A point straight above
        // or below alpha makes a horizontal length zero and the result NaN.
        double x1 = S[0] - alpha[0];
        double y1 = S[1] - alpha[1];
        double z1 = S[2] - alpha[2];
        double x2 = A[0] - alpha[0];
        double y2 = A[1] - alpha[1];
        double z2 = A[2] - alpha[2];
        double dis1 = Math.sqrt(x1 * x1 + y1 * y1);
        double dis2 = Math.sqrt(x2 * x2 + y2 * y2);
        double aph = Math.asin((x1 * y2 - x2 * y1) / (dis1 * dis2));
        double eta = Math.asin((dis1 * z2 - dis2 * z1) / (dis1 * dis2));
        return new double[]{aph, eta};
    }

    /**
     * 方差估计
     *
     * @param observations:观测值集合
     * @param stationParam：测站参数，stationParam[3]为零方向方向角
     * @param station:根据实际情况，测量前对measuring站進行精度设置
     * @return double[][] varianceEstimation 方差估计
     */
    public static double[][] varianceEstimation(List<StationObservations> observations,
                                                double[] stationParam, ConfigTotalStation station) {
        // Six columns per observation: N, E and Z variances from station.getVariance, then
        // horizontal-angle, vertical-angle and slope-distance variances. sd is reused to hold the
        // mean horizontal distance d·cos(va); an empty list makes it 0/0 = NaN, but then no rows
        // are produced.
        double[][] varianceEstimation = new double[observations.size()][6];
        double angle = stationParam[3];
        double sd = 0.0;
        for (int i = 0; i < observations.size(); i++) {
            sd += observations.get(i).sd * Math.cos(observations.get(i).va);
        }
        sd = sd / observations.size();
        double rmsN1 = station.rmsDistance;
        double rmsN2 = station.rmsDistanceScale;
        double rmsH = station.rmsHa;
        double rmsV = station.rmsVa;
        // dsd merges the constant distance error with the scale, horizontal-angle and
        // vertical-angle terms, each multiplied by that mean horizontal distance, into one
        // standard error shared by every row.
        double dsd = Math.sqrt(rmsN1 * rmsN1 + (rmsN2 * sd) * (rmsN2 * sd) + (rmsH * sd) * (rmsH * sd)
                + (rmsV * sd) * (rmsV * sd));
        for (int i = 0; i < observations.size(); i++) {
            double h = observations.get(i).ha;
            double v = observations.get(i).va;
            double d = observations.get(i).sd;
            // Adding the zero-direction angle turns the circle reading h into a grid azimuth.
            double[] var = station.getVariance(h + angle, v, d);
            varianceEstimation[i][0] = var[0]; //N轴方向方差
            varianceEstimation[i][1] = var[1]; //E轴方向方差
            varianceEstimation[i][2] = var[2]; //Z轴方向方差
            // A zero distance or a vertical sight (cos v = 0) makes phi infinite.
            double phi = (dsd) / (d * Math.cos(v));  //根据误差传播定律，水平角中误差measuring值中误差除以水平距离
            double eta = (dsd) / d;  //根据误差传播定律，竖直角中误差measuring值中误差除以斜距
            // Example: rmsDistance 0.002 and rmsDistanceScale 0.000002 at d = 100 give 0.002² +
            // 100²·0.000002² = 4.04e-6 in column 5.
            double dis = Math.sqrt(rmsN1 * rmsN1 + d * d * rmsN2 * rmsN2); //斜距中误差定义
            varianceEstimation[i][3] = phi * phi;  //方差=中误差*中误差
            varianceEstimation[i][4] = eta * eta;  //方差=中误差*中误差
            varianceEstimation[i][5] = dis * dis;  //方差=中误差*中误差
        }
        return varianceEstimation;
    }

    /**
     * 权重估计，当前各项权重均为1
     *
     * @param observations:观测值集合
     * @param stationParam：测站参数
     * @param station:根据实际情况，测量前对measuring站進行精度设置
     * @return double[][] weightEstimation 权重
     */
    private static double[][] weightEstimation(List<StationObservations> observations,
                                               double[] stationParam, ConfigTotalStation station) {
        // Every entry is 1 and none of the arguments is read, so the weighted sums in
        // evaluateStation equal plain sums of squares.
        double[][] weightEstimation = new double[observations.size()][6];
        for (int i = 0; i < weightEstimation.length; i++) {
            weightEstimation[i][0] = 1;
            weightEstimation[i][1] = 1;
            weightEstimation[i][2] = 1;
            weightEstimation[i][3] = 1;
            weightEstimation[i][4] = 1;
            weightEstimation[i][5] = 1;
        }
        return weightEstimation;
    }

    /**
     * 求一组parameter下的参差
     *
     * @param observations：观测值
     * @param stationParam: 待定parameter
     * @param residual:返回参差
     * @return double[] rsme:返回均方根误差
     */
    public double[] evaluateStation(List<StationObservations> observations, double[] stationParam,
                                    double[][] residual) {
        // residual must already have at least observations.size() rows of six entries; it is
        // filled in place while the RMS values are returned.
        double N0 = stationParam[0];
        double E0 = stationParam[1];
        double Z0 = stationParam[2];
        double A0 = stationParam[3];
        for (int i = 0; i < observations.size(); i++) {
            double h = observations.get(i).ha;
            double v = observations.get(i).va;
            double d = observations.get(i).sd;
            double prismHeight = observations.get(i).prismHeight;
            // Forward polar computation: va is treated as elevation above the horizontal, so
            // d·cos(v) is the horizontal run, d·sin(v) the rise, and h + A0 the azimuth.
            double ddd = Math.cos(v) * d;
            double _N = N0 + ddd * Math.cos(h + A0);
            double _E = E0 + Math.cos(v) * d * Math.sin(h + A0);
            double _Z = Z0 + Math.sin(v) * d;
            double N = observations.get(i).controlN;
            double E = observations.get(i).controlE;
            // Prism height is added to the control elevation, so the comparison is made at prism
            // level.
            double Z = observations.get(i).controlZ + prismHeight;
            // Columns 0–2 are known minus computed coordinates.
            residual[i][0] = N - _N;
            residual[i][1] = E - _E;
            residual[i][2] = Z - _Z;
            double[] id = new double[]{N, E, Z};
            double[] angle1 = new double[]{N0, E0, Z0};
            double[] angle2 = new double[]{_N, _E, _Z};
            // The control point is S, the station is alpha and the computed point is A, so columns
            // 3 and 4 measure how far the computed direction departs from the direction to the
            // control point.
            double[] angle = getAngle(id, angle1, angle2);
            // Column 5 is the station-to-control 3D distance minus the measured slope distance,
            // positive when the measurement is short.
            double dis = getDistance(new double[]{N0, E0, Z0}, new double[]{N, E, Z}) - d;
            residual[i][3] = angle[0];
            residual[i][4] = angle[1];
            residual[i][5] = dis;
        }
        double[][] weightEstimation = weightEstimation(observations, initial, station);
        double[] rmse = new double[6];
        double xx = 0.0;
        double yy = 0.0;
        double zz = 0.0;
        double phph = 0.0;
        double epep = 0.0;
        double dd = 0.0;
        for (int i = 0; i < observations.size(); i++) {
            xx += residual[i][0] * residual[i][0] * weightEstimation[i][0];
            yy += residual[i][1] * residual[i][1] * weightEstimation[i][1];
            zz += residual[i][2] * residual[i][2] * weightEstimation[i][2];
            phph += residual[i][3] * residual[i][3] * weightEstimation[i][3];
            epep += residual[i][4] * residual[i][4] * weightEstimation[i][4];
            dd += residual[i][5] * residual[i][5] * weightEstimation[i][5];
        }
        // Each RMS divides by the observation count, not by degrees of freedom: N residuals 0.003
        // and −0.004 give sqrt((9e-6 + 1.6e-5)/2) ≈ 0.00354. An empty list gives 0/0 = NaN.
        rmse[0] = Math.sqrt(xx / (observations.size())); //N向（x轴）measuring精度
        rmse[1] = Math.sqrt(yy / (observations.size())); //E向（y轴）measuring精度
        rmse[2] = Math.sqrt(zz / (observations.size())); //Z向measuring精度
        rmse[3] = Math.sqrt(phph / (observations.size()));//水平角measuring精度
        rmse[4] = Math.sqrt(epep / (observations.size()));//竖直角measuring精度
        rmse[5] = Math.sqrt(dd / (observations.size()));//斜距measuring精度
        return rmse;
    }

    /**
     * 求两点间的距离
     *
     * @param P0 第一个点的三维坐标
     * @param P  第二个点的三维坐标
     * @return 点与点之间的距离
     */
    public double getDistance(double[] P0, double[] P) {
        return Math.sqrt((P0[0] - P[0]) * (P0[0] - P[0]) + (P0[1] - P[1])
                * (P0[1] - P[1]) + (P0[2] - P[2]) * (P0[2] - P[2]));
    }

    /**
     * process reads this by residual position, so a subclass's residual vector may have at most
     * three entries per observation.
     */
    double[] weights; //measuring权重
    /**
     * Filled once by the constructor from the starting parameters, one six-column row per
     * observation in list order.
     */
    double[][] varianceEstimation;

    /**
     * measuring权重
     */
    protected void initializeWeights() {
        // All weights start at 1.0, so the square-root scaling in process leaves residuals
        // unchanged unless a subclass alters them.
        weights = new double[observations.size() * 3];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = 1.0;
        }
    }

    /**
     * 获取最终遍历结果
     *
     * @return 求解结果
     */
    public double[] optimize() {
        // Built with the default configuration. The two 1e-10 values are the function and gradient
        // tolerances, and UtilOptimize.process stops on convergence or after 100 iterations. Its
        // converged flag is ignored, so the returned parameters are whatever the solver holds at
        // that point.
        UnconstrainedLeastSquares<DMatrixRMaj> optimize =
                FactoryOptimization.levenbergMarquardt(null, true);
        optimize.setFunction(this, getJacobian());
        optimize.initialize(initial, 1e-10, 1e-10);
        UtilOptimize.process(optimize, 100);
        return optimize.getParameters();
    }

    /**
     * measuring各项参数的估值
     *
     * @param param     stationParam
     * @param residual: residual
     */
    @Override
    public void process(double[] param, double[] residual) {
        // Called by the solver for each trial parameter set; multiplying by sqrt(weight) makes it
        // minimise the weighted sum of squared residuals.
        residual(param, residual);
        for (int i = 0; i < residual.length; i++) {
            residual[i] *= Math.sqrt(weights[i]);
        }
    }

    /**
     * 每个measuring点的精度估计
     *
     * @param obs      定向点
     * @param param    测站参数，param[3]为零方向方向角
     * @param station  全站仪配置parameter
     */
    public static double[] varianceEstimation(StationObservations obs, double[] param,
                                              ConfigTotalStation station) {
        // Unlike the list version, the angle variances here add station position error to angle
        // error. Column 3 is (rmsN1² + rmsE1²)/(d·cos v)² + rmsHa², column 4 is rmsZ1²/d² +
        // rmsVa², and column 5 is rmsDistance² + d²·rmsDistanceScale². A zero horizontal or slope
        // distance makes the division infinite.
        double[] varianceEstimation = new double[6];
        double h = obs.ha;
        double v = obs.va;
        double d = obs.sd;
        double angle = param[3];
        double[] var = station.getVariance(h + angle, v, d);
        varianceEstimation[0] = var[0];
        varianceEstimation[1] = var[1];
        varianceEstimation[2] = var[2];
        double dsdX = station.rmsN1;
        double dsdY = station.rmsE1;
        double dsd = Math.sqrt(dsdX * dsdX + dsdY * dsdY);
        double dsdZ = station.rmsZ1;
        double dddX = Math.cos(v) * d;
        double dddY = d;
        double dddH = station.rmsHa;
        double dddZ = d;
        double dddV = station.rmsVa;
        double dddN1 = station.rmsDistance;
        double dddN2 = station.rmsDistanceScale;
        double dddd = dddN1 * dddN1 + dddZ * dddZ * dddN2 * dddN2;
        double phid = (dsd * dsd) / (dddX * dddX);    //（点位中误差/主点到到measuring点水平距离）^2
        double phiA = dddH;                     //水平角中误差
        double epsilonV = (dsdZ * dsdZ) / (dddY * dddY); //（高程中误差/主点到到measuring点斜距）^2
        double epsilonA = dddV;                //竖直角中误差
        double ddd = dddd;              //斜距方差
        varianceEstimation[3] = phid + phiA * phiA;
        varianceEstimation[4] = epsilonV + epsilonA * epsilonA;
        varianceEstimation[5] = ddd;
        return varianceEstimation;
    }

    /**
     * 函数,x-参数，y-误差
     *
     * @param param     x
     * @param residual: y
     */
    protected abstract void residual(double[] param, double[] residual);

    /**
     * 迭代器获取参数后处理过程中会调用此函数来给出函数的偏导数，用来求解子程序，但此处不需要用到它
     *
     * @return null
     */
    protected FunctionNtoMxN<DMatrixRMaj> getJacobian() {
        // Returning null leaves the solver to differentiate the residuals numerically; a subclass
        // can override this to supply an analytic Jacobian.
        return null;
    }
}

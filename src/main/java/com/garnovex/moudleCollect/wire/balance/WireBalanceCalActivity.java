/*
 * Runs a least-squares traverse adjustment for one named wire survey and shows the adjusted
 * results in two lists and a closure-error summary, with export to spreadsheet files. onCreate
 * loads the survey, initUI binds the lists and the export button, and initListData does all the
 * work synchronously on the main thread. It feeds points and per-station averaged observations
 * into a surveyingadjustmentLib handle, runs the adjustment, and writes heights back onto the
 * stations. It then reads traverse results into leftAndRightData and middleData. Those two lists
 * and the auxiliary text are the state shared with exportFile, which writes them on an IO thread
 * after WireExportActivity returns a folder and file name.
 */
package com.garnovex.moudleCollect.wire.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.WireExportUtil;
import com.garnovex.moudleCollect.wire.activity.WireExportActivity;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WirePointSurvey;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.surveyingadjustment.AdjParam;
import com.garnovex.surveyingadjustment.AdjustmentHandle;
import com.garnovex.surveyingadjustment.CloseError;
import com.garnovex.surveyingadjustment.ObsData;
import com.garnovex.surveyingadjustment.Point;
import com.garnovex.surveyingadjustment.VerticalResult;
import com.garnovex.surveyingadjustment.surveyingadjustmentLib;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WireBalanceCalActivity extends SimpleToolbarActivity {

    /**
     * Point rows for the left-and-right list, rebuilt by initListData: the first station's front
     * point, one row per station, then the last station's back point, so n stations give n + 2
     * rows.
     */
    private final ArrayList<LeftAndRightItem> leftAndRightData = new ArrayList<>();
    /**
     * Leg rows for the middle list: one azimuth row taken from stored coordinates, then one row
     * per station, so n stations give n + 1 rows. Both lists are also handed to the balance
     * export.
     */
    private final ArrayList<MiddleItem> middleData = new ArrayList<>();
    private LeftAndRightAdapter leftAndRightAdapter;
    private MiddleAdapter middleAdapter;
    private TextView tvEventualAzimuth, tvAuxiliary;
    /**
     * Looked up in onCreate by the intent's "name" extra; every later step reads its stations and
     * rounds.
     */
    private WireSurvey wireSurvey = null;
    private IBaseWithAdapterService service;
    double eventualAzimuth = 0;
    /**
     * Closure summary text built at the end of initListData and kept here for exportFile.
     */
    private String auxiliary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inflateLayout and both adapter constructors read service, so it is set before
        // super.onCreate and before initUI.
        service = ImlProviderCreator.getWireBalanceCalActivityProvider();
        super.onCreate(savedInstanceState);
        String wireName = getIntent().getStringExtra("name");
        wireSurvey = WireDataManager.getInstance(this).getWireSurvey(wireName);
        setTitle(String.format(getString(R.string.wireCalTitle), wireName));
        service.customizationMethod(this);
        initUI();
    }

    @SuppressLint("SetTextI18n")
    private void initUI() {
        // The views and adapters must exist before initListData, the last step here, fills them.
        RecyclerView rvLeftAndRight = findViewById(R.id.rvLeftAndRight);
        RecyclerView rvMiddle = findViewById(R.id.rvMiddle);
        leftAndRightAdapter = new LeftAndRightAdapter();
        middleAdapter = new MiddleAdapter();
        rvLeftAndRight.setLayoutManager(new LinearLayoutManager(this));
        rvMiddle.setLayoutManager(new LinearLayoutManager(this));
        rvLeftAndRight.setNestedScrollingEnabled(false);
        rvMiddle.setNestedScrollingEnabled(false);
        rvLeftAndRight.setAdapter(leftAndRightAdapter);
        rvMiddle.setAdapter(middleAdapter);
        tvEventualAzimuth = findViewById(R.id.tvEventualAzimuth);
        tvAuxiliary = findViewById(R.id.tvAuxiliary);
        // The toolbar's extra view starts the export flow through WireExportActivity.
        getExtra().setOnClickListener(v -> onClickExport());
        initListData();
    }

    /**
     * Converts a packed degrees.minutesSeconds value into decimal degrees through exact decimal
     * text. For example, 30.153 is split into 30, 15 and 30, giving 30 + 15/60 + 30/3600 ≈
     * 30.258333. Any exception, such as text without a decimal point, logs and returns 0.
     */
    private double minToDegree(double minute) {
        try {
            String temp = BigDecimal.valueOf(minute).toPlainString();
            int pos = temp.indexOf(".");
            double degree = Integer.parseInt(temp.substring(0, pos));
            // Built from the string, not the double, so 30.153 − 30 is exactly 0.153 and moving
            // the point two places gives 15.3. Its integer part 15 is the minutes, and the
            // remaining 0.3, moved two more places, gives 30 seconds.
            BigDecimal rest = new BigDecimal(temp).subtract(BigDecimal.valueOf(degree)).movePointRight(2);
            double second = rest.intValue();
            return degree + second / 60 + rest.subtract(BigDecimal.valueOf(second)).movePointRight(2).doubleValue() / 3600.0;
        } catch (Exception e) {
            Log.e("导线测试", "度分秒转度失败");
        }
        return 0;
    }

    /**
     * Goes the other way: scales the angle by 36000, has anglePrintf format it, and parses the
     * text back into packed form. A parse failure logs and returns 0.
     */
    private double degreeToMin(double degree) {
        double degreeToSecond = degree * 36000.0;
        String resultStr = BaseCalculateManager.getInstance().anglePrintf(degreeToSecond, 3, 2);
        degree = 0;
        try {
            // Strips the minute and second marks and every dot before turning ° into the decimal
            // point, so text shaped like 30°15′30.00″ becomes 30.153000 and parses as 30.153.
            String resultDegreMin = resultStr.replace("′", "").replace("″", "").replace(".", "").replace("°", ".");
            degree = Double.parseDouble(resultDegreMin);
        } catch (NumberFormatException e) {
            Log.e("导线测试", "度转度分秒失败");
        }

        return degree;
    }

    /**
     * Adds one point to the handle at slot stationCount and advances it, so slots follow call
     * order. Available points carry attribute 10 with N as X, E as Y and Z as H; others get
     * attribute 0 and zero coordinates.
     */
    private void addStationPoint(AdjustmentHandle handle, WirePointBean point) {
        boolean isAvailable = point.isAvailable();
        Point newPoint = new Point();
        newPoint.setName(point.getPointName());
        if (isAvailable) {
            newPoint.setAttr(10);
            newPoint.setX(point.getN());
            newPoint.setY(point.getE());
            newPoint.setH(point.getZ());
        } else {
            newPoint.setAttr(0);
            newPoint.setX(0);
            newPoint.setY(0);
            newPoint.setH(0);
        }
        surveyingadjustmentLib.AddPoint(handle, stationCount, newPoint);
        stationCount++;
    }

    /**
     * Next free point slot for addStationPoint; initListData resets it to 0 before adding points.
     */
    private int stationCount = 0;

    @SuppressLint("SetTextI18n")
    private void initListData() {
        // An empty station list or any unsurveyed station shows a tip and closes the screen before
        // any adjustment call. Every later step relies on at least one station with at least one
        // round.
        if (wireSurvey.getStationSurveys().size() == 0) {
            ShowTipsInfo(getString(R.string.calFailedNoStation));
            finish();
            return;
        }
        if (!wireSurvey.isAllStationSurveyed()) {
            ShowTipsInfo(getString(R.string.calFailedNotAllSurveyed));
            finish();
            return;
        }
        //平差计算
        AdjustmentHandle adjustmentHandle = surveyingadjustmentLib.StartAdjustment();
        // Parameters are set on the handle before any point or observation is added.
        setAdjParam(adjustmentHandle, wireSurvey.getLevel());
        //add points
        int allCount = wireSurvey.getStationSurveys().size();
        // Points go in this order: the first station's round-0 front point, each station point in
        // list order, then the last station's round-0 back point. With 3 stations this fills slots
        // 0 to 4. Observations below find stations by name through GetPointNum.
        stationCount = 0;
        int index = 0;
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            WirePointBean stationPoint = stationSurvey.getStationPoint();
            if (index == 0) {
                //add first fs
                WirePointBean leftFrontPoint = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
                addStationPoint(adjustmentHandle, leftFrontPoint);
            }
            //add stationPoint
            addStationPoint(adjustmentHandle, stationPoint);
            if (index == allCount - 1) {
                //add last fs
                addStationPoint(adjustmentHandle, stationSurvey.getRoundSurveys().get(0).getLeftBackPoint());
            }
            index++;
        }
        index = 0;
        //add obsData
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            // For each station, the vertical angle and the distance are averaged over all rounds.
            // Each round's distance is the mean of its left back and right front distances, so
            // rounds of 100.02/100.00 and 99.98/100.00 give (100.01 + 99.99) / 2 = 100.00.
            double vTotalAngle = 0;
            double ssTotalDistance = 0;
            double totalCount = 0;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                WirePointSurvey leftWPS = roundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightWPS = roundSurvey.getRightWirePointSurvey();
                totalCount++;
                vTotalAngle += leftWPS.getBackSideVAngle();
                double backSide = leftWPS.getBackSideD(wireSurvey.isSD());
                ssTotalDistance += (backSide + rightWPS.getFrontSideD(wireSurvey.isSD())) / 2;
            }
            // Element 0 of the station's average angle is turned back into packed form by
            // degreeToMin when it is put into the observation.
            double averageAngle = stationSurvey.getAverageAngle()[0];
            double sDistance = ssTotalDistance / totalCount;
            // Horizontal distance from the mean vertical angle in degrees; a survey kept in
            // horizontal distances is not reduced again. Example: s = 100 and 2° give h ≈ 99.939,
            // and VD below ≈ 3.490, the other leg of the triangle.
            double hDistance = wireSurvey.isSD() ? Math.cos(Math.toRadians(vTotalAngle / totalCount)) * sDistance : sDistance;
            int stationNum = surveyingadjustmentLib.GetPointNum(adjustmentHandle, stationSurvey.getStationPoint().getPointName());
            //add null obsData
            ObsData nullObsData = new ObsData();
            nullObsData.setHA(0);
            nullObsData.setHD(0);
            nullObsData.setAZ(-1);
            nullObsData.setVD(0);
            ObsData obsData = new ObsData();
            obsData.setHA(degreeToMin(averageAngle));
            obsData.setHD(hDistance);
            obsData.setAZ(-1);
            // The vertical difference is the horizontal distance times the tangent of the mean
            // vertical angle.
            obsData.setVD(Math.tan(Math.toRadians(vTotalAngle / totalCount)) * hDistance);
            surveyingadjustmentLib.AddObsData2(adjustmentHandle,
                    stationNum,
                    stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName(),
                    stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName(),
                    nullObsData,
                    obsData,
                    index == wireSurvey.getStationSurveys().size() - 1);
            index++;
        }
        // The toast reports the adjustment outcome, but result reading below proceeds whether it
        // succeeded or not.
        boolean result = surveyingadjustmentLib.LeastSquareAdj(adjustmentHandle);
        Log.e("导线测试", "平差" + result);
        Toast.makeText(this, result ? getString(R.string.balanceSuccess) : getString(R.string.balanceFail), Toast.LENGTH_SHORT).show();


        // Adjusted heights are stored on each station of wireSurvey with setBackHeight; the height
        // export later receives that same wireSurvey.
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            int stationNum = surveyingadjustmentLib.GetPointNum(adjustmentHandle, stationSurvey.getStationPoint().getPointName());
            VerticalResult verticalResult = new VerticalResult();
            surveyingadjustmentLib.GetVerticalResult(adjustmentHandle, stationNum, verticalResult);
            stationSurvey.setBackHeight(verticalResult.getH());
            Log.e("TAG", "initListData: " + stationSurvey.getStationPoint().getPointName() + "," + verticalResult.getH());
        }


        // Both lists are cleared first, so rebuilding replaces rows rather than appending them.
        leftAndRightData.clear();
        middleData.clear();
        index = 0;
        int allStationCount = wireSurvey.getStationSurveys().size();
        // Shared across stations, so when a station's GetObsData returns −1 its row repeats the
        // previous station's values, or zeros for the first station.
        double[] rangesTotal = new double[6];
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            WirePointBean stationPoint = stationSurvey.getStationPoint();
            WirePointBean leftBackPoint = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint();
            WirePointBean leftFrontPoint = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
            // Single-element arrays serve as out parameters that GetTraverseResult fills.
            double[] t_N = new double[1];
            double[] t_E = new double[1];
            double[] t_Hab = new double[1];
            double[] t_Dab = new double[1];
            double[] t_Vab = new double[1];
            double[] t_Angle = new double[1];
            double[] t_DistanceSecond = new double[1];
            double[] t_Vdistance = new double[1];
            double[] t_Dgn = new double[1];
            double[] t_Egn = new double[1];
            double[] t_Zgn = new double[1];
            int station = surveyingadjustmentLib.GetPointNum(adjustmentHandle, stationSurvey.getStationPoint().getPointName());
            ObsData obsData = new ObsData();
            int ret = surveyingadjustmentLib.GetObsData(adjustmentHandle, station, leftBackPoint.getPointName(), obsData);
            if (ret != -1) {
                // The point number passed is index + 1, except that the last station passes 1;
                // with 3 stations the calls use 1, 2 and 1. N and Hab come back in packed form and
                // go through minToDegree, E is divided by 3600, and Egn, Zgn and Dab are kept as
                // returned.
                surveyingadjustmentLib.GetTraverseResult(adjustmentHandle,
                        index == allStationCount - 1 ? 1 : index + 1,
                        leftBackPoint.getPointName(),
                        t_N, t_E, t_Hab, t_Dab, t_Vab, t_Angle, t_DistanceSecond, t_Vdistance,
                        t_Dgn, t_Egn, t_Zgn, leftFrontPoint.getPointName());

                //平差_coordinate计算完了取出来
                rangesTotal[0] = minToDegree(t_N[0]);
                rangesTotal[1] = t_E[0] / 3600.0;
                rangesTotal[2] = minToDegree(t_Hab[0]);
                rangesTotal[3] = t_Egn[0];
                rangesTotal[4] = t_Zgn[0];
                rangesTotal[5] = t_Dab[0];
            }
            // For every station but the last, the same out arrays are refilled from point number
            // index + 2. rangesTotal was copied already, so only the angle, distance and increment
            // values in this station's middle row come from that call, or stay as before if it
            // returns −1.
            if (index < allStationCount - 1) {
                //获取下一站左工作点信息
                WireStationSurvey nextSS = wireSurvey.getStationSurveys().get(index + 1);
                WirePointBean nl = nextSS.getRoundSurveys().get(0).getLeftBackPoint();
                WirePointBean nf = nextSS.getRoundSurveys().get(0).getLeftFrontPoint();
                int stationNextBack = surveyingadjustmentLib.GetPointNum(adjustmentHandle, nextSS.getStationPoint().getPointName());
                ObsData nextObsData = new ObsData();
                int nextRet = surveyingadjustmentLib.GetObsData(adjustmentHandle, stationNextBack, nl.getPointName(), nextObsData);
                if (nextRet != -1) {
                    surveyingadjustmentLib.GetTraverseResult(adjustmentHandle,
                            index + 2,
                            nl.getPointName(),
                            t_N, t_E, t_Hab, t_Dab, t_Vab, t_Angle, t_DistanceSecond, t_Vdistance,
                            t_Dgn, t_Egn, t_Zgn, nf.getPointName());
                }
            }
            //处理显示走界面
            //处理左右信息
            //处理中间数据
            if (index == 0) {
                //第一站左前点信息
                leftAndRightData.add(new LeftAndRightItem(
                        leftFrontPoint.getPointName(),
                        leftFrontPoint.getN(),
                        leftFrontPoint.getE()));
                // The first middle row holds the azimuth from the first front point to the first
                // station point, computed from stored coordinates and converted by
                // secondToDegreed. It is paired with element 0 of the station's average distance.
                double firstCoordinateAzimuth = BaseCalculateManager.getInstance().azimuthCalculate(leftFrontPoint.getN(),
                        leftFrontPoint.getE(),
                        stationPoint.getN(),
                        stationPoint.getE());
                middleData.add(new MiddleItem(
                        ControlGlobalConstant.secondToDegreed(firstCoordinateAzimuth),
                        stationSurvey.getAverageDistance(wireSurvey.isSD())[0]));
            }
            // The last station has no following leg, so its middle row gets −1 for angle,
            // distances and increment, and its last flag is true.
            if (index == allStationCount - 1) {
                t_Dgn[0] = -1;
                t_Vdistance[0] = -1;
                t_DistanceSecond[0] = -1;
                t_Angle[0] = -1;
            }
            middleData.add(new MiddleItem(
                    rangesTotal[5],
                    stationSurvey.getAverageDistance(wireSurvey.isSD())[1],
                    t_Angle[0],
                    t_DistanceSecond[0],
                    t_Vdistance[0],
                    t_Dgn[0],
                    index == allStationCount - 1));
            // Station rows take the adjusted values in rangesTotal, while the first front and last
            // back points are shown with only their stored N and E.
            leftAndRightData.add(new LeftAndRightItem(
                    stationPoint.getPointName(),
                    rangesTotal[0],
                    rangesTotal[1],
                    rangesTotal[2],
                    rangesTotal[3],
                    rangesTotal[4],
                    false));
            if (index == allStationCount - 1) {
                leftAndRightData.add(new LeftAndRightItem(
                        leftBackPoint.getPointName(),
                        leftBackPoint.getN(),
                        leftBackPoint.getE()));
            }
            index++;
        }
        leftAndRightAdapter.setNewData(leftAndRightData);
        middleAdapter.setNewData(middleData);
        tvEventualAzimuth.setText("");
        // CalculateCloseError has to run before GetCloseError reads the figures into closeError.
        surveyingadjustmentLib.CalculateCloseError(adjustmentHandle);
        CloseError closeError = new CloseError();
        surveyingadjustmentLib.GetCloseError(adjustmentHandle, 0, closeError);
        double angleCloseError = closeError.getAngleCloseError();
        // The angle limit grows with the square root of the station count: level 2 with 4 stations
        // gives √4 × 3 = 6.
        double fb = getFB(wireSurvey.getLevel(), wireSurvey.getStationSurveys().size());
        double fx = closeError.getFx();
        double fy = closeError.getFy();
        double lengthCloseError = closeError.getLengthCloseError();//导线全长闭合差
        // The relative closure is shown as the reciprocal of the library's relative length, and
        // its limit as 1 over getKLimit, for example 1/35000 for level 3.
        double lengthRelativeClosure = 1 / closeError.getRelativeLength();//导线全长相对闭合差
        double lengthRelativeClosureLimit = 1 / getKLimit(wireSurvey.getLevel());//导线全长相对闭合限值
        String angleUnit = ControlGlobalConstant.getAngleUnit();
        String distanceUnit = ControlGlobalConstant.getDistanceUnit();
        // Each value shows "-" when NaN. Angle values are divided by 3600 before showAngleText, so
        // 6 becomes about 0.001667. The one string serves both the screen and the export.
        String auxiliary = this.getResources().getString(R.string.angularClosure) +
                (Double.isNaN(angleCloseError) ? "-" : ControlGlobalConstant.showAngleText(angleCloseError / 36000.0 * 10)) + angleUnit + "\n" +
                getResources().getString(R.string.angularClosureLimit) +
                (Double.isNaN(fb) ? "-" : ControlGlobalConstant.showAngleText(fb / 36000.0 * 10)) + angleUnit + "\n" +
                getResources().getString(R.string.coordinateIncrementClosureX) +
                (Double.isNaN(fx) ? "-" : ControlGlobalConstant.showDistanceText(fx)) + distanceUnit + "\n" +
                getResources().getString(R.string.coordinateIncrementClosureY) +
                (Double.isNaN(fy) ? "-" : ControlGlobalConstant.showDistanceText(fy)) + distanceUnit + "\n" +
                getResources().getString(R.string.wireClosure) +
                (Double.isNaN(lengthCloseError) ? "-" : ControlGlobalConstant.showDistanceText(lengthCloseError)) + distanceUnit + "\n" +
                getResources().getString(R.string.wireRelativeClosure) +
                (Double.isNaN(lengthRelativeClosure) ? "-" : ControlGlobalConstant.showDistanceText(lengthRelativeClosure)) + distanceUnit + "\n" +
                getResources().getString(R.string.wireRelativeClosureLimit) +
                (Double.isNaN(lengthRelativeClosureLimit) ? "-" : ControlGlobalConstant.showDistanceText(lengthRelativeClosureLimit)) + distanceUnit + "\n";
        this.auxiliary = auxiliary;
        tvAuxiliary.setText(auxiliary);
    }

    /**
     * The instrument errors, multiple and vertical settings are the same for every level; only
     * sigma0 and the plane limit depend on it, and the plane level is level + 1. Levels without a
     * case, such as 4, take sigma0 5 and limit 10.
     */
    private void setAdjParam(AdjustmentHandle adjust, int level) {
        AdjParam adjParam = new AdjParam();
        adjParam.setSystematicErr(5.0);//设置仪器系统误差
        adjParam.setProportionalErr(5.0);//设置仪器比例误差
        adjParam.setAnglelimitmultiple(3);//角度限差倍数k
        adjParam.setVerticalLevel(2);//设置水准观测级别
        adjParam.setVerticalLimit(2);//设置高程线路类型
        adjParam.setPlaneLevel(level + 1);//平面等级
        adjParam.setFormat(0);
        // The plane limits here match the multipliers in getFB level by level (1, 3, 5, 16, 24,
        // 40, default 10), so a change to one table needs the same change in the other.
        switch (level) {
            case 1:
                adjParam.setSigma0(0.5);//单位权中误差
                adjParam.setPlaneLimit(1);
                break;
            case 2:
                adjParam.setSigma0(1.5);
                adjParam.setPlaneLimit(3);
                break;
            case 3:
                adjParam.setSigma0(2.5);
                adjParam.setPlaneLimit(5);
                break;
            case 5:
                adjParam.setSigma0(8);
                adjParam.setPlaneLimit(16);
                break;
            case 6:
                adjParam.setSigma0(12);
                adjParam.setPlaneLimit(24);
                break;
            case 7:
                adjParam.setSigma0(12);
                adjParam.setPlaneLimit(40);
                break;
            default:
                adjParam.setSigma0(5);
                adjParam.setPlaneLimit(10);
                break;
        }
        surveyingadjustmentLib.SetAdjParam(adjust, adjParam);
    }

    /**
     * 导线角度闭合差限值
     */
    private double getFB(int level, int count) {
        // Multiplies √count by the level's factor; initListData passes the number of stations as
        // count.
        switch (level) {
            case 1:
                return (Math.sqrt(count) * 1);
            case 2:
                return (Math.sqrt(count) * 3);
            case 3:
                return (Math.sqrt(count) * 5);
            case 5:
                return (Math.sqrt(count) * 16);
            case 6:
                return (Math.sqrt(count) * 24);
            case 7:
                return (Math.sqrt(count) * 40);
            default:
                return (Math.sqrt(count) * 10);
        }
    }

    /**
     * 导线全长相对闭合限值
     */
    private double getKLimit(int level) {
        // Levels 1 and 2 share 55000, and unlisted levels fall to 15000. The caller uses the
        // reciprocal as the relative-closure limit.
        switch (level) {
            case 1:
            case 2:
                return 55000;
            case 3:
                return 35000;
            case 5:
                return 10000;
            case 6:
                return 5000;
            case 7:
                return 2000;
            default:
                return 15000;
        }
    }

    @Override
    public int inflateLayout() {
        // Loads the native library every surveyingadjustmentLib call in initListData needs.
        // Loading the same library again in one class loader is ignored by the runtime. Where it
        // is not shipped, the reached members run in Java (surveyingadjustmentLibJNI).
        try {
            System.loadLibrary("surveyingadjustmentlib");
        } catch (UnsatisfiedLinkError ignored) {
        }
        // The root layout comes from service, which onCreate sets before super.onCreate.
        return service.getRootViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed export comes back here. The chosen folder and name yield two free file
        // names: the balance sheet and one with the height balance sheet suffix.
        if (resultCode == RESULT_OK && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
            String savePath = data.getStringExtra("extra_export_path");
            String fileName = data.getStringExtra("extra_export_fileName");
            exportFile(ProcessFileName(savePath, fileName, ".xls"),
                    ProcessFileName(savePath, fileName + "_" + getString(R.string.heightBalanceSheet), ".xls"));
        }
    }

    /**
     * Appends _1, _2 and so on until no file exists. If wire.xls and wire_1.xls are already in the
     * folder, the result is path/wire_2.xls.
     */
    protected String ProcessFileName(String path, String filename, String suffix) {
        String fullnmae = path + "/" + filename + suffix;
        File file = new File(fullnmae);
        int index = 0;
        while (file.exists()) {
            index++;
            fullnmae = path + "/" + filename + "_" + index + suffix;
            file = new File(fullnmae);
        }
        return fullnmae;
    }

    public void exportFile(final String filepathName, final String filepathName2) {
        // The dialog cannot be dismissed with Back and stays until onNext or onError closes it.
        final DoDialog doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show();
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                // Runs on the IO scheduler and writes both sheets; only the balance sheet's return
                // value reaches onNext and decides the message.
                File filepathBalance = new File(filepathName);
                boolean result = WireExportUtil.exportBalanceCalData(getApplicationContext(), leftAndRightData, middleData, eventualAzimuth, filepathBalance.getAbsolutePath(), auxiliary);
                WireExportUtil.exportBalanceData(getApplicationContext(), filepathName2, wireSurvey);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Runs on the main thread. On success, both files are passed to the media
                    // scanner, the balance sheet path is saved in program config, and the training
                    // result manager receives the sheet path and current time, with the survey
                    // sheet entry left empty.
                    @Override
                    public void onNext(@NonNull Boolean result) {
                        doDialog.dismiss();
                        if (result) {
                            Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                            MediaScannerUtil.scanFile(WireBalanceCalActivity.this, new File(filepathName));
                            MediaScannerUtil.scanFile(WireBalanceCalActivity.this, new File(filepathName2));
                            ProgramConfigWrapper.GetInstance(WireBalanceCalActivity.this).setSheetPath(filepathName);

                            List<String> nameList = new ArrayList<>();
                            List<String> valueList = new ArrayList<>();
                            nameList.add("wireSurveySheet");
                            valueList.add("");
                            nameList.add("wireBalanceSheet");
                            valueList.add(filepathName);
                            nameList.add("balanceTime");
                            valueList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                            TrainingResultManager.getInstance(WireBalanceCalActivity.this).
                                    tellUploadSettingChange(WireBalanceCalActivity.this, "导线平差", nameList, valueList);
                        } else {
                            Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                        }

                    }

                    // An exception thrown during export ends here, with the dialog closed and the
                    // exception message shown.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(WireBalanceCalActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onClickExport() {
        // The request code must match the one onActivityResult checks for the export to run.
        Intent intent = new Intent(this, WireExportActivity.class);
        intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
        intent.putExtra("wire_name", wireSurvey.getWireName());
        startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
    }

    class LeftAndRightAdapter extends BaseQuickAdapter<LeftAndRightItem, BaseViewHolder> {

        /**
         * The row layout is element 0 of service.getAdapterID(); MiddleAdapter uses element 1.
         */
        public LeftAndRightAdapter() {
            super(service.getAdapterID()[0]);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull LeftAndRightItem leftAndRightItem) {
            // NaN fields show as empty text; angles go through showAngleText and coordinates
            // through showDistanceText.
            TextView tvItemName = baseViewHolder.itemView.findViewById(R.id.tvItemName);
            TextView tvItemObservationAngle = baseViewHolder.itemView.findViewById(R.id.tvItemObservationAngle);
            TextView tvItemCorrectTimes = baseViewHolder.itemView.findViewById(R.id.tvItemCorrectTimes);
            TextView tvItemCorrectAngle = baseViewHolder.itemView.findViewById(R.id.tvItemCorrectAngle);
            tvItemName.setText(leftAndRightItem.getStationName());
            tvItemObservationAngle.setText(Double.isNaN(leftAndRightItem.getObservationAngle()) ? "" : ControlGlobalConstant.showAngleText(leftAndRightItem.getObservationAngle()));
            tvItemCorrectTimes.setText(Double.isNaN(leftAndRightItem.getCorrectTimes()) ? "" : ControlGlobalConstant.showAngleText(leftAndRightItem.getCorrectTimes()));
            tvItemCorrectAngle.setText(Double.isNaN(leftAndRightItem.getCorrectAngle()) ? "" : ControlGlobalConstant.showAngleText(leftAndRightItem.getCorrectAngle()));
            TextView tvItemCoordinateX = baseViewHolder.itemView.findViewById(R.id.tvItemCoordinateX);
            TextView tvItemCoordinateY = baseViewHolder.itemView.findViewById(R.id.tvItemCoordinateY);
            tvItemCoordinateX.setText(Double.isNaN(leftAndRightItem.getX()) ? "" : ControlGlobalConstant.showDistanceText(leftAndRightItem.getX()));
            tvItemCoordinateY.setText(Double.isNaN(leftAndRightItem.getY()) ? "" : ControlGlobalConstant.showDistanceText(leftAndRightItem.getY()));
        }
    }

    class MiddleAdapter extends BaseQuickAdapter<MiddleItem, BaseViewHolder> {

        public MiddleAdapter() {
            super(service.getAdapterID()[1]);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull MiddleItem middleItem) {
            // The same NaN-as-empty rule applies here. The −1 values set for the last station are
            // not NaN, so they are formatted like any other number.
            TextView tvItemCoordinateAzimuth = baseViewHolder.itemView.findViewById(R.id.tvItemCoordinateAzimuth);
            TextView tvItemDistance = baseViewHolder.itemView.findViewById(R.id.tvItemDistance);
            TextView tvItemIncrementalCalX = baseViewHolder.itemView.findViewById(R.id.tvItemIncrementalCalX);
            TextView tvItemIncrementalCalY = baseViewHolder.itemView.findViewById(R.id.tvItemIncrementalCalY);
            TextView tvItemIncrementalCorrectX = baseViewHolder.itemView.findViewById(R.id.tvItemIncrementalCorrectX);
            TextView tvItemIncrementalCorrectY = baseViewHolder.itemView.findViewById(R.id.tvItemIncrementalCorrectY);
            tvItemCoordinateAzimuth.setText(Double.isNaN(middleItem.getCoordinateAzimuth()) ? "" : ControlGlobalConstant.showAngleText(middleItem.getCoordinateAzimuth()));
            tvItemDistance.setText(Double.isNaN(middleItem.getDistance()) ? "" : ControlGlobalConstant.showDistanceText(middleItem.getDistance()));
            tvItemIncrementalCalX.setText(Double.isNaN(middleItem.getIncrementalX()) ? "" : ControlGlobalConstant.showDistanceText(middleItem.getIncrementalX()));
            tvItemIncrementalCalY.setText(Double.isNaN(middleItem.getIncrementalY()) ? "" : ControlGlobalConstant.showDistanceText(middleItem.getIncrementalY()));
            tvItemIncrementalCorrectX.setText(Double.isNaN(middleItem.getIncrementalCorrectX()) ? "" : ControlGlobalConstant.showDistanceText(middleItem.getIncrementalCorrectX()));
            tvItemIncrementalCorrectY.setText(Double.isNaN(middleItem.getIncrementalCorrectY()) ? "" : ControlGlobalConstant.showDistanceText(middleItem.getIncrementalCorrectY()));
        }
    }
}

/*
 * Shows the adjusted result of one named traverse and exports it to a spreadsheet. On creation the
 * survey is fetched by name. Its end points, station points and per-station averaged angles and
 * horizontal distances go into a native adjustment handle, least squares is run, and the
 * per-station results are read back into two row lists bound to two RecyclerViews. Closure errors
 * and their level-based limits are formatted into a text block. initListData fills the row lists
 * and that text, and exportFile later writes them to an .xls file chosen through
 * WireExportActivity; inflateLayout loads the native library that every adjustment call needs.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.balance;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireDataManager;
import com.peldeno.ui.activity.custom.data.collect.wire.WireExportActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireExportUtil;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointBean;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireRoundSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireStationSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.surveyingadjustment.AdjParam;
import com.garnovex.surveyingadjustment.AdjustmentHandle;
import com.garnovex.surveyingadjustment.CloseError;
import com.garnovex.surveyingadjustment.ObsData;
import com.garnovex.surveyingadjustment.Point;
import com.garnovex.surveyingadjustment.surveyingadjustmentLib;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WireBalanceCalActivity extends SimpleToolbarActivity {

    /**
     * One row per point: the first station's left-front point, every station, then the last
     * station's left-back point, so n stations give n + 2 rows.
     */
    private final ArrayList<LeftAndRightItem> leftAndRightData = new ArrayList<>();
    /**
     * One row per leg: a leading row for the first station plus one per station, so n stations
     * give n + 1 rows; three stations give four rows against five in leftAndRightData.
     */
    private final ArrayList<MiddleItem> middleData = new ArrayList<>();
    private LeftAndRightAdapter leftAndRightAdapter;
    private MiddleAdapter middleAdapter;
    private TextView tvEventualAzimuth;
    private TextView tvAuxiliary;
    /**
     * Looked up by the "name" extra in onCreate and read by every later step, including the export
     * button.
     */
    private WireSurvey wireSurvey = null;
    /**
     * Passed unchanged to WireExportUtil together with the row lists.
     */
    double eventualAzimuth = 0;
    /**
     * The closure text built at the end of initListData, kept so exportFile can write the same
     * text into the sheet.
     */
    private String auxiliary = "";
    /**
     * Next point index handed to AddPoint; reset before points are registered so the first one
     * gets index 0.
     */
    private int stationCount = 0;

    @Override
    public int inflateLayout() {
        // Loads the native adjustment library that every surveyingadjustmentLib call relies on;
        // the runtime ignores repeated loads of a library that is already loaded.
        System.loadLibrary("surveyingadjustmentlib");
        return R.layout.skin_data_activity_wire_cal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String wireName = getIntent().getStringExtra("name");
        wireSurvey = WireDataManager.getInstance(this).getWireSurvey(wireName);

        setTitle(String.format(getString(R.string.wireCalTitle), wireName));

        // Labels the toolbar extra button as export; its click handler is attached in initUI.
        setExtra(R.string.menu_export);
        initUI();
    }

    private void initUI() {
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

        // Opens the export screen with the project's export directory and this wire's name; the
        // chosen folder and file name come back through onActivityResult under the same request
        // code.
        getExtra().setOnClickListener(view -> {
            Intent exportIntent = new Intent(WireBalanceCalActivity.this, WireExportActivity.class);
            exportIntent.putExtra("extra_current_path",ProjectManage.GetInstance().GetExportDataDirectory());
            exportIntent.putExtra("wire_name",wireSurvey.getWireName());
            startActivityForResult(exportIntent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        });

        // Runs the whole adjustment synchronously on the UI thread, once the views it fills exist.
        initListData();
    }

    /**
     * Requires at least one station and every station surveyed, otherwise it shows a tip and
     * closes the screen. Each station also needs at least one round, since round 0 is read for
     * every station below.
     */
    private void initListData() {
        if (wireSurvey.getStationSurveys().size() == 0) {
            ShowTipsInfo(getString(R.string.calFailedNoStation));
            // finish does not stop this method, so the return is what keeps the adjustment from
            // running on these stations.
            finish();
            return;
        } else if (!wireSurvey.isAllStationSurveyed()) {
            ShowTipsInfo(getString(R.string.calFailedNotAllSurveyed));
            finish();
            return;
        }

        // The handle is configured from the wire's level before any point or observation is added.
        AdjustmentHandle pAdj = surveyingadjustmentLib.StartAdjustment();
        setAdjParam(pAdj, wireSurvey.getLevel());

        // With stations S1, S2, S3 the points are added as left-front of S1 (0), S1 (1), S2 (2),
        // S3 (3), left-back of S3 (4); station i in list order therefore has point index i + 1,
        // which GetTraverseResult relies on later.
        int idx = 0;
        int maxIdx = wireSurvey.getStationSurveys().size();
        stationCount = 0;
//            第一个测站添加左前点数据
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            WirePointBean currentStationPoint = stationSurvey.getStationPoint();
            if (idx == 0) {
                WirePointBean leftFrontPoint = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
                addStationPoint(pAdj, leftFrontPoint);
            }

            addStationPoint(pAdj, currentStationPoint);

            if (idx == maxIdx - 1) {
                WirePointBean leftBackPoint = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint();
                addStationPoint(pAdj, leftBackPoint);
            }
            idx++;
        }

        // For each station the rounds are averaged: the vertical angle from the left back sight,
        // and the slope distance as the mean of the left back and right front readings.
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            double count = 0;
            double avgAngle = 0;
            double avgDistance = 0;
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                WirePointSurvey leftPointSurvey = roundSurvey.getLeftWirePointSurvey();
                WirePointSurvey rightPointSurvey = roundSurvey.getRightWirePointSurvey();
                count += 1;
                avgAngle += leftPointSurvey.getBackSideVAngle();
                avgDistance += (leftPointSurvey.getBackSideSD() + rightPointSurvey.getFrontSideSD()) / 2;
            }
            avgAngle /= count;
            // Reduces the mean slope distance to horizontal. Two rounds with vertical angles 2 and
            // 4 and distances of 100.1 each give avgAngle 3 and hd = cos(3°) x 100.1, about
            // 99.963.
            avgDistance = Math.cos(Math.toRadians(avgAngle)) * (avgDistance / count);
            double ha = stationSurvey.getAverageAngle()[0];
            double hd = avgDistance;

            // Looks up by name the index the station point received from addStationPoint, so the
            // observations attach to the right point.
            int station = surveyingadjustmentLib.GetPointNum(pAdj, stationSurvey.getStationPoint().getPointName());
            // The first observation sets the direction to round 0's left-front point as zero with
            // no distance; the second gives the left-back point the averaged angle, converted to
            // packed D.MMSS by degreeToMin, and the horizontal distance. Both pass azimuth -1 and
            // vertical difference 0.
            ObsData pObsZero = new ObsData();
            pObsZero.setHA(0);
            pObsZero.setHD(0);
            pObsZero.setAZ(-1);
            pObsZero.setVD(0);
            surveyingadjustmentLib.AddObsData(pAdj, station, stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName(), pObsZero);
            pObsZero = new ObsData();
            pObsZero.setHA(degreeToMin(ha));
            pObsZero.setHD(hd);
            pObsZero.setAZ(-1);
            pObsZero.setVD(0);
            surveyingadjustmentLib.AddObsData(pAdj, station, stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName(), pObsZero);
        }

        // The return code is only written to the log; the result reads below run whatever its
        // value.
        int haim = surveyingadjustmentLib.LeastSquareAdj(pAdj);
        String leastSquareResult = "平差" + haim;
        Log.e("导线测试", leastSquareResult);

        // Cleared so a rerun replaces the rows instead of appending to them.
        leftAndRightData.clear();
        middleData.clear();
        int allStationNum = wireSurvey.getStationSurveys().size();
//            用于接受角度转度分秒的值
        double[] temp = new double[6];
        for (int i = 0; i < allStationNum; i++) {
            WireStationSurvey currentSurvey = wireSurvey.getStationSurveys().get(i);
            WirePointBean current = currentSurvey.getStationPoint();
            WirePointBean cLeft = currentSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
            WirePointBean cRight = currentSurvey.getRoundSurveys().get(0).getLeftBackPoint();

            // Single-element arrays act as output parameters for the native result call.
            double[] pObsAngle = new double[1];
            double[] pMin = new double[1];
            double[] pSec = new double[1];
            double[] pAzimuth = new double[1];
            double[] pDistance = new double[1];
            double[] pDeltaX = new double[1];
            double[] pDeltaY = new double[1];
            double[] pCorrectDeltaX = new double[1];
            double[] pCorrectDeltaY = new double[1];
            double[] pX = new double[1];
            double[] pY = new double[1];

            // Point index i + 1 is this station, given the registration order above, and the
            // target is its left-back point.
            surveyingadjustmentLib.GetTraverseResult(pAdj, i + 1, cRight.getPointName(), pObsAngle, pMin, pSec, pAzimuth,
                    pDistance, pDeltaX, pDeltaY, pCorrectDeltaX, pCorrectDeltaY, pX, pY);

            // temp[0] and temp[2] are converted from packed D.MMSS to decimal degrees; temp[1] is
            // divided by 3600, so 7.2 becomes 0.002 degrees. All six values are copied out now
            // because the next call overwrites the same arrays.
            temp[0] = minToDegree(pObsAngle[0]);
            temp[1] = pMin[0] / 3600;
            temp[2] = minToDegree(pSec[0]);
            temp[3] = pX[0];
            temp[4] = pY[0];
            temp[5] = pAzimuth[0];

            if (i < allStationNum - 1) {
                WireStationSurvey nextSurvey = wireSurvey.getStationSurveys().get(i + 1);
                WirePointBean nL = nextSurvey.getRoundSurveys().get(0).getLeftBackPoint();
                // Reads station i + 1's result toward its own left-back point. Since temp was
                // filled first, this row keeps station i's angles, coordinates and azimuth, while
                // the increments and corrections written to the middle row come from station i +
                // 1. pDistance is not used from either call.
                surveyingadjustmentLib.GetTraverseResult(pAdj, i + 2, nL.getPointName(), pObsAngle, pMin, pSec, pAzimuth,
                        pDistance, pDeltaX, pDeltaY, pCorrectDeltaX, pCorrectDeltaY, pX, pY);
            }

            // The first station also gets the left-front point as a row with its stored N and E,
            // plus a leading leg whose azimuth runs from that point to the station's stored
            // coordinates and whose distance is averageDistance[0].
            if (i == 0) {
//                把中间数组的点的数据也填充进来
                leftAndRightData.add(new LeftAndRightItem(cLeft.getPointName(), cLeft.getN(), cLeft.getE()));
                double coordinateAngle = BaseCalculateManager.getInstance().azimuthCalculate(
                        cLeft.getN(), cLeft.getE(),
                        current.getN(), current.getE());

                middleData.add(new MiddleItem(ControlGlobalConstant.secondToDegreed(coordinateAngle),
                        currentSurvey.getAverageDistance()[0]));
            }

            if (i == allStationNum - 1) {
                // The last station has no following station to take increments from, so all four
                // increments are set to -1 and its row is flagged as last.
                pCorrectDeltaY[0] = -1;
                pCorrectDeltaX[0] = -1;
                pDeltaY[0] = -1;
                pDeltaX[0] = -1;
            }

            // The leg from this station uses its azimuth and averageDistance[1].
            middleData.add(new MiddleItem(temp[5], currentSurvey.getAverageDistance()[1],
                    pDeltaX[0], pDeltaY[0], pCorrectDeltaX[0], pCorrectDeltaY[0], i == allStationNum - 1));

            leftAndRightData.add(new LeftAndRightItem(current.getPointName(), temp[0], temp[1],
                    temp[2], temp[3], temp[4], false));

            // The closing row holds the last station's left-back point with its stored N and E.
            if (i == allStationNum - 1) {
                leftAndRightData.add(new LeftAndRightItem(cRight.getPointName(), cRight.getN(), cRight.getE()));
            }
        }

        // Both adapters get the same lists this activity keeps, which exportFile later reads.
        leftAndRightAdapter.setNewData(leftAndRightData);
        middleAdapter.setNewData(middleData);

        tvEventualAzimuth.setText("");

        // Runs the closure calculation on the adjusted handle, then reads entry 0 into closeError.
        surveyingadjustmentLib.CalculateCloseError(pAdj);
        CloseError closeError = new CloseError();
        surveyingadjustmentLib.GetCloseError(
                pAdj,
                0,
                closeError);

        double fB = closeError.getAngleCloseError();
        // The angle closure limit grows with the square root of the station count; for level 3 and
        // 4 stations it is sqrt(4) x 5 = 10.
        double fBLimit = getFB(wireSurvey.getLevel(), wireSurvey.getStationSurveys().size());
        double fx = closeError.getFx();
        double fy = closeError.getFy();
        double F = closeError.getLengthCloseError();
        // Both relative values are inverted: a relative length of 0.00005 gives K = 20000, and
        // level 4's limit of 15000 gives a KLimit of about 0.0000667.
        double K = 1 / closeError.getRelativeLength();
        double KLimit = 1 / getKLimit(wireSurvey.getLevel());
        String auAngleUnit = ControlGlobalConstant.getAngleUnit();
        String auDistanceUnit = ControlGlobalConstant.getDistanceUnit();

        // Each line is label, value, unit, and a NaN value shows as "-". Angle values are divided
        // by 3600 before formatting, so 10 becomes about 0.002778, the degree scale the list rows
        // pass to showAngleText. The relative closure lines also carry the distance unit.
        auxiliary = "" +
                getResources().getString(R.string.angularClosure) +
                (Double.isNaN(fB) ? "-" : ControlGlobalConstant.showAngleText(fB / 36000 * 10)) + auAngleUnit + "\n" +

                getResources().getString(R.string.angularClosureLimit) +
                (Double.isNaN(fBLimit) ? "-" : ControlGlobalConstant.showAngleText(fBLimit / 36000 * 10)) + auAngleUnit + "\n" +

                getResources().getString(R.string.coordinateIncrementClosureX) +
                (Double.isNaN(fx) ? "-" : ControlGlobalConstant.showDistanceText(fx)) + auDistanceUnit + "\n" +

                getResources().getString(R.string.coordinateIncrementClosureY) +
                (Double.isNaN(fy) ? "-" : ControlGlobalConstant.showDistanceText(fy)) + auDistanceUnit + "\n" +

                getResources().getString(R.string.wireClosure) +
                (Double.isNaN(F) ? "-" : ControlGlobalConstant.showDistanceText(F)) + auDistanceUnit + "\n" +

                getResources().getString(R.string.wireRelativeClosure) +
                (Double.isNaN(K) ? "-" : ControlGlobalConstant.showDistanceText(K)) + auDistanceUnit + "\n" +

                getResources().getString(R.string.wireRelativeClosureLimit) +
                (Double.isNaN(KLimit) ? "-" : ControlGlobalConstant.showDistanceText(KLimit)) + auDistanceUnit + "\n";
        tvAuxiliary.setText(auxiliary);
    }

    /**
     * Fixed systematic and proportional errors of 5, angle limit multiple 3, vertical level and
     * limit 2 and format 0; the plane level is one more than the wire level.
     */
    private void setAdjParam(AdjustmentHandle pAdj, int wireLevel) {
        AdjParam adjParam = new AdjParam();
        adjParam.setSystematicErr(5);
        adjParam.setProportionalErr(5);
        adjParam.setAnglelimitmultiple(3);
        adjParam.setVerticalLevel(2);
        adjParam.setVerticalLimit(2);

        adjParam.setPlaneLevel(wireLevel + 1);
        adjParam.setFormat(0);


        // Sigma0 and plane limit per level; level 4 and any level outside 1 to 7 share 5 and 10,
        // so level 9 is adjusted like level 4.
        switch (wireLevel) {
            case 1:
                adjParam.setSigma0(0.5);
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
            case 4:
            default:
                adjParam.setSigma0(5);
                adjParam.setPlaneLimit(10);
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
        }
        surveyingadjustmentLib.SetAdjParam(pAdj, adjParam);
    }

    /**
     * A factor times the square root of the station count. The factors match the plane limits
     * above (1, 3, 5, 10, 16, 24, 40), with 10 for levels outside 1 to 7; for 9 stations at level
     * 2 the limit is 3 x 3 = 9.
     */
    private double getFB(int level, int stationNum) {
        switch (level) {
            case 1:
                return Math.sqrt(stationNum);
            default:
                return Math.sqrt(stationNum) * 10;
            case 2:
                return Math.sqrt(stationNum) * 3;
            case 3:
                return Math.sqrt(stationNum) * 5;
            case 4:
                return Math.sqrt(stationNum) * 10;
            case 5:
                return Math.sqrt(stationNum) * 16;
            case 6:
                return Math.sqrt(stationNum) * 24;
            case 7:
                return Math.sqrt(stationNum) * 40;
        }
    }

    /**
     * Denominator of the allowed relative closure by level; unknown levels get 15000, the level 4
     * value.
     */
    private double getKLimit(int level) {
        switch (level) {
            case 1:
                return 55000;
            default:
                return 15000;
            case 2:
                return 55000;
            case 3:
                return 35000;
            case 4:
                return 15000;
            case 5:
                return 10000;
            case 6:
                return 5000;
            case 7:
                return 2000;
        }
    }

    /**
     * Reads a packed D.MMSS value. 30.1530 gives 30 + 15/60 + 30/3600 = 30.2583. Minutes are cut
     * from the decimal form of the fraction, so floating error does not drop a minute. NaN or Infinity has no
     * "." and falls to the catch, returning 0.
     */
    private double minToDegree(double degreeAsDouble) {
        double returnDegree = 0;

        // 不管怎样，把它变成字符转，然后读取
        String degree = degreeAsDouble + "";
        String intPartAsString;
        try {
            // A negative input keeps its sign through the integer part: -30.1530 gives -30,
            // fraction -0.1530, minutes -15 and seconds -0.0030, so the result is -30.2583.
            intPartAsString = degree.substring(0, degree.indexOf("."));
            returnDegree = Integer.parseInt(intPartAsString);

            BigDecimal fraction = BigDecimal.valueOf(degreeAsDouble).subtract(BigDecimal.valueOf(returnDegree));
            int minPart = fraction.movePointRight(2).intValue();
            returnDegree += minPart * 1.0 / 60;
            double secondAsDouble = fraction.subtract(BigDecimal.valueOf(minPart, 2)).doubleValue();

            // The remainder holds seconds in its third and fourth decimals, so 0.0030 x 10000 = 30
            // seconds, or 30 / 3600 degrees.
            returnDegree += secondAsDouble * 10000 / 3600;
        } catch (Exception e) {
            Log.e("导线测试", "度分秒转度失败");
        }

        return returnDegree;
    }

    /**
     * Turns decimal degrees into the packed D.MMSS number the adjustment library takes as HA. The
     * value is scaled by 36000 and formatted by anglePrintf, then the symbols are stripped, so
     * text like 30°15′30.50″ becomes 30°153050 and finally 30.153050. Text that does not parse
     * returns 0.
     */
    private double degreeToMin(double degree) {
        double returnMin = 0;
        String id = BaseCalculateManager.getInstance().anglePrintf(degree * 36000, 3, 2);
        try {
            returnMin = Double.parseDouble(id.replace("′", "")
                    .replace("″", "")
                    .replace(".", "")
                    .replace("°", "."));
        } catch (NumberFormatException e) {
            Log.e("导线测试", "度转度分秒失败");
        }

        return returnMin;
    }

    /**
     * Available points go in with attribute 10, their stored N as X and E as Y; others go in with
     * attribute 0 and zero coordinates. Height is always 0. The index comes from stationCount,
     * which is then advanced, so call order fixes each point's number.
     */
    private void addStationPoint(AdjustmentHandle pAdj, WirePointBean current) {
        boolean hasSurveyData = current.isAvailable();
        Point pObsPoint = new Point();
        pObsPoint.setName(current.getPointName());
        if (hasSurveyData) {
            pObsPoint.setAttr(10);
            pObsPoint.setX(current.getN());
            pObsPoint.setY(current.getE());
        } else {
            pObsPoint.setAttr(0);
            pObsPoint.setX(0.0);
            pObsPoint.setY(0.0);
        }
        pObsPoint.setH(0);
        surveyingadjustmentLib.AddPoint(pAdj, stationCount, pObsPoint);
        stationCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the export screen triggers the write; the folder and file
        // name come from its result extras.
        if (resultCode == RESULT_OK && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
            String stringExtra = data.getStringExtra("extra_export_path");
            String fileName = data.getStringExtra("extra_export_fileName");
            String filepathName = ProcessFileName(stringExtra, fileName, ".xls");
            exportFile(filepathName);
        }
    }

    /**
     * Appends a counter until the path is free: if w.xls exists in the folder, w_1.xls is tried,
     * then w_2.xls, and so on.
     */
    protected String ProcessFileName(String filepath, String filename, String suffix) {
        String filepathAndName;
        String mFilePathName = filepath + "/" + filename + suffix;
        File fileTemp = new File(mFilePathName);
        int suffixInt = 0;

        while (fileTemp.exists()) {
            suffixInt++;
            mFilePathName = filepath + "/" + filename + "_" + suffixInt + suffix;
            fileTemp = new File(mFilePathName);
        }
        filepathAndName = mFilePathName;
        return filepathAndName;
    }

    /**
     * A modal progress dialog with back disabled stays up while the sheet is written on an IO
     * thread; both result callbacks run on the main thread and dismiss it.
     */
    public void exportFile(String filepathName) {
        DoDialog doDialog = new DoDialog(WireBalanceCalActivity.this);
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable.<Boolean>create(subscriber ->
        {
            File file = new File(filepathName);
            // Writes the current row lists, azimuth and closure text; the Boolean result picks the
            // success or failure toast.
            subscriber.onNext(WireExportUtil.exportBalanceCalData(getApplicationContext(),
                    leftAndRightData,
                    middleData,
                    eventualAzimuth,
                    file.getAbsolutePath(),auxiliary));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(WireBalanceCalActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean exportResult) {
                        doDialog.dismiss();
                        if (exportResult) {
                            Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                            //向系统发通知
                            MediaScannerUtil.scanFile(WireBalanceCalActivity.this, new File(filepathName));

                            // Remembers the sheet path, then reports three settings: the survey
                            // sheet cleared to empty, the balance sheet path, and the current time
                            // as balanceTime.
                            ProgramConfigWrapper.GetInstance(WireBalanceCalActivity.this).setSheetPath(filepathName);
                            List<String> keylist = new ArrayList<>();
                            List<String> valueList = new ArrayList<>();

                            keylist.add("wireSurveySheet");
                            valueList.add("");

                            keylist.add("wireBalanceSheet");
                            valueList.add(filepathName);

                            // 相关程序运行时间相关信息
                            String timeKey = "balanceTime";
                            keylist.add(timeKey);
                            String valueTime = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                            valueList.add(valueTime);

                            TrainingResultManager.getInstance(WireBalanceCalActivity.this).tellUploadSettingChange(WireBalanceCalActivity.this, "导线平差", keylist, valueList);

                        } else {
                            Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Binds one point row: name, observed angle, correction and corrected angle, then X and Y; any
     * NaN field is left blank.
     */
    static class LeftAndRightAdapter extends BaseQuickAdapter<LeftAndRightItem, BaseViewHolder> {

        public LeftAndRightAdapter() {
            super(R.layout.item_wire_cal_bilateral);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeftAndRightItem item) {
            // A row without a view is left unbound.
            if (helper.itemView == null) return;
            TextView tvItemName = helper.itemView.findViewById(R.id.tvItemName);
            TextView tvItemObservationAngle = helper.itemView.findViewById(R.id.tvItemObservationAngle);
            TextView tvItemCorrectTimes = helper.itemView.findViewById(R.id.tvItemCorrectTimes);
            TextView tvItemCorrectAngle = helper.itemView.findViewById(R.id.tvItemCorrectAngle);

            tvItemName.setText(item.getStationName());
            tvItemObservationAngle.setText(Double.isNaN(item.getObservationAngle()) ? "" : ControlGlobalConstant.showAngleText(item.getObservationAngle()));
            tvItemCorrectTimes.setText(Double.isNaN(item.getCorrectTimes()) ? "" : ControlGlobalConstant.showAngleText(item.getCorrectTimes()));
            tvItemCorrectAngle.setText(Double.isNaN(item.getCorrectAngle()) ? "" : ControlGlobalConstant.showAngleText(item.getCorrectAngle()));

            TextView tvItemCoordinateX = helper.itemView.findViewById(R.id.tvItemCoordinateX);
            TextView tvItemCoordinateY = helper.itemView.findViewById(R.id.tvItemCoordinateY);
            tvItemCoordinateX.setText(Double.isNaN(item.getX()) ? "" : ControlGlobalConstant.showDistanceText(item.getX()));
            tvItemCoordinateY.setText(Double.isNaN(item.getY()) ? "" : ControlGlobalConstant.showDistanceText(item.getY()));
        }
    }

    /**
     * Binds one leg row: azimuth, distance, computed increments and corrected increments, with NaN
     * shown as blank.
     */
    static class MiddleAdapter extends BaseQuickAdapter<MiddleItem, BaseViewHolder> {

        public MiddleAdapter() {
            super(R.layout.item_wire_cal_middle);
        }

        @Override
        protected void convert(BaseViewHolder helper, MiddleItem item) {
            if (helper.itemView == null) return;
            TextView tvItemCoordinateAzimuth = helper.itemView.findViewById(R.id.tvItemCoordinateAzimuth);
            TextView tvItemDistance = helper.itemView.findViewById(R.id.tvItemDistance);
            TextView tvItemIncrementalCalX = helper.itemView.findViewById(R.id.tvItemIncrementalCalX);
            TextView tvItemIncrementalCalY = helper.itemView.findViewById(R.id.tvItemIncrementalCalY);
            TextView tvItemIncrementalCorrectX = helper.itemView.findViewById(R.id.tvItemIncrementalCorrectX);
            TextView tvItemIncrementalCorrectY = helper.itemView.findViewById(R.id.tvItemIncrementalCorrectY);

            tvItemCoordinateAzimuth.setText(Double.isNaN(item.getCoordinateAzimuth()) ? "" :
                    ControlGlobalConstant.showAngleText(item.getCoordinateAzimuth()));
            tvItemDistance.setText(Double.isNaN(item.getDistance()) ? "" : ControlGlobalConstant.showDistanceText(item.getDistance()));
            tvItemIncrementalCalX.setText(Double.isNaN(item.getIncrementalX()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalX()));
            tvItemIncrementalCalY.setText(Double.isNaN(item.getIncrementalY()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalY()));
            tvItemIncrementalCorrectX.setText(Double.isNaN(item.getIncrementalCorrectX()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalCorrectX()));
            tvItemIncrementalCorrectY.setText(Double.isNaN(item.getIncrementalCorrectY()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalCorrectY()));
        }
    }
}

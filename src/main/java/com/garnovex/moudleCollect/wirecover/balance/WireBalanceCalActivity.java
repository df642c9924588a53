/*
 * Runs a plane traverse adjustment for one named wire survey and shows the results in two tables
 * plus a closure summary. onCreate loads the WireSurvey, then initUI binds the adapters and calls
 * initListData, which feeds points and averaged observations into a surveyingadjustmentLib handle,
 * runs a least-squares adjustment and reads each station's traverse result into leftAndRightData
 * and middleData. The adjusted coordinates are copied into listPointF through addPoint; when
 * ControlGlobalConstant.isKeLiDa() holds, a second handle uses them to compute detail points
 * stored in an attribute table and writes their coordinates back. The export menu opens
 * WireExportActivity, and its result leads to exportFile, which writes the same lists and closure
 * text off the main thread.
 */
package com.garnovex.moudleCollect.wirecover.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.WireExportUtil;
import com.garnovex.moudleCollect.wirecover.activity.WireExportActivity;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;
import com.garnovex.moudleCollect.wirecover.model.WirePointSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireStationSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.surveyingadjustment.AdjParam;
import com.garnovex.surveyingadjustment.AdjustmentHandle;
import com.garnovex.surveyingadjustment.CloseError;
import com.garnovex.surveyingadjustment.Coordinate;
import com.garnovex.surveyingadjustment.ObsData;
import com.garnovex.surveyingadjustment.Point;
import com.garnovex.surveyingadjustment.VerticalResult;
import com.garnovex.surveyingadjustment.surveyingadjustmentLib;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mil.nga.geopackage.attributes.AttributesRow;

public class WireBalanceCalActivity extends SimpleToolbarActivity {
    /**
     * Rows for the side table, rebuilt by initListData: the starting known point first, then one
     * row per station, then the last station's left-back point, so a survey with n stations gives
     * n + 2 rows. exportFile passes this same list to the export.
     */
    private final ArrayList<LeftAndRightItem> leftAndRightData = new ArrayList<>();
    /**
     * Rows for the middle table: one extra leading row for the start-to-first-station leg, then
     * one row per station, so n stations give n + 1 rows.
     */
    private final ArrayList<MiddleItem> middleData = new ArrayList<>();
    private LeftAndRightAdapter leftAndRightAdapter;
    private MiddleAdapter middleAdapter;
    private WireSurvey wireSurvey = null;
    double eventualAzimuth = 0;
    private TextView tvEventualAzimuth;
    private TextView tvAuxiliary;
    /**
     * Closure summary text; it is filled only for survey type 0 and otherwise stays empty when
     * passed to the export.
     */
    private String auxiliary = "";
    /**
     * Adjusted coordinates collected by addPoint after the first adjustment; the detail-point pass
     * registers them as its first points. initListData runs once per activity from onCreate, so
     * the list is not cleared.
     */
    private List<Point> listPointF = new ArrayList<>();
    /**
     * Next point ID handed out by addStationPoint; initListData resets it to 0 before registering
     * points so IDs start at 0 for each handle.
     */
    private int stationCount = 0;

    /**
     * Registers one point with the adjustment. Points marked available enter with their known N as
     * X and E as Y and attribute 10; all others enter at the origin with attribute 0. Height is
     * always 0 here.
     */
    private void addStationPoint(AdjustmentHandle adjustmentHandle, WirePointBean wirePointBean) {
        boolean isSurvey = wirePointBean.isAvailable();

        Point point = new Point();
        point.setName(wirePointBean.getPointName());
        if (isSurvey) {
            point.setAttr(10);
            point.setX(wirePointBean.getN());
            point.setY(wirePointBean.getE());
        } else {
            point.setAttr(0);
            point.setX(0);
            point.setY(0);
        }
        point.setH(0);
        // The ID is the running counter, so the order of calls decides which ID each point gets,
        // and later lookups by ID depend on that order.
        surveyingadjustmentLib.AddPoint(adjustmentHandle, stationCount, point);
        stationCount++;
    }

    /**
     * Converts decimal degrees into the packed degree-minute-second number the adjustment takes.
     * The value is scaled by 36000 and formatted by anglePrintf; the text is then turned into a
     * number. On a parse failure the result is 0 and an error is logged.
     */
    private double degreeToMin(double dD) {
        String angleText = BaseCalculateManager.getInstance().anglePrintf(dD * 36000, 3, 2);
        double d = 0;
        try {
            // The replaces run in order: drop the minute mark, drop the second mark, drop every
            // dot, then turn the degree sign into the decimal point. For a text such as
            // 12°30′15.50″ this yields 12.301550.
            d = Double.parseDouble(angleText.replace("′", "").replace("″", "")
                    .replace(".", "")
                    .replace("°", "."));
        } catch (NumberFormatException exception) {
            d = 0;
            Log.e("导线测试", "度转度分秒失败");
        }
        return d;
    }

    /**
     * Angular closure limit for a level and a station count: a multiplier times the square root of
     * n. For example, level 2 with 4 stations gives 3 * 2 = 6. The summary prints it with an "s"
     * suffix.
     */
    private double getFB(int level, int n) {
        if (level == 0) {
            return 10 * Math.sqrt(n);
        } else if (level == 1) {
            return Math.sqrt(n);
        } else if (level == 2) {
            return 3 * Math.sqrt(n);
        } else if (level == 3) {
            return 5 * Math.sqrt(n);
        } else if (level == 4) {
            return 10 * Math.sqrt(n);
        } else if (level == 5) {
            return 16 * Math.sqrt(n);
        } else if (level == 6) {
            return 24 * Math.sqrt(n);
        } else if (level == 7) {
            return 40 * Math.sqrt(n);
        }
        // Levels outside 0 to 7 fall back to the same multiplier as level 0.
        return 10 * Math.sqrt(n);
    }

    /**
     * Denominator of the relative closure limit per level; the caller uses 1 / value, so level 3
     * gives 1 / 35000. Unknown levels use 15000, as level 0 does.
     */
    private double getKLimit(int level) {
        if (level == 0) {
            return 15000;
        } else if (level == 1) {
            return 55000;
        } else if (level == 2) {
            return 55000;
        } else if (level == 3) {
            return 35000;
        } else if (level == 4) {
            return 15000;
        } else if (level == 5) {
            return 10000;
        } else if (level == 6) {
            return 5000;
        } else if (level == 7) {
            return 2000;
        }
        return 15000;
    }

    /**
     * Builds and runs the whole adjustment. It checks the survey, registers points, adds averaged
     * observations, runs least squares and fills both tables from the traverse results. For type 0
     * it builds the closure text; it then copies the adjusted points and, for the detail-point
     * option, runs a second computation. The adapters must already exist because setNewData is
     * called on them.
     */
    private void initListData() {
        // With no stations there is nothing to adjust, so the activity shows a tip and closes; the
        // return keeps the rest from running on a finishing activity.
        if (wireSurvey.getStationSurveys().size() == 0) {
            ShowTipsInfo(getString(R.string.calFailedNoStation));
            finish();
            return;
        }
        // Type 0 requires every station to be surveyed and type 1 uses the branch check. Any other
        // type skips both checks.
        if (wireSurvey.getType() == 0) {
            if (!wireSurvey.isAllStationSurveyed()) {
                ShowTipsInfo(getString(R.string.calFailedNotAllSurveyed));
                finish();
                return;
            }
        } else if (wireSurvey.getType() == 1) {
            if (!wireSurvey.isBranchAllStationSurveyed()) {
                ShowTipsInfo(getString(R.string.calFailedNotAllSurveyed));
                finish();
                return;
            }
        }

        // Every lib call below takes this handle, and EndAdjustment is called on it only after all
        // results have been read.
        AdjustmentHandle adjustmentHandle = surveyingadjustmentLib.StartAdjustment();
        setAdjParam(adjustmentHandle, wireSurvey.getLevel());
        int count = wireSurvey.getStationSurveys().size();
        stationCount = 0;
        int i = 0;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            WirePointBean wirePointBean = wireStationSurvey.getStationPoint();
            WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
            WirePointBean wirePointBean1 = wireRoundSurvey.getLeftFrontPoint();

            // Point IDs follow registration order: the first station's left-front point gets 0,
            // the stations get 1 to n, and the last station's left-back point gets n + 1 when it
            // has a name. The result readers and the addPoint loop rely on this same order.
            if (i == 0) {
                addStationPoint(adjustmentHandle, wirePointBean1);
            }

            addStationPoint(adjustmentHandle, wirePointBean);

            // An empty left-back name on the last station means no closing known point, so none is
            // registered.
            if (i == count - 1) {
                wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
                WirePointBean wirePointBean2 = wireRoundSurvey.getLeftBackPoint();
                if (!wirePointBean2.getPointName().isEmpty()) {
                    addStationPoint(adjustmentHandle, wirePointBean2);
                }
            }
            i++;
        }

        // Second pass: one pair of observations per station, averaged over all of its rounds.
        i = 0;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            double dHA = 0;
            double dHD = 0;
            double dVA = 0;
            int nCount = 0;
            for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                // On the last station of a type 1 survey, a round without a left-back name adds
                // only the left survey's back-side vertical angle and slope distance, then stops
                // reading further rounds. That round does not raise nCount.
                if (i == wireSurvey.getStationSurveys().size() - 1 && wireSurvey.getType() == 1) {
                    if (wireRoundSurvey.getLeftBackPoint().getPointName().isEmpty()) {
                        WirePointSurvey wirePointSurvey1 = wireRoundSurvey.getLeftWirePointSurvey();
                        dVA += wirePointSurvey1.getBackSideVAngle();
                        dHD += wirePointSurvey1.getBackSideSD();
                        break;
                    }
                }

                WirePointSurvey wirePointSurvey1 = wireRoundSurvey.getLeftWirePointSurvey();
                WirePointSurvey wirePointSurvey2 = wireRoundSurvey.getRightWirePointSurvey();

                nCount++;
                dVA += wirePointSurvey1.getBackSideVAngle();
                // Each counted round adds the mean of the left back-side and right front-side
                // slope distances, plus the left back-side vertical angle.
                dHD += (wirePointSurvey1.getBackSideSD() + wirePointSurvey2.getFrontSideSD()) / 2;
            }

            double dHA1 = 0;
            // Without a left-back name there is no angle to the next point, so the angle stays 0.
            if (!wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName().isEmpty()) {
                dHA1 = wireStationSurvey.getAverageAngle()[0];
            }
            double dHD1 = dHD / nCount;
            double dVA1 = dVA / nCount;
            // The vertical angle is in degrees: a mean slope distance of 100 at 10 degrees gives
            // 100 * cos(10°) ≈ 98.48.
            double horizontalDistance = dHD1 * Math.cos(Math.toRadians(dVA1));

            // The station ID is found by name, so station names must match the names registered
            // above.
            int nCurSTPID = surveyingadjustmentLib.GetPointNum(adjustmentHandle, wireStationSurvey.getStationPoint().getPointName());

            // The first observation points at the left-front point with angle and distance 0. The
            // second carries the averaged angle, converted by degreeToMin, and the horizontal
            // distance toward the left-back point. An azimuth of -1 is passed in both.
            ObsData firstObsData = new ObsData();
            firstObsData.setHA(0);
            firstObsData.setHD(0);
            firstObsData.setAZ(-1);
            firstObsData.setVD(0);

            ObsData secondObsData = new ObsData();
            secondObsData.setHA(degreeToMin(dHA1));
            secondObsData.setHD(horizontalDistance);
            secondObsData.setAZ(-1);
            secondObsData.setVD(0);

            // The final flag is true only for the last station.
            surveyingadjustmentLib.AddObsData2(adjustmentHandle, nCurSTPID,
                    wireStationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName(),
                    wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName(),
                    firstObsData, secondObsData, !(i < wireSurvey.getStationSurveys().size() - 1));

            i++;
        }

        // The outcome is shown as a toast and logged, but the results below are read whether or
        // not the adjustment succeeded.
        boolean isLeastSquareSuccess = surveyingadjustmentLib.LeastSquareAdj(adjustmentHandle);
        Context appContext = getApplicationContext();
        int textResId = isLeastSquareSuccess ? R.string.balanceSuccess : R.string.balanceFail;
        String text = appContext.getString(textResId);
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();

        Log.e("导线测试", "平差" + isLeastSquareSuccess);

        // Writes the adjustment report to a fixed file under the shared Download folder.
        surveyingadjustmentLib.SaveSouthAdjustFile(adjustmentHandle, "/sdcard/Download/平差数据1.txt");

        // Both lists are cleared so the tables show only this run.
        leftAndRightData.clear();
        middleData.clear();
        int count2 = wireSurvey.getStationSurveys().size();

        // arrayX is declared outside the loop. A station whose GetObsData returns -1 therefore
        // reuses the previous station's values in its rows, and the first such station shows
        // zeros.
        double[] arrayX = new double[6];
        for (i = 0; i < count2; i++) {
            WireStationSurvey wireStationSurvey = wireSurvey.getStationSurveys().get(i);
            WirePointBean wirePointBean = wireStationSurvey.getStationPoint();
            WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
            WirePointBean wirePointBean1 = wireRoundSurvey.getLeftFrontPoint();
            WirePointBean wirePointLeftBackBean = wireRoundSurvey.getLeftBackPoint();
            ObsData obsData = new ObsData();


            double[] observedAngleDbL = {0};
            double[] angleCorrectionDbL = {0};
            double[] adjustedAngleDbL = {0};
            double[] azimuthDbL = {0};
            double[] distanceDbL = {0};
            double[] incrementXDbL = {0};
            double[] incrementYDbL = {0};
            double[] incrementCorrectXDbL = {0};
            double[] incrementCorrectYDbL = {0};
            double[] adjustedXDbL = {0};
            double[] adjustedYDbL = {0};

            // -1 means the station has no observation toward its left-back point, so its traverse
            // result is not read.
            if (surveyingadjustmentLib.GetObsData(adjustmentHandle,
                    surveyingadjustmentLib.GetPointNum(adjustmentHandle, wireStationSurvey.getStationPoint().getPointName()),
                    wirePointLeftBackBean.getPointName(), obsData) == -1) {

            } else {
                // The ID passed is i + 1, except for the last station, which maps to 1; with 3
                // stations, i = 0, 1, 2 give 1, 2, 1.
                int stationPointId = i;
                if (i == count2 - 1) {
                    stationPointId = 1;
                } else {
                    stationPointId = i + 1;
                }
                surveyingadjustmentLib.GetTraverseResult(
                        adjustmentHandle,
                        stationPointId,
                        wirePointLeftBackBean.getPointName(),
                        observedAngleDbL,
                        angleCorrectionDbL,
                        adjustedAngleDbL,
                        azimuthDbL,
                        distanceDbL,
                        incrementXDbL,
                        incrementYDbL,
                        incrementCorrectXDbL,
                        incrementCorrectYDbL,
                        adjustedXDbL,
                        adjustedYDbL,
                        wirePointBean1.getPointName());
                // Observed and adjusted angles come back in packed form and go through
                // minToDegree. The correction is divided by 3600, so 7.2 becomes 0.002. The
                // adjusted X, Y and azimuth are kept as they are.
                double dbAngle = angleCorrectionDbL[0];
                arrayX[0] = minToDegree(observedAngleDbL[0]);
                arrayX[1] = dbAngle / 3600;
                arrayX[2] = minToDegree(adjustedAngleDbL[0]);
                arrayX[3] = adjustedXDbL[0];
                arrayX[4] = adjustedYDbL[0];
                arrayX[5] = azimuthDbL[0];
            }

            // the increments of the middle table come from the next station's traverse result
            if (i < count2 - 1) {
                WireStationSurvey wireStationSurvey2 = wireSurvey.getStationSurveys().get(i + 1);
                WireRoundSurvey wireRoundSurvey2 = wireStationSurvey2.getRoundSurveys().get(0);
                WirePointBean wirePointBean3 = wireRoundSurvey2.getLeftFrontPoint();
                WirePointBean wirepointLeftBackBean2 = wireRoundSurvey2.getLeftBackPoint();

                ObsData obsData2 = new ObsData();

                if (surveyingadjustmentLib.GetObsData(adjustmentHandle,
                        surveyingadjustmentLib.GetPointNum(adjustmentHandle, wireStationSurvey2.getStationPoint().getPointName()),
                        wirepointLeftBackBean2.getPointName(), obsData2) == -1) {

                } else {
                    // This call overwrites every output array, including the angle arrays, but
                    // arrayX already holds this station's values, so only the increments are used
                    // from it.
                    surveyingadjustmentLib.GetTraverseResult(
                            adjustmentHandle,
                            i + 2,
                            wirepointLeftBackBean2.getPointName(),
                            observedAngleDbL,
                            angleCorrectionDbL,
                            adjustedAngleDbL,
                            azimuthDbL,
                            distanceDbL,
                            incrementXDbL,
                            incrementYDbL,
                            incrementCorrectXDbL,
                            incrementCorrectYDbL,
                            adjustedXDbL,
                            adjustedYDbL,
                            wirePointBean3.getPointName());
                }
            }

            // The first station also adds the starting known point row and a leading middle row.
            // That row's azimuth is computed from the start point to the first station and
            // converted with secondToDegreed; its distance is the station's first average
            // distance.
            if (i == 0) {
                List<LeftAndRightItem> list = leftAndRightData;
                LeftAndRightItem item = new LeftAndRightItem(wirePointBean1.getPointName(), wirePointBean1.getN(), wirePointBean1.getE());
                list.add(item);
                double dAngle = BaseCalculateManager.getInstance().azimuthCalculate(wirePointBean1.getN(), wirePointBean1.getE(), wirePointBean.getN(), wirePointBean.getE());
                middleData.add(new MiddleItem(ControlGlobalConstant.secondToDegreed(dAngle), wireStationSurvey.getAverageDistance()[0]));
            }
            // The last leg has no next station, so its increments and corrections are set to -1
            // and the row is flagged as last.
            if (i == count2 - 1) {
                incrementCorrectYDbL[0] = -1;
                incrementCorrectXDbL[0] = -1;
                incrementYDbL[0] = -1;
                incrementXDbL[0] = -1;
            }
            middleData.add(new MiddleItem(arrayX[5], wireStationSurvey.getAverageDistance()[1], incrementXDbL[0], incrementYDbL[0], incrementCorrectXDbL[0], incrementCorrectYDbL[0], i == count2 - 1));

            // Station rows take the observed angle, correction, adjusted angle and adjusted
            // coordinates from arrayX.
            leftAndRightData.add(new LeftAndRightItem(wirePointBean.getPointName(), arrayX[0], arrayX[1], arrayX[2], arrayX[3], arrayX[4], false));
            if (i == count2 - 1) {
                // After the last station, the left-back point is appended with its known N and E
                // as the closing row.
                leftAndRightData.add(new LeftAndRightItem(wirePointLeftBackBean.getPointName(), wirePointLeftBackBean.getN(), wirePointLeftBackBean.getE()));
            }

        }
        leftAndRightAdapter.setNewData(leftAndRightData);
        middleAdapter.setNewData(middleData);

        // The azimuth text is cleared on each run.
        tvEventualAzimuth.setText("");

        // Closure errors are computed and shown only for survey type 0.
        if (wireSurvey.getType() == 0) {
            int count3 = surveyingadjustmentLib.GetPointCount(adjustmentHandle);
            for (i = 0; i < count3; i++) {
                Point pTmp = new Point();
                surveyingadjustmentLib.GetPoint(adjustmentHandle, i, pTmp);
                LogUtils.d(pTmp.getName());
            }
            // CalculateCloseError must run before GetCloseError reads the result into closeError.
            surveyingadjustmentLib.CalculateCloseError(adjustmentHandle);
            CloseError closeError = new CloseError();
            surveyingadjustmentLib.GetCloseError(adjustmentHandle, 0, closeError);
            double angleCloseError = closeError.getAngleCloseError();
            double fb = getFB(wireSurvey.getLevel(), wireSurvey.getStationSurveys().size());
            double fx = closeError.getFx();
            double fy = closeError.getFy();
            double lengthCloseError = closeError.getLengthCloseError();
            // The relative closure is shown as its reciprocal: 8000 becomes 0.000125. The limit is
            // inverted the same way.
            double relativeLength = 1.0 / closeError.getRelativeLength();
            double kLimit = 1.0 / getKLimit(wireSurvey.getLevel());

            ControlGlobalConstant.getAngleUnit();
            String distanceUnit = ControlGlobalConstant.getDistanceUnit();


            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append(getResources().getString(R.string.angularClosure));
            // Any NaN value prints as "-" instead of a number.
            resultBuilder.append(Double.isNaN(angleCloseError) ? "-" : String.format(Locale.ENGLISH, "%.04f", angleCloseError));
            resultBuilder.append("s\n");
            resultBuilder.append(getResources().getString(R.string.angularClosureLimit));
            resultBuilder.append(Double.isNaN(fb) ? "-" : String.format(Locale.ENGLISH, "%.04f", fb));
            resultBuilder.append("s\n");
            resultBuilder.append(getResources().getString(R.string.coordinateIncrementClosureX));
            resultBuilder.append(Double.isNaN(fx) ? "-" : ControlGlobalConstant.showDistanceText(fx));
            resultBuilder.append(distanceUnit);
            resultBuilder.append("\n");
            resultBuilder.append(getResources().getString(R.string.coordinateIncrementClosureY));
            resultBuilder.append(Double.isNaN(fy) ? "-" : ControlGlobalConstant.showDistanceText(fy));
            resultBuilder.append(distanceUnit);
            resultBuilder.append("\n");
            resultBuilder.append(getResources().getString(R.string.wireClosure));
            resultBuilder.append(Double.isNaN(lengthCloseError) ? "-" : ControlGlobalConstant.showDistanceText(lengthCloseError));
            resultBuilder.append(distanceUnit);
            resultBuilder.append("\n");
            resultBuilder.append(getResources().getString(R.string.wireRelativeClosure));
            resultBuilder.append(Double.isNaN(relativeLength) ? "-" : ControlGlobalConstant.showDistanceText(relativeLength));
            resultBuilder.append(distanceUnit);
            resultBuilder.append("\n");
            resultBuilder.append(getResources().getString(R.string.wireRelativeClosureLimit));
            resultBuilder.append(Double.isNaN(kLimit) ? "-" : ControlGlobalConstant.showDistanceText(kLimit));
            resultBuilder.append(distanceUnit);
            resultBuilder.append("\n");

            auxiliary = resultBuilder.toString();

            tvAuxiliary.setText(auxiliary);
        }
        // Copies the adjusted results into listPointF in the same order the points were
        // registered, so nCurPID matches the IDs given by addStationPoint.
        i = 0;
        int nCurPID = 0;
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            if (i == 0) {
                WireRoundSurvey wireRoundSurvey1 = wireStationSurvey.getRoundSurveys().get(0);
                WirePointBean wirePointBean1 = wireRoundSurvey1.getLeftFrontPoint();
                addPoint(adjustmentHandle, nCurPID, wirePointBean1.getPointName());
                nCurPID++;
            }
            WirePointBean wirePointBean = wireStationSurvey.getStationPoint();
            addPoint(adjustmentHandle, nCurPID, wirePointBean.getPointName());
            nCurPID++;
            if (i == count2 - 1) {
                WireRoundSurvey wireRoundSurvey = wireStationSurvey.getRoundSurveys().get(0);
                WirePointBean wirePointLeftBackBean = wireRoundSurvey.getLeftBackPoint();
                if (!wirePointLeftBackBean.getPointName().isEmpty()) {
                    addPoint(adjustmentHandle, nCurPID, wirePointLeftBackBean.getPointName());
                    nCurPID++;
                }
            }
            i++;
        }
        // The handle is ended only after every result above has been read from it.
        surveyingadjustmentLib.EndAdjustment(adjustmentHandle);

        // Detail points use a fresh handle: the adjusted points, the detail points from the table,
        // and the station observations again. It then runs an approximate computation and stores
        // each detail point's coordinates back in its table row.
        if (ControlGlobalConstant.isKeLiDa()) {
            //碎步点
            AdjustmentHandle adjHandle = surveyingadjustmentLib.StartAdjustment();
            setAdjParam(adjHandle, wireSurvey.getLevel());

            // The collected adjusted points take IDs 0 upward in listPointF order.
            int nID = 0;
            for (Point pt : listPointF) {
                surveyingadjustmentLib.AddPoint(adjHandle, nID, pt);
                nID++;
            }

            AttributeDaoIml wireSurveyTableService = (AttributeDaoIml) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
            // Detail points get IDs from nStartID up to nID - 1; the write-back loop walks exactly
            // this range.
            int nStartID = nID;
            for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
                List<AttributesRow> attributesRowsList = wireSurveyTableService.query("transverName like ? and stationName like ?", new String[]{wireSurvey.getWireName(), wireStationSurvey.getStationPoint().getPointName()});
                int nStId = surveyingadjustmentLib.GetPointNum(adjHandle, wireStationSurvey.getStationPoint().getPointName());
                for (AttributesRow row : attributesRowsList) {
                    Point pt = new Point();
                    // The name joins wire name, station name and table point name with "_". The
                    // write-back splits on that character to find the row again.
                    pt.setName(wireSurvey.getWireName() + "_" + wireStationSurvey.getStationPoint().getPointName() + "_" + row.getValue("PointName"));
                    pt.setAttr(0);
                    pt.setX(0);
                    pt.setY(0);
                    pt.setH(0);
                    surveyingadjustmentLib.AddPoint(adjHandle, nID, pt);

                    ObsData obs = new ObsData();
                    obs.setHA(((double) row.getValue("HA")));
                    obs.setHD(((double) row.getValue("HD")));
                    obs.setAZ(-1);
                    obs.setVD(((double) row.getValue("VD")));

                    Point st = new Point();
                    surveyingadjustmentLib.GetPoint(adjHandle, nStId, st);
                    // Each detail point is tied to its station by an observation built from the
                    // row's HA, HD and VD values.
                    surveyingadjustmentLib.AddObsData(adjHandle, nStId, wireSurvey.getWireName() + "_" + wireStationSurvey.getStationPoint().getPointName() + "_" + (String) row.getValue("PointName"), obs);
                    nID++;
                }
            }

            // Station observations are added again to the new handle, computed exactly as in the
            // first pass. Here each direction gets its own AddObsData call.
            i = 0;
            for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
                double dHA = 0;
                double dHD = 0;
                double dVA = 0;
                int nCount = 0;
                for (WireRoundSurvey wireRoundSurvey : wireStationSurvey.getRoundSurveys()) {
                    if (i == wireSurvey.getStationSurveys().size() - 1 && wireSurvey.getType() == 1) {
                        if (wireRoundSurvey.getLeftBackPoint().getPointName().isEmpty()) {
                            WirePointSurvey wirePointSurvey1 = wireRoundSurvey.getLeftWirePointSurvey();
                            dVA += wirePointSurvey1.getBackSideVAngle();
                            dHD += wirePointSurvey1.getBackSideSD();
                            break;
                        }
                    }

                    WirePointSurvey wirePointSurvey1 = wireRoundSurvey.getLeftWirePointSurvey();
                    WirePointSurvey wirePointSurvey2 = wireRoundSurvey.getRightWirePointSurvey();

                    nCount++;
                    dVA += wirePointSurvey1.getBackSideVAngle();
                    dHD += (wirePointSurvey1.getBackSideSD() + wirePointSurvey2.getFrontSideSD()) / 2;
                }

                double dHA1 = 0;
                if (!wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName().isEmpty()) {
                    dHA1 = wireStationSurvey.getAverageAngle()[0];
                }
                double dHD1 = dHD / nCount;
                double dVA1 = dVA / nCount;
                double horizontalDistance = dHD1 * Math.cos(Math.toRadians(dVA1));

                int nCurSTPID = surveyingadjustmentLib.GetPointNum(adjHandle, wireStationSurvey.getStationPoint().getPointName());

                ObsData firstObsData = new ObsData();
                firstObsData.setHA(0);
                firstObsData.setHD(0);
                firstObsData.setAZ(-1);
                firstObsData.setVD(0);

                surveyingadjustmentLib.AddObsData(adjHandle, nCurSTPID, wireStationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName(), firstObsData);
                // The observation toward the left-back point is added only when that point has a
                // name.
                if (!wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName().isEmpty()) {
                    ObsData secondObsData = new ObsData();
                    secondObsData.setHA(degreeToMin(dHA1));
                    secondObsData.setHD(horizontalDistance);
                    secondObsData.setAZ(-1);
                    secondObsData.setVD(0);
                    surveyingadjustmentLib.AddObsData(adjHandle, nCurSTPID, wireStationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName(), secondObsData);
                }
                i++;
            }

            // ApproxCalc runs before the empty check, but its result is only reported when detail
            // points exist.
            boolean isBalance = surveyingadjustmentLib.ApproxCalc(adjHandle);
            // no detail points were added
            if (nStartID == nID) {
                // Without detail points the handle is ended and the method returns, so no detail
                // report file is written.
                surveyingadjustmentLib.EndAdjustment(adjHandle);
                return;
            }
            if (!isBalance) {
                Toast.makeText(getApplicationContext(), "碎部点计算出错", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "碎部点计算完成", Toast.LENGTH_SHORT).show();
                // For each detail ID, the computed X, Y and H are written to geo_x, geo_y and
                // geo_z of every matching table row. Each row is then saved with update.
                for (int nApproxID = nStartID; nApproxID < nID; nApproxID++) {
                    Point pt = new Point();
                    surveyingadjustmentLib.GetApproxResult(adjHandle, nApproxID, pt);
                    // Splitting on "_" recovers wire, station and point names in that order,
                    // matching the name built above.
                    String[] codes = pt.getName().split("_");
                    List<AttributesRow> attributesRowsList = wireSurveyTableService.query("transverName like ? and stationName like ? and pointName like ?", new String[]{codes[0], codes[1], codes[2]});
                    for (AttributesRow row : attributesRowsList) {
                        row.setValue("geo_x", pt.getX());
                        row.setValue("geo_y", pt.getY());
                        row.setValue("geo_z", pt.getH());
                        wireSurveyTableService.update(row);
                    }
                }
            }

            // The detail report goes to a fixed Download path before the handle is ended.
            surveyingadjustmentLib.SaveSouthAdjustFile(adjHandle, "/sdcard/Download/导线碎步点tt.txt");
            surveyingadjustmentLib.EndAdjustment(adjHandle);
        }


    }

    /**
     * Binds both lists to their views and the export action, then runs the calculation. The
     * adapters are set up before initListData, because it fills them.
     */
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

        // The export screen gets the project's export directory and the wire name. Its result
        // returns through onActivityResult under REQUEST_CODE_EXPORT_INVENTORY.
        getExtra().setOnClickListener((v) -> {
            Intent intent = new Intent(this, WireExportActivity.class);
            intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra("wire_name", wireSurvey.getWireName());
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        });

        initListData();
    }

    /**
     * Converts the packed degree-minute-second number back to decimal degrees. The digits before
     * the dot are degrees, the next two are minutes and the rest are seconds. For 12.30155:
     * minutes 30, seconds 15.5, result 12 + 0.5 + 15.5 / 3600 ≈ 12.5043. On failure it returns 0
     * and logs an error.
     */
    private double minToDegree(double dD) {
        double d = 0;
        try {
            // NaN and Infinity throw here, and the method returns 0.
            String sourceDString = BigDecimal.valueOf(dD).toPlainString();
            // A plain string with no dot makes substring throw, and the method returns 0.
            int index = sourceDString.indexOf(".");
            String dDegree = sourceDString.substring(0, index);
            BigDecimal rest = new BigDecimal(sourceDString).subtract(new BigDecimal(dDegree)).movePointRight(2);
            int minutes = rest.intValue();
            d = Integer.parseInt(dDegree) + minutes / 60.0 + rest.subtract(BigDecimal.valueOf(minutes)).movePointRight(2).doubleValue() / 3600.0;
        } catch (Exception exception) {
            d = 0;
            Log.e("导线测试", "度分秒转度失败");
        }
        return d;
    }

    /**
     * Applies fixed error parameters and level-based limits to a handle. Both the first and the
     * detail-point handles get the same settings.
     */
    private void setAdjParam(AdjustmentHandle adjustmentHandle, int level) {
        AdjParam adjParam = new AdjParam();
        adjParam.setSystematicErr(5);
        adjParam.setProportionalErr(5);
        adjParam.setAnglelimitmultiple(3);
        adjParam.setVerticalLevel(2);
        adjParam.setVerticalLimit(2);
        // The plane level passed is one above the survey level.
        adjParam.setPlaneLevel(level + 1);
        adjParam.setFormat(0);
        // Each plane limit equals getFB's multiplier for the same level. For levels 0 to 6 sigma0
        // is half of it, while level 7 pairs 12 with 40.
        if (level == 0) {
            adjParam.setSigma0(5.0);
            adjParam.setPlaneLimit(10);
        } else if (level == 1) {
            adjParam.setSigma0(0.5);
            adjParam.setPlaneLimit(1);
        } else if (level == 2) {
            adjParam.setSigma0(1.5);
            adjParam.setPlaneLimit(3);
        } else if (level == 3) {
            adjParam.setSigma0(2.5);
            adjParam.setPlaneLimit(5);
        } else if (level == 4) {
            adjParam.setSigma0(5.0);
            adjParam.setPlaneLimit(10);
        } else if (level == 5) {
            adjParam.setSigma0(8.0);
            adjParam.setPlaneLimit(16);
        } else if (level == 6) {
            adjParam.setSigma0(12.0);
            adjParam.setPlaneLimit(24);
        } else if (level == 7) {
            adjParam.setSigma0(12.0);
            adjParam.setPlaneLimit(40);
        } else {
            adjParam.setSigma0(5);
            adjParam.setPlaneLimit(10);
        }

        surveyingadjustmentLib.SetAdjParam(adjustmentHandle, adjParam);
    }

    /**
     * Finds a free file name: if out.xls exists, it tries out_1.xls, then out_2.xls, until no file
     * is found. The file is not created here.
     */
    protected String ProcessFileName(String pathName, String fileName, String extesion) {
        String result = pathName + "/" + fileName + extesion;

        File file = new File(result);
        int i = 0;
        while (file.exists()) {
            i++;
            result = pathName + "/" + fileName + "_" + i + extesion;
            file = new File(result);
        }
        return result;
    }

    /**
     * Reads the adjusted plane and height results for one point ID from a handle. It stores them
     * under the given name with attribute 11 in listPointF. The handle must not be ended yet.
     */
    public void addPoint(AdjustmentHandle adjustmentHandle, int nID, String name) {
        VerticalResult verticalResult = new VerticalResult();
        Coordinate coordinate = new Coordinate();
        surveyingadjustmentLib.GetVerticalResult(adjustmentHandle, nID, verticalResult);
        surveyingadjustmentLib.GetPlaneResult(adjustmentHandle, nID, coordinate);
        Point pt = new Point();
        pt.setName(name);
        pt.setAttr(11);
        pt.setX(coordinate.getX());
        pt.setY(coordinate.getY());
        pt.setH(verticalResult.getH());
        listPointF.add(pt);
    }

    /**
     * Writes both tables, the azimuth and the closure text to the given file. A dialog blocks the
     * back key until the result arrives.
     */
    public void exportFile(final String filepathName) {
        DoDialog dialog = new DoDialog(this);
        dialog.enableKeyBack(false);
        dialog.show();
        // The export runs on an io thread and the result is handled on the main thread, so the
        // dialog and toasts are touched only there.
        Observable.<Boolean>create(integerObservableEmitter -> {
            File file = new File(filepathName);
            boolean result = WireExportUtil.exportBalanceCalData(getApplicationContext(), leftAndRightData, middleData, eventualAzimuth, file.getAbsolutePath(), auxiliary);
            integerObservableEmitter.onNext(result);
            integerObservableEmitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The dialog is dismissed first, on both the success and the failure result.
                dialog.dismiss();
                if (aBoolean) {
                    Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                    MediaScannerUtil.scanFile(WireBalanceCalActivity.this, new File(filepathName));

                    // On success the sheet path is stored in the program config. The change is
                    // reported as key/value pairs: survey sheet empty, balance sheet path, and the
                    // current time.
                    ProgramConfigWrapper programConfig = ProgramConfigWrapper.GetInstance(WireBalanceCalActivity.this);

                    programConfig.setSheetPath(filepathName);
                    List<String> key = new ArrayList<>();
                    List<String> value = new ArrayList<>();

                    key.add("wireSurveySheet");
                    value.add("");

                    key.add("wireBalanceSheet");
                    value.add(filepathName);

                    key.add("balanceTime");
                    value.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));

                    TrainingResultManager.getInstance(WireBalanceCalActivity.this).tellUploadSettingChange(WireBalanceCalActivity.this, "导线平差", key, value);
                } else {
                    Toast.makeText(WireBalanceCalActivity.this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable e) {
                // A thrown exception also dismisses the dialog and shows its message.
                dialog.dismiss();
                Toast.makeText(WireBalanceCalActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public int inflateLayout() {
        // The native library must be loaded before the first surveyingadjustmentLib call in
        // initListData. Where it is not shipped, the reached members run in Java
        // (surveyingadjustmentLibJNI).
        try {
            System.loadLibrary("surveyingadjustmentlib");
        } catch (UnsatisfiedLinkError ignored) {
        }
        return R.layout.skin_data_activity_wire_cal;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY: {
                    final String finalFileName = ProcessFileName(data.getStringExtra("extra_export_path"),
                            data.getStringExtra("extra_export_fileName"), ".xls");
                    exportFile(finalFileName);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wireName = getIntent().getStringExtra("name");
        wireSurvey = WireDataManager.getInstance(this).getWireSurvey(wireName);
        setTitle(String.format(getString(R.string.wireCalTitle), wireName));
        setExtra(R.string.menu_export);

        initUI();
    }

    /**
     * Binds a middle-table row: azimuth as an angle, and distance, increments and corrections as
     * distances.
     */
    static class MiddleAdapter extends BaseQuickAdapter<MiddleItem, BaseViewHolder> {
        public MiddleAdapter() {
            super(R.layout.item_wire_cal_middle);
        }

        @Override
        protected void convert(BaseViewHolder helper, MiddleItem item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tvCoordinateAzimuth = itemView.findViewById(R.id.tvItemCoordinateAzimuth);
            TextView tvDistance = helper.itemView.findViewById(R.id.tvItemDistance);
            TextView tvIncrementalCalX = helper.itemView.findViewById(R.id.tvItemIncrementalCalX);
            TextView tvIncrementalCalY = helper.itemView.findViewById(R.id.tvItemIncrementalCalY);
            TextView tvIncrementalCorrectX = helper.itemView.findViewById(R.id.tvItemIncrementalCorrectX);
            TextView tvIncrementalCorrectY = helper.itemView.findViewById(R.id.tvItemIncrementalCorrectY);
            // NaN fields render as empty text instead of a formatted number.
            tvCoordinateAzimuth.setText(Double.isNaN(item.getCoordinateAzimuth()) ? "" : ControlGlobalConstant.showAngleText(item.getCoordinateAzimuth()));
            tvDistance.setText(Double.isNaN(item.getDistance()) ? "" : ControlGlobalConstant.showDistanceText(item.getDistance()));
            tvIncrementalCalX.setText(Double.isNaN(item.getIncrementalX()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalX()));
            tvIncrementalCalY.setText(Double.isNaN(item.getIncrementalY()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalY()));
            tvIncrementalCorrectX.setText(Double.isNaN(item.getIncrementalCorrectX()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalCorrectX()));
            tvIncrementalCorrectY.setText(Double.isNaN(item.getIncrementalCorrectY()) ? "" : ControlGlobalConstant.showDistanceText(item.getIncrementalCorrectY()));
        }
    }

    /**
     * Binds a side-table row: name, observed angle, correction and adjusted angle as angles, and
     * the coordinates as distances.
     */
    static class LeftAndRightAdapter extends BaseQuickAdapter<LeftAndRightItem, BaseViewHolder> {
        public LeftAndRightAdapter() {
            super(R.layout.item_wire_cal_bilateral);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeftAndRightItem item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tvName = itemView.findViewById(R.id.tvItemName);
            TextView tvObservationAngle = helper.itemView.findViewById(R.id.tvItemObservationAngle);
            TextView tvCorrectTimes = helper.itemView.findViewById(R.id.tvItemCorrectTimes);
            TextView tvCorrectAngle = helper.itemView.findViewById(R.id.tvItemCorrectAngle);
            tvName.setText(item.getStationName());
            // NaN fields render as empty text instead of a formatted number.
            tvObservationAngle.setText(Double.isNaN(item.getObservationAngle()) ? "" : ControlGlobalConstant.showAngleText(item.getObservationAngle()));
            tvCorrectTimes.setText(Double.isNaN(item.getCorrectTimes()) ? "" : ControlGlobalConstant.showAngleText(item.getCorrectTimes()));
            tvCorrectAngle.setText(Double.isNaN(item.getCorrectAngle()) ? "" : ControlGlobalConstant.showAngleText(item.getCorrectAngle()));
            TextView tvCoordinateX = helper.itemView.findViewById(R.id.tvItemCoordinateX);
            TextView tvCoordinateY = helper.itemView.findViewById(R.id.tvItemCoordinateY);
            tvCoordinateX.setText(Double.isNaN(item.getX()) ? "" : ControlGlobalConstant.showDistanceText(item.getX()));
            tvCoordinateY.setText(Double.isNaN(item.getY()) ? "" : ControlGlobalConstant.showDistanceText(item.getY()));
        }
    }
}

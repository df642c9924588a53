package com.peldeno.surveystarexpand;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.caculate.StakeoutCalculateManager;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.task.CusomAsyncTaskFragment;

import java.lang.ref.WeakReference;

/**
 * Map screen for measuring with the instrument. It drives measurement through message codes on
 * RefreshDistanceDataHandler and shows either plain observations or stakeout differences,
 * depending on mCurrentOperator.
 */
public class SurveyStarMapActivity extends CustomActivity implements View.OnClickListener,
        CustomTextInputDialog.onCustomDialogInputDataListener,
        CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
        CustomShowDataDialog.onCustomDialogDataShowListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {

    private ImageView imageViewShow;

    /**
     * Values below 7 select plain measurement, where the fields show HD/SD/VD/N/E/Z and each
     * result draws a line. Values of 7 and above select stakeout, where the same fields are
     * relabelled to show differences.
     */
    private int mCurrentOperator = 0;

    private static Parmas mParmas;

    /**
     * Counts down once per good reading in survey mode 0 and stops at zero.
     */
    private static int mSurveyTime = 0;
    private static TextView mTextviewTips = null;

    private static RefreshDistanceDataHandler getDistanceDataHandler;

    private double[] mdImediateData = null;
    private double[] mdAngle = null;
    /**
     * Time of the last measurement event, from SystemClock.elapsedRealtime. The 3 s and 6 s
     * timeouts in the handler measure from this value. Being static, it is shared by every
     * instance of the activity.
     */
    private static long lSetLocationSysTime = 0;

    /**
     * 观测点的水平角
     */
    private double mHa = 0;
    /**
     * 观测点的垂直角
     */
    private double mVa = 0;
    /**
     * 观测点的水平距离
     */
    private double mHd = Double.NaN;
    /**
     * 观测点的倾斜距离
     */
    private double mSd = Double.NaN;
    /**
     * 观测点的垂直距离
     */
    private double mVd = Double.NaN;
    /**
     * 观测点的N坐标
     */
    private double mN = Double.NaN;
    /**
     * 观测点的E坐标
     */
    private double mE = Double.NaN;
    /**
     * 观测点的Z坐标
     */
    private double mZ = Double.NaN;

    /**
     * 水平角控件
     */
    private TextView mTextViewHa = null;
    /**
     * 垂直角控件
     */
    private TextView mTextViewVa = null;
    /**
     * 水平距离控件
     */
    private TextView mTextViewHd = null;
    /**
     * 垂直距离控件
     */
    private TextView mTextViewVd = null;
    /**
     * 斜距控件
     */
    private TextView mTextViewSd = null;
    /**
     * N值控件
     */
    private TextView mTextViewN = null;
    /**
     * E值控件
     */
    private TextView mTextViewE = null;
    /**
     * Z值控件
     */
    private TextView mTextViewZ = null;

    /**
     * dN值控件
     */
    private TextView mTextViewDN = null;
    /**
     * dE值控件
     */
    private TextView mTextViewDE = null;
    /**
     * dZ值控件
     */
    private TextView mTextViewDZ = null;
    /**
     * 附加显示控件
     */
    private TextView mTextviewShow1 = null;

    private SurveyData.SurveyPoint savePoint = null;

    private TServiceAIDLBoardControlManager mServer = null;

    private SurveyData.SurveyAngle angle;

    private SurveyData.SurveyPoint mStakeoutPoint = null;
    private StakeoutCalculateManager stakeOut = new StakeoutCalculateManager();
    private SurveyData.CalculateStakeoutPointResult mStakeoutCalculateResult = null;

    private MapLayerControlManager mMapLayerManager = null;

    private boolean mbIsNeedDrawLine;

    /**
     * Runs the measurement cycle. 0 waits for the instrument to stop, and 1 reads the result. 5
     * routes the result to 2 (draw a line) or 3 (stakeout). 4 resets the fields, 6 refreshes, 7
     * stamps the time, and 8 is a single read with no follow-up.
     */
    private class RefreshDistanceDataHandler extends Handler {

        private WeakReference<SurveyStarMapActivity> mactivity;

        public void handleMessage(Message msg) {

            SurveyStarMapActivity activity = mactivity.get();

            switch (msg.what) {
                //等待测量停止后读取观测数据
                case 0: {
                    // Mode 3 gives up after more than 6000 ms with no stamp. It resets the
                    // instrument data and rearms, and does not poll further.
                    if (SharedPreferencesWrapper.GetInstance(activity).getSurveyMode() == 3
                            && SystemClock.elapsedRealtime() - lSetLocationSysTime > 1000 * 6) {
                        refreshUI();
                        mServer.setDistanceAndCoordinate();
                        mServer.setReadyToSurvey();
                    } else if (mServer.isSurveyStop() == 1) {
                        // The stamp is taken before the read, so the timeouts in case 1 start at
                        // the moment the stop was seen.
                        lSetLocationSysTime = SystemClock.elapsedRealtime();
                        getDistanceDataHandler.sendEmptyMessage(1);
                    } else {
                        // Polls the stop state every 500 ms until isSurveyStop() returns 1.
                        getDistanceDataHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                }

                case 1: {

                    mdImediateData = mServer.getDistanceAndCoordinate();

                    mdAngle = mServer.getAngle();
                    // The array must hold at least six entries, indexes 0 to 5, or it is treated
                    // as not ready yet.
                    if (mdImediateData != null && mdImediateData.length > 5) {

                        // NaN at index 0 marks a failed measurement. In that case indexes 1 and 2
                        // hold codes instead of distances.
                        if (Double.isNaN(mdImediateData[0])) {
                            String sResultMsg = "";
                            // Index 1 is scaled by 1000 and printed with %s. For example, 0.25
                            // becomes "250.0".
                            double dsd = mdImediateData[1] * 1000;
                            String ds = String.format("%s", dsd);

                            // Only codes 41 to 46 are handled, and they map to the letters A to F.
                            // Any other code returns from handleMessage at once. The fields, the
                            // instrument state and setReadyToSurvey are then all left untouched.
                            switch ((int) mdImediateData[2]) {
                                case 41:
                                    sResultMsg += "A";
                                    break;
                                case 42:
                                    sResultMsg += "B";
                                    break;
                                case 43:
                                    sResultMsg += "C";
                                    break;
                                case 44:
                                    sResultMsg += "D";
                                    break;
                                case 45:
                                    sResultMsg += "E";
                                    break;
                                case 46:
                                    sResultMsg += "F";
                                    break;
                                default:
                                    return;
                            }
                            sResultMsg += ds;
                            mTextViewSd.setText(CommonFunction.GetValueString("SD : ", sResultMsg));
                            sResultMsg += " : ";
                            // The cast truncates, so 2.7 selects case 2. Codes not listed leave
                            // the message with no description after " : ".
                            switch ((int) mdImediateData[1]) {
                                case 0:
                                    sResultMsg += getResources().getString(R.string.error6);
                                    break;
                                case 1:
                                    sResultMsg += getResources().getString(R.string.error1);
                                    break;
                                case 2:
                                    sResultMsg += getResources().getString(R.string.error2);
                                    break;
                                case 3:
                                    sResultMsg += getResources().getString(R.string.error3);
                                    break;
                                case 4:
                                    sResultMsg += getResources().getString(R.string.error4);
                                    break;
                                case 5:
                                    sResultMsg += getResources().getString(R.string.error5);
                                    break;
                                case 10:
                                    sResultMsg += getResources().getString(R.string.error7);
                                    break;
                            }
                            //异常测量结果
                            imageViewShow.setVisibility(View.VISIBLE);
                            mTextviewTips.setVisibility(View.VISIBLE);
                            mTextviewTips.setText(sResultMsg);
                            imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.warn));

                            mServer.setDistanceAndCoordinate();

                            mHd = Double.NaN;
                            mSd = Double.NaN;
                            mVd = Double.NaN;
                            mN = Double.NaN;
                            mE = Double.NaN;
                            mZ = Double.NaN;

                            mTextViewHd.setText("HD : ");
                            mTextViewVd.setText("VD : ");
                            mTextViewN.setText("N : ");
                            mTextViewE.setText("E : ");
                            mTextViewZ.setText("Z : ");

                            // The instrument is rearmed only after the failed values have been
                            // cleared to NaN.
                            mServer.setReadyToSurvey();
                            refreshUI();
                        } else {
                            mTextviewTips.setText("");
                            refreshToast();

                            // On success the order is HD, SD, VD, N, E, Z.
                            mHd = mdImediateData[0];
                            mSd = mdImediateData[1];
                            mVd = mdImediateData[2];
                            mN = mdImediateData[3];
                            mE = mdImediateData[4];
                            mZ = mdImediateData[5];

                            // Angles are copied only when angle is set. mdAngle must then hold at
                            // least two entries.
                            if (angle != null) {
                                mHa = mdAngle[0];
                                mVa = mdAngle[1];
                            }

                            if (mParmas.SurveyMode == 0) {
                                if (mSurveyTime > 0)
                                    --mSurveyTime;
                            }

                            if (mParmas.SurveyMode == 0) {
                                getDistanceDataHandler.sendEmptyMessage(7);
                            }

                            // In stakeout mode only HA is written here. VA and the distance fields
                            // belong to case 3.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    mTextViewHa.setText(ControlGlobalConstant.horizontalAngleDisplay(mHa));
                                    if (mCurrentOperator < 7) {
                                        mTextViewVa.setText(ControlGlobalConstant.verticalAngleDisplay(mVa));
                                        displayDis();
                                    }

                                }
                            });

                            Log.e("Tag", String.valueOf(mSurveyTime));
                            mServer.setReadyToSurvey();
                            // This is sent after setReadyToSurvey, so the line drawing or stakeout
                            // step runs with the instrument already rearmed.
                            getDistanceDataHandler.sendEmptyMessage(5);
                        }
                    } else {
                        if (mParmas.SurveyMode == 3 && SystemClock.elapsedRealtime() - lSetLocationSysTime > 1000 * 6) {
                            refreshUI();
                            mServer.setDistanceAndCoordinate();
                            mServer.setReadyToSurvey();
                        } else {
                            // Without mode 3 the read is retried every 100 ms. After more than
                            // 3000 ms the UI is refreshed, the time is restamped and polling
                            // stops.
                            if (SystemClock.elapsedRealtime() - lSetLocationSysTime > 3 * 1000) {
                                refreshUI();
                                lSetLocationSysTime = SystemClock.elapsedRealtime();
                            } else {
                                getDistanceDataHandler.sendEmptyMessageDelayed(1, 100);
                            }
                        }
                    }
                    break;
                }

                //测站模式，读取观测数据，并据此数据进行线计算并画线
                case 2: {
                    refreshUI();
                    // Draws from the stored N/E/Z. After a failed read these are NaN.
                    mMapLayerManager.createLine(mN, mE, mZ, true);
                    break;
                }

                //放样模式，读取观测数据，并据此计算放样差值并显示
                case 3: {

                    if (mCurrentOperator >= 7) {
                        // The differences are computed only when both points are set. Line drawing
                        // below does not depend on this check.
                        if (mStakeoutPoint != null && savePoint != null) {
                            mStakeoutCalculateResult = stakeOut.stakeoutDisplayMessage(SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation(), savePoint, mStakeoutPoint);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    //dha
                                    if (mStakeoutCalculateResult.dha < 0 && Math.abs(mStakeoutCalculateResult.dha) < ControlGlobalConstant.mnStakeoutAngleRange) {
                                        mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, mStakeoutCalculateResult.dha), ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(mStakeoutCalculateResult.dha)), "\t", ControlGlobalConstant.getAngleUnit()));
                                    } else {
                                        mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, mStakeoutCalculateResult.dha), ControlGlobalConstant.showAngleText(Math.abs(ControlGlobalConstant.secondToDegreed(mStakeoutCalculateResult.dha))), "\t", ControlGlobalConstant.getAngleUnit()));
                                    }

                                    //dlr
                                    if (mStakeoutCalculateResult.dlr < 0 && Math.abs(mStakeoutCalculateResult.dlr) < ControlGlobalConstant.mnStakeoutRange) {
                                        mTextViewHd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 0, mStakeoutCalculateResult.dlr), ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.dlr), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    } else {
                                        mTextViewHd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 0, mStakeoutCalculateResult.dlr), ControlGlobalConstant.showDistanceText(Math.abs(mStakeoutCalculateResult.dlr)), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    }

                                    //dud
                                    if (mStakeoutCalculateResult.dud < 0 && Math.abs(mStakeoutCalculateResult.dud) < ControlGlobalConstant.mnStakeoutRange) {
                                        mTextViewSd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 2, mStakeoutCalculateResult.dud), ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.dud), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    } else {
                                        mTextViewSd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 2, mStakeoutCalculateResult.dud), ControlGlobalConstant.showDistanceText(Math.abs(mStakeoutCalculateResult.dud)), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    }

                                    //dfb
                                    if (mStakeoutCalculateResult.dfb < 0 && Math.abs(mStakeoutCalculateResult.dfb) < ControlGlobalConstant.mnStakeoutRange) {
                                        mTextViewVd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 1, mStakeoutCalculateResult.dfb), ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.dfb), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    } else {
                                        mTextViewVd.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 1, mStakeoutCalculateResult.dfb), ControlGlobalConstant.showDistanceText(Math.abs(mStakeoutCalculateResult.dfb)), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    }

                                    // In stakeout the fields shift by one: N shows VA, E shows N,
                                    // Z shows E, and Show1 shows Z. This matches the labels set in
                                    // case 4.
                                    mTextViewN.setText(ControlGlobalConstant.verticalAngleDisplay(mVa));
                                    mTextViewE.setText(Double.isNaN(mN) ? "N : " : CommonFunction.GetValueString("N : ", ControlGlobalConstant.showDistanceText(mN), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    mTextViewZ.setText(Double.isNaN(mE) ? "E : " : CommonFunction.GetValueString("E : ", ControlGlobalConstant.showDistanceText(mE), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    mTextviewShow1.setText(Double.isNaN(mZ) ? "Z : " : CommonFunction.GetValueString("Z : ", ControlGlobalConstant.showDistanceText(mZ), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    mTextViewDN.setText(CommonFunction.GetValueString("dN : ", ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.dn), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    mTextViewDE.setText(CommonFunction.GetValueString("dE : ", ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.de), "\t", ControlGlobalConstant.getDistanceUnit()));
                                    mTextViewDZ.setText(CommonFunction.GetValueString("dZ : ", ControlGlobalConstant.showDistanceText(mStakeoutCalculateResult.dz), "\t", ControlGlobalConstant.getDistanceUnit()));
                                }
                            });
                        }

                        // Set by case 5 and cleared here, so each stakeout reading draws at most
                        // one line.
                        if (mbIsNeedDrawLine) {
                            mMapLayerManager.createLine(mN, mE, mZ, true);
                            mbIsNeedDrawLine = false;//线设置为已绘制
                        }
                    }

                    break;
                }

                //开始测量时，文本控件复位
                case 4: {

                    if (mCurrentOperator >= 7) {

                        // Stakeout labels follow the shifted layout used in case 3. The difference
                        // fields show a square glyph until results arrive.
                        mTextViewVa.setText("dHA : ");
                        mTextViewN.setText("VA : ");
                        mTextViewE.setText("N : ");
                        mTextViewZ.setText("E : ");
                        mTextviewShow1.setText("Z : ");

                        mTextViewDN.setText("dN : ");
                        mTextViewDE.setText("dE : ");
                        mTextViewDZ.setText("dZ : ");

                        mTextViewHd.setText(" \u25a0 ");
                        mTextViewSd.setText(" \u25a0 ");
                        mTextViewVd.setText(" \u25a0 ");

                    } else {
                        mTextViewHd.setText("HD : ");
                        mTextViewSd.setText("SD : ");
                        mTextViewVd.setText("VD : ");
                        mTextViewN.setText("N : ");
                        mTextViewE.setText("E : ");
                        mTextViewZ.setText("Z : ");
                    }

                    // Clearing to NaN keeps values from the previous measurement from being drawn
                    // or shown.
                    mHd = Double.NaN;
                    mSd = Double.NaN;
                    mVd = Double.NaN;
                    mN = Double.NaN;
                    mE = Double.NaN;
                    mZ = Double.NaN;
                    break;
                }
                case 5: {

                    if (mCurrentOperator < 7) {
                        getDistanceDataHandler.sendEmptyMessage(2);
                    } else {
                        //放样模式下，所有数据更新完毕后，显示结果界面更新dN,dE,dZ,dfb,dlr,dud值
                        mbIsNeedDrawLine = true;
                        refreshUI();
                        getDistanceDataHandler.sendEmptyMessage(3);
                    }
                    break;
                }
                case 6: {
                    refreshUI();
                    break;
                }

                case 7: {
                    lSetLocationSysTime = SystemClock.elapsedRealtime();
                    break;
                }

                case 8: {
                    // Reads like case 1 but stands alone. It does not poll, change mSurveyTime or
                    // send 5. On failure it does not call setDistanceAndCoordinate.
                    mdImediateData = mServer.getDistanceAndCoordinate();
                    mdAngle = mServer.getAngle();
                    if (mdImediateData != null && mdImediateData.length > 5) {

                        if (Double.isNaN(mdImediateData[0])) {
                            String sResultMsg = "";
                            double dsd = mdImediateData[1] * 1000;
                            String ds = String.format("%s", dsd);

                            switch ((int) mdImediateData[2]) {
                                case 41:
                                    sResultMsg += "A";
                                    break;
                                case 42:
                                    sResultMsg += "B";
                                    break;
                                case 43:
                                    sResultMsg += "C";
                                    break;
                                case 44:
                                    sResultMsg += "D";
                                    break;
                                case 45:
                                    sResultMsg += "E";
                                    break;
                                case 46:
                                    sResultMsg += "F";
                                    break;
                                default:
                                    // An unknown code returns without rearming the instrument, as
                                    // in case 1.
                                    return;
                            }
                            sResultMsg += ds;
                            mTextViewSd.setText(CommonFunction.GetValueString("SD : ", sResultMsg));
                            sResultMsg += " : ";
                            switch ((int) mdImediateData[1]) {
                                case 0:
                                    sResultMsg += getResources().getString(R.string.error6);
                                    break;
                                case 1:
                                    sResultMsg += getResources().getString(R.string.error1);
                                    break;
                                case 2:
                                    sResultMsg += getResources().getString(R.string.error2);
                                    break;
                                case 3:
                                    sResultMsg += getResources().getString(R.string.error3);
                                    break;
                                case 4:
                                    sResultMsg += getResources().getString(R.string.error4);
                                    break;
                                case 5:
                                    sResultMsg += getResources().getString(R.string.error5);
                                    break;
                                case 10:
                                    sResultMsg += getResources().getString(R.string.error7);
                                    break;
                            }
                            //异常测量结果
                            imageViewShow.setVisibility(View.VISIBLE);
                            mTextviewTips.setVisibility(View.VISIBLE);
                            mTextviewTips.setText(sResultMsg);
                            imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.warn));

                            mHd = Double.NaN;
                            mSd = Double.NaN;
                            mVd = Double.NaN;
                            mN = Double.NaN;
                            mE = Double.NaN;
                            mZ = Double.NaN;

                            mTextViewHd.setText("HD : ");
                            mTextViewVd.setText("VD : ");
                            mTextViewN.setText("N : ");
                            mTextViewE.setText("E : ");
                            mTextViewZ.setText("Z : ");

                            mServer.setReadyToSurvey();
                            refreshUI();
                        } else {
                            mTextviewTips.setText("");
                            refreshToast();

                            mHd = mdImediateData[0];
                            mSd = mdImediateData[1];
                            mVd = mdImediateData[2];
                            mN = mdImediateData[3];
                            mE = mdImediateData[4];
                            mZ = mdImediateData[5];

                            if (angle != null) {
                                mHa = mdAngle[0];
                                mVa = mdAngle[1];
                            }

                            // A good single read restamps the time that the timeouts measure from.
                            lSetLocationSysTime = SystemClock.elapsedRealtime();

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    mTextViewHa.setText(ControlGlobalConstant.horizontalAngleDisplay(mHa));
                                    if (mCurrentOperator < 7) {
                                        mTextViewVa.setText(ControlGlobalConstant.verticalAngleDisplay(mVa));
                                        displayDis();
                                    }

                                }
                            });
                        }
                    } else {
                        // With no data this only restamps the time after more than 3000 ms. It
                        // does not retry.
                        if (SystemClock.elapsedRealtime() - lSetLocationSysTime > 3 * 1000) {
                            lSetLocationSysTime = SystemClock.elapsedRealtime();
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }
}

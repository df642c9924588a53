package com.peldeno.surveystarexpand;
import android.view.View;
import android.widget.Button;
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
import com.peldeno.utils.caculate.EccentricitySurveyCalculateManager;
import com.peldeno.utils.caculate.SurveyCalculateManager;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.gnss.customs.StringManage;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.FileManage;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.task.CusomAsyncTaskFragment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.osmdroid.views.MapView;

public class SurveyStarMapActivity extends CustomActivity implements
         View.OnClickListener,
        CustomTextInputDialog.onCustomDialogInputDataListener,
        CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
        CustomShowDataDialog.onCustomDialogDataShowListener,
        CusomAsyncTaskFragment.onAsynTaskUpdateListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener

{
    private Button mButtonToolBarSurveyDistanceSave = null;
    private Button mButtonToolBarSurveyCalculate = null;

    /**
     * Static, so it is shared by every instance of this activity.
     */
    private static Parmas mParmas = null;

    private double mHa = 0;
    private double mVa = 0;
    /**
     * NaN marks a distance or coordinate that has not been measured yet. mSd serves as the gate
     * before any of them is shown or used.
     */
    private double mHd = Double.NaN;
    private double mSd = Double.NaN;
    private double mVd = Double.NaN;
    private double mN = Double.NaN;
    private double mE = Double.NaN;
    private double mZ = Double.NaN;
    private TextView mTextViewHa = null;
    private TextView mTextViewVa = null;
    private TextView mTextViewHd = null;
    private TextView mTextViewVd = null;
    private TextView mTextViewSd = null;
    private TextView mTextViewN = null;
    private TextView mTextViewE = null;
    private TextView mTextViewZ = null;

    private SurveyData.SurveyPoint savePoint = null;
    private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();
    private TextView mTextViewShow = null;
    private double mdVH = 0.0;
    private static TextView mTextviewTips = null;

    private static RefreshDistanceDataHandler getDistanceDataHandler;
    private MapView mMapView = null;
    private TServiceAIDLBoardControlManager mServer = null;

    private SurveyData.SurveyPoint mStakeoutPoint = null;
    private SurveyData.SurveyPoint mCalculateResult = null;
    /**
     * Latest angle array from the station. Indexes 0, 1, 4, 11 and 12 are read in the tick
     * callback.
     */
    private double[] mdAngle = null;
    /**
     * Selects the survey mode. Modes 0, 1, 2, 3 and 5 each have their own branch, and every mode
     * from 7 up shares one branch.
     */
    private int mCurrentOperator = 0;
    private int mSurveySide;
    private boolean mbControlHandlerCurrentState;
    private SurveyData.SurveyAngle angle;
    private ArrayList<ArrayList<Double>> mArraylistResult;
    private TextView textViewGpsStatus;
    private boolean startSave;

    private double currentZoomLevel;

    /**
     * Runs on every tick of the async task. It refreshes the GPS status, reads angles from the
     * total station and updates the views for the current mode in mCurrentOperator.
     */
    @Override
    public void asynTaskUpdateCallBack(Boolean flag)
    {
        // The zoom level is saved on every tick, so it always holds the map's latest zoom.
        currentZoomLevel = mMapView.getZoomLevelDouble();
        // In mode 5, a fresh angle object is made on each tick. The eccentric calculation then
        // uses only angles read on this tick.
        if (mCurrentOperator == 5){
            angle=new SurveyData.SurveyAngle();
        }
        if(TopDeviceManage.GetInstance(getApplicationContext()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
            textViewGpsStatus.setText(String.format("%s%s", getApplicationContext().getResources().getString(R.string.gpsStatue), StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(TopDeviceManage.GetInstance(this).getCurSolutionState())));
        }
        else
        {
            textViewGpsStatus.setText(String.format("%s%s", getApplicationContext().getResources().getString(R.string.gpsStatue), "NONE"));
        }

        // While saving is on, each tick appends one timestamp line, for example "2024-01-01
        // 08:00:00\n".
        if(startSave) {
            FileManage.GetInstance().writeData("", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())) + "\n");
        }
        if (mServer != null && mServer.connectTotalStationStatue()) {
            mdAngle = mServer.getAngle();
            refreahDataVali();
            // The flag ensures the distance request and message 1 are sent once, not on every
            // tick. Nothing in this method clears it. SurveyMode 3 never sends them.
            if (mParmas.SurveyMode != 3
                    && SharedPreferencesWrapper
                    .GetInstance(getApplicationContext()).isSurveying()) {
                if (!mbControlHandlerCurrentState ){
                    mbControlHandlerCurrentState = true;
                    mServer.setDistanceAndCoordinate();
                    getDistanceDataHandler.sendEmptyMessage(1);
                }
            }
            // Index 0 holds the horizontal angle, index 1 the vertical angle and index 4 the face,
            // which is cast to an int.
            if (mdAngle != null && mdAngle.length > 1) {
                mHa = mdAngle[0];
                mVa = mdAngle[1];
                mSurveySide = (int) mdAngle[4];
                //将角度保存到angle
                if (mCurrentOperator == 5) {
                    // The angle fields are stored in seconds, so the degrees read from the
                    // instrument are converted first.
                    angle.Ha = ControlGlobalConstant.DegreedTosecond(mHa);
                    angle.Va = ControlGlobalConstant.DegreedTosecond(mVa);
                    angle.SurfaceUnit = mSurveySide;

                }
                // View changes must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When index 11 is nonzero, "E" followed by its raw value is shown in
                        // place of the horizontal angle.
                        if (mdAngle[11]!=0) {
                            mTextViewHa.setText(String.format("%s%s", "E", String.valueOf(mdAngle[11])));//显示水平角
                        } else {
                            mTextViewHa.setText(ControlGlobalConstant.horizontalAngleDisplay(mHa));//显示水平角
                        }

                        // From mode 7 up, the vertical angle moves to the N view because the Va
                        // view shows the stakeout tip.
                        if (mCurrentOperator < 7) {
                            if (mdAngle[12]!=0){
                                mTextViewVa.setText(String.format("%s%s", "E", String.valueOf(mdAngle[12])));//显示垂直角
                            }else {
                                mTextViewVa.setText(ControlGlobalConstant.verticalAngleDisplay(mVa));//显示垂直角
                            }
                        } else {
                            if (mdAngle[12]!=0){
                                mTextViewN.setText(String.format("%s%s", "E", String.valueOf(mdAngle[12])));//显示垂直角
                            }else {
                                mTextViewN.setText(ControlGlobalConstant.verticalAngleDisplay(mVa));//显示坡度角
                            }

                        }
                        // Remote height uses the saved point, the target height entry and the
                        // current vertical angle in seconds. A NaN result shows the invalid-angle
                        // message instead of a value.
                        if (mCurrentOperator == 1 && savePoint != null) {
                            mdVH = SurveyCalculateManager.getInstance().remoteHighSurveyCalculate(savePoint, StringToDouble(R.id.EditTextTargetHight), ControlGlobalConstant.DegreedTosecond(mVa));
                            if (Double.isNaN(mdVH) == true) {
                                mTextViewShow.setText(getResources().getString(R.string.angleValid));
                            } else {
                                mTextViewShow.setText(CommonFunction.GetValueString("Vh : ", ControlGlobalConstant.showDistanceText(mdVH), ControlGlobalConstant.getDistanceUnit()));
                            }
                        }
                        /**
                         * 计算当前点改正矩改正
                         */
                        if (mCurrentOperator == 5&&mPointList.size()==3){
                            // This code already runs on the UI thread, so runOnUiThread runs the
                            // block at once rather than queuing it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCalculateResult = EccentricitySurveyCalculateManager.getInstance().planeOffset(
                                            SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation(),
                                            mPointList,angle, 1);
                                    mN = mCalculateResult.N;
                                    mE = mCalculateResult.E;
                                    mZ = mCalculateResult.Z;
                                    mHd = mCalculateResult.Hd;
                                    mVd = mCalculateResult.Vd;
                                    mSd = mCalculateResult.Sd;

                                    // Error 1 and error 2 show different tips but react the same
                                    // way: they disable Calculate and send message 4. On success,
                                    // Calculate is enabled, distance save is disabled and the
                                    // result is shown.
                                    if (mCalculateResult.error == 1) {
                                        mTextviewTips.setText(getResources().getString(R.string.main_tips_error_calculate));
                                        mButtonToolBarSurveyCalculate.setEnabled(false);
                                        mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                                        getDistanceDataHandler.sendEmptyMessage(4);
                                    } else if (mCalculateResult.error == 2) {
                                        mTextviewTips.setText(getResources().getString(R.string.main_tips_error_direction));
                                        getDistanceDataHandler.sendEmptyMessage(4);
                                        mButtonToolBarSurveyCalculate.setEnabled(false);
                                        mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                                    }else {
                                        mButtonToolBarSurveyCalculate.setEnabled(true);
                                        mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.white));
                                        mButtonToolBarSurveyDistanceSave.setEnabled(false);
                                        mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                                        mTextviewTips.setText("");
                                        displayDis();
                                    }

                                }
                            });
                        }
                        // For mode 7 and above, coordinates are recomputed only after a slope
                        // distance exists.
                        if (mCurrentOperator >= 7) {
                            if (Double.isNaN(mSd) == false) {
                                reCalculateCoordinate();
                            }

                            if (savePoint != null) {
                                savePoint.Ha = ControlGlobalConstant.DegreedTosecond(mHa);
                                savePoint.Va = ControlGlobalConstant.DegreedTosecond(mVa);
                                // This message is posted again after one second on every tick
                                // while a point is saved.
                                getDistanceDataHandler.sendEmptyMessageDelayed(3,1000);
                                // 刷新直线
                                MapLayerControlManager.getInstance(getApplicationContext()).refreshLine(mN, mE, mZ);
                            } else if (mStakeoutPoint != null) {
                                // The stakeout angle difference is in seconds.
                                double dvA = ControlGlobalConstant.calculateStakeoutPointDegree(mStakeoutPoint, mHa);
                                // A negative difference smaller than 20 keeps its sign. Any other
                                // value is shown as its absolute value. For example, -15 is shown
                                // as -15 converted to degrees, and -30 is shown as 30.
                                if (dvA < 0 && Math.abs(dvA) < 20.0) {
                                    mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, dvA),
                                            ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(dvA)),
                                            ControlGlobalConstant.getAngleUnit()));
                                } else {
                                    mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, dvA),
                                            ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(Math.abs(dvA))),
                                            ControlGlobalConstant.getAngleUnit()));
                                }
                            }
                        }
                        // Modes 0 and 3 recompute and show coordinates only once a slope distance
                        // has been measured.
                        if ((mCurrentOperator == 0 && (Double.isNaN(mSd) == false)) || (mCurrentOperator == 3 && (Double.isNaN(mSd) == false))) {
                            reCalculateCoordinate();
                            displayDis();
                        }

                        if (mCurrentOperator == 2) {
                            // The opposite-side result is shown only when points exist and no
                            // survey is running. Otherwise the text is cleared.
                            if (mPointList.size() > 0 && !SharedPreferencesWrapper.GetInstance(getApplicationContext()).isSurveying()) {
                                mArraylistResult = SurveyCalculateManager.getInstance().oppsideSurveyCalculate(mPointList.size(),
                                        SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation(),
                                        mPointList);
                                // Only the last result row is shown. Its element 1 is shown as dHD
                                // and element 3 as dVD.
                                mTextViewShow.setText(CommonFunction.GetValueString("dHD : ",
                                        ControlGlobalConstant.showDistanceText(mArraylistResult.get(mArraylistResult.size() - 1).get(1)) + "\r\ndVD : ",
                                        ControlGlobalConstant.showDistanceText(mArraylistResult.get(mArraylistResult.size() - 1).get(3))));
                            } else {
                                mTextViewShow.setText("");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the coordinate and distance views and redraws the line. It does nothing while the
     * slope distance is NaN, so values that were never measured are never shown.
     */
    private void displayDis() {
        if (Double.isNaN(mSd) == false) {
            mTextViewN.setText(CommonFunction.GetValueString("N : ", ControlGlobalConstant.showDistanceText(mN), "\t", ControlGlobalConstant.getDistanceUnit()));
            mTextViewE.setText(CommonFunction.GetValueString("E : ", ControlGlobalConstant.showDistanceText(mE), "\t", ControlGlobalConstant.getDistanceUnit()));
            mTextViewZ.setText(CommonFunction.GetValueString("Z : ", ControlGlobalConstant.showDistanceText(mZ), "\t", ControlGlobalConstant.getDistanceUnit()));
            mTextViewHd.setText(CommonFunction.GetValueString("HD : ", ControlGlobalConstant.showDistanceText(mHd), "\t", ControlGlobalConstant.getDistanceUnit()));
            mTextViewSd.setText(CommonFunction.GetValueString("SD : ", ControlGlobalConstant.showDistanceText(mSd), "\t", ControlGlobalConstant.getDistanceUnit()));
            mTextViewVd.setText(CommonFunction.GetValueString("VD : ", ControlGlobalConstant.showDistanceText(mVd), "\t", ControlGlobalConstant.getDistanceUnit()));

            MapLayerControlManager.getInstance(getApplicationContext()).refreshLine(mN, mE, mZ);
        }
    }


}

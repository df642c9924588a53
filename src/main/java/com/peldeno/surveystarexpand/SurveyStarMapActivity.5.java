package com.peldeno.surveystarexpand;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.data.SurveyPointSaveActivity;
import com.peldeno.ui.activity.project.ProjectItemPageOppositeSideActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.EccentricitySurveyCalculateManager;
import com.peldeno.utils.caculate.StakeoutCalculateManager;
import com.peldeno.utils.caculate.SurveyCalculateManager;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.gnss.topdevice.FileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.task.CusomAsyncTaskFragment;
import com.vividsolutions.jts.geom.Coordinate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Toolbar activity for station surveying. mCurrentOperator selects how each button behaves. Static
 * fields are shared by every instance and outlive the activity.
 */
public class SurveyStarMapActivity extends CustomActivity
        implements View.OnClickListener,
        CustomTextInputDialog.onCustomDialogInputDataListener,
        CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
        CustomShowDataDialog.onCustomDialogDataShowListener,
        CusomAsyncTaskFragment.onAsynTaskUpdateListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {
    private int mCurrentOperator = 0;
    private Button mButtonToolBarSurveySettingAngle = null;
    private Button mButtonToolBarSurveyDistanceSave = null;
    private Button mButtonToolBarSurveySave = null;
    private Button mButtonToolBarSurveySaveImmediate = null;
    private Button mButtonToolBarSurveyCalculate = null;
    private Button mButtonSurveyDisconnect = null;
    private Button mButtonSurveyDisconnect2 = null;
    private boolean startSave;
    /**
     * Static flag that tells a stop press whether the run was started by Save-immediately.
     */
    private static boolean mbIsSelectSaveImediatet;
    private static Parmas mParmas;
    private static int mSurveyTime = 0;
    private double mHa = 0.0;
    private double mVa = 0.0;
    /**
     * NaN marks "no distance measured yet", while both angles start at zero.
     */
    private double mHd = Double.NaN;
    private double mSd = Double.NaN;
    private double mVd = Double.NaN;
    private double mN = Double.NaN;
    private double mE = Double.NaN;
    private double mZ = Double.NaN;
    private TextView mTextViewVa = null;
    private EditText mEditTextPointName = null;
    private EditText mEditTextPointCode = null;
    private ArrayList<String> mArraylist = new ArrayList<String>();
    private SurveyData.inputParmas mInputParmas = null;
    private SurveyData.SurveyPoint savePoint = null;
    private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();
    private ArrayList<ArrayList<Double>> mArraylistResult;
    private TextView mTextViewShow = null;
    private double mdVH = .0;
    private TServiceAIDLBoardControlManager mServer = null;
    private SurveyData.SurveyPoint mStakeoutPoint = null;
    private SurveyData.SurveyPoint mCalculateResult = null;
    private boolean mbCylindCalculateFalse = false;
    private MapLayerControlManager mMapLayerManager = null;
    private static TextView mTextviewTips;
    private static long lSetLocationSysTime;
    private static RefreshDistanceDataHandler getDistanceDataHandler;

    /**
     * Handles every toolbar button. A null view is ignored.
     */
    public void onToolBarSurveyButtonClick(View view){
        if (view == null){
            return;
        }
        switch (view.getId()){
            case R.id.buttonToolBarSurveySettingAngle: {
                // Operators 3 and 4 open the eccentricity dialog, operator 0 opens the set-angle
                // dialog, and any other operator does nothing.
                switch (mCurrentOperator) {
                    case 3:
                    case 4: {
                        CustomTextInputWithRadioButtonDialog.newInstance(getResources().getString(R.string.EccentricitySetting), mArraylist, 1111,
                                17, 0).show(getFragmentManager(), "InputDialog");
                        break;
                    }
                    case 0: {
                        CustomTextInputDialog.newInstance(this, getResources().getString(R.string.setangle), null, getResources().getString(R.string.setZero)
                                , 11, 12, 0).show(getFragmentManager(), "InputDialog");
                        break;
                    }
                }
                break;
            }
            case R.id.buttonToolBarSurveyDistance: {
                startSave = true;
                mTextviewTips.setText("");
                mbIsSelectSaveImediatet = false;
                mServer.setDistanceAndCoordinate();
                // The survey time is copied from the current parameters on every start, so setting
                // changes apply to the next measurement.
                mSurveyTime = mParmas.SurveyTime;
                ControlGlobalConstant.readySurveyPoint(mServer);
                // A log file is created only when none is open. Its name is a 14-digit timestamp
                // plus ".txt" in the project temp directory.
                if (FileManage.GetInstance().IsOpen() == false)
                {
                    String fileDirectory = ProjectManage.GetInstance().GetTempDirectory();
                    Date d=new Date(System.currentTimeMillis());
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
                    String subname=String.format("/%s.txt", sdf.format(d));
                    String fileName = fileDirectory + subname;
                    FileManage.GetInstance().Create(fileName);
                }
                // This guard runs only on the first press. A repeated press while surveying keeps
                // the original start time and does not queue a second message. The survey flag is
                // set last so the next press skips this block.
                if (!SharedPreferencesWrapper.GetInstance(this).isSurveying()){
                    lSetLocationSysTime = SystemClock.elapsedRealtime();
                    getDistanceDataHandler.sendEmptyMessage(4);
                    mButtonSurveyDisconnect.setVisibility(View.VISIBLE);
                    mButtonToolBarSurveyDistanceSave.setVisibility(View.GONE);
                    mButtonToolBarSurveySettingAngle.setEnabled(false);
                    mButtonToolBarSurveySettingAngle.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveySave.setEnabled(false);
                    mButtonToolBarSurveySave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveySaveImmediate.setEnabled(false);
                    mButtonToolBarSurveySaveImmediate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveyCalculate.setEnabled(false);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(true);
                }
                onSurveyPoint();
                break;
            }
            case R.id.buttonToolBarSurveyDisConnect: {
                // Stopping clears the survey flag before measuring stops and the refresh timer
                // restarts.
                startSave = false;
                mButtonSurveyDisconnect.setVisibility(View.GONE);
                mButtonToolBarSurveyDistanceSave.setVisibility(View.VISIBLE);
                SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(false);
                ControlGlobalConstant.stopSurveyPoint(mServer);
                TimerRefreshControl.getInstance(this).startTimer(mParmas);
                onSaveData();
                // Pending messages with what 0 are dropped, so no refresh arrives after stopping.
                getDistanceDataHandler.removeMessages(0);
                refreshToast();
                // These early returns leave Save, Save-immediately and Calculate disabled. With
                // operator 5 the angle button also stays disabled until three points exist, and
                // with operator 4 the save buttons stay disabled until two points exist.
                if (mCurrentOperator == 5 && mPointList.size() < 3){
                    return;
                }
                mButtonToolBarSurveySettingAngle.setEnabled(true);
                mButtonToolBarSurveySettingAngle.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                if (mCurrentOperator == 4 && mPointList.size() < 2){
                    return;
                }
                mButtonToolBarSurveySave.setEnabled(true);
                mButtonToolBarSurveySave.setTextColor(getResources().getColor(R.color.white));
                mButtonToolBarSurveySaveImmediate.setEnabled(true);
                mButtonToolBarSurveySaveImmediate.setTextColor(getResources().getColor(R.color.white));
                // Calculate is enabled only after a distance was measured. NaN is the state before
                // any distance arrives.
                if (!Double.isNaN(mSd)){
                    mButtonToolBarSurveyCalculate.setEnabled(true);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.white));
                }
                // For operator 6 exactly one of the two actions stays enabled. Distance-save stays
                // on until a distance exists, and Calculate stays on once one exists.
                if (mCurrentOperator == 6){
                    if (!Double.isNaN(mSd)){
                        mButtonToolBarSurveyDistanceSave.setEnabled(false);
                        mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    }else{
                        mButtonToolBarSurveyCalculate.setEnabled(false);
                        mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    }
                }
                break;
            }
            case R.id.buttonToolBarSurveySave: {
                mbIsSelectSaveImediatet = false;
                mServer.setDistanceAndCoordinate();
                // This blocks further taps on Save, and this method never turns clicking back on.
                findViewById(R.id.buttonToolBarSurveySave).setClickable(false);
                if (mCurrentOperator == 6){
                    onSurveyPoint();
                    break;
                }
                // The save screen reads the values through a string-list bundle entry
                ArrayList tempDoubleList = new ArrayList<Double>();
                // The save screen depends on this order. With a distance it gets eight values: Ha,
                // Hd, Vd, Sd, Va, N, E, Z. Without one it gets only Ha and Va.
                if (!Double.isNaN(mSd)) {
                    tempDoubleList.add(mHa);
                    tempDoubleList.add(mHd);
                    tempDoubleList.add(mVd);
                    tempDoubleList.add(mSd);
                    tempDoubleList.add(mVa);
                    tempDoubleList.add(mN);
                    tempDoubleList.add(mE);
                    tempDoubleList.add(mZ);
                } else {
                    tempDoubleList.add(mHa);
                    tempDoubleList.add(mVa);
                }
                ArrayList<String> tempStringList = new ArrayList<String>();
                tempStringList.add(mEditTextPointName.getText().toString());
                tempStringList.add(mEditTextPointCode.getText().toString());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("PointDetail", tempStringList);
                bundle.putStringArrayList("PointData", tempDoubleList);
                intent.putExtra("data", bundle);
                intent.setClass(this, SurveyPointSaveActivity.class);
                // The result comes back with request code 10002.
                startActivityForResult(intent, 10002);
                break;
            }
            case R.id.buttonToolBarSurveySaveImmediate: {
                startSave = false;
                mbIsSelectSaveImediatet = true;
                mTextviewTips.setText("");
                if (!SharedPreferencesWrapper.GetInstance(this).isSurveying()) {
                    lSetLocationSysTime = SystemClock.elapsedRealtime();
                    getDistanceDataHandler.sendEmptyMessage(4);
                    mButtonSurveyDisconnect2.setVisibility(View.VISIBLE);
                    mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
                    mButtonToolBarSurveyDistanceSave.setEnabled(false);
                    mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveySettingAngle.setEnabled(false);
                    mButtonToolBarSurveySettingAngle.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveySave.setEnabled(false);
                    mButtonToolBarSurveySave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    mButtonToolBarSurveyCalculate.setEnabled(false);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                    SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(true);
                }
                mSurveyTime = mParmas.SurveyTime;
                // An empty point name skips the measurement. The buttons may already have been
                // switched to the surveying state by the block above.
                if (mEditTextPointName != null && !mEditTextPointName.getText().toString().isEmpty()) {
                    ControlGlobalConstant.readySurveyPoint(mServer);
                    onSurveyPoint();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                    refreshUI();
                }
                break;
            }
            case R.id.buttonToolBarSurveyDisConnect2: {
                startSave = false;
                mButtonSurveyDisconnect2.setVisibility(View.GONE);
                mButtonToolBarSurveySaveImmediate.setVisibility(View.VISIBLE);
                SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(false);
                // The flag is true only when Save-immediately started this run, because Distance
                // and Save clear it. Otherwise stopping records nothing.
                if (mbIsSelectSaveImediatet){
                    recordPointData();
                }
                mButtonToolBarSurveySettingAngle.setEnabled(true);
                mButtonToolBarSurveySettingAngle.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                mButtonToolBarSurveySave.setEnabled(true);
                mButtonToolBarSurveySave.setTextColor(getResources().getColor(R.color.white));
                mButtonToolBarSurveyDistanceSave.setEnabled(true);
                mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                ControlGlobalConstant.stopSurveyPoint(mServer);
                TimerRefreshControl.getInstance(this).startTimer(mParmas);
                getDistanceDataHandler.removeMessages(0);
                refreshToast();
                break;
            }
            case R.id.buttonToolBarSurveyCalculate:
                // The list stays empty unless the branch below fills it. Only a non-empty list
                // opens the save screen, so cases 1, 2 and 6 never reach it.
                ArrayList tempDoubleList = new ArrayList<Double>();
                switch (mCurrentOperator) {
                    case 1:
                        if (savePoint != null) {
                            // This overwrites the stored vertical distance on the saved point
                            // before the remote height calculation reads that point.
                            savePoint.Vd = savePoint.Hd * Math.tan(BaseCalculateManager.getInstance().verticalAngleDegreeToRadian(ControlGlobalConstant.DegreedTosecond(mVa)));
                            mdVH = SurveyCalculateManager.getInstance().remoteHighSurveyCalculate(savePoint, StringToDouble(R.id.EditTextTargetHight), ControlGlobalConstant.DegreedTosecond(mVa));
                            // A NaN height only raises a toast, and the text below is still set
                            // with that value.
                            if (Double.isNaN(mdVH)) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.angleValid), Toast.LENGTH_SHORT).show();
                            }
                            mTextViewShow.setText(CommonFunction.GetValueString("Vh : ", ControlGlobalConstant.showDistanceText(mdVH), ControlGlobalConstant.getDistanceUnit()));
                        }
                        break;
                    case 2: {
                        // A point and at least one result row are both required before the result
                        // screen opens.
                        if (mPointList.size() >= 1 && mArraylistResult.size() > 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("pointNum", mPointList.size());
                            bundle.putSerializable("Arrayl", mArraylistResult);
                            intent.putExtra("data", bundle);
                            intent.setClass(this, ProjectItemPageOppositeSideActivity.class);
                            startActivity(intent);
                        } else {
                            mTextviewTips.setText(getResources().getString(R.string.main_tips_error_point_not_enough));
                        }
                        break;
                    }
                    case 3: {
                        // Clicking stays off after this, including when no saved point exists and
                        // nothing is calculated.
                        findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(false);
                        if (savePoint != null) {
                            mCalculateResult = EccentricitySurveyCalculateManager.getInstance().distanceOffsetMeas(SharedPreferencesWrapper.GetInstance(this).getSurveyStation(),
                                    savePoint, mInputParmas);
                            tempDoubleList = ControlGlobalConstant.combineData(mCalculateResult);
                        }
                        break;
                    }
                    case 4: {
                        findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(false);
                        // The line offset needs exactly two measured points. A null result shows
                        // the points-too-close tip.
                        if (mPointList.size() == 2) {
                            mCalculateResult = EccentricitySurveyCalculateManager.getInstance().lineOffset(mPointList, SharedPreferencesWrapper.GetInstance(this).getSurveyStation(),
                                    mInputParmas, StringToDouble(R.id.EditTextTargetHight));
                            if (mCalculateResult != null) {
                                tempDoubleList = ControlGlobalConstant.combineData(mCalculateResult);
                            } else {
                                mTextviewTips.setText(getResources().getString(R.string.main_tips_error_point_close));
                                // Calculate was made unclickable above, and the failure paths
                                // restore it so the user can retry. The success path leaves it
                                // blocked.
                                findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(true);
                            }
                        } else {
                            mTextviewTips.setText(getResources().getString(R.string.main_tips_error_point_not_enough));
                            findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(true);
                        }
                        break;
                    }
                    case 5: {
                        findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(false);
                        ArrayList<String> tempStringList = new ArrayList<String>();
                        tempStringList.add(mEditTextPointName.getText().toString());
                        tempStringList.add(mEditTextPointCode.getText().toString());
                        // The list is rebuilt here in the same eight-value order that the save
                        // screen reads.
                        tempDoubleList.clear();
                        tempDoubleList.add(mHa);
                        tempDoubleList.add(mHd);
                        tempDoubleList.add(mVd);
                        tempDoubleList.add(mSd);
                        tempDoubleList.add(mVa);
                        tempDoubleList.add(mN);
                        tempDoubleList.add(mE);
                        tempDoubleList.add(mZ);
                        break;
                    }
                    case 6:
                        // With fewer than three points this only stores the current reading and
                        // returns, so nothing is calculated and no save screen opens.
                        if (mPointList.size() < 3) {
                            onSaveData();
                            return;
                        } else {
                            if (mbCylindCalculateFalse) {
                                // This drops the entry at index 2 and appends the combined point
                                // at the end. The slot only stays the same when the list holds
                                // exactly three points.
                                mPointList.remove(2);
                                mPointList.add(combinePoint());
                                refreshToast();
                            }
                        }
                        break;
                }
                if (tempDoubleList.size() > 0) {
                    ArrayList<String> tempStringList = new ArrayList<String>();
                    tempStringList.add(mEditTextPointName.getText().toString());
                    tempStringList.add(mEditTextPointCode.getText().toString());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("PointDetail", tempStringList);
                    bundle.putStringArrayList("PointData", tempDoubleList);
                    intent.putExtra("data", bundle);
                    intent.setClass(this, SurveyPointSaveActivity.class);
                    startActivityForResult(intent, 10002);
                }
                break;
        }

    }

    /**
     * Receives dialog input by type code. Type 11 sets the azimuth, type 33 computes a stakeout
     * target, and other codes are ignored.
     */
    @Override
    public void onCustomDialogInputData(int nInputType, ArrayList<String> inputData) {
        switch (nInputType) {
            case 11: {
                mArraylist = inputData;
                // With angle unit 3 the angle is parsed as a string from index 1. Otherwise index
                // 0 is read as a number, so the dialog list must hold at least two entries.
                if (mParmas.AngleUnit == 3) {
                    mInputParmas.angel = BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree(mArraylist.get(1), mParmas.AngleUnit);
                } else {
                    mInputParmas.angel = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().otherToDegree(StringToDouble(mArraylist.get(0)), mParmas.AngleUnit));
                }
                // The angle is converted with transAngleLeft before it is sent. The change is then
                // applied through the "Setting_Azimuth" setting.
                mServer.setAzimuth(ControlGlobalConstant.transAngleLeft(mInputParmas.angel));
                ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                break;
            }
            case 33: {
                mArraylist = inputData;
                mInputParmas.hDistance = StringToDouble(mArraylist.get(0));
                mInputParmas.vDistance = StringToDouble(mArraylist.get(1));
                if (mParmas.AngleUnit == 3) {
                    // Indexes 0 and 1 hold the distances. The angle comes from index 3 with unit 3
                    // and from index 2 otherwise, so this list needs four or three entries.
                    mInputParmas.angel = BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree(mArraylist.get(3), mParmas.AngleUnit);
                } else {
                    mInputParmas.angel = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().otherToDegree(StringToDouble(mArraylist.get(2)), mParmas.AngleUnit));
                }
                // The stakeout point is derived from the target height, the grid factor, the
                // station and the just-entered distances and angle.
                Coordinate stakeoutPoint = StakeoutCalculateManager.getInstance().calculateStakeoutPoint(StringToDouble(R.id.EditTextTargetHight),
                        mParmas.FGrid,
                        0,
                        SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation(),
                        mInputParmas);
                mStakeoutPoint = new SurveyData.SurveyPoint();
                // Ordinates 0, 1 and 2 of the calculated coordinate map to N, E and Z.
                mStakeoutPoint.N = stakeoutPoint.getOrdinate(0);
                mStakeoutPoint.E = stakeoutPoint.getOrdinate(1);
                mStakeoutPoint.Z = stakeoutPoint.getOrdinate(2);
                double dAngle = ControlGlobalConstant.calculateStakeoutPointDegree(mStakeoutPoint, mHa);
                // A negative offset smaller than 20 in magnitude keeps its sign in the display.
                // Every other value is shown as its absolute size, and the tip text carries the
                // direction.
                if (dAngle < 0 && Math.abs(dAngle) < 20) {
                    mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, dAngle),
                            ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(dAngle)), "\t",
                            ControlGlobalConstant.getAngleUnit()));

                } else {
                    mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(), 3, dAngle),
                            ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(Math.abs(dAngle))), "\t",
                            ControlGlobalConstant.getAngleUnit()));
                }
                // The map marker is placed after the angle tip is shown, using the same N, E and Z
                // values.
                mMapLayerManager.createStakeoutTarget(mStakeoutPoint.N, mStakeoutPoint.E, mStakeoutPoint.Z);
                showStakeoutPointCoor();
                break;
            }
        }
    }

}

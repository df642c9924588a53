package com.peldeno.surveystarexpand;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.methods.CurveStakeManageExtend;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadStakeManageExtend;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.service.CompensateControlManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.curvelib.VectorInt;
import com.garnovex.task.CusomAsyncTaskFragment;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.osmdroid.views.MapView;

/**
 * One map screen serving both point survey and stakeout. It listens to dialogs, activity results
 * and a periodic collection task.
 */
public class SurveyStarMapActivity extends CustomActivity implements View.OnClickListener,
        CustomTextInputDialog.onCustomDialogInputDataListener,
        CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
        CustomShowDataDialog.onCustomDialogDataShowListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {
    /**
     * Values below 7 are survey modes, with 0, 3, 4, 5 and 6 handled separately. Values of 7 and
     * above are stakeout modes.
     */
    private int mCurrentOperator = 0;

    private static boolean mbIsSelectSaveImediatet = false;
    private static RefreshDistanceDataHandler getDistanceDataHandler = null;
    private Button mButtonToolBarSurveySettingAngle = null;
    private Button mButtonToolBarSurveyDistanceSave = null;
    private Button mButtonToolBarSurveySave = null;
    private Button mButtonToolBarSurveySaveImmediate = null;
    private Button mButtonToolBarSurveyCalculate = null;
    private Button mButtonSurveyDisconnect = null;
    private Button mButtonSurveyDisconnect2 = null;
    private Button mButtonToolBarStakeoutSurvey = null;
    private Button mButtonToolBarStakeOutLast = null;
    private Button mButtonToolBarStakeOutNext = null;
    private Button mButtonToolBarStakeOutSave = null;
    private Button mButtonToolBarStakeOutPoint = null;
    private Button mButtonToolBarRefernceLine = null;
    private Button mButtonStakeoutSurveyDisconnect = null;

    private double mHa = 0;
    /**
     * N, E and Z stay NaN until a measurement fills them.
     */
    private double mN = Double.NaN;
    private double mE = Double.NaN;
    private double mZ = Double.NaN;

    private TextView mTextViewHa = null;
    private TextView mTextViewVa = null;
    private TextView mTextViewN = null;

    private EditText mEditTextPointName = null;
    private EditText mEditTextPointCode = null;

    private SurveyData.SurveyPoint savePoint = null;
    private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();

    //地图
    private MapView mMapView = null;

    private static Parmas mParmas;
    private TServiceAIDLBoardControlManager mServer = null;
    private MapMainActivityCommon mActivityCommon = null;

    private int mSelectStakeoutPointIndex = 0;
    private SurveyData.SurveyPoint mStakeoutPoint = null;

    private CusomAsyncTaskFragment collectTaskFragment = null;
    private MapLayerControlManager mMapLayerManager = null;
    private ContentValues gnssValues;
    private double currentZoomLevel;
    private boolean mbControlHandlerCurrentState;
    private static int mSurveyTime = 0;

    /**
     * Compared with elapsedRealtime in refreshUI; mode 0 counts as finished 3000 ms after this
     * time.
     */
    private static long lSetLocationSysTime = 0;


    //在Ui显示或者点击事件后接受返回信息

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("dd", "onActivityResult");
        // Request 10002 re-enables the buttons before the null-data check, so they come back even
        // when the result carries no data.
        if (requestCode == 10002) {
            if (mCurrentOperator == 5
                    || mCurrentOperator == 3
                    || mCurrentOperator == 4) {
                // Operators 3, 4 and 5 re-enable Calculate, operator 0 re-enables Save, and
                // stakeout operators re-enable stakeout Save.
                findViewById(R.id.buttonToolBarSurveyCalculate).setClickable(true);
            }
            if (mCurrentOperator == 0)
                findViewById(R.id.buttonToolBarSurveySave).setClickable(true);
            if (mCurrentOperator >= 7)
                findViewById(R.id.buttonToolBarStakeOutSave).setClickable(true);
        }

        // A result without data still resets operator 6, dropping every collected point.
        if (data == null) {
            if (mCurrentOperator == 6) {
                mPointList.clear();
                initMainUiEvent();
                refreshToast();
            }

            return;
        }

        Bundle bundle = data.getExtras();
        if (requestCode == 10001) {
            String strPointCode = bundle.getString("ItemCode");
            mEditTextPointCode.setText(strPointCode);
            return;
        }
        if (requestCode == 10002) {
            ArrayList<String> strData = bundle.getStringArrayList("PointDetail");
            // The list is read by position: 0 is the point name, 1 the code and 2 the instrument
            // height. The height branch reads index 2 even when this size check is skipped.
            if (strData.size() > 0) {
                mEditTextPointName.setText(strData.get(0));
                mEditTextPointCode.setText(strData.get(1));
            }

            // Without "savaDataType" the result counts as type 2, the instrument-height save path.
            int saveType = bundle.getInt("savaDataType", 2);

            if (saveType == 2) {
                // The height correction must run before setSurveryDeviceHeight below, because it
                // reads the old stored height. mZ moves by old minus new height: with a stored 1.5
                // and an entered 1.6, mZ changes by 1.5 - 1.6 = -0.1.
                if (ControlGlobalConstant.StringToDouble1(strData.get(2)) != SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()) {
                    mZ += SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight() - ControlGlobalConstant.StringToDouble1(strData.get(2));
                }
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(strData.get(2)));
                mServer.setDeviceHight(ControlGlobalConstant.StringToDouble1(strData.get(2)));     //仪器高设置
                gnssValues.put("High", mZ);
                PointManager.getInstance(this).savePointInfoToSurveyTable(
                        mEditTextPointName.getText().toString(), mEditTextPointCode.getText().toString(),
                        mEditTextPointCode.getText().toString(), 2100L,
                        mN, mE, mZ);
                if (gnssValues != null)
                    PointManager.getInstance(getApplicationContext()).saveGnssInfos(gnssValues);
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.gnssSaveSuccess), Toast.LENGTH_SHORT).show();
                // After a successful save, the name field moves on to the next point name.
                mEditTextPointName.setText(ControlGlobalConstant.GetNextPtName(mEditTextPointName.getText().toString()));
            } else {
                recordPointData();
                if (mCurrentOperator == 6) {
                    mPointList.clear();
                    initMainUiEvent();//基本信息更新
                    refreshToast();
                }
            }

            return;
        }

        if (requestCode == 10003) {
            // Zero is Activity.RESULT_CANCELED, so a cancelled selection keeps the previous
            // stakeout point.
            if (resultCode == 0)
                return;

            mStakeoutPoint = new SurveyData.SurveyPoint();

            BigDecimal bd = new BigDecimal(StringToDouble(bundle.getString("ItemNorth")));

            mStakeoutPoint.N = bd.doubleValue();
            mStakeoutPoint.E = StringToDouble(bundle.getString("ItemEast"));
            mStakeoutPoint.Z = StringToDouble(bundle.getString("ItemHigh"));
            showStakeoutPointCoor();

            mSelectStakeoutPointIndex = bundle.getInt("ItemRecordID");
            // A negative record ID leaves Last and Next in their current state; only a stored
            // record enables stepping.
            if (mSelectStakeoutPointIndex >= 0) {
                mButtonToolBarStakeOutLast.setEnabled(true);
                mButtonToolBarStakeOutLast.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                mButtonToolBarStakeOutNext.setEnabled(true);
                mButtonToolBarStakeOutNext.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
            }

            double degree = ControlGlobalConstant.calculateStakeoutPointDegree(mStakeoutPoint, mHa);
            // Small negative offsets, above -20, keep their sign. Larger negative and all positive
            // offsets are shown as magnitudes. The value goes through secondToDegreed before
            // display.
            if (degree < 0 && Math.abs(degree) < 20) {
                mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(),
                        3, degree),
                        ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(degree)), "\t", ControlGlobalConstant.getAngleUnit()));
            } else
                mTextViewVa.setText(CommonFunction.GetValueString(ControlGlobalConstant.getStakeoutTipsString(getApplicationContext(),
                        3, degree),
                        ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(Math.abs(degree))), "\t", ControlGlobalConstant.getAngleUnit()));
            mMapLayerManager.createStakeoutTarget(mStakeoutPoint.N, mStakeoutPoint.E, mStakeoutPoint.Z);
            return;
        }

        if (requestCode == ControlDataSourceGlobalUtil.code_main_setting_curve_stakeout) {
            VectorInt vtmNatIndexList = new VectorInt();

            // If the pile is not added, the current stakeout point and its display stay as they
            // were.
            if (!addNewPile(true, bundle)) {
                return;
            }

            CurveStakeManageExtend.GetInstance().GetValidIndexList(vtmNatIndexList, true, true, true);

            // The newest pile is the last valid index, size - 1. An empty list would pass -1.
            mStakeoutPoint = mActivityCommon.startStakeout(true, (int) (vtmNatIndexList.size() - 1)); //选取最后一个桩号
            showStakeoutPointCoor();
            return;
        }

        if (requestCode == ControlDataSourceGlobalUtil.code_main_setting_road_stakeout) {
            VectorInt vtmNatIndexList = new VectorInt();

            if (!addNewPile(false, bundle)) {
                return;
            }
            RoadStakeManageExtend.GetInstance().GetValidIndexList(vtmNatIndexList, true, true, true);

            mStakeoutPoint = mActivityCommon.startStakeout(false, (int) (vtmNatIndexList.size() - 1)); //选取最后一个桩号
            showStakeoutPointCoor();
            return;
        }
    }


    //Activity 生命周期函数
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("dd", "onResume");
        ContentProviderManager.Instance(this);
        // mParmas is static and re-queried on every resume. refreshUI and onPause read SurveyMode
        // and HorizontalAngleStatue from it.
        mParmas = ContentProviderManager.query(1);

        // The fragment is added only once. Later resumes reuse it and restart its task, which
        // onPause and finish stop.
        if (collectTaskFragment == null) {
            collectTaskFragment = new CusomAsyncTaskFragment();
            getFragmentManager().beginTransaction().add(collectTaskFragment, "CollectTaskFragment").commit();
        }

        if (collectTaskFragment != null)
            collectTaskFragment.runTask(this, 20L);

        mMapLayerManager.mapCenter();
        mMapView.invalidate();

        ControlGlobalConstant.changeSetting(mServer, "Survey_Angle");
        initActionBar();


        invalidateOptionsMenu();


        CompensateControlManager.getInstance(this).startCompensate(mServer);
        // The saved zoom level is applied after re-centring the map.
        mMapView.getController().setZoom(currentZoomLevel);
    }

    @Override
    public void finish() {
        super.finish();

        // Pending what-0 messages on the static handler are dropped so none arrive after the
        // activity finishes.
        getDistanceDataHandler.removeMessages(0);

        mStakeoutPoint = null;
        savePoint = null;
        mPointList.clear();
        if (collectTaskFragment != null)
            collectTaskFragment.stopTask();

        // The target height is written back from the edit field on both pause and finish.
        SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) StringToDouble(R.id.EditTextTargetHight));

        mMapLayerManager.onfinish();

        mbIsSelectSaveImediatet = false;
        // A running survey is stopped only if one is flagged as running.
        if (SharedPreferencesWrapper.GetInstance(this).isSurveying()) {
            ControlGlobalConstant.stopSurveyPoint(mServer);
        }

        SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(false);

        CompensateControlManager.getInstance(this).stopComensate();
        // Reverses the "Survey_Angle" setting that onResume applies.
        ControlGlobalConstant.changeSetting(mServer, "STOP_ANGLE");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (collectTaskFragment != null)
            collectTaskFragment.stopTask();

        SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) StringToDouble(R.id.EditTextTargetHight));

        // HR is the default label. HL replaces it when HorizontalAngleStatue is non-zero.
        mTextViewHa.setText("HR : ");
        if (mParmas.HorizontalAngleStatue != 0)
            mTextViewHa.setText("HL : ");

        // Stakeout operators, 7 and above, show dHA in the Va field and move VA to the N field.
        if (mCurrentOperator < 7)
            mTextViewVa.setText("VA : ");
        else {
            mTextViewVa.setText("dHA : ");
            mTextViewN.setText("VA : ");
        }

        if (SharedPreferencesWrapper.GetInstance(this).isSurveying()) {
            ControlGlobalConstant.stopSurveyPoint(mServer);
        }

        // Pausing clears the survey timer and the immediate-save choice, so a resumed screen
        // starts idle.
        mSurveyTime = 0;
        mbIsSelectSaveImediatet = false;

        CompensateControlManager.getInstance(this).stopComensate();
    }


    /**
     * Runs only once a measurement counts as finished. That means SurveyMode 3, or mode 0 more
     * than 3000 ms after lSetLocationSysTime, or any mode other than 3 with mSurveyTime at 0.
     * Operators below 7 restore the survey toolbar; 7 and above restore the stakeout toolbar.
     */
    private void refreshUI() {
        if (mCurrentOperator < 7) {
            if (mParmas.SurveyMode == 3
                    || (mParmas.SurveyMode == 0 && SystemClock.elapsedRealtime() - lSetLocationSysTime > 3000)
                    || (mParmas.SurveyMode != 3 && mSurveyTime == 0)) {
                Log.e("Tag", "refreshui");

                mServer.setDistanceAndCoordinate();

                SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStatus(false);
                mButtonSurveyDisconnect.setVisibility(View.GONE);
                mButtonToolBarSurveyDistanceSave.setVisibility(View.VISIBLE);
                mButtonSurveyDisconnect2.setVisibility(View.GONE);
                mButtonToolBarSurveySaveImmediate.setEnabled(true);

                mButtonToolBarSurveyDistanceSave.setEnabled(true);
                mButtonToolBarSurveyDistanceSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_style));
                mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

                mButtonToolBarSurveySettingAngle.setEnabled(true);
                mButtonToolBarSurveySettingAngle.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

                mButtonToolBarSurveySave.setEnabled(true);
                mButtonToolBarSurveySave.setTextColor(getResources().getColor(R.color.white));

                // Data is saved before the survey is stopped and before an immediate-save point is
                // recorded.
                onSaveData();

                ControlGlobalConstant.stopSurveyPoint(mServer);

                if (mbIsSelectSaveImediatet) {
                    recordPointData();
                }
                ControlGlobalConstant.changeSetting(mServer, "Survey_Angle");

                // For operator 6, an empty list keeps Calculate disabled. Otherwise, further
                // distance saves are blocked.
                if (mCurrentOperator == 6) {
                    if (mPointList.size() <= 0) {
                        mButtonToolBarSurveyCalculate.setEnabled(false);
                        mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                        return;
                    } else {
                        mButtonToolBarSurveyDistanceSave.setEnabled(false);
                        mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));

                    }
                }

                if (mCurrentOperator == 0) {
                    mButtonToolBarSurveySaveImmediate.setTextColor(getResources().getColor(R.color.white));
                    mButtonToolBarSurveySaveImmediate.setVisibility(View.VISIBLE);
                }

                // Operator 4 needs exactly two points before Calculate is enabled. Operator 5
                // needs at least one.
                if (mCurrentOperator == 4
                        && mPointList.size() != 2) {
                    return;
                }

                if (mCurrentOperator == 5
                        && mPointList.size() == 0) {
                    return;
                }

                mButtonToolBarSurveyCalculate.setEnabled(true);
                mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if (mParmas.SurveyMode == 3
                    || (mParmas.SurveyMode == 0 && SystemClock.elapsedRealtime() - lSetLocationSysTime > 3000)
                    || (mParmas.SurveyMode != 3 && mSurveyTime == 0)) {

                SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStatus(false);

                mButtonStakeoutSurveyDisconnect.setVisibility(View.GONE);
                mButtonToolBarStakeoutSurvey.setVisibility(View.VISIBLE);
                mButtonToolBarSurveyDistanceSave.setVisibility(View.VISIBLE);

                mButtonToolBarStakeOutPoint.setEnabled(true);
                mButtonToolBarStakeOutPoint.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

                onSaveData();
                if (mSelectStakeoutPointIndex >= 0) {
                    mButtonToolBarStakeOutLast.setEnabled(true);
                    mButtonToolBarStakeOutLast.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                    mButtonToolBarStakeOutNext.setEnabled(true);
                    mButtonToolBarStakeOutNext.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                }

                mButtonToolBarStakeOutSave.setEnabled(true);
                mButtonToolBarStakeOutSave.setTextColor(getResources().getColor(R.color.white));

                mButtonToolBarRefernceLine.setEnabled(true);
                mButtonToolBarRefernceLine.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

                ControlGlobalConstant.changeSetting(mServer, "Survey_Angle");
            }
        }
        // Reached when the finish test fails or all buttons are restored. The early returns for
        // operators 4, 5 and 6 leave this flag unchanged.
        mbControlHandlerCurrentState = false;
    }
}

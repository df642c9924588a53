/*
 * Runs a survey screen that measures points and hands them back to the calling screen. Angle and
 * coordinate readings come from SurveyDataRefreshManager as LiveData and are copied into
 * SurveyPointViewModel, which the bound layout displays. The screen has two modes, chosen by
 * whether the caller passed a "pointName" extra. In re-measure mode one point is saved and
 * returned. In new-point mode, Next saves each point and collects it, and Complete returns the
 * whole list. onResume starts the angle refresh and maps the hardware survey key to the survey
 * button, and onPause stops both.
 */
package com.peldeno.modulemonitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.databinding.MonitorMeasPointActDataBinding;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;

import java.util.ArrayList;

public class MonitorMeasPointAct extends DrawerToolBarActivity implements View.OnClickListener {

    /**
     * Result extra key that the caller reads after RESULT_OK.
     */
    public static final String EXTRA_BEAN = "pointBean";
    /**
     * Latest measured point. It is null until coordinate data arrives, and it is cleared again
     * after Next saves it or when a new survey starts.
     */
    private SurveyData.SurveyPoint surveyPoint = null;
    private MonitorMeasPointActDataBinding dataBinding;
    private String pointName;
    /**
     * Last angle reading: index 0 feeds the horizontal angle Ha and index 1 the vertical angle Va.
     */
    private double[] angle;
    /**
     * True when the caller passed a non-empty pointName, which selects re-measure mode.
     */
    private boolean isReMeas;
    /**
     * Board service handle, fetched on each onResume; the target-height listener sends new heights
     * to it.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Points saved so far in new-point mode; Complete serialises this list.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;
    private SurveyPointViewModel pointModel;

    /**
     * Must run before initUI and initObservers, because both use dataBinding and pointModel.
     */
    private void initData() {
        pointName = getIntent().getStringExtra("pointName");
        isReMeas = !TextUtils.isEmpty(pointName);
        pointList = new ArrayList<>();
        // Binds the first child of viewContainer to the generated binding; only the setPoint call
        // below checks it for null.
        dataBinding = DataBindingUtil.bind(viewContainer.getChildAt(0));
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        pointModel = new ViewModelProvider(this, factory).get(SurveyPointViewModel.class);
        if (dataBinding != null) {
            dataBinding.setPoint(pointModel);
        }
    }

    private void initObservers() {
        // Keeps the raw angle array so the coordinate observer can stamp Ha and Va, and shows
        // formatted angle text.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).angleData.observe(this, d -> {
            if (d != null) {
                angle = d;
                pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(d[0])));
                pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(d[1]));
            }
        });

        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, d -> {
            // Needs at least six values: 0–2 are Hd, Sd and Vd, and 3–5 are N, E and Z. Each
            // reading builds a new point, so an unsaved earlier point is replaced.
            if (d != null && d.length >= 6) {
                surveyPoint = new SurveyData.SurveyPoint();
                surveyPoint.N = d[3];
                surveyPoint.E = d[4];
                surveyPoint.Z = d[5];

                surveyPoint.Hd = d[0];
                surveyPoint.Sd = d[1];
                surveyPoint.Vd = d[2];

                // Ha and Va come from the most recent angle reading, not from this coordinate
                // event.
                surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);

                pointModel.n.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                pointModel.e.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                pointModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                pointModel.sd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
            }
        });
    }

    private void initUI() {
        // The title follows the mode.
        setTitle(getString(isReMeas ? R.string.resurvey : R.string.resectionAddPoint));
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        pointModel.angleUnit.set(ControlGlobalConstant.getAngleUnit());
        pointModel.distanceUnit.set(ControlGlobalConstant.getDistanceUnit());

        /* 点名 */
        dataBinding.etPointName.setHint(isReMeas ? pointName : PointManager.getInstance(getApplicationContext()).getLastName());
        /* 目标高 */
        String targetHigh = ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight());
        // Prefills the field with the stored back target height.
        dataBinding.etTargetHigh.setText(targetHigh);
        dataBinding.etTargetHigh.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field keeps the old height. Otherwise the
                // height is stored, sent to the service, and the current Z is shifted by the
                // difference. Example: old 1.500, new 1.800, Z 10.000 gives Z 9.700.
                if (editable.toString().isEmpty()) return;

                double newTargetHeight = StringToDouble(editable.toString());
                double oldTargetHeight = SurveyPointInfoManager.GetInstance(MonitorMeasPointAct.this).getSurveryBackTargetHeight();

                SurveyPointInfoManager.GetInstance(MonitorMeasPointAct.this).setSurveryBackTargetHeight(newTargetHeight);
                mServer.setTargetHight(newTargetHeight);
                if (surveyPoint != null) {
                    surveyPoint.Z -= (newTargetHeight - oldTargetHeight);
                    pointModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                }
            }
        });
        /* 目标高单位 */
        dataBinding.tvTargetUnit.setText(ControlGlobalConstant.getDistanceUnit());

        // INVISIBLE hides the Next row in re-measure mode but keeps its space in the layout.
        dataBinding.llNext.setVisibility(isReMeas ? View.INVISIBLE : View.VISIBLE);

        dataBinding.btnSurvey.setOnClickListener(this);
        dataBinding.btnNext.setOnClickListener(this);
        dataBinding.btnComplete.setOnClickListener(this);

        dataBinding.codeSelectView.setCode("monitor");
    }

    /**
     * The name is the typed text, or the hint if nothing was typed; when both are empty, it shows
     * a toast and returns false. Callers must make sure surveyPoint is not null.
     */
    private boolean savePoint() {
        if ((TextUtils.isEmpty(dataBinding.etPointName.getText().toString())) &&
                TextUtils.isEmpty(dataBinding.etPointName.getHint().toString())) {
            ToastUtils.showShort(getString(R.string.pleaseInputPointName));
            return false;
        }

        surveyPoint.pointName = TextUtils.isEmpty(dataBinding.etPointName.getText().toString()) ?
                dataBinding.etPointName.getHint().toString() : dataBinding.etPointName.getText().toString();
        surveyPoint.pointCode = dataBinding.codeSelectView.getCode();

        ControlGlobalConstant.saveData(this, surveyPoint, SurveyPointType.type_normal_survey);
        ToastUtils.showShort(getString(R.string.global_save_success));
        return true;
    }

    /**
     * No dialog is shown. If in re-measure mode or nothing is collected, the screen finishes with
     * no result. Otherwise it triggers Complete so the collected points are returned; Complete can
     * still stop early if the name check fails.
     */
    private void showExitDialog() {
        if (isReMeas || pointList.size() <= 0) {
            finish();
        } else {
            dataBinding.btnComplete.performClick();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_monitor_meas_point;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSurvey) {
            dataBinding.codeSelectView.updateJCodeToCode();
            // When no survey is running, the old point is dropped so a stale reading cannot be
            // saved under the new measurement.
            if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
                surveyPoint = null;
            }

            SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetDistance(this, dataBinding.btnSurvey, new View[]{dataBinding.btnComplete});
        } else if (id == R.id.btnNext) {
            dataBinding.codeSelectView.updateJCodeToCode();
            // A point must have been measured before Next can save it.
            if (surveyPoint == null) {
                ToastUtils.showShort(getString(R.string.stakeoutSaveWarn));
                return;
            }

            savePoint();
            // This repeats the only condition under which savePoint fails, so nothing is added to
            // the list without a name.
            if (TextUtils.isEmpty(dataBinding.etPointName.getText().toString()) &&
                    TextUtils.isEmpty(dataBinding.etPointName.getHint().toString())) {
                return;
            }
            pointList.add(surveyPoint);
            surveyPoint = null;

            // The next name goes back where the user left it: as the hint if they typed nothing,
            // or as the text replacing what they typed.
            if (TextUtils.isEmpty(dataBinding.etPointName.getText().toString())) {
                dataBinding.etPointName.setHint(PointManager.getInstance(getApplicationContext()).getLastName());
            } else {
                dataBinding.etPointName.setText(PointManager.getInstance(getApplicationContext()).getLastName());
            }

            // Clears the shown coordinates so the next point starts blank.
            dataBinding.tvN.setText("");
            dataBinding.tvE.setText("");
            dataBinding.tvZ.setText("");
            dataBinding.tvSD.setText("");
        } else if (id == R.id.btnComplete) {
            Intent data = new Intent();
            // Re-measure mode needs both a measured point and a successful save before it can
            // return.
            if (isReMeas) {
                if (surveyPoint == null) {
                    ToastUtils.showShort(getString(R.string.stakeoutSaveWarn));
                    return;
                } else if (!savePoint()) {
                    return;
                }

                // Re-measure returns the single point. New-point mode puts the string from
                // new Gson().toJson(pointList) under the same key, so the receiver reads a different type per
                // mode.
                data.putExtra(EXTRA_BEAN, surveyPoint);
            } else {
                // A pending point is saved and added first; if there is none, the list is returned
                // as it is, which is "[]" when empty.
                if (surveyPoint != null) {
                    if (!savePoint()) {
                        return;
                    }
                    pointList.add(surveyPoint);
                }

                data.putExtra(EXTRA_BEAN, new Gson().toJson(pointList));
            }

            // Both modes return RESULT_OK.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initUI();
        initObservers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops data refresh and unhooks the survey key while the screen is not in front.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
        KeyFuncManager.getInstance(getApplicationContext()).registerSurveyEvent(null);
    }

    @Override
    public void onPressBackIcon() {
        showExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        // The hardware survey key follows the same path as tapping the survey button.
        KeyFuncManager.getInstance(getApplicationContext()).registerSurveyEvent(() -> dataBinding.btnSurvey.performClick());
    }
}

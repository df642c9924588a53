/*
 * Shows live angles and measured coordinates for one survey point and saves that point. Angle and
 * coordinate readings arrive as SurveyData.SurveyRecive events on the EventBus main thread. Once a
 * survey button has started a measurement, a coordinate event becomes a SurveyPoint, which is
 * shown and posted back on the bus. Saving goes through savePoint, either directly or through
 * RepeatNameHandleUtil's duplicate-name check, which calls savePoint back. The hardware survey key
 * reaches the same buttons only while the page is visible and resumed, and the target-height field
 * writes through to SurveyPointInfoManager and the board service.
 */
package com.peldeno.ui.activity.custom.data.collect.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.widget.CodeSelectView;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.activity.custom.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

/**
 * Extends RepeatNameHandleUtil and overrides its savePoint. The duplicate-name check itself runs
 * on the RepeatNameHandleUtil.getInstance singleton, with a lambda that calls back into this
 * instance's savePoint.
 */
public class CollectPointFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    /**
     * Board service taken from SurveyDataRefreshManager in initData. It receives each
     * target-height change and a setDistanceAndCoordinate call after every handled coordinate
     * event.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    private View mRootView;
    /**
     * tvInfo holds five readouts: horizontal angle, vertical angle, then N, E and Z of the last
     * coordinate event. tvUnit holds six unit labels: two angle labels, then four distance labels.
     */
    private TextView[] tvInfo, tvUnit;
    private CodeSelectView codeSelectView;
    private SkinCustomEditext etPointName;
    private TextView tvSurvey, tvSurveyIme;
    private SkinCustomDistanceEditext etTargetHigh;
    /**
     * isSurvey gates coordinate events, so until a survey button sets it only the angle readouts
     * update. imediateSurvey marks measure-and-save mode, in which a coordinate event can also
     * trigger a save.
     */
    private boolean isSurvey = false, imediateSurvey = false;
    /**
     * Latest raw arrays from the events. In angle, index 0 is horizontal, 1 is vertical and 4 is
     * the surface unit. coord holds Hd, Sd and Vd at 0-2 and N, E and Z at 3-5. Both are nulled
     * when a measurement starts, and a null coord with non-null angle is what marks an angle-only
     * save.
     */
    private double coord[], angle[];
    /**
     * point is the full measured point built from a coordinate event. surveyPoint is the
     * angle-only point built by the save button, with NaN for every distance and coordinate.
     */
    private SurveyData.SurveyPoint point, surveyPoint;
    /**
     * Outgoing event reused for each posted point. It is created in the coordinate handler just
     * after point is assigned, so it is non-null whenever point is.
     */
    private SurveyData.SurveyRecive surveyRecive;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_collect_point, container, false);
        initData();
        initUI();
        // The guard keeps a re-created view from registering twice, since EventBus rejects a
        // second registration of the same subscriber. onDestroyView unregisters to balance it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    /**
     * Last value passed to setUserVisibleHint, so onResume only claims the survey key for the page
     * the user sees.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // When hidden, the page copies the current code selection into the measured point and
        // re-posts it, so listeners see the final code. It then releases the survey key.
        if (!isVisibleToUser) {
            if (point != null) {
                codeSelectView.updateJCodeToCode();
                point.pointCode = codeSelectView.getCode();
                surveyRecive.setPoint(point);
                EventBus.getDefault().post(surveyRecive);
            }
            KeyFuncManager.getInstance(null).registerSurveyEvent(null);
        } else {
            // Survey key press is ignored while a measurement runs. getKeySurvey() 0 clicks the
            // plain survey button; any other value clicks the measure-and-save button.
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying())
                    return;
                if (ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 0)
                    tvSurvey.performClick();
                else
                    tvSurveyIme.performClick();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always clears the key callback, so it is re-registered here, but only for the
        // visible page.
        if (isVisible) {
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying())
                    return;
                if (ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 0)
                    tvSurvey.performClick();
                else
                    tvSurveyIme.performClick();
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the key here means a paused page never reacts to it.
        KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
    }

    private void initUI() {
        tvInfo[0] = mRootView.findViewById(R.id.tvContain1);
        tvInfo[1] = mRootView.findViewById(R.id.tvContain2);
        tvInfo[2] = mRootView.findViewById(R.id.tvContain3);
        tvInfo[3] = mRootView.findViewById(R.id.tvContain4);
        tvInfo[4] = mRootView.findViewById(R.id.tvContain5);

        tvUnit[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnit[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnit[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnit[3] = mRootView.findViewById(R.id.tvUnit4);
        tvUnit[4] = mRootView.findViewById(R.id.tvUnit5);
        tvUnit[5] = mRootView.findViewById(R.id.tvUnit6);

        tvUnit[0].setText(ControlGlobalConstant.getAngleUnit());
        tvUnit[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[5].setText(ControlGlobalConstant.getDistanceUnit());
        codeSelectView = mRootView.findViewById(R.id.codeSelectView);
        etPointName = mRootView.findViewById(R.id.edContain1);
        // The point name starts at PointManager's last name and is reset to it after each save or
        // refresh event.
        String lastStr = PointManager.getInstance(getActivity()).getLastName();
        etPointName.setText(lastStr);
        etTargetHigh = mRootView.findViewById(R.id.edContain2);
        // Input is bounded to the dMin..dMax distance range.
        etTargetHigh.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTargetHigh.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        etTargetHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the text does not set the height to zero.
                if (s.toString().isEmpty())
                    return;
                // The typed value is converted from the display unit to meters, stored, and sent
                // to the board service. The previous stored height is read first so the difference
                // can be applied below.
                double temp = StringToDouble(s.toString());
                double beforStr = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight();
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(temp);
                mServer.setTargetHight(temp);
                // If a Z readout is shown, it is shifted by the height change instead of being
                // remeasured. For example, displayed 100.000 with old height 1.500 and new 1.800
                // gives 100.000 - (1.800 - 1.500) = 99.700. Only the text changes; point.Z keeps
                // its measured value.
                if (tvInfo[4].getText().toString().compareTo("") != 0) {
                    double m = ControlGlobalConstant.StringToDouble1(tvInfo[4].getText()
                            .toString().trim());
                    double ms = m - (temp - beforStr);
                    tvInfo[4].setText(ControlGlobalConstant.showDistanceText(ms));
                }
            }
        });
        etPointName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // button1 is the plain survey, button3 is measure-and-save and button2 is save. onClick
        // tells them apart by id.
        tvSurvey = mRootView.findViewById(R.id.button1);
        tvSurveyIme = mRootView.findViewById(R.id.button3);
        tvSurvey.setOnClickListener(this);
        tvSurveyIme.setOnClickListener(this);
        mRootView.findViewById(R.id.button2).setOnClickListener(this);
    }

    private void initData() {
        // initData runs before initUI in onCreateView because initUI fills these arrays by index.
        tvInfo = new TextView[5];
        tvUnit = new TextView[6];
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
    }

    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        // Angle events update the two angle readouts whether or not a measurement was started, and
        // keep the raw array for later point building.
        if (surveyRecive.getDescribe().compareTo("angle") == 0) {
            if (surveyRecive.getData() != null) {
                angle = surveyRecive.getData();
                tvInfo[0].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
                tvInfo[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            }
        }
        // Coordinate events are used only after a survey button has set isSurvey. angle must
        // already hold an earlier angle event, since its entries are read here.
        if (isSurvey) {
            if (surveyRecive.getDescribe().compareTo("coord") == 0) {
                if (surveyRecive.getData() != null) {
                    coord = surveyRecive.getData();
                    point = new SurveyData.SurveyPoint();
                    point.pointName = etPointName.getText().toString();
                    point.pointCode = codeSelectView.getCode();
                    point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                    point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                    point.N = coord[3];
                    point.E = coord[4];
                    point.Z = coord[5];
                    point.Hd = coord[0];
                    point.Sd = coord[1];
                    point.Vd = coord[2];
                    point.SurfaceUnit = (int) angle[4];
                    point.error = SurveyPointType.type_normal_survey;
                    // The outgoing event object is created once and then reused; each pass sets
                    // its point and its status from the current mode.
                    if (this.surveyRecive == null)
                        this.surveyRecive = new SurveyData.SurveyRecive(point);
                    this.surveyRecive.setPoint(point);
                    this.surveyRecive.setStatue(imediateSurvey);
                    EventBus.getDefault().post(this.surveyRecive);
                    // The readouts take N, E and Z from the incoming event parameter's data, which
                    // shadows the reused field of the same name.
                    tvInfo[2].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[3]));
                    tvInfo[3].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[4]));
                    tvInfo[4].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[5]));
                    mServer.setDistanceAndCoordinate();
                    // In measure-and-save mode, the point is saved only when the event reports
                    // survey index 1.
                    if (imediateSurvey && surveyRecive.getSurveyIndex() == 1) {
                        repeatNameTip();
                    }
                }
            }
        }
    }

    private void repeatNameTip() {
        // With duplicate-name tips on, the save is handed to RepeatNameHandleUtil, and its
        // listener is re-pointed at this fragment before each check. Otherwise the point is saved
        // at once.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> savePoint());
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), etPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_normal_survey, point);

        } else {
            savePoint();
        }

    }

    /**
     * Returns meters. An empty string or any parse failure gives 0. Distance units 3 and 4 are
     * parsed by lenghtStringToDouble and every other unit by Double.parseDouble; otherToMeter then
     * converts using the same unit code.
     */
    protected double StringToDouble(String str) {
        double After = 0;
        Parmas parm = ControlGlobalConstant.p;
        try {
            if (str.isEmpty())
                return After;
            double temp = 0.0;
            if (parm.DistanceUnit == 3 || parm.DistanceUnit == 4)
                temp = BaseCalculateManager.getInstance().lenghtStringToDouble(str);
            else
                temp = Double.parseDouble(str);
            After = BaseCalculateManager.getInstance().otherToMeter(temp, parm.DistanceUnit);
        } catch (Exception e) {
            e.toString();
        }
        return After;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            codeSelectView.updateJCodeToCode();
            imediateSurvey = false;
            // State is reset only when no measurement is running, so a press during one keeps its
            // data. startGetDistance is called in both cases, with the other survey button passed
            // alongside.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                isSurvey = true;
                coord = null;
                angle = null;
                reclearUI();
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new TextView[]{tvSurveyIme});
        } else if (view.getId() == R.id.button2) {

            codeSelectView.updateJCodeToCode();
            // Saving and measure-and-save both require a point name; without one a toast is shown
            // and nothing else happens.
            if (TextUtils.isEmpty(etPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // A finished measurement takes the normal save path. With only angles, an angle-only
            // point is built with NaN coordinates and distances. With neither, the press does
            // nothing.
            if (coord != null) {
                repeatNameTip();
            } else if (angle != null) {
                surveyPoint = new SurveyData.SurveyPoint();
                surveyPoint.pointName = etPointName.getText().toString();
                surveyPoint.pointCode = codeSelectView.getCode();
                surveyPoint.N = Double.NaN;
                surveyPoint.E = Double.NaN;
                surveyPoint.Z = Double.NaN;
                surveyPoint.Sd = Double.NaN;
                surveyPoint.Hd = Double.NaN;
                surveyPoint.Vd = Double.NaN;
                surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                surveyPoint.SurfaceUnit = (int) angle[4];

                if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
                    RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> savePoint());
                    RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), surveyPoint.pointName, surveyPoint.pointCode, SurveyPointType.type_only_angle, surveyPoint);
                } else {
                    savePoint();
                }
            }
        } else if (view.getId() == R.id.button3) {

            codeSelectView.updateJCodeToCode();
            if (TextUtils.isEmpty(etPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // Unlike button1, this button resets the state unconditionally and before
            // startGetDistance.
            imediateSurvey = true;
            isSurvey = true;
            coord = null;
            angle = null;
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurveyIme, new TextView[]{tvSurvey});
            // isSurvying is read after startGetDistance. If nothing is measuring then and demo
            // mode is off, the existing point is saved now. Otherwise the coordinate readouts are
            // cleared and the save waits for the coordinate event.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
                    repeatNameTip();
                }
            } else {
                reclearUI();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void savePoint() {
        // With a measured point, name and code are re-read from the UI, since they may have
        // changed after the measurement. If coord was cleared while angles remain, the angle-only
        // surveyPoint is saved instead. A normal save ends measure-and-save mode.
        if (point != null) {
            point.pointName = etPointName.getText().toString();
            point.pointCode = codeSelectView.getCode();
            if (coord == null && angle != null) {
                ControlGlobalConstant.saveData(getContext(), surveyPoint, SurveyPointType.type_only_angle);
            } else {
                ControlGlobalConstant.saveData(getContext(), point, SurveyPointType.type_normal_survey);
                imediateSurvey = false;
            }
            // The name field is refilled from PointManager after saving, ready for the next point.
            String lastStr = PointManager.getInstance(getActivity()).getLastName();
            etPointName.setText(lastStr);
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        } else if (surveyPoint != null) {
            // Without a measured point, the angle-only point is saved only when isTrain() is true.
            // Otherwise nothing is saved and no toast is shown.
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isTrain())
                return;
            if (coord == null && angle != null) {
                ControlGlobalConstant.saveData(getContext(), surveyPoint, SurveyPointType.type_only_angle);
            }
            String lastStr = PointManager.getInstance(getActivity()).getLastName();
            etPointName.setText(lastStr);
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }
    }

    private void reclearUI() {
        // Drops the measured point, the coordinate and the N/E/Z readouts but keeps angle, then
        // posts a SurveyRecive built from "null" and null on the bus.
        point = null;
        coord = null;
        tvInfo[2].setText("");
        tvInfo[3].setText("");
        tvInfo[4].setText("");
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
    }

    /**
     * Recomputes N, E and Z from the point's Hd and Vd and the current horizontal angle. The angle
     * is converted between the station's SurfaceUnit and angle[4] first, then the stored device
     * height, target height, north, east and height from SurveyPointInfoManager are applied. It
     * posts a new event rather than the reused one, and needs both point and angle set.
     */
    private void reCalculateCoordinate() {
        double[] Data = BaseCalculateManager.getInstance().coordinateCalculate(
                BaseCalculateManager.getInstance().horizontalAngleConversionL(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit, (int) angle[4], ControlGlobalConstant.DegreedTosecond(angle[0])),
                point.Hd,
                point.Vd,
                ControlGlobalConstant.p.FGrid,
                ControlGlobalConstant.p.GridSwitch,
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight());
        point.N = Data[0];
        point.E = Data[1];
        point.Z = Data[2];
        point.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        point.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        // A refresh callback reloads the point name from PointManager's last name.
        if (callBack != null) {
            etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }
}

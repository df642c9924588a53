/*
 * Shows the live vertical angle and the horizontal angle, either as HR or as HL, computed as 360
 * minus the reading, from EventBus "angle" events. It also offers five buttons. Three of them set
 * the instrument azimuth (to zero, through a confirm dialog, or from a typed angle), and each then
 * stores the station point with SurfaceUnit from angle index 4 in SharedPreferences, sends it to
 * the service, and calls changeSetting. The other two toggle slope display and HR/HL, and post an
 * UpdateEvent carrying both flags to other EventBus subscribers.
 */
package com.garnovex.moudleSurvey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

import de.greenrobot.event.EventBus;

public class SurveyAngleFragment extends Fragment implements View.OnClickListener {

    private TextView[] buttons;
    private TextView tvV,tvVUnit,tvHRTitle,tvHR,tvHRUnit;
    private View mRootView = null;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Last angle array received. Button one reads index 4 from it.
     */
    private double[] angle;
    /**
     * When false, angles are shown and entered as HL. The conversion is 360 minus the value in
     * both directions.
     */
    private boolean showHr = true;
    private boolean showSlope = false;

    private SurveyData.SurveyFrontPoint surveyFrontPoint;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.skin_data_fragment_survey_angle, container, false);
        // initUI must run before initData, because initData writes to the unit and title views
        // that initUI looks up.
        this.initUI();
        this.initData();
        // The isRegistered check stops a second registration when the view is created again for
        // the same fragment instance, which stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mRootView;
    }

    private void initData() {
        // Service handle used by the azimuth buttons. Every callback checks it and getAngle for
        // null before using it.
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());
        tvHRUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHRTitle.setText(getString(R.string.HR));
        SurveyPointInfoManager.GetInstance(getActivity());
        surveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
    }

    private void initUI() {
        buttons = new TextView[5];
        buttons[0] = mRootView.findViewById(R.id.button1);
        buttons[1] = mRootView.findViewById(R.id.button2);
        buttons[2] = mRootView.findViewById(R.id.button3);
        buttons[3] = mRootView.findViewById(R.id.button4);
        buttons[4] = mRootView.findViewById(R.id.button5);
        for (TextView button : buttons) {
            button.setOnClickListener(this);
        }
        tvV = mRootView.findViewById(R.id.tvV);
        tvVUnit = mRootView.findViewById(R.id.tvVUnit);
        tvHRTitle = mRootView.findViewById(R.id.tvHRTitle);
        tvHR = mRootView.findViewById(R.id.tvHR);
        tvHRUnit = mRootView.findViewById(R.id.tvHRUnit);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Zero azimuth: the dialog cannot be edited and only confirms. On confirm, the azimuth is
        // set to 0 in HR mode and to 360 - 0 in HL mode.
        if (id == R.id.button1) {
            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.tips), getString(R.string.amuse_zero_tips), content -> {
                if (mServer != null && mServer.getAngle()!=null) {
                    if (mServer.getAngle()!=null){
                        if (showHr){
                            mServer.setAzimuth(0);
                        }else{
                            mServer.setAzimuth(360 - 0);
                        }
                        // SurfaceUnit comes from the cached angle field. If no event has arrived
                        // yet, angle is null, and the catch stores 0 instead.
                        try {
                            surveyFrontPoint.SurfaceUnit = (int) angle[4];
                        } catch (Exception e) {
                            e.printStackTrace();
                            surveyFrontPoint.SurfaceUnit = 0;
                        }
                        // The station is saved locally before it is sent to the service and before
                        // changeSetting announces the azimuth change.
                        SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                        mServer.setStationPoint(surveyFrontPoint);
                        ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                    }
                }
            });
            inputDialog.setEdiable(false);
            inputDialog.setTextUnit("");
            inputDialog.show();
        } else if (id == R.id.button2) {
            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            // This dialog starts with a zero angle text and cannot be edited, so confirming passes
            // that text as the azimuth.
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.dialog_sures), ControlGlobalConstant.showAngleText(0), content -> {
                if (mServer != null && mServer.getAngle()!=null) {
                    if (showHr){
                        mServer.setAzimuth(ControlGlobalConstant.stringToTransAngle(content));
                    }else{
                        // In HL mode the entered value is mirrored: typing 30 sets the azimuth to
                        // 330.
                        mServer.setAzimuth(360 - ControlGlobalConstant.stringToTransAngle(content));
                    }
                    // Unlike button one, SurfaceUnit here is read fresh from the service's angle
                    // array, not from the cached field.
                    surveyFrontPoint.SurfaceUnit = (int) mServer.getAngle()[4];
                    SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                    mServer.setStationPoint(surveyFrontPoint);
                    ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                }
            });
            inputDialog.setTextViewTips(getString(showHr?R.string.HR:R.string.HL));
            inputDialog.setEdiable(false);
            inputDialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            inputDialog.show();
        } else if (id == R.id.button3) {

            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            // Free entry: the dialog starts empty and is put in angle-input mode. The tip label
            // shows HR or HL to match the current mode.
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.inputTextAngle), "", content -> {
                if (mServer != null && mServer.getAngle()!=null){
                    if (showHr){
                        mServer.setAzimuth(ControlGlobalConstant.stringToTransAngle(content));
                    }else{
                        mServer.setAzimuth(360 - ControlGlobalConstant.stringToTransAngle(content));
                    }
                    surveyFrontPoint.SurfaceUnit = (int) mServer.getAngle()[4];
                    SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                    mServer.setStationPoint(surveyFrontPoint);
                    ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                }
            });
            inputDialog.setTextViewTips(getString(showHr?R.string.HR:R.string.HL));
            inputDialog.setAngle(true);
            inputDialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            inputDialog.show();
        } else if (id == R.id.button4) {
            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            // Slope mode blanks the vertical unit label, and leaving it restores the vertical
            // angle unit.
            showSlope = !showSlope;
            if (showSlope) {
                tvVUnit.setText("");
            } else {
                tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());
            }
            // Each toggle posts both flags, so subscribers always receive the full display state,
            // not just the flag that changed.
            UpdateEvent slopeEvent = new UpdateEvent();
            slopeEvent.showHr = showHr;
            slopeEvent.showSlope = showSlope;
            EventBus.getDefault().post(slopeEvent);
        } else if (id == R.id.button5) {
            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            showHr = !showHr;
            if (showHr) {
                tvHRTitle.setText(getString(R.string.HR));
            } else {
                tvHRTitle.setText(getString(R.string.HL));
            }
            UpdateEvent hlEvent = new UpdateEvent();
            hlEvent.showHr = showHr;
            hlEvent.showSlope = showSlope;
            EventBus.getDefault().post(hlEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flag carrier posted on EventBus. Its defaults match this fragment's starting state, HR with
     * no slope.
     */
    public static class UpdateEvent {
        boolean showHr = true;
        boolean showSlope = false;
    }

    public void onEventMainThread(SurveyData.SurveyRecive data) {
        if (data.getDescribe().compareTo("angle") == 0) {
            if (data.getData() != null) {
                angle = data.getData();
                // In slope mode the vertical value uses the three-argument display form; otherwise
                // it uses the plain form.
                if (showSlope) {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(data.getData()[1], 3));
                } else {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(data.getData()[1]));
                }

                if (showHr) {
                    tvHR.setText(ControlGlobalConstant.showAngleText(data.getData()[0]));
                } else {
                    // HL display mirrors the reading: an HA of 330 is shown as 30.
                    tvHR.setText(ControlGlobalConstant.showAngleText(360 - data.getData()[0]));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume a survey callback with an empty body is registered, so nothing in this
        // fragment runs when it fires.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
        });
    }
}

/*
 * Shows the distance screen of a survey: the horizontal and vertical angles and the HD, SD and VD
 * distances, which arrive as SurveyData.SurveyRecive events over EventBus. It also has a start
 * button and a settings button that sets the azimuth. onCreateView reads the HR/HL mode, finds the
 * views and then fills in the units; after that the screen changes only through onEventMainThread.
 * Starting a measurement clears the distance fields by posting a "null" event that this same
 * fragment receives. While the fragment is resumed, the KeyFuncManager survey callback presses the
 * start button.
 */
package com.garnovex.moudleSurvey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

import de.greenrobot.event.EventBus;

public class SurveyDistanceFragment extends Fragment implements View.OnClickListener {

    private View mRootView = null;
    private TextView tvV, tvVUnit, tvHR, tvHRTitle, tvSD, tvHD, tvVD, tvHRUnit, tvSDUnit, tvHDUnit, tvVDUnit;
    private TextView[] buttons = null;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * showHr is true when the stored HorizontalAngleStatue is 0 (HR). When it is false, horizontal
     * angles are shown and entered as 360 minus the value, so HL mode reads the angle the other
     * way round.
     */
    private boolean showHr = true, showSlope = false;
    private SurveyData.SurveyFrontPoint surveyFrontPoint;

    /**
     * Needs initUI to run first, because it writes into the unit views found there. It also needs
     * showHr already read from the content provider to pick the HR or HL title. It caches the AIDL
     * service used by the azimuth dialog and by the "coord" handler.
     */
    private void initData() {
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        if (showSlope) {
            tvVUnit.setText("");
        } else {
            tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());
        }

        if (!showHr) {
            tvHRTitle.setText(getString(R.string.HL));
        } else {
            tvHRTitle.setText(getString(R.string.HR));
        }
        tvHRUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvSDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVDUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }

    private void initUI() {
        tvV = mRootView.findViewById(R.id.tvV);
        tvVUnit = mRootView.findViewById(R.id.tvVUnit);
        tvHRTitle = mRootView.findViewById(R.id.tvHRTitle);
        tvHR = mRootView.findViewById(R.id.tvHR);
        tvHRUnit = mRootView.findViewById(R.id.tvHRUnit);
        tvSD = mRootView.findViewById(R.id.tvSD);
        tvSDUnit = mRootView.findViewById(R.id.tvSDUnit);
        tvHD = mRootView.findViewById(R.id.tvHD);
        tvHDUnit = mRootView.findViewById(R.id.tvHDUnit);
        tvVD = mRootView.findViewById(R.id.tvVD);
        tvVDUnit = mRootView.findViewById(R.id.tvVDUnit);

        // Only button1 (start) and button0 (settings) get listeners and stay visible; buttons[1]
        // to buttons[4] (button2 to button5) are hidden.
        buttons = new TextView[6];
        buttons[0] = mRootView.findViewById(R.id.button1);
        buttons[1] = mRootView.findViewById(R.id.button2);
        buttons[1].setVisibility(View.GONE);
        buttons[2] = mRootView.findViewById(R.id.button3);
        buttons[2].setVisibility(View.GONE);
        buttons[3] = mRootView.findViewById(R.id.button4);
        buttons[3].setVisibility(View.GONE);
        buttons[4] = mRootView.findViewById(R.id.button5);
        buttons[4].setVisibility(View.GONE);
        buttons[5] = mRootView.findViewById(R.id.button0);
        buttons[0].setText(getResources().getString(R.string.gnss_survey));
        buttons[1].setText(getResources().getString(R.string.mode));

        buttons[0].setOnClickListener(this);
        buttons[5].setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Before a new run, the posted "null" event comes back to onEventMainThread in this
        // fragment and blanks HD, SD and VD, so old distances are not shown next to new angles.
        // During a run this step is skipped.
        if (i == R.id.button1) {//开始测量
            if(!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                EventBus.getDefault().post(new SurveyData.SurveyRecive("null",null));
            }

            // The activity, the start button and the settings button are all handed to the
            // manager.
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), buttons[0], new TextView[]{buttons[5]});
        } else if (i == R.id.button2) {//测量模式
        }else if (i == R.id.button0) {//观测设置
            SurveyPointInfoManager.GetInstance(getActivity());
            // Reads the station's front point. If it is null the dialog is not shown, and demoTips
            // returning true also stops here.
            surveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
            if (ControlGlobalConstant.demoTips(getActivity())) return;
            if (surveyFrontPoint != null) {
                SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.inputTextAngle), "", data -> {
                    // Input is ignored when the service or its current angle reading is missing,
                    // since SurfaceUnit below is taken from getAngle()[4].
                    if (mServer == null || mServer.getAngle() == null) {
                        return;
                    }

                    if (showHr) {
                        mServer.setAzimuth(ControlGlobalConstant.stringToTransAngle(data));
                    } else {
                        // In HL mode, if the entered text converts to 30, the azimuth sent is 360
                        // - 30 = 330. This is the inverse of the HL display conversion in
                        // onEventMainThread.
                        mServer.setAzimuth(360 - ControlGlobalConstant.stringToTransAngle(data));
                    }
                    // The front point takes its unit from the current reading. It is stored in
                    // SharedPreferences and sent to the service before the Setting_Azimuth change
                    // is applied.
                    surveyFrontPoint.SurfaceUnit = (int) mServer.getAngle()[4];
                    SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                    mServer.setStationPoint(surveyFrontPoint);
                    ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
                });
                dialog.setTextViewTips(getString((showHr) ? R.string.HR : R.string.HL));
                dialog.setAngle(true);
                dialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
                dialog.show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_fragment_survey_distance, container, false);

        // The guard stops a second registration when the view is created again while the fragment
        // lives; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ContentProviderManager.Instance(getContext());
        // Must run before initData, which picks the HR or HL title from showHr.
        showHr = ContentProviderManager.query(1).HorizontalAngleStatue == 0 ? true : false;

        initUI();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    public void onEventMainThread(SurveyAngleFragment.UpdateEvent event) {

    }

    public void onEventMainThread(SurveyData.SurveyRecive recive) {
        // The "coord" payload holds HD, SD and VD in indices 0 to 2. After they are shown, the
        // service's setDistanceAndCoordinate is called.
        if (recive.getDescribe().compareTo("coord") == 0) {
            if (recive.getData() != null) {
                tvHD.setText(ControlGlobalConstant.showDistanceText(recive.getData()[0]));
                tvSD.setText(ControlGlobalConstant.showDistanceText(recive.getData()[1]));
                tvVD.setText(ControlGlobalConstant.showDistanceText(recive.getData()[2]));
                mServer.setDistanceAndCoordinate();
            }
        }
        if (recive.getDescribe().compareTo("angle") == 0) {
            if (recive.getData() != null) {
                // data[1] is the vertical angle and data[0] the horizontal one. In HL mode a
                // horizontal 90 is shown as 270.
                if (showSlope) {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(recive.getData()[1], 3));
                } else {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(recive.getData()[1]));
                }
                if (showHr) {
                    tvHR.setText(ControlGlobalConstant.showAngleText(recive.getData()[0]));
                } else {
                    tvHR.setText(ControlGlobalConstant.showAngleText(360 - recive.getData()[0]));
                }
            }
        }
        // The "null" event clears only the distances; the angle fields keep their values.
        if (recive.getDescribe().compareTo("null") == 0) {
            tvHD.setText("");
            tvSD.setText("");
            tvVD.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes the survey key callback, so the key does nothing for this screen
        // while it is paused.
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks the start button only when no measurement is running, so a key press during a run
        // does not start it again.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                buttons[0].performClick();
            }
        });
    }
}

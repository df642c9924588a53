/*
 * Shows a live distance-survey panel with horizontal and vertical angles plus horizontal, slope
 * and vertical distances, updated from SurveyRecive events that EventBus delivers on the main
 * thread. onCreateView registers for events and reads whether the horizontal angle is shown as HR
 * or mirrored as HL, then builds the views and writes their unit labels. The survey button starts
 * a distance measurement through SurveyDataRefreshManager, and the other button opens a dialog
 * that sets the instrument azimuth and stores the station. The hardware survey key is bound to the
 * survey button when the fragment becomes visible or resumes while visible, and is cleared on
 * pause or when hidden.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

import de.greenrobot.event.EventBus;

public class SurveyDistanceFragment extends Fragment implements View.OnClickListener {

    private View mRootView = null;

    private TextView tvV, tvVUnit, tvHR, tvHRUnit, tvSD, tvSDUnit, tvHD, tvHDUnit, tvVD, tvVDUnit;
    private TextView tvHRTitle;

    private TextView[] buttons = null;

    private TServiceAIDLBoardControlManager mServer = null;

    /**
     * When true the horizontal angle is shown as received (HR); when false it is mirrored as 360
     * minus the value (HL), so 90 is shown as 270.
     */
    private boolean showHr = true;
    /**
     * When true the vertical reading has no unit label and is formatted with the extra argument 3.
     */
    private boolean showSlope = false;
    /**
     * Refreshed from the station data on each azimuth-button click and then captured by that
     * click's dialog callback.
     */
    private SurveyData.SurveyFrontPoint surveyFrontPoint;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_fragment_survey_distance, container, false);
        // onCreateView can run again while the fragment instance lives on, and EventBus rejects a
        // second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ContentProviderManager.Instance(getContext());
        // A HorizontalAngleStatue of 0 selects HR display; any other value selects the mirrored HL
        // display.
        showHr =  ContentProviderManager.query(1).HorizontalAngleStatue == 0;
        // initUI must run first because initData writes into the views it looks up.
        initUI();
        initData();
        return mRootView;
    }

    private void initUI() {
        tvV = (TextView) mRootView.findViewById(R.id.tvV);
        tvVUnit = (TextView) mRootView.findViewById(R.id.tvVUnit);
        tvHRTitle = (TextView) mRootView.findViewById(R.id.tvHRTitle);
        tvHR = (TextView) mRootView.findViewById(R.id.tvHR);
        tvHRUnit = (TextView) mRootView.findViewById(R.id.tvHRUnit);
        tvSD = (TextView) mRootView.findViewById(R.id.tvSD);
        tvSDUnit = (TextView) mRootView.findViewById(R.id.tvSDUnit);
        tvHD = (TextView) mRootView.findViewById(R.id.tvHD);
        tvHDUnit = (TextView) mRootView.findViewById(R.id.tvHDUnit);
        tvVD = (TextView) mRootView.findViewById(R.id.tvVD);
        tvVDUnit = (TextView) mRootView.findViewById(R.id.tvVDUnit);
        // Six slots, but only button1 (index 0) and button0 (index 5) stay visible and get click
        // listeners; the other four are hidden.
        buttons = new TextView[6];
        buttons[0] = (TextView) mRootView.findViewById(R.id.button1);
        buttons[1] = (TextView) mRootView.findViewById(R.id.button2);
        buttons[1].setVisibility(View.GONE);
        buttons[2] = (TextView) mRootView.findViewById(R.id.button3);
        buttons[2].setVisibility(View.GONE);
        buttons[3] = (TextView) mRootView.findViewById(R.id.button4);
        buttons[3].setVisibility(View.GONE);
        buttons[4] = (TextView) mRootView.findViewById(R.id.button5);
        buttons[4].setVisibility(View.GONE);
        buttons[5] = (TextView) mRootView.findViewById(R.id.button0);

        buttons[0].setText(getResources().getString(R.string.gnss_survey));
        buttons[1].setText(getResources().getString(R.string.mode));

        buttons[0].setOnClickListener(this);
        buttons[5].setOnClickListener(this);
    }

    private void initData() {
        // May be null; the azimuth dialog callback checks for this before using it.
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();

        if (showSlope)
            tvVUnit.setText("");
        else
            tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());
        if (!showHr)
            tvHRTitle.setText("HL");
        else
            tvHRTitle.setText("HR");
        tvHRUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvSDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVDUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When no measurement is running, a "null" event is posted first so the distance fields
        // clear before the new measurement; startGetDistance receives both visible buttons.
        if (id == R.id.button1) {
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), buttons[0], buttons[5]);
        } else if (id == R.id.button0) {
            // GetInstance is called before the static getStationData access.
            SurveyPointInfoManager.GetInstance(getActivity());
            surveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
            // In demo mode, or when no front point is stored, no dialog is shown.
            if(ControlGlobalConstant.demoTips(getActivity()) || surveyFrontPoint == null) return;
            SimpleInputDialog angleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.inputTextAngle), "", text -> {
                if(mServer == null || mServer.getAngle() == null) return;
                // In HL mode the entered angle is mirrored before it is sent; entering 30 sets an
                // azimuth of 330.
                if(showHr)
                    mServer.setAzimuth(ControlGlobalConstant.stringToTransAngle(text));
                else
                    mServer.setAzimuth(360 - ControlGlobalConstant.stringToTransAngle(text));
                // After the azimuth is set, element 4 of the board's angle array becomes the
                // point's SurfaceUnit; the point is then saved to preferences, sent back to the
                // board, and the setting change is announced.
                surveyFrontPoint.SurfaceUnit = (int) mServer.getAngle()[4];
                SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(surveyFrontPoint);
                mServer.setStationPoint(surveyFrontPoint);
                ControlGlobalConstant.changeSetting(mServer, "Setting_Azimuth");
            });
            angleInputDialog.setTextViewTips(showHr ? "HR" : "HL");
            angleInputDialog.setAngle(true);
            angleInputDialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            angleInputDialog.show();
        }
    }

    /**
     * The three describe checks are independent. For "coord", data[0..2] are HD, SD and VD. For
     * "angle", data[0] is horizontal and data[1] is vertical. For "null", only the distances are
     * cleared.
     */
    public void onEventMainThread(SurveyData.SurveyRecive event) {
        if (event.getDescribe().compareTo("coord") == 0) {
            if (event.getData() != null) {
                tvHD.setText(ControlGlobalConstant.showDistanceText(event.getData()[0]));
                tvSD.setText(ControlGlobalConstant.showDistanceText(event.getData()[1]));
                tvVD.setText(ControlGlobalConstant.showDistanceText(event.getData()[2]));
                // Called after each received coordinate set so the board is asked for the next
                // one.
                mServer.setDistanceAndCoordinate();
            }
        }
        if (event.getDescribe().compareTo("angle") == 0) {
            if (event.getData() != null) {
                if (showSlope) {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(event.getData()[1], 3));
                } else
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(event.getData()[1]));
                if (showHr)
                    tvHR.setText(ControlGlobalConstant.showAngleText(event.getData()[0]));
                else
                    tvHR.setText(ControlGlobalConstant.showAngleText(360 - event.getData()[0]));
            }
        }
        if (event.getDescribe().compareTo("null") == 0) {
            tvHD.setText("");
            tvSD.setText("");
            tvVD.setText("");
        }
    }

    public void onEventMainThread(SurveyAngleFragment.UpdateEvent event) {
    }

    /**
     *  true, 当前显示的fragment, false, 反之
     **/
    private boolean isVisible = false;

    /**
     * Keeps isVisible in step with the pager and binds the survey key to button1 while shown,
     * clearing it when hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        /***
         * 如果想仅仅在自己的fragment 中响应事件，需要自己维护和监听这个事件的状态
         * 也就是当fragment处于显示状态的时候，是否有订阅说了该事件，如果订阅了，
         * 那么就不是我们想要的结果，所以，如果发现当前现实的哦fragment，就取消订阅
         * 另外一个，在我们自己的fragment中，就需要显示化订阅才能够让我们的fragment 接收到事件
         * ***/
        if (isVisibleToUser) {
            // The key only starts a measurement; while one is running, the press is ignored rather
            // than passed to the button.
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                    buttons[0].performClick();
                }
            });
        } else {
            KeyFuncManager.getInstance(null).registerSurveyEvent(null);
        }
    }

    /**
     * onPause clears the key binding, so it is restored here if this fragment is the one being
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                    buttons[0].performClick();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the isRegistered guard there keeps this one
        // unregister call sufficient.
        EventBus.getDefault().unregister(this);
    }

}

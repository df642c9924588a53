/*
 * Runs the main survey screen: horizontal and vertical angles, N/E/Z coordinates and HD/SD/VD
 * distances, with buttons to set azimuth, adjust heights, edit the station, measure and save a
 * point. It is subscribed to EventBus from onCreate to onDestroy, and from onResume on it also
 * polls the board every 500 ms, passing each result through the same handler as pushed events.
 * Angle events cache the latest angle array and coordinate events cache coord; saving combines
 * both into a SurveyPoint that is written with saveData and re-posted on EventBus. When the survey
 * key starts a measurement with key-survey enabled, the next valid coordinate result is saved
 * automatically under the last point name. In robot mode 3 the survey button reads "search" and
 * coordinate events are ignored.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.data.survey.DeviceHeightTargetHeightSetDialog;
import com.peldeno.ui.activity.custom.data.survey.StationModifyActivity;
import com.peldeno.ui.activity.custom.setting.event.ATRLockEvent;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.stakeout.view.SavePointView;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class SurveyFragment extends Fragment {

    private TextView tvN, tvE, tvZ, tvHD, tvSD, tvVD, tvVA, tvHA;
    private TextView btnSurvey;

    /**
     * coord holds HD, SD, VD at 0 to 2 and N, E, Z at 3 to 5; angle holds horizontal at 0,
     * vertical at 1 and the SurfaceUnit at 4. A null coord means there is no valid measurement,
     * which btnSave checks.
     */
    private double[] coord, angle;

    private boolean isAtrLock = false;

    /**
     * Reposts itself every 500 ms whether or not the fragment is visible, and only fetches while
     * visible; it keeps running until onDestroy removes it.
     */
    private final Runnable realTimeGetDistanceRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible) {
                double[] srtk = TServiceAIDLBoardControlManager.getInstance(null).getDistanceAndCoordinate();
                if (srtk != null) {
                    onEventMainThread(new SurveyData.SurveyRecive("coord", srtk));
                }
            }
            readTimeDistanceHandler.postDelayed(realTimeGetDistanceRunnable, 500);
        }
    };
    /**
     * The runnable reads this field only when it runs, so declaring it afterwards is fine; with no
     * argument it uses the looper of the creating thread, which is the main thread for a fragment
     * field.
     */
    private final Handler readTimeDistanceHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than in onCreateView, so the unregister in onDestroy pairs
        // with it exactly once.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_data_fragment_survey, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes pending polls so the self-reposting runnable stops.
        readTimeDistanceHandler.removeCallbacks(realTimeGetDistanceRunnable);
    }

    /**
     * Read by the survey-key callback so a key press is ignored while paused.
     */
    private boolean isResume = false;
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Robot mode 3 counts as ATR lock, which relabels the survey button as search.
        isAtrLock = ControlGlobalConstant.p.RobotMode == 3;
        btnSurvey.setText(getString(isAtrLock ? R.string.search : R.string.survey));
        TServiceAIDLBoardControlManager.getInstance(null).setDistanceAndCoordinate();
        readTimeDistanceHandler.postDelayed(realTimeGetDistanceRunnable, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public void onEventMainThread(SurveyData.SurveyRecive event) {
        // Every event is dropped while another page is shown, including results from the poller.
        if(!isVisible) return;
        if (event.getDescribe().compareTo("angle") == 0) {
            angle = event.getData();
            if (angle == null) return;
            tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            // The horizontal angle goes through transAngleLeft before display; the vertical angle
            // is shown as received.
            tvHA.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
        } else if (event.getDescribe().compareTo("coord") == 0) {
            if (event.getData() == null) return;
            else if (ControlGlobalConstant.p.RobotMode == 3) return;
            // A NaN horizontal distance marks a failed measurement, so the cached coord and all
            // displayed readings are cleared.
            if (!Double.isNaN(event.getData()[0])) {
                coord = event.getData();
            } else {
                setEmpty();
                return;
            }
            // 自动保存: 由测量键触发的测量完成后保存该点
            if (SurveyDataRefreshManager.getInstance(getActivity()).isClick()) {
                SurveyDataRefreshManager.getInstance(getActivity()).setIsClick(false);
                SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
                surveyPoint.pointName = PointManager.getInstance(getActivity()).getLastName();
                surveyPoint.pointCode = "";
                surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                surveyPoint.N = coord[3];
                surveyPoint.E = coord[4];
                surveyPoint.Z = coord[5];
                surveyPoint.Hd = coord[0];
                surveyPoint.Sd = coord[1];
                surveyPoint.Vd = coord[2];
                surveyPoint.SurfaceUnit = (int) angle[4];
                // Training configuration uses the saveData overload that also takes the activity.
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain()){
                    ControlGlobalConstant.saveData(getActivity(), surveyPoint, SurveyPointType.type_normal_survey);
                }else
                    ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_normal_survey);
                EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyPoint));
                Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
            }
            // N, E, Z come from indices 3 to 5 and HD, SD, VD from 0 to 2, matching the layout
            // stored in coord.
            tvN.setText(ControlGlobalConstant.showDistanceText(event.getData()[3]));
            tvE.setText(ControlGlobalConstant.showDistanceText(event.getData()[4]));
            tvZ.setText(ControlGlobalConstant.showDistanceText(event.getData()[5]));
            tvHD.setText(ControlGlobalConstant.showDistanceText(event.getData()[0]));
            tvSD.setText(ControlGlobalConstant.showDistanceText(event.getData()[1]));
            tvVD.setText(ControlGlobalConstant.showDistanceText(event.getData()[2]));
        }
    }

    /**
     * A lock change relabels the survey button and clears readings taken under the previous mode.
     */
    public void onEventMainThread(ATRLockEvent event) {
        if (event == null) return;
        isAtrLock = event.isAtrLock();
        btnSurvey.setText(getString(event.isAtrLock() ? R.string.search : R.string.survey));
        setEmpty();
    }

    /**
     * true, 当前显示的fragment, false, 反之
     **/
    private boolean isVisible = false;

    /**
     * Unlike the distance page, the key binding is not cleared here when hidden; the callback
     * itself checks isVisible and isResume instead.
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
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if (isVisible && isResume && !SurveyDataRefreshManager.getInstance(getContext()).isSurvying()) {
                    // A key-survey setting of 1 marks this measurement for automatic saving in the
                    // coordinate handler.
                    SurveyDataRefreshManager.getInstance(getActivity()).setIsClick(ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 1);
                    btnSurvey.performClick();
                }
            });
        }
    }

    private void initViews(View view) {
        tvVA = view.findViewById(R.id.tvVA);
        tvHA = view.findViewById(R.id.tvHA);

        tvN = view.findViewById(R.id.tvN);
        tvE = view.findViewById(R.id.tvE);
        tvZ = view.findViewById(R.id.tvZ);

        tvHD = view.findViewById(R.id.tvHD);
        tvSD = view.findViewById(R.id.tvSD);
        tvVD = view.findViewById(R.id.tvVD);

        final TextView tvVAUnit = view.findViewById(R.id.tvVAUnit);
        final TextView tvHAUnit = view.findViewById(R.id.tvHAUnit);

        // Both angle labels use the same angle unit.
        tvVAUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHAUnit.setText(ControlGlobalConstant.getAngleUnit());

        final TextView tvNUnit = view.findViewById(R.id.tvNUnit);
        final TextView tvEUnit = view.findViewById(R.id.tvEUnit);
        final TextView tvZUnit = view.findViewById(R.id.tvZUnit);

        final TextView tvHDUnit = view.findViewById(R.id.tvHDUnit);
        final TextView tvSDUnit = view.findViewById(R.id.tvSDUnit);
        final TextView tvVDUnit = view.findViewById(R.id.tvVDUnit);

        tvNUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvEUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvSDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVDUnit.setText(ControlGlobalConstant.getDistanceUnit());

        btnSurvey = view.findViewById(R.id.btnSurvey);

        // Sets the azimuth from an entered angle converted with transAngleLeft. The prompt label
        // is HR or HL depending on HorizontalAngleStatue. The sequence matches the distance page,
        // and afterwards readings are cleared because they belong to the old orientation.
        view.findViewById(R.id.btnSetAzimuth).setOnClickListener(v -> {
            if (ControlGlobalConstant.demoTips(getActivity()))
                return;
            final SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.inputTextAngle),
                    "", text -> {
                SurveyData.SurveyFrontPoint point = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
                final TServiceAIDLBoardControlManager serverAIDL = TServiceAIDLBoardControlManager.getInstance(getActivity());
                if (serverAIDL == null || serverAIDL.getAngle() == null)
                    return;
                serverAIDL.setAzimuth(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.stringToTransAngle(text)));
                point.SurfaceUnit = (int) serverAIDL.getAngle()[4];
                SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(point);
                serverAIDL.setStationPoint(point);
                ControlGlobalConstant.changeSetting(serverAIDL, "Setting_Azimuth");
                setEmpty();
            });
            if (ControlGlobalConstant.p.HorizontalAngleStatue == 0)
                inputDialog.setTextViewTips("HR");
            else
                inputDialog.setTextViewTips("HL");
            inputDialog.setAngle(true);
            inputDialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            inputDialog.show();
        });

        view.findViewById(R.id.btnSetHeight).setOnClickListener(v -> {
            DeviceHeightTargetHeightSetDialog dialog = new DeviceHeightTargetHeightSetDialog(getActivity());
            // Shifts the displayed Z by the height change: Z 100.000 with old 1.500 and new 1.600
            // becomes 100.100. An empty Z field is left alone, and this adjusted text is what Save
            // later stores.
            dialog.setOnChangeListener((oldValue, newValue) -> {
                if (tvZ.getText().toString().compareTo("") != 0) {
                    double z = ControlGlobalConstant.StringToDouble1(tvZ.getText().toString());
                    z = z - oldValue + newValue;
                    tvZ.setText(ControlGlobalConstant.showDistanceText(z));
                }
            });
            dialog.show();
        });

        view.findViewById(R.id.btnStation).setOnClickListener(v -> {
            // Readings are cleared before the station editor opens because they belong to the
            // current station.
            setEmpty();
            startActivity(new Intent(getActivity(), StationModifyActivity.class));
        });

        btnSurvey.setOnClickListener(v -> {
            // A new measurement clears old readings; when the button shows the stop text, readings
            // are kept and the click goes straight to startGetDistance.
            if(btnSurvey.getText().toString().compareTo(getString(R.string.skin_stop)) != 0) {
                coord = null;
                setEmpty();
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btnSurvey);
        });

        view.findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Training configuration may save without a measurement, in which case all distance
            // and coordinate fields are stored as NaN.
            if (coord == null && !ProgramConfigWrapper.GetInstance(getActivity()).isTrain()) {
                Toast.makeText(getActivity(), R.string.pleaseSurveyFirst, Toast.LENGTH_SHORT).show();
                return;
            }
            DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point,
                    new SavePointView((pointName, pointCode) -> {
                        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
                        surveyPoint.pointName = pointName;
                        surveyPoint.pointCode = pointCode;
                        surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                        surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                        if(coord != null) {
                            surveyPoint.N = coord[3];
                            surveyPoint.E = coord[4];
                            // Z is parsed from the display rather than taken from coord[5], so
                            // height adjustments made after measuring are included.
                            surveyPoint.Z = ControlGlobalConstant.StringToDouble1(tvZ.getText().toString());
                            surveyPoint.Hd = coord[0];
                            surveyPoint.Sd = coord[1];
                            surveyPoint.Vd = coord[2];
                        }
                        else{
                            surveyPoint.N = Double.NaN;
                            surveyPoint.E = Double.NaN;
                            surveyPoint.Z = Double.NaN;
                            surveyPoint.Sd = Double.NaN;
                            surveyPoint.Hd = Double.NaN;
                            surveyPoint.Vd = Double.NaN;
                        }
                        surveyPoint.SurfaceUnit = (int) angle[4];
                        if (ProgramConfigWrapper.GetInstance(getActivity()).isTrain())
                            ControlGlobalConstant.saveData(getActivity(), surveyPoint, SurveyPointType.type_normal_survey);
                        else
                            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_normal_survey);
                        EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyPoint));
                        Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
                    }), Gravity.CENTER).show();
        });
    }

    /**
     * Clears the display and also drops coord, so Save requires a fresh measurement afterwards.
     */
    private void setEmpty() {
        coord = null;
        tvN.setText("");
        tvE.setText("");
        tvZ.setText("");

        tvHD.setText("");
        tvSD.setText("");
        tvVD.setText("");
    }
}

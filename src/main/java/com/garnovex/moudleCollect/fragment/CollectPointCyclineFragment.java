/*
 * Collects two angle observations and one distance observation from the activity's shared LiveData
 * streams into a three-slot list. Once every slot is filled, it computes a point with
 * EccentricitySurveyCalculateManager.columnOffset. Each of the three buttons chooses which slot
 * the next observation fills and which row of tip and result text shows it, then refreshUI updates
 * that row and tries the calculation. A successful result goes into the activity-scoped
 * CollectFTransitdataVModel, is saved when Save is pressed (through the repeat-name check when
 * that option is on), and is posted on EventBus whenever the fragment pauses.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointCyclineBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Extends RepeatNameHandleUtil so that savePoint can be overridden; the repeat-name flow calls it
 * back through the listener set in repeatNameTip.
 */
public class CollectPointCyclineFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    private View mRootView;
    private CollectFTransitdataVModel model;
    private SurveyPointViewModel pointModel;
    private TextView[] tvUnits;
    private EditText edPointName;
    private SkinCustomDistanceEditext edTargetHight;
    private TextView[] btComfirm;
    private TextView[] tvContians;
    /**
     * Slot of pointList that the next observation is written to: 1 after button A, 2 after button
     * B, 0 after button C.
     */
    private int index;
    /**
     * Row of tvTips and tvContians that the current observation updates: 0 for A, 1 for B, 2 for
     * C. It differs from index, so button C writes slot 0 but shows its result in row 2.
     */
    private int selectType = 0;
    /**
     * Armed by buttons A and B and cleared after one angle event is taken, so angle events that
     * arrive while it is false are ignored.
     */
    private boolean isSurveyAngle;
    private SurveyData.SurveyPoint point;
    private CodeSelectView codeSelectView;
    private ArrayList<SurveyData.SurveyPoint> pointList;
    private SkinDataActivityCollectPointCyclineBinding binding;
    private TextView[] tvTips;
    /**
     * Latest calculation result, kept even when its error is non-zero; save and pause check that
     * error is 0 before using it.
     */
    private SurveyData.SurveyPoint calPoint;
    /**
     * Created lazily and reused for every error message, with its text swapped per error code
     * instead of building a new toast each time.
     */
    private Toast toast;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.skin_data_activity_collect_point_cycline, container, false);
        mRootView = binding.getRoot();
        // Both ViewModels are scoped to the host activity, so other fragments of the same activity
        // get these same instances; requireNonNull fails at once if the fragment has no activity.
        model = new ViewModelProvider(Objects.requireNonNull(getActivity()), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(model);
        pointModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(pointModel);
        binding.setLifecycleOwner(this);
        // initData must run first, because initUI uses the views and the list it creates.
        initData();
        initUI();
        return mRootView;
    }

    private void initData() {
        // The guard avoids registering this subscriber twice with EventBus when the view is
        // created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvUnits = new TextView[4];
        tvUnits[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = mRootView.findViewById(R.id.tvUnit4);
        edPointName = mRootView.findViewById(R.id.edContain1);
        edTargetHight = mRootView.findViewById(R.id.edContain2);
        // Bounds for the target height field come from ControlGlobalConstant.dMin and dMax.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        pointList = new ArrayList<>();
        btComfirm = new TextView[3];
        btComfirm[0] = mRootView.findViewById(R.id.btComfirmA);
        btComfirm[1] = mRootView.findViewById(R.id.btComfirmB);
        btComfirm[2] = mRootView.findViewById(R.id.btComfirmC);

        mRootView.findViewById(R.id.btComfirmA).setOnClickListener(this);
        mRootView.findViewById(R.id.btComfirmB).setOnClickListener(this);
        mRootView.findViewById(R.id.btComfirmC).setOnClickListener(this);
        tvContians = new TextView[3];
        tvContians[0] = mRootView.findViewById(R.id.tvContain3);
        tvContians[1] = mRootView.findViewById(R.id.tvContain4);
        tvContians[2] = mRootView.findViewById(R.id.tvContain5);
        codeSelectView = mRootView.findViewById(R.id.codeSelectView);
        mRootView.findViewById(R.id.tvSave).setOnClickListener(this);
        tvTips = new TextView[3];
        tvTips[0] = mRootView.findViewById(R.id.tv1);
        tvTips[1] = mRootView.findViewById(R.id.tv2);
        tvTips[2] = mRootView.findViewById(R.id.tv3);
    }

    private void initUI() {
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());

        // The point name starts as the last name reported by PointManager.
        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped; otherwise the value is re-read from the view, stored as a
                // float in SurveyPointInfoManager and sent as a double to the service.
                if (!editable.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                    SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL().setTargetHight(ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                }
            }
        });

        // Slot 0 holds the distance observation, slots 1 and 2 the two angle observations
        pointList.clear();
        // The three null entries must exist before any observer runs, because the observers call
        // set(index, …), which throws on an empty list.
        pointList.add(null);
        pointList.add(null);
        pointList.add(null);
        // Angle events are used only while isSurveyAngle is armed, and they fill the slot chosen
        // by the last A or B press.
        CustomCollectActivity.surveyAngleLiveD.observe(this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint surveyPoint) {
                if (surveyPoint == null)
                    return;
                if (isSurveyAngle) {
                    point = new SurveyData.SurveyPoint();
                    point.pointName = edPointName.getText().toString();
                    point.Va = surveyPoint.Va;
                    point.Ha = surveyPoint.Ha;
                    // Angle-only points carry a slant distance of 0, which is why slot 0 is
                    // checked for a non-zero distance before calculating.
                    point.Sd = 0;
                    point.SurfaceUnit = surveyPoint.SurfaceUnit;
                    // While a measurement is running, the slot is left unchanged, but refreshUI
                    // still runs and resets the tip to its measuring state.
                    if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                        pointList.set(index, point);
                    }
                    refreshUI();
                    isSurveyAngle = false;
                    // Ha arrives in seconds; it is converted to degrees, passed through
                    // transAngleLeft, then formatted for the result row.
                    tvContians[selectType].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(surveyPoint.Ha))));
                }
            }
        });
        // Unlike the angle stream, distance events need no arming: each non-null event replaces
        // the slot at the current index.
        CustomCollectActivity.surveyPointLiveD.observe(this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint surveyPoint) {
                if (surveyPoint == null)
                    return;
                point = new SurveyData.SurveyPoint();
                point.pointName = edPointName.getText().toString();
                point.Va = surveyPoint.Va;
                point.Ha = surveyPoint.Ha;
                point.N = surveyPoint.N;
                point.E = surveyPoint.E;
                point.Z = surveyPoint.Z;
                point.Hd = surveyPoint.Hd;
                point.Sd = surveyPoint.Sd;
                point.Vd = surveyPoint.Vd;
                point.SurfaceUnit = surveyPoint.SurfaceUnit;
                tvContians[selectType].setText(ControlGlobalConstant.showDistanceText(point.Hd));
                pointList.set(index, point);
                refreshUI();
            }
        });
    }

    /**
     * Updates only the tip of the current row, then runs the calculation when all three slots are
     * filled. For example, with slots 1 and 2 filled and slot 0 still null, only the tip changes
     * and nothing is computed.
     */
    private void refreshUI() {
        if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
            if (pointList.get(index) != null) {
                if (index == 0) {
                    // The distance row turns to the green Comfirm state only when its slant
                    // distance is non-zero; angle rows turn green as soon as their slot is filled.
                    if (pointList.get(index).getSd() != 0) {
                        tvTips[selectType].setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                        tvTips[selectType].setText(getString(R.string.Comfirm));
                    }
                } else {
                    tvTips[selectType].setBackground(getResources().getDrawable(R.drawable.skin_btn_green_selector));
                    tvTips[selectType].setText(getString(R.string.Comfirm));
                }
            }
            // Calculate only once all three observations are present and the distance is valid
            boolean isAllFull = true;
            for (SurveyData.SurveyPoint surveyPoint : pointList) {
                if (surveyPoint == null) {
                    isAllFull = false;
                    break;
                }
            }
            if (isAllFull) {
                // A zero or NaN distance in slot 0 ends the method silently, with no calculation
                // and no toast.
                if (pointList.get(0).getSd() == 0 || Double.isNaN(pointList.get(0).getSd()))
                    return;
                // The three observations are combined with the survey station stored in
                // SharedPreferencesWrapper.
                calPoint = EccentricitySurveyCalculateManager.getInstance().columnOffset(pointList, SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation());
                if (calPoint.error == 0) {
                    calPoint.pointName = edPointName.getText().toString();
                    calPoint.pointCode = codeSelectView.getCode();
                    // Publishing the result through the shared model makes it visible to the
                    // data-bound layout.
                    model.setCalP(calPoint);
                    Toast.makeText(getActivity(), R.string.calculteSucces, Toast.LENGTH_SHORT).show();
                } else {
                    if (toast == null) {
                        toast = Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_calculate), Toast.LENGTH_SHORT);
                    }
                    // Error codes 1, 2 and 3 each show their own message resource; any other
                    // non-zero code shows nothing, but the stream is still cleared.
                    switch (calPoint.error) {
                        case 1:
                            toast.setText(getResources().getString(R.string.main_tips_error_calculate));
                            toast.show();
                            break;

                        case 2:
                            toast.setText(getResources().getString(R.string.main_tips_error_direction));
                            toast.show();
                            break;
                        case 3:
                            toast.setText(getResources().getString(R.string.main_tips_error_draw));
                            toast.show();
                            break;
                    }
                    // Clearing the distance stream means an observer that starts later does not
                    // receive the observation that just failed; the observers return early on
                    // null.
                    CustomCollectActivity.surveyPointLiveD.setValue(null);
                }
            }
        } else {
            // While measuring, the tip shows the neutral background with the label of what is
            // being measured.
            tvTips[selectType].setBackground(getResources().getDrawable(R.drawable.skin_btn_selector));
            if (selectType < 2) {
                tvTips[selectType].setText(getString(R.string.surveyangle));
            } else {
                tvTips[selectType].setText(getString(R.string.survey));
            }
        }
    }

    /**
     * Resets every slot, the result and the three buttons to their initial labels.
     */
    private void clearResult() {
        calPoint = null;
        pointList.set(0, null);
        pointList.set(1, null);
        pointList.set(2, null);
        btComfirm[0].setBackgroundResource(R.drawable.skin_btn_selector);
        btComfirm[0].setText(getString(R.string.skin_surveyangle));
        btComfirm[1].setBackgroundResource(R.drawable.skin_btn_selector);
        btComfirm[1].setText(getString(R.string.skin_surveyangle));
        btComfirm[2].setBackgroundResource(R.drawable.skin_btn_selector);
        btComfirm[2].setText(getString(R.string.survey));
        tvContians[0].setText("");
        tvContians[1].setText("");
        tvContians[2].setText("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btComfirmA) {
            codeSelectView.updateJCodeToCode();
            selectType = 0;
            index = 1;
            // The slot is cleared before refreshUI, so the tip is not shown as confirmed from an
            // older observation and no calculation runs on stale data.
            pointList.set(1, null);
            refreshUI();
            // Armed only after refreshUI, so the next angle event lands in the slot chosen above.
            isSurveyAngle = true;
        } else if (view.getId() == R.id.btComfirmB) {
            codeSelectView.updateJCodeToCode();
            selectType = 1;
            index = 2;
            pointList.set(2, null);
            refreshUI();
            isSurveyAngle = true;
        } else if (view.getId() == R.id.btComfirmC) {
            codeSelectView.updateJCodeToCode();
            selectType = 2;
            index = 0;
            // The slot is cleared and angle capture disarmed only when no measurement is running.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                pointList.set(index, null);
                refreshUI();
                isSurveyAngle = false;
            }
            // startGetDistance is called even while a measurement is running, and it is given the
            // distance button and both angle buttons.
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btComfirm[2], new TextView[]{btComfirm[0], btComfirm[1]});
        } else if (view.getId() == R.id.tvSave) {
            codeSelectView.updateJCodeToCode();
            // Code selection is synced first, and a blank point name stops the save.
            if (TextUtils.isEmpty(edPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // A result exists only after all three observations produced an error-free
            // calculation; otherwise the user is told there is nothing to save.
            if (calPoint != null && calPoint.error == 0) {
                calPoint.pointName = edPointName.getText().toString();
                calPoint.pointCode = codeSelectView.getCode();
                repeatNameTip();
            } else {
                Toast.makeText(getActivity(), R.string.noCalculateResult, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded registration in initData.
        EventBus.getDefault().unregister(this);
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * With EventBus, the onEventMainThread naming makes this run on the main thread; it refreshes
     * the point name after an activity refresh event.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack refreshActivityCallBack) {
        if (refreshActivityCallBack == null)
            return;
        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // On every pause, a valid result is posted with the current code, even if it was already
        // posted or saved.
        if (calPoint != null && calPoint.error == 0) {
            codeSelectView.updateJCodeToCode();
            calPoint.pointCode = codeSelectView.getCode();
            EventBus.getDefault().post(new SurveyData.SurveyRecive(calPoint));
        }
    }

    private void repeatNameTip() {
        // When repeat-name tips are enabled, saving happens only through the savePoint callback
        // registered here, which RepeatNameHandleUtil invokes for the entered name and code.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new OnSavePointListener() {
                @Override
                public void onSavePoint() {
                    savePoint();
                }
            });
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), edPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_cylinder_survey, calPoint);
        } else {
            savePoint();
        }
    }

    @Override
    public void savePoint() {
        // Stored under SurveyPointType.type_cylinder_survey; calPoint keeps its value afterwards,
        // so pressing Save again stores it again.
        ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_cylinder_survey);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        // The name field is reloaded from PointManager after saving.
        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
    }
}

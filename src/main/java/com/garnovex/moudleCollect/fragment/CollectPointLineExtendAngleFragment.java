/*
 * Lets the user measure two points on a line with the instrument, read one horizontal angle, then
 * compute the intersection point from them and save it. Clicks on the survey and angle buttons set
 * selectIndex and arm one of two flags. The activity's LiveData observers use the next reading
 * only while their flag is set, store it in the slot of points picked by selectIndex, and call
 * refreshUI. Once all three slots are filled, refreshUI computes calPoint and publishes it with
 * both measured points to the shared transit view model. Saving runs through the duplicate-name
 * check when that option is on, and otherwise calls savePoint directly.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointLineExtensionPointBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

import org.locationtech.jts.geom.Coordinate;

/**
 * Besides implementing the click listener, the fragment overrides savePoint from its base class,
 * so the duplicate-name helper can call back into it.
 */
public class CollectPointLineExtendAngleFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    private View mRootView;
    private SkinDataActivityCollectPointLineExtensionPointBinding binding;
    private TextView[] btTextView;
    private TextView[] tvUnits;
    private SkinCustomEditext edPointName, edAngle;
    private SkinCustomDistanceEditext edTargetHight;
    private CodeSelectView codeSelectView;
    private TextView tv1, tvSD1, tvSD2;
    private SurveyPointViewModel pointModel;
    private CollectFTransitdataVModel collectFTransitdataVModel;

    /**
     * One-shot flags. isSurvey makes the point observer take the next full measurement; isGetAngle
     * makes the angle observer take the next horizontal angle. Each observer clears its flag after
     * use, so later readings are ignored until a button arms it again.
     */
    private boolean isSurvey, isGetAngle;
    /**
     * Slot index into points. Slots 0 and 1 hold the two measured points and slot 2 holds the
     * angle reading. It is set only to 0, 1 or 2 by the click handlers.
     */
    private int selectIndex = 0;
    //当前插值点
    private SurveyData.SurveyPoint calPoint;
    //起始点1,起始点2,偏移方向点
    private ArrayList<SurveyData.SurveyPoint> points;

    //当前点位数据
    private SurveyData.SurveyPoint surveyPoint = null;

    /**
     * Opens the create-point dialog pre-filled with the N/E/Z of the point in the current slot. It
     * does nothing while that slot is still empty.
     */
    private void extractPoint() {
        SurveyData.SurveyPoint calptData = points.get(selectIndex);
        if (calptData == null) return;
        Coordinate latlng = new Coordinate(calptData.N, calptData.E, calptData.Z);
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point,
                new CreatePointView(getActivity(), "", getString(R.string.save), latlng, point -> {
                    // The point is stored as a normal survey point. The name field is then
                    // refilled from PointManager, so the next save starts from an up-to-date name.
                    PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_normal_survey, point.N, point.E, point.Z);
                    ToastUtil.showToast(getActivity(), getString(R.string.global_save_success));
                    edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
                }), 17).show();
    }

    private void initData() {
        // Registers only once, so a recreated view does not subscribe the same fragment twice.
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tvUnits = new TextView[6];
        tvUnits[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = mRootView.findViewById(R.id.tvUnit4);
        tvUnits[4] = mRootView.findViewById(R.id.tvUnit5);
        tvUnits[5] = mRootView.findViewById(R.id.tvUnit6);
        tv1 = mRootView.findViewById(R.id.tv1);
        edPointName = mRootView.findViewById(R.id.edContain1);
        codeSelectView = mRootView.findViewById(R.id.codeSelectView);
        edTargetHight = mRootView.findViewById(R.id.edContain2);
        // Limits the target height input to the distance range defined in ControlGlobalConstant.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edAngle = mRootView.findViewById(R.id.edLeng);
        // The angle field only shows the captured reading. With focus and background removed, the
        // user cannot type into it.
        edAngle.setFocusable(false);
        edAngle.setFocusableInTouchMode(false);
        edAngle.setBackground(null);
        tvSD1 = mRootView.findViewById(R.id.tvContain3);
        tvSD2 = mRootView.findViewById(R.id.tvContain4);
        btTextView = new TextView[6];
        btTextView[0] = mRootView.findViewById(R.id.tvSurvey1);
        btTextView[1] = mRootView.findViewById(R.id.tvCheck1);
        btTextView[2] = mRootView.findViewById(R.id.tvSurvey2);
        btTextView[3] = mRootView.findViewById(R.id.tvCheck2);
        btTextView[4] = mRootView.findViewById(R.id.tvChange);
        btTextView[5] = mRootView.findViewById(R.id.tvSave);
        for (int i = 0; i < 6; i++)
            btTextView[i].setOnClickListener(this);
        btTextView[4].setText(getString(R.string.gnss_survey));
        // Three null slots make get(0..2) and set(selectIndex, ...) valid from the start. The null
        // check in refreshUI relies on empty slots staying null.
        points = new ArrayList<>();
        points.add(null);
        points.add(null);
        points.add(null);
        CustomCollectActivity.surveyAngleLiveD.observe(this, (Observer<SurveyData.SurveyPoint>) point -> {
            if (point == null) return;
            // The live horizontal and vertical angle display updates on every reading, whether or
            // not a capture is armed. Values arrive in seconds and are converted to degrees before
            // formatting.
            pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(point.Ha))));
            pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(point.Va)));
            if (isGetAngle) {
                // Slots 0 and 1 hold surveyPoint by reference. Writing Ha/Va into that same object
                // would overwrite a measured point, so a fresh object is made. A point already in
                // slot 2 is reused and updated in place.
                if (surveyPoint == null || surveyPoint == points.get(0) || surveyPoint == points.get(1))
                    surveyPoint = new SurveyData.SurveyPoint();
                surveyPoint.Ha = point.Ha;
                surveyPoint.Va = point.Va;
                surveyPoint.SurfaceUnit = point.SurfaceUnit;
                refreshUI();
                // The flag is cleared after refreshUI, so only the first angle after the button
                // press is captured.
                isGetAngle = false;
            }
        });
        CustomCollectActivity.surveyPointLiveD.observe(this, (Observer<SurveyData.SurveyPoint>) point -> {
            if (point == null) return;
            if (isSurvey) {
                surveyPoint = new SurveyData.SurveyPoint();
                // The name follows the slot. For example, after tvSurvey2 selectIndex is 1, so the
                // point is named "P2".
                surveyPoint.pointName = String.format("P%s", selectIndex + 1);
                surveyPoint.Ha = point.Ha;
                surveyPoint.Va = point.Va;
                surveyPoint.N = point.N;
                surveyPoint.E = point.E;
                surveyPoint.Z = point.Z;
                surveyPoint.Hd = point.Hd;
                surveyPoint.Sd = point.Sd;
                surveyPoint.Vd = point.Vd;
                surveyPoint.SurfaceUnit = point.SurfaceUnit;
                refreshUI();
                isSurvey = false;
            }
        });
    }

    private void initUI() {
        // Sets the horizontal angle display mode and labels each unit field with the distance,
        // angle or vertical-angle unit.
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[2].setText(ControlGlobalConstant.getVerticalAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[5].setText(ControlGlobalConstant.getAngleUnit());
        tv1.setText(getString(R.string.direct));
        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the text neither stores nor sends a
                // height. A non-empty value is saved as the back-target height and also passed to
                // the service.
                if (!s.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                    SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL().setTargetHight(ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                }
            }
        });
        edPointName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the computed point's name in step with typing. Before the intersection
                // exists, edits only change the field.
                if (calPoint != null)
                    calPoint.pointName = s.toString();
            }
        });
    }

    private void refreshUI() {
        // Shows the captured value for the active slot: slope distance for the two measured
        // points, and horizontal angle in degrees for the angle slot.
        if (selectIndex == 0)
            tvSD1.setText(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
        else if (selectIndex == 1)
            tvSD2.setText(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
        else
            edAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(surveyPoint.Ha)));
        points.set(selectIndex, surveyPoint);
        //计算插值数据
        if (points.get(0) != null && points.get(1) != null && points.get(2) != null) {
            // The intersection needs both measured points, the angle reading, the station data and
            // the correction setting. A null result means it could not be computed.
            calPoint = BaseCalculateManager.getInstance().get2LinesIntersection(points.get(0), points.get(1), points.get(2), SurveyPointInfoManager.getStationData(), ControlGlobalConstant.p.ICorrection);
            if (calPoint == null) {
                Toast.makeText(getActivity(), R.string.main_tips_error_calculate, Toast.LENGTH_SHORT).show();
                collectFTransitdataVModel.clearList();
                // On failure the transit list is cleared and the point LiveData is reset to null,
                // which the observer ignores. Because calPoint stays null, Save then reports that
                // there are not enough points.
                CustomCollectActivity.surveyPointLiveD.setValue(null);
                return;
            } else {
                calPoint.pointCode = codeSelectView.getCode();
                calPoint.pointName = edPointName.getText().toString();
                calPoint.error = SurveyPointType.type_line_eccentricity;
            }
            collectFTransitdataVModel.clearList();
            // The list gets new copies of the two measured points holding only name and N/E/Z,
            // followed by the computed point, which is also set as the current calculated point.
            SurveyData.SurveyPoint point1 = new SurveyData.SurveyPoint();
            point1.pointName = points.get(0).pointName;
            point1.N = points.get(0).N;
            point1.E = points.get(0).E;
            point1.Z = points.get(0).Z;
            collectFTransitdataVModel.setPoint(point1);
            SurveyData.SurveyPoint point2 = new SurveyData.SurveyPoint();
            point2.pointName = points.get(1).pointName;
            point2.N = points.get(1).N;
            point2.E = points.get(1).E;
            point2.Z = points.get(1).Z;
            collectFTransitdataVModel.setPoint(point2);
            collectFTransitdataVModel.setPoint(calPoint);
            collectFTransitdataVModel.setCalP(calPoint);
        }
    }

    //重名点处理
    private void repeatNameTip() {
        // With duplicate-name tips on, the helper checks the name and calls savePoint through the
        // listener. With them off, the point is saved directly.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), edPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_line_eccentricity, calPoint);
        } else {
            savePoint();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSurvey1) {
            codeSelectView.updateJCodeToCode();
            isGetAngle = false;
            // Slot, distance text and result are reset only when no measurement is already in
            // progress. The distance request is still passed the pressed button along with the
            // other two measurement buttons.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                selectIndex = 0;
                isSurvey = true;
                tvSD1.setText("");
                calPoint = null;
                points.set(selectIndex, null);
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btTextView[0], new TextView[]{btTextView[2], btTextView[4]});
        } else if (id == R.id.tvSurvey2) {
            codeSelectView.updateJCodeToCode();
            isGetAngle = false;
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                selectIndex = 1;
                isSurvey = true;
                tvSD2.setText("");
                points.set(selectIndex, null);
                calPoint = null;
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btTextView[2], new TextView[]{btTextView[0], btTextView[4]});
        } else if (id == R.id.tvCheck1) {
            // Switches selectIndex to slot 0 only for the dialog, then restores it. A measurement
            // still pending therefore lands in the slot it was started for.
            int prevIndex = selectIndex;
            selectIndex = 0;
            extractPoint();
            selectIndex = prevIndex;
        } else if (id == R.id.tvCheck2) {
            int prevIndex = selectIndex;
            selectIndex = 1;
            extractPoint();
            selectIndex = prevIndex;
        } else if (id == R.id.tvChange) {
            // Arms a single angle capture into slot 2. Unlike the survey buttons, it does not
            // clear the slot or calPoint first.
            selectIndex = 2;
            isGetAngle = true;
        } else if (id == R.id.tvSave) {
            codeSelectView.updateJCodeToCode();
            // An empty name stops the save before the point is checked.
            if (TextUtils.isEmpty(edPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            if (calPoint != null) {
                calPoint.pointName = edPointName.getText().toString();
                calPoint.pointCode = codeSelectView.getCode();
                repeatNameTip();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View models must exist before initData and initUI, because the observers and angle setup
        // use pointModel. Both are scoped to the activity, so other fragments there share the same
        // instances.
        mRootView =
                inflater.inflate(R.layout.skin_data_activity_collect_point_line_extension_point, container, false);
        binding = DataBindingUtil.bind(mRootView);
        collectFTransitdataVModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(collectFTransitdataVModel);
        pointModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(pointModel);
        initData();
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread. Any refresh event reloads the point name field from
     * PointManager.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event != null) {
            edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the currently selected code onto the computed point when the fragment pauses, so
        // the code is not lost if the user leaves before saving.
        if (calPoint != null) {
            codeSelectView.updateJCodeToCode();
            calPoint.pointCode = codeSelectView.getCode();
        }
    }

    @Override
    public void savePoint() {
        // Saves calPoint with the line-eccentricity type, shows a success toast and refills the
        // name field for the next point.
        ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_line_eccentricity);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        edPointName.setText(PointManager.getInstance(null).getLastName());
    }
}

/*
 * Collects a measured point and projects it onto the line between two coordinates passed in the
 * fragment arguments. Angle and coordinate readings arrive through two observers on
 * SurveyDataRefreshManager. They are kept as an angle-only record and a full point, and the latest
 * values are shown through the bound SurveyPointViewModel. Saving stores the full point when one
 * exists and otherwise the angle-only record, going through the repeat-name check first when that
 * setting is on. Calculating finds the foot of the perpendicular from the measured point and posts
 * the start, measured and foot coordinates on EventBus, while the angle stream runs from onResume
 * to onPause.
 */
package com.garnovex.moudleCollect.projection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ProjectionCollectPointBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * savePoint overrides a method of RepeatNameHandleUtil; the repeat-name listeners registered below
 * call it on this fragment.
 */
public class ProjectionPointFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    private ProjectionCollectPointBinding binding;
    private View mRootView;
    private SurveyPointViewModel pointModel;
    /**
     * Latest raw angle reading: index 0 is the horizontal angle, 1 the vertical angle and 4 the
     * surface unit; null until the first reading arrives.
     */
    private double[] angle;
    /**
     * Full measurement with coordinates, distances and angles; replaced by each coordinate
     * reading, cleared when a survey starts while none is running, and preferred over surveyAngle
     * when saving.
     */
    private SurveyData.SurveyPoint surveyPoint;
    /**
     * Angle-only record reused across angle readings; its coordinates and distances are NaN and it
     * is saved as SurveyPointType.type_only_angle.
     */
    private SurveyData.SurveyPoint surveyAngle;
    /**
     * Foot of the perpendicular from the last calculation.
     */
    private Coordinate calResult;
    /**
     * Ends of the reference line, read from the fragment arguments in init.
     */
    private Coordinate startPoint;
    private Coordinate endPoint;

    /**
     * Must run after binding and pointModel are set, as onCreateView does, because the observers
     * and listeners below use both.
     */
    private void init() {
        Bundle bundle = getArguments();
        startPoint = (Coordinate) bundle.getSerializable("startPoint");
        endPoint = (Coordinate) bundle.getSerializable("endPoint");

        // The observers are bound to this fragment's lifecycle, so readings are delivered only
        // while it is at least started. Each angle reading updates the shown horizontal and
        // vertical angles and rewrites surveyAngle in place.
        SurveyDataRefreshManager.getInstance(getContext()).angleData.observe(this, value -> {
            if (value != null) {
                angle = value;
                pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(value[0])));
                pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(value[1]));
                if (angle != null) {
                    if (surveyAngle == null) {
                        surveyAngle = new SurveyData.SurveyPoint();
                    }
                    // Angles are stored after DegreedTosecond conversion; the other fields are set
                    // to NaN so the record carries no distance or coordinate.
                    surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                    surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                    surveyAngle.N = Double.NaN;
                    surveyAngle.E = Double.NaN;
                    surveyAngle.Z = Double.NaN;
                    surveyAngle.Sd = Double.NaN;
                    surveyAngle.Hd = Double.NaN;
                    surveyAngle.Vd = Double.NaN;
                    // Index 4 is cast to int for the surface unit, so an angle array needs at
                    // least five entries.
                    surveyAngle.SurfaceUnit = (int) angle[4];
                } else {
                    surveyAngle = null;
                }
            }
        });
        // A coordinate reading needs at least six values, laid out as Hd, Sd, Vd, N, E, Z; shorter
        // arrays are ignored.
        SurveyDataRefreshManager.getInstance(getContext()).coordinateData.observe(this, value -> {
                    if (value != null && value.length >= 6) {
                        // A new object per reading, so a height adjustment made to the previous
                        // point is not carried over to this one.
                        surveyPoint = new SurveyData.SurveyPoint();
                        surveyPoint.N = value[3];
                        surveyPoint.E = value[4];
                        surveyPoint.Z = value[5];
                        surveyPoint.Hd = value[0];
                        surveyPoint.Sd = value[1];
                        surveyPoint.Vd = value[2];
                        // Ha and Va are taken from the latest angle reading, so an angle reading
                        // has to arrive before the first coordinate reading.
                        surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                        surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                        pointModel.n.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                        pointModel.e.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                        pointModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                        pointModel.sd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
                        pointModel.vd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Vd));
                        pointModel.hd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Hd));
                    }

                }
        );
        // Limits the target height field to dMin..dMax and fills it with the stored back target
        // height before the watcher is attached, so this initial text does not shift Z.
        binding.edContain2.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        binding.edContain2.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        binding.edContain2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the stored height and Z unchanged. Otherwise the new height is
                // stored and Z shifts by the change, e.g. old 1.500 and new 1.800 lower Z by
                // 0.300. As the stored height updates on every edit, typing steps cancel out:
                // 1.500 to 1 to 1.8 shifts Z by +0.5 then -0.8, net -0.3.
                if (!s.toString().isEmpty()) {
                    double spaceNew = ControlGlobalConstant.StringToDouble1(s.toString());
                    double spaceOld = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight();
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(spaceNew);
                    if (surveyPoint != null) {
                        double z = surveyPoint.Z;
                        pointModel.z.set(ControlGlobalConstant.showDistanceText(z - (spaceNew - spaceOld)));
                        if (surveyPoint != null) {
                            surveyPoint.Z = z - (spaceNew - spaceOld);
                        }
                    }
                }
            }
        });
        binding.btnSurvey.setOnClickListener(this);
        binding.btnPreStep.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnCal.setOnClickListener(this);

    }

    /**
     * Syncs the code field, then drops the previous full point unless a measurement is already
     * running. Until a new coordinate reading arrives, save falls back to the angle-only record
     * and calculate shows its warning.
     */
    private void onClickSurvey() {
        binding.codeSelectView.updateJCodeToCode();
        if (!SurveyDataRefreshManager.getInstance(getContext()).isSurvying())
            surveyPoint = null;
        SurveyDataRefreshManager.getInstance(getContext()).startGetDistance(getContext(), binding.btnSurvey, new View[]{binding.btnSave, binding.btnCal});
    }

    /**
     * With repeat-name tips on, saving is handed to RepeatNameHandleUtil with savePoint as its
     * save callback; otherwise the point is saved at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> {
                savePoint();
            });
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), pointModel.name.get(), binding.codeSelectView.getCode(), SurveyPointType.type_normal_survey, surveyPoint);
        } else
            savePoint();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey) {
            onClickSurvey();
        } else if (id == R.id.btnPreStep) {
            getActivity().finish();
        } else if (id == R.id.btnSave) {
            binding.codeSelectView.updateJCodeToCode();
            if (TextUtils.isEmpty(pointModel.name.get())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }

            if (surveyPoint != null)
                repeatNameTip();
            else {
                if (surveyAngle == null)
                    return;
                surveyAngle.pointName = pointModel.name.get();
                surveyAngle.pointCode = binding.codeSelectView.getCode();
                if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
                    RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> {
                        savePoint();
                    });
                    RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), surveyAngle.pointName, surveyAngle.pointCode, SurveyPointType.type_only_angle, surveyAngle);
                } else
                    savePoint();

            }
        } else if (id == R.id.btnCal) {
            // Calculation needs a full point; without one only a warning is shown.
            if (surveyPoint == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.calWarn), Toast.LENGTH_SHORT).show();
                return;
            }
            // The measured point is built with N as x, E as y and Z as z.
            Coordinate checkPoint = new Coordinate(surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            calResult = SurveyMath.footOfPerpendicular(startPoint, endPoint, checkPoint);
            List<Coordinate> points = new ArrayList<>();
            points.add(startPoint);
            points.add(checkPoint);
            points.add(calResult);
            // Subscribers receive a plain List ordered start point, measured point, foot of
            // perpendicular, followed by a RefreshActivityCallBack(0).
            EventBus.getDefault().post(points);
            EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(0));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.projection_collect_point, container, false);
        binding = DataBindingUtil.bind(mRootView);
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(pointModel);
        // init runs last because it uses binding and pointModel.
        init();
        return mRootView;
    }

    /**
     * Saves the full point when present, otherwise the angle-only record, and does nothing with
     * neither. The full point takes its name and code from the form here; after a save the name
     * field is set from PointManager.getLastName().
     */
    @Override
    public void savePoint() {
        if(surveyPoint!=null) {
            surveyPoint.pointName = pointModel.name.get();
            surveyPoint.pointCode = binding.codeSelectView.getCode();
            ControlGlobalConstant.saveData(getContext(), surveyPoint, SurveyPointType.type_normal_survey);
            pointModel.name.set(PointManager.getInstance(getActivity()).getLastName());
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }else if(surveyAngle!=null){

            ControlGlobalConstant.saveData(getContext(), surveyAngle, SurveyPointType.type_only_angle);
            pointModel.name.set(PointManager.getInstance(getActivity()).getLastName());
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The data receiver is cleared before stopping; onResume restarts only the angle stream,
        // so a distance reading needs the survey button again.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empty handler. greenrobot EventBus 2 refuses to register a subscriber without an onEvent
     * method, and this one also receives the RefreshActivityCallBack posted in onClick.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
    }


}

/*
 * Computes and saves a point offset from a measured point by entered distances. Three fields hold
 * the left/right, front/back and up/down offsets, and three radio groups choose their signs.
 * recoverParam combines these with the survey station and the activity's shared measured point to
 * produce calcule, then refills the activity-scoped view model with the computed and measured
 * points. It runs when the activity's point LiveData emits, or when a radio choice or non-blank
 * offset text changes while a measured point is held. The three buttons measure only, measure and
 * save, or save at once, and every save goes through repeatNameTip. While the fragment is resumed,
 * a hardware survey key is bound to the first or second button.
 */
package com.garnovex.moudleCollect.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointDistanceBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

public class CollectPointWithDistanceFragment extends RepeatNameHandleUtil implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreateView; all view lookups and the StringToDouble reads for the height field go
     * through it, so initData must not run before it is assigned.
     */
    public View mRootView = null;

    private CodeSelectView codeSelectView;
    private TServiceAIDLBoardControlManager mServer;
    private SurveyData.inputParmas inputParmas;
    private SurveyData.SurveyPoint calcule;//距离偏心 的解算
    /**
     * Sign choices from the radio groups, each 0 or 1. recoverParam negates the left/right offset
     * when iLR is 0, the front/back offset when iFB is 1, and the up/down offset when iUD is 1.
     */
    private int iLR = 1;
    private int iUD = 1;
    private int iFB = 1;
    private SkinCustomEditext edPointName;
    private SkinCustomDistanceEditext edPrimsHight;

    /**
     * Measure, measure-and-save and save, in index order 0, 1, 2, as the click handler and the
     * survey key use them.
     */
    private TextView[] tvButtons;
    /**
     * Four labels that all show the current distance unit text.
     */
    private TextView[] tvUnits;
    /**
     * Set only by the measure-and-save button when no survey is running. The lastCoordinateC
     * observer clears it and then saves; the plain measure button also clears it so that its
     * measurement is not saved.
     */
    private boolean imediaSurvey = false;

    private SkinDataActivityCollectPointDistanceBinding binding;
    /**
     * Obtained with the activity as owner, so other fragments of the same activity share this
     * instance and its list.
     */
    private CollectFTransitdataVModel model;

    /**
     * Offset inputs: edContain3 for left/right, edContain4 for front/back, edContain5 for up/down.
     * recoverParam reads them as text.
     */
    private EditText lvlr = null;
    private EditText lvfb = null;
    private EditText lvud = null;

    private void initData() {
        tvUnits = new TextView[4];
        tvUnits[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = mRootView.findViewById(R.id.tvUnit4);
        RadioGroup rg1 = mRootView.findViewById(R.id.radioG1);
        RadioGroup rg2 = mRootView.findViewById(R.id.radioG2);
        RadioGroup rg3 = mRootView.findViewById(R.id.radioG3);
        rg1.setOnCheckedChangeListener(this);
        rg2.setOnCheckedChangeListener(this);
        rg3.setOnCheckedChangeListener(this);
        // All three indices start at 1, so each group begins on its second child; each check fires
        // onCheckedChanged, which maps the checked id back to the index fields.
        rg2.check(rg2.getChildAt(iUD).getId());
        rg3.check(rg3.getChildAt(iFB).getId());
        rg1.check(rg1.getChildAt(iLR).getId());
        // Created once here and overwritten on every recoverParam run.
        inputParmas = new SurveyData.inputParmas();
        inputParmas.lr = 0;
        inputParmas.ud = 0;
        inputParmas.fb = 0;

        edPointName = mRootView.findViewById(R.id.edContain1);
        edPrimsHight = mRootView.findViewById(R.id.edContain2);
        edPrimsHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);

        tvButtons = new TextView[3];
        tvButtons[0] = mRootView.findViewById(R.id.button1);
        tvButtons[1] = mRootView.findViewById(R.id.button2);
        tvButtons[2] = mRootView.findViewById(R.id.button3);
        tvButtons[0].setOnClickListener(this);
        tvButtons[2].setOnClickListener(this);
        tvButtons[1].setOnClickListener(this);
        codeSelectView = mRootView.findViewById(R.id.codeSelectView);
        // Service handle from the refresh manager; the height watcher below sends the target
        // height through it.
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        // Starts as an empty point and is replaced by the result of each recoverParam run.
        calcule = new SurveyData.SurveyPoint();

        lvlr = mRootView.findViewById(R.id.edContain3);
        lvfb = mRootView.findViewById(R.id.edContain4);
        lvud = mRootView.findViewById(R.id.edContain5);
        if (ControlGlobalConstant.p.DistanceUnit == 3 || ControlGlobalConstant.p.DistanceUnit == 4) {

        } else {
            // The number class with the decimal flag allows digits and a
            // decimal point. Distance units 3 and 4 keep the layout's own input type.
            lvlr.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lvfb.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lvud.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Each offset field gets its own watcher instance, but all of them lead to the same
        // recoverParam.
        lvlr.addTextChangedListener(new MyTextWatch());
        lvfb.addTextChangedListener(new MyTextWatch());
        lvud.addTextChangedListener(new MyTextWatch());
    }

    private void initUI() {
        for (TextView tv : tvUnits) {
            tv.setText(ControlGlobalConstant.getDistanceUnit());
        }
        // The stored height is written before the watcher is added, so loading it does not store
        // it again or send it to the service.
        edPrimsHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        edPrimsHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text is ignored, so clearing the field keeps the stored
                // and sent target height.
                if (s.toString().trim().isEmpty() || s.toString().isEmpty()) {
                    return;
                }
                // The value is parsed again from the field by id; it is stored as a float but sent
                // to the service as a double.
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                mServer.setTargetHight(ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
            }
        });

        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());

        // Tied to the view lifecycle, so the observer stops when the view is destroyed. The
        // emitted point gets the current name and code, the shared point gets the eccentricity
        // type, and then calcule is recomputed from the shared point.
        CustomCollectActivity.surveyPointLiveD.observe(getViewLifecycleOwner(), new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint surveyPoint) {
                if (null == surveyPoint) {
                    return;
                }
                surveyPoint.pointName = edPointName.getText().toString();
                surveyPoint.pointCode = codeSelectView.getCode();
                CustomCollectActivity.surveyPoint.type = SurveyPointType.type_line_eccentricity;
                recoverParam();
            }
        });
        // Acts only when measure-and-save armed imediaSurvey; the flag is cleared first, so one
        // coordinate leads to at most one save.
        SurveyDataRefreshManager.getInstance(getActivity()).lastCoordinateC.observe(getViewLifecycleOwner(), ds -> {
            if (null == ds) {
                return;
            }
            if (imediaSurvey) {
                imediaSurvey = false;
                CustomCollectActivity.surveyPoint.pointName = edPointName.getText().toString();
                CustomCollectActivity.surveyPoint.pointCode = codeSelectView.getCode();
                CustomCollectActivity.surveyPoint.type = SurveyPointType.type_line_eccentricity;
                // Saves calcule, the result of the last recoverParam, not the activity's point
                // that was just named above.
                repeatNameTip();
            }
        });
    }

    /**
     * When repeat-name tips are enabled, the name, code, type and calcule go to the shared
     * handler, which calls back into savePoint; otherwise calcule is saved at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod
                    (getActivity(), edPointName.getText().toString(), codeSelectView.getCode(),
                            SurveyPointType.type_line_eccentricity, calcule);
        } else {
            savePoint();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking the id that is already checked does not fire this listener again, so the call
        // does not recurse.
        group.check(checkedId);
        int groupId = group.getId();
        if (groupId == R.id.radioG1) {
            if (checkedId == R.id.rdLeft) {
                iLR = 0;
            } else if (checkedId == R.id.rdRight) {
                iLR = 1;
            }
        } else if (groupId == R.id.radioG2) {
            if (checkedId == R.id.rdfront) {
                iFB = 0;
            } else if (checkedId == R.id.rdback) {
                iFB = 1;
            }
        } else if (groupId == R.id.radioG3) {
            if (checkedId == R.id.rdup) {
                iUD = 0;
            } else if (checkedId == R.id.rddown) {
                iUD = 1;
            }
        }
        // Recomputes only when a measured point exists, because recoverParam reads its N, E and Z.
        if (CustomCollectActivity.surveyPoint != null) {
            recoverParam();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {//距离测量
            codeSelectView.updateJCodeToCode();
            imediaSurvey = false;
            // When idle, the shared point is dropped; until a new measurement arrives, the save
            // button shows the not-enough-points toast.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                CustomCollectActivity.surveyPoint = null;
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvButtons[0], new TextView[]{tvButtons[1]});

        } else if (v.getId() == R.id.button2) {//测量并且保存
            codeSelectView.updateJCodeToCode();
            if (TextUtils.isEmpty(edPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // When idle, this clears the emitted point, the model's computed point and the shared
            // point, then arms imediaSurvey so the coming coordinate triggers a save. If a survey
            // is already running, nothing is reset or armed.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                CustomCollectActivity.surveyPointLiveD.setValue(null);
                model.setCalP(null);
                CustomCollectActivity.surveyPoint = null;
                imediaSurvey = true;
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvButtons[1], new TextView[]{tvButtons[0]});
            // If no survey is running after the call and a measured point exists, the point
            // computed last is saved straight away under the current name and code.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                if (CustomCollectActivity.surveyPoint != null && calcule != null) {
                    calcule.pointName = edPointName.getText().toString();
                    calcule.pointCode = codeSelectView.getCode();
                    calcule.type = SurveyPointType.type_line_eccentricity;
                    repeatNameTip();
                }
            }
        } else if (v.getId() == R.id.button3) {//直接保存
            codeSelectView.updateJCodeToCode();
            if (TextUtils.isEmpty(edPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // Both the measured point and a computed point are needed; name, code and type are
            // refreshed from the current fields before saving.
            if (CustomCollectActivity.surveyPoint != null && calcule != null) {
                calcule.pointName = edPointName.getText().toString();
                calcule.pointCode = codeSelectView.getCode();
                calcule.type = SurveyPointType.type_line_eccentricity;
                repeatNameTip();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.skin_data_activity_collect_point_distance, container, false);
        mRootView = binding.getRoot();
        // A NewInstanceFactory with the activity as owner returns the same view model for the
        // whole activity.
        model = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(model);
        binding.setLifecycleOwner(this);
        // initData must come first: initUI uses the views, the service handle and the unit labels
        // it sets up.
        initData();
        initUI();
        // The guard keeps a re-created view from registering this fragment twice; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under the greenrobot EventBus naming rule, this handler runs on the main thread and refills
     * the point name field.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event != null) {
            edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes the key callback, so the hardware key does nothing while this
        // fragment is not in front.
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is ignored while a survey is running; setting 0 acts as the measure button, and
        // any other value acts as measure-and-save.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                return;
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 0) {
                tvButtons[0].performClick();
            } else {
                tvButtons[1].performClick();
            }
        });
    }

    /**
     * Rebuilds calcule from the offset texts, the sign choices, the stored survey station and the
     * shared measured point. Example: lr "2.5" with left gives -2.5, fb "1" with back gives -1,
     * and ud "0.3" with up stays 0.3. The shared point must not be null here.
     */
    public void recoverParam() {
        // The list is emptied so it holds only this run's two entries: the computed point first,
        // the measured point second.
        model.clearList();
        //重新解算
        inputParmas.lr = ControlGlobalConstant.StringToDouble1(lvlr.getText().toString());
        inputParmas.fb = ControlGlobalConstant.StringToDouble1(lvfb.getText().toString());
        inputParmas.ud = ControlGlobalConstant.StringToDouble1(lvud.getText().toString());

        if (iLR == 0) inputParmas.lr *= -1;
        if (iFB == 1) inputParmas.fb *= -1;
        if (iUD == 1) inputParmas.ud *= -1;
        calcule = EccentricitySurveyCalculateManager.getInstance().distanceOffsetMeas
                (SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation(), CustomCollectActivity.surveyPoint, inputParmas);
        calcule.pointCode = codeSelectView.getCode();
        calcule.pointName = edPointName.getText().toString();
        calcule.type = SurveyPointType.type_line_eccentricity;
        // A display copy carrying only a label and coordinates, so the list label does not replace
        // calcule's point name.
        SurveyData.SurveyPoint calcuP = new SurveyData.SurveyPoint();
        calcuP.pointName = getString(R.string.RoadDesignStakeoutCalPoint);
        calcuP.N = calcule.N;
        calcuP.E = calcule.E;
        calcuP.Z = calcule.Z;
        model.setPoint(calcuP);
        SurveyData.SurveyPoint measure = new SurveyData.SurveyPoint();
        measure.pointName = getString(R.string.SurfaceManagerSelectMeasurePoint);
        measure.N = CustomCollectActivity.surveyPoint.N;
        measure.E = CustomCollectActivity.surveyPoint.E;
        measure.Z = CustomCollectActivity.surveyPoint.Z;
        model.setPoint(measure);
        // The model receives the full computed point, with the code, name and type set above.
        model.setCalP(calcule);
    }

    @Override
    public void savePoint() {
        // Stores calcule as an eccentricity point, then refills the name field from PointManager's
        // last name.
        ControlGlobalConstant.saveData(calcule, SurveyPointType.type_line_eccentricity);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
    }

    /**
     * Shared by the three offset fields: any non-blank edit recomputes calcule while a measured
     * point is held.
     */
    public class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A blank field skips recomputing, so calcule and the model keep the previous result
            // until the text is filled again.
            if (s.toString().trim().isEmpty()) {
                return;
            }
            if (CustomCollectActivity.surveyPoint != null)
                recoverParam();
        }
    }
}

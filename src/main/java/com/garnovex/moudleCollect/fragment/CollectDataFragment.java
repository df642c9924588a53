/*
 * Shows one survey point (name, code, N/E/Z, horizontal and vertical angle, and three distances)
 * through a data-bound SurveyPointViewModel, and lets the user save it. Two LiveData sources write
 * the same fields: the activity's shared surveyPointLiveD and liveDataCalP on the activity-scoped
 * CollectFTransitdataVModel. The isCal flag lets a point from liveDataCalP survive the next update
 * from surveyPointLiveD. Saving opens a SavePointView dialog and copies the entered name and code
 * into the static CustomCollectActivity.surveyPoint. It may then pass through the repeat-name
 * check before savePoint stores the point and loads the next name.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectDataBinding;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleCollect/CollectDataFragment")
public class CollectDataFragment extends RepeatNameHandleUtil {
    private SkinDataActivityCollectDataBinding dataBinding;
    private View mRootView;
    private CollectFTransitdataVModel model;
    private SurveyPointViewModel pointModel;
    private TextView btSave;
    /**
     * Set when a point from liveDataCalP is shown; the next non-null point from surveyPointLiveD
     * is then dropped once and the flag is cleared, so the calculated values stay on screen until
     * a further update.
     */
    private boolean isCal = false;

    private void initData() {
        // Units and the angle mode are read once per created view, so a setting change shows only
        // after the view is rebuilt.
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        pointModel.distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        pointModel.angleUnit.set(ControlGlobalConstant.getAngleUnit());

        btSave = mRootView.findViewById(R.id.tvSave);
        // The save button starts hidden inside a visible save layout, so its listener can fire
        // only once the button is made visible.
        btSave.setVisibility(View.GONE);
        mRootView.findViewById(R.id.layoutSave).setVisibility(View.VISIBLE);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is opened only when a shared point exists, because onSavePoint writes
                // the name and code straight into that object.
                if (CustomCollectActivity.surveyPoint != null) {
                    DialogFactory.createDialog(getActivity(),
                            R.layout.skin_stakeout_dialog_save_point, new SavePointView(onSavePointListener), Gravity.CENTER).show();
                }
            }
        });

        // Bound to the view lifecycle, so the observer goes away in onDestroyView, and a recreated
        // view gets the current value again on registration.
        CustomCollectActivity.surveyPointLiveD.observe(getViewLifecycleOwner(), new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint info) {
                // A null point clears all ten displayed fields to empty strings.
                if (info == null) {
                    pointModel.name.set("");
                    pointModel.code.set("");
                    pointModel.n.set("");
                    pointModel.e.set("");
                    pointModel.z.set("");
                    pointModel.ha.set("");
                    pointModel.va.set("");
                    pointModel.hd.set("");
                    pointModel.vd.set("");
                    pointModel.sd.set("");
                } else {
                    // a point just shown from the calculation result is not overwritten once
                    if (isCal) {
                        isCal = false;
                        return;
                    }
                    pointModel.name.set(info.pointName);
                    pointModel.code.set(info.pointCode);
                    pointModel.n.set(ControlGlobalConstant.showDistanceText(info.N));
                    pointModel.e.set(ControlGlobalConstant.showDistanceText(info.E));
                    pointModel.z.set(ControlGlobalConstant.showDistanceText(info.Z));
                    // Ha is converted from seconds to degrees, passed through transAngleLeft, then
                    // formatted; Va is converted the same way but uses the vertical-angle display
                    // formatter.
                    pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(info.Ha))));
                    pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(info.Va)));
                    pointModel.hd.set(ControlGlobalConstant.showDistanceText(info.Hd));
                    pointModel.vd.set(ControlGlobalConstant.showDistanceText(info.Vd));
                    pointModel.sd.set(ControlGlobalConstant.showDistanceText(info.Sd));
                }
            }
        });
        // Raw Observer: the cast below assumes every non-null value is a SurveyPoint, and any
        // other type would throw ClassCastException.
        model.liveDataCalP.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                if (object == null) {
                    return;
                } else {
                    // Set before the fields are filled so the next surveyPointLiveD delivery skips
                    // exactly once.
                    isCal = true;
                    SurveyData.SurveyPoint info = (SurveyData.SurveyPoint) object;
                    pointModel.name.set(info.pointName);
                    pointModel.code.set(info.pointCode);
                    pointModel.n.set(ControlGlobalConstant.showDistanceText(info.N));
                    pointModel.e.set(ControlGlobalConstant.showDistanceText(info.E));
                    pointModel.z.set(ControlGlobalConstant.showDistanceText(info.Z));
                    pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(info.Ha))));
                    pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(info.Va)));
                    pointModel.hd.set(ControlGlobalConstant.showDistanceText(info.Hd));
                    pointModel.vd.set(ControlGlobalConstant.showDistanceText(info.Vd));
                    pointModel.sd.set(ControlGlobalConstant.showDistanceText(info.Sd));
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_collect_data, container, false);
        dataBinding = DataBindingUtil.bind(mRootView);
        // Scoped to the activity, so every fragment of the same activity shares this instance;
        // NewInstanceFactory needs a public no-argument constructor.
        model = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        dataBinding.setTransitData(model);
        // Scoped to this fragment, so the displayed fields live only as long as the fragment.
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        // Must run after mRootView and both view models are set, since initData uses all three.
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers an empty callback on each resume, so the survey key does nothing while this
        // fragment is in front.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {});
    }

    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String extra, String pointCode, String comment) {
            // The shared point is changed before the repeat-name check, so the entered name and
            // code stay on it even if the save is not finished.
            CustomCollectActivity.surveyPoint.pointName = pointName;
            CustomCollectActivity.surveyPoint.pointCode = pointCode;
            // With repeat-name tips on, saving is deferred to the callback from
            // RepeatNameHandleUtil; otherwise it happens at once.
            if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
                RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new RepeatNameHandleUtil.OnSavePointListener() {
                    @Override
                    public void onSavePoint() {
                        savePoint();
                    }
                });
                RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(),
                        pointName, pointCode, SurveyPointType.type_normal_survey, CustomCollectActivity.surveyPoint);
            } else {
                savePoint();
            }
        }
    };

    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(CustomCollectActivity.surveyPoint, SurveyPointType.type_normal_survey);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        // After a save, the shared point and the screen take the name from getLastName, so the
        // next save starts from that name rather than the one just stored.
        String strLastPointName = PointManager.getInstance(getActivity()).getLastName();
        CustomCollectActivity.surveyPoint.pointName = strLastPointName;
        pointModel.name.set(strLastPointName);
        // Tells listeners to refresh, with argument 0.
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(0));
    }
}

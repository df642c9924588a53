/*
 * Shows the stakeout survey point published by StakeoutViewModel and lets the user name and save
 * it. onCreateView gets a data provider, inflates and binds its layout, creates the view model,
 * then initData wires the views before the root is handed back to the provider. The liveDataShow
 * observer keeps the latest point in surveyPoint and fills two name fields and eight value fields,
 * clearing them on null. The save button opens a naming dialog; its listener renames the point and
 * either saves at once or routes through the repeated-name check, and savePoint persists the
 * point, shows a toast, refreshes the name and posts a refresh event.
 */
package com.garnovex.moudleStakeout.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;

import de.greenrobot.event.EventBus;

public class CollectDataFragment extends RepeatNameHandleUtil {
    private View mRootView;
    private TextView btSave;
    private TextView[] pointMess;
    private TextView[] pointInfo;
    /**
     * Latest point from liveDataShow, null until the first value or after a null one; the dialog
     * listener and savePoint edit this same object.
     */
    private SurveyData.SurveyPoint surveyPoint;

    //viewmodel
    private StakeoutViewModel stakeoutViewModel;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IBaseWithBindingService dataService = ImlProviderCreator.getStakeoutDataProvider();
        mRootView = inflater.inflate(dataService.getRootViewID(),null);
        dataService.getDatabind(mRootView);
        // The provider must return a StakeoutViewModel here, otherwise the cast throws
        // ClassCastException.
        stakeoutViewModel = (StakeoutViewModel) dataService.createViewModel(getActivity());
        // Must come after mRootView and stakeoutViewModel are set, since initData finds views in
        // the root and observes the view model.
        initData();
        dataService.setRootView(mRootView);
        return mRootView;
    }


    private void initData(){
        pointMess = new TextView[2];
        pointMess[0] = mRootView.findViewById(R.id.tvPointName);
        pointMess[1] = mRootView.findViewById(R.id.tvPointCode);
        // Slots 0 to 2 show point.N, E and Z, 3 and 4 the angle fields Ha and Va, 5 to 7 Hd, Vd
        // and Sd, matching the unit labels set below.
        pointInfo = new TextView[8];
        pointInfo[0] = mRootView.findViewById(R.id.tvContain1);
        pointInfo[1] = mRootView.findViewById(R.id.tvContain2);
        pointInfo[2] = mRootView.findViewById(R.id.tvContain3);
        pointInfo[3] = mRootView.findViewById(R.id.tvContain4);
        pointInfo[4] = mRootView.findViewById(R.id.tvContain5);
        pointInfo[5] = mRootView.findViewById(R.id.tvContain6);
        pointInfo[6] = mRootView.findViewById(R.id.tvContain7);
        pointInfo[7] = mRootView.findViewById(R.id.tvContain8);

        TextView[] tvUnits = new TextView[8];
        tvUnits[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = mRootView.findViewById(R.id.tvUnit4);
        tvUnits[4] = mRootView.findViewById(R.id.tvUnit5);
        tvUnits[5] = mRootView.findViewById(R.id.tvUnit6);
        tvUnits[6] = mRootView.findViewById(R.id.tvUnit7);
        tvUnits[7] = mRootView.findViewById(R.id.tvUnit8);

        // Every unit label first gets the distance unit; slots 3 and 4 are then overwritten with
        // the angle units, so the loop must run first.
        for(int i = 0;i < 8;i++){
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[4].setText(ControlGlobalConstant.getVerticalAngleUnit());

        btSave = mRootView.findViewById(R.id.tvSave);
        mRootView.findViewById(R.id.layoutSave).setVisibility(View.VISIBLE);
         // With no point yet the click does nothing, so the dialog and its listener only run when
         // surveyPoint is set.
         btSave.setOnClickListener(v -> {
             if(surveyPoint != null){
                 DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_save_point, new SavePointView(onSavePointListener), Gravity.CENTER).show();
             }
        });

        TextView tvHAName = mRootView.findViewById(R.id.tvTitle4);
        // A status of 0 selects the HR label; any other value selects HL.
        int angelStatus = ControlGlobalConstant.p.HorizontalAngleStatue;
        int hzStatuse = angelStatus ==  0 ? R.string.HRWithColon : R.string.HLWithColon;
        tvHAName.setText(getString(hzStatuse));

        // Bound to the view lifecycle, so updates stop when the view is destroyed; each emission
        // also replaces surveyPoint.
        stakeoutViewModel.liveDataShow.observe(getViewLifecycleOwner(), point -> {
            surveyPoint = point;
            if (point == null){
                pointMess[0].setText("");
                pointMess[1].setText("");
                pointInfo[0].setText("");
                pointInfo[1].setText("");
                pointInfo[2].setText("");
                pointInfo[3].setText("");
                pointInfo[4].setText("");
                pointInfo[5].setText("");
                pointInfo[6].setText("");
                pointInfo[7].setText("");
            }else {
                pointMess[0].setText(point.pointName);
                pointMess[1].setText(point.pointCode);
                pointInfo[0].setText(ControlGlobalConstant.showDistanceText(point.N));
                pointInfo[1].setText(ControlGlobalConstant.showDistanceText(point.E));
                pointInfo[2].setText(ControlGlobalConstant.showDistanceText(point.Z));
                pointInfo[3].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(point.Ha))));
                pointInfo[4].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(point.Va)));
                pointInfo[5].setText(ControlGlobalConstant.showDistanceText(point.Hd));
                pointInfo[6].setText(ControlGlobalConstant.showDistanceText(point.Vd));
                pointInfo[7].setText(ControlGlobalConstant.showDistanceText(point.Sd));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Name and code are written onto surveyPoint before either save path, so the object passed to
     * repeatNameMethod or savePoint already carries them.
     */
    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String remark, String pointCode, String description) {
            //点名保存
            surveyPoint.pointName = pointName;
            surveyPoint.pointCode = pointCode;
            //点名不重复提醒
            if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()){
                // In this branch savePoint is not called directly; it is set as the singleton's
                // callback before repeatNameMethod is invoked with the point.
                RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> savePoint());
                RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), pointName, pointCode, SurveyPointType.type_normal_survey, surveyPoint);
            }else {
                savePoint();
            }
        }
    };

    @Override
    public void savePoint() {
        // Saves as a normal survey point first; only afterwards is the point name replaced and the
        // refresh event posted.
        ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_normal_survey);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        // After saving, the point takes the name from PointManager.getLastName and the label is
        // updated to match it.
        surveyPoint.pointName = PointManager.getInstance(getActivity()).getLastName();
        pointMess[0].setText(surveyPoint.pointName);
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(0));
    }
}

/*
 * Runs a point-collection screen: it builds its view through a provider, shows angle, distance and
 * coordinate results as text in a SurveyPointViewModel, and saves them as points. Results arrive
 * through the static LiveData on CustomCollectActivity and the survey manager's last-coordinate
 * LiveData, and are read from and written back to the activity's static surveyPoint and
 * surveyAngle fields, which any screen using that activity also sees. button1 starts a
 * measurement, button2 saves the current result, and button3 measures and then saves as soon as a
 * coordinate arrives, using the imediateSurvey flag. Hardware survey keys are routed to these
 * buttons only while the fragment is resumed.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

/**
 * Registered with ARouter under this path so it can be created by path. savePoint overrides the
 * inherited save hook, and the repeat-name helper is given it as a listener.
 */
@Route(path = "/MoudleCollect/CollectPointFragment")
public class CollectPointFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    private View mRootView;
    private CodeSelectView codeSelectView;
    private SurveyPointViewModel surveyPointViewModel;
    /**
     * Taken from the survey manager in initData. It is used only to push a new target height to
     * the instrument.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    private EditText edContain2;
    private TextView tvSurvey;
    private TextView tvSurveyIme;
    /**
     * Set by button3, and only when no measurement is running. While it is true, each new
     * coordinate fills the fields and triggers a save. button1 and savePoint clear it.
     */
    private boolean imediateSurvey = false;
    /**
     * Read from the program config once, in initData. When true, each new angle recomputes the
     * stored point's coordinates.
     */
    private boolean needAngleEccentricity=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider supplies the layout id, the data binding, any per-build customization and
        // the view model. The view model must exist before initData and initUI run.
        IBaseWithBindingService iBaseWithBindingService = ImlProviderCreator.getCollectPointPageProvider();

        // attachToRoot is false because the fragment host attaches the returned view itself.
        mRootView = inflater.inflate(iBaseWithBindingService.getRootViewID(), container, false);
        iBaseWithBindingService.getDatabind(mRootView);
        iBaseWithBindingService.customizationMethod(getActivity());
        surveyPointViewModel = (SurveyPointViewModel) iBaseWithBindingService.createViewModel(getActivity());
        iBaseWithBindingService.initOnClick(this);
        // The observers registered here use codeSelectView, which initUI sets next. LiveData only
        // delivers to a lifecycle owner once it has started, which is after onCreateView returns,
        // so the field is set by then.
        initData();
        initUI();
        // greenrobot EventBus rejects a second registration of the same subscriber, so this guard
        // protects a fragment whose view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers events to this method on the main thread by its name. Any non-null
     * refresh event resets the name field to PointManager's last name.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack back) {
        if (back != null) {
            surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());
        }
    }

    private void initData(){
        mServer=SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        needAngleEccentricity= ProgramConfigWrapper.GetInstance(getActivity()).isAngleEccentricity();
        CustomCollectActivity.surveyAngleLiveD.observe(getViewLifecycleOwner(),surveyPoint -> {
            // reclearUI posts null to clear the LiveData, so a null value is skipped here rather
            // than shown.
            if (surveyPoint==null)
                return;
            // Ha and Va arrive in seconds and are converted to degrees before formatting. The
            // horizontal angle also passes through transAngleLeft.
            surveyPointViewModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(surveyPoint.Ha))));
            surveyPointViewModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(surveyPoint.Va)));
            // Recomputes coordinates only when angle eccentricity is enabled.
            startCalculate();
        });
        CustomCollectActivity.surveyPointLiveD.observe(getViewLifecycleOwner(),surveyPoint -> {
            if (surveyPoint==null)
                return;
            // Stamps the current name and code, and the normal-survey type, onto the received
            // point, so a later save uses what is shown.
            surveyPoint.pointName=surveyPointViewModel.name.get();
            surveyPoint.pointCode=codeSelectView.getCode();
            surveyPoint.error=SurveyPointType.type_normal_survey;
            surveyPointViewModel.hd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Hd));
            surveyPointViewModel.vd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Vd));
            surveyPointViewModel.sd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
            surveyPointViewModel.n.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
            surveyPointViewModel.e.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
            surveyPointViewModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
        });
        // The array is read by index as 0 horizontal, 1 slope, 2 vertical, 3 N, 4 E, 5 Z. Slope
        // and vertical are swapped compared with the display order.
        SurveyDataRefreshManager.getInstance(getActivity()).lastCoordinateC.observe(getViewLifecycleOwner(),coordinate -> {
            if (coordinate==null)
                return;
            // Coordinates are ignored unless button3 started this measurement. In that case the
            // shared surveyPoint is stamped and saved at once through repeatNameTip.
            if (imediateSurvey)
            {
                surveyPointViewModel.hd.set(ControlGlobalConstant.showDistanceText(coordinate[0]));
                surveyPointViewModel.vd.set(ControlGlobalConstant.showDistanceText(coordinate[2]));
                surveyPointViewModel.sd.set(ControlGlobalConstant.showDistanceText(coordinate[1]));
                surveyPointViewModel.n.set(ControlGlobalConstant.showDistanceText(coordinate[3]));
                surveyPointViewModel.e.set(ControlGlobalConstant.showDistanceText(coordinate[4]));
                surveyPointViewModel.z.set(ControlGlobalConstant.showDistanceText(coordinate[5]));
                CustomCollectActivity.surveyPoint.pointName=surveyPointViewModel.name.get();
                CustomCollectActivity.surveyPoint.pointCode=codeSelectView.getCode();
                CustomCollectActivity.surveyPoint.error=SurveyPointType.type_normal_survey;
                repeatNameTip();
            }
        });
    }

    private void initUI() {
        codeSelectView = mRootView.findViewById(R.id.codeSelectView);
        edContain2=mRootView.findViewById(R.id.edContain2);
        codeSelectView.setSave();
        codeSelectView.refreshAfterSave();
        // Copies the horizontal angle mode from the global settings into the view.
        surveyPointViewModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());
        tvSurvey = mRootView.findViewById(R.id.button1);
        tvSurveyIme = mRootView.findViewById(R.id.button3);

        surveyPointViewModel.targetHigh.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // An empty height is ignored, so clearing the box leaves the stored height and Z
                // unchanged.
                if (TextUtils.isEmpty(surveyPointViewModel.targetHigh.get()))
                    return;
                double tmpthight =ControlGlobalConstant.StringToDouble1(surveyPointViewModel.targetHigh.get());
                // The previous height is read before the new one is stored, so Z is shifted by the
                // difference only. For example, going from 1.500 to 1.800 gives 0.300, and a Z of
                // 100.000 becomes 99.700.
                double futmpthight= SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight();
                SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(tmpthight);
                // Also sent to the instrument through the service from initData.
                mServer.setTargetHight(tmpthight);
                if (CustomCollectActivity.surveyPoint!=null)
                {
                    // The adjusted Z is written back to the shared point as well as shown, so a
                    // later save stores the corrected height.
                    double tmzengN=CustomCollectActivity.surveyPoint.Z;
                    double newN=(tmpthight - futmpthight);
                    surveyPointViewModel.z.set(ControlGlobalConstant.showDistanceText(tmzengN - newN));
                    if (CustomCollectActivity.surveyPoint!=null)
                        CustomCollectActivity.surveyPoint.Z=tmzengN - newN;
                }

            }
        });
        surveyPointViewModel.name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                LogUtils.d("");
            }
        });
    }

    private void reclearUI(){
        // Setting null stops the observers from showing the previous result again, since they
        // return on null.
        CustomCollectActivity.surveyPointLiveD.setValue(null);
        CustomCollectActivity.surveyAngleLiveD.setValue(null);
        surveyPointViewModel.n.set("");
        surveyPointViewModel.e.set("");
        surveyPointViewModel.z.set("");
        surveyPointViewModel.hd.set("");
        surveyPointViewModel.vd.set("");
        surveyPointViewModel.sd.set("");
        // Posts a SurveyRecive event with the string "null" and a null payload for other
        // subscribers.
        EventBus.getDefault().post(new SurveyData.SurveyRecive("null",null));
    }

    private void repeatNameTip(){
        // With repeat-name tips on, savePoint is registered as the helper's listener, and the
        // helper gets the name, code, normal-survey type and shared point. With tips off, the
        // point is saved directly.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()){
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> {
                savePoint();
            });
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(),surveyPointViewModel.name.get(),codeSelectView.getCode(),SurveyPointType.type_normal_survey,CustomCollectActivity.surveyPoint);
        }else{
            savePoint();
        }
    }

    private void startCalculate(){
        if (needAngleEccentricity)
            calculateCoordinate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {
            // Unless quick J code is enabled, the J code is copied into the code before measuring
            // or saving. Each button starts this way.
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode()) {
                codeSelectView.updateJCodeToCode();
            }
            imediateSurvey = false;
            // Old results are cleared only when no measurement is running, so pressing during a
            // measurement keeps the data of the running one.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                CustomCollectActivity.surveyAngle = null;
                CustomCollectActivity.surveyPoint = null;
                reclearUI();
            }
            // The pressed button is passed first and the other button in the array.
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new TextView[]{tvSurveyIme});
        } else if (v.getId() == R.id.button2) {
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode()) {
                codeSelectView.updateJCodeToCode();
            }
            if (TextUtils.isEmpty(surveyPointViewModel.name.get())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }

            // A full point takes priority. Only when there is none is an angle-only result named,
            // coded and saved as type_only_angle.
            if(CustomCollectActivity.surveyPoint != null) {
                repeatNameTip();
            }else if(CustomCollectActivity.surveyAngle != null){
                CustomCollectActivity.surveyAngle.pointName=surveyPointViewModel.name.get();
                CustomCollectActivity.surveyAngle.pointCode=codeSelectView.getCode();
                if(ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()){
                    RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> {
                        savePoint();
                    });
                    RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(),CustomCollectActivity.surveyAngle.pointName,CustomCollectActivity.surveyAngle.pointCode,SurveyPointType.type_only_angle,CustomCollectActivity.surveyAngle);
                }else{
                    savePoint();
                }
            }
        } else if (v.getId() == R.id.button3) {
            if (!ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode()) {
                codeSelectView.updateJCodeToCode();
            }
            // A name is required before measuring, because this path saves without a second press.
            if (TextUtils.isEmpty(surveyPointViewModel.name.get())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                imediateSurvey = true;
                CustomCollectActivity.surveyAngle = null;
                CustomCollectActivity.surveyPoint = null;
                reclearUI();
            }

            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurveyIme, new TextView[]{tvSurvey});

            // Checked again after the call. If no measurement is running then and demo mode is
            // off, the save is attempted at once rather than waiting for the coordinate observer.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying() && !ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()){
                repeatNameTip();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the key callback so hardware survey keys do not reach a paused fragment.
        KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Key presses are ignored during a measurement. A key setting of 0 acts as button1 and any
        // other value as button3. performClick goes through onClick, so the name checks still
        // apply.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                return;
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey() == 0) {
                tvSurvey.performClick();
            } else {
                tvSurveyIme.performClick();
            }
        });
    }

    @Override
    public void savePoint() {
        if(CustomCollectActivity.surveyPoint != null) {
            // The code is run through updateJCodeToCode, and the result is stored as the point
            // code.
            String ss=codeSelectView.getCode();
            String jcode=codeSelectView.updateJCodeToCode(ss);
            CustomCollectActivity.surveyPoint.pointName=surveyPointViewModel.name.get();
            CustomCollectActivity.surveyPoint.pointCode=jcode;
            ControlGlobalConstant.saveData(getContext(),CustomCollectActivity.surveyPoint,SurveyPointType.type_normal_survey);
            imediateSurvey = false;
            // When quick J code is on, the point's N, E and Z, the location UTC time and the
            // connect-point id are also recorded in the code map, and the code view is refreshed.
            if(CustomCollectActivity.surveyPoint!=null&&ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode())
            {
                PointMapCodeManager.getInstance(getActivity()).addCodePoint(CustomCollectActivity.surveyPoint.getPointName(),codeSelectView.getJCode(),codeSelectView.getCode(),new double[]{CustomCollectActivity.surveyPoint.getN(),CustomCollectActivity.surveyPoint.getE(),CustomCollectActivity.surveyPoint.getZ()},String.valueOf(SouthLocation.GetInstance().getUtcTime()),codeSelectView.getConnectPointId());
                codeSelectView.refreshAfterSave();
            }
            // After a save the name field is reset to PointManager's last name, then the point is
            // added to LineUtils.
            surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());
            LineUtils.getInstance().addPoint(CustomCollectActivity.surveyPoint);
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }else if(CustomCollectActivity.surveyAngle != null)
        {
            ControlGlobalConstant.saveData(getContext(),CustomCollectActivity.surveyAngle,SurveyPointType.type_only_angle);
            surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());
            Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateCoordinate()
    {
        // Needs the stored distance point. The surveyAngle fields are read next without a null
        // check.
        if ( CustomCollectActivity.surveyPoint==null)
            return;
       // The horizontal angle is converted from the angle's unit to the station's unit before the
       // coordinates are computed.
       double fha=BaseCalculateManager.getInstance().horizontalAngleConversionL(
                SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation().SurfaceUnit,
                CustomCollectActivity.surveyAngle.SurfaceUnit,CustomCollectActivity.surveyAngle.Ha
        );
        // The new vertical angle and the stored horizontal distance give the slope and vertical
        // distances, as slope distance first.
        double[] distanceArray=distanceCalculate(CustomCollectActivity.surveyAngle.Va,CustomCollectActivity.surveyPoint.Hd,ControlGlobalConstant.p.ICorrection);
        // Uses the grid factor and switch, the instrument height, the target height typed in
        // edContain2, and the station N, E and height.
        double[] coordarray=BaseCalculateManager.getInstance().coordinateCalculate(
                fha,
                CustomCollectActivity.surveyPoint.Hd,
                distanceArray[1],
                ControlGlobalConstant.p.FGrid,
                ControlGlobalConstant.p.GridSwitch,
                SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight(),
                DoubleUtil.valueOf(edContain2.getText().toString()),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPHight()
        );
        CustomCollectActivity.surveyPoint.Ha= CustomCollectActivity.surveyAngle.Ha;
        CustomCollectActivity.surveyPoint.Va=CustomCollectActivity.surveyAngle.Va;
        CustomCollectActivity.surveyPoint.N=coordarray[0];
        CustomCollectActivity.surveyPoint.E=coordarray[1];
        CustomCollectActivity.surveyPoint.Z=coordarray[2];
        CustomCollectActivity.surveyPoint.Sd=distanceArray[0];
        CustomCollectActivity.surveyPoint.Vd=distanceArray[1];
        CustomCollectActivity.surveyPoint.pointName=surveyPointViewModel.name.get();
        CustomCollectActivity.surveyPoint.pointCode=codeSelectView.getCode();
        CustomCollectActivity.surveyPoint.error=SurveyPointType.type_normal_survey;
        // postValue lets the point observer refresh the display and stamp the name and code again.
        CustomCollectActivity.surveyPointLiveD.postValue(CustomCollectActivity.surveyPoint);
    }

    /**
     * The second parameter is used as a horizontal distance. Element 0 returns the slope distance
     * and element 1 the vertical distance.
     */
    private double[] distanceCalculate(double Va,double Vd,float fCorrection){
        double fRa = BaseCalculateManager.getInstance().verticalAngleDegreeToRadian(Va);
        double ds[] ={0,0};
        // A correction below 0.001 counts as zero. For example, fRa of 30 degrees with 100 gives a
        // slope of 100 / 0.866 = 115.47 and a vertical of 100 × 0.577 = 57.74.
        if (fCorrection < 0.001) {
            ds[0] = Vd / Math.cos(fRa);
            ds[1] = Vd * Math.tan(fRa);
        } else {
            // Adds terms proportional to the distance over 2 × 6372000, scaled by fCorrection − 2
            // and 1 − fCorrection. Here Math.cos(fRa) * Vd / Math.cos(fRa) equals Vd.
            ds[0] = Vd / (Math.cos(fRa) + Math.sin(fRa) * Vd / Math.cos(fRa) * (fCorrection - 2) / 2 / 6372000);
            ds[1] = Vd * (Math.tan(fRa) + Math.cos(fRa) * Vd / Math.cos(fRa) * (1.0f - fCorrection) / 2 / 6372000);
        }
        return ds;
    }

}

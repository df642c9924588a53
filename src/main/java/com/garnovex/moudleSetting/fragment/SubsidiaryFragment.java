/*
 * Shows a settings screen of on/off switches and level pickers, and pushes each change both to a
 * stored parameter record and to the board service. Most light and laser controls edit the shared
 * mParmas record loaded from content-provider row 1, save the whole record with update(1, ...) and
 * then call ControlGlobalConstant.changeSetting with a key naming the setting. Other switches only
 * flip a flag in ProgramConfigWrapper. onCreate runs initData before any view is built, because
 * initUI and the setters read mParmas and the two label lists. onResume, onHiddenChanged and
 * EventBus events reload the record and redraw the views from it.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.keyFunc.SoftInputFunc;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.moudleSetting.activity.ScreenSetActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as the click listener for each row and switch it wires up, and routes clicks by view ID in
 * onClick. It also receives EventBus events between onCreate and onDestroy.
 */
public class SubsidiaryFragment extends Fragment implements View.OnClickListener {
    /**
     * Working copy of parameter record 1. It is replaced whole on resume, when the fragment is
     * shown again and on a ResetParamsEvent, so an edit lasts past a reload only if it was already
     * written with update(1, ...).
     */
    private Parmas mParmas = null;
    /**
     * Row that opens the brightness level dialog; initUI and onClickPowerLight hide it whenever
     * the cross light is off.
     */
    private View llLight;
    private View llLaserStatueLight;
    private View llLaserPointStatueLight;

    /**
     * Switch icons whose selected state mirrors a stored on/off value; a click flips the state
     * first, and the handler then stores that new state.
     */
    private ImageView ivAutoCollimation, ivLight, ivLaserStatueLight, ivLaserPointStatueLight,openSoftInput;
    private TextView tvLightLevel, tvLaserStatueLevel, tvLaserPointStatueLevel;

    private ImageView ivQuadrantBuzz, ivSurveyBeep, ivRepeatName, ivScreenHeat;
    /**
     * Fetched in initData and passed to every changeSetting call so the board hears about saved
     * changes.
     */
    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;
    /**
     * Labels for brightness levels 0 to 3, shared by the brightness row and the laser point row. A
     * stored value of 4 has no entry here and is shown with the closed label instead.
     */
    ArrayList<String> lightLevelData;

    /**
     * Labels for laser indication settings 0 to 3, indexed by mParmas.LaserSetting; 4 again shows
     * the closed label.
     */
    ArrayList<String> laserStatueLightTime;

    private ImageView ivQuickJCode;
    private ImageView ivAngle;
    /**
     * Supplies the layout ID that onCreateView inflates, so any layout it names must contain the
     * view IDs looked up below; only ivAngle is allowed to be absent.
     */
    private ISettingService settingControlProvider;

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingControlProvider = ImlProviderCreator.getSettingControlProvider();
        // Inflated with a null parent, so no container layout parameters are applied to the root;
        // the lint warning for this is suppressed above.
        View view = inflater.inflate(settingControlProvider.getSubsidiarySettingViewID(), null);
        llLight = view.findViewById(R.id.llLight);
        llLight.setOnClickListener(this);

        llLaserStatueLight = view.findViewById(R.id.llLaserStatueLight);
        llLaserStatueLight.setOnClickListener(this);

        llLaserPointStatueLight = view.findViewById(R.id.llLaserPointStatueLight);
        llLaserPointStatueLight.setOnClickListener(this);

        ivAutoCollimation = view.findViewById(R.id.ivAutoCollimation);
        // The auto collimation row is shown and wired only when the program config reports robot
        // temperature. Otherwise ivAutoCollimation is still found, and initUI still sets its
        // state.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
            view.findViewById(R.id.llAutoCollimation).setVisibility(View.VISIBLE);
            ivAutoCollimation.setOnClickListener(this);

        }

        ivLight = view.findViewById(R.id.ivLight);
        ivLight.setOnClickListener(this);

        ivLaserStatueLight = view.findViewById(R.id.ivLaserStatueLight);
        ivLaserStatueLight.setOnClickListener(this);

        ivLaserPointStatueLight = view.findViewById(R.id.ivLaserPointStatueLight);
        ivLaserPointStatueLight.setOnClickListener(this);

        tvLightLevel = view.findViewById(R.id.tvLightLevel);
        tvLaserStatueLevel = view.findViewById(R.id.tvLaserStatueLevel);
        tvLaserPointStatueLevel = view.findViewById(R.id.tvLaserPointStatueLightLevel);

        openSoftInput = view.findViewById(R.id.openSoftInput);

        openSoftInput.setOnClickListener(this);

        ivQuadrantBuzz = view.findViewById(R.id.ivQuadrantBuzz);
        ivQuadrantBuzz.setOnClickListener(this);

        ivSurveyBeep = view.findViewById(R.id.ivSurveyBeep);
        ivSurveyBeep.setOnClickListener(this);

        ivRepeatName = view.findViewById(R.id.ivRepeatName);
        ivRepeatName.setOnClickListener(this);

        ivScreenHeat = view.findViewById(R.id.ivScreenHeat);
        ivScreenHeat.setOnClickListener(this);

        view.findViewById(R.id.llScreenSet).setOnClickListener(this);

        ivQuickJCode = (ImageView) view.findViewById(R.id.ivQuickJCode);
        ivQuickJCode.setOnClickListener(this);

        ivAngle = view.findViewById(R.id.ivAngle);
        // ivAngle may be missing from the inflated layout, so it is wired only when found; initUI
        // checks for null in the same way.
        if (ivAngle != null){
            ivAngle.setOnClickListener(this);
        }


        // The heat and screen-set rows depend on the same config flag as auto collimation.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
            view.findViewById(R.id.llHeat).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llScreenSet).setVisibility(View.VISIBLE);

        }

        return view;
    }

    private void onClickRepeatName() {
        // Toggled and saved to the program config only; nothing is written to row 1 or sent to the
        // board.
        ivRepeatName.setSelected(!ivRepeatName.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setRepeatNameTips(ivRepeatName.isSelected());
    }

    private void onClickQuadrantBuzz() {
        ivQuadrantBuzz.setSelected(!ivQuadrantBuzz.isSelected());

        // Stored as 1 or 0, and ID_Change carries the same value, so the tag says whether the
        // switch was turned on or off.
        if (ivQuadrantBuzz.isSelected())
            mParmas.QuadrantSwitch = 1;
        else
            mParmas.QuadrantSwitch = 0;

        mParmas.ID_Change = mParmas.QuadrantSwitch;
        mParmas.ID_FILED = "Quadrant";
        // The record is saved to row 1 before the board is told about the "Quadrant" key.
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "Quadrant");
    }

    private void onClickSurveyBeep() {
        ivSurveyBeep.setSelected(!ivSurveyBeep.isSelected());
        if (ivSurveyBeep.isSelected())
            mParmas.SurveyBeepSwitch = 1;
        else
            mParmas.SurveyBeepSwitch = 0;

        mParmas.ID_Change = mParmas.SurveyBeepSwitch;
        mParmas.ID_FILED = "SurveyBeep";
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "SurveyBeep");
    }

    private void onClickScreenHeat() {
        // Only the icon state changes here; the value is neither saved nor sent.
        ivScreenHeat.setSelected(!ivScreenHeat.isSelected());
    }

    /**
     * Redraws every label and switch from mParmas and the program config. Each level label treats
     * 4 as closed and otherwise indexes its list; for example, BrightnessValue 2 shows the third
     * brightness label. Stored values are therefore read as 0 to 4.
     */
    private void initUI() {
        tvLightLevel.setText(mParmas.BrightnessValue == 4 ? getString(R.string.BritnessValueClose) : lightLevelData.get(mParmas.BrightnessValue));
        tvLaserStatueLevel.setText(mParmas.LaserSetting == 4 ? getString(R.string.BritnessValueClose) : laserStatueLightTime.get(mParmas.LaserSetting));
        tvLaserPointStatueLevel.setText(mParmas.LaserDownSetting == 4 ? getString(R.string.BritnessValueClose) : lightLevelData.get(mParmas.LaserDownSetting));

        llLight.setVisibility(mParmas.BrightnessValue == 4 ? View.GONE : View.VISIBLE);
        // Of the two setVisibility calls the later one takes effect, so each level row's
        // visibility follows its on/off switch (CrossLight here).
        llLight.setVisibility(mParmas.CrossLight == 0 ? View.GONE : View.VISIBLE);

        llLaserStatueLight.setVisibility(mParmas.LaserSetting == 4 ? View.GONE : View.VISIBLE);
        llLaserStatueLight.setVisibility(mParmas.LaserIndication == 0 ? View.GONE : View.VISIBLE);

        llLaserPointStatueLight.setVisibility(mParmas.LaserDownSetting == 4 ? View.GONE : View.VISIBLE);
        llLaserPointStatueLight.setVisibility(mParmas.LaserCentering == 0 ? View.GONE : View.VISIBLE);

        ivLight.setSelected(mParmas.CrossLight != 0);
        ivLaserStatueLight.setSelected(mParmas.LaserIndication != 0);
        ivLaserPointStatueLight.setSelected(mParmas.LaserCentering != 0);
        // These switches read ProgramConfigWrapper rather than mParmas, so they refresh on every
        // initUI call but are not part of the record reload.
        ivAutoCollimation.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getAutoCollimation());
        openSoftInput.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getSoftInputOnFocus());
        ivQuadrantBuzz.setSelected(mParmas.QuadrantSwitch != 0);
        ivSurveyBeep.setSelected(mParmas.SurveyBeepSwitch != 0);

        ivRepeatName.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips());
        ivQuickJCode.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).isQuickJCode());
        if (ivAngle != null){
            ivAngle.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).isAngleEccentricity());
        }
    }

    /**
     * Loads record 1 and the board service, then builds both label lists in a fixed order. A list
     * position is the stored value, so reordering the adds changes what each stored number
     * displays.
     */
    private void initData() {
        mParmas = ContentProviderManager.query(1);
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());

        lightLevelData = new ArrayList<>();
        lightLevelData.add(getString(R.string.BritnessValue1));
        lightLevelData.add(getString(R.string.BritnessValue2));
        lightLevelData.add(getString(R.string.BritnessValue3));
        lightLevelData.add(getString(R.string.BritnessValue4));

        laserStatueLightTime = new ArrayList<>();
        laserStatueLightTime.add(getString(R.string.Laser30s));
        laserStatueLightTime.add(getString(R.string.Laser1m));
        laserStatueLightTime.add(getString(R.string.Laser5m));
        laserStatueLightTime.add(getString(R.string.LaserOpen));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers below can run
        // anywhere in that span.
        EventBus.getDefault().register(this);
        initData();
    }


    /**
     * Callback for the brightness dialog: it stores the chosen index, shows its label and saves
     * the record with ID_Change fixed at 1, then tells the board. Picking index 1 shows the second
     * entry of lightLevelData.
     */
    private void setBrightnessValue(int brightnessValue) {
        mParmas.BrightnessValue = brightnessValue;
        tvLightLevel.setText(lightLevelData.get(brightnessValue));
        mParmas.ID_FILED = "BrightnessValue";
        mParmas.ID_Change = 1;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");
    }

    private void setLaserSettingValue(int LaserSettingValue) {
        mParmas.LaserSetting = LaserSettingValue;
        tvLaserStatueLevel.setText(laserStatueLightTime.get(LaserSettingValue));
        mParmas.ID_FILED = "LaserSetting";
        mParmas.ID_Change = 1;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserSetting");
        // After the laser setting is sent, the shared refresh timer is started with
        // ControlGlobalConstant.p.
        TimerRefreshControl.getInstance(null).startTimer(ControlGlobalConstant.p);
    }

    private void setLaserDownSetting(int LaserDownSetting) {
        mParmas.LaserDownSetting = LaserDownSetting;
        // Uses the brightness labels, the same list the laser point dialog offers.
        tvLaserPointStatueLevel.setText(lightLevelData.get(LaserDownSetting));
        mParmas.ID_FILED = "LaserDownSetting";
        mParmas.ID_Change = 1;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserDownSetting");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the soft-input icon in step when that setting is changed outside this fragment.
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent event) {
        if(event == null){
            return;
        }
        openSoftInput.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getSoftInputOnFocus());
    }

    /**
     * Takes the record carried by the event instead of querying row 1 again, then redraws.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }

    @Override
    public void onClick(View v) {

        // Each branch matches one view ID set up in onCreateView; a click on any view not listed
        // here does nothing.
        int viewID = v.getId();
        if (viewID == R.id.llLight) {
            onClickLight();
        } else if (viewID == R.id.llLaserStatueLight) {
            onClickLaserStatueLightLevel();
        } else if (viewID == R.id.llLaserPointStatueLight) {
            onClickLaserPointStatueLightLevel();
        } else if (viewID == R.id.ivAutoCollimation) {
            onClickAutoCollimation();
        } else if (viewID == R.id.ivLight) {
            onClickPowerLight();
        } else if (viewID == R.id.ivLaserStatueLight) {
            onClickLaserStatueLight();
        } else if (viewID == R.id.ivLaserPointStatueLight) {
            onClickLaserPointStatueLight();
        }else if(viewID == R.id.openSoftInput){
            onClickOpenSoftInput();
        } else if (viewID == R.id.ivQuadrantBuzz) {
            onClickQuadrantBuzz();
        } else if (viewID == R.id.ivSurveyBeep) {
            onClickSurveyBeep();
        } else if (viewID == R.id.ivRepeatName) {
            onClickRepeatName();
        } else if(viewID == R.id.ivScreenHeat){
            onClickScreenHeat();
        } else if (viewID == R.id.llScreenSet) {
            // The screen-set row opens a separate activity instead of changing a value here.
            Intent intent = new Intent(getActivity(), ScreenSetActivity.class);
            requireActivity().startActivity(intent);
        } else if (viewID == R.id.ivQuickJCode) {
            onClickQuickJCode();
        } else if (viewID == R.id.ivAngle) {
            onClickAngle();
        }

    }

    public void onClickAngle(){
        ivAngle.setSelected(!ivAngle.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setAngleEccentricity(ivAngle.isSelected());

    }


    private void onClickQuickJCode(){

        ivQuickJCode.setSelected(!ivQuickJCode.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setQuickJCode(ivQuickJCode.isSelected());
    }

    private void onClickOpenSoftInput(){
        openSoftInput.setSelected(!openSoftInput.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setSoftInputOnFocus(openSoftInput.isSelected());
    }

    private void onClickLaserPointStatueLightLevel() {
        // The dialog is preselected with the current value and calls setLaserDownSetting with the
        // picked index.
        new SimpleListSelectDialog(getActivity(), getString(R.string.AdjustBrithness), lightLevelData, mParmas.LaserDownSetting,
                this::setLaserDownSetting).show();
    }

    private void onClickAutoCollimation() {
        ivAutoCollimation.setSelected(!ivAutoCollimation.isSelected());

        ProgramConfigWrapper.GetInstance(getActivity()).setAutoCollimation(ivAutoCollimation.isSelected());
        // The board gets one of two keys for the new state rather than a field name, and nothing
        // is written to the content provider.
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager,
                ivAutoCollimation.isSelected() ? "Auto_Collimation_On" : "Auto_Collimation_Off");
    }

    private void onClickLaserPointStatueLight() {
        ivLaserPointStatueLight.setSelected(!ivLaserPointStatueLight.isSelected());
        // LaserCentering and the row visibility change together, so the level row is only
        // reachable while the switch is on.
        if (ivLaserPointStatueLight.isSelected()) {
            mParmas.LaserCentering = 1;
            llLaserPointStatueLight.setVisibility(View.VISIBLE);
        } else {
            mParmas.LaserCentering = 0;
            llLaserPointStatueLight.setVisibility(View.GONE);
        }
        // Saves the record and sends the "LaserDownSetting" key, the same key the level setter
        // uses.
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserDownSetting");
    }

    private void onClickLaserStatueLightLevel() {
        new SimpleListSelectDialog(getActivity(), getString(R.string.AdjustBrithness), laserStatueLightTime, mParmas.LaserSetting,
                this::setLaserSettingValue).show();
    }

    private void onClickLaserStatueLight() {
        ivLaserStatueLight.setSelected(!ivLaserStatueLight.isSelected());
        // LaserIndication and its level row change together, like the laser point switch above.
        if (ivLaserStatueLight.isSelected()) {
            mParmas.LaserIndication = 1;
            llLaserStatueLight.setVisibility(View.VISIBLE);
        } else {
            mParmas.LaserIndication = 0;
            llLaserStatueLight.setVisibility(View.GONE);
        }
        // Saves, sends the "LaserSetting" key and restarts the refresh timer, just as
        // setLaserSettingValue does.
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserSetting");
        TimerRefreshControl.getInstance(null).startTimer(ControlGlobalConstant.p);
    }

    private void onClickPowerLight() {
        ivLight.setSelected(!ivLight.isSelected());
        if (ivLight.isSelected()) {
            mParmas.CrossLight = 1;
            llLight.setVisibility(View.VISIBLE);
        } else {
            mParmas.CrossLight = 0;
            llLight.setVisibility(View.GONE);
        }
        // ID_Change mirrors the new CrossLight value: 1 for on, 0 for off.
        mParmas.ID_Change = mParmas.CrossLight;
        mParmas.ID_FILED = "CrossLight";
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "CrossLight");
    }

    private void onClickLight() {
        // Preselects the stored brightness and hands the picked index to setBrightnessValue.
        new SimpleListSelectDialog(getActivity(), getString(R.string.AdjustBrithness), lightLevelData, mParmas.BrightnessValue,
                this::setBrightnessValue).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so values changed while the fragment was paused are shown.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The data is reloaded and the views are redrawn from it.
            mParmas = ContentProviderManager.query(1);
            initUI();
        }
    }

    /**
     * Timer-driven event from the refresh control; a matching ID runs the same toggle as a tap on
     * the laser indication switch, which flips it, saves, notifies the board and restarts the
     * timer.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event){
        if(event == null){
            return;
        }

        // -1234 is the event ID that asks to toggle the laser indication light
        if(event.getID() == TimerRefreshControl.LASER_ID){
            onClickLaserStatueLight();
        }
    }
}

/*
 * Shows and edits auxiliary instrument settings such as brightness, cross light, auto collimation,
 * soft input, quadrant buzzer, survey beep, quick code and repeat-name tips. State lives in the
 * Parmas record with id 1 from ContentProviderManager and in ProgramConfigWrapper flags.
 * Parmas-backed toggles flip the view, set the field, record the field name and value in ID_FILED
 * and ID_Change, write the record with update(1, ...), then send the same name to the board
 * through changeSetting. initUI redraws the controls from both sources on creation, resume, unhide
 * and a ResetParamsEvent from ResetFragment.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.setting.ScreenSetActivity;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.setting.keyFunc.SoftInputFunc;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @type Fragment
 * @title SubsidiaryFragment
 * @description 辅助设置
 */
public class SubsidiaryFragment extends Fragment implements View.OnClickListener {

    /**
     * 参数类
     */
    private Parmas mParmas = null;
    /**
     * 硬件加速接口
     */
    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;
    /**
     * 亮度文字
     */
    private TextView tvLightLevel;
    private ImageView openSoftInput;

    /**
     * Brightness row; visible only while the cross light is on, and its click opens the level
     * picker.
     */
    private View llLight;

    private ImageView ivLight;

    private ImageView ivAutoCollimation;

    private ImageView ivQuadrantBuzz;

    private ImageView ivSurveyBeep, ivQuickCode, ivRepeatName, ivScreenHeat;

    /**
     * 亮度集合
     */
    ArrayList<String> lightLevelData;
	/** 是否是monitor **/
	private boolean isMonitor = false;

	/**
     * 初始化
     *
     * @param savedInstanceState 参数对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers
        // receive events between those two callbacks, even while the fragment is hidden.
        EventBus.getDefault().register(this);
        // Loads mParmas and the brightness labels before onCreateView, whose initUI call needs
        // both.
        initData();//初始化数据
    }

    /**
     * 获取界面
     *
     * @param inflater           系统对象
     * @param container          层
     * @param savedInstanceState 参数对象
     * @return 布局view
     */
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
        int res = isMonitor ? R.layout.skin_setting_frag_subsidiary_new : R.layout.skin_setting_fragment_subsidiary;
        View view = inflater.inflate(res, null);
        //主要布局
        llLight = view.findViewById(R.id.llLight);
        llLight.setOnClickListener(this);
        //主要控制组件
        ivAutoCollimation = view.findViewById(R.id.ivAutoCollimation);
        // Only on robot temperature devices is the auto collimation row made visible and its
        // switch given a click listener.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
			View llAutoCollimation = view.findViewById(R.id.llAutoCollimation);
			llAutoCollimation.setVisibility(View.VISIBLE);
			ivAutoCollimation.setOnClickListener(this);
        }

        ivLight = view.findViewById(R.id.ivLight);
        ivLight.setOnClickListener(this);

        tvLightLevel = view.findViewById(R.id.tvLightLevel);
        openSoftInput = view.findViewById(R.id.openSoftInput);
        openSoftInput.setOnClickListener(this);

        ivQuadrantBuzz = view.findViewById(R.id.ivQuadrantBuzz);
        ivQuadrantBuzz.setOnClickListener(this);

        ivSurveyBeep = view.findViewById(R.id.ivSurveyBeep);
        ivSurveyBeep.setOnClickListener(this);
        ivQuickCode = view.findViewById(R.id.ivQuickCode);
        ivQuickCode.setOnClickListener(this);
        ivRepeatName = view.findViewById(R.id.ivRepeatName);
        ivRepeatName.setOnClickListener(this);
        ivScreenHeat = view.findViewById(R.id.ivScreenHeat);
        ivScreenHeat.setOnClickListener(this);
        // The listener is always set, but the row is made visible only in the robot temperature
        // branch below.
        view.findViewById(R.id.llScreenSet).setOnClickListener(this);
        if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()){
        	//雷达隐藏快捷码
        	View llQuickCode = view.findViewById(R.id.llQuickCode);
        	llQuickCode.setVisibility(View.GONE);
		}

        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
        	//机器人点亮屏幕加热显示
        	View llHeat = view.findViewById(R.id.llHeat);
        	llHeat.setVisibility(View.VISIBLE);
			View llScreenSet = view.findViewById(R.id.llScreenSet);
			llScreenSet.setVisibility(View.VISIBLE);
		}

        // Views now exist, so the data loaded in initData can be applied to them.
        initUI();
        return view;
    }

    /**
     * 返回时,再次初始化界面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads record 1 so values written while the fragment was in the background show on
        // return.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide get this callback rather than onResume, so the
        // same reload is done here.
        if(!hidden) {
            // Reloads the data and refreshes the views so they show the stored values.
            mParmas = ContentProviderManager.query(1);
            initUI();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Brightness 4 means the level is off and has no label, since lightLevelData has four
        // entries for values 0 to 3; value 2, for example, shows the third label.
        if (mParmas.BrightnessValue == 4) {
            tvLightLevel.setText(getString(R.string.BritnessValueClose));
            llLight.setVisibility(View.GONE);
        } else {
            tvLightLevel.setText(lightLevelData.get(mParmas.BrightnessValue));
            llLight.setVisibility(View.VISIBLE);
        }

        // This check runs after the brightness one, so CrossLight decides the row's final
        // visibility: with CrossLight 0 the row is hidden even when brightness is 0 to 3.
        if (mParmas.CrossLight == 0) {
            llLight.setVisibility(View.GONE);
            ivLight.setSelected(false);
        } else {
            llLight.setVisibility(View.VISIBLE);
            ivLight.setSelected(true);
        }

        // Config-backed switches read ProgramConfigWrapper; the buzzer and beep read mParmas,
        // where any nonzero value counts as on.
        ivAutoCollimation.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getAutoCollimation());
        openSoftInput.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getSoftInputOnFocus());
        ivQuadrantBuzz.setSelected(mParmas.QuadrantSwitch != 0);
        ivSurveyBeep.setSelected(mParmas.SurveyBeepSwitch != 0);
        ivQuickCode.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).isEnableQuickCode());
        ivRepeatName.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips());

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mParmas = ContentProviderManager.query(1);
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());
        // Order matters: the list index equals the stored BrightnessValue, so the first label is
        // value 0 and the fourth is value 3.
        lightLevelData = new ArrayList<>();
        lightLevelData.add(getString(R.string.BritnessValue1));
        lightLevelData.add(getString(R.string.BritnessValue2));
        lightLevelData.add(getString(R.string.BritnessValue3));
        lightLevelData.add(getString(R.string.BritnessValue4));
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llLight) {
            onClickLight();//亮度背光选择
        } else if(id == R.id.ivAutoCollimation){
            onClickAutoCollimation();//自动补偿
        } else if (id == R.id.ivLight) {
            onClickPowerLight();//背光开关
        } else if (id == R.id.openSoftInput) {
            onClickOpenSoftInput();//软键盘
        } else if (id == R.id.ivQuadrantBuzz) {
            onClickQuadrantBuzz();//象限角报警
        } else if (id == R.id.ivSurveyBeep) {
        	onClickSurveyBeep();
		}else if( id == R.id.ivQuickCode){
			onClickQuickCode();
		}else if(id == R.id.ivRepeatName){
			onClickRepeatName();
		}else if(id == R.id.ivScreenHeat) {
        	onClickScreenHeat();
		}else if(id == R.id.llScreenSet) {
			Intent intent = new Intent(getActivity(), ScreenSetActivity.class);
			Objects.requireNonNull(getActivity()).startActivity(intent);
		}
    }

	private void onClickScreenHeat() {
		ivScreenHeat.setSelected(!ivScreenHeat.isSelected());
	}

	private void onClickRepeatName(){
		ivRepeatName.setSelected(!ivRepeatName.isSelected());
		// Stores the state read after the flip, so the saved flag matches what is displayed.
		ProgramConfigWrapper.GetInstance(getActivity()).setRepeatNameTips(ivRepeatName.isSelected());
	}

    private void onClickQuickCode(){
		ivQuickCode.setSelected(!ivQuickCode.isSelected());
		ProgramConfigWrapper.GetInstance(getActivity()).enableQuickCode(ivQuickCode.isSelected());
	}

    private void onClickSurveyBeep(){
		// Flips first, then derives the stored 1 or 0 from the new state, so tapping an off switch
		// stores 1.
		ivSurveyBeep.setSelected(!ivSurveyBeep.isSelected());
		if (ivSurveyBeep.isSelected()) {
			mParmas.SurveyBeepSwitch = 1;
		} else {
			mParmas.SurveyBeepSwitch = 0;
		}
		// The changed value and field name travel with the record to update; the same name is then
		// passed to changeSetting to push it to the board.
		mParmas.ID_Change = mParmas.SurveyBeepSwitch;
		mParmas.ID_FILED = "SurveyBeep";
		ContentProviderManager.Instance(getActivity()).update(1, mParmas);
		ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "SurveyBeep");
	}
    /**
     * 象限角报警
     */
    private void onClickQuadrantBuzz() {
        // Same sequence as the survey beep toggle, under the name Quadrant.
        ivQuadrantBuzz.setSelected(!ivQuadrantBuzz.isSelected());
        if (ivQuadrantBuzz.isSelected()) {
            mParmas.QuadrantSwitch = 1;
        } else {
            mParmas.QuadrantSwitch = 0;
        }
        mParmas.ID_Change = mParmas.QuadrantSwitch;
        mParmas.ID_FILED = "Quadrant";
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "Quadrant");
    }

    /**
     * 软键盘
     */
    private void onClickOpenSoftInput() {
        openSoftInput.setSelected(!openSoftInput.isSelected());
        // Only the program configuration is written; no board setting is sent, and
        // OnSoftInputChangedEvent also refreshes this view when the value changes elsewhere.
        ProgramConfigWrapper.GetInstance(getActivity()).setSoftInputOnFocus(openSoftInput.isSelected());
    }

    /**
     * 自动补偿
     */
    private void onClickAutoCollimation(){
    	ivAutoCollimation.setSelected(!ivAutoCollimation.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setAutoCollimation(ivAutoCollimation.isSelected());
        // The board receives one of two command names rather than a value, chosen from the state
        // after the flip.
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, ivAutoCollimation.isSelected() ? "Auto_Collimation_On" : "Auto_Collimation_Off");
    }

    /**
     * 背光
     */
    private void onClickPowerLight() {
        // Besides storing CrossLight, hides or shows the brightness row at once, matching what
        // initUI would draw.
        ivLight.setSelected(!ivLight.isSelected());
        if (ivLight.isSelected()) {
            mParmas.CrossLight = 1;
            llLight.setVisibility(View.VISIBLE);
        } else {
            mParmas.CrossLight = 0;
            llLight.setVisibility(View.GONE);
        }
        mParmas.ID_Change = mParmas.CrossLight;
        mParmas.ID_FILED = "CrossLight";
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "CrossLight");
    }

    /**
     * 亮度
     */
    private void onClickLight() {

        // Opens with the current BrightnessValue selected; the callback's index is both the stored
        // value and the label position, so choosing the second entry stores 1.
        SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.AdjustBrithness), lightLevelData, mParmas.BrightnessValue, (level) -> {
            mParmas.BrightnessValue = level;
            tvLightLevel.setText(lightLevelData.get(level));
            mParmas.ID_FILED = "BrightnessValue";
            // ID_Change is always 1 here; the chosen level itself is carried in BrightnessValue.
            mParmas.ID_Change = 1;
            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");
        });
        listSelectDialog.show();
    }

    /**
     * 复位事件
     *
     * @param event 复位事件
     */
    public void onEventMainThread(ResetParamsEvent event) {
        // Adopts the Parmas object carried by the event, the one ResetFragment reset, instead of
        // querying the provider again.
        mParmas = event.getParmas();
        initUI();
    }

    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent event) {
        // Null events are ignored; otherwise the switch is re-read from the configuration, not
        // taken from the event.
        if(event == null){
            return;
        }
        openSoftInput.setSelected(ProgramConfigWrapper.GetInstance(getActivity()).getSoftInputOnFocus());
    }
    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Restores the instrument's settings to defaults after the user confirms. onCreateView picks a
 * layout by whether the configuration reports a monitor device, and a tap on the reset row opens a
 * tip dialog on monitors or a read-only input dialog otherwise. Both confirm paths call reset,
 * which writes the stored parameters, four board settings and several program configuration
 * values, then posts a ResetParamsEvent on the default EventBus so subscribers such as
 * SubsidiaryFragment reload their views.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseFrameDialog;
import com.peldeno.dialog.BaseTipDialog;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TimerRefreshControl;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.Objects;

/**
 * @type Fragment
 * @title ResetFragment
 * @description 复位
 */
public class ResetFragment extends Fragment implements View.OnClickListener {

    /**
     * 硬件加速接口
     */
    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;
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
        // Fetched once here and kept for reset, which passes it to every changeSetting call that
        // pushes a reset value to the board.
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());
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
		// Stored in the field so onClickReset later shows the dialog style that matches the layout
		// chosen here.
		isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
		int res = isMonitor ? R.layout.skin_setting_frag_reset_new : R.layout.skin_setting_fragment_reset;
		// Inflated without a parent, so layout params on the root are not resolved against a
		// container; the InflateParams lint warning is suppressed for this.
		View view = inflater.inflate(res, null);
        view.findViewById(R.id.llReset).setOnClickListener(this);
        return view;
    }

    /**
     * 点击
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llReset) {
            onClickReset();
        }
    }

    /**
     * 点击复位
     */
    private void onClickReset() {
		// In both branches reset runs only on confirmation; declining changes nothing.
		if(isMonitor){
			BaseTipDialog baseTipDialog = new BaseTipDialog();
			baseTipDialog.createDialog(getActivity(), Gravity.CENTER, getString(R.string.DialogTip), getString(R.string.sureToReset), true, new BaseFrameDialog.ICoverContainLayer(){
				@Override
				public void onPositiveClick() {
					reset();
				}

				@Override
				public void onNegativeClick() {

				}
			}).show();
		}else{
            SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.sureToReset), content -> reset());
			// The text box is made non-editable so the dialog acts as a plain confirmation; the
			// content passed to the callback is ignored.
			dlg.setEdiable(false);
			dlg.show();
		}

    }

    /**
     * 复位
     */
    private void reset() {
        // Throws NullPointerException if the fragment is detached by the time the confirmation
        // fires; the later getActivity calls rely on this check having passed.
        ContentProviderManager.Instance(Objects.requireNonNull(getActivity()).getApplicationContext()).resetParmas(ControlGlobalConstant.p);
        // Uses the same ControlGlobalConstant.p object that was just reset and that is posted in
        // the event at the end.
        TimerRefreshControl.getInstance(getActivity().getApplicationContext()).startTimer(ControlGlobalConstant.p);
        // Each changeSetting call sends one named setting to the board through the AIDL manager;
        // only these four names are pushed, while the coordinate order, touch, soft-input and
        // quick-code options below are only written to the program configuration.
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserIndication");
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "CrossLight");
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserDownSetting");
        ProgramConfigWrapper.GetInstance(getActivity()).setCoordinateOrder(0);
		ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).setTpAutoEnable(false);
		ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).setSoftInputOnFocus(true);
		ProgramConfigWrapper.GetInstance(getActivity()).enableQuickCode(false);
		KeyFuncManager.getInstance(getActivity().getApplicationContext()).reset();
		//默认限定 pdop<4, hrms < 3cm, vrms<6cm
		ProgramConfigWrapper.GetInstance(getActivity()).setEnablePDOP(true);
		ProgramConfigWrapper.GetInstance(getActivity()).setEnableHRMS(true);
		ProgramConfigWrapper.GetInstance(getActivity()).setEnableVRMS(true);
		ProgramConfigWrapper.GetInstance(getActivity()).setLimitState(0x3);
		ProgramConfigWrapper.GetInstance(getActivity()).setLimitPDOP(4.0f);
		ProgramConfigWrapper.GetInstance(getActivity()).setLimitVRMS(0.06f);
		ProgramConfigWrapper.GetInstance(getActivity()).setLimitHRMS(0.03f);
        // Posted after all writes so subscribers refresh from the reset parameters; the toast then
        // reports completion.
        EventBus.getDefault().post(new ResetParamsEvent(ControlGlobalConstant.p));
        Toast.makeText(getActivity(), R.string.resetComplete, Toast.LENGTH_SHORT).show();
    }


}

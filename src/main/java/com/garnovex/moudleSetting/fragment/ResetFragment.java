/*
 * Restores a fixed set of defaults after the user confirms. onClick opens a confirm-only dialog,
 * and its callback runs reset. reset rewrites the content-provider parameters and many
 * ProgramConfigWrapper values. It pushes four named settings to the board through the manager
 * obtained in onCreate, resets the physical key functions, then posts a ResetParamsEvent and shows
 * a toast.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

import de.greenrobot.event.EventBus;

public class ResetFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView to supply the reset layout id.
     */
    private ISettingService settingProvider;

    /**
     * Obtained in onCreate, before any view exists, so it is ready before reset can run.
     */
    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;

    private void onClickReset() {
        // The dialog callback ignores the entered text. With editing disabled, the dialog works
        // only as a yes/no confirmation.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), s -> {
            reset();
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.setTvTip(getResources().getString(R.string.sureToReset));
        simpleInputDialog.show();
    }

    /**
     * The order puts the event and toast last, after every default has been written.
     */
    private void reset() {
        // 重置数据
        ContentProviderManager.Instance(requireActivity().getApplicationContext()).resetParmas(ControlGlobalConstant.p);
        ProgramConfigWrapper.GetInstance(getActivity()).setAngleEccentricity(false);
        ProgramConfigWrapper.GetInstance(getActivity()).setRepeatNameTips(false); // 重命名提示
        TimerRefreshControl.getInstance(requireActivity().getApplicationContext()).startTimer(ControlGlobalConstant.p);
        // Each call pushes one named setting to the board through the shared manager.
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserIndication");
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");//激光亮度
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "CrossLight");//十字光
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "LaserDownSetting");

        // The values below are the defaults this reset restores. Changing a default means editing
        // the literal here.
        ProgramConfigWrapper.GetInstance(getActivity()).setCoordinateOrder(0);
        ProgramConfigWrapper.GetInstance(requireActivity().getApplicationContext()).setTpAutoEnable(false);
        ProgramConfigWrapper.GetInstance(requireActivity().getApplicationContext()).setSoftInputOnFocus(true);//虚拟键盘
        ProgramConfigWrapper.GetInstance(requireActivity()).setQuickJCode(false); // 快捷键
        KeyFuncManager.getInstance(requireActivity().getApplicationContext()).reset();//物理按键
        ProgramConfigWrapper.GetInstance(getActivity()).setEnableGNSSTime(false);
        ProgramConfigWrapper.GetInstance(getActivity()).setGNSSTime(3);
        ProgramConfigWrapper.GetInstance(getActivity()).setEnablePDOP(true);
        ProgramConfigWrapper.GetInstance(getActivity()).setEnableHRMS(true);
        ProgramConfigWrapper.GetInstance(getActivity()).setEnableVRMS(true);
        ProgramConfigWrapper.GetInstance(getActivity()).setLimitState(3);

        ProgramConfigWrapper.GetInstance(getActivity()).setLimitPDOP(4f);
        ProgramConfigWrapper.GetInstance(getActivity()).setLimitVRMS(0.06f);
        ProgramConfigWrapper.GetInstance(getActivity()).setLimitHRMS(0.03f);
        // Posted after all writes, so subscribers that read these settings on receipt see the
        // restored values.
        EventBus.getDefault().post( new ResetParamsEvent(ControlGlobalConstant.p));
        Toast.makeText(this.getActivity(), R.string.resetComplete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the llReset row is registered with this listener, in onCreateView.
        if(v.getId() == R.id.llReset) {
            onClickReset();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());
    }

    @SuppressLint( "InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingProvider = ImlProviderCreator.getSettingControlProvider();
        // Inflated with a null parent, hence the InflateParams suppression. The layout must
        // contain llReset, or the next line fails.
        View view = inflater.inflate(settingProvider.getResetSettingViewID(), null);
        view.findViewById(R.id.llReset).setOnClickListener(this);
        return view;
    }
}

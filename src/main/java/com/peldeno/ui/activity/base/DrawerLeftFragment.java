/*
 * Runs the left drawer menu: it numbers the menu titles, binds the shared InstViewModel to the
 * drawer layout and wires the click handlers for the prism constant, collect mode, face switch,
 * APF aiming and ATR modes. The robot-only rows are shown only when the program config reports a
 * robot that is not in training mode. Board commands go through TServiceAIDLBoardControlManager,
 * either from SurveyDataRefreshManager or from its singleton. Long board actions show a
 * CollectDialog and wait for a one-shot status listener, which dismisses the dialog and closes the
 * drawer on the main thread. EventBus events from the laser and light functions are copied into
 * the view model; the fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.LeftDrawerDataBinding;
import com.peldeno.event.setting.CooperationTargetEvent;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.event.setting.RobotModeEvent;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.PrismModuleManage;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.keyFunc.CrossLightFunc;
import com.peldeno.utils.keyFunc.GuidingLightFunc;
import com.peldeno.utils.keyFunc.LaserDownToPointFunc;
import com.peldeno.utils.keyFunc.LaserIndicationFunc;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class DrawerLeftFragment extends Fragment {

    /**
     * Assigned only when LineUtils.isNeedLine is true; otherwise it stays null and nothing here
     * reads it.
     */
    private MarqueeText mtCollectMode;

    /**
     * Injected by the host through setDrawerLayout; closeDrawerLayout dereferences it, so it must
     * be set before any dialog or status callback closes the drawer.
     */
    private DrawerLayout drawerLayout;
    protected ImageView ivLaserPoint, ivLaser, ivCrossLight, ivGuidingLight;
    /**
     * Holds at most one prism-constant dialog; it is dismissed on pause and before a new one is
     * built.
     */
    private SimpleInputDialog constantDialog = null;
    protected ImageView ivAtr, ivDemo, ivAtrPs, ivAtrLock;

    /**
     * Calls initTitles first, so the numbered titles are in the view model before the rows become
     * visible.
     */
    private void findViews(View view) {
        initTitles();
        view.findViewById(R.id.llPrismConstant).setOnClickListener(v -> onClickPrismConstant());
        //特征采集模式
        LinearLayout llCollectMode = view.findViewById(R.id.llCollectMode);
        // When line collection is enabled, each click flips the mode and then reads it back from
        // LineUtils, so the label shows the mode LineUtils actually holds.
        if (LineUtils.isNeedLine) {
            llCollectMode.setVisibility(View.VISIBLE);
            llCollectMode.setOnClickListener(view1 -> {
                LineUtils.getInstance().changeMode(!LineUtils.getInstance().isLineMode());
                mtCollectMode.setText(LineUtils.getInstance().isLineMode() ? R.string.collect_mode_line : R.string.collect_mode_point);
            });
            mtCollectMode = view.findViewById(R.id.mtCollectMode);
            mtCollectMode.setText(LineUtils.getInstance().isLineMode() ? R.string.collect_mode_line : R.string.collect_mode_point);
        } else {
            llCollectMode.setVisibility(View.GONE);
        }

        // Uses the same full-keyboard condition as initTitles, so the guiding-light row is visible
        // exactly when it has a number.
        view.findViewById(R.id.llGuidingLight).setVisibility(ControlGlobalConstant.isFullKeyboard() && !ControlGlobalConstant.isIsCustomFullKeyboard() ? View.VISIBLE : View.GONE);
        // The empty branch leaves the robot rows at the visibility set in the layout; only a robot
        // outside training mode turns them on.
        if (ProgramConfigWrapper.GetInstance(getContext()).isTrain() || !ProgramConfigWrapper.GetInstance(getContext()).isRobot()) {
        } else {
            view.findViewById(R.id.tvSwitchFace).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llATR).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvStartAPF).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llATRLock).setVisibility(View.VISIBLE);
        }
        // These listeners are attached even when the rows stay hidden.
        view.findViewById(R.id.tvSwitchFace).setOnClickListener(this::onClickSwitchFace);
        view.findViewById(R.id.tvStartAPF).setOnClickListener(this::onClickStartAPF);
        ivLaserPoint = view.findViewById(R.id.ivLaserToPoint);
        ivLaser = view.findViewById(R.id.ivLaserIndication);
        ivCrossLight = view.findViewById(R.id.ivCrossLight);
        ivGuidingLight = view.findViewById(R.id.ivGuidingLight);
        ivAtr = view.findViewById(R.id.ivatr);
        ivDemo = view.findViewById(R.id.ivdemo);
        ivAtrLock = view.findViewById(R.id.ivAtrLock);
    }

    /**
     * Numbers the entries in menu order, and an optional entry takes a number only when it is
     * shown, so the numbers have no gaps. Example: without full keyboard and without robot, the
     * titles are laser 1, cross light 2, laser down 3, PPM 4 and prism constant 5; with a plain
     * full keyboard and a robot, guiding light is 4, PPM 5, prism 6, switch face 7, APF 8, ATR 9
     * and ATR lock 10. Locale.ENGLISH keeps the digits ASCII on any device locale.
     */
    private void initTitles() {
        //初始化左侧编号
        int serialNumber = 1;
        ControlGlobalConstant.instViewModel.titleLaser.set(String.format(Locale.ENGLISH, getString(R.string.laserD), serialNumber++));
        ControlGlobalConstant.instViewModel.titleCrossLight.set(String.format(Locale.ENGLISH, getString(R.string.crossLightD), serialNumber++));
        ControlGlobalConstant.instViewModel.titleLaserDown.set(String.format(Locale.ENGLISH, getString(R.string.laserDownD), serialNumber++));
        if (!ControlGlobalConstant.isFullKeyboard() || ControlGlobalConstant.isIsCustomFullKeyboard()) {
        } else {
            ControlGlobalConstant.instViewModel.titleGuidingLight.set(String.format(Locale.ENGLISH, getString(R.string.guidingLightD), serialNumber++));
        }
        ControlGlobalConstant.instViewModel.titlePPM.set(String.format(Locale.ENGLISH, getString(R.string.PPMSettingD), serialNumber++));
        ControlGlobalConstant.instViewModel.titlePrismConst.set(String.format(Locale.ENGLISH, getString(R.string.prismConstantD), serialNumber++));
        if (ProgramConfigWrapper.GetInstance(getContext()).isTrain() || !ProgramConfigWrapper.GetInstance(getContext()).isRobot()) {
        } else {
            ControlGlobalConstant.instViewModel.titleSwitchFace.set(String.format(Locale.ENGLISH, getString(R.string.switchFaceD), serialNumber++));
            ControlGlobalConstant.instViewModel.titleStartAPF.set(String.format(Locale.ENGLISH, getString(R.string.startAPFD), serialNumber++));
            ControlGlobalConstant.instViewModel.titleATR.set(String.format(Locale.ENGLISH, getString(R.string.atrD), serialNumber++));
            ControlGlobalConstant.instViewModel.titleATRLock.set(String.format(Locale.ENGLISH, getString(R.string.atrLockD), serialNumber++));
        }


    }


    //======机器人·ATR=====
    private void powerOffAtr() {
        // On a device that is not a robot this returns without sending anything; otherwise it
        // sends "atrDownPower" through the service held by SurveyDataRefreshManager.
        if (ProgramConfigWrapper.GetInstance(getContext()).isRobot()) {
        } else {
            return;
        }
        ControlGlobalConstant.changeSetting(
                SurveyDataRefreshManager.getInstance(getContext()).getServiceAIDL(),
                "atrDownPower");
    }

    /**
     * Same guard as powerOffAtr, but it sends "atrUpPower".
     */
    private void powerOnAtr() {
        if (ProgramConfigWrapper.GetInstance(getContext()).isRobot()) {
        } else {
            return;
        }
        ControlGlobalConstant.changeSetting(
                SurveyDataRefreshManager.getInstance(getContext()).getServiceAIDL(),
                "atrUpPower");
    }

    /**
     * A selection of -1 means off and any value of 0 or more powers the ATR on. The method stores
     * the mode in the shared params, forces EDM to 2 for every mode other than off, writes row 1
     * through the content provider and only then sends the change commands. Example: selection 2
     * powers on, sets RobotMode 2 and EDM 2, posts CooperationTargetEvent(2), sends "EDM" and
     * selects the demo icon. Selection -1 powers off, leaves EDM untouched and clears every icon.
     */
    private void updateATRStatus(int selection) {

        if (selection >= 0) {
            powerOnAtr();
        } else if (selection == -1) {
            powerOffAtr();
        }
        ControlGlobalConstant.p.RobotMode = selection;
        if (selection != -1) {
            ControlGlobalConstant.p.EDM = 2;
            EventBus.getDefault().post(new CooperationTargetEvent(2));
        }
        ContentProviderManager.Instance(getContext()).update(1, ControlGlobalConstant.p);
        // "atrChange" is sent only while the program config reports a mixed connection.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isMixConnected()) {
            ControlGlobalConstant.changeSetting(mServer, "atrChange");
        }
        if (selection != -1) {
            ControlGlobalConstant.changeSetting(mServer, "EDM");
        }
        // This reads the lock icon before updateAtrUI refreshes it, so the unlock is sent when the
        // previous mode was a lock mode.
        if (ivAtrLock.isSelected()) {
            ControlGlobalConstant.changeSetting(mServer, "Robot_atr_unlock");
        }
        updateAtrUI(selection);
    }

    /**
     * Posts RobotModeEvent and then maps the mode onto the icons: 0 selects ATR-PS, 1 or 4 selects
     * ATR, 2 selects demo, and 3 or 5 selects lock; -1 or any other value selects none.
     */
    @SuppressLint("SetTextI18n")
    private void updateAtrUI(int typeMode) {
        EventBus.getDefault().post(new RobotModeEvent(typeMode));
        // The drawer layout has no ATR-PS icon, so ivAtrPs may be null.
        if (ivAtrPs != null) {
            ivAtrPs.setSelected(typeMode == 0);
        }
        ivAtr.setSelected(typeMode == 1 || typeMode == 4);
        ivDemo.setSelected(typeMode == 2);
        ivAtrLock.setSelected(typeMode == 3 || typeMode == 5);

    }

    @SuppressLint("WrongConstant")
    public void closeDrawerLayout() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * On a robot this opens the ATR speed screen through ARouter and leaves the mode unchanged.
     * Otherwise it toggles demo: a selected demo icon sends -1 (off) and an unselected one sends
     * 2.
     */
    public void onClickDemo() {
        //机器人模式速度设置
        if (ProgramConfigWrapper.GetInstance(getContext()).isRobot()) {
            ARouter.getInstance().build("/MoudleSetting/RobotAtrSpeedAct")
                    .navigation();
        } else {
            updateATRStatus(ivDemo.isSelected() ? -1 : 2);
        }
    }

    @SuppressLint("SetTextI18n")
    public void onClickPrismConstant() {

        // The list is refreshed before reading, so the hint shows the current selected prism's
        // name; get() needs a non-empty list and a valid selected index.
        PrismModuleManage instance = PrismModuleManage.getInstance();
        instance.updateLists();

        String hint = instance.getPrismBeans().get(instance.getIndexSelected()).getName();
        // The prism constant shown comes from the IPsm field of params row 1.
        Parmas parmas = ContentProviderManager.query(1);
        // A dialog left open is dismissed first, so only one prism-constant dialog exists at a
        // time.
        if (constantDialog != null) {//提前dismiss
            constantDialog.dismiss();
            constantDialog = null;
        }
        constantDialog = new SimpleInputDialog(getContext(), getString(R.string.PrismConstant), String.valueOf(parmas.IPsm), getString(R.string.prismModuleU), input -> {
        });
        constantDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        constantDialog.setTextViewTips(hint);
        constantDialog.setTextUnit("mm");
        // The field is read-only; the reset button dismisses the dialog and opens
        // PrismModuleListAct with needReturn, so the constant is changed by picking a prism there.
        constantDialog.setEdiable(false);
        constantDialog.showReset(v -> {
            constantDialog.dismiss();
            Intent intent = new Intent(getActivity(), PrismModuleListAct.class);
            intent.putExtra("needReturn", true);
            requireActivity().startActivity(intent);
        });
        constantDialog.show();
    }

    /**
     * Stops the distance monitor, shows a "searching" dialog, sets the current change to (1,
     * "apf") and waits for the ATR status. The action handed to CollectDialog closes the drawer
     * and sends "Robot_atr_unlock".
     */
    public void onClickStartAPF(View view) {

        SurveyDataRefreshManager.getInstance(getContext()).stopGetDistanceStartMonitor();
        CollectDialog collectDialog = new CollectDialog(getActivity(), () -> {
            closeDrawerLayout();
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null),
                    "Robot_atr_unlock");
        });
        collectDialog.refreshTips(getString(R.string.searching));
        collectDialog.show();
        TServiceAIDLBoardControlManager.getInstance(getActivity()).setCurrentChange(1, "apf");
        TServiceAIDLBoardControlManager.getInstance(getActivity()).setOnAtrListener(status -> {
            // Dialogs, the drawer and toasts must be touched on the main thread, so they go
            // through runOnUiThread.
            requireActivity().runOnUiThread(() -> {
                collectDialog.dismiss();
                closeDrawerLayout();
                // Status 1 means the aim succeeded and 2 means it failed; for any other status the
                // dialog closes with no toast.
                if (status == 1) {
                    showTipShow(getString(R.string.aimSuccess));

                } else if (status == 2) {
                    showTipShow(getString(R.string.aimFail));

                }
            });
            // Clears the listener so later ATR statuses do not reach this dismissed dialog; it
            // runs on the callback's thread and can finish before the UI block does.
            TServiceAIDLBoardControlManager.getInstance(getActivity()).setOnAtrListener(null);
        });
    }

    /**
     * Turns the instrument to the opposite face, using angles from SurveyDataRefreshManager. If no
     * angle is available it shows a toast and stops; otherwise it shows a dialog and waits for a
     * one-shot rotate listener.
     */
    public void onClickSwitchFace(View view) {

        SurveyDataRefreshManager.getInstance(getContext()).stopGetDistanceStartMonitor();
        double[] data = SurveyDataRefreshManager.getInstance(getContext()).getAngle();
        if (data == null) {
            showTipShow(getString(R.string.angleDataEmpty) + getString(R.string.switchFaceFailed));
            return;
        }
        // data[0] is the horizontal angle and data[1] the vertical one, so the array needs at
        // least two entries.
        double adjustHa = data[0], adjustVa = data[1];
        // Both angles are wrapped into 0 to 360 degrees. Example: Ha 30 gives 30 - 180 = -150,
        // then 210, and Va 85 gives 180 - 85 = 95. Va 270 gives -90, then 270.
        adjustHa = adjustHa - 180;
        if (adjustHa < 0) {
            adjustHa += 360;
        }
        adjustVa = 180 - adjustVa;
        if (adjustVa < 0) {
            adjustVa += 360;
        }

        CollectDialog collectDialog = new CollectDialog(getActivity(), () -> {
            SurveyDataRefreshManager.getInstance(getContext()).setFacing(false);
            closeDrawerLayout();
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null),
                    "Robot_atr_unlock");
        });
        collectDialog.refreshTips(getString(R.string.switch_face_tips));
        collectDialog.show();
        // Facing is set before the turn starts; the listener, the dialog action and onDestroy each
        // set it back to false.
        SurveyDataRefreshManager.getInstance(getContext()).setFacing(true);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(adjustHa, adjustVa);
        // Kept in a field so onDestroy can tell that a face switch is still waiting. It
        // unregisters itself and clears the field before the UI work; status 1 means done, 2 means
        // failed and 4 means the stop failed.
        switchFaceRotateListener = status -> {
            TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(null);
            switchFaceRotateListener = null;
            SurveyDataRefreshManager.getInstance(getContext()).setFacing(false);
            requireActivity().runOnUiThread(() -> {
                collectDialog.dismiss();
                closeDrawerLayout();
                if (status == 1) {
                    showTipShow(getString(R.string.correctRotateFinish));

                } else if (status == 2) {
                    showTipShow(getString(R.string.correctRotateFail));

                } else if (status == 4) {
                    showTipShow(getString(R.string.stop_switch_face_fail));

                }
            });
        };
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(switchFaceRotateListener);
    }
    //=======end======================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.skin_drawer_layout, container, false);
        // The layout's bindings read the shared instViewModel and send their clicks to
        // CustomToolbarClick.
        LeftDrawerDataBinding dataBinding = DataBindingUtil.bind(rootView);
        dataBinding.setInstModel(ControlGlobalConstant.instViewModel);
        dataBinding.setClickEvent(new CustomToolbarClick());
        // Cached before findViews; updateATRStatus sends its change commands through it.
        mServer = SurveyDataRefreshManager.getInstance(getContext()).getServiceAIDL();
        findViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a face-switch listener still waiting is cleared; another screen's listener stays.
        if (switchFaceRotateListener != null) {
            TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(null);
            SurveyDataRefreshManager.getInstance(getContext()).setFacing(false);
            switchFaceRotateListener = null;
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread methods on the main thread. A timer callback
     * carrying LASER_ID marks the laser as closed in the view model.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {

        if (callBack == null)
            return;
        if (callBack.getID() == TimerRefreshControl.LASER_ID) {
            ControlGlobalConstant.instViewModel.switchCurrentLaser(InstViewModel.switchStatue.close);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped on pause so it does not outlive the visible fragment; the next
        // click builds a new one.
        if (constantDialog != null) {
            constantDialog.dismiss();
            constantDialog = null;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onResume() {
        super.onResume();
        //重制图片资源
        ivLaserPoint.setImageDrawable(null);
        ivLaser.setImageDrawable(null);
        ivCrossLight.setImageDrawable(null);
        ivLaserPoint.refreshDrawableState();
        ivLaser.refreshDrawableState();
        ivCrossLight.refreshDrawableState();

        ivLaserPoint.setImageDrawable(getResources().getDrawable(ControlGlobalConstant.instViewModel.laserPointStatue.get() == InstViewModel.switchStatue.open ? R.drawable.skin_switch_on : R.drawable.skin_switch_off));
        ivLaser.setImageDrawable(getResources().getDrawable(ControlGlobalConstant.instViewModel.laserStatue.get() == InstViewModel.switchStatue.open ? R.drawable.skin_switch_on : R.drawable.skin_switch_off));
        ivCrossLight.setImageDrawable(getResources().getDrawable(ControlGlobalConstant.instViewModel.crossLightStatue.get() == InstViewModel.switchStatue.open ? R.drawable.skin_switch_on : R.drawable.skin_switch_off));
        // The guiding-light icon is refreshed only when findViews found it in the layout.
        if (ivGuidingLight != null) {
            ivGuidingLight.setImageDrawable(null);
            ivGuidingLight.refreshDrawableState();
            ivGuidingLight.setImageDrawable(getResources().getDrawable(ControlGlobalConstant.instViewModel.guidingLightStatue.get() == InstViewModel.switchStatue.open ? R.drawable.skin_switch_on : R.drawable.skin_switch_off));
        }
    }

    /**
     * The host must call this before anything calls closeDrawerLayout.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Stays null until onCreateView runs.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    private TServiceAIDLBoardControlManager.OnRotateListener switchFaceRotateListener;

    public void showTipShow(String msg) {
        // Uses the fragment's current context with a short duration.
        Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each of these handlers copies the on or off state reported by its key function into the
     * matching view model field.
     */
    public void onEventMainThread(LaserIndicationFunc.OnLaserIndicationFuncChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentLaser(event.isLaserOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }

    public void onEventMainThread(CrossLightFunc.OnCrossLightChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentCrossLight(event.isOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }

    public void onEventMainThread(LaserDownToPointFunc.OnLaserDownToPointChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentLaserPoint(event.isOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }

    public void onEventMainThread(GuidingLightFunc.OnGuidingLightChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchGuidingLight(event.isOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }

    /**
     * A parameter reset reloads the view model's parameter values.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        ControlGlobalConstant.instViewModel.initParams();
    }

}

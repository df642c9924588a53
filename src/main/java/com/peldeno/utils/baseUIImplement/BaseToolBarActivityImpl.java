/*
 * Toolbar and drawer service for activities built on a drawer layout. init reads the training
 * flag, which chooses the toolbar layout and how bindToolBar wires it. The training layout gets
 * hand-set listeners and icons drawn from the shared InstViewModel. The other layout is data-bound
 * to that view model. In mix mode a cloud icon is added that follows validUsingTask. The calls
 * must run in this order: init, then bindToolBar, then registerDrawerLayout, then initLeftDrawer,
 * because each uses fields set by the one before.
 */
package com.peldeno.utils.baseUIImplement;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.ToolBarDatabing;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.CustomToolbarClick;
import com.peldeno.ui.activity.base.DrawerLeftFragment;
import com.peldeno.ui.activity.cloud.LoginAndRegisterActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SSToastUtil;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseToolBarService;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;

import common.base.android.util.NetUtil;

@Route(path = "/BaseUI/BaseToolBarActivityServer")
public class BaseToolBarActivityImpl implements IBaseToolBarService {

    private Context context;
    /**
     * Set by registerDrawerLayout and handed to the left drawer fragment.
     */
    private DrawerLayout drawerLayout;
    private ImageView ivTrain;
    private ImageView ivCloud;
    protected ImageView tvBulb;
    protected ImageView tvTargetSelect;

    private boolean isMainActivity;
    private boolean isTrain;
    @SuppressLint("StaticFieldLeak")
    private static SimpleInputDialog OverDateDialog;

    private TextView tvSurveyMode;

    @Override
    public Object clone() {
        // Only context is copied. isTrain stays false and the view fields stay null on the copy
        // until init and bindToolBar run on it.
        BaseToolBarActivityImpl baseToolBarActivity=new BaseToolBarActivityImpl();
        baseToolBarActivity.context=this.context;
        return baseToolBarActivity;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        isTrain = ProgramConfigWrapper.GetInstance(context).isTrain();
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_activity_drawtoolbar_new;
    }

    @Override
    public int initToolBarLayout() {
        // Training builds use a different toolbar layout, and bindToolBar looks up ivTrain, tvBulb
        // and tvSurveyMode only in that layout.
        return isTrain? R.layout.skin_tool_drawer_new :R.layout.skin_toolbar_drawer;
    }

    @Override
    public void bindToolBar(View toolbar) {
        // tvTargetSelect is looked up in both layouts because the long-press listener at the end
        // of this method is attached in every mode.
        tvTargetSelect = toolbar.findViewById(R.id.tvTargetSelect);
        if (isTrain) {
            ivTrain = toolbar.findViewById(R.id.ivTrain);
            toolbar.findViewById(R.id.ivTrain).setOnClickListener(v -> {
                // A non-empty training token counts as logged in, so a tap asks to log out. With
                // no token the tap opens the training login route.
                if (ProgramConfigWrapper.GetInstance(context).getTrainingToken().compareTo("")!=0) {
                    SimpleInputDialog dialog = new SimpleInputDialog(context, context.getString(R.string.DialogTip)
                            , context.getResources().getString(R.string.trainExitLogin), s -> {
                        TrainingResultManager.getInstance(context).userLogout();
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                } else {
                    ARouter.getInstance().build("/Training/LoginActivityServer").navigation();
                }
            });
            toolbar.findViewById(R.id.ivTaskList).setOnClickListener(v -> ARouter.getInstance().build("/Training/TaskListActivityServer")
                    .navigation());

            tvBulb = toolbar.findViewById(R.id.tvBulb);
            tvSurveyMode = toolbar.findViewById(R.id.tvSurveyMode);
            // One CustomToolbarClick instance serves both the survey-mode and bubble taps.
            CustomToolbarClick toolbarClick=new CustomToolbarClick();
            tvSurveyMode.setOnClickListener(v -> toolbarClick.onClickSurveyMode());
            tvBulb.setOnClickListener(v -> toolbarClick.onClickBulb());

        } else {
            // In this branch the views are driven by binding, so ivTrain, tvBulb and tvSurveyMode
            // stay null. registerDrawerLayout touches them only when isTrain is set.
            ToolBarDatabing binding = ToolBarDatabing.bind(toolbar);
            binding.setInstModel(ControlGlobalConstant.instViewModel);
            binding.setClickEvent(new CustomToolbarClick());
        }

        if (ControlGlobalConstant.isMix()) {
            ObservableField<Boolean> validUsingTask = ControlGlobalConstant.instViewModel.validUsingTask;
            ivCloud = toolbar.findViewById(R.id.ivCloud);
            ivCloud.setVisibility(View.VISIBLE);
            // Boolean.TRUE.equals treats a null validUsingTask as false and shows the idle cloud
            // icon.
            ivCloud.setImageResource(Boolean.TRUE.equals(validUsingTask.get()) ? R.drawable.cloud_working_mix : R.drawable.ic_cloud_mix);
            ivCloud.setOnClickListener(v -> {
                try {
                    // A network type of 0 triggers the network_invalid toast and ends the tap.
                    if (NetUtil.getNetworkType(context) == 0) {
                        SSToastUtil.showShort(R.string.network_invalid);
                        return;
                    }
                    // A missing account interface or a session that is not logged in opens the
                    // login screen on the top activity with request code 1001. Otherwise the cloud
                    // task list opens in a new task.
                    if (SouthCloudHelper.instance.getAccountInterface() == null || !SouthCloudHelper.instance.getAccountInterface().isLogin()) {
                        LoginAndRegisterActivity.start(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), true, "", 1001);
                    } else {
                        ARouter.getInstance().build("/ModuleCloud/TaskListManagerActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    }
                } catch (RemoteException e) {
                    // The account interface calls can throw RemoteException. The tap then shows a
                    // toast with the message instead of crashing.
                    SSToastUtil.showShort("异常"+e.getMessage());
                    e.printStackTrace();
                }
            });
            // Returning true consumes the long-press, so the tap listener above does not also run
            // when the finger is released.
            ivCloud.setOnLongClickListener(v -> {
                // Login state here comes from SpUtils4SouthCloud rather than from the account
                // interface the tap uses. Confirming the dialog clears the token and sets
                // validUsingTask to false, and the callback below then swaps the icon to idle.
                if (SpUtils4SouthCloud.getIsLogin()) {
                    SimpleInputDialog dialog = new SimpleInputDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), context.getString(R.string.DialogTip)
                            , context.getString(R.string.DialogLogOut), s -> {
                        SpUtils4SouthCloud.setToken4S4a(null);
                        validUsingTask.set(Boolean.FALSE);
                    });
                    dialog.setTvSureText(context.getString(R.string.yes));
                    dialog.setTvCancelText(context.getString(R.string.DialogNotConsideredTemporarily));
                    dialog.setEdiable(false);
                    dialog.show();
                } else {
                    // With no login, the long press opens the login screen from the stored
                    // context, not from the top activity.
                    LoginAndRegisterActivity.start(context, true, "", 1001);
                }
                return true;
            });
            // The icon change is posted to the view, so validUsingTask can be set from any thread.
            // The callback is held only while the icon is attached to a window.
            Observable.OnPropertyChangedCallback cloudCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    ivCloud.post(() -> ivCloud.setImageResource(Boolean.TRUE.equals(validUsingTask.get()) ? R.drawable.cloud_working_mix : R.drawable.ic_cloud_mix));
                }
            };
            // On every attach the callback is registered and run once, so changes made while the
            // icon was detached show up at once.
            ivCloud.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    validUsingTask.addOnPropertyChangedCallback(cloudCallback);
                    cloudCallback.onPropertyChanged(validUsingTask, 0);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    validUsingTask.removeOnPropertyChangedCallback(cloudCallback);
                }
            });
            if (ivCloud.isAttachedToWindow()) {
                validUsingTask.addOnPropertyChangedCallback(cloudCallback);
            }
        }
        // While the view model reports monitoring, the long press only shows a toast and the
        // cooperation-target screen is not opened.
        tvTargetSelect.setOnLongClickListener(v -> {
            if (Boolean.TRUE.equals(ControlGlobalConstant.instViewModel.isMonitoring.get())){
                ToastUtils.showShort(context.getString(R.string.monitorAutoCollecting));
            } else {
                ARouter.getInstance().build("/MoudleSetting/CooperationTargetActivity")
                        .navigation();
            }
            return true;
        });
    }

    @Override
    public void registerDrawerLayout(DrawerLayout drawerLayout, boolean isMainActivity) {
        this.drawerLayout = drawerLayout;
        this.isMainActivity = isMainActivity;
        // initParams runs before the training helpers below read currentSurveyMode, currentBubble
        // and currentEDM from the view model.
        ControlGlobalConstant.instViewModel.initParams();
        if (isTrain) {
            if (isMainActivity) {
                // The training icon is made visible only for the main activity.
                ivTrain.setVisibility(View.VISIBLE);
            }
            initSureyMode();
            initBulb();
            initEdm();
        }
    }

    @Override
    public void initLeftDrawer(FragmentTransaction transaction, int containerId) {
        // The fragment receives drawerLayout from registerDrawerLayout, so that call must come
        // first. The transaction is committed here, so callers pass a transaction that has not yet
        // been committed.
        DrawerLeftFragment fragment=new DrawerLeftFragment();
        fragment.setDrawerLayout(drawerLayout);
        transaction.replace(containerId,fragment);
        transaction.commit();
    }

    @Override
    public void initRightDrawer(FragmentTransaction transaction, int containerId) {

    }

    @Override
    public void showRegisterExpireDialog() {
        // Confirming starts an explicit component with the TOTALSTATION_REGISTER action in another
        // package. NEW_TASK allows the start from a non-activity context, and any failure, such as
        // a missing activity, is only printed.
        SimpleInputDialog dialogOverDate = new SimpleInputDialog(context, context.getString(R.string.DialogTip),
                context.getResources().getString(R.string.ts_empired), s -> {

            ComponentName cn = new ComponentName("com.garnovex.totalStationServer",
                    "com.garnovex.setting.SettingItemPageRegisterActivity");
            Intent mIntent = new Intent("TOTALSTATION_REGISTER");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mIntent.setComponent(cn);
                context.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialogOverDate.setMultiLine();
        dialogOverDate.setEdiable(false);
        dialogOverDate.show();
    }

    private void initSureyMode() {
        // Modes c, s and t show their letter. Any other mode shows the value of n as text.
        tvSurveyMode.setText(ControlGlobalConstant.instViewModel.currentSurveyMode.get() == InstViewModel.surveyType.c
                ? "C" : ControlGlobalConstant.instViewModel.currentSurveyMode.get() == InstViewModel.surveyType.s ? "S"
                : ControlGlobalConstant.instViewModel.currentSurveyMode.get() == InstViewModel.surveyType.t ? "T"
                : String.valueOf(ControlGlobalConstant.instViewModel.n.get()));
    }

    private void initEdm() {
        // A no value selects the no-mirror drawable and reflector selects the reflector drawable.
        // Any other value, including null, falls through to the mirror drawable.
        tvTargetSelect.setImageDrawable(ContextCompat.getDrawable(context,
                ControlGlobalConstant.instViewModel.currentEDM.get() == InstViewModel.edmType.no ? R.drawable.train_no_mirror_selector
                        : ControlGlobalConstant.instViewModel.currentEDM.get() == InstViewModel.edmType.reflector ? R.drawable.train_reflector_selector
                        : R.drawable.train_mirror_selector));
    }

    private void initBulb() {
        // close and x select their own drawables. Every other value, including null, shows the xy
        // bubble drawable.
        tvBulb.setImageDrawable(ContextCompat.getDrawable(context,
                ControlGlobalConstant.instViewModel.currentBubble.get() == InstViewModel.bubbleType.close ? R.drawable.train_bubble_close_selector
                        : ControlGlobalConstant.instViewModel.currentBubble.get() == InstViewModel.bubbleType.x ? R.drawable.train_bubble_x_selector
                        : R.drawable.train_bubble_xy_selector));
    }
}

/*
 * An abstract activity shell whose root layout, toolbar layout and drawer fragments come from a
 * toolbar service cloned from the provider in onCreate; subclasses supply only the content layout
 * through inflateLayout, which is inflated into viewContainer. findViews runs after the toolbar is
 * attached to layoutToolbar and before bindToolBar and registerDrawerLayout. The activity is
 * registered with EventBus from onCreate to onDestroy and handles reset, registration-expiry,
 * training-result and ATR lock events on the main thread. The isMonitoring flag, set through
 * setIsMonitoring, makes the drawer and target-select buttons show a toast instead of acting, and
 * it locks the drawer closed.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ATRLockEvent;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.training.bean.TrainingResultEvent;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseToolBarService;
import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

public abstract class DrawerToolBarActivity extends CustomSkinActivity {

    /**
     * Null when the service's root layout has no drawerView; onKeyDown, onPause, openDrawerLayout
     * and setDrawerLocked check for null before using it.
     */
    @Nullable
    private DrawerLayout drawerLayout;
    protected FrameLayout viewContainer;
    protected TextView ivBack;
    protected ImageView tvTargetSelect, tvBulb;
    private TextView tvTitle, tvExport, tvSurveyMode;
    private ImageView ivOpenDrawer;
    private IBaseToolBarService impl;
    private View toolbar;
    /**
     * While true, the drawer button and target-select button only show the auto-collecting toast;
     * setIsMonitoring keeps it in step with the view model and the drawer lock.
     */
    private boolean isMonitoring = false;

    /**
     * Looks up the toolbar views and wires their clicks; the fields it fills are read by the
     * public toolbar methods below, so those must not be called before onCreate has run.
     */
    @SuppressLint("SetTextI18n")
    private void findViews() {
        drawerLayout = findViewById(R.id.drawerView);
        tvTitle = findViewById(R.id.title);
        tvExport = findViewById(R.id.tvExport);
        ivBack = findViewById(R.id.back);
        ivOpenDrawer = findViewById(R.id.ivOpenDrawer);
        tvBulb = findViewById(R.id.tvBulb);
        tvTargetSelect = findViewById(R.id.tvTargetSelect);
        tvSurveyMode = findViewById(R.id.tvSurveyMode);

        // The back icon calls the overridable onPressBackIcon, which finishes the activity by
        // default.
        ivBack.setOnClickListener(v -> onPressBackIcon());
        ivOpenDrawer.setOnClickListener(v -> openDrawerLayout());
        findViewById(R.id.ivOpenData).setOnClickListener(v -> openDataManager());

        // Checks run in order: monitoring shows a toast, then a robot mode other than -1 shows a
        // tip, and only after both pass is the router asked for the target select screen.
        findViewById(R.id.tvTargetSelect).setOnClickListener(v -> {

            if(isMonitoring){
                ToastUtils.showShort(getString(R.string.monitorAutoCollecting));
            } else {
                if (ControlGlobalConstant.p.RobotMode != -1) {
                    showTipShow(getString(R.string.switch_robot_mode_tip));
                } else {
                    if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobot() || ControlGlobalConstant.p.RobotMode < 0) {
                        ARouter.getInstance().build("/MoudleSetting/TargetSelectUtil").navigation();
                    }
                }
            }
        });
    }

    private void initContentView() {
        viewContainer = findViewById(R.id.viewContainer);
        // Inflated with a null parent, so the layout root's XML layout attributes are dropped and
        // addView gives it the container's default params.
        View view = getLayoutInflater().inflate(inflateLayout(), null);
        viewContainer.addView(view);
    }


    /**
     * The transaction is handed to the service to fill the left_drawer container; this method does
     * not commit it itself.
     */
    private void initLeftDrawer() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        impl.initLeftDrawer(fragmentTransaction, R.id.left_drawer);
    }

    private void initRightDrawer() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        impl.initRightDrawer(fragmentTransaction, R.id.right_drawer);
    }

    /**
     * Shows the task list icon with the download selector when selected is true, and sets it to
     * GONE, taking no space, when false.
     */
    public void changeTasksShow(boolean selected) {
        ImageView ivTaskList = findViewById(R.id.ivTaskList);
        ivTaskList.setImageResource(-1);
        ivTaskList.refreshDrawableState();
        if (selected) {
            ivTaskList.setImageResource(R.drawable.ymqz_download_selector);
        } else {
            ivTaskList.setImageResource(R.drawable.ymqz_download_selector);
        }
        ivTaskList.refreshDrawableState();
        ivTaskList.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives callers the export text view that showExtra makes visible, for example to attach a
     * click handler.
     */
    public TextView getExtra() {
        return tvExport;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the onEventMainThread methods below receive events
        // only in between.
        EventBus.getDefault().register(this);
        // Works on a clone of the provider's service, so each activity binds its own toolbar and
        // drawers into a separate instance.
        impl = (IBaseToolBarService) ImlProviderCreator.getToolBarProvider().clone();
        // The root layout from the service must contain layoutToolbar, viewContainer, left_drawer
        // and right_drawer, which the following steps look up.
        setContentView(impl.getRootViewID());
        LinearLayout layoutToolbar = findViewById(R.id.layoutToolbar);
        toolbar = View.inflate(this, impl.initToolBarLayout(), null);
        layoutToolbar.addView(toolbar);
        findViews();
        impl.bindToolBar(toolbar);

        // drawerLayout may still be null here if the root layout has no drawer.
        impl.registerDrawerLayout(drawerLayout, isMainActivity());
        initRightDrawer();
        initLeftDrawer();
        initContentView();
        // For the Survey_ZX program the drawer starts locked closed; a later
        // setIsMonitoring(false) unlocks it again.
        if (ImlProviderCreator.currentProgramEnum == ImlProviderCreator.ProgramEnum.Survey_ZX) {
            setDrawerLocked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the view model parameters, the same call made on every resume and for ATR lock
     * status 9.
     */
    public void onEventMainThread(ResetParamsEvent resetParamsEvent) {
        ControlGlobalConstant.instViewModel.initParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press closes an open drawer, left checked before right, one drawer per press;
        // super.onKeyDown is skipped in that case so the default back action does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                return false;
            } else if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the left drawer is closed on pause, without animation, so it is already shut when
        // the activity comes back.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT, false);
        }
    }

    public void onPressBackIcon() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parameters are re-read on each resume.
        ControlGlobalConstant.instViewModel.initParams();
    }

    /**
     * 进入数据管理界面。
     */
    public void openDataManager() {
        // Chooses one of three data screens: the monitor data screen for the MonitorStar program,
        // otherwise the mixed or plain data manager depending on isMix.
        if (ImlProviderCreator.currentProgramEnum == ImlProviderCreator.ProgramEnum.MonitorStar) {
            ARouter.getInstance().build("/monitor/data/main").navigation();
        } else {
            if (ControlGlobalConstant.isMix()) {
                ARouter.getInstance().build("/MoudleData/DataManagerActivityMix").navigation();
            } else {
                ARouter.getInstance().build("/MoudleData/DataManagerActivity").navigation();
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void openDrawerLayout() {
        if (drawerLayout == null) {
            return;
        }
        // LOCKED_CLOSED only blocks swiping, and openDrawer still works in code, so this button
        // needs its own monitoring check.
        if(isMonitoring){
            ToastUtils.showShort(getString(R.string.monitorAutoCollecting));
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

//  设置是否可以滑动显示侧边栏
    public void setDrawerLocked(boolean locked) {
        if (drawerLayout == null) {
            return;
        }
        if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * true locks the drawer closed and false unlocks it, which also lifts the Survey_ZX lock set
     * in onCreate.
     */
    public void setIsMonitoring(boolean isMonitoring) {
        this.isMonitoring = isMonitoring;
        ControlGlobalConstant.instViewModel.isMonitoring.set(isMonitoring);
        setDrawerLocked(isMonitoring);
    }

    /**
     * 设置登陆状态
     */
    public void setLoginStatus(boolean isLogin) {
        ImageView ivTrain = findViewById(R.id.ivTrain);
        ivTrain.setImageResource((isLogin ? R.drawable.train_login_selector : R.drawable.train_logout_selector));
    }

    /**
     * Hiding the back icon also pads the title by the 20dp dimension and sets a 40 px left margin
     * on the drawer button; showing it again does not undo these.
     */
    public void setNavigationIconVisible(boolean visible) {
        if (visible)
            ivBack.setVisibility(View.VISIBLE);
        else {
            ivBack.setVisibility(View.GONE);
            tvTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.marin_20dp), 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivOpenDrawer.getLayoutParams();
            layoutParams.leftMargin = 40;
            ivOpenDrawer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置任务在线模块状态
     */
    public void setTaskStatus(boolean onTask) {
        ImageView ivTask = findViewById(R.id.ivTaskList);
        ivTask.setImageResource((onTask ? R.drawable.train_task_choose_selector : R.drawable.train_task_list_selector));
    }

    public void setTasksShow(boolean selected) {
        findViewById(R.id.ivTaskList).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * Switches the toolbar to an export mode: the drawer, data, target, bulb, survey-mode and
     * title views are hidden, the given text goes into the back view, and tvExport is shown
     * underlined.
     */
    public void showExtra(String text) {
        ivOpenDrawer.setVisibility(View.GONE);
        findViewById(R.id.ivOpenData).setVisibility(View.GONE);
        tvTargetSelect.setVisibility(View.GONE);
        tvBulb.setVisibility(View.GONE);
        tvSurveyMode.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        ivBack.setText(text);
        tvExport.setVisibility(View.VISIBLE);
        tvExport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Paint.setFlags replaces every flag with UNDERLINE_TEXT_FLAG, clearing anti-aliasing, so
        // it is turned back on after.
        tvExport.getPaint().setAntiAlias(true);//抗锯齿
    }

    public void showLogin() {
        findViewById(R.id.ivTrain).setVisibility(View.VISIBLE);
    }

    /**
     * A null event is ignored; otherwise the service shows its registration-expired dialog.
     */
    public void onEventMainThread(MainUIEvent.AppRegisterOverDate event) {
        if (event == null)
            return;
        impl.showRegisterExpireDialog();
    }

    /**
     * A success counts as logout only when training is enabled and the stored training token is
     * empty (compareTo("") == 0); the login icon then switches to the logout image and the task
     * icon is hidden. A failure shows the event's message.
     */
    public void onEventMainThread(TrainingResultEvent event) {

        if (event.isSucceed()) {
            if (ProgramConfigWrapper.GetInstance(null).isTrain() && ProgramConfigWrapper.GetInstance(this).getTrainingToken().compareTo("") == 0) {
                showTipShow("退出登录成功");
                setLoginStatus(false);
                setTasksShow(false);
            }
        } else {
            showTipShow(event.getMessage());
        }
    }

    /**
     * Returns the content layout resource that onCreate inflates into viewContainer, so it is
     * called during this class's onCreate, before the rest of a subclass's onCreate runs.
     */
    public abstract int inflateLayout();

    public void onEventMainThread(ATRLockEvent atrLockEvent) {
        if(atrLockEvent == null){
            return;
        }
        // Statuses 0 to 3 go to the view model's lock state, 9 reloads parameters, 10 to 14 each
        // show one tip string, and any other value is ignored.
        switch (atrLockEvent.getAtrLockStatus()){
            case 0:
            case 1:
            case 2:
            case 3:{
                ControlGlobalConstant.instViewModel.refreshLockStatue(atrLockEvent.getAtrLockStatus());
                break;
            }
            case 9: {
                ControlGlobalConstant.instViewModel.initParams();
                break;
            }
            case 10:{
                showTipShow(getString(R.string.stopSearch));
                break;
            }
            case 11:{
                showTipShow(getString(R.string.waitEnterView));
                break;
            }           //提示等待成像
            case 12:{
                showTipShow(getString(R.string.startAtrSearch));
                break;
            }             //提示ATR搜索
            case 13:{
                showTipShow(getString(R.string.startPsSearch));
                break;
            }              //提示PS搜索
            case 14:{
                showTipShow(getString(R.string.turnToLastP));
                break;
            }         //跳回上一个P点
            default:{
                break;
            }
        }
    }
}

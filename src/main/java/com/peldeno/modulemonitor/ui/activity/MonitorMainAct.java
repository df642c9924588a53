/*
 * Hosts the monitoring workspace as five tabbed fragments and coordinates them with the shared
 * MonitorAutoCollectManager. On creation it forces project parameters to the values monitoring
 * uses, feeds angle and coordinate updates from SurveyDataRefreshManager into the manager, and
 * registers a callback through which the manager reports whether automatic monitoring runs. While
 * it runs, keys are swallowed, tabs are hidden, the pager and base activity are told, and the data
 * manager is refused. Leaving the first tab with changed main settings prompts for an update, and
 * leaving the activity prompts before monitoring is paused.
 */
package com.peldeno.modulemonitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.manager.MonitorAutoCollectManager;
import com.peldeno.modulemonitor.ui.fragment.MonitorAutoCollectFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorLimitSettingFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorLoopSettingFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorMainSettingFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorPointManagerFrag;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleMonitor/MonitorMainActivity")
public class MonitorMainAct extends WorkSpaceActivity {

    private MonitorMainSettingFrag monitorMainSettingFrag;
    /**
     * Page shown before the current selection, so onPageSelected can tell when the user leaves the
     * main settings page at index 0.
     */
    private int indexLastPager=0;
    private final ViewPager.OnPageChangeListener monitorMainChangedListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d("接口测试", "onPageScrolled position= " + position + ", positionOffset= " + positionOffset +
                    ", positionOffsetPixels=" + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            Log.d("接口测试", "onPageSelected position= " + position);
            // Only leaving page 0 with changed parameters asks; confirming calls updateParams,
            // while cancelling calls refreshUI on the fragment and closes the dialog.
            if(indexLastPager==0&&monitorMainSettingFrag.checkParamsChanged()){
                SimpleInputDialog simpleInputDialog=new SimpleInputDialog(
                        MonitorMainAct.this,
                        getString(R.string.DialogTip),
                        getString(R.string.paramHadChanged)+getString(R.string.paramSureUpdate),
                        value -> monitorMainSettingFrag.updateParams());
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setCancleListener(() -> {
                    monitorMainSettingFrag.refreshUI();
                    simpleInputDialog.dismiss();
                });
                simpleInputDialog.setMultiLine(2);
                simpleInputDialog.show();
            }
            // Recorded after the check so the next selection compares against the page just left.
            indexLastPager=position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("接口测试", "onPageScrollStateChanged state= " + state);

        }
    };
    private boolean isMonitoring=false;


    /**
     * Confirming pauses monitoring through the manager before finishing; both the back key and the
     * back icon lead here instead of closing directly.
     */
    private void showExitDialog() {
        SimpleInputDialog simpleInputDialog=new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.sureExitMonitor),
                value -> {
                    //退出测量,停止测量;
                    MonitorAutoCollectManager.getInstance(MonitorMainAct.this).pauseMonitor(true,true);
                    MonitorMainAct.this.finish();
                });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.setMultiLine(3);
        simpleInputDialog.show();
    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles must stay in the same order as getFragments, one per page.
        List<String> titles=new ArrayList<>();
        titles.add(getString(R.string.monitorMainSetting));
        titles.add(getString(R.string.monitorPointLearn));
        titles.add(getString(R.string.monitorLimitSetting));
        titles.add(getString(R.string.loopSetting));
        titles.add(getString(R.string.monitorAutoCollect));
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments=new ArrayList<>();
        // Kept in a field because the page listener queries it, so it must exist before any page
        // change fires.
        monitorMainSettingFrag=new MonitorMainSettingFrag();
        fragments.add(monitorMainSettingFrag);
        fragments.add(new MonitorPointManagerFrag());
        fragments.add(new MonitorLimitSettingFrag());
        fragments.add(new MonitorLoopSettingFrag());
        fragments.add(new MonitorAutoCollectFrag());
        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin__activity_workspace;
    }

    public void initView() {
        indexLastPager=0;
        // With five pages a limit of 4 keeps every page alive, so fragments keep their state while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        //viewPager增加页码变化的监听
        viewPager.addOnPageChangeListener(monitorMainChangedListener);
        tvPrime= findViewById(R.id.tvPrime);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result and must filter by requestCode itself.
        for (Fragment fragment:fragments){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.monitorMainTitle));
        initView();
        SurveyDataRefreshManager.getInstance(this);
        //增强check有没有在测量
        MonitorAutoCollectManager.getInstance(this).setActCallback(isAutoMonitor -> {
            Log.d("tagTestMonitor","开始测量通知禁用页面？"+isAutoMonitor);
            isMonitoring=isAutoMonitor;
            setIsMonitoring(isMonitoring);
            viewPager.setIsMonitoring(isMonitoring);
            showTabLayout(!isMonitoring);
        });

        // Record 1 of the content provider holds the project parameters; a CompensateState of 0 is
        // rewritten to 2, saved and broadcast with ResetParamsEvent.
        Parmas projectParams=ContentProviderManager.query(1);
        if(projectParams.CompensateState==0){
            projectParams.CompensateState=2;
            ContentProviderManager.Instance(this).update(1,projectParams);
            EventBus.getDefault().post(new ResetParamsEvent(projectParams));
        }
        // RobotMode and EDM are forced to 4 and 2; after saving, the EDM change is also pushed
        // through the service AIDL handle before the event goes out.
        if(projectParams.RobotMode!=4||projectParams.EDM!=2){
            projectParams.RobotMode=4;
            projectParams.EDM=2;
            ContentProviderManager.Instance(this).update(1,projectParams);
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(this).getServiceAIDL(),"EDM");
            EventBus.getDefault().post(new ResetParamsEvent(projectParams));
        }
        MonitorAutoCollectManager.getInstance(this);
        // Both LiveData streams are observed with this activity as lifecycle owner, so forwarding
        // to the manager happens only while it is started and ends when it is destroyed.
        SurveyDataRefreshManager.getInstance(this).angleData.observe(this, surveyAngle -> MonitorAutoCollectManager.getInstance(MonitorMainAct.this).setAngles(surveyAngle));
        SurveyDataRefreshManager.getInstance(this).coordinateData.observe(this, surveyPoint -> MonitorAutoCollectManager.getInstance(MonitorMainAct.this).setCoords(surveyPoint));
        MonitorAutoCollectManager.getInstance(this).attachActivity(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While monitoring, every key event is consumed without reaching super, so no key, back
        // included, gets its default handling.
        if(isMonitoring){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if(isMonitoring){
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(isMonitoring){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Angle polling runs only between onResume and onPause.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onPressBackIcon() {
        showExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }


    @Override
    public void openDataManager() {
        // The data manager cannot open while auto collection runs; a short toast says so instead.
        if(isMonitoring){
            ToastUtils.showShort(getString(com.peldeno.custombasicui.R.string.monitorAutoCollecting));
            return ;
        }
        ARouter.getInstance().build("/MoudleMonitor/MonitorDataActivity").navigation();
    }
}

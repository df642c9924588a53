package com.peldeno.ui.activity.base;

import com.alibaba.android.arouter.a.a;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.StringUtils;
import com.garnovex.basiccommon.ProgramConfigWrapper;

/**
 * Toolbar actions that open settings screens by router path. Paths must match the registered
 * routes exactly.
 */
public class CustomToolbarClick {

    public void onClickDemo() {
        a.c().a("/MoudleSetting/RobotAtrSpeedAct").navigation();
    }

    public  void onClickCrossLight(){
        a.c().a("/MoudleSetting/CrossLightActivity").navigation();
    }

    //照亮灯界面跳转
    public  void onClickBulb(){
        // Opens the bulb screen with its warning flag enabled.
        a.c().a("/MoudleSetting/BulbActivity").withBoolean("extra_show_warning", true).navigation();
    }

    /**
     * During auto collection this only shows a toast and does not navigate.
     */
    public void onClickBulb(boolean isAutoCollecting) {
        if (isAutoCollecting) {
            ToastUtils.t(StringUtils.getString(R.string.monitorAutoCollecting));
        } else {
            a.c().a("/MoudleSetting/BulbActivity").withBoolean("extra_show_warning", true).navigation();
        }
    }

    //激光指示
    public void onClickLaserIndication(){
        a.c().a("/MoudleSetting/LaserIndicationActivity").navigation();
    }

    //测量模式
    public  void  onClickSurveyMode(){
        a.c().a("/MoudleSetting/SurveyModeActivity").navigation();
    }
    //测量模式
    public  void  onClickSurveyMode(boolean isAutoCollecting){
        // Same rule as onClickBulb(boolean): no navigation while auto collection runs.
        if(isAutoCollecting){
            ToastUtils.t(StringUtils.getString(R.string.monitorAutoCollecting));
        }else{
            a.c().a("/MoudleSetting/SurveyModeActivity").navigation();
        }
    }
    //自动锁定
    public void onClickLock(){
        a.c().a("/MoudleSetting/ATRLockSettingAct").navigation();
    }
    //自动照准
    public void onClickATR(){
        a.c().a("/MoudleSetting/ATRSettingAct").navigation();
    }

    //PPM
    public  void  onClickPPM(){
        a.c().a("/MoudleSetting/PPMActivity").navigation();
    }

    //静态激光
    public void onClickLaserToPoint(){
        // Robot-temperature and robot configurations never open the laser-to-point screen.
        if(ProgramConfigWrapper.GetInstance(null).isRobotTemperature()){
            return;
        }
        if(ProgramConfigWrapper.GetInstance(null).isRobot()){
            return;
        }
        a.c().a("/MoudleSetting/LaserToPointActivity").navigation();
    }

    //合作测量目标
   public boolean onClickCooperation(){
       a.c().a("/MoudleSetting/CooperationTargetActivity").navigation();
       return true;
   }

}

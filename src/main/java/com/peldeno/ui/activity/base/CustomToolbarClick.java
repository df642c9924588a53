/*
 * Click handlers for toolbar items, each opening a settings screen by its ARouter path. The
 * overloads that take isAutoCollecting show a short toast instead of navigating while auto
 * collection runs. onClickLaserToPoint returns without navigating when the configuration reports a
 * robot or robot-temperature device. onClickCooperation always returns true once navigation has
 * been started.
 */
package com.peldeno.ui.activity.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.StringUtils;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class CustomToolbarClick {

    public void onClickDemo() {
        ARouter.getInstance().build("/MoudleSetting/RobotAtrSpeedAct").navigation();
    }

    public  void onClickCrossLight(){
        ARouter.getInstance().build("/MoudleSetting/CrossLightActivity").navigation();
    }

    //照亮灯界面跳转
    public  void onClickBulb(){
        // The bulb screen always gets extra_show_warning set to true; the overload below follows
        // the same path when no auto collection runs.
        ARouter.getInstance().build("/MoudleSetting/BulbActivity").withBoolean("extra_show_warning", true).navigation();
    }

    public void onClickBulb(boolean isAutoCollecting) {
        if (isAutoCollecting) {
            ToastUtils.showShort(StringUtils.getString(R.string.monitorAutoCollecting));
        } else {
            ARouter.getInstance().build("/MoudleSetting/BulbActivity").withBoolean("extra_show_warning", true).navigation();
        }
    }

    //激光指示
    public void onClickLaserIndication(){
        ARouter.getInstance().build("/MoudleSetting/LaserIndicationActivity").navigation();
    }

    //测量模式
    public  void  onClickSurveyMode(){
        ARouter.getInstance().build("/MoudleSetting/SurveyModeActivity").navigation();
    }
    //测量模式
    public  void  onClickSurveyMode(boolean isAutoCollecting){
        if(isAutoCollecting){
            ToastUtils.showShort(StringUtils.getString(R.string.monitorAutoCollecting));
        }else{
            ARouter.getInstance().build("/MoudleSetting/SurveyModeActivity").navigation();
        }
    }
    //自动锁定
    public void onClickLock(){
        ARouter.getInstance().build("/MoudleSetting/ATRLockSettingAct").navigation();
    }
    //自动照准
    public void onClickATR(){
        ARouter.getInstance().build("/MoudleSetting/ATRSettingAct").navigation();
    }

    //PPM
    public  void  onClickPPM(){
        ARouter.getInstance().build("/MoudleSetting/PPMActivity").navigation();
    }

    //静态激光
    public void onClickLaserToPoint(){
        // Both checks read the shared configuration singleton on each click, so a change in device
        // type takes effect on the next tap.
        if(ProgramConfigWrapper.GetInstance(null).isRobotTemperature()){
            return;
        }
        if(ProgramConfigWrapper.GetInstance(null).isRobot()){
            return;
        }
        ARouter.getInstance().build("/MoudleSetting/LaserToPointActivity").navigation();
    }

    //合作测量目标
   public boolean onClickCooperation(){
       ARouter.getInstance().build("/MoudleSetting/CooperationTargetActivity").navigation();
       return true;
   }

}

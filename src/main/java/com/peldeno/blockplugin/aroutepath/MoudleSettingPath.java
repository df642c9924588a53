/*
 * Lists ARouter path strings for the settings module, all in the /MoudleSetting/ group. They cover
 * target, correction, laser, light, screen and measurement-mode settings, plus login and
 * registration.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleSettingPath {



    public static final String Path_DemoSettingActivity="/MoudleSetting/DemoSettingActivity"; // 'demo'
    public static final String Path_BulbActivity="/MoudleSetting/BulbActivity"; // '俯仰气泡'
    public static final String Path_ATRLockSettingAct="/MoudleSetting/ATRLockSettingAct"; // '设置Lock'
    public static final String Path_ATRSettingAct="/MoudleSetting/ATRSettingAct"; // '设置'
    public static final String Path_CooperationTargetActivity="/MoudleSetting/CooperationTargetActivity"; // '反射贴'
    public static final String Path_CorrectGroupActivity="/MoudleSetting/CorrectGroupActivity";
    /**
     * Path_CorrectPlusActivity and Path_CorrectPlusActivity2 are separate routes for the two check
     * pages labelled A and B.
     */
    public static final String Path_CorrectPlusActivity="/MoudleSetting/CorrectPlusActivity"; // '点检A'
    public static final String Path_CorrectPlusActivity2="/MoudleSetting/CorrectPlusActivity2"; // '点检B'
    public static final String Path_CorrectResultsActivity="/MoudleSetting/CorrectResultsActivity"; // '对点结果'
    public static final String Path_CorrectVerticalAngleActivity="/MoudleSetting/CorrectVerticalAngleActivity"; // '竖直度盘校正'
    public static final String Path_CorrectViewActivity="/MoudleSetting/CorrectViewActivity";
    public static final String Path_CrossLightActivity="/MoudleSetting/CrossLightActivity"; // '十字灯'
    public static final String Path_CustomSettingActNew="/MoudleSetting/CustomSettingActNew"; // 'SubMenu'

    /**
     * These two laser routes share a label but point to different paths.
     */
    public static final String Path_LaserIndicationActivity="/MoudleSetting/LaserIndicationActivity"; // '激光指示'
    public static final String Path_LaserToPointActivity="/MoudleSetting/LaserToPointActivity"; // '激光指示'
    public static final String Path_PPMActivity="/MoudleSetting/PPMActivity"; // '百万分率'
    public static final String Path_RobotAtrSpeedAct="/MoudleSetting/RobotAtrSpeedAct";
    public static final String Path_ScreenSetActivity="/MoudleSetting/ScreenSetActivity"; // '屏幕设置'

    public static final String Path_StakeoutSettingPage="/MoudleSetting/StakeoutSettingPage"; // 'StakeoutSettingPage'
    public static final String Path_SurveyModeActivity="/MoudleSetting/SurveyModeActivity"; // '测量模式'

    /**
     * This route differs from Path_CustomSettingActNew above, so the chosen constant decides which
     * settings screen opens.
     */
    public static final String Path_CustomSettingActivity = "/MoudleSetting/CustomSettingActivity";
    /**
     * Despite the Util ending, this is a route string like the others and resolves only if some
     * class registers that path.
     */
    public static final String Path_TargetSelectUtil = "/MoudleSetting/TargetSelectUtil";


    public static final String Path_LoginActivity = "/MoudleSetting/LoginActivity";
    public static final String Path_RegisterActivity = "/MoudleSetting/RegisterActivity";
    /**
     * SettingRegisterActivity and RegisterActivity are separate routes.
     */
    public static final String Path_SettingRegisterActivity = "/MoudleSetting/SettingRegisterActivity";
}

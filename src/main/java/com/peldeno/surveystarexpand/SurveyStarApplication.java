package com.peldeno.surveystarexpand;

import com.blankj.utilcode.util.Utils;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.config.CustomApplication;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

/**
 * The program's Application. CustomApplication.onCreate already does the routing (ARouter.init),
 * the parameter provider proxy (ContentProviderManager), the GNSS broadcast, the key functions and
 * the board AIDL connection; this adds the settings store and the database manager that the
 * launcher's start uses. CustomSurveyStarMainActivity casts to it for resetDevice().
 */
public class SurveyStarApplication extends CustomApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // utilcode's helpers (LogUtils in the project list loader) need the Application, which
        // its AAR's provider hands over at start in a Gradle build; done here on the main thread.
        Utils.init(this);

        //初始化保存软件setting类
        ProgramConfigWrapper.GetInstance(getApplicationContext());

        //数据库操作manager类初始化
        SurveyManager.InstanceManger(getApplicationContext());

        // The station the board connection rebuilds (buildStation) is read from these settings.
        SurveyPointInfoManager.GetInstance(getApplicationContext());
    }
}

/*
 * The application class for the tool debug app: after the base class setup, it initializes
 * ARouter, crash reporting, configuration, the GeoPackage and content-provider singletons, and
 * then starts the board connection. DebugMainActivity casts getApplication() to this class in
 * doExit.
 */
package com.garnovex.tooldebug;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.config.CustomApplication;
import com.peldeno.utils.ContentProviderManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.crash.CrashReportSender;

public class TestApplication extends CustomApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter must be initialized before any navigation, such as the settings button in
        // DebugMainActivity.
        ARouter.init(this);
        CrashReportSender.getInstance().init(this);
        ProgramConfigWrapper.GetInstance(getApplicationContext());

        //初始化geopackage管理单例
        SurveyManager.InstanceManger(getApplicationContext());

        //初始化ContentProvider数据库
        ContentProviderManager.Instance(getApplicationContext());

        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();
    }
}

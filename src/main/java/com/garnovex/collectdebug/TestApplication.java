/*
 * Application for the debug build. After the base setup it starts the router, needed for the
 * navigation in DebugMainActivity. It then starts crash reporting and the config, survey and
 * content-provider singletons, and finally calls connectTotalStationStatue on the board-control
 * manager.
 */
package com.garnovex.collectdebug;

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

        ARouter.init(this);

        CrashReportSender.getInstance().init(this);
        ProgramConfigWrapper.GetInstance(getApplicationContext());
        SurveyManager.InstanceManger(this.getApplicationContext());
        ContentProviderManager.Instance(this.getApplicationContext());

        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();
    }
}

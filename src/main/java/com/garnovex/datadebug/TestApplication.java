/*
 * Sets up process-wide services once at start, after the base application's onCreate. It
 * initializes ARouter, crash reporting, the program config, the survey manager and the content
 * provider manager, then calls connectTotalStationStatue on the board control manager.
 * ARouter.init must run here so that DebugMainActivity can navigate with ARouter.getInstance().
 */
package com.garnovex.datadebug;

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
        SurveyManager.InstanceManger(
                getApplicationContext());
        ContentProviderManager.Instance(getApplicationContext());
        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();
    }
}

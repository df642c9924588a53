/*
 * Application startup that initialises ARouter, crash reporting and several app-wide singletons
 * with the application context, starts the total-station status connection, and selects the survey
 * program variant for the provider creator.
 */
package com.garnovex.clouddebug;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.config.CustomApplication;
import com.peldeno.utils.ContentProviderManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.crash.CrashReportSender;

public class TestApplication extends CustomApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter is initialised here, before any activity uses it for navigation such as the
        // settings button in DebugMainActivity.
        ARouter.init(this);
        CrashReportSender.getInstance().init(this);
        ProgramConfigWrapper.GetInstance(getApplicationContext());
        SurveyManager.InstanceManger(getApplicationContext());
        ContentProviderManager.Instance(getApplicationContext());
        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();
        ImlProviderCreator.currentProgramEnum = ImlProviderCreator.ProgramEnum.Survey_ZX;
    }
}

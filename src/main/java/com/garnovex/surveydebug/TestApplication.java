/*
 * Application startup that runs before any activity. It sets up ARouter routing and the crash
 * report sender, creates shared singletons with the application context, and starts the board
 * service's total-station connection.
 */
package com.garnovex.surveydebug;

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
        // DebugMainActivity's settings button navigates by route path, which needs this init
        // first.
        ARouter.init(this);

        CrashReportSender ex = CrashReportSender.getInstance();
        ex.init(this);

        ProgramConfigWrapper.GetInstance(getApplicationContext());
        SurveyManager.InstanceManger(getApplicationContext());
        ContentProviderManager.Instance(getApplicationContext());

        TServiceAIDLBoardControlManager serviceAIDL = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
        serviceAIDL.connectTotalStationStatue();
    }
}

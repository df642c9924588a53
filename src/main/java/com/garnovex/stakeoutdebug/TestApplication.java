/*
 * Builds process-wide singletons at start-up, before any activity runs: ARouter for path
 * navigation, crash reporting, program config, the survey and content provider managers, and the
 * board control manager, which it asks to connect to the total station status.
 */
package com.garnovex.stakeoutdebug;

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
        SurveyManager.InstanceManger(getApplicationContext());
        ContentProviderManager.Instance(getApplicationContext());
        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();
    }
}

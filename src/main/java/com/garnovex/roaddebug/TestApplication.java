/*
 * Prepares shared services once per process before any activity starts: route navigation, crash
 * reporting, the config, survey and content provider singletons, and the total station status
 * connection. The debug activity casts getApplication() to this class when it exits.
 */
package com.garnovex.roaddebug;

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

/*
 * Application start-up for the debug build: after CustomApplication's own setup it initializes
 * routing, crash reporting and the config, survey database and content provider singletons, then
 * asks the board AIDL manager to connect, so DebugMainActivity finds them ready. resetDevice,
 * which DebugMainActivity reaches through a cast, is inherited rather than defined here.
 */
package com.garnovex.stationdebug;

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
        //1、路由初始化
        ARouter.init(this);

        //2、崩溃日志初始化
        CrashReportSender.getInstance().init(this);

        //3、初始化保存软件setting类
        ProgramConfigWrapper.GetInstance(getApplicationContext());

        //4、数据库操作manager类初始化
        SurveyManager.InstanceManger(getApplicationContext());

        //5、指定的tServer contentProvider代理链接
        ContentProviderManager.Instance(getApplicationContext());

        // 初始化建立aidlconnection
        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();

    }
}

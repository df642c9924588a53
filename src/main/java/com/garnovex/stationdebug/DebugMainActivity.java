/*
 * Debug launcher for the station module. It asks for every permission declared in the manifest,
 * and once all are held it runs initProject. initProject binds the board AIDL service, hooks
 * project opening to the survey database and point managers, and registers project geopackages in
 * the metadata database. It also creates and opens a "default" project when none is open, sets
 * registration defaults and sends the powerOn setting. Two buttons open the station window and the
 * settings screen, and onDestroy turns the laser and light outputs off, releases everything
 * through doExit and ends the process.
 */
package com.garnovex.stationdebug;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.boardaidl.ConnectAIDLManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.StationPopupWindow;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import pub.devrel.easypermissions.EasyPermissions;

public class DebugMainActivity extends DrawerToolBarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only in initProject; if permissions were never granted it is still null when doExit
     * runs.
     */
    private TServiceAIDLBoardControlManager service = null;
    private ConnectAIDLManager connectManager = null;

    /**
     * 软件初始化配置
     */
    private void InitializationSoftware() {
        /*AIDL(AndroidInterfaceDefinitionLanguage)是一种接口定义语言，用于生成可以在Android设备上两个进程之间进行Intercommunication的代码。进程之间的Intercommunication在Android中并不是一件简单的事情，
         由于Android系统中的进程之间不能共享内存，因此，需要提供一些机制来在不同进程之间进行数据通信*/
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);

        //设置为非定制版本
        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);

        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);

        //第一步：工程数据管理
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                mMainActivityCommon.initProjectData();

                // The survey database is opened in the project's survey directory under the
                // project name before the point and point-info managers are obtained.
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
            }


            @Override
            public void ProjectClose() {

            }
        });

        TopDeviceManage.GetInstance(getApplicationContext());
        SharedPreferencesWrapper.GetInstance(this);
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPerrmission();
        // The buttons are wired whether or not initProject has run yet.
        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, StationPopupWindow.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation by route path relies on ARouter.init, which TestApplication performs
                // at start-up.
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });

    }


    /**
     * Steps run in this order: powerOff and the closing flag first, then the project is closed
     * before its geopackage, then the GPS is switched off, and the AIDL connection and service are
     * released last. The application object must be a TestApplication or the cast throws
     * ClassCastException.
     */
    private void doExit() {
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();

        ((TestApplication) getApplication()).resetDevice();
        ProjectManage.GetInstance().CloseProject();

        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();

        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");
        if (connectManager != null) {
            connectManager.disconnectServer();
        }
        if (service != null) {
            service.stopService();
        }
    }

    /**
     * 从AndroidManifest.xml文件中读取用户定义的所有权限信息
     *
     * @param context 当前Activity
     * @return 申请的权限列表
     */
    public static String[] getAllPermissions(Activity context) {
        // If the package lookup throws, this one-element array, whose only entry is null, is
        // returned instead of the manifest list.
        String[] permissions = new String[1];
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            permissions = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Every entry of the project data directory, file or folder, is registered by name with the
     * external path <dataDir>/<name>/Survey/<name>.gpkg. Names already in the table are skipped,
     * so repeated start-ups add no duplicates.
     */
    private void initGeopackageMetadata() {
        String projectPath = ProjectManage.GetInstance().GetProjectDataDirectory();
        File[] gpkgs = new File(projectPath).listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (gpkgs == null) {
            return;
        }

        GeoPackageMetadataDb geoPackageMetadataDb = new GeoPackageMetadataDb(this);
        geoPackageMetadataDb.open();
        SQLiteDatabase db = geoPackageMetadataDb.getWritableDatabase();
        for (File gpkg : gpkgs) {
            String name = gpkg.getName();
            Cursor cursor = db.query("geopackage", null,
                    "name=?", new String[]{name}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                contentValues.put("external_path",
                        ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                db.insert("geopackage", null, contentValues);
            }
            // Each cursor is closed inside the loop, so none stays open per entry.
            cursor.close();
        }
        geoPackageMetadataDb.close();
    }

    private void initPerrmission() {
        // When everything is already granted initProject runs at once; otherwise it waits for
        // onRequestPermissionsResult.
        String[] permissions = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 101, permissions);
        } else {
            initProject();
        }
    }

    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);//确保ProgramConfigWrapper已初始化
        InitializationSoftware();
        //启动测量模块时候，数据库初始化
        //1、登记工程目录下的geopackage
        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        if (!ProjectManage.GetInstance().IsOpen()) {
            //默认创建约定名字工程
            ProjectManage projectManage = ProjectManage.GetInstance();
            // The coordinate system file is copied into the temp directory before CreateNewProject
            // is given that file name.
            String coordSysName = projectManage.GetCoordSysDataDirectory() + "/" + "CGCS2000.sys";
            String coordSysTempName = projectManage.GetTempDirectory() + "/" + "CGCS2000.sys";
            IOFileManage.copyFile(coordSysName, coordSysTempName);

            int bRet = projectManage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
            // The project is opened only when CreateNewProject returns 2, while the last project
            // name is set to "default" whatever the result.
            if (bRet == 2) {
                ProjectManage.GetInstance().OpenProject("default");
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }

        //2、register相关逻辑
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            //默认为-1
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1, ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }


        //3、set工具bar
        setNavigationIconVisible(false);
        setTitle("建站模块");

        //4、sever相关初始化
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // The check avoids unregistering an activity that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Record 1 of the content provider is read, its three light and laser fields set to 0 and
        // written back, and each setting is then pushed to the board service, all before doExit
        // powers down.
        Parmas param = ContentProviderManager.query(1);
        param.LaserIndication = 0;
        param.CrossLight = 0;
        param.LaserCentering = 0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, param);

        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");

        doExit();
        super.onDestroy();
        // Ends the process after super.onDestroy, so singletons and static state do not outlive
        // this activity.
        System.exit(0);
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs initProject once every requested permission is held; a denial leaves it unrun. The
        // EasyPermissions callbacks above do nothing.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }

    }
}

/*
 * Debug entry screen that brings up the survey environment only once every permission declared in
 * the app manifest is held, either at once in onCreate or later in onRequestPermissionsResult.
 * initProject then binds the board service, sets app-wide globals, registers a project-open
 * listener, records project GeoPackage files in the metadata database, and opens or creates a
 * project called "default" before powering the device on. The service and connection manager it
 * obtains are shared with doExit, which onDestroy runs after clearing laser and light settings;
 * onDestroy ends by terminating the process with System.exit.
 */
package com.garnovex.clouddebug;

import android.app.Activity;
import android.content.ContentValues;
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
import com.garnovex.moduleCloud.R;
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
     * Board control service taken from SurveyDataRefreshManager in initProject; stays null if
     * initProject never ran, which doExit checks before stopping it.
     */
    private TServiceAIDLBoardControlManager service = null;

    /**
     * Shared screen helper; null until initProject assigns it.
     */
    private MapMainActivityCommon mMainActivityCommon=null;
    private ConnectAIDLManager connectManager=null;
    /**
     * 系统的初始化工作
     */
    private void InitializationSoftware() {

        // Created and bound here, so it stays null until permissions allow initProject to run,
        // which is why doExit null-checks it.
        connectManager=new ConnectAIDLManager();
        connectManager.bindService(this);

        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);

        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";


        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);

        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                // Each project open reloads project data, opens or creates the survey store named
                // after the project in its survey directory, and touches the point managers with
                // the application context.
                mMainActivityCommon.initProjectData();
                SurveyManager.InstanceManger(DebugMainActivity.this.getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(DebugMainActivity.this.getApplicationContext());
                PointManager.getInstance(DebugMainActivity.this.getApplicationContext());
            }

            @Override
            public void ProjectClose() {

            }
        });

        TopDeviceManage.GetInstance(getApplicationContext());//初始化
        SharedPreferencesWrapper.GetInstance(this);
    }

    /**
     * 退出程序时做的一些操作
     */
    private void doExit() {

        // Sends power-off first, then marks the software closed and resets training and device
        // state before the project and GeoPackage are closed; GNSS power-off and disconnection
        // come last.
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        ((TestApplication) getApplication()).resetDevice();
        ProjectManage.GetInstance().CloseProject();
        SurveyManager.InstanceManger(this.getApplicationContext()).closeGeoPackage();

        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");

        if (connectManager != null) {
            connectManager.disconnectServer();
        }

        if (service != null) {
            service.stopService();
        }
    }

    /**
     * 动态的获取配置文件中的权限
     */
    public static String[] getAllPermissions(Activity context) {
        // Placeholder returned when the package lookup throws: a one-element array whose only
        // entry is null.
        String[] strings = new String[1];
        try {
            strings = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS
            ).requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * 将项目目录下的geopackage文件添加到数据库geopackage表里面
     */
    private void initGeopackageMetadata() {
        ProjectManage projectManage = ProjectManage.GetInstance();
        File file = new File(projectManage.GetProjectDataDirectory());
        File[] files = file.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (files == null) {
            return;
        }
        GeoPackageMetadataDb metadataDb = new GeoPackageMetadataDb(this);
        metadataDb.open();
        SQLiteDatabase database =
                metadataDb.getWritableDatabase();
        // Every entry in the data directory is treated as a project folder; a row is inserted only
        // when the geopackage table has no row with that name, so repeated runs add no duplicates.
        // For an entry named A the stored path is the data directory followed by /A/Survey/A.gpkg.
        for (File f : files) {
            String geopackageName = f.getName();
            Cursor cursor = database.query("geopackage", null, "name=?",
                    new String[]{geopackageName}, null, null, null);
            if(cursor.getCount()<=0){
                ContentValues values = new ContentValues();
                values.put("name", geopackageName);
                values.put("external_path",
                        projectManage.GetProjectDataDirectory() + "/" + geopackageName + "/Survey" + "/" + geopackageName + ".gpkg");
                database.insert("geopackage", null, values);
            }
            // Closed for every entry, whether or not a row was inserted.
            cursor.close();
        }
        metadataDb.close();
    }

    private void initPerrmission() {
        String[] permissions = getAllPermissions(DebugMainActivity.this);
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // Request code 101 is not checked on the way back; onRequestPermissionsResult reacts
            // to any result.
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permissions_denied),
                    101,
                    permissions);
        } else {
            initProject();
        }
    }

    /**
     * 初始化工程
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);
        InitializationSoftware();
        initGeopackageMetadata();
        // Assigned only after InitializationSoftware has registered the project listener, and
        // before any OpenProject call below, so the listener finds it set when this method opens a
        // project.
        mMainActivityCommon=MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage projectManage=ProjectManage.GetInstance();

            // The CGCS2000.sys coordinate system file is copied into the temp directory before
            // CreateNewProject refers to it by name.
            IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory()+"/CGCS2000.sys",projectManage.GetTempDirectory()+"/CGCS2000.sys");
            int nResult=projectManage.CreateNewProject("default","","CGCS2000.sys","","","");
            // Only a result of 2 opens the new project; for any other result the last project name
            // is still set to "default".
            if (nResult == 2)
            {
                ProjectManage.GetInstance().OpenProject("default");
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }
        // Registration config path and function are set only while RegisterManage reports it has
        // not yet judged.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1, ControlDataSourceGlobalUtil.getAppVersionName(DebugMainActivity.this.getApplicationContext()));
        }
        setNavigationIconVisible(false);
        setTitle("云模块");
        // The same service is powered on here and later receives the power-off commands in doExit.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPerrmission();
        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    @Override
    protected void onDestroy() {
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Laser indication, cross light and laser centering are zeroed in provider record 1 first,
        // and only after that update is each of the three settings pushed to the board control
        // manager by name.
        Parmas parmas = ContentProviderManager.query(1);
        parmas.LaserIndication = 0;
        parmas.CrossLight = 0;
        parmas.LaserCentering = 0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "LaserCentering");
        // doExit runs before super.onDestroy, and System.exit afterwards ends the whole process
        // rather than leaving it alive after this screen closes.
        doExit();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // initProject runs here once every requested permission is held; a denial leaves it unrun.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }
}

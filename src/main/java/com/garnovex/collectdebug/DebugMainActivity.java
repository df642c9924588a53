/*
 * Runs the collect module as a standalone debug screen. Project setup waits until every permission
 * the package declares is held. initProject then binds the board service and registers a project
 * listener. It also indexes the project GeoPackages, opens or creates a "default" project and
 * sends "powerOn". Two buttons open the collect popup and a settings screen reached through the
 * router. onDestroy zeroes the laser and light settings, runs doExit to shut down the project,
 * survey store and service, and then ends the process.
 */
package com.garnovex.collectdebug;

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
import com.garnovex.moudleCollect.CollectPopupWindow;
import com.garnovex.moudleCollect.R;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Debug host for the collect module. Project setup runs only once the permission check in onCreate
 * has passed or the user has granted the permission request.
 */
public class DebugMainActivity extends DrawerToolBarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Assigned only in initProject. doExit sends power commands through it and stops it when it is
     * not null.
     */
    private TServiceAIDLBoardControlManager service = null;
    /**
     * Bound in InitializationSoftware and disconnected in doExit.
     */
    private ConnectAIDLManager connectManager = null;
    /**
     * Must be set before any project opens, because ProjectOpen calls it. initProject assigns it
     * before it creates or opens the default project.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Called from initProject before the metadata index and project opening. It binds the board
     * connection, sets the app-wide parameters and registers the project listener, so later
     * project opens reach that listener.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);
        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);
        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);
        // On each project open, ProjectOpen loads the project data and opens or creates the survey
        // store named after the project in its survey directory. It also sets up the point
        // singletons. ProjectClose does nothing.
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                mMainActivityCommon.initProjectData();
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

    /**
     * Steps run in this order: power off, flag the software as closing, reset the training status
     * and the device, close the project, then close the GeoPackage store and power off GPS. The
     * null guards cover connectManager and service, which stay null when initProject never ran,
     * such as after a refused permission request.
     */
    private void doExit() {
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        // The cast holds only when the running Application is a TestApplication.
        TestApplication app = (TestApplication) getApplication();
        app.resetDevice();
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
     * Reads the permissions the package requests through GET_PERMISSIONS. If the lookup throws,
     * the exception is printed and the default one-slot array is returned instead.
     */
    public static String[] getAllPermissions(Activity activity) {
        String[] perms = new String[1];
        try {
            PackageManager packageManager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            int flags = PackageManager.GET_PERMISSIONS;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            perms = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return perms;
    }

    /**
     * Every entry of the project data directory, file or folder, is treated as a project folder.
     * Each new name gets a row pointing at its GeoPackage, e.g. entry "site1" under "/data/proj"
     * gives "/data/proj/site1/Survey/site1.gpkg". Names already in the table are skipped, so
     * repeated runs add only new entries.
     */
    private void initGeopackageMetadata() {
        File gpkgPath = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] files = gpkgPath.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (files == null) {
            return;
        }
        GeoPackageMetadataDb metadataDb = new GeoPackageMetadataDb(this);
        metadataDb.open();
        SQLiteDatabase db = metadataDb.getWritableDatabase();
        for (File file : files) {
            String fileName = file.getName();
            // A non-empty result means this name is already indexed, and no row is inserted.
            Cursor cursor = db.query("geopackage", null,
                    "name=?", new String[]{fileName}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", fileName);
                contentValues.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + fileName + "/Survey/" + fileName + ".gpkg");
                db.insert("geopackage", null, contentValues);
            }
            // Each per-file cursor is closed inside the loop, so cursors do not build up over many
            // entries.
            cursor.close();
        }
        metadataDb.close();
    }

    /**
     * When all permissions are already held, initProject runs at once. Otherwise request code 101
     * is sent and setup waits for onRequestPermissionsResult.
     */
    private void initPerrmission() {
        String[] perms = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 101, perms);
        } else {
            initProject();
        }
    }

    /**
     * The EasyPermissions callbacks are left empty, since the grant check happens in
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initProject runs only once every permission is granted; a denial leaves it unrun.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    /**
     * InitializationSoftware must come before the project block so the listener exists when the
     * default project opens. mMainActivityCommon must also be set first, because ProjectOpen uses
     * it.
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);
        InitializationSoftware();
        initGeopackageMetadata();

        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        // With no project open, the CGCS2000.sys file is copied from the coordinate-system
        // directory to the temp directory and a "default" project is created from it. The project
        // is opened only when CreateNewProject returns 2. "default" is saved as the last project
        // name whatever the result.
        if (!ProjectManage.GetInstance().IsOpen()) {//新建一个工程
            String lastProjectName = "default";
            ProjectManage mProjectManage = ProjectManage.GetInstance();
            IOFileManage.copyFile(mProjectManage.GetCoordSysDataDirectory() + "/" + "CGCS2000.sys",
                    mProjectManage.GetTempDirectory() + "/" + "CGCS2000.sys");
            int result = mProjectManage.CreateNewProject(lastProjectName, "", "CGCS2000.sys", "", "", "");
            if (result == 2) {
                ProjectManage.GetInstance().OpenProject(lastProjectName);
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName(lastProjectName);
        }

        // Registration config is set only while IsJudged is false, with the config path under
        // external storage and the app version name.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1, ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }

        setNavigationIconVisible(false);
        setTitle("采集模块");

        // service is set here, so power commands in doExit reach it only after initProject has
        // run.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Project setup may run here or later from the permission callback, so it is not tied to
        // the button wiring below.
        initPerrmission();

        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, CollectPopupWindow.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    /**
     * Runs the teardown in this order: unregister from EventBus if registered, zero three board
     * settings, then doExit. System.exit after super.onDestroy ends the process, so no static
     * state carries over to the next launch.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Record 1 is read, its LaserIndication, CrossLight and LaserCentering fields are set to
        // 0, and it is written back before those three settings are sent to the board.
        Parmas mParmas = ContentProviderManager.query(1);
        mParmas.LaserIndication = 0;
        mParmas.CrossLight = 0;
        mParmas.LaserCentering = 0;
        ContentProviderManager.Instance(this.getApplicationContext()).update(1, mParmas);

        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");

        DebugMainActivity.this.doExit();
        super.onDestroy();
        System.exit(0);
    }
}

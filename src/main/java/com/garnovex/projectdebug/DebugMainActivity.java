/*
 * Debug launcher screen. Once every permission declared in the app's manifest is held, it wires up
 * the board-control service, opens or creates a project named default, and registers each project
 * folder in the GeoPackage metadata table. It also shows two buttons that open the project manager
 * and the settings screens. Setup runs through initProject, which is reached from onCreate when
 * permissions are already held, or from onRequestPermissionsResult after they are granted. On
 * teardown, onDestroy zeroes the board light settings and doExit reuses the service handle from
 * initProject to power down, close the project and its survey database, and end the process.
 */
package com.garnovex.projectdebug;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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
import com.garnovex.moudleProject.R;
import com.garnovex.moudleProject.activity.CustomProjectManagerActivity;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks, but permission results are handled in
 * onRequestPermissionsResult; both callback bodies are empty.
 */
public class DebugMainActivity extends DrawerToolBarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only at the end of initProject; doExit checks it for null before stopping the
     * service.
     */
    private TServiceAIDLBoardControlManager service = null;
    private ConnectAIDLManager connectManager = null;
    /**
     * Assigned in initProject after the project listener is registered and before the default
     * project is opened there, so ProjectOpen can use it on that open.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    private void InitializationSoftware() {

        // Binds the board AIDL service to this activity; doExit disconnects it through the same
        // manager.
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);

        // Marks this build as non-custom and stores the logo, registration name and theme in the
        // shared ControlDataSourceGlobalUtil fields before InitAppParameter is called.
        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);
        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);

        // On each project open, the map helper reloads project data and the survey GeoPackage is
        // opened or created for that project's survey directory and name; the point singletons are
        // then created against the app context.
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {

            @Override
            public void ProjectOpen() {
                mMainActivityCommon.initProjectData();
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(),
                        ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
            }

            // Nothing is released here; doExit closes the project and the survey GeoPackage
            // itself.
            @Override
            public void ProjectClose() {

            }

        });
        TopDeviceManage.GetInstance(getApplicationContext());
        SharedPreferencesWrapper.GetInstance(this);
    }

    /**
     * Shutdown order: power off the board, flag the software as closing, reset training status and
     * device, close the project before its GeoPackage, switch GPS off, then disconnect and stop
     * the service.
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
     * 获取app所有权限
     */
    public static String[] getAllPermissions(Activity context) {
        // If the package lookup throws, this one-element default array is what gets returned.
        String[] permissions = new String[1];
        try {
            // Reads every permission requested in the manifest; requestedPermissions is null when
            // the manifest declares none.
            permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * Ensures each entry in the project data directory has a row in the metadata table's
     * geopackage table, keyed by the entry's name.
     */
    private void initGeopackageMetadata() {
        File dataDirectoryFile = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] fileList = dataDirectoryFile.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (fileList == null) {
            return;
        }
        GeoPackageMetadataDb metadataDb = new GeoPackageMetadataDb(this);
        metadataDb.open();
        SQLiteDatabase mDatabase = metadataDb.getWritableDatabase();
        for (File file : fileList) {
            String filename = file.getName();
            // Looks the name up first, so an entry already registered is not inserted again, and a
            // rerun adds only new entries.
            Cursor cursor = mDatabase.query("geopackage", null, "name=?", new String[]{filename}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues cv_metadata = new ContentValues();
                cv_metadata.put("name", filename);
                // Example: for an entry named road1 under data directory D, the stored path is
                // D/road1/Survey/road1.gpkg.
                cv_metadata.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + filename + "/Survey/" + filename + ".gpkg");
                mDatabase.insert("geopackage", null,
                        cv_metadata);
            }
            cursor.close();
        }
        metadataDb.close();
    }

    /**
     * Requests all manifest permissions at once with request code 101; project setup waits until
     * all of them are held.
     */
    private void initPerrmission() {
        String[] perM = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perM)) {
            //权限不够申请权限
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 100 + 1, perM);
        } else {
            // Permissions are already granted, so setup runs at once.
            initProject();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    /**
     * Runs only after the requested permissions are held; if it runs again, InitializationSoftware
     * binds the service and sets the project listener again.
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);
        InitializationSoftware();

        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        // With no open project, the coordinate-system file is copied into the temp directory and a
        // project named default is created with it. A return of 0 needs nothing more, and a return
        // of 2 opens default instead. Any other value leaves no project open, but default is still
        // saved as the last project name.
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage projectManage = ProjectManage.GetInstance();
            IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory() + "/CGCS2000.sys", projectManage.GetTempDirectory() + "/CGCS2000.sys");
            int ret = projectManage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
            if (ret == 0) {
            } else {
                if (ret == 2) {
                    ProjectManage.GetInstance().OpenProject("default");
                }
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }
        // The registration config path under external storage and the app version are passed on
        // only while IsJudged is false.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1, ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }

        this.setNavigationIconVisible(false);
        this.setTitle("工程模块");

        // The service is fetched from the refresh manager, not from connectManager, and then
        // powered on; doExit reuses this handle.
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
        // The permission check comes before the buttons are wired, and setup may finish later in
        // onRequestPermissionsResult.
        initPerrmission();

        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugMainActivity.this, CustomProjectManagerActivity.class));
            }
        });
        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the settings screen by its ARouter route path rather than by class.
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the laser indication, cross light and laser centering flags in content provider
        // record 1, then pushes each of the three setting names to the board service.
        Parmas parmas = ContentProviderManager.query(1);
        parmas.LaserIndication = 0;
        parmas.CrossLight = 0;
        parmas.LaserCentering = 0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");
        // The instrument is shut down before super.onDestroy runs.
        doExit();
        super.onDestroy();
        // Ends the whole process, so the singletons created during setup do not carry over to the
        // next launch.
        System.exit(0);
    }

    /**
     * android M 权限处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Setup runs only if every permission in this request is now held; a partial grant leaves
        // the screen without a project.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }
}

/*
 * Starts the data module for debugging. On create it asks for every permission the app declares.
 * Once all are held, it binds the connection service, registers the project listener, records
 * geopackage metadata for each project folder, and creates and opens a default project if none is
 * open. One button opens the data manager screen by Intent, and the other opens the settings
 * screen through ARouter. On destroy it turns off the laser settings, closes the project and the
 * database, disconnects, and ends the process.
 */
package com.garnovex.datadebug;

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
import com.garnovex.moudleData.R;
import com.garnovex.moudleData.activity.DataManagerActivity;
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
     * Board control service taken from SurveyDataRefreshManager in initProject; it is null until
     * then, and doExit passes it to changeSetting as it stands.
     */
    private TServiceAIDLBoardControlManager service = null;

    /**
     * Created and bound in InitializationSoftware; doExit disconnects it only if that method ran.
     */
    private ConnectAIDLManager connectManager = null;
    /**
     * Assigned in initProject after the listener is registered; ProjectOpen calls into it.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Binds the connection service, sets app-wide identity and theme values, and installs the
     * listener that prepares survey storage whenever a project opens. Only initProject calls this
     * method.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);

        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);
        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);

        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                // Relies on mMainActivityCommon being set; initProject assigns it before its own
                // OpenProject call, so opening the default project finds it ready.
                mMainActivityCommon.initProjectData();
                // Opens or creates the survey store for the project now open, named by its survey
                // directory and project name.
                SurveyManager.InstanceManger(
                        getApplicationContext())
                        .openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(),
                                ProjectManage.GetInstance().GetProjectName());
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

    private void doExit() {
        // The two power-off commands go through service before service is stopped at the end of
        // this method.
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(DebugMainActivity.this).resetTrainStatus();
        ((TestApplication) getApplication()).resetDevice();
        ProjectManage.GetInstance().CloseProject();
        SurveyManager.InstanceManger(
                getApplicationContext())
                .closeGeoPackage();
        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");
        // Both null checks cover the case where permissions were refused and initProject never
        // ran.
        if (connectManager != null) {
            connectManager.disconnectServer();
        }
        if (service != null) {
            service.stopService();
        }
    }

    /**
     * 功能描述：获取所有的的权限。
     *
     * @param context 与权限相关的上下文。
     * @return 权限数组。
     */
    public static String[] getAllPermissions(Activity context) {
        PackageInfo packageInfo = null;
        // Stays a one-element array with a null entry if the package lookup throws;
        // PackageInfo.requestedPermissions itself is null when the manifest declares no
        // permissions.
        String[] requestedPermissions = new String[1];
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS);// 获取app的所有权限
            requestedPermissions = packageInfo.requestedPermissions;// 列出所有权限
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestedPermissions;
    }

    /**
     * Each entry in the project data directory is taken as a project name; an unreadable directory
     * registers nothing. Names already in the table are skipped, so repeated runs add no
     * duplicates. For name "default" the path is <dataDir>/default/Survey/default.gpkg.
     */
    private void initGeopackageMetadata() {
        File file = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] listFiles = file.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (listFiles == null) {
            return;
        }
        GeoPackageMetadataDb db = new GeoPackageMetadataDb(this);
        db.open();
        SQLiteDatabase database = db.getWritableDatabase();
        for (File listFile : listFiles) {
            String name = listFile.getName();
            // One query per folder name; a count of zero means the name is new, and it gets a row.
            Cursor query = database.query("geopackage", null, "name=?", new String[]{name}, null, null, null);
            if (query.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                database.insert("geopackage", null, values);
            }
            // Closed in both branches, so no cursor stays open across the loop.
            query.close();
        }
        db.close();
    }

    /**
     * Request code 101 is passed on. If all permissions are already held, initProject runs at
     * once; otherwise it waits for onRequestPermissionsResult.
     */
    private void initPerrmission() {
        String[] permissions = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 101, permissions);
        } else {
            initProject();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    /**
     * Order matters: InitializationSoftware registers the listener, the metadata pass runs, and
     * mMainActivityCommon is set before any project is opened below.
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);
        InitializationSoftware();
        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage projectManage = ProjectManage.GetInstance();
            // The coordinate system file is copied into the temp directory before
            // CreateNewProject, which names that file.
            IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory() + "/CGCS2000.sys", projectManage.GetTempDirectory() + "/CGCS2000.sys");
            int result = projectManage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
            // Only a result of 2 opens the new project; whatever the result, default is stored as
            // the last project name.
            if (result == 2) {
                ProjectManage.GetInstance().OpenProject("default");
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }
        // The registration config path and function are set only while IsJudged is false.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(
                    Environment.getExternalStorageDirectory().getPath()
                            + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1,
                    ControlDataSourceGlobalUtil
                            .getAppVersionName(getApplicationContext()));
        }
        setNavigationIconVisible(false);
        setTitle("数据模块");
        // service is fetched here, just before the powerOn command that uses it.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");

        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested before the buttons are wired, but the buttons work whether or
        // not initProject has run.
        initPerrmission();

        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugMainActivity.this, DataManagerActivity.class));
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
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the three laser flags in provider row 1 and writes the row back, then pushes each
        // of those settings to the board control service.
        Parmas p = ContentProviderManager.query(1);
        p.LaserIndication = 0;
        p.CrossLight = 0;
        p.LaserCentering = 0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(DebugMainActivity.this), "LaserCentering");
        // doExit runs before super.onDestroy; System.exit then ends the whole process and does not
        // return.
        doExit();
        super.onDestroy();
        System.exit(0);// 干掉进程
    }

    /**
     * Left empty; the grant path is handled in onRequestPermissionsResult, which checks all
     * requested permissions at once.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Left empty: on denial nothing further happens, and initProject stays unrun.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs only once every requested permission is held; a denial leaves initProject unrun.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }
}

/*
 * Runs startup and shutdown for the survey debug screen. onCreate calls initPerrmission, which
 * either runs initProject at once or waits for onRequestPermissionsResult. initProject binds the
 * board service and registers the project listener, then records project GeoPackages in the
 * metadata database. If no project is open it creates and opens one named "default", then powers
 * the board on. onDestroy zeroes three laser settings and runs doExit to close the project,
 * database and service connections, then ends the process. The service fields stay null until
 * initProject has run.
 */
package com.garnovex.surveydebug;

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
import com.garnovex.moudleSurvey.R;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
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
     * Board control service, set in initProject from SurveyDataRefreshManager. doExit sends
     * powerOff and POWER_OFF_GPS through it and then stops it. It stays null if permissions were
     * never granted, because only initProject sets it.
     */
    private TServiceAIDLBoardControlManager service = null;
    // 服务管理
    private ConnectAIDLManager connectManager = null;
    /**
     * Map helper, assigned in initProject. The ProjectOpen callback dereferences it, so it must be
     * set before any project is opened.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Binds the AIDL connection, fills the global app parameters and registers the listener that
     * prepares survey data whenever a project opens. It is called only from initProject, before
     * mMainActivityCommon is assigned, so the listener must not fire until that assignment has
     * happened.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);

        ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(this);
        programConfigWrapper.setCurrentVersionIsCustom(false);
        // The logo id and register name go into static fields before InitAppParameter runs with
        // the theme and the value 50.
        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                mMainActivityCommon.initProjectData();
                // Opens or creates the survey store in the open project's survey directory, under
                // the project's name, on each open.
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                // Both calls only fetch the singletons with the application context, and their
                // return values are discarded.
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
            }

            @Override
            public void ProjectClose() {
            }
        });

        //初始化连接的板块
        TopDeviceManage.GetInstance(this.getApplicationContext());
        SharedPreferencesWrapper.GetInstance(this);
    }


    /**
     * Called from onDestroy. The project is closed before its GeoPackage, and both changeSetting
     * calls are made before stopService, while the service is still running.
     */
    private void doExit() {
        ControlGlobalConstant.changeSetting(this.service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        //连接设备置为null
        ((TestApplication) getApplication()).resetDevice();
        ProjectManage.GetInstance().CloseProject();
        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();

        ControlGlobalConstant.changeSetting(this.service, "POWER_OFF_GPS");
        // connectManager and service are only set through initProject, so both are null when
        // permissions were never granted.
        if (connectManager != null) {
            connectManager.disconnectServer();
        }
        if (service != null) {
            service.stopService();
        }
    }


    //获取AndroidManifest.xml里的全部权限
    public static String[] getAllPermissions(Activity activity) {
        String[] strs = new String[1];
        try {
            PackageManager pm = activity.getPackageManager();
            // GET_PERMISSIONS is required for requestedPermissions to be filled. The array lists
            // what the manifest asks for, whether or not it has been granted.
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            strs = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    /**
     * Records each entry of the project data directory in the GeoPackage metadata table. For an
     * entry named A under data directory D, a row with name A and external_path D/A/Survey/A.gpkg
     * is inserted, but only when no row named A exists yet, so repeated launches add no
     * duplicates.
     */
    private void initGeopackageMetadata() {
        File[] geopackages = new File(ProjectManage.GetInstance().GetProjectDataDirectory()).listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (geopackages == null) {
            return;
        }
        GeoPackageMetadataDb metadataDb = new GeoPackageMetadataDb(this);
        metadataDb.open();
        SQLiteDatabase db = metadataDb.getWritableDatabase();
        for (File geopackage : geopackages) {
            String name = geopackage.getName();
            Cursor cursor = db.query("geopackage", null, "name=?", new String[]{name}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                db.insert("geopackage", null, values);
            }
            // Each query's cursor is closed within its own pass, so none stay open across many
            // entries.
            cursor.close();
        }
        metadataDb.close();
    }

    /**
     * When any manifest permission is missing, requests all of them with request code 101, and the
     * answer arrives in onRequestPermissionsResult. If all are already held, initProject runs
     * synchronously inside onCreate.
     */
    private void initPerrmission() {
        String[] perms = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permissions_denied), 101, perms);
        } else {
            initProject();
        }
    }

    /**
     * The ids btOpen and btOpenSetting looked up in onCreate must exist in this layout, because
     * the findViewById results are used without a null check.
     */
    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    /**
     * Main setup, run once permissions are held. InitializationSoftware registers the project
     * listener first. The map helper is then created before OpenProject below, so ProjectOpen can
     * use it.
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);
        InitializationSoftware();
        initGeopackageMetadata();
        //地图的初始化
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();

        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage manage = ProjectManage.GetInstance();
            // Copies the coordinate system file into the temp directory before CreateNewProject is
            // given the same file name.
            IOFileManage.copyFile(manage.GetCoordSysDataDirectory() + "/" + "CGCS2000.sys",
                    manage.GetTempDirectory() + "/" + "CGCS2000.sys");

            int nRes = manage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
            // Only a result of 2 opens the new project. With any other result no project is
            // opened, yet the last project name is still set to "default".
            if (nRes == 2) {
                ProjectManage.GetInstance().OpenProject("default");
            }

            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }

        // The config path and the function value -1 with the app version name are set only while
        // IsJudged is false.
        if(!RegisterManage.GetInstance(getApplicationContext()).IsJudged()){
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath( Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1,ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }

        setNavigationIconVisible(false);
        setTitle("测量模块");
        // doExit later powers off and stops this service.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either starts a permission request or runs initProject right away. The button listeners
        // below are attached in both cases.
        initPerrmission();

        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DebugMainActivity.this, CustomSurveyActivity.class));
            }
        });

        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Route-path navigation, which relies on the ARouter.init call in TestApplication.
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //关闭激光中心
        Parmas params = ContentProviderManager.query(1);
        // The three laser fields of row 1 are zeroed and written back first. Only then is each
        // field name passed to changeSetting.
        params.LaserIndication = 0;
        params.CrossLight = 0;
        params.LaserCentering = 0;

        ContentProviderManager.Instance(getApplicationContext()).update(1, params);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");

        // doExit runs before super.onDestroy, while the activity and its services are still
        // available.
        doExit();

        super.onDestroy();
        // Ends the whole process, so static state such as the ProjectManage singleton is rebuilt
        // on the next launch.
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resumes startup after the request made in initPerrmission, once every permission is held.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    /**
     * Left empty because results are handled in onRequestPermissionsResult. After a denial,
     * initProject never runs.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}

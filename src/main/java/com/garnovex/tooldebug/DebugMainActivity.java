/*
 * A debug host activity for the tool module. onCreate checks every permission declared in the
 * app's manifest, and once all are held, initProject runs. initProject binds the AIDL board
 * service, sets global app parameters, registers a project-open listener that wires up the survey
 * GeoPackage and point managers, and records project folders in the GeoPackage metadata database.
 * It then opens or creates a "default" project if none is open, configures registration and powers
 * the instrument on. Two buttons open the calculator screen and the settings route. onDestroy
 * switches the laser and light settings off, runs doExit and then ends the process.
 */
package com.garnovex.tooldebug;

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
import com.garnovex.moudleTool.CalculatePopupWindow;
import com.garnovex.moudleTool.R;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import pub.devrel.easypermissions.EasyPermissions;

public class DebugMainActivity extends DrawerToolBarActivity implements EasyPermissions.PermissionCallbacks {

    //AIDL远程服务
    private TServiceAIDLBoardControlManager service = null;
    /**
     * Created in InitializationSoftware; it stays null if initProject never ran, which is why
     * doExit checks it.
     */
    private ConnectAIDLManager connectManager = null;

    //所有的公用的操作类 title 工具栏 标题 和 单例
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * The project listener is registered here, before initProject opens or creates the default
     * project. mMainActivityCommon, which ProjectOpen uses, is assigned after this method returns
     * but before that open step.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);

        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);
        //app_icon
        ControlDataSourceGlobalUtil.app_logo_id = com.garnovex.moudleTool.R.drawable.logo;
        //register File
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";

        ControlDataSourceGlobalUtil.InitAppParameter(this, com.garnovex.moudleTool.R.style.Theme_Originaltheme, 50);

        //注册事件在工程后，关闭前，在这里注册，映射当前工程与geopackage
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                // The order matters: project data is initialized first, then the GeoPackage is
                // opened for the project's survey directory and name, and only then are the point
                // info and point managers created.
                mMainActivityCommon.initProjectData();
                //选择打开gpkg
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());//工程打开后，连接geopack数据库。
                //初始化创建 数据库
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
     * Shutdown order: power the instrument off, mark the software as closing, and reset training
     * status and the device. The project is closed before its GeoPackage, GPS is powered off, and
     * the AIDL connection is released last. service is null here if initProject never ran.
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
     * Returns the manifest's requested permissions; if the lookup throws, it returns a one-element
     * array holding null.
     */
    public static String[] getAllPermissions(Activity context) {
        String[] permissions = new String[1];
        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /*
        geopackage 镜像
     */
    private void initGeopackageMetadata()
    {
        // For each entry in the project data directory (files as well as folders), a row is added
        // to the "geopackage" table unless one with that name already exists. For example, "Alpha"
        // maps to "<data dir>/Alpha/Survey/Alpha.gpkg". Existing rows are left unchanged.
        ProjectManage projectManage = ProjectManage.GetInstance();
        File project = new File(projectManage.GetProjectDataDirectory());
        File fList[] = project.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (fList == null)
        {
            return;
        }

        GeoPackageMetadataDb db = new GeoPackageMetadataDb(this);
        db.open();
        SQLiteDatabase database = db.getWritableDatabase();

        for (File f : fList)
        {
            String projectName = f.getName();

            Cursor cursor = database.query("geopackage", null, "name=?", new String[]{projectName}, null, null, null);

            if (cursor.getCount()>0)
            {

            }
            else
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", projectName);
                contentValues.put("external_path",ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectName + "/Survey/" + projectName + ".gpkg" );
                database.insert("geopackage", null, contentValues);
            }
            // The cursor is closed in both branches, before the next name is queried.
            cursor.close();

        }
        db.close();
    }

    private void initPerrmission()
    {
        // If any permission is missing, a request is made with code 101, and initProject then runs
        // from onRequestPermissionsResult instead of here.
        String[] perms = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,  getString(com.garnovex.moudleTool.R.string.permissions_denied),
                    101, perms);
        } else {
            initProject();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }


    /**
     * Reached either directly from initPerrmission or after the permission result, so everything
     * below assumes permissions are held.
     */
    public  void initProject()
    {
        ProgramConfigWrapper.GetInstance(this);
        //程序开始准备
        InitializationSoftware();

        initGeopackageMetadata();

        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        //初始项目
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage projectManage = ProjectManage.GetInstance();

            // The coordinate-system file is copied into the temp directory before CreateNewProject
            // is given its file name.
            IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory() + "/CGCS2000.sys", projectManage.GetTempDirectory() + "/CGCS2000.sys");

            String strDefaultProject = "default";
            int int_res = ProjectManage.GetInstance().CreateNewProject(strDefaultProject, "", "CGCS2000.sys", "", "", "");
            // Only result 2 leads to an explicit open here; 0 and any other value fall through.
            // The last project name is set to "default" in every case.
            if (int_res == 0) {

            } else if (int_res == 2) {
                ProjectManage.GetInstance().OpenProject(strDefaultProject);
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName(strDefaultProject);
        }

        // Registration is configured only while not yet judged, using the version name of the
        // running app.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1, ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }

        setNavigationIconVisible(false);
        setTitle("工具模块");

        // service is obtained only at this point, so it stays null until initProject has run; it
        // is then used to power the instrument on.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permission handling starts before the button listeners are set; the buttons work even if
        // initProject has not run.
        initPerrmission();

        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugMainActivity.this, CalculatePopupWindow.class));
            }
        });

        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/MoudleSetting/CustomSettingActivity")
                        .navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(DebugMainActivity.this)) {
            EventBus.getDefault().unregister(DebugMainActivity.this);
        }
        // Record 1 has its three laser and light fields zeroed and written back, and then each of
        // those settings is pushed to the board service by name.
        Parmas parmas = ContentProviderManager.query(1);
        parmas.LaserIndication = 0;
        parmas.CrossLight = 0;
        parmas.LaserCentering = 0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");
        // doExit runs before super.onDestroy, and System.exit then ends the whole process, tearing
        // down every singleton set up above.
        doExit();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs only once every requested permission is held; a denial leaves initProject unrun.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    /**
     * Left empty; the grant path is handled in onRequestPermissionsResult, and a denial leaves the
     * activity without a project.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }
}

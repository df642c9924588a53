/*
 * Runs a stakeout host screen. onCreate asks for every permission the package declares, and only
 * once all are held does initProject bind the board service, set global app parameters, register
 * the project's GeoPackage files, open or create a project and switch the board on. Two buttons
 * start the stakeout popup activity and, by an ARouter path, a settings screen. onDestroy clears
 * three laser and light values in content provider record 1, pushes them to the board, runs doExit
 * and ends the process.
 */
package com.garnovex.stakeoutdebug;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.StakeoutPopupWindow;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Host screen for the stakeout module. Nothing past the permission check runs until permissions
 * are held. onDestroy then shuts the board down and ends the process.
 */
public class DebugMainActivity extends DrawerToolBarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Board control handle taken from SurveyDataRefreshManager at the end of initProject; it stays
     * null if initProject never ran, which is why doExit checks it before stopService.
     */
    private TServiceAIDLBoardControlManager service = null;
    /**
     * Created and bound in InitializationSoftware; doExit disconnects it only when it exists.
     */
    private ConnectAIDLManager connectManager = null;
    /**
     * Assigned in initProject right after InitializationSoftware; the ProjectOpen callback
     * dereferences it, so a project opening before that assignment would throw
     * NullPointerException.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Called only from initProject, before the metadata and project steps, so the project listener
     * is in place before any project is created or opened there.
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
                //打开项目，做些你想做的事情
                mMainActivityCommon.initProjectData();
                // Each project open also opens or creates the survey GeoPackage named after the
                // project in its survey directory, then obtains the point info and point manager
                // instances.
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
            }

            @Override
            public void ProjectClose() {
                // 关闭项目，做些你想做的事情
            }
        });
        TopDeviceManage.GetInstance(getApplicationContext());
        SharedPreferencesWrapper.GetInstance(this);
    }

    private void doExit() {
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        // Throws ClassCastException unless the app runs with TestApplication as its Application
        // class, which supplies resetDevice.
        TestApplication application = (TestApplication) getApplication();
        application.resetDevice();
        ProjectManage.GetInstance().CloseProject();
        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();
        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");
        // Both are null when initProject never ran because permissions were refused, so each
        // release is guarded.
        if (connectManager != null) {
            connectManager.disconnectServer();
        }
        if (service != null) {
            service.stopService();
        }
    }

    /**
     * If the package lookup throws, the stack trace is printed and the initial one-slot array,
     * whose only entry is null, is returned.
     */
    public static String[] getAllPermissions(Activity activity) {
        String[] requestedPermissions = new String[1];

        try {
            requestedPermissions = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 4096).requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestedPermissions;
    }

    /**
     * Registers each entry of the project data directory in the GeoPackage metadata table,
     * skipping names already present. Nothing is registered when the directory cannot be read.
     */
    private void initGeopackageMetadata()
    {
        File projectDataDirectory= new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] files = projectDataDirectory.listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (files == null)
        {
            return;
        }
        GeoPackageMetadataDb db = new GeoPackageMetadataDb(DebugMainActivity.this);
        db.open();
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        for(File file:files)
        {
            // Only a zero-row lookup by name leads to an insert, so running again on the same
            // directory adds no duplicates.
            Cursor cursor = writableDatabase.query("geopackage",null,"name=?",new String[]{file.getName()},null,null,null);
            if(cursor.getCount()<=0)
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name",file.getName());
                // Example: data directory D and an entry named P1 give D/P1/Survey/P1.gpkg.
                contentValues.put("external_path",ProjectManage.GetInstance().GetProjectDataDirectory()+"/"+file.getName()+"/Survey/"+file.getName()+".gpkg");
                writableDatabase.insert("geopackage",null,contentValues);
            }
            // Closed on every pass, inserted or not, so at most one cursor is open at a time.
            cursor.close();
        }
        db.close();
    }

    /**
     * If every permission is already held, initProject runs at once. Otherwise it runs from
     * onRequestPermissionsResult once the request with code 101 has granted them all.
     */
    private void initPerrmission() {
        String[] perms = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请权限
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permissions_denied),
                    101,
                    perms);
        } else {
            //权限有已经有了
            initProject();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    /**
     * Reached from initPerrmission or onRequestPermissionsResult once all permissions are held;
     * the board handle is fetched last and powerOn is sent to it.
     */
    public void initProject(){
        ProgramConfigWrapper.GetInstance(DebugMainActivity.this);

        InitializationSoftware();
        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(DebugMainActivity.this);
        mMainActivityCommon.InitResources();
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage proj = ProjectManage.GetInstance();
            // The coordinate system file is copied into the temp directory first, since
            // CreateNewProject is given the file name only.
            String copySrcFile = proj.GetCoordSysDataDirectory() + "/CGCS2000.sys";
            String copyDstFile = proj.GetTempDirectory() + "/CGCS2000.sys";
            IOFileManage.copyFile(copySrcFile, copyDstFile);
            final String projectName = "default";
            int ret = proj.CreateNewProject(projectName, "", "CGCS2000.sys", "", "", "");
            // 2: project already exists, open it instead
            if (ret == 2) {
                proj.OpenProject(projectName);
            }
            ProgramConfigWrapper.GetInstance(DebugMainActivity.this).setLastProjectName(projectName);
        }
        // Runs only while IsJudged is false; it points the registration config at a folder under
        // external storage and passes -1 with the app version name.
        if(!RegisterManage.GetInstance(getApplicationContext()).IsJudged())
        {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath()+"/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1,ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }
        setNavigationIconVisible(false);
        setTitle("放样模块");
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service, "powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the listeners are attached; the buttons get their listeners whether or not
        // initProject has run yet.
        initPerrmission();
        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, StakeoutPopupWindow.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Path navigation relies on ARouter.init from TestApplication.onCreate.
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The three values are set to 0 and written back to record 1 before the changeSetting
        // calls for the same three keys.
        Parmas params = ContentProviderManager.query(1);
        params.LaserIndication = 0;
        params.CrossLight = 0;
        params.LaserCentering = 0;

        ContentProviderManager.Instance(getApplicationContext())
                .update(1, params);
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserIndication");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "CrossLight");
        ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this), "LaserCentering");
        // doExit runs before super.onDestroy, and System.exit then ends the process, so no static
        // state set up here carries over to the next launch.
        doExit();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the permissions in this result are checked; requestCode is not looked at.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initProject runs only once the user has granted every requested permission.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }


    @Override
    public boolean isMainActivity() {
        return true;
    }

    /**
     * Both EasyPermissions callbacks are empty; initProject is started from
     * onRequestPermissionsResult instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
}

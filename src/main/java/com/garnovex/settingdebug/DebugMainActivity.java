/*
 * Debug launcher activity for the settings module that starts the surveying stack and shuts it
 * down on exit. After the manifest permissions are confirmed, initProject binds the board service,
 * installs a project-open listener and registers project data entries in the GeoPackage metadata
 * database. It then ensures a "default" project exists, checks registration and powers the
 * instrument on. The fields filled during startup are used again by the listener and by doExit,
 * while onDestroy turns the lasers off, powers down and ends the process.
 */
package com.garnovex.settingdebug;

import android.app.Activity;
import android.content.ContentValues;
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
import com.garnovex.moudleSetting.R;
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
     * Null until the end of initProject, when it comes from SurveyDataRefreshManager; doExit stops
     * it only if it is non-null.
     */
    private TServiceAIDLBoardControlManager service = null;
    /**
     * Bound in InitializationSoftware and disconnected in doExit when present.
     */
    private ConnectAIDLManager connectManager = null;
    /**
     * Set in initProject and used inside ProjectOpen, so no project may open before it is
     * assigned.
     */
    private MapMainActivityCommon mMainActivityCommon = null;

    @Override
    public int inflateLayout() {
        return R.layout.layout_test_main;
    }

    /**
     * Binds the AIDL connection, fills static app settings in ControlDataSourceGlobalUtil and
     * registers the project listener. It runs before mMainActivityCommon is set, so the listener
     * must not fire until initProject assigns that field.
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
                // Loads project data, then opens or creates the survey store named after the
                // project in its survey directory and creates the point singletons.
                mMainActivityCommon.initProjectData();
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(),ProjectManage.GetInstance().GetProjectName());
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
     * Tears down in a fixed order. The instrument is powered off first, then closing state,
     * training state and the device are reset. Next the project and GeoPackage are closed and GPS
     * is switched off. The connection is dropped and the service stopped only at the end, once
     * every setting has been sent.
     */
    private void doExit() {
        ControlGlobalConstant.changeSetting(service,"powerOff");
        ControlGlobalConstant.isCloseSoftware = true;
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        ((TestApplication)getApplication()).resetDevice();
        ProjectManage.GetInstance().CloseProject();
        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();
        ControlGlobalConstant.changeSetting(service,"POWER_OFF_GPS");
        if (null != connectManager) {
            connectManager.disconnectServer();
        }
        if (null != service) {
            service.stopService();
        }
    }

    /**
     * Reads the manifest's requested permissions through PackageManager. When the lookup throws,
     * it prints the trace and returns the initial one-element array whose only slot is null.
     */
    public static String[] getAllPermissions(Activity context) {
        String[] permissions = new String[1];
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_PERMISSIONS;
            packageInfo = packageManager.getPackageInfo(packageName, flags);
            permissions = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * Registers every entry of the project data directory in the GeoPackage metadata table,
     * skipping names that already have a row. For an entry "default", the inserted external_path
     * is the data directory plus "/default/Survey/default.gpkg".
     */
    private void initGeopackageMetadata() {
        File[] geopackageFiles = new File(ProjectManage.GetInstance().GetProjectDataDirectory()).listFiles();
        // listFiles gives null when the folder cannot be read, e.g. after storage was refused.
        if (geopackageFiles == null) {
            return;
        }
        GeoPackageMetadataDb metadataDb = new GeoPackageMetadataDb(this);
        metadataDb.open();
        SQLiteDatabase database = metadataDb.getWritableDatabase();
        for (File file : geopackageFiles) {
            String name = file.getName();
            Cursor cursor = database.query("geopackage", null, "name=?", new String[]{name}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                contentValues.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                database.insert("geopackage", null, contentValues);
            }
            // Runs for both branches, so each query's cursor is released before the next entry.
            cursor.close();
        }
        metadataDb.close();
    }

    /**
     * Runs initProject at once if every permission is held; otherwise it asks the system and
     * leaves the rest to onRequestPermissionsResult. The request code 0x65 is not checked there.
     */
    private void initPerrmission() {
        String[] perms = getAllPermissions(this);
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 0x65, perms);
        } else {
            initProject();
        }
    }

    /**
     * Performs all startup work. The listener is installed first, mMainActivityCommon is assigned
     * next, and only then can a project be opened, because the listener dereferences that field.
     */
    public void initProject() {
        ProgramConfigWrapper.GetInstance(this);

        InitializationSoftware();
        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        //	主界面的一些初始化工作
        mMainActivityCommon.InitResources();

        // With no open project, the coordinate system file is copied to the temp directory so
        // CreateNewProject can refer to it by name. A result of 2 opens the existing "default"
        // project, while 0 or any other value needs no step here. "default" is stored as the last
        // project name either way.
        if (!ProjectManage.GetInstance().IsOpen()) {
            ProjectManage projectManage = ProjectManage.GetInstance();
            IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory() + "/CGCS2000.sys", projectManage.GetTempDirectory() + "/CGCS2000.sys");
            int lResultType = projectManage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
            if (lResultType != 0) {
                if (lResultType == 2) {
                    ProjectManage.GetInstance().OpenProject("default");
                }
            }
            ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
        }

        // Registration settings are only set while RegisterManage has not judged the registration
        // state.
        if(!RegisterManage.GetInstance(getApplicationContext()).IsJudged()){
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1,ControlDataSourceGlobalUtil.getAppVersionName(getApplicationContext()));
        }

        setNavigationIconVisible(false);
        setTitle("设置模块");
        // The handle fetched here powers the instrument on now and is used by doExit for the
        // matching power-off.
        service = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(service,"powerOn");
        GnssControlManager.getTServerRegisteState(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPerrmission();
        findViewById(R.id.btOpenSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route navigation relies on ARouter.init in TestApplication.onCreate.
                ARouter.getInstance().build("/MoudleSetting/CustomSettingActivity").navigation();
            }
        });
    }

    /**
     * First leaves EventBus if registered. Then it writes the three laser flags as 0 into provider
     * record 1 and sends each through changeSetting. After that, doExit disconnects and stops the
     * service, and System.exit(0) ends the process last.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        {
            Parmas parmas = ContentProviderManager.query(1);
            parmas.LaserIndication = 0;
            parmas.CrossLight = 0;
            parmas.LaserCentering = 0;
            ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this),"LaserIndication");
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this),"CrossLight");
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(this),"LaserCentering");
        }
        doExit();
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }


    /**
     * Resumes startup after the permission dialog, once every requested permission is held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initProject();
        }
    }

    /**
     * Intentionally empty, since startup continues only via onRequestPermissionsResult. After a
     * denial, initProject never runs and the fields stay null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}

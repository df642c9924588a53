/*
 * Main screen of the survey app, set up in onCreate and torn down in doExit and onDestroy.
 * onCreate binds the board-control AIDL service, sets global app parameters, copies bundled assets
 * into the working directories and registers a project listener that runs project-scoped setup on
 * each open. It then records project GeoPackage files in the GeoPackage metadata database, and
 * either opens the last project, creates a default one, or sends the user to a project screen. The
 * menu methods log a training operation and start one feature activity each. onResume and onPause
 * start and stop a headless fragment's periodic task, whose callback re-checks coordinate
 * parameters. The back key and onDestroy both lead to doExit and then System.exit(0).
 */
package com.peldeno.surveystarexpand.custom;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.boardaidl.ConnectAIDLManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.config.CustomApplication;
import com.peldeno.event.OnCurrentProjectChangedEvent;
import com.peldeno.event.TipsMessageEvent;
import com.peldeno.event.setting.ActivityEvent;
import com.peldeno.surveystarexpand.R;
import com.peldeno.surveystarexpand.SurveyStarApplication;
import com.peldeno.test.AccessibilityUtils;
import com.peldeno.test.MyKeyService;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.LocationManagerUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.manager.CloudWebAddressManage;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.peldeno.utils.update.TotalStationUpdateListener;
import com.peldeno.utils.update.UpdateHelp;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moudleCollect.CollectPopupWindow;
import com.garnovex.moudleCollect.gps.NTRIPParaManage;
import com.garnovex.moudleProject.activity.CreateProjectActivity;
import com.garnovex.moudleProject.activity.CustomProjectManagerActivity;
import com.garnovex.moudleRoad.ProgramPopupWindow;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.garnovex.moudleStakeout.StakeoutPopupWindow;
import com.garnovex.moudleStation.StationPopupWindow;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.moudleTool.CalculatePopupWindow;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.task.CusomAsyncTaskFragment;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

public class CustomSurveyStarMainActivity extends DrawerToolBarActivity implements CusomAsyncTaskFragment.onAsynTaskUpdateListener {
    /**
     * Created on the first checkNewVersion call and reused; onDestroy detaches its listener and
     * drops it.
     */
    private UpdateHelp updateHelp;
    /**
     * Assigned in onCreate from SurveyDataRefreshManager; onResume and doExit call through it, so
     * onCreate must run first.
     */
    private TServiceAIDLBoardControlManager service = null;
    /**
     * Created and bound in InitializationSoftware; doExit disconnects it.
     */
    private ConnectAIDLManager connectManager = null;
    /**
     * Found by the tag "CollectTaskFragment" or added in onCreate; onResume runs its task and
     * onPause stops it.
     */
    private CusomAsyncTaskFragment collectTaskFragment = null;
    /**
     * Assigned in onCreate after InitializationSoftware registers the project listener and before
     * OpenLastProject; the ProjectOpen callback reads it.
     */
    private MapMainActivityCommon mMainActivityCommon = null;
    /**
     * Cached in onCreate; onResume reads it to show the training login and task state.
     */
    private ProgramConfigWrapper wrapper = null;
    /**
     * Timer and task for the ten-second location upload in training mode; stopLocationUpload sets
     * both to null so the next start builds new ones.
     */
    private Timer locationTimer = null;
    private TimerTask locationTask = null;

    @Override
    public int inflateLayout() {
        return R.layout.skin_activity_main;
    }

    /**
     * Reports this screen to DrawerToolBarActivity as the main activity.
     */
    @Override
    public boolean isMainActivity() {
        return true;
    }

    /**
     * Runs once from onCreate. ScanFileDir runs right after the CoordSys copy, so the copied
     * coordinate files are scanned; the Setting and map-code copies happen after the scan.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(this);
        // Marks the running build as not the custom version in the shared program configuration.
        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);
        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        // Theme and numeric argument are passed as given to the shared app-parameter setup, after
        // the logo and register name it may read.
        ControlDataSourceGlobalUtil.InitAppParameter(this, R.style.Theme_Originaltheme, 50);

        // Copies a bundled .bin asset to the root of external storage.
        IOFileManage.copyAssetsFileToDirectory(getAssets(), "SuperETS-APP-20210923.bin", Environment.getExternalStorageDirectory().getAbsolutePath());
        IOFileManage.copyAssetsFiletoDirectory(getAssets(), "CoordSys", ProjectManage.GetInstance().GetCoordSysDataDirectory());
        ScanFileDir();
        IOFileManage.copyAssetsFiletoDirectory(getAssets(), "Setting", ProjectManage.GetInstance().GetInputDataDirectory());
        IOFileManage.copyAssetsFileToDirectory(getAssets(), "SouthMapCode.xls", ProjectManage.GetInstance().GetConfigDataDirectory());
        // ProjectOpen runs each time a project opens and builds the per-project managers;
        // ProjectClose undoes only the cloud task state from mix mode.
        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                mMainActivityCommon.initProjectData();
                // Only location registration is posted to the UI thread; the other steps run on
                // whichever thread delivers ProjectOpen.
                CustomSurveyStarMainActivity.this.runOnUiThread(() -> LocationManagerUtil.GetInstance(CustomSurveyStarMainActivity.this.getApplicationContext()).regiter());
                // Opens or creates the survey database for the new project's directory and name
                // before the point managers are touched.
                SurveyManager.InstanceManger(getApplicationContext()).openOrCreateSurveyManager(ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
                ScanProjectDir();
                PointMapCodeManager.getInstance(getApplicationContext()).updateLists();
                NTRIPParaManage.getInstance().updateLists();
                LineUtils.getInstance().init();
                if (ControlGlobalConstant.isMix()) {
                    // Looks up the cloud relation table service by its ARouter path and casts it
                    // to AttributeDaoIml to create its table.
                    AttributeDaoIml attributeDaoIml = (AttributeDaoIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                    attributeDaoIml.createTable();
                    CloudApiManager.getInstance().getCurrentUseTask();
                    // Fetches the task in use, then posts CHANGE_TASK_USE_STATE; ProjectClose
                    // removes any pending copy of this message.
                    CloudApiManager.getInstance().sendEmptyMessage(CloudApiManager.CHANGE_TASK_USE_STATE);
                }
            }

            @Override
            public void ProjectClose() {
                if (ControlGlobalConstant.isMix()) {
                    CloudApiManager.getInstance().clearUsingTask();
                    CloudApiManager.getInstance().removeMessages(CloudApiManager.CHANGE_TASK_USE_STATE);
                }
            }
        });
        TopDeviceManage.GetInstance(this.getApplicationContext());
        SharedPreferencesWrapper.GetInstance(this);
    }

    /**
     * Gathers every child file of the coordinate-system, config, program-root and project
     * directories into one list and passes each file to MediaScannerUtil.scanFile.
     */
    private void ScanFileDir() {
        List<File> fileList = IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetCoordSysDataDirectory());
        // The list returned by getAllChildFiles is extended in place, so it must be a mutable
        // list.
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetConfigDataDirectory()));
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProgramRootDir()));
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectDirectory()));
        for (File file : fileList) {
            MediaScannerUtil.scanFile(this.getApplicationContext(), file);
        }
    }

    /**
     * Project-level version of ScanFileDir, called from ProjectOpen so files of the newly opened
     * project are scanned.
     */
    private void ScanProjectDir() {
        List<File> fileList = IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectConfigDirectory());
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectControlResultDirectory()));
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetDataDirectory()));
        fileList.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectDirectory()));
        for (File file : fileList) {
            MediaScannerUtil.scanFile(this.getApplicationContext(), file);
        }
    }

    /**
     * Records project GeoPackage files in the GeoPackage metadata database, keyed by name, in two
     * passes. The first pass adds each entry in the project data directory with the path
     * <entry>/Survey/<entry>.gpkg. The second pass adds every .gpkg file in <entry>/MonitorData
     * under its file name. A row is inserted only when no row with that name exists, so running
     * this on every onCreate adds no duplicates. Example: folder "site1" gives name "site1" and
     * path .../site1/Survey/site1.gpkg; file "m1.gpkg" under its MonitorData gives name "m1.gpkg".
     */
    private void initGeopackageMetadata() {
        File file = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] files = file.listFiles();
        // listFiles returns null when the directory is missing or unreadable; both passes are then
        // skipped.
        if (files == null) {
            return;
        }
        GeoPackageMetadataDb geoPackageMetadataDb = new GeoPackageMetadataDb(this);
        geoPackageMetadataDb.open();
        SQLiteDatabase db = geoPackageMetadataDb.getWritableDatabase();
        for (File file1 : files) {
            String name = file1.getName();
            Cursor cursor = db.query("geopackage", null, "name=?", new String[]{name}, null, null, null);
            // A count of zero means the name is not yet registered; an existing row is left as it
            // is.
            if (cursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                // The path is stored as built and is not checked against the file system.
                contentValues.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                db.insert("geopackage", null, contentValues);
            }
            cursor.close();
        }

        File file2 = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] files1 = file2.listFiles();
        GeoPackageMetadataDb geoPackageMetadataDb2 = new GeoPackageMetadataDb(this);
        geoPackageMetadataDb2.open();
        SQLiteDatabase db2 = geoPackageMetadataDb2.getWritableDatabase();
        for (File file1 : files1) {
            String name = file1.getName();
            // A project folder without a MonitorData subdirectory gives null here and adds
            // nothing.
            File[] files2 = new File(file1.getAbsolutePath() + "/MonitorData").listFiles();
            if (files2 != null) {
                for (File file5 : files2) {
                    String name2 = file5.getName();
                    // The suffix match is case-sensitive, so only lower-case ".gpkg" files are
                    // registered.
                    if (name2.endsWith(".gpkg")) {
                        Cursor cursor = db2.query("geopackage", null, "name=?", new String[]{name2}, null, null, null);
                        if (cursor.getCount() <= 0) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("name", name2);
                            contentValues.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/MonitorData/" + name2);
                            db2.insert("geopackage", null, contentValues);
                        }
                        cursor.close();
                    }
                }
            }
        }
        // Both helpers stay open until the end and are closed only after the second pass.
        geoPackageMetadataDb.close();
        geoPackageMetadataDb2.close();
    }

    /**
     * Does nothing while app_identifier is zero or negative. onCreate skips this call in
     * robot-temperature and mix modes.
     */
    private void checkNewVersion() {
        if (ControlDataSourceGlobalUtil.app_identifier <= 0) {
            return;
        }
        if (updateHelp == null) {
            updateHelp = new UpdateHelp(this);
            updateHelp.setUpdateListener(new TotalStationUpdateListener(this));
        }
        updateHelp.queryNewVersion();
    }

    /**
     * Shutdown sequence used by the exit dialog and by onDestroy. The exit flag is set first. The
     * network RTK link, training status and device are then reset, the project and its GeoPackage
     * are closed, and only after that is the board service told to power off and then unbound and
     * stopped. The device connection is closed last.
     */
    private void doExit() {
        Log.d("生命周期测试", "doExit");
        // 置退出标志
        ControlGlobalConstant.isCloseSoftware = true;
        // 关闭网络RTK连接
        Log.d("生命周期测试", "requestControl");
        GnssControlManager.requestControl(this.getApplicationContext(),
                "cors_disconnect");
        Log.d("生命周期测试", "resetTrainStatus");
        ProgramConfigWrapper.GetInstance(this).resetTrainStatus();
        Log.d("生命周期测试", "getApplication() == null?" + (getApplication() == null));
        ((SurveyStarApplication) this.getApplication()).resetDevice();
        //关闭当前工程
        Log.d("生命周期测试", "CloseProject");
        ProjectManage.GetInstance().CloseProject();
        Log.d("生命周期测试", "closeGeoPackage");
        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();
        Log.d("生命周期测试", "closeGeoPackage 完成");
        // Both power-off commands go through the same service reference that onCreate assigned.
        ControlGlobalConstant.changeSetting(service, "powerOff");
        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");
        if (connectManager != null) {
            Log.d("生命周期测试", "connectManager.disconnectServer");
            connectManager.disconnectServer();
        }
        if (service != null) {
            Log.d("生命周期测试", "service.stopService");
            service.stopService();
        }
        TopDeviceManage.GetInstance(getApplicationContext()).Disconnect(true);
        Log.d("生命周期测试", "doExit 完全走完");
    }

    /**
     * Builds an ARouter postcard for the path and calls navigation(null) so ARouter fills in the
     * destination class. Returns that class's simple name, or null if the path resolves to
     * nothing. Example: a path routed to CustomSettingActivity gives "CustomSettingActivity".
     */
    private String pathToActivityName(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // The postcard is tagged before navigation so the lookup can be told apart from a normal
        // launch.
        postcard.setTag("tag_get_activity");
        postcard.navigation(null);
        if (postcard.getDestination() != null) {
            return postcard.getDestination().getSimpleName();
        }
        return null;
    }

    private void showExitDialog() {
        // Confirming runs doExit, finishes the activity and ends the process with System.exit(0).
        // The dialog is made non-editable, so it works as a plain yes/no prompt.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.DialogTipExit), input -> {
            Log.e("串口连接测试", "确认退出对话框");
            doExit();
            this.finish();
            System.exit(0);
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    /**
     * Creates the timer and task only when they are missing and schedules the task with no delay,
     * repeating every 1000 * 10 = 10000 ms. A TimerTask can be scheduled only once, which is why
     * stopLocationUpload drops both references.
     */
    private void startLocationUpload() {
        if (locationTimer == null) {
            locationTimer = new Timer();
        }
        if (locationTask == null) {
            locationTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread and uploads the machine ID's
                    // location only in training mode and only when the training token is
                    // non-empty; compareTo("") != 0 is the non-empty test.
                    if (ProgramConfigWrapper.GetInstance(CustomSurveyStarMainActivity.this).isTrain() && ProgramConfigWrapper.GetInstance(CustomSurveyStarMainActivity.this).getTrainingToken().compareTo("") != 0) {
                        TrainingResultManager.getInstance(CustomSurveyStarMainActivity.this).saveDeviceLocation(RegisterManage.GetInstance(CustomSurveyStarMainActivity.this).getMachineID());
                    }
                }
            };
        }
        locationTimer.schedule(locationTask, 0, 1000 * 10);
    }

    /**
     * Called from onDestroy under the same training-mode check that onCreate uses before
     * startLocationUpload.
     */
    private void stopLocationUpload() {
        locationTimer.cancel();
        locationTask = null;
        locationTimer = null;
    }

    @Override
    public void asynTaskUpdateCallBack(Boolean entity) {
        // The Boolean from the fragment's task is ignored; each callback re-checks the
        // coordinate-system parameters against the current location instance.
        MapMainActivityCommon.GetInstance(this).CheckCoordSystemParameter(SouthLocation.GetInstance());
    }

    /**
     * Each goto method has the (View) signature that Android uses for layout click handlers. It
     * first records a training-operation label in the project, then starts its feature screen with
     * an explicit intent.
     */
    public void gotoCalculatePage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入计算功能");
        Intent intent = new Intent();
        intent.setClass(this, CalculatePopupWindow.class);
        startActivity(intent);
    }

    public void gotoCollectPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入采集功能");
        Intent intent = new Intent();
        intent.setClass(this, CollectPopupWindow.class);
        startActivity(intent);
    }

    public void gotoCreateStationPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入建站功能");
        Intent intent = new Intent();
        intent.setClass(this, StationPopupWindow.class);
        startActivity(intent);
    }

    public void gotoProgramPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入程序功能");
        Intent intent = new Intent();
        intent.setClass(this, ProgramPopupWindow.class);
        startActivity(intent);
    }

    /**
     * CustomProjectManagerActivity is also what onCreate opens, with the EXTRA_CUSTOM_ENTRY
     * action, when startup finds projects but cannot open one.
     */
    public void gotoProjectPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入工程功能");
        Intent intent = new Intent();
        intent.setClass(this, CustomProjectManagerActivity.class);
        startActivity(intent);
    }

    public void gotoSettingPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入设置功能");
        Intent intent = new Intent();
        intent.setClass(this, CustomSettingActivity.class);
        startActivity(intent);
    }

    public void gotoStakeoutPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入放样功能");
        Intent intent = new Intent();
        intent.setClass(this, StakeoutPopupWindow.class);
        startActivity(intent);
    }

    public void gotoSurveyPage(View view) {
        ProjectManage.GetInstance().saveTrainOperate("进入测量功能");
        Intent intent = new Intent();
        intent.setClass(this, CustomSurveyActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AccessibilityUtils.isStartAccessibilityServiceEnable(this)) {
            startService(new Intent(this, MyKeyService.class));
        } else {
            ToastUtil.showToast(this, getString(R.string.accessibilityUnable));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("生命周期测试", "onCreate 开始");
        // The device kind decides the robot functions (drawer rows, monitoring in the Program
        // menu); set before super.onCreate builds the toolbar and drawer.
        ProgramConfigWrapper.GetInstance(this).setRobot(ControlGlobalConstant.isRobot(this));
        super.onCreate(savedInstanceState);
        // Must be set before onResume, which reads it without a null check.
        wrapper = ProgramConfigWrapper.GetInstance(this);
        // In training mode the task ID and token are cleared on every launch, so the first
        // onResume shows logged-out and no-task states.
        if (wrapper.isTrain()) {
            wrapper.setTaskId("");
            wrapper.setTrainingToken("");
        }
        // ProjectManage needs its context before InitializationSoftware asks it for directory
        // paths.
        ProjectManage.setContext(getApplicationContext());
        InitializationSoftware();
        // Runs after the asset copies and before any project is opened, so project GeoPackages are
        // already in the metadata database.
        initGeopackageMetadata();
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();
        // Startup project choice when none is open and OpenLastProject fails. An existing but
        // empty data directory gets a "default" project. Otherwise a toast is shown and the user
        // is sent to the project manager if any project exists, or to project creation if none
        // does. A missing data directory (files null) takes the second path with no projects
        // found.
        if (!ProjectManage.GetInstance().IsOpen()) {
            //如果没有打开工程并且最近一次自动打开也打开失败，则新建默认工程或跳转到工程页面
            if (!mMainActivityCommon.OpenLastProject()) {
                File file = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
                File[] files = file.listFiles();
                if (files != null && files.length == 0) {
                    ProjectManage projectManage = ProjectManage.GetInstance();
                    // The CGCS2000.sys file is copied into the temp directory before
                    // CreateNewProject is given only its bare file name.
                    IOFileManage.copyFile(projectManage.GetCoordSysDataDirectory() + "/CGCS2000.sys", projectManage.GetTempDirectory() + "/CGCS2000.sys");
                    int retValue = projectManage.CreateNewProject("default", "", "CGCS2000.sys", "", "", "");
                    // Only a return of 2 leads to opening "default"; the last project name is set
                    // to "default" whatever the return value.
                    if (retValue == 2) {
                        ProjectManage.GetInstance().OpenProject("default");
                    }
                    ProgramConfigWrapper.GetInstance(this).setLastProjectName("default");
                } else {
                    Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.ProjectOpenFailedTips), Toast.LENGTH_SHORT).show();
                    Boolean isProject = false;
                    if (files != null) {
                        for (File projectFile : files) {
                            // A folder counts as a project only if it holds a .gp file named after
                            // itself, e.g. .../projA/projA.gp.
                            File projectSettingFile = new File(projectFile.getPath() + "/" + projectFile.getName() + ".gp");
                            if (projectSettingFile.exists()) {
                                isProject = true;
                                break;
                            }
                        }
                    }
                    Intent intent = new Intent();
                    if (isProject) {
                        intent.setClass(this.getApplicationContext(), CustomProjectManagerActivity.class);
                        intent.setAction("EXTRA_CUSTOM_ENTRY");
                    } else {
                        intent.setClass(this.getApplicationContext(), CreateProjectActivity.class);
                        intent.putExtra("extra_type", 2);
                    }
                    startActivity(intent);
                }
            }
        }
        // Runs until registration has been judged. If the other package is not installed, the
        // context stays null, the version lookup throws, and the empty catch keeps "1.00.000000".
        // The function string then becomes, for example, "1.00.000000.ANDROID_TSERVER".
        if (!RegisterManage.GetInstance(this.getApplicationContext()).IsJudged()) {
            Context totalStationServerContext = null;
            try {
                totalStationServerContext = createPackageContext("com.garnovex.totalStationServer", Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = "1.00.000000";
            try {
                version = totalStationServerContext.getPackageManager().getPackageInfo(totalStationServerContext.getPackageName(), 0).versionName;
            } catch (Exception e) {

            }
            RegisterManage.GetInstance(this.getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(this.getApplicationContext()).setFunction(-1, version + ".ANDROID_TSERVER");
            TopDeviceManage.GetInstance(this.getApplicationContext()).register();
        }

        // Online registration starts when the configuration allows it or when the machine ID
        // contains this fixed marker.
        if (ProgramConfigWrapper.GetInstance(this.getApplicationContext()).isAllowOnlineReg() || RegisterManage.GetInstance(this).getMachineID().contains("A91000000000000000")) {
            LocationManagerUtil.GetInstance(this.getApplicationContext()).StartOnlineRegister();
        }

        setNavigationIconVisible(false);
        // The title shows the open project's name; OnCurrentProjectChangedEvent refreshes it.
        setTitle(ProjectManage.GetInstance().GetProjectName());

        service = SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL();
        if (!ProgramConfigWrapper.GetInstance(this).isRobotTemperature() && !ControlGlobalConstant.isMix())
            checkNewVersion();

        // The guard keeps EventBus from registering the activity twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Headless fragment added by tag (a restored one is reused); onResume runs its task with
        // 1000 and onPause stops it.
        collectTaskFragment = (CusomAsyncTaskFragment) getFragmentManager().findFragmentByTag("CollectTaskFragment");
        if (collectTaskFragment == null) {
            collectTaskFragment = new CusomAsyncTaskFragment();
            getFragmentManager().beginTransaction().add(collectTaskFragment, "CollectTaskFragment").commit();
        }
        // Registers a location listener on the board-control manager singleton.
        TServiceAIDLBoardControlManager.getInstance(this.getApplicationContext()).registerLocationListener();
        if (ProgramConfigWrapper.GetInstance(this).isTrain()) {
            startLocationUpload();
        }
        // Resets the NTRIP connection state to -1 at each launch.
        ProgramConfigWrapper.GetInstance(this).setNTRIPParaConnected(-1);
        if (ControlGlobalConstant.isMix()) {
            // Mix mode only: clears the mix-back flag, asks for accessibility access when it is
            // off, and points the cloud helper at the configured address.
            ProgramConfigWrapper.GetInstance(this).setMixBack(false);
            if (!AccessibilityUtils.isStartAccessibilityServiceEnable(this)) {
                // Confirming opens the system accessibility settings with request code 1234,
                // handled in onActivityResult; cancelling only shows a toast.
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.accessibilityTip), input -> {
                    Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(settingsIntent, 1234);
                });
                simpleInputDialog.setCancleListener(() -> ToastUtil.showToast(this, getString(R.string.accessibilityUnable)));
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setMultiLine(3);
                simpleInputDialog.show();
            }
            CloudWebAddressBean cloudWebAddressBean = CloudWebAddressManage.getInstance().getAddressBeans().get(ProgramConfigWrapper.GetInstance(this).getCloudWebAddressIndex());
            // The port is added only when it is not -1. Example: ip value X with port 8080 gives
            // "X:8080/", while port -1 gives just X.
            String url = cloudWebAddressBean.getIp() + (cloudWebAddressBean.getPort() != -1 ? (":" + cloudWebAddressBean.getPort() + "/") : "");
            Log.d("url设置", "主界面onCreate" + url);
            SouthCloudHelper.instance.resetHostUrl(url);
        }
        Log.d("生命周期测试", "onCreate 完全走完");
    }

    @Override
    protected void onDestroy() {
        Log.d("生命周期测试", "onDestroy");
        doExit();
        Log.d("生命周期测试", "onDestroy 通知TS断开串口");
        if (ProgramConfigWrapper.GetInstance(this).isTrain()) {
            stopLocationUpload();
        }
        Log.d("生命周期测试", "onDestroy stopLocationUpload");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Log.d("生命周期测试", "onDestroy unregister EventBus");
        if (updateHelp != null) {
            updateHelp.setUpdateListener(null);
            updateHelp = null;
            Log.d("生命周期测试", "onDestroy updateHelp.setUpdateListener(null)");
        }
        ProgramConfigWrapper.GetInstance(this).setToken("");
        Log.d("生命周期测试", "onDestroy setToken(\"\")");
        super.onDestroy();
        Log.d("生命周期测试", "onDestroy super.onDestroy");
        System.exit(0);
    }

    /**
     * Called on the main thread through EventBus's onEventMainThread naming.
     */
    public void onEventMainThread(OnCurrentProjectChangedEvent event) {
        setTitle(ProjectManage.GetInstance().GetProjectName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press opens the exit dialog, so a held key (repeat count above 0)
        // opens no more. super is still called and false is returned in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showExitDialog();
        }
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the task that onResume started, so it runs only while the screen is in the
        // foreground.
        if (collectTaskFragment != null) collectTaskFragment.stopTask();
    }

    @Override
    protected void onResume() {
        Log.d("生命周期测试", "onResume 开始");
        super.onResume();

        // Login and task-list visibility follow a non-empty training token, and task status
        // follows a non-empty task ID; after onCreate clears both, all three start as false.
        if (wrapper.isTrain()) {
            setLoginStatus(wrapper.getTrainingToken().compareTo("") != 0);
            setTasksShow(wrapper.getTrainingToken().compareTo("") != 0);
            setTaskStatus(wrapper.getTaskId().compareTo("") != 0);
        }

        service.connectTotalStationStatue();
        // Restarts the fragment task with 1000L on every resume; its callback is
        // asynTaskUpdateCallBack.
        if (collectTaskFragment != null)
            collectTaskFragment.runTask(this, 1000L);
        Log.d("生命周期测试", "onResume 完全走完");
    }

    @Override
    protected void onStop() {
        Log.d("生命周期测试", "onStop 开始");
        super.onStop();
        Log.d("生命周期测试", "onStop 完全走完");
    }

    public void onEventMainThread(TipsMessageEvent eventMessage) {
        // Message codes 1, 2 and 3 each show one tip string; any other code shows nothing.
        if (eventMessage.getMessage() == 1) {
            this.ShowTipsInfo(this.getString(R.string.RoadDesignNoFlatCurveTips));
        } else if (eventMessage.getMessage() == 2) {
            this.ShowTipsInfo(this.getString(R.string.TitleInputFileName));
        } else if (eventMessage.getMessage() == 3) {
            this.ShowTipsInfo(this.getString(R.string.global_save_fail));
        }
    }

    public void onEventMainThread(ActivityEvent activityEvent) {
        if (activityEvent != null && activityEvent.getActivity() != null) {
            // Compares the simple class name of the last activity in the application's list with
            // the class the route resolves to. If they match, a toast says the target is already
            // current; otherwise ARouter navigates to the path.
            if (((CustomApplication) getApplication()).getActivities().get(((CustomApplication) getApplication()).getActivities().size() - 1).getClass().getSimpleName().compareTo(pathToActivityName(activityEvent.getActivity())) == 0) {
                Toast.makeText(this, getResources().getText(R.string.current_upper), Toast.LENGTH_SHORT).show();
            } else {
                ARouter.getInstance().build(activityEvent.getActivity()).navigation();
            }
        }
    }
}

/*
 * Bootstraps the app and then serves as its home screen, whose six tiles each open one page
 * activity. onCreate binds the board service, fills global app parameters, registers a project
 * listener, seeds GeoPackage metadata rows, and opens the last project or creates one named
 * "default" when none is open. It then sets up registration and NTRIP parameters, builds the UI
 * and starts a one-second timer that can log in to the NTRIP caster. The service handle is fetched
 * lazily in onResume and shared by the menu, resetSetting and teardown. Leaving through the exit
 * dialog or onDestroy closes the project and GeoPackage, resets the device and disconnects.
 */
package com.peldeno.surveystarexpand;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.peldeno.boardaidl.ConnectAIDLManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.config.CustomApplication;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.activity.data.SurveyMearsurePointManagerPageActivity;
import com.peldeno.ui.activity.project.ProjectPageManageListActivity;
import com.peldeno.ui.activity.setting.SettingPagerManager;
import com.peldeno.ui.activity.tool.ToolPageManageActivity;
import com.peldeno.ui.activity.user.UserPageManageActivity;
import com.peldeno.ui.weight.CustomAlertDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LocationManagerUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.MapMainActivityCommon;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.methods.SurveyStakeManageExtend;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.network.CorsClientManage;
import com.garnovex.connect.ConnectListener;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.task.CusomAsyncTaskFragment;

import java.io.File;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

import org.osmdroid.views.overlay.vector.GeoPackgeLayer;

public class SurveyStarMainActivity extends CustomActivity implements View.OnClickListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener {
    /**
     * Set true only by the open_connect menu item; onResume reads it once and clears it, so the
     * success toast can appear only on the first resume after that request.
     */
    private boolean connectStatue;
    /**
     * Null until the first onResume fetches it; the menu handler, onResume and the stopService
     * call check for null before use.
     */
    private TServiceAIDLBoardControlManager service = null;
    private ConnectAIDLManager connectManager = null;
    private CusomAsyncTaskFragment collectTaskFragment;
    private MapMainActivityCommon mMainActivityCommon = null;

    /**
     * Static, so it outlives one activity instance; onDestroy removes the timer runnable from it
     * so a destroyed instance stops ticking.
     */
    static Handler mHandler = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so the project listener is registered before any project is opened further
        // down.
        InitializationSoftware();

        initGeopackageMetadata();

        // Must be assigned before OpenLastProject or OpenProject below, because the ProjectOpen
        // callback calls mMainActivityCommon.initProjectData().
        mMainActivityCommon = MapMainActivityCommon.GetInstance(this);
        mMainActivityCommon.InitResources();

        // When no project is open, the coordinate-system and setting assets are copied out before
        // the last project is reopened or "default" is created.
        if (!ProjectManage.GetInstance().IsOpen()) {
            IOFileManage.copyAssetsFiletoDirectory(this.getAssets(), "CoordSys", ProjectManage.GetInstance().GetCoordSysDataDirectory());
            IOFileManage.copyAssetsFiletoDirectory(this.getAssets(), "Setting", ProjectManage.GetInstance().GetInputDataDirectory());

            if (!mMainActivityCommon.OpenLastProject()) {
                String strProjectName = "default";
                ProjectManage manage = ProjectManage.GetInstance();
                // The .sys file is copied into the temp directory because CreateNewProject is
                // given only its file name.
                IOFileManage.copyFile(manage.GetCoordSysDataDirectory() + "/" + "CGCS2000.sys",
                        manage.GetTempDirectory() + "/" + "CGCS2000.sys");

                int ret = manage.CreateNewProject(strProjectName, "", "CGCS2000.sys", "", "", "");
                // Only a return value of 2 opens the new project here; any other value leaves it
                // unopened, but "default" is still stored as the last project name.
                if (ret == 2) {
                    ProjectManage.GetInstance().OpenProject(strProjectName);
                }
                ProgramConfigWrapper.GetInstance(this).setLastProjectName(strProjectName);
            }

            // The map activity is started whenever this block runs, whether or not a project ended
            // up open.
            Intent intent = new Intent(this, SurveyStarMapActivity.class);
            startActivity(intent);
        }

        // The config path and function are set only while RegisterManage reports it has not yet
        // judged registration.
        if (!RegisterManage.GetInstance(getApplicationContext()).IsJudged()) {
            RegisterManage.GetInstance(getApplicationContext()).setConfigPath(Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_totalstationServer");
            RegisterManage.GetInstance(getApplicationContext()).setFunction(-1);
        }

        // Online registration starts if the config allows it or the machine ID contains this fixed
        // string.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isAllowOnlineReg()
                || RegisterManage.GetInstance(SurveyStarMainActivity.this).getMachineID().contains("A91000000000000000")) {
            LocationManagerUtil.GetInstance(getApplicationContext()).StartOnlineRegister();
        }

        // The layout is set before initUI, which needs the tile views to exist; home and up are
        // hidden on this root screen.
        setContentView(R.layout.layout_main_activity);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);

        initUI();

        // A fragment restored under this tag is reused; otherwise a new headless fragment is
        // added under this tag.
        collectTaskFragment = (CusomAsyncTaskFragment) getFragmentManager().findFragmentByTag("CollectTaskFragment");
        if (collectTaskFragment == null) {
            collectTaskFragment = new CusomAsyncTaskFragment();
            getFragmentManager().beginTransaction().add(collectTaskFragment, "CollectTaskFragment").commit();
        }

        // The NTRIP parameters are read from the GNSS config once at creation; the timer's later
        // logins use whatever was set here.
        CorsClientManage.GetInstance().setNetworkParameter(ProgramConfigGNSS.GetInstance(this).GetNTRIPParaIP(),
                ProgramConfigGNSS.GetInstance(this).GetNTRIPParaPort(),
                ProgramConfigGNSS.GetInstance(this).GetNTRIPParaUserName(),
                ProgramConfigGNSS.GetInstance(this).GetNTRIPParaPassword(),
                ProgramConfigGNSS.GetInstance(this).GetNTRIPParaMountPoint());

        // The first tick runs right away, so tick 1 happens at about 0 s and tick 10 at about 9 s.
        mHandler.post(onTimerRunnable);
    }

    // Ticks once a second; every 10 ticks logs in to the NTRIP caster if auto-connect is on and the device is connected
    Runnable onTimerRunnable = new Runnable(){
        // The counter lives in this runnable and resets at 10, so after the first check a login
        // attempt is considered about every 10 seconds.
        int nAutoConnectCorsTimeCount = 0;
        public void run() {
            ++ nAutoConnectCorsTimeCount;

            if (nAutoConnectCorsTimeCount == 10) {
                if (ProgramConfigGNSS.GetInstance(SurveyStarMainActivity.this.getApplicationContext()).IsNTRIPAutoConnect()) {
                    // A login is tried only when auto-connect is on, the device reports SUCCESS
                    // and the caster is not already connected.
                    if (TopDeviceManage.GetInstance(SurveyStarMainActivity.this.getApplicationContext()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                        if (!CorsClientManage.GetInstance().IsConnected()) {
                            CorsClientManage.GetInstance().onCorsLogin();
                        }
                    }
                }

                nAutoConnectCorsTimeCount = 0;
            }

            // The runnable reschedules itself unconditionally, so it keeps running until onDestroy
            // removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Binds the AIDL service, fills the static fields of ControlDataSourceGlobalUtil before
     * InitAppParameter reads its arguments, registers the project listener and creates the device
     * and preferences singletons.
     */
    private void InitializationSoftware() {
        connectManager = new ConnectAIDLManager();
        connectManager.bindService(SurveyStarMainActivity.this);

        SurveyStakeManageExtend.mbCurveEnable = true;

        ProgramConfigWrapper.GetInstance(this).setCurrentVersionIsCustom(false);

        ControlDataSourceGlobalUtil.app_logo_id = R.drawable.logo;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR";
        ControlDataSourceGlobalUtil.main_activity_class = SurveyStarMainActivity.class;
        ControlDataSourceGlobalUtil.map_activity_class = SurveyStarMapActivity.class;
        ControlDataSourceGlobalUtil.InitAppParameter(SurveyStarMainActivity.this, R.style.Theme_Originaltheme, 50);

        ProjectManage.GetInstance().setProjectListener(new ProjectListener() {
            @Override
            public void ProjectOpen() {
                // Data init and the survey database open run on whichever thread calls
                // ProjectOpen; only the title and location registration are posted to the UI
                // thread.
                mMainActivityCommon.initProjectData();

                SurveyStarMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActionBar().setTitle(getResources().getString(R.string.appName) + " - " + ProjectManage.GetInstance().GetProjectName());
                        LocationManagerUtil.GetInstance(getApplicationContext()).regiter();
                    }
                });

                // The survey store is opened or created in the project's survey directory under
                // the project name, and the next two calls then create the point singletons for
                // this context.
                SurveyManager.InstanceManger(SurveyStarMainActivity.this.getApplicationContext()).openOrCreateSurveyManager(
                        ProjectManage.GetInstance().GetSurveyDirectory(), ProjectManage.GetInstance().GetProjectName());
                SurveyPointInfoManager.GetInstance(getApplicationContext());
                PointManager.getInstance(getApplicationContext());
            }

            @Override
            public void ProjectClose() {
                // Closing a project only tears down the GeoPackage layer.
                GeoPackgeLayer.Instance().onDestroy();
            }
        });

        TopDeviceManage.GetInstance(getApplicationContext());

        SharedPreferencesWrapper.GetInstance(this);
    }

    /**
     * Makes sure each entry in the project data directory has a "geopackage" row keyed by its
     * name; for entry "road" the path stored is <data dir>/road/Survey/road.gpkg. Existing rows
     * are left untouched, so repeated launches add only new entries, and plain files are listed
     * just like directories.
     */
    private void initGeopackageMetadata() {
        File baseDirectory = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] projectDirectorys = baseDirectory.listFiles();
        // The database is opened before the null check, and the early return closes it.
        GeoPackageMetadataDb db = new GeoPackageMetadataDb(this);
        db.open();
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

        // listFiles() yields null when the directory is missing or unreadable
        if (projectDirectorys == null) {
            db.close();
            return;
        }

        for (File projectDirectory: projectDirectorys) {
            String name = projectDirectory.getName();

            Cursor cursor = sqLiteDatabase.query("geopackage", null, "name=?", new String[]{name}, null, null, null);
            // A row is inserted only when no row with this name exists yet.
            if (cursor.getCount() <= 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", name);
                contentValues.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + name + "/Survey/" + name + ".gpkg");
                sqLiteDatabase.insert("geopackage", null, contentValues);
            }

            // Each cursor is closed inside the loop so one is not left open per directory entry.
            cursor.close();
        }
        db.close();
    }

    private void initUI() {
        // All six tiles route to onClick, which picks the target by view id.
        findViewById(R.id.linearLayoutProgrom).setOnClickListener(this);
        findViewById(R.id.linearLayoutProject).setOnClickListener(this);
        findViewById(R.id.linearLayoutData).setOnClickListener(this);
        findViewById(R.id.linearLayoutToolsBar).setOnClickListener(this);
        findViewById(R.id.linearLayoutSetting).setOnClickListener(this);
        findViewById(R.id.linearLayoutMy).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only open_connect has an effect, yet true is returned for every item, so no item goes on
        // to default handling.
        int id = item.getItemId();
        if (id == R.id.open_connect) {
            // The flag is set even when service is still null; the next onResume then checks it
            // and clears it.
            connectStatue = true;
            if (service != null) {
                service.openTotalServer(this, false);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to one page activity class as written; the activity is started after
        // the switch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.linearLayoutProgrom:
                intent.setClass(this, ProjectPageManageListActivity.class);
                break;
            case R.id.linearLayoutProject:
                intent.setClass(this, ProgramManageActivity.class);
                break;
            case R.id.linearLayoutData:
                intent.setClass(this, SurveyMearsurePointManagerPageActivity.class);
                break;
            case R.id.linearLayoutToolsBar:
                intent.setClass(this, ToolPageManageActivity.class);
                break;
            case R.id.linearLayoutSetting:
                intent.setClass(this, SettingPagerManager.class);
                break;

            case R.id.linearLayoutMy:
                intent.setClass(this, UserPageManageActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not stack dialogs;
        // returning true stops the default finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for confirmation; on yes, the project, GeoPackage, device and server connection are
     * released before every activity is finished and the process ends.
     */
    private void Exit() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.DialogTip));
        builder.setMessage(getResources().getString(R.string.DialogTipExit));
        builder.setPositiveButton(getResources().getString(R.string.DialogTipSure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProjectManage.GetInstance().CloseProject();
                SurveyManager.InstanceManger(SurveyStarMainActivity.this.getApplicationContext()).closeGeoPackage();
                ((SurveyStarApplication) getApplication()).resetDevice();

                if (connectManager != null)
                    connectManager.disconnectServer();
                ((CustomApplication) getApplication()).finishAllActivity();
                // System.exit ends the process, so onDestroy is not relied on for cleanup; the
                // teardown above repeats its steps for that reason.
                System.exit(0);
            }
        });
        // Cancel does nothing beyond the dialog closing.
        builder.setNegativeButton(getResources().getString(R.string.global_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so no NTRIP login can fire during teardown.
        mHandler.removeCallbacks(onTimerRunnable);
        ProjectManage.GetInstance().CloseProject();
        ((SurveyStarApplication) getApplication()).resetDevice();
        SurveyManager.InstanceManger(getApplicationContext()).closeGeoPackage();
        // The GPS power-off setting is sent through the board service before it is stopped.
        ControlGlobalConstant.changeSetting(service, "POWER_OFF_GPS");
        if (connectManager != null)
            connectManager.disconnectServer();
        if (service != null)
            service.stopService();
        TopDeviceManage.GetInstance(getApplicationContext()).Disconnect(true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The board service is fetched on the first resume and kept after that.
        if (service == null) {
            service = TServiceAIDLBoardControlManager.getInstance(this);
        }

        if (connectStatue) {
            if (service != null && service.connectTotalStationStatue()) {
                Toast.makeText(this, getResources().getString(R.string.connectSuccess), Toast.LENGTH_SHORT).show();
            }
        }

        if (service != null) {
            // The station status is queried on every resume, whatever the flag says; the result is
            // discarded here.
            service.connectTotalStationStatue();
        }

        // The flag is cleared so the success toast is tied to a single connect request.
        connectStatue = false;
        super.onResume();
    }

    /**
     * Reads the GNSS config and the available linkers, then selects linker index 3 and a fixed
     * serial device before connecting.
     */
    private void openGps() {
        TopDeviceManage topDeviceManage = TopDeviceManage.GetInstance(getApplicationContext());

        ProgramConfigGNSS.GetInstance(getApplicationContext());
        topDeviceManage.GetAvailableLikner();
        topDeviceManage.SetSelectedDataLikner(3);
        topDeviceManage.SetSelectedDevice("ttyMT0:57600");

        topDeviceManage.Connect();
    }

    /**
     * Turns the three laser fields in the shared Parmas to 0, writes it as record 1 through the
     * content provider, then pushes the change to the board service.
     */
    public void resetSetting() {
        Parmas p = ControlGlobalConstant.p;
        p.LaserIndication = 0;
        p.CrossLight = 0;
        p.LaserCentering = 0;
        ContentProviderManager.Instance(this).update(1, p);
        ControlGlobalConstant.changeSetting(service, "LaserIndication");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((CustomApplication) getApplication()).finishAllActivity();
        System.exit(0);
    }

    @Override
    protected void onPause() {
        // The collect task is stopped on every pause, while the fragment itself stays registered
        // under its tag.
        super.onPause();
        if (collectTaskFragment != null) {
            collectTaskFragment.stopTask();
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    public void asynTaskUpdateCallBack(Boolean bFix) {
        mMainActivityCommon.CheckCoordSystemParameter(SouthLocation.GetInstance());
    }

    /**
     * A null event or an empty prompt does nothing; otherwise a dialog is shown with the tip title
     * and the exit message, not the prompt text.
     */
    public void onEventMainThread(MainUIEvent.RegisterPromptEvent promptEvent) {
        if (promptEvent == null)
            return;

        if (!promptEvent.getPrompt().isEmpty()) {
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.DialogTipExit), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String string) {
                    Intent intent = new Intent();
                    SurveyStarMainActivity.this.getApplicationContext().startActivity(intent);
                }
            });

            // The dialog is made non-editable, so the user can only confirm its text.
            simpleInputDialog.setEdiable(false);
            simpleInputDialog.show();
        }
    }
}

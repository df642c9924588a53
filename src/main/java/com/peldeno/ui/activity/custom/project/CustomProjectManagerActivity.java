/*
 * Lists the project folders kept on the device and lets the user open one, delete it or view its
 * attributes, and can also export data to a .cas file and sync projects through a cloud file
 * service. onCreate reads the monitor flag, which picks the layouts and dialog styles, registers
 * for EventBus events, wires the views and asks a retained fragment to load the project list; the
 * list arrives in OnLoadProjectComplete, which takes the current project out of it. Tapping a row
 * stores its position in selectIndex, and the open, delete and attribute actions then read the
 * adapter's data at that index. Opening first checks that the project's coordinate system file
 * loads, then opens the project on an io thread and handles the result on the main thread. When a
 * cloud token is stored, the activity binds a remote file sync service and gives it to
 * CloudProjectHelper, which calls back to refresh the toolbar buttons, show or close dialogs, or
 * reopen a project.
 */
package com.peldeno.ui.activity.custom.project;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.cloudservice.IFileSyncInterface;
import com.peldeno.config.CustomApplication;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseFrameDialog;
import com.peldeno.dialog.BaseImgBean;
import com.peldeno.dialog.BasePicChooseDialog;
import com.peldeno.dialog.BaseTipDialog;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.project.event.OnCurrentProjectChangedEvent;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.methods.ExportSurfaceFeatureManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.radar.ProjectPwdUtil;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.project.ProjectCloudServiceConfig;
import com.garnovex.project.ProjectManage;
import com.garnovex.task.LoadProjectListRetainedFragment;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomProjectManagerActivity extends SimpleToolbarActivity implements LoadProjectListRetainedFragment.OnAsyncLoadProjectTaskListener, Toolbar.OnMenuItemClickListener {

    /**
     * Static so the static ProjectAdapter can read it; onCreate sets it before super.onCreate, so
     * a layout choice made during that call already sees the current config value.
     */
    private static boolean isMonitor;

    public int inflateLayout() {
        return isMonitor ? R.layout.skin_project_activity_manager_monitor : R.layout.skin_project_activity_manager;
    }

    View viewContent;
    View viewLoading;
    TextView tvCurrentProjectName;
    RecyclerView recyclerView;
    ProjectAdapter adapter;

    /**
     * Labels for the non-monitor row dialog; their order must match the onSelectListener cases: 0
     * open, 1 delete, 2 attributes.
     */
    private ArrayList<String> dialogData;

    /**
     * The entry flagged isCurrent, taken out of the list by OnLoadProjectComplete; it stays null
     * if no entry carries the flag.
     */
    private LoadProjectListRetainedFragment.TrasnferData currentProjectBean; // 当前正在操作的工程

    /**
     * Created only in onServiceConnected and cleared on disconnect, so every user must check it
     * for null.
     */
    CloudProjectHelper mCloudProjectHelper;
    IFileSyncInterface mFileSyncInterface;

    /**
     * Used only by checkProject to test whether a project's coordinate system file can be loaded.
     */
    private final CCoordinateSystemManage mSystemManage = new CCoordinateSystemManage();

    /**
     * Set as soon as bindService is requested, before any connection, so unBindService knows an
     * unbind is owed.
     */
    private boolean isFileServiceBound;

    /**
     * Stays -1 until a row is tapped; the delete and open paths index the adapter list with it, so
     * they rely on a tap having happened first.
     */
    private int selectIndex = -1;
    /**
     * Cleared in onDestroy so the async open callbacks skip UI work once the activity is gone.
     */
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before super.onCreate, which may inflate the layout chosen from this flag.
        isMonitor = ProgramConfigWrapper.GetInstance(this).isMonitor();

        super.onCreate(savedInstanceState);

        setTitle(R.string.listProgram);

        // Paired with the unregister in onDestroy; the events are handled by the onEventMainThread
        // methods.
        EventBus.getDefault().register(this);

        // initViews must come before loadData, because the load callback touches viewLoading,
        // viewContent and adapter.
        initData();
        initViews();
        loadData();

        // The export menu appears only for app identifier 51 or when the config reports airport
        // mode.
        if (ControlDataSourceGlobalUtil.app_identifier == 51
                || ProgramConfigWrapper.GetInstance(getApplication()).isAirport()) {
            inflateMenu(R.menu.menu_export);
            setOnMenuItemClickListener(this);
        }

        // Binds the cloud service only when a token is stored.
        initCloudService();

    }


    @Override
    protected void onDestroy() {
        // Unregisters and clears isActive before super.onDestroy, so late events and async results
        // no longer update this screen.
        EventBus.getDefault().unregister(this);
        isActive = false;
        unBindService();
        super.onDestroy();

    }

    /**
     * Shows the attributes of the current project, the entry OnLoadProjectComplete removed from
     * the list.
     */
    public void onClickViewCurrentAttr(View view) {
        ProjectAttrActivity.launch(CustomProjectManagerActivity.this, currentProjectBean);
    }

    private void showConfirmDeleteDialog() {

        // Monitor mode uses a tip dialog whose cancel does nothing; otherwise a SimpleInputDialog
        // is made non-editable and its callback ignores the entered text.
        if (isMonitor) {
            BaseTipDialog dialog = new BaseTipDialog();
            dialog.createDialog(this, Gravity.CENTER, getString(R.string.DialogTip), getString(R.string.sureToDeleteProject), true, new BaseFrameDialog.ICoverContainLayer() {
                @Override
                public void onPositiveClick() {
                    deleteProject();
                }

                @Override
                public void onNegativeClick() {

                }
            }).show();
        } else {
            SimpleInputDialog dialog = new SimpleInputDialog(CustomProjectManagerActivity.this,
                    getString(R.string.DialogTip),
                    this.getResources()
                            .getString(R.string.sureToDeleteProject),
                    (s -> deleteProject()));
            dialog.setEdiable(false);
            dialog.show();
        }

    }

    /**
     * Reads the entry before removing it from the adapter, since the removal shifts the later rows
     * down one index. The project folder is the project data directory plus the project name, and
     * it is deleted recursively. The current project cannot be picked here when the list came from
     * OnLoadProjectComplete, because that method removes it.
     */
    private void deleteProject() {
        final LoadProjectListRetainedFragment.TrasnferData data = adapter.getData().get(selectIndex);

        adapter.remove(selectIndex);

        ProjectManage manage = ProjectManage.GetInstance();
        File directory = new File(manage.GetProjectDataDirectory());
        File projectDirectory = new File(directory, data.projectNameString);

        IOFileManage.deleteFile(projectDirectory);

        // Rescans the deleted path so media listings drop the removed files.
        MediaScannerUtil.scanFile(getApplicationContext(), projectDirectory);

    }

    /**
     * 检查工程的坐标系文件能否加载
     */
    private boolean checkProject(LoadProjectListRetainedFragment.TrasnferData data) {

        // A null argument means the row the user tapped.
        if (data == null) {
            data = adapter.getData().get(selectIndex);
        }

        LoadProjectListRetainedFragment.TrasnferData currentProject = data;
        String projectDir = ProjectManage.GetInstance().GetProjectDataDirectory();
        // The path is data directory / project name / coordinate system file name, e.g. "dir",
        // "P1" and "cs" give "dir/P1/cs".
        String coordinateDir = String.format("%s/%s/%s",
                projectDir,
                currentProject.projectNameString,
                currentProject.projectCoordinateSystemName);

        // On failure a tip is shown and false is returned, so openProject stops before its wait
        // dialog appears.
        if (!mSystemManage.LoadformFile(coordinateDir)) {
            ShowTipsInfo(getString(R.string.EncryptCoordSystemParameterFaile));
            return false;
        }
        return true;

    }

    private void openProject() {

        openProject(null);

    }

    /**
     * A non-null temp comes from reOpenCurrentProject and bypasses selectIndex; null falls back to
     * the tapped row.
     */
    private void openProject(LoadProjectListRetainedFragment.TrasnferData temp) {

        if (!checkProject(temp)) {
            return;
        }

        // The wait dialog is taken down through showContent in both the error and the result
        // paths.
        showDialog(getString(R.string.openingProject));

        final LoadProjectListRetainedFragment.TrasnferData data = temp == null ? adapter.getData().get(selectIndex) : temp;

        //异步打开工程
        Observable.create(subscriber -> {
            // OpenProject returns a status code, and onNext treats 0 as success; an exception
            // becomes onError with a Throwable that has no message, so the log reads
            // "onError:null".
            try {
                subscriber.onNext(ProjectManage.GetInstance().OpenProject(data.projectNameString));
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new Throwable());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
                Log.e("Tab", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("Tab", "onError:" + e.getMessage());
                if (!isActive) {
                    return;
                }
                showContent();
                ShowTipsInfo(getString(R.string.ProjectOpenFailedTips));
            }

            @Override
            public void onNext(Integer integer) {
                // The success side effects run even after the activity is destroyed: remember the
                // last project name, clear temporary points, clear the stored code when radar
                // export is on, and post the project-changed event. Only the UI updates below are
                // guarded by isActive.
                if (integer == 0) {
                    ProgramConfigWrapper.GetInstance(CustomProjectManagerActivity.this).setLastProjectName(data.projectNameString);

                    //删除所有临时记录的点
                    PointManager.getInstance(CustomProjectManagerActivity.this).clearTempList();

                    //锐达比对码置空
                    if (ProgramConfigWrapper.GetInstance(CustomProjectManagerActivity.this).isExportRadar()) {
                        ProjectPwdUtil.setPwd(null);
                    }

                    Log.e("Tab", "onNext");
                    EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                }
                if (!isActive) {
                    return;
                }
                showContent();

                // A non-zero code keeps the list on screen with a failure tip; code 0 shows a
                // success tip and closes the screen.
                if (integer != 0) {
                    ShowTipsInfo(getString(R.string.ProjectOpenFailedTips));
                    return;
                }
                ShowTipsInfo(getString(R.string.ProjectOpenSuccessTips));

                finish();

                Log.e("Tab", "finish");

            }
        });
    }

    /**
     * After a project is created successfully this list closes too.
     */
    public void onEventMainThread(CreateProjectActivity.CreateProjectEvent event) {
        if (event.isSuccess()) {
            finish();
        }
    }

    /**
     * Reloads the list when a project has been modified.
     */
    public void onEventMainThread(CreateProjectActivity.ModifyProjectEvent event) {
        if (event == null) {
            return;
        }
        loadData();
    }

    private void initData() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.openProject));
        dialogData.add(getString(R.string.deleteProject));
        dialogData.add(getString(R.string.viewAttr));
    }

    /**
     * The content stays hidden behind the loading view until the list arrives.
     * tvCurrentProjectName is assigned only when a project is open; otherwise the current-project
     * row is hidden and the field stays null.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        viewContent = findViewById(R.id.content);
        viewLoading = findViewById(R.id.viewLoading);
        recyclerView = (RecyclerView) findViewById(R.id.rvProject);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectAdapter();
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(onItemClickListener);

        viewLoading.setVisibility(View.VISIBLE);
        viewContent.setVisibility(View.GONE);

        if(ProjectManage.GetInstance().IsOpen()){
            tvCurrentProjectName = (TextView) findViewById(R.id.tvCurrentProjectName);
            tvCurrentProjectName.setText(ProjectManage.GetInstance().GetProjectName());
        } else {
            findViewById(R.id.llCurrentProject).setVisibility(View.GONE);
        }

        // Under the EXTRA_CUSTOM_ENTRY action the title loses its drawables and can no longer be
        // clicked; onKeyDown makes the same check.
        if (getIntent().getAction() != null && getIntent().getAction().compareTo("EXTRA_CUSTOM_ENTRY") == 0) {
            ((TextView) findViewById(R.id.tvTitle)).setCompoundDrawables(null, null, null, null);
            findViewById(R.id.tvTitle).setClickable(false);
            findViewById(R.id.tvTitle).setEnabled(false);
        }

    }

    /**
     * Looks the fragment up by its tag first, so an existing retained loader is reused rather than
     * added twice; its results reach OnLoadProjectComplete through this listener.
     */
    private void loadData() {
        LoadProjectListRetainedFragment fragment =
                (LoadProjectListRetainedFragment) getFragmentManager().findFragmentByTag("LoadProjectListTask");
        if (fragment == null) {
            fragment = new LoadProjectListRetainedFragment();
            getFragmentManager().beginTransaction().add(fragment, "LoadProjectListTask").commit();
        }
        fragment.RunTask(this);
    }

    /**
     * Called with the loaded list. It switches from the loading view to the content and moves the
     * first entry flagged isCurrent into currentProjectBean.
     */
    @Override
    public void OnLoadProjectComplete(ArrayList<LoadProjectListRetainedFragment.TrasnferData> list) {
        viewLoading.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);

        for (LoadProjectListRetainedFragment.TrasnferData data : list) {
            if (data.isCurrent) {
                currentProjectBean = data;
                // The break right after the remove is required, because going on with the for-each
                // after changing the list would throw ConcurrentModificationException.
                list.remove(data);
                break;
            }
        }

        adapter.setNewData(list);
    }

    /**
     * Static, so it reads the static isMonitor to choose the item layout; each row shows the
     * project name and its creation time.
     */
    private static class ProjectAdapter extends BaseQuickAdapter<LoadProjectListRetainedFragment.TrasnferData, BaseViewHolder> {

        public ProjectAdapter() {
            super(isMonitor ? R.layout.skin_project_act_manager_list_item_new : R.layout.skin_project_activity_manager_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoadProjectListRetainedFragment.TrasnferData item) {

            if (helper.itemView == null) {
                return;
            }

            TextView tvName, tvCreateDate;
            tvName = (TextView) helper.itemView.findViewById(R.id.tvProjectName);
            tvCreateDate = (TextView) helper.itemView.findViewById(R.id.tvCreateDate);

            tvName.setText(item.projectNameString);
            tvCreateDate.setText(item.createTime);
        }
    }

    /**
     * Keeps the tapped position for the actions chosen in the dialog that follows.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        selectIndex = position;
        showItemClickDialog();

    };

    private void showItemClickDialog() {

        // In monitor mode the order is open, attributes, delete, unlike dialogData's open, delete,
        // attributes, so the two switch statements differ for 1 and 2.
        if (isMonitor) {
            ArrayList<BaseImgBean> dataList = new ArrayList<>();
            dataList.add(new BaseImgBean(getString(R.string.monitor_project_open), R.drawable.res_open_selector));
            dataList.add(new BaseImgBean(getString(R.string.monitor_project_attr), R.drawable.res_attr_selector));
            dataList.add(new BaseImgBean(getString(R.string.monitor_project_delete), R.drawable.res_delete_selector));

            BasePicChooseDialog dialog = new BasePicChooseDialog();
            dialog.setListener((view, obj, i) -> {
                switch (i) {
                    case 0:
                        openProject();
                        break;
                    case 1:
                        ProjectAttrActivity.launch(CustomProjectManagerActivity.this, adapter.getData().get(selectIndex));
                        break;
                    case 2:
                        showConfirmDeleteDialog();
                        break;
                }
            });
            dialog.createDialog(this, dataList, Gravity.CENTER).show();
        } else {
            SimpleListSelectDialog dialog =
                    new SimpleListSelectDialog(CustomProjectManagerActivity.this,
                            getString(R.string.toolCalculateOperation),
                            R.layout.skin_project_dialog_manager_list_item,
                            dialogData,
                            -1, onSelectListener);
            dialog.show();
        }
    }

    /**
     * Position indexes map to dialogData's order; case 2 has no break, but it is the last case.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            switch (position) {


                case 0: {
                    openProject();
                }
                break;

                case 1: {
                    showConfirmDeleteDialog();
                }
                break;
                case 2: {

                    LoadProjectListRetainedFragment.TrasnferData data = adapter.getData().get(selectIndex);

                    ProjectAttrActivity.launch(CustomProjectManagerActivity.this, data);
                }

            }
        }
    };


    /**
     * If creation succeeds, the CreateProjectEvent handler closes this list.
     */
    public void onClickAddProject(View view) {
        startActivity(new Intent(this, CreateProjectActivity.class));
    }

    /**
     * Asks for a file name prefilled with a yyyyMMddHHmmss timestamp; ".cas" is appended to the
     * name in the export directory.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.export) {


            SimpleInputDialog dialog = new SimpleInputDialog(CustomProjectManagerActivity.this,
                    getString(R.string.menu_export),
                    "",
                    s -> {
                        final File expFile = new File(ProjectManage.GetInstance().GetExportDataDirectory(), s + ".cas");

                        // An existing file of that name is never overwritten; a failure toast is
                        // shown instead.
                        if (expFile.exists()) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fileExportFail), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        final String exportPath = ProjectManage.GetInstance().GetExportDataDirectory() + "/" + s + ".cas";
                        showDialog(getString(R.string.exportReslt)); //弹出等待对话框

                        // A one-element array, because the lambda cannot assign a local variable;
                        // it carries the exportCas result from the io thread to the main-thread
                        // handler.
                        int[] result = new int[]{0};
                        Observable.create(subscriber -> {
                            // A return value of 0 counts as success in onCompleted.
                            result[0] = ExportSurfaceFeatureManager.exportCas(exportPath);
                            subscriber.onNext(result[0]);
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                                // The source never signals onCompleted itself; it is only entered
                                // from onNext, so this runs once per export.
                                if (result[0] == 0) {
                                    Toast.makeText(getApplicationContext(), String.format("%s-%s", getResources().getString(R.string.setting_item_trajectory_manager_export_success), exportPath), Toast.LENGTH_SHORT).show();
                                } else {
                                    // On failure any partly written file is deleted.
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                                    File fileExport = new File(exportPath);
                                    if (fileExport.exists()) {
                                        fileExport.delete();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {

                                // Rescans the export path, takes down the wait dialog, then calls
                                // onCompleted to show the result toast.
                                MediaScannerUtil.scanFile(getApplicationContext(), new File(exportPath));
                                showContent();
                                onCompleted();
                            }
                        });
                    });
            // The default name is the current local time as 14 digits, e.g. yyyy MM dd HH mm ss
            // run together.
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            dialog.setEtValue(simpleDateFormat.format(date));
            dialog.setTextUnit(".cas");
            dialog.show();
        }

        // Returning false reports the click as not consumed.
        return false;
    }

    /**
     * In custom-entry mode Back asks whether to close every activity of the application; returning
     * false keeps the default Back handling from running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (getIntent().getAction() != null && getIntent().getAction().compareTo("EXTRA_CUSTOM_ENTRY") == 0) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                SimpleInputDialog dialog = new SimpleInputDialog(CustomProjectManagerActivity.this,
                        getString(R.string.DialogTip),
                        this.getResources()
                                .getString(R.string.DialogTipExit),
                        (s -> ((CustomApplication) getApplication()).finishAllActivity()));
                dialog.setEdiable(false);
                dialog.show();

                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The return value of ProjectCloudServiceConfig.getInstance() is not used; binding happens
     * only when the stored token is non-null and non-empty.
     */
    private void initCloudService() {
        ProjectCloudServiceConfig.getInstance();
        String mCloudToken = ProgramConfigWrapper.GetInstance(this).getToken();
        if (mCloudToken != null && !mCloudToken.isEmpty()) {
            bindFileService();
        }
    }

    /**
     * Binds by action name and an explicit package, and skips the bind while an interface is
     * already connected.
     */
    private void bindFileService() {
        if (mFileSyncInterface == null) {
            Intent intent = new Intent();
            intent.setAction("com.peldeno.cloudservice.service.FileSyncService");
            intent.setPackage("com.peldeno.cloudservice");
            bindService(intent, connectionFile, Context.BIND_AUTO_CREATE);
            isFileServiceBound = true;
        }
    }

    final void unBindService() {
        // Unbinds whenever a bind was requested, connected or not.
        if (isFileServiceBound) {
            unbindService(connectionFile);
            isFileServiceBound = false;
        }
        // Cleared even when no bind was requested, so refreshCloudServiceUI hides the cloud
        // buttons afterwards.
        mFileSyncInterface = null;
    }

    /**
     * When the service connects, its binder is wrapped and handed to a new CloudProjectHelper
     * whose callbacks forward to this activity, and the helper then checks the current project.
     */
    private final ServiceConnection connectionFile = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mFileSyncInterface = IFileSyncInterface.Stub.asInterface(iBinder);
            mCloudProjectHelper = new CloudProjectHelper(CustomProjectManagerActivity.this,
                    mFileSyncInterface,
                    new CloudProjectHelper.OnOptionListener() {
                        @Override
                        public void refreshCloudServiceUI() {
                            CustomProjectManagerActivity.this.refreshCloudServiceUI();
                        }

                        @Override
                        public void showDialog(String status) {
                            CustomProjectManagerActivity.this.showDialog(status);
                            // Dismissing the wait dialog, for example with Back, cancels the
                            // helper's pending request.
                            CustomProjectManagerActivity.this.setDialogDismissListener(dialog -> mCloudProjectHelper.cancelRequest());
                        }

                        @Override
                        public void closeDialog() {
                            CustomProjectManagerActivity.this.closeDialog();
                        }

                        @Override
                        public void reOpenCurrentProject(String name) {
                            CustomProjectManagerActivity.this.reOpenCurrentProject(name);
                        }

                        @Override
                        public void unBindService() {
                            CustomProjectManagerActivity.this.unBindService();
                        }
                    });

            mCloudProjectHelper.initCheckCurrentProject(false);
        }

        // Drops the interface and the helper and hides the cloud buttons.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mFileSyncInterface = null;
            mCloudProjectHelper = null;
            refreshCloudServiceUI();
        }
    };

    /**
     * 刷新云服务UI
     **/
    final void refreshCloudServiceUI() {
        // Uses the two extra toolbar text views as the download and upload buttons, visible only
        // while the service interface is set.
        TextView tvDownLoad = getExtra();
        TextView tvUpload = getExtra2();
        if (mFileSyncInterface == null) {
            tvDownLoad.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
        } else {
            tvDownLoad.setVisibility(View.VISIBLE);
            tvUpload.setVisibility(View.VISIBLE);
            tvDownLoad.setText(getResources().getString(R.string.cloud_download));
            tvUpload.setText(getResources().getString(R.string.cloud_upload));
            tvDownLoad.setOnClickListener(view -> {
                // The field is read once, so the null check and the call use the same helper even
                // if a disconnect later clears the field.
                CloudProjectHelper helper = mCloudProjectHelper;
                if (helper != null) {
                    helper.getCloudData();
                }
            });
            tvUpload.setOnClickListener(view -> {
                CloudProjectHelper helper = mCloudProjectHelper;
                if (helper != null) {
                    helper.clickUpload();
                }
            });
        }
    }

    /**
     * Reloads the list through a separate listener, then opens the project named projectName once
     * the load finishes; projectName must not be null, since equals is called on it. If no entry
     * has that name, the list is only refreshed.
     */
    final void reOpenCurrentProject(String projectName) {
        LoadProjectListRetainedFragment fragment =
                (LoadProjectListRetainedFragment) getFragmentManager().findFragmentByTag("LoadProjectListTask");
        if (fragment == null) {
            fragment = new LoadProjectListRetainedFragment();
            getFragmentManager().beginTransaction().add(fragment, "LoadProjectListTask").commit();
        }
        fragment.RunTask(new LoadProjectListRetainedFragment.OnAsyncLoadProjectTaskListener() {
            @Override
            public void OnLoadProjectComplete(ArrayList<LoadProjectListRetainedFragment.TrasnferData> list) {
                viewLoading.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);

                LoadProjectListRetainedFragment.TrasnferData openTemp = null;

                for (LoadProjectListRetainedFragment.TrasnferData data : list) {
                    if (projectName.equals(data.projectNameString)) {
                        openTemp = data;
                        break;
                    }
                }

                // Removes by equality, dropping the previously stored current entry from the
                // displayed list.
                list.remove(currentProjectBean);

                adapter.setNewData(list);

                if (openTemp != null) {
                    // Passing the entry directly means neither checkProject nor the open uses
                    // selectIndex.
                    openProject(openTemp);
                }
            }

            @Override
            public void OnLoadProjectAsyncRunning(Boolean aBoolean, String s, String s1, String s2, String s3, String s4, String s5) {

            }
        });
    }

    /**
     * Progress updates from the loader are ignored; only the completed list is used.
     */
    @Override
    public void OnLoadProjectAsyncRunning(Boolean aBoolean, String s, String s1, String s2, String s3, String s4, String s5) {

    }
}

/*
 * Lists training tasks from the server and the modules of the chosen task in two RecyclerViews,
 * and saves the chosen pair into ProgramConfigWrapper. onCreate reads the token, builds the views
 * and requests the task list. The TrainingTaskResultEvent that comes back then drives splitData
 * and initData. Selection is held both in currentTaskIndex/currentModuleIndex and in each bean's
 * isSelected flag. Names saved earlier in the config decide what starts out selected. The upload
 * button sends result files when a token exists, then exports the current points to a new text
 * file on a background thread and uploads that file too.
 */
package com.peldeno.training.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.training.bean.Tasklist;
import com.peldeno.training.bean.TrainingModuleResultEvent;
import com.peldeno.training.bean.TrainingTaskBean;
import com.peldeno.training.bean.TrainingTaskResultEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.methods.ExportFileManager;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/Training/TaskListActivityServer")
public class TrainingTaskListActivity extends SimpleToolbarActivity {
    private RecyclerView rvTask;
    private RecyclerView rvModule;

    /**
     * These same list instances back the two adapters, so rows change by editing the lists in
     * place and calling notifyDataSetChanged; the lists are never replaced.
     */
    final List<TaskBean> taskList = new ArrayList<>();
    final List<ModuleBean> moduleList = new ArrayList<>();
    private TaskAdapter taskAdapter = null;
    private ModuleAdapter moduleAdapter = null;

    /**
     * -1 means no selection. Once set, each index points into taskList or moduleList respectively.
     */
    int currentTaskIndex = -1;
    int currentModuleIndex = -1;

    /**
     * Set by getPointsData and read by exportFile and getExportKeyList, so it must be filled
     * before an export starts.
     */
    private List<ContentValues> listData;
    /**
     * Read once in onCreate; while it is empty, every upload call in this class is skipped.
     */
    private String token = "";

    TextView tvUploadResults;


    /**
     * Both adapters show a bean's name and mark the selected row with a gold background; other
     * rows get #00000000, a fully transparent ARGB colour.
     */
    private static class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
        public TaskAdapter(@Nullable List<TaskBean> data) {
            super(R.layout.item_train_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskBean item) {
            TextView tvTaskName = helper.itemView.findViewById(R.id.tvTaskName);
            tvTaskName.setText(item.getTrainingTaskBean().getName());
            tvTaskName.setBackgroundColor(Color.parseColor(item.isSelected ? "#e6bf6c" : "#00000000"));
        }
    }

    /**
     * Pairs a task from the server with the UI's own selection flag, so the server bean itself is
     * not changed.
     */
    static class TaskBean {
        private final TrainingTaskBean trainingTaskBean;
        private boolean isSelected;

        public TaskBean(TrainingTaskBean trainingTaskBean, boolean isSelected) {
            this.trainingTaskBean = trainingTaskBean;
            this.isSelected = isSelected;
        }

        public TrainingTaskBean getTrainingTaskBean() {
            return trainingTaskBean;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    private static class ModuleAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {
        public ModuleAdapter(@Nullable List<ModuleBean> data) {
            super(R.layout.item_train_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleBean item) {
            TextView tvTaskName = helper.itemView.findViewById(R.id.tvTaskName);
            tvTaskName.setText(item.getTasklist().getName());
            tvTaskName.setBackgroundColor(Color.parseColor(item.isSelected ? "#e6bf6c" : "#00000000"));
        }
    }

    /**
     * Same pairing for a single module (a Tasklist entry) of the chosen task.
     */
    static class ModuleBean {
        private final Tasklist tasklist;
        private boolean isSelected;

        public ModuleBean(Tasklist tasklist, boolean isSelected) {
            this.tasklist = tasklist;
            this.isSelected = isSelected;
        }

        public Tasklist getTasklist() {
            return tasklist;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Appends one TaskBean per server task and selects the ones whose name equals the saved task
     * name; currentTaskIndex ends at the last match. Example: saved name "B" and data [A, B, C]
     * give index 1 with B highlighted. With no match the index stays -1.
     */
    private void splitData(List<TrainingTaskBean> data) {
        String taskName = ProgramConfigWrapper.GetInstance(this).getTaskName();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().compareTo(taskName) == 0) {
                taskList.add(new TaskBean(data.get(i), true));
                currentTaskIndex = i;
            } else {
                taskList.add(new TaskBean(data.get(i), false));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        taskAdapter = new TaskAdapter(taskList);
        // Clicking a task clears every flag and selects only that row. The module index is reset
        // to -1 because the module list is about to be rebuilt for the new task; both adapters are
        // then refreshed.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (TaskBean task : taskList) {
                task.setSelected(false);
            }
            currentTaskIndex = position;
            currentModuleIndex = -1;
            taskList.get(position).setSelected(true);
            taskAdapter.notifyDataSetChanged();
            refreshRVModuleList();
            moduleAdapter.notifyDataSetChanged();
        });
        rvTask.setAdapter(taskAdapter);

        // Fills moduleList before the adapter exists; the adapter is then built over that same
        // list. An empty taskList leaves moduleList empty.
        refreshRVModuleList();
        moduleAdapter = new ModuleAdapter(moduleList);
        // Clicking a module makes it the only selected module. The confirm dialog opens only when
        // both a task and a module index are set.
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (currentTaskIndex == -1) {
                showTip(getString(R.string.selectTaskFirst));
            }
            for (ModuleBean module : moduleList) {
                module.setSelected(false);
            }
            currentModuleIndex = position;
            moduleList.get(position).setSelected(true);
            moduleAdapter.notifyDataSetChanged();
            if (currentTaskIndex == -1 || currentModuleIndex == -1) {
                return;
            }
            SimpleTipsDialog dialog = new SimpleTipsDialog(this, getResources().getString(R.string.tips), R.layout.dialog_train_task_tip, R.style.DialogBlackBgStyle);
            dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                @Override
                public void onCancle() {
                    dialog.dismiss();
                }

                @Override
                public void onComfirm() {
                    // Confirming stores the task name, module name and module id. splitData and
                    // refreshRVModuleList use these names to pre-select rows next time, and
                    // initViews uses the id to decide whether the upload button is shown.
                    ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(TrainingTaskListActivity.this);
                    programConfigWrapper.setTaskName(taskList.get(currentTaskIndex).getTrainingTaskBean().getName());
                    programConfigWrapper.setModuleName(moduleList.get(currentModuleIndex).getTasklist().getName());
                    programConfigWrapper.setTaskId(moduleList.get(currentModuleIndex).getTasklist().getId());
                    tvUploadResults.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            dialog.setTextTips(getString(R.string.train_task_tip));
        });
        rvModule.setAdapter(moduleAdapter);
    }


    private void initViews() {
        // Runs from onCreate before the task list is requested, so the RecyclerViews already have
        // layout managers when the adapters are attached in initData.
        rvTask = findViewById(R.id.rvTask);
        rvModule = findViewById(R.id.rvModule);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvModule.setLayoutManager(new LinearLayoutManager(this));

        // The upload button is the toolbar's extra view. It is shown only when a task id has
        // already been saved in the config.
        tvUploadResults = getExtra();
        tvUploadResults.setText(getString(R.string.resultUpload));
        tvUploadResults.setVisibility(ProgramConfigWrapper.GetInstance(this).getTaskId().compareTo("") == 0 ? View.GONE : View.VISIBLE);
        tvUploadResults.setOnClickListener(v -> {
            String filePath = ProgramConfigWrapper.GetInstance(this).getSheetPath();
            String trainOperateFilePath = ProjectManage.GetInstance().getTrainOperateFilePath();
            // The sheet and operate files are uploaded only when both the sheet path and the token
            // are non-empty; the operate-file path is not checked on its own.
            if (filePath.compareTo("") != 0 && token.compareTo("") != 0) {
                TrainingResultManager.getInstance(this).uploadFile(filePath);
                TrainingResultManager.getInstance(this).uploadFile(trainOperateFilePath);
            }
            // getPointsData has to run first, because exportFile reads listData. The export itself
            // happens even without a token.
            getPointsData();
            exportFile();
        });
    }

    /**
     * Rebuilds moduleList from the selected task, or from task 0 when none is selected; for
     * example, on first load with no saved task the first task's modules are shown. The module
     * whose name equals the saved module name is pre-selected, and the last match sets
     * currentModuleIndex. An empty taskList leaves both the list and the index unchanged.
     */
    private void refreshRVModuleList() {
        String moduleName = ProgramConfigWrapper.GetInstance(this).getModuleName();
        moduleList.clear();
        if (taskList.isEmpty()) {
            return;
        }
        List<Tasklist> taskLists = taskList.get(currentTaskIndex == -1 ? 0 : currentTaskIndex).getTrainingTaskBean().getTaskList();
        for (int i = 0; i < taskLists.size(); i++) {
            if (taskLists.get(i).getName().compareTo(moduleName) == 0) {
                moduleList.add(new ModuleBean(taskLists.get(i), true));
                currentModuleIndex = i;
            } else {
                moduleList.add(new ModuleBean(taskLists.get(i), false));
            }
        }
    }


    private void showTips(String msg) {
        Toast toast = Toast.makeText(this,
                msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Builds a new list each call from PointManager's current point list.
     */
    private void getPointsData() {
        listData = new ArrayList<>();
        List<ContentValues> result = PointManager.getInstance(this).getPointList();
        listData.addAll(result);
    }

    private void exportFile() {
        //写文件
        String filepathName = processFileName(ProjectManage.GetInstance().GetProjectDirectory());

        // The progress dialog cannot be closed with the back key, so the screen stays blocked
        // until onNext or onError dismisses it.
        DoDialog doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The export runs on an io-scheduler thread. A return code of 0 is treated as success
            // and becomes true; any other code becomes false.
            int iRet = ExportFileManager.Instance(TrainingTaskListActivity.this).ExportFileOriginalData(filepathName, listData, getExportKeyList(), false);
            emitter.onNext(iRet == 0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                doDialog.dismiss();
                if (value) {
                    TrainingTaskListActivity.this.showTip(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                    File file = new File(filepathName);
                    MediaScannerUtil.scanFile(TrainingTaskListActivity.this, file);
                    if (token.compareTo("") != 0) {
                        TrainingResultManager.getInstance(TrainingTaskListActivity.this).uploadFile(filepathName);
                    }
                } else {
                    TrainingTaskListActivity.this.showTip(getString(R.string.setting_item_trajectory_manager_export_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors thrown inside the export also dismiss the dialog, and the exception's
                // message is shown as a tip.
                doDialog.dismiss();
                TrainingTaskListActivity.this.showTip(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds one two-item key list, [FID, type], per point, in the same order as listData. For
     * example, three points give three pairs, where pair i belongs to listData entry i.
     */
    private List<List<Integer>> getExportKeyList() {
        List<List<Integer>> listFilterKey = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            List<Integer> tempFilter = new ArrayList<>();

            int keyFID = PointManager.getInstance(TrainingTaskListActivity.this).getFID(listData.get(i));
            tempFilter.add(keyFID);

            int type = PointManager.getInstance(TrainingTaskListActivity.this).getType(listData.get(i));
            tempFilter.add(type);

            listFilterKey.add(tempFilter);
        }
        return listFilterKey;
    }

    // picks the first free file name: xEduPoints.txt, xEduPoints_1.txt, xEduPoints_2.txt, ...
    private String processFileName(String filePath) {
        // The suffix counter starts at 1 for the first clash. The file is not created here, so two
        // calls before any write return the same name.
        String fileName = filePath + "/xEduPoints.txt";
        File file = new File(fileName);
        int iIndex = 0;
        while (file.exists()) {
            iIndex++;
            fileName = filePath + "/xEduPoints_" + iIndex + ".txt";
            file = new File(fileName);
        }
        return fileName;
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_activity_training_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before getTaskList is called, so the result event has a
        // subscriber when it arrives.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.taskSelectList));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = ProgramConfigWrapper.GetInstance(this).getTrainingToken();
        initViews();
        TrainingResultManager.getInstance(this).getTaskList();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success the two lists are filled and both adapters are built and attached. This runs once
     * for each successful result event.
     */
    public void onEventMainThread(TrainingTaskResultEvent event) {
        if (event.isSucceed()) {
            splitData(event.getData());
            initData();
        } else {
            showTip(getString(R.string.downloadTaskFail));
            // On failure, the message is passed to IOFileManage.saveLog with the file name
            // eduException.txt.
            IOFileManage.saveLog("获取任务异常信息", event.getMessage(), "eduException.txt", false, false);
        }
    }

    /**
     * A successful module result is only written to the log at error level; nothing on screen
     * changes.
     */
    public void onEventMainThread(TrainingModuleResultEvent event) {
        if (event.isSucceed()) {
            Log.e("任务模块返回测试", event.getData());
        } else {
            showTip(event.getMessage());
        }
    }
}

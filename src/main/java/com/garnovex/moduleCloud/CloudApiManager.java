/*
 * Tracks the cloud-collaboration task the user is working in, keeps it on disk, and exposes it
 * through one shared instance. A chosen task is written as JSON to taskConfig.json under the
 * current project's Config folder for the logged-in mobile number. getCurrentUseTask reads that
 * file back and restores the task only after a network check and a server lookup by id. The
 * observable fields currentUsingTask, currentSelectTask and validUsingTask carry the result to the
 * UI, and currentTaskInUse recomputes validity after each change. A java.util.Timer repeats the
 * reload every 200 ms, and the class also converts tasks between TaskBean and TaskInfo and shows a
 * shared wait dialog.
 */
package com.garnovex.moduleCloud;

import android.os.RemoteException;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.util.DialogProvider;
import com.garnovex.moduleCloud.viewmodel.TaskListMangerViewModel;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskInfo;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;

import common.base.android.util.FileUtil;
import common.base.android.util.NetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CloudApiManager {
    //现在正在使用的任务
    public ObservableField<TaskBean> currentUsingTask = new ObservableField<>();
    //现在选中用户的任务
    public MutableLiveData<TaskBean> currentSelectTask = new MutableLiveData<>(null);
    //任务使用状态的更改
    public static int CHANGE_TASK_USE_STATE = 12138;
    //现在任务信息是否有效
    public ObservableField<Boolean> validUsingTask = new ObservableField<>();
    //请求网络成功状态码
    private final int netCodeSuccess = 200;

    /**
     * getInstance creates this on its first call and returns the same object afterwards.
     */
    private static CloudApiManager manager;
    /**
     * Replaced wholesale by setTaskPointInfos; the getter hands out this same list object.
     */
    private List<TaskPointInfoBean.TaskPointInfo> taskPointInfos = new ArrayList<>();
    /**
     * Set by saveTaskInfo or getCurrentUseTask, and stays null until one of them runs.
     */
    private String taskJsonPath;
    private DialogProvider dialogProvider;
    /**
     * The timer and its task are replaced together by sendEmptyMessage and dropped together by
     * removeMessages; a cancelled TimerTask cannot be scheduled again, so each restart needs a
     * fresh one.
     */
    private Timer timer;
    private NetWorkTimerTask netWorkTimerTask;

    public enum TaskType {
        task_by_create,
        task_by_involve
    }

    /**
     * Starts with validUsingTask false, so the task counts as unusable until currentTaskInUse has
     * checked login and network.
     */
    public CloudApiManager() {
        validUsingTask.set(false);
    }

    public static CloudApiManager getInstance(){
        if(manager == null ){
            manager = new CloudApiManager();
        }
        return manager;
    }

    //云协作任务状态
    public enum TaskStatue {
        create(0),   //待开始
        working(1),  //进行中
        end(2),      //已完成
        close(3);    //已关闭

        /**
         * The constructor discards its argument and no field keeps the number, though each
         * constant's ordinal equals it.
         */
        TaskStatue(int value) {

        }
    }

    //任务加入状态
    public enum JoinStatue {
        notAgreed(0),  //未加入
        agreed(1),     //已加入
        overdue(2);    //已过期

        /**
         * As in TaskStatue, the value is dropped; ordinals 0 to 2 match the listed numbers.
         */
        JoinStatue(int value) {

        }
    }

    /**
     * Copies field by field into a new TaskBean. dataAutoStatus goes from String to int through
     * Integer.parseInt, which throws NumberFormatException when the string is null or not a whole
     * number; for example, "1" gives 1.
     */
    public TaskBean taskInfoTransferBean(TaskInfo taskInfo) {
        TaskBean taskBean = new TaskBean();

        taskBean.dataAutoStatus = Integer.parseInt(taskInfo.dataAutoStatus);
        taskBean.syncStatus = taskInfo.syncStatus;
        taskBean.taskStatus = taskInfo.taskStatus;
        taskBean.taskTitle = taskInfo.taskTitle;
        taskBean.description = taskInfo.description;
        taskBean.planStartDate = taskInfo.planStartDate;
        taskBean.planEndDate = taskInfo.planEndDate;
        taskBean.id = taskInfo.id;
        taskBean.createTime = taskInfo.createTime;
        taskBean.createUser = taskInfo.createUser;
        taskBean.usedStatus = taskInfo.usedStatus;
        taskBean.updateTime = taskInfo.updateTime;
        taskBean.joinStatus = taskInfo.joinStatus;
        taskBean.inviteCodeExpireTime = taskInfo.inviteCodeExpireTime;
        taskBean.inviteCode = taskInfo.inviteCode;

        taskBean.delFlag = taskInfo.delFlag;
        taskBean.codeCreateTime = taskInfo.codeCreateTime;
        return taskBean;
    }

    /**
     * Reverse copy of taskInfoTransferBean; the int dataAutoStatus becomes its decimal string, so
     * 1 gives "1" and a round trip returns the same value.
     */
    public TaskInfo beanTransferTaskInfo(TaskBean taskBean) {
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.dataAutoStatus = String.valueOf(taskBean.dataAutoStatus);
        taskInfo.syncStatus = taskBean.syncStatus;
        taskInfo.taskStatus = taskBean.taskStatus;
        taskInfo.taskTitle = taskBean.taskTitle;
        taskInfo.description = taskBean.description;
        taskInfo.planStartDate = taskBean.planStartDate;
        taskInfo.planEndDate = taskBean.planEndDate;
        taskInfo.id = taskBean.id;
        taskInfo.createTime = taskBean.createTime;
        taskInfo.createUser = taskBean.createUser;
        taskInfo.usedStatus = taskBean.usedStatus;
        taskInfo.updateTime = taskBean.updateTime;
        taskInfo.joinStatus = taskBean.joinStatus;
        taskInfo.inviteCodeExpireTime = taskBean.inviteCodeExpireTime;
        taskInfo.inviteCode = taskBean.inviteCode;
        taskInfo.delFlag = taskBean.delFlag;
        taskInfo.codeCreateTime = taskBean.codeCreateTime;
        return taskInfo;
    }

    /**
     * The dialog provider is looked up through ARouter once and cached. Each call rebinds it to
     * whichever activity is on top and takes the wait text from that activity's resources.
     */
    public void showDialog() {
        if (dialogProvider == null)
            dialogProvider = (DialogProvider) ARouter.getInstance().build("/cloud/DialogServer").navigation();
        dialogProvider.setActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialogProvider.getDialog().setText(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getString(R.string.pleaseWait2));
        dialogProvider.showDialog();
    }

    /**
     * Same as showDialog, but it also calls setNeedDelayControl(false) on the dialog before
     * showing it.
     */
    public void showDialogNotDelayControl() {
        if (dialogProvider == null)
            dialogProvider = (DialogProvider) ARouter.getInstance().build("/cloud/DialogServer").navigation();
        dialogProvider.setActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialogProvider.getDialog().setText(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getString(R.string.pleaseWait2));
        dialogProvider.getDialog().setNeedDelayControl(false);
        dialogProvider.showDialog();
    }

    /**
     * Does nothing if no dialog was ever shown, since only the show methods create the provider.
     */
    public void dismissDialog() {
        if (dialogProvider != null) {
            dialogProvider.dismissDialog();
        }
    }

    //清除在使用的任务
    public void clearUsingTask() {
        currentUsingTask.set(null);
        // currentSelectTask goes through postValue, so its observers see null later on the main
        // thread, while currentUsingTask changes at once.
        currentSelectTask.postValue(null);
        currentTaskInUse();
    }

    //退出任务
    public void exitCurrentUseTask() {
        clearUsingTask();
        // Deleting the saved file means a later getCurrentUseTask finds no task and leaves the
        // cleared state alone.
        FileUtil.deleteFile(taskJsonPath);
        currentTaskInUse();
    }

    /**
     * The network test runs asynchronously, so validUsingTask changes after this method returns
     * and reads currentUsingTask at that later moment. Valid means connected, logged in and a task
     * in use; offline always gives false.
     */
    public void currentTaskInUse() {
        NetworkUtils.isAvailableAsync(connected -> {
            boolean valid;
            if (connected) {
                valid = SpUtils4SouthCloud.getIsLogin() && currentUsingTask.get() != null;
                validUsingTask.set(valid);

            } else {
                validUsingTask.set(false);
            }
        });
    }

    //从本地获取在使用的任务
    public void getCurrentUseTask() {
        // When logged out, the cleared state is applied on the UI thread and no file is read.
        if (!SpUtils4SouthCloud.getIsLogin()) {
            ThreadUtils.runOnUiThread(() -> {
                currentUsingTask.set(null);
                currentSelectTask.postValue(null);
                currentTaskInUse();
            });
            return;
        }
        ProjectIml projectIml = (ProjectIml) ARouter.getInstance().build("/Server/ProjectServer").navigation();
        // Builds the same per-user path that saveTaskInfo writes: project root, project name,
        // Config, the user's mobile number, then taskConfig.json.
        taskJsonPath = projectIml.getProjectRootFolder() + "/" + projectIml.getCurrentProjectName() + "/" + "Config/" + SpUtils4SouthCloud.getUserMobile() + "/taskConfig.json";
        String json = FileIOUtils.readFile2String(taskJsonPath);
        // With no saved file (readFile2String gives null), the current state is left untouched.
        if (json == null) {
            return;
        }

        TaskBean taskBean = GsonUtils.fromJson(json, TaskBean.class);
        // Captured so the later callback compares against this file even if taskJsonPath is
        // reassigned in between.
        String savedPath = taskJsonPath;
        try {
            // isLogin on the account interface can throw RemoteException, which is caught below;
            // if it reports logged out, nothing else happens.
            if (SouthCloudHelper.instance.getAccountInterface().isLogin()) {
                NetworkUtils.isAvailableAsync(connected -> {
                    if (connected) {
                        // GsonUtils.fromJson can yield null, for example for a file whose content
                        // is the JSON literal null.
                        if (taskBean == null) return;
                        TaskListMangerViewModel taskListMangerViewModel = new TaskListMangerViewModel();
                        taskListMangerViewModel.queryTaskByID(String.valueOf(taskBean.id), response -> {
                            // The saved task is restored only if the server still returns data for
                            // its id and the saved file still holds it; otherwise nothing changes.
                            if (response.data != null && json.equals(FileIOUtils.readFile2String(savedPath))) {
                                currentUsingTask.set(taskBean);
                                currentSelectTask.postValue(taskBean);
                                currentTaskInUse();
                            }
                        });
                    } else {
                        // When offline, the in-use task is cleared although its file stays on
                        // disk, so a later call with network can restore it.
                        currentUsingTask.set(null);
                        currentSelectTask.postValue(null);
                        currentTaskInUse();
                    }
                });
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //选中任务
    public void startSelectTask(TaskBean taskBean) {
        // The task is set in memory before it is written to disk; currentSelectTask is left as it
        // is.
        currentUsingTask.set(taskBean);
        saveTaskInfo(taskBean);
        currentTaskInUse();
    }

    void saveTaskInfo(TaskBean taskBean) {
        ProjectIml projectIml = (ProjectIml) ARouter.getInstance().build("/Server/ProjectServer").navigation();
        // Creates the per-user Config folder if it does not exist yet, before writing.
        String path = projectIml.getProjectRootFolder() + "/" + projectIml.getCurrentProjectName() + "/" + "Config/" + SpUtils4SouthCloud.getUserMobile();
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        taskJsonPath = new File(path).getPath() + "/taskConfig.json";
        String json = GsonUtils.toJson(taskBean);
        // Overwrites any earlier taskConfig.json (append is false), so only the last chosen task
        // is kept.
        FileIOUtils.writeFileFromString(new File(taskJsonPath), json, false);
    }

    public List<TaskPointInfoBean.TaskPointInfo> getTaskPointInfos() {
        return taskPointInfos;
    }

    public void setTaskPointInfos(List<TaskPointInfoBean.TaskPointInfo> taskPointInfos) {
        this.taskPointInfos = taskPointInfos;
    }

    /**
     * All three conditions must hold. Network type 0 is treated as in NetWorkTimerTask, where it
     * makes the task invalid, and the top activity must be non-null because its context is read
     * without a check.
     */
    public boolean isOpenCloudServer() {
        return SpUtils4SouthCloud.getIsLogin()
                && getInstance().currentUsingTask.get() != null
                && NetUtil.getNetworkType(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getApplicationContext()) != 0;
    }

    /**
     * The what argument is not read; any call stops the timer and discards its task, and a second
     * call does nothing more because both are nulled.
     */
    public void removeMessages(int what) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (netWorkTimerTask != null) {
            netWorkTimerTask.cancel();
            netWorkTimerTask = null;
        }
    }

    /**
     * The what argument is not read. Any running timer is stopped first, so repeated calls never
     * stack schedules; a new Timer and task then fire at once and every 200 ms.
     */
    public void sendEmptyMessage(int what) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (netWorkTimerTask != null) {
            netWorkTimerTask.cancel();
            netWorkTimerTask = null;
        }

        if (timer == null) {
            timer = new Timer();
        }
        if (netWorkTimerTask == null) {
            netWorkTimerTask = new NetWorkTimerTask();
        }

        timer.schedule(netWorkTimerTask, 0, 200);
    }

    /**
     * Runs on the Timer's background thread, not on the UI thread.
     */
    private class NetWorkTimerTask extends TimerTask {
        @Override
        public void run() {
            // Skips a tick when no activity is on top, since the network check needs an
            // application context taken from it.
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == null)
                return;

            int isNetWork = NetUtil.getNetworkType(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getApplicationContext());
            // Type 0 marks the task invalid at once; any other type re-reads the saved task and
            // queries the server again on every tick.
            if (isNetWork == 0) {
                getInstance().validUsingTask.set(false);
            } else {
                getInstance().getCurrentUseTask();
            }
        }
    }
}

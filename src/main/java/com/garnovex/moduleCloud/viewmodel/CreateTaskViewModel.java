/*
 * Backs a form for creating and editing tasks. The constructor fills its observable fields with
 * defaults. addTask, editTask and delectTask convert or send a TaskBean and report the result to a
 * listener. addTask also makes the new task the current one, both here and in CloudApiManager, and
 * posts the return code. The boolean accessors expose the ObservableField<Boolean> flags as
 * primitive booleans.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTaskViewModel extends CloudBaseViewModel {
    public ObservableField<String> taskName = new ObservableField<>();
    public ObservableField<String> taskStartData = new ObservableField<>();
    public ObservableField<String> taskEndData = new ObservableField<>();
    public ObservableField<String> taskCreator = new ObservableField<>();
    public ObservableField<String> taskCreateData = new ObservableField<>();
    public ObservableField<String> taskDescribe = new ObservableField<>();
    public ObservableField<Boolean> taskIsWorkNow = new ObservableField<>();
    public ObservableField<Boolean> taskIsSynchronize = new ObservableField<>();
    public ObservableField<Boolean> taskIsDataCollaboration = new ObservableField<>();

    public CreateTaskViewModel() {
        super();
        taskName.set("");
        // These empty values are replaced by the date a few steps below. The order matters, since
        // the later set wins.
        taskStartData.set("");
        taskEndData.set("");
        // The creator defaults to the stored user mobile from SpUtils4SouthCloud.
        taskCreator.set(SpUtils4SouthCloud.getUserMobile());
        taskDescribe.set("");
        taskIsWorkNow.set(true);
        taskIsSynchronize.set(false);
        taskIsDataCollaboration.set(true);
        // One formatted string, in yyyy-MM-dd form with the default time zone, is reused for the
        // start, end and create fields, so the three match on creation.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        taskStartData.set(format);
        taskEndData.set(format);
        taskCreateData.set(format);
    }



    /**
     * 添加任务请求
     */
    public void addTask(TaskBean taskBean, CloudReturnCodeListener listener) {
        // The TaskBean is converted before the dialog appears, so an exception from the conversion
        // leaves no dialog open.
        TaskInfo taskInfo = CloudApiManager.getInstance().beanTransferTaskInfo(taskBean);
        showDialog();
        repository.addTaskInfo(taskInfo).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // An HTTP 200 response without data is treated as a failure; otherwise data is
                    // read as the new task.
                    if (returnCode.data == null) {
                        // The early return skips the shared dismiss at the end, so the dialog is
                        // dismissed here as well.
                        error(listener);
                        dismissDialog();
                        return;
                    }
                    // data is a generic map after the first parse, so it is serialized again and
                    // parsed into a TaskBean.
                    TaskBean addTaskBean = GsonUtils.fromJson(GsonUtils.toJson(returnCode.data),
                            TaskBean.class);
                    // Replacing the base field makes later calls on this view model use the newly
                    // created task.
                    currentSelectTask = addTaskBean;
                    // setValue on LiveData, unlike postValue, has to run on the main thread.
                    CloudApiManager.getInstance().currentSelectTask.setValue(addTaskBean);
                    // 通知任务内容更改
                    CreateTaskViewModel.this.returnCode.postValue(returnCode);
                    SSToastUtil.showShort(R.string.CreateTaskSuccess);
                    // Called directly, so a non-null listener is needed. error() tolerates a null
                    // listener.
                    listener.returnStatus(returnCode);
                } else {
                    error(listener);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Uses error rather than networkException, so the toast is operator_fail and the
                // dialog is dismissed explicitly.
                error(listener);
                dismissDialog();
            }
        });

    }

    /**
     * 删除任务请求
     */
    public void delectTask(TaskBean taskBean, CloudReturnCodeListener listener) {
        showDialog();
        repository.deleteTaskById(taskBean.id + "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode =
                            GsonUtils.fromJson(response.body().toString(),
                                    CloudReturnCode.class);
                    // The code field is not checked. Any HTTP 200 counts as success, and the
                    // server's msg becomes the toast text when present.
                    success(listener, returnCode);
                } else {
                    error(listener);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                error(listener);
                dismissDialog();
            }
        });
    }

    /**
     * 编辑任务请求
     */

    public void editTask(TaskBean taskBean, CloudReturnCodeListener listener) {
        TaskInfo taskInfo = CloudApiManager.getInstance().beanTransferTaskInfo(taskBean);
        showDialog();
        repository.editTaskInfo(taskInfo).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // Like delectTask, any HTTP 200 is passed to success whatever the body's code
                    // field holds.
                    success(listener, returnCode);
                } else {
                    error(listener);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                error(listener);
                dismissDialog();
            }
        });
    }

    public boolean getTaskIsWorkNow() {
        // Boolean.TRUE.equals maps a null field to false instead of throwing on unboxing.
        return Boolean.TRUE.equals(taskIsWorkNow.get());
    }

    public void setTaskIsWorkNow(boolean taskIsWorkNow) {
        this.taskIsWorkNow.set(taskIsWorkNow);
    }

    public boolean getTaskIsSynchronize() {
        return Boolean.TRUE.equals(taskIsSynchronize.get());
    }

    public void setTaskIsSynchronize(boolean taskIsSynchronize) {
        this.taskIsSynchronize.set(taskIsSynchronize);
    }


    public boolean getTaskIsDataCollaboration() {
        return Boolean.TRUE.equals(taskIsDataCollaboration.get());
    }

    public void setTaskIsDataCollaboration(boolean taskIsDataCollaboration) {
        this.taskIsDataCollaboration.set(taskIsDataCollaboration);
    }


}

/*
 * Loads and updates the cloud task list through the inherited repository and publishes results
 * into observable fields that data binding can watch. getTaskListByType records the chosen list
 * type and fills taskList. Joining by invite code or changing a task's status then reloads the
 * list for that remembered type, and loading the involved list also refreshes the hasNewTask flag.
 * Every response body is parsed into CloudReturnCode, where the string code "0" marks success.
 * Some other codes show their msg as a short toast.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListMangerViewModel extends CloudBaseViewModel {

    /**
     * Replaced with a new list on each successful load, and stays null until the first one.
     */
    public ObservableField<ArrayList<TaskBean>> taskList = new ObservableField<>();
    /**
     * True when the server reports a nonzero new-task count; null until hasNewTask first succeeds.
     */
    public ObservableField<Boolean> hasNewTask = new ObservableField<>();

    /**
     * Starts as the created list, so a reload before any explicit selection asks for type "1".
     */
    private TaskType currentSelectType = TaskType.task_by_create;

    public TaskListMangerViewModel() {
    }

    public TaskType getCurrentSelectType() {
        return currentSelectType;
    }

    /**
     * On code "0" the listener gets the parsed result and the method returns before reaching the
     * toast. Any other code only shows ret.msg. An HTTP status other than netCodeSuccess goes to
     * networkException with this listener.
     */
    public void getTaskByInviteCode(String ic, CloudReturnCodeListener listener) {
        showDialog();
        repository.getTaskByInviteCode(ic).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);

                    // compareTo(...) == 0 is plain string equality with "0".
                    if (ret.code.compareTo("0") == 0) {
                        listener.returnStatus(ret);
                        dismissDialog();
                        return;
                    }

                    SSToastUtil.showShort(ret.msg);
                } else {
                    networkException(listener);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(listener);
            }
        });
    }

    /**
     * The type is stored before sending, so later reloads repeat this choice even if this request
     * fails.
     */
    public void getTaskListByType(TaskType taskType) {
        currentSelectType = taskType;
        showDialog();
        // task_by_create maps to "1" and task_by_involve maps to "2"; the empty first argument
        // goes to the repository unchanged.
        Call<JsonObject> call = repository.queryCloudTaskList("", taskType == TaskType.task_by_create ? "1" : "2");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // The instanceof check skips a successful reply whose data is not a list,
                    // leaving taskList untouched.
                    if (ret.code.compareTo("0") == 0 && ret.data instanceof ArrayList) {
                    ArrayList<TaskBean> ls = new ArrayList<>();
                    // Each element is turned back into JSON and parsed again as TaskBean,
                    // converting the generically parsed entries into typed beans. An empty array
                    // gives an empty list, not null.
                    for (int i = 0; i < ((ArrayList)ret.data).size(); i ++)
                        ls.add(GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) ret.data).get(i)), TaskBean.class));
                    ret.data = ls;

                    taskList.set(ls);

                    // Only the involved list triggers the new-task query, and only after a
                    // successful load.
                    if (taskType == TaskType.task_by_involve)
                        hasNewTask();
                    }
                }
                dismissDialog();

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }

    /**
     * Shows no dialog, and ignores HTTP errors, non-zero codes and failures, leaving hasNewTask as
     * it was.
     */
    public void hasNewTask() {
        Call<JsonObject> call = repository.newTaskRedDotHint();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != netCodeSuccess)
                    return;
                CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                if (ret.code.compareTo("0") != 0)
                    return;
                // Captured before the update so the check below can tell whether set() actually
                // changed the value.
                boolean b = Boolean.TRUE.equals(hasNewTask.get());
                // data is read as a Double count. For example, 0.0 gives false and 3.0 gives true.
                if ((Double)ret.data == 0)
                    hasNewTask.set(false);
                else
                    hasNewTask.set(true);

                // set() does not notify when the value is unchanged, so force a notification
                if (b == Boolean.TRUE.equals(hasNewTask.get()))
                    hasNewTask.notifyChange();
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    /**
     * On code "0" the list for currentSelectType is reloaded, which opens its own dialog.
     */
    public void joinTaskByInviteCode(String ic) {
        showDialog();
        Call<JsonObject> call = repository.joinTaskByCode(ic);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);

                    if (ret.code.compareTo("0") == 0) {
                        getTaskListByType(currentSelectType);
                    } else {
                        SSToastUtil.showShort(ret.msg);
                    }
                }
                dismissDialog();

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }

    public void modifyTaskStatus(TaskBean tb, String endTaskTitle) {
        showDialog();
        // tb.id becomes a string through + "" and is sent with endTaskTitle.
        Call<JsonObject> call = repository.operationTask(tb.id + "", endTaskTitle);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Closed first: the list reload below opens the same dialog again.
                dismissDialog();
                if (response.code() == 200) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // The toast text comes from data, not msg, and is shown whatever the code is.
                    SSToastUtil.showShort((CharSequence) ret.data);
                    if (ret.code.compareTo("0") == 0) {
                        getTaskListByType(currentSelectType);
                    }

                    // Posted for every parsed 200 response, success or not, so observers of
                    // returnCode see rejections too.
                    returnCode.postValue(ret);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }

    /**
     * Fetches one task through the generic getDataCall endpoint with a single taskId parameter.
     * The listener is called only on code "0", so on an error or failure it is never called, and
     * no dialog is shown.
     */
    public void queryTaskByID(String taskId, CloudReturnCodeListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        Call<JsonObject> call = BaseRetrofit.getApiService().getDataCall("/project/cloudTaskInfo/getTaskInfoByTaskId", map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (ret.code.compareTo("0") == 0)
                        listener.returnStatus(ret);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Selects which list getTaskListByType requests and which one triggers the new-task check.
     */
    public enum TaskType {
        task_by_create,
        task_by_involve
    }
}

/*
 * Keeps the list of new tasks offered to the user and lets the user accept or delete one. Both
 * actions send the task id as a string and, on a "0" result code, reload the whole list through
 * queryNewTaskList. That reload keeps only tasks whose delFlag is 0, orders them by joinStatus and
 * stores them in newTaskList. currentTask holds the task being viewed and is refreshed only after
 * an accept.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewTaskListViewModel extends CloudBaseViewModel {

    public ObservableField<ArrayList<TaskBean>> newTaskList = new ObservableField<>();//新任务列表

    /**
     * Task being viewed; agreeNewTask replaces it only when one is already set.
     */
    public ObservableField<TaskBean> currentTask = new ObservableField<>();

    public NewTaskListViewModel(){
        newTaskList.set(new ArrayList<TaskBean>());
    }


    public void agreeNewTask( TaskBean taskBean){
        showDialog();
        repository.agreeNewTask( taskBean.id + "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        // Only a task already on view is replaced; calling notifyChange after set
                        // makes observers refresh even when taskBean is the instance already held.
                        if(currentTask.get() != null){
                            currentTask.set(taskBean);
                            currentTask.notifyChange();
                        }
                        // The reload is a separate request; this callback dismisses its own dialog
                        // right after starting it.
                        queryNewTaskList();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    public void deleteNewTaskById(TaskBean taskBean){
        showDialog();
        repository.deleteNewTaskById(taskBean.id + "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        queryNewTaskList();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    public void queryNewTaskList( ){
        showDialog();
        repository.queryNewTaskList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        ArrayList<TaskBean> list = new ArrayList<>();
                        for(int i = 0; i < ((ArrayList<Object>)code.data).size(); i++){
                             TaskBean taskBean = GsonUtils.fromJson(GsonUtils.toJson(((ArrayList<Object>)code.data).get(i)),TaskBean.class);
                             // Tasks with any delFlag other than 0 are left out of the list.
                             if(taskBean.delFlag == 0){
                                 list.add(taskBean);
                             }
                        }
                        newTaskList.set(sortTaskList(list)); //排序一下
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }


    /**
     * Sorts in place and returns the same list, ascending by joinStatus, so statuses 2, 0, 1
     * become 0, 1, 2. Collections.sort is stable, so tasks with equal status keep the server's
     * order.
     */
    public ArrayList<TaskBean> sortTaskList(ArrayList<TaskBean> list) {
        Collections.sort(list, new Comparator<TaskBean>() {
            @Override
            public int compare(TaskBean s1, TaskBean s2) {
                // The explicit comparisons return -1, 0 or 1 and never subtract the two values.
                return s1.joinStatus < s2.joinStatus ? -1 : (s1.joinStatus > s2.joinStatus ? 1 : 0);
            }
        });
        return list;
    }
}

/*
 * Manages the member list of a cloud task: it adds members chosen from an address book, removes
 * one, and reloads the list into membersInTask. Removal and reload act on the inherited
 * currentSelectTask, so that must be set before either is called. A successful removal triggers a
 * reload. Each request opens the dialog first and dismisses it on every response and failure path.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.MemberBean;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.southcloud.bean.cloudcollaboration.AddUserToAddressBookBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskMemberViewModel extends CloudBaseViewModel {

    public ObservableField<ArrayList<TaskMemberBean>> membersInTask = new ObservableField<>();

    public TaskMemberViewModel() {
        // Starts with an empty list so bound views never read null before the first load.
        membersInTask.set(new ArrayList<TaskMemberBean>());
    }

    /**
     * Sends one batch request holding the task id plus one entry per MemberBean, copying only
     * account and nick. The listener gets the parsed result for any HTTP-success reply, including
     * non-zero codes. It gets null on an HTTP error or failure, each case with a toast.
     */
    public void addMemberInTask(TaskBean tb, List<MemberBean> user, CloudReturnCodeListener listener) {
        showDialog();

        AddUserToAddressBookBean aub = new AddUserToAddressBookBean();
        aub.taskId = tb.id + "";
        ArrayList<AddUserToAddressBookBean.AddAddressBookUser> abu = new ArrayList<>();
        for (MemberBean mb: user) {
            AddUserToAddressBookBean.AddAddressBookUser au = new AddUserToAddressBookBean.AddAddressBookUser();
            au.memberAccount = mb.memberAccount;
            au.memberNick = mb.memberNick;
            abu.add(au);
        }
        aub.cloudTaskMemberVoList = abu;
        Call<JsonObject> call = repository.batchJoinTaskByBook(aub);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (ret.code.compareTo("0") == 0) {
                        SSToastUtil.showShort(R.string.ToastAddSuccess);
                    } else {
                        SSToastUtil.showShort(ret.msg);
                    }
                    listener.returnStatus(ret);
                } else {
                    SSToastUtil.showShort(R.string.global_add_fail);
                    listener.returnStatus(null);
                }
                dismissDialog();

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SSToastUtil.showShort(R.string.global_add_fail);
                listener.returnStatus(null);
                dismissDialog();
            }
        });
    }

    public void delMemberInTask(TaskMemberBean taskMember) {
        showDialog();
        // Uses currentSelectTask rather than a passed task, and identifies the member by
        // memberAccount alone.
        Call<JsonObject> call = repository.deleteTaskMember(currentSelectTask.id + "", taskMember.memberAccount);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // Posted before the code check, so observers see both success and server
                    // rejection; null signals an HTTP error or failure.
                    returnCode.postValue(ret);
                    // Dismissed before the reload because getMembersByTaskId opens the dialog
                    // again.
                    dismissDialog();

                    if (ret.code.compareTo("0") == 0) {
                        getMembersByTaskId();
                    }
                } else {
                    returnCode.postValue(null);
                    dismissDialog();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                returnCode.postValue(null);
                dismissDialog();
            }
        });
    }


    /**
     * Rebuilds membersInTask from the server list for currentSelectTask; on any error or failure
     * the previous list is kept.
     */
    public void getMembersByTaskId() {
        showDialog();
        Call<JsonObject> call = repository.getMembersByTaskId(currentSelectTask.id + "");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode ret = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);

                    if (ret.code.compareTo("0") == 0) {
                        ArrayList<TaskMemberBean> ls = new ArrayList<>();
                        // Each generically parsed element is re-serialized and parsed as
                        // TaskMemberBean, so the list holds typed beans.
                        for (int i = 0; i < ((ArrayList)ret.data).size(); i ++)
                            ls.add(GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) ret.data).get(i)), TaskMemberBean.class));
                        membersInTask.set(ls);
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
}

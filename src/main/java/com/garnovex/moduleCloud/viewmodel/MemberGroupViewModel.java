/*
 * Drives the member-group screens. Each public method sends one repository request, and its
 * callback parses the JSON reply into CloudReturnCode and acts only when the HTTP status equals
 * netCodeSuccess and the result code is "0". Results are written into observable fields that bound
 * views read. Adding, deleting and inviting end by calling getGroupList again to refresh the
 * groups. getGroupList with needLoadChild starts one listGroupMember call per group, and their
 * replies are gathered in allChildList, which groupChild holds, until every group has answered.
 * Every method except addGroup, deleteGroup and inviteToGroup wraps its request in showDialog and
 * dismissDialog.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.GroupUsersInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberGroupViewModel extends CloudBaseViewModel {
    public ObservableField<ArrayList<GroupInfoBean.GroupInfo>> groups = new ObservableField<>();//所有的组
    public ObservableField<GroupInfoBean.GroupInfo> currentGroupInfo = new ObservableField<>();//当前操作的组
    public ObservableField<List<ArrayList<GroupUsersInfoBean.UserInfo>>> groupChild = new ObservableField<>();//组成员
    public ObservableField<ArrayList<GroupUsersInfoBean.UserInfo>> currentUsers = new ObservableField<>(); //当前选中组成员
    public ObservableField<String> inviteCode = new ObservableField<>();//邀请码
    /**
     * Backing list for groupChild, filled in place by listGroupMember with one member list per
     * group, and put in ascending group-id order once all lists have arrived.
     */
    private List<ArrayList<GroupUsersInfoBean.UserInfo>> allChildList = new ArrayList<>();
    // Group id of each list in allChildList, keyed by list instance.
    private final Map<ArrayList<GroupUsersInfoBean.UserInfo>, Integer> childGroupIds = new IdentityHashMap<>();
    public MemberGroupViewModel() {
        groups.set(new ArrayList<GroupInfoBean.GroupInfo>());
        // groupChild holds allChildList itself, so later clear and add calls change the bound list
        // in place, and only notifyChange tells observers about it.
        groupChild.set(allChildList);
    }

    //添加组
    public void addGroup(GroupInfoBean.GroupInfo add){
        repository.addGroup(add).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // compareTo("0") == 0 is a string equality test on the server result code; any
                    // other code, or a transport failure, leaves the groups untouched and shows
                    // nothing.
                    if (cloudReturnCode.code.compareTo("0") == 0) {
                        SSToastUtil.showShort(R.string.ToastAddSuccess);
                        // Reloads only the first ten groups of page 0, without their members.
                        getGroupList(0,10,false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    //删除组
    public void deleteGroup(int groupId){
        repository.deleteGroup(groupId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (cloudReturnCode.code.compareTo("0") == 0) {
                        getGroupList(0,10,false);
                    }else{
                        // A non-zero result shows the server's message and leaves the list as it
                        // is.
                        SSToastUtil.showShort(cloudReturnCode.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    //获取用户所有组 额外加载成员信息
    public void getGroupList(int p, int s,boolean needLoadChild){
        //获得用户的所有分组
        showDialog();
        // p and s are passed through as page and page size; the callers in this class pass 0 and
        // 10.
        repository.listUserGroups(p,s).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        ArrayList<GroupInfoBean.GroupInfo> list = new ArrayList<>();
                        // code.data arrives as a generic list of parsed JSON values, so each item
                        // is serialized again and parsed into a typed GroupInfo.
                        for(int i = 0;i < ((ArrayList<Object>)code.data).size();i++){
                            GroupInfoBean.GroupInfo groupInfo = GsonUtils.fromJson(GsonUtils.toJson(((ArrayList<Object>)code.data).get(i)),GroupInfoBean.GroupInfo.class);
                            list.add(groupInfo);
                        }
                        // Ascending by id, so ids 7, 3, 5 become 3, 5, 7; listGroupMember sorts
                        // member lists by the same ids, so index i in groupChild lines up with
                        // index i in groups.
                        Collections.sort(list, (o1, o2) -> o1.getId() - o2.getId());
                        groups.set(list);
                        //请求子内容
                        if(needLoadChild){
                            // Both are cleared before the requests go out, so the completion count
                            // in listGroupMember starts from zero.
                            allChildList.clear();
                            childGroupIds.clear();
                            for(int i = 0; i < list.size(); i++){
                                listGroupMember(list.get(i).getId(),true);
                            }
                            // With at least one group, control returns here without dismissDialog,
                            // and listGroupMember's replies finish the work and notify groupChild.
                            // With no groups no reply will come, so the empty list is announced at
                            // once.
                            if(!list.isEmpty()){
                                return;
                            }
                            groupChild.notifyChange();
                        }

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

    public void getInviteCode(int groupId){
        showDialog();
        repository.getInviteCode(groupId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code =  GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        // The invite code is set on the UI thread through ThreadUtils.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inviteCode.set(code.data.toString());
                            }
                        });
                    }
                    // The server message is shown whenever it is present, whatever the result
                    // code.
                    if(code.msg != null){
                        SSToastUtil.showShort(code.msg);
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

    //邀请
    public void inviteToGroup(String user){
        repository.inviteToGroup(user).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code =  GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    // The server message is shown before the result code is checked; on success
                    // only the group list is reloaded.
                    SSToastUtil.showShort(code.msg);
                    if(code.code.compareTo("0") == 0){
                        getGroupList(0,10,false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * isAdd true serves the getGroupList requests and gathers results into allChildList; false
     * loads a single group's members into currentUsers.
     */
    public void listGroupMember(int groupId,boolean isAdd){
        showDialog();
        repository.listGroupUsers(groupId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    if(code.code.compareTo("0") == 0){
                        ArrayList<GroupUsersInfoBean.UserInfo> list = new ArrayList<>();
                        for(int i = 0;i < ((ArrayList<Object>)code.data).size();i++){
                            GroupUsersInfoBean.UserInfo data = GsonUtils.fromJson(GsonUtils.toJson(((ArrayList<Object>)code.data).get(i)), GroupUsersInfoBean.UserInfo.class);
                            list.add(data);
                        }
                       if(isAdd){
                           // An empty list, or one whose first entry belongs to groupId, is added
                           // and its group id recorded for the sort below.
                           if(list.isEmpty() || groupId == list.get(0).getGroupId() ){
                               allChildList.add(list);
                               // IdentityHashMap keys keep two lists apart even when their
                               // contents are equal, such as two empty groups, because ArrayList
                               // equality compares elements.
                               childGroupIds.put(list, groupId);
                           }
                           //全部回来了
                           if( allChildList.size() == groups.get().size() ){
                               // Runs when the list count reaches the group count, whatever order
                               // the replies came in: groups 5, 2, 9 answering as 9, 2, 5 end
                               // sorted as 2, 5, 9. Only lists added above count toward this
                               // total.
                               Collections.sort(allChildList, (o1, o2) -> childGroupIds.get(o1) - childGroupIds.get(o2));
                               groupChild.notifyChange();
                           }
                       }else{
                           // Replaces the selected group's member list with a new instance, which
                           // notifies observers.
                           currentUsers.set(list);
                       }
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

    //退出组
    public void outGroup(int groupId, CloudReturnCodeListener cloudReturnCodeListener){
        showDialog();
        repository.outGroup(groupId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code = GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    // The parsed reply goes to success whatever its result code; a non-success
                    // HTTP status or a failed call goes to error instead.
                    success(cloudReturnCodeListener,code);
                }else{
                    error(cloudReturnCodeListener);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                error(cloudReturnCodeListener);
                dismissDialog();
            }
        });
    }

    public void removeGroupMember(int groupId,GroupUsersInfoBean.UserInfo user){
        showDialog();
        // The member is sent as a one-element list holding its username.
        repository.removeGroupMember(groupId, Collections.singletonList(user.getUsername())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code =  GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    SSToastUtil.showShort(code.msg);
                    if(code.code.compareTo("0") == 0){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is changed in place, which ObservableField does not
                                // detect, so notifyChange is called explicitly; remove matches by
                                // equals against the user passed in.
                                currentUsers.get().remove(user);
                                currentUsers.notifyChange();
                            }
                        });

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

    public void updateGroup(GroupInfoBean.GroupInfo add){
        showDialog();
        repository.updateGroup(add).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == netCodeSuccess){
                    CloudReturnCode code =  GsonUtils.fromJson(response.body().toString(),CloudReturnCode.class);
                    SSToastUtil.showShort(code.msg);
                    if(code.code.compareTo("0") == 0){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If add is the instance already held, set alone does not notify,
                                // so notifyChange forces the refresh.
                                currentGroupInfo.set(add);
                                currentGroupInfo.notifyChange();
                            }
                        });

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

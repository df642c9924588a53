/*
 * Builds a Retrofit Call for each remote operation on cloud tasks, task points, task files, the
 * address book and project groups, and returns it unexecuted, so the caller decides when and how
 * it runs. The class keeps no fields, and each method hands its data to the service object
 * returned by BaseRetrofit.getApiService(), so calls need no order and instances are
 * interchangeable. Simple operations pass a String-keyed map to getDataCall, postDataCall,
 * putDataCall or deleteDataCall. Bean-based operations serialise the bean into an application/json
 * RequestBody for postJsonDataCall. The map overloads of addTaskInfo, editTaskInfo and
 * addTaskPointInfo forward the caller's map unchanged, while their bean overloads send the same
 * path a JSON body.
 */
package com.garnovex.southcloud.network.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.cloudcollaboration.AddUserToAddressBookBean;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskInfo;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskParameterInfo;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.garnovex.southcloud.network.base.BaseRetrofit;
import com.garnovex.southcloud.network.base.IProgressListener;
import com.garnovex.southcloud.network.utils.PartUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CloudCollaborationRepository {
    /**
     * Forwards the caller's map as is through postDataCall; the TaskInfo overload below targets
     * the same path, so the overload chosen decides which service method carries the data.
     */
    public Call<JsonObject> addTaskInfo(Map<String,Object> hashMap) {
        return BaseRetrofit.getApiService().postDataCall("project/cloudTaskInfo/addTaskInfo",hashMap);
    }
    public Call<JsonObject> addTaskParameterInfo(TaskParameterInfo taskParameterInfo) {
        // A fresh Gson with default settings writes the bean's non-null fields and leaves null
        // fields out of the JSON, so an unset field is absent from the body rather than sent as
        // null.
        RequestBody body = RequestBody.create(new Gson().toJson(taskParameterInfo),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/taskParameter/addTaskParameterInfo", body);
    }

    /**
     * The task id travels as the String given here, as in the other task methods; only the point
     * methods addTaskPointInfo and removeTaskPoint take numeric ids.
     */
    public Call<JsonObject> queryCloudTaskParameter(String taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().getDataCall("project/taskParameter/queryCloudTaskParameter", map);
    }

    /**
     * Map overload of editTaskInfo, handing the caller's map to postDataCall without adding or
     * checking keys.
     */
    public Call<JsonObject> editTaskInfo(Map<String,Object> map) {
        return BaseRetrofit.getApiService().postDataCall("project/cloudTaskInfo/editTaskInfo",map);
    }
    /**
     * The bean is serialised at call time, so changes made to the TaskInfo after this returns do
     * not reach the request body.
     */
    public Call<JsonObject> addTaskInfo(TaskInfo taskInfo) {
        RequestBody body = RequestBody.create(new Gson().toJson(taskInfo),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudTaskInfo/addTaskInfo", body);
    }

    /**
     * Both keys are put even when a value is null, since HashMap accepts null values.
     */
    public Call<JsonObject> queryCloudTaskList(String taskTitle, String queryType) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskTitle", taskTitle);
        map.put("queryType", queryType);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/queryCloudTaskList", map);
    }

    public Call<JsonObject> agreeNewTask(String taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/agreeNewTask", map);
    }

    public Call<JsonObject> operationTask(String taskId, String taskStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("taskStatus", taskStatus);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/operationTask", map);
    }

    /**
     * An empty map is sent, so this class adds no parameters to the request; newTaskRedDotHint
     * below does the same.
     */
    public Call<JsonObject> queryNewTaskList() {
        HashMap<String, Object> map = new HashMap<>();
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/queryNewTaskList", map);
    }

    public Call<JsonObject> newTaskRedDotHint() {
        HashMap<String, Object> map = new HashMap<>();
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/newTaskRedDotHint", map);
    }
    /**
     * Goes through deleteDataCall; deleteTaskMember, deleteTaskById, removeTaskPoint,
     * removeTaskFile, deleteUserFromAddressBook, deleteGroup and removeGroupMember use it as well.
     */
    public Call<JsonObject> deleteNewTaskById(String taskId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudTaskInfo/deleteNewTaskById", map);
    }

    /**
     * Sends the same single inviteCode key as joinTaskByCode; only the path differs between the
     * two.
     */
    public Call<JsonObject> getTaskByInviteCode(String inviteCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/getTaskByInviteCode", map);
    }

    public Call<JsonObject> joinTaskByCode(String inviteCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/joinTaskByCode", map);
    }

    public Call<JsonObject> getMembersByTaskId(String taskId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/getMembersByTaskId", map);
    }

    /**
     * Both the task id and the member account go into one map, so a single call names both the
     * task and the member.
     */
    public Call<JsonObject> deleteTaskMember(String taskId, String memberAccount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("memberAccount", memberAccount);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudTaskInfo/deleteTaskMember", map);
    }

    /**
     * Same parameter shape as exitTask, taskId plus projectName, sent to a different path.
     */
    public Call<JsonObject> useTask(String taskId, String projectName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("projectName", projectName);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/useTask", map);
    }

    public Call<JsonObject> deleteTaskById(String taskId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudTaskInfo/deleteTaskById", map);
    }

    public Call<JsonObject> exitTask(String taskId, String projectName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("projectName", projectName);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/exitTask", map);
    }

    public Call<JsonObject> editTaskInfo(TaskInfo taskInfo) {
        RequestBody body = RequestBody.create(new Gson().toJson(taskInfo),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudTaskInfo/editTaskInfo", body);
    }

    /**
     * The whole AddUserToAddressBookBean becomes the JSON body, under the same null-field rule as
     * the other Gson bodies.
     */
    public Call<JsonObject> batchJoinTaskByBook(AddUserToAddressBookBean addUserToAddressBookBean) {
        RequestBody body = RequestBody.create(new Gson().toJson(addUserToAddressBookBean),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudTaskInfo/batchJoinTaskByBook", body);
    }

    /**
     * durationHours is taken as text and put into the map as given, without parsing it into a
     * number.
     */
    public Call<JsonObject> createInviteCode(String taskId, String durationHours) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("durationHours", durationHours);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskInfo/createInviteCode", map);
    }


    /**
     * pointName is sent next to taskId even when it is null or empty.
     */
    public Call<JsonObject> queryCloudPointList(String taskId,String pointName) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskId", taskId);
        hashMap.put("pointName", pointName);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskPoint/queryCloudPointList", hashMap);
    }

    /**
     * Wraps the id and list in a new TaskPointInfoBean by setting its taskId and
     * cloudTaskPointList fields, then serialises it at once, so editing the list after the call
     * does not change this request. An empty list still yields an empty cloudTaskPointList array
     * in the JSON, while a null list is left out under default Gson settings.
     */
    public Call<JsonObject> addTaskPointInfo(long taskId, List<TaskPointInfoBean.TaskPointInfo> cloudTaskPointList) {
        TaskPointInfoBean taskPointInfos = new TaskPointInfoBean();
        taskPointInfos.taskId = taskId;
        taskPointInfos.cloudTaskPointList = cloudTaskPointList;
        RequestBody body = RequestBody.create(new Gson().toJson(taskPointInfos),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudTaskPoint/addTaskPointInfo", body);
    }

    /**
     * Map overload sharing the addTaskPointInfo path, using postDataCall instead of a JSON body.
     */
    public Call<JsonObject> addTaskPointInfo(Map<String, Object> hashMap) {
        return BaseRetrofit.getApiService().postDataCall("project/cloudTaskPoint/addTaskPointInfo",hashMap);
    }

    /**
     * Serialises a single point directly, with no TaskPointInfoBean wrapper, so no separate taskId
     * is added beside it.
     */
    public Call<JsonObject> editTaskPointInfo(TaskPointInfoBean.TaskPointInfo taskPointInfo) {
        RequestBody body = RequestBody.create(new Gson().toJson(taskPointInfo),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudTaskPoint/editTaskPointInfo", body);
    }

    /**
     * Four keys go out together: the file, the all-members status, the single-member status and
     * the member account they apply to.
     */
    public Call<JsonObject> singleMemberAccess(String fileId, String allStatus, String singleMemberStatus, String memberAccount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("allStatus", allStatus);
        map.put("singleMemberStatus", singleMemberStatus);
        map.put("memberAccount", memberAccount);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskFile/singleMemberAccess", map);
    }

    /**
     * The long pointId is boxed to a Long when put into the map.
     */
    public Call<JsonObject> removeTaskPoint(long pointId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pointId", pointId);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudTaskPoint/removeTaskPoint", map);
    }

    /**
     * Sends taskId and fileId together; both go in even if one is null.
     */
    public Call<JsonObject> queryAccessRightsList(String taskId,String fileId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("fileId", fileId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskFile/queryAccessRightsList", map);
    }

    /**
     * Single taskId key, read through getDataCall.
     */
    public Call<JsonObject> queryTaskFileList(String taskId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskFile/queryTaskFileList", map);
    }

    /**
     * Single fileId key, sent through deleteDataCall.
     */
    public Call<JsonObject> removeTaskFile(String fileId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudTaskFile/removeTaskFile", map);
    }

    /**
     * Sends the file id with one accessStatus value; singleMemberAccess above carries per-member
     * status instead.
     */
    public Call<JsonObject> allMemberAccess(String fileId, String accessStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("accessStatus", accessStatus);
        return BaseRetrofit.getApiService().getDataCall("project/cloudTaskFile/allMemberAccess", map);
    }

    /**
     * The part list holds the file part first and the taskId form field second. PartUtils builds
     * the file part under the form name file and receives the listener, and the list goes to the
     * postDataCall overload that takes parts rather than a map.
     */
    public Call<JsonObject> uploadCloud2File(String taskId, File file, IProgressListener listener) {
        List<MultipartBody.Part> partList = new LinkedList<>();
        partList.add(PartUtils.getPartFromFile("file", file, listener));
        partList.add(MultipartBody.Part.createFormData("taskId", taskId));
        return BaseRetrofit.getApiService().postDataCall("project/cloudTaskFile/uploadCloud2File", partList);
    }

    /**
     * The phone, remark and unit keys are all put on each add, whatever their values.
     */
    public Call<JsonObject> addUserToAddressBook(String friendPhone, String friendRemark, String friendUnit) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("friendPhone", friendPhone);
        hashMap.put("friendRemark", friendRemark);
        hashMap.put("friendUnit", friendUnit);
        return BaseRetrofit.getApiService().postDataCall("project//cloudAddressBook/add",hashMap);
    }

    /**
     * Deletes by the entry id alone through deleteDataCall.
     */
    public Call<JsonObject> deleteUserFromAddressBook(String id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudAddressBook/delete",hashMap);
    }

    /**
     * Only method here that uses putDataCall; it sends the id with all three fields, so a field
     * the caller leaves null is still put as a null entry.
     */
    public Call<JsonObject> updateAddressBook(String id, String friendPhone, String friendRemark, String friendUnit) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("friendPhone", friendPhone);
        hashMap.put("friendRemark", friendRemark);
        hashMap.put("friendUnit", friendUnit);
        return BaseRetrofit.getApiService().putDataCall("project/cloudAddressBook/update",hashMap);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so the keywords entry is never
     * null; for example, null gives keywords="" while "ab" stays "ab".
     */
    public Call<JsonObject> getAddressBookList(String keywords) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("keywords", TextUtils.isEmpty(keywords) ? "" : keywords);
        return BaseRetrofit.getApiService().getDataCall("project//cloudAddressBook/list",hashMap);
    }

    /**
     * The body text comes from the GroupInfo's own getAddGroupJson rather than Gson; addGroup and
     * updateGroup post to the same saveOrUpdate path and differ only in which JSON method of the
     * bean builds the body.
     */
    public Call<JsonObject> addGroup(GroupInfoBean.GroupInfo groupInfo) {
        RequestBody body = RequestBody.create(groupInfo.getAddGroupJson(),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudProjectGroup/saveOrUpdate", body);
    }

    /**
     * The int id is boxed to an Integer in the map, as in deleteGroup.
     */
    public Call<JsonObject> queryGroupById(int id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroup/queryById",hashMap);
    }
    public Call<JsonObject> deleteGroup(int id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudProjectGroup/delete",hashMap);
    }

    public Call<JsonObject> updateGroup(GroupInfoBean.GroupInfo groupInfo) {
        RequestBody body = RequestBody.create(groupInfo.getUpdateGroupJson(),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonDataCall("project/cloudProjectGroup/saveOrUpdate", body);
    }
    /**
     * pageNo and pageSize are put as given ints; listUserGroups sends the same pair to another
     * path.
     */
    public Call<JsonObject> litGroup(int pageNo, int pageSize) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroup/list",hashMap);
    }

    /**
     * Uses postDataCall with the group id and the target username as plain map entries.
     */
    public Call<JsonObject> transferToUser(int groupId, String targetUsername) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        hashMap.put("targetUsername", targetUsername);
        return BaseRetrofit.getApiService().postDataCall("project/cloudProjectGroup/transferToUser",hashMap);
    }

    /**
     * Only the invite code is sent; no group id is passed alongside it.
     */
    public Call<JsonObject> inviteToGroup(String inviteCode) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("inviteCode", inviteCode);
        return BaseRetrofit.getApiService().postDataCall("project/cloudProjectGroupUser/inviteToGroup",hashMap);
    }

    public Call<JsonObject> listUserGroups(int pageNo, int pageSize) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroupUser/listUserGroups",hashMap);
    }

    /**
     * Single groupId key, read through getDataCall.
     */
    public Call<JsonObject> listGroupUsers(int groupId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroupUser/listGroupUsers",hashMap);
    }

    public Call<JsonObject> removeGroupMember(int groupId,List<String> usernames) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        // comma-separated user names, trailing comma removed
        StringBuilder sb = new StringBuilder();
        // A null list skips the loop and leaves the builder empty, so usernames is sent as "".
        if(usernames!=null) {
            for (String username : usernames) {
                // StringBuilder appends a null element as the four letters null.
                sb.append(username);
                sb.append(",");
            }
            // Guards the empty-list case, where deleting at index length-1 on an empty builder
            // would throw StringIndexOutOfBoundsException. With ["a","b"] the loop builds "a,b,"
            // (length 4), and deleting index 3 leaves "a,b".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length()-1);
            }
        }
        hashMap.put("usernames", sb.toString());
        return BaseRetrofit.getApiService().deleteDataCall("project/cloudProjectGroupUser/removeGroupMember",hashMap);
    }

    /**
     * Sends only the groupId through getDataCall; no username is passed.
     */
    public Call<JsonObject> outGroup(int groupId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroupUser/outGroup",hashMap);
    }

    /**
     * Takes the numeric group id, while inviteToGroup takes the resulting code as text.
     */
    public Call<JsonObject> getInviteCode(int groupId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        return BaseRetrofit.getApiService().getDataCall("project/cloudProjectGroupUser/getInviteCode",hashMap);
    }
}

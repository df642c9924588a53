/*
 * Wraps the cloud project service's endpoints, one method per endpoint. They cover groups and
 * their members, the address book, project records, shared and backed-up project data, and CORS
 * account queries. Each method builds a fresh parameter map, multipart part list or JSON request
 * body from its arguments. It hands that, with a relative path, to the API service returned by
 * BaseRetrofit.getApiService() and returns that call's Observable without subscribing to it. The
 * class has no fields, so instances share no state.
 */
package com.garnovex.southcloud.network.repository;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.network.base.BaseRetrofit;
import com.garnovex.southcloud.network.base.IProgressListener;
import com.garnovex.southcloud.network.utils.PartUtils;
import com.garnovex.utils.object.ObjectConverter;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CloudProjectRepository {
    /***
     * 获取分组列表
     * @param pageNo 页码
     * @param pageSize 分页大小
     * @return Observable<JsonObject>分组列表
     */
    public Observable<JsonObject> litGroup(int pageNo, int pageSize) {
        // pageNo and pageSize are boxed into the map as Integers with no range check, so zero or
        // negative values reach the service unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Nothing here subscribes or picks a thread; the caller decides when the Observable runs
        // and where its result is delivered.
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroup/list", params);
    }

    /***
     * 获取分组详细信息
     * @param id 分组id
     * @return Observable<JsonObject>分组详细信息
     */
    public Observable<JsonObject> queryGroupById(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroup/queryById", params);
    }

    /***
     * 创建分组
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> addGroup(GroupInfoBean.GroupInfo groupInfo) {
        // Unlike the map-based methods, the group is sent as a JSON body built by the bean itself;
        // okhttp encodes the string as UTF-8 because the media type names no charset.
        RequestBody values = RequestBody.create(
                groupInfo.getAddGroupJson(),
                MediaType.parse("application/json"));
        // Creation and update use the same saveOrUpdate path. Only the JSON taken from the bean
        // differs (getAddGroupJson here, getUpdateGroupJson in updateGroup), so whatever tells the
        // two apart travels inside that JSON.
        return BaseRetrofit.getApiService().postJsonData("project/cloudProjectGroup/saveOrUpdate", values);
    }

    /***
     * 修改分组
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> updateGroup(GroupInfoBean.GroupInfo groupInfo) {
        RequestBody values = RequestBody.create(
                groupInfo.getUpdateGroupJson(),
                MediaType.parse("application/json"));
        return BaseRetrofit.getApiService().postJsonData("project/cloudProjectGroup/saveOrUpdate", values);
    }

    /***
     * 删除分组
     * @param id 分组id
     * @return Observable<JsonObject>操作码
     */
    public Observable<JsonObject> deleteGroup(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Deleting goes through deleteData, while listing and lookup go through getData; the id
        // travels in the same kind of map either way.
        return BaseRetrofit.getApiService().deleteData("project/cloudProjectGroup/delete", params);
    }

    /***
     * 获取用户所在的自定义分组列表
     * @return Observable<JsonObject>分组列表
     */
    public Observable<JsonObject> listUserGroups(int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroupUser/listUserGroups", params);
    }

    /***
     * 转让群主
     * @param groupId 分组id
     * @param targetUsername 被转让用户名字
     * @return Observable<JsonObject>返回的列表
     */
    public Observable<JsonObject> transferToUser(int groupId, String targetUsername) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // targetUsername is put as given, null included; no check is made before sending.
        params.put("targetUsername", targetUsername);
        return BaseRetrofit.getApiService().postData("project/cloudProjectGroup/transferToUser", params);
    }

    /***
     * 获取群成员列表
     * @param groupId 分组id
     * @return Observable<JsonObject>返回的列表
     */
    public Observable<JsonObject> listGroupUsers(int groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroupUser/listGroupUsers", params);
    }

    /***
     * 退出分组
     * @param groupId 分组id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> outGroup(int groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Leaving a group is sent through getData with only the groupId; the map names no user.
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroupUser/outGroup", params);
    }


    /***
     * 群主将群成员移出群
     * @param groupId 分组id
     * @param usernames 群成员用户名（多个群成员用逗号隔开）
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> removeGroupMember(int groupId, List<String> usernames) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Joins the names into the single comma-separated string the endpoint receives: ["a", "b"]
        // becomes "a,b," and then "a,b" once the last character is cut.
        StringBuilder strUsernames = new StringBuilder();
        // A null list, like an empty one, leaves the builder empty, so the usernames key is still
        // sent, holding an empty string.
        if (null != usernames) {
            for (String username : usernames) {
                // Names are appended as given; a null element adds the text "null".
                strUsernames.append(username).append(",");
            }
            // 去掉末尾多余的逗号
            if (strUsernames.length() > 0) {
                strUsernames.deleteCharAt(strUsernames.length() - 1);
            }
        }
        params.put("usernames", strUsernames.toString());
        return BaseRetrofit.getApiService().deleteData("project/cloudProjectGroupUser/removeGroupMember", params);
    }

    /***
     * 将用户邀请入群
     * @param inviteCode 邀请码
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> inviteToGroup(String inviteCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("inviteCode", inviteCode);
        return BaseRetrofit.getApiService().postData("project/cloudProjectGroupUser/inviteToGroup", params);
    }

    /***
     * 获取邀请码
     * @param groupId 分组id
     * @return Observable<JsonObject>邀请码
     */
    public Observable<JsonObject> getInviteCode(int groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        return BaseRetrofit.getApiService().getData("project/cloudProjectGroupUser/getInviteCode", params);
    }

    /***
     * 获取用户通讯录列表
     * @param keywords 模糊查询关键字
     * @return Observable<JsonObject>用户通讯录列表
     */
    public Observable<JsonObject> getAddressBookList(String keywords) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty keyword becomes "", so the keywords key is always sent and never holds
        // null.
        keywords = TextUtils.isEmpty(keywords)?"":keywords;
        params.put("keywords", keywords);
        return BaseRetrofit.getApiService().getData("project//cloudAddressBook/list", params);
    }

    /***
     * 添加通讯录成员
     * @param friendPhone 通讯录成员手机号
     * @param friendRemark 通讯录成员备注名称
     * @param friendUnit 通讯录成员所属单位
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> addUserToAddressBook(String friendPhone, String friendRemark,
                                                       String friendUnit) {
        Map<String, Object> params = new HashMap<>();
        // Phone, remark and unit are put as given, nulls included; none is checked or trimmed.
        params.put("friendPhone", friendPhone);
        params.put("friendRemark", friendRemark);
        params.put("friendUnit", friendUnit);
        return BaseRetrofit.getApiService().postData("project//cloudAddressBook/add", params);
    }

    /***
     * 更新通讯录成员
     * @param id 记录id
     * @param friendPhone 通讯录成员手机号
     * @param friendRemark 通讯录成员备注名称
     * @param friendUnit 通讯录成员所属单位
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> updateAddressBook(String id, String friendPhone, String friendRemark,
                                                    String friendUnit) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("friendPhone", friendPhone);
        params.put("friendRemark", friendRemark);
        params.put("friendUnit", friendUnit);
        // Updating goes through putData, unlike add (postData) and delete (deleteData); the record
        // id is a String here, while group ids elsewhere are ints.
        return BaseRetrofit.getApiService().putData("project/cloudAddressBook/update", params);
    }

    /***
     * 删除通讯录成员
     * @param id 通讯录成员id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> deleteUserFromAddressBook(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return BaseRetrofit.getApiService().deleteData("project/cloudAddressBook/delete", params);
    }

    /***
     * 新建project
     * @param projectTitle projectTitle
     * @param sourceClient 对应的工程名
     * @param description description
     * @param projectId 项目id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> addProject(String projectTitle,String sourceClient,String description,String projectId){
        Map<String, Object> params = new HashMap<>();
        params.put("projectTitle", projectTitle);
        params.put("sourceClient", sourceClient);
        // description and the project id are optional: each is left out of the map entirely when
        // null or empty. projectTitle and sourceClient are always put, even when null.
        if (!TextUtils.isEmpty(description)){
            params.put("description", description);
        }
        if (!TextUtils.isEmpty(projectId)){
            // A non-empty projectId is sent under the key id, not projectId.
            params.put("id", projectId);
        }
        return BaseRetrofit.getApiService().postData("project/cloudProjectInfo/add",params);
    }

    /***
     * 上传文件
     * @param projectId projectId
     * @param sourceClient 对应的工程名
     * @param supportTypeId 支持类型id
     * @param file 文件
     * @param listener 数据流传输
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> upload(String projectId,String sourceClient,int supportTypeId,
                                         File file, IProgressListener listener) {
        List<MultipartBody.Part> partList = new LinkedList<>();
        // The file part is named file and is built by PartUtils, which is also handed the
        // listener.
        MultipartBody.Part partFromFile = PartUtils.getPartFromFile("file", file, listener);
        partList.add(partFromFile);
        partList.add(MultipartBody.Part.createFormData("projectId", projectId));
        partList.add(MultipartBody.Part.createFormData("sourceClient", sourceClient));
        // supportTypeId is sent as decimal text, e.g. 12 becomes "12".
        partList.add(MultipartBody.Part.createFormData("supportTypeId", String.valueOf(supportTypeId)));
        // This overload sends typeFlag "1" with a file part. The String overload below sends "0"
        // with a data part to the same path; the flag is the one field fixed by the method rather
        // than the caller.
        partList.add(MultipartBody.Part.createFormData("typeFlag", String.valueOf(1)));
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/upload", partList);
    }

    /***
     * 上传json
     * @param projectId projectId
     * @param sourceClient 工程名
     * @param supportTypeId 支持类型id
     * @param data json数据
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> upload(String projectId,String sourceClient,int supportTypeId,
                                         String data) {
        List<MultipartBody.Part> partList = new LinkedList<>();
        // The JSON text goes in a plain form field named data; no progress listener is involved.
        partList.add(MultipartBody.Part.createFormData("data", data));
        partList.add(MultipartBody.Part.createFormData("projectId", projectId));
        partList.add(MultipartBody.Part.createFormData("sourceClient", sourceClient));
        partList.add(MultipartBody.Part.createFormData("supportTypeId", String.valueOf(supportTypeId)));
        partList.add(MultipartBody.Part.createFormData("typeFlag", String.valueOf(0)));
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/upload", partList);
    }

    /***
     * 获取软件支持的类型列表
     * @param pageNo 页码
     * @param pageSize 分页大小
     * @param sourceSoftwareNameEn 软件英文名称
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getSoftwareSupportType(int pageNo,int pageSize,String sourceSoftwareNameEn) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        params.put("sourceSoftwareNameEn",sourceSoftwareNameEn);
        return BaseRetrofit.getApiService().getData("project/softwareSupportType/list", params);
    }

    /***
     * 根据客户端（工程名）获取project信息
     * @param sourceClient sourceClient
     * @param targetClient 软英文名称
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getProjectBySoftId(String sourceClient,String targetClient) {
        Map<String, Object> params = new HashMap<>();
        params.put("sourceClient",sourceClient);
        params.put("targetClient",targetClient);
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/getProjectBySoftId", params);
    }

    /***
     * 根据工程id获取通过授权码分享到当前用户的工程数据
     * @param projectId projectId
     * @param sourceClient 对应的工程名
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getByProject(String projectId, String sourceClient) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId",projectId);
        params.put("sourceClient",sourceClient);
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/getByProject", params);
    }

    /***
     * 下载数据
     * @param logicalId logicalId
     * @return Observable<ResponseBody>返回结果
     */
    public Observable<ResponseBody> downloadFile(String logicalId) {
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        // Returns the raw ResponseBody, not parsed JSON, so the caller reads and closes the
        // stream. downloadData sends the same logicalId to the same path through getData and gets
        // a JsonObject instead.
        return BaseRetrofit.getApiService().download("project/cloudProjectShare/download", params);
    }

    /***
     * 下载工程
     * @param projectId projectId
     * @return Observable<ResponseBody>返回结果
     */
    public Observable<ResponseBody> downloadProject(String projectId){
        Map<String, Object> params = new HashMap<>();
        params.put("projectId",projectId);
        // Same raw-body form as downloadFile, but from the backup path and keyed by projectId.
        return BaseRetrofit.getApiService().download("project/cloudProjectBackup/downloadProject",params);
    }
    /***
     * 给用户分享数据
     * @param durationHours 时长
     * @param logicalIds 文件名id
     * @param projectId 工程id
     * @param sourceClient 工程名
     * @param userNames userNames
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> shareToUser(int durationHours, String logicalIds,
                                              String projectId, String sourceClient, String userNames) {
        Map<String, Object> params = new HashMap<>();
        // logicalIds and userNames are single strings passed through unchanged, so any joining of
        // several ids or names is left to the caller. durationHours is an int with no range check.
        params.put("durationHours",durationHours);
        params.put("logicalIds",logicalIds);
        params.put("projectId",projectId);
        params.put("sourceClient",sourceClient);
        params.put("userNames",userNames);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/toUSer", params);
    }

    /***
     * 分享到分组
     * @param durationHours durationHours
     * @param logicalIds 文件名id
     * @param projectId 工程id
     * @param sourceClient 工程名
     * @param groupId groupId
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> shareToGroup(int durationHours, String logicalIds,
                                               String projectId, String sourceClient, int groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("durationHours",durationHours);
        params.put("logicalIds",logicalIds);
        params.put("projectId",projectId);
        params.put("sourceClient",sourceClient);
        // Differs from shareToUser only in the path and in taking an int groupId in place of a
        // string of user names.
        params.put("groupId",groupId);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/toGroup", params);
    }

    /***
     * 分享到匿名用户
     * @param durationHours durationHours
     * @param logicalIds 文件名id
     * @param projectId 工程id
     * @param sourceClient 工程名
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> shareToAnonymous(int durationHours, String logicalIds,
                                                   String projectId, String sourceClient) {
        Map<String, Object> params = new HashMap<>();
        params.put("durationHours",durationHours);
        params.put("logicalIds",logicalIds);
        params.put("projectId",projectId);
        params.put("sourceClient",sourceClient);
        // Same fields as shareToGroup, with no recipient at all.
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/toAnonymous", params);
    }

    /***
     * 取消分享给某用户的数据
     * @param logicalId logicalId（数据唯一标识）
     * @param projectId projectId
     * @param userName userName
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> cancelUser(String logicalId,String projectId,String userName){
        Map<String, Object> params = new HashMap<>();
        // Each cancel method takes a single logicalId, where the share methods take a logicalIds
        // string.
        params.put("logicalId",logicalId);
        params.put("projectId",projectId);
        params.put("userName",userName);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/cancelUser", params);
    }

    /***
     * 取消分享给某分组的数据
     * @param groupId groupId
     * @param logicalId logicalId（数据唯一标识）
     * @param projectId projectId
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> cancelGroup(int groupId,String logicalId,String projectId){
        Map<String, Object> params = new HashMap<>();
        params.put("groupId",groupId);
        params.put("logicalId",logicalId);
        params.put("projectId",projectId);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/cancelGroup", params);
    }

    /***
     * 取消匿名分享数据
     * @param logicalId logicalId（数据唯一标识）
     * @param projectId projectId
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> cancelAnonymity(String logicalId,String projectId){
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        params.put("projectId",projectId);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/cancelAnonymity", params);
    }

    /***
     * 取消分享工程
     * @param projectId projectId
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> cancelShareProject(String projectId){
        Map<String, Object> params = new HashMap<>();
        // Only projectId is sent, with no logicalId, client or recipient.
        params.put("projectId",projectId);
        return BaseRetrofit.getApiService().postData("project/cloudProjectShare/cancelShareProject", params);
    }

    /***
     * 上传工程备份文件
     * @param file 文件
     * @param projectId projectId
     * @param sourceClient 对应的工程名
     * @param listener 数据流传输
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> upload(File file,String projectId,String sourceClient,IProgressListener listener) {
        // This backup overload takes the file first in its parameter list. It sends only the file,
        // projectId and sourceClient parts, with no supportTypeId or typeFlag, to the backup path
        // rather than the share path.
        List<MultipartBody.Part> partList = new LinkedList<>();
        MultipartBody.Part partFromFile = PartUtils.getPartFromFile("file", file, listener);
        partList.add(partFromFile);
        partList.add(MultipartBody.Part.createFormData("projectId", projectId));
        partList.add(MultipartBody.Part.createFormData("sourceClient", sourceClient));
        return BaseRetrofit.getApiService().postData("project/cloudProjectBackup/upload", partList);
    }

    /***
     * 获取文件列表
     * @param keywords keywords（关键字）
     * @param sourceClient sourceClient
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getProjectList(String sourceClient,String keywords){
        Map<String, Object> params = new HashMap<>();
        params.put("sourceClient",sourceClient);
        // Same null-to-empty handling as getAddressBookList, so keywords is always present.
        keywords = TextUtils.isEmpty(keywords)?"":keywords;
        params.put("keywords",keywords);
        return BaseRetrofit.getApiService().getData("project/cloudProjectBackup/getProjectList", params);
    }

    /***
     * 获取授权码信息
     * @param extractionCode 授权码
     * @param sourceClient sourceClient
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> extractByCode(String extractionCode,String sourceClient){
        Map<String, Object> params = new HashMap<>();
        params.put("extractionCode",extractionCode);
        params.put("sourceClient",sourceClient);
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/extractByCode", params);
    }

    /***
     * 下载分享数据
     * @param logicalId 分享id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> downloadData(String logicalId){
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        // Same path and key as downloadFile, but through getData with a JsonObject result instead
        // of a raw body.
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/download", params);
    }

    /***
     * 获取某shareid的数据
     * @param logicalId 分享id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getShareInfoForGroup(String logicalId){
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        // The three getShareInfo methods differ only in their path; each sends just the logicalId.
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/getShareInfoForGroup", params);
    }

    /***
     * 获取某shareid的数据
     * @param logicalId 分享id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getShareInfoForUser(String logicalId){
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/getShareInfoForUser", params);
    }

    /***
     * 获取某shareid的数据
     * @param logicalId 分享id
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getShareInfoForAnonymous(String logicalId){
        Map<String, Object> params = new HashMap<>();
        params.put("logicalId",logicalId);
        return BaseRetrofit.getApiService().getData("project/cloudProjectShare/getShareInfoForAnonymous", params);
    }

    /** 获取用户账户信息
     * @return Observable<JsonObject>返回账户对象*/
    public Observable<JsonObject> getAccountByUserName() {
        // The map is left empty, so nothing in it identifies the account being asked for.
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("grant/cors/getAccountByUserName", params);
    }


    /** 获取账号剩余点分钟次数接口
     * @param phone 账号（用户手机号）
     * @param machineSn 机器码
     * @return Observable<JsonObject>返回结果
     */
    public Observable<JsonObject> getCorsSurplusTimes(String phone, String machineSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("machineSn", machineSn);
        // sign is the MD5 of phone followed directly by machineSn with no separator: phone "p" and
        // machineSn "m" are hashed as "pm". A null argument is concatenated as the text "null".
        params.put("sign", ObjectConverter.getMd5(phone + machineSn));
        return BaseRetrofit.getApiService().getData("grant/cors/getCorsSurplusTimes", params);
    }

    /** 登记参数到服务器
     * @param phone 用户手机号
     * @param machineSn 机器码
     * @param versionInfo 固件大版本
     * @param finalCommand 最终安装命令
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> applyCorsAttempt(String phone, String machineSn, String versionInfo, String finalCommand) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("machineSn", machineSn);
        params.put("versionInfo", versionInfo);
        params.put("finalCommand", finalCommand);
        // As in getCorsSurplusTimes, the sign covers only phone and machineSn; versionInfo and
        // finalCommand are sent but are not part of the hashed string.
        params.put("sign", ObjectConverter.getMd5(phone + machineSn));
        return BaseRetrofit.getApiService().getData("grant/cors/applyCorsAttempt", params);
    }

    /** 查询CORS账号
     * @param productNumber 产品密钥
     * @param machineSn 机器编号
     * @param versionInfo 固件大版本
     * @param finalCommand 最终安装命令
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> queryCorsAccount(String productNumber, String machineSn, String versionInfo, String finalCommand) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        params.put("machineSn", machineSn);
        params.put("versionInfo", versionInfo);
        params.put("finalCommand", finalCommand);
        // Unlike the two methods above, no sign field is added here.
        return BaseRetrofit.getApiService().getData("grant/cors/queryCorsAccount", params);
    }

}

/*
 * Sends general requests through the shared API service from BaseRetrofit: home-page lists, a
 * TCP/IP location lookup, unread-message counts, and a client error-log upload. The query methods
 * build a parameter map and return the service's Observable. The upload builds a signed multipart
 * part list and returns a Call instead.
 */
package com.garnovex.southcloud.network.repository;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.base.BaseRetrofit;
import com.garnovex.southcloud.network.base.IProgressListener;
import com.garnovex.southcloud.network.utils.PartUtils;
import com.garnovex.utils.android.CommonUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class CommonRepository {

    /** 获取首页商品
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> getIndexHotGoods() {
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("market/recommend/list", params);
    }

    /** 获取首页APP
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> getIndexHotApp() {
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("market/software_detail/list", params);
    }

    /** 获取TCP/IP主机和端口
     * @param softwareNameType 软件名称
     * @param versionId 版本号
     * @param machineSn 机器码
     * @param userAccount 用户手机号
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> locationTcpIp(String softwareNameType, String versionId, String machineSn, String userAccount) {
        Map<String, Object> params = new HashMap<>();
        // The argument softwareNameType is sent under the key softwareName.
        params.put("softwareName", softwareNameType);
        params.put("versionId", versionId);
        params.put("machineSn", machineSn);
        params.put("userAccount", userAccount);
        return BaseRetrofit.getApiService().getData("location/tcp/ip", params);
    }

    /**
     * 获取用户未读消息数量
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> getMineUnreadMessageCount() {
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("message/messagePushNotification/unreadMessageTotal", params);
    }

    /** 获取未读消息数量
     * @return Observable<JsonObject>
     */
    public Observable<JsonObject> getMessageUnreadCount() {
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("message/personal/getUnreadCount", params);
    }

    /**
     * 错误日志上传的客户端标志
     */
    public enum ClientFlagForErrorLog {
        /**
         * Each constant's name is sent verbatim as clientFlag and goes into the sign, so renaming
         * a constant changes what the server receives.
         */
        EGStar,
        TotalStation,
        drone,
        SouthGS,
        SouthLidar,
        SWSP
    }

    /**
     * 客户端错误日志上传接口
     * @param clientFlag 客户端标志
     * @param softwareVersion 软件版本号
     * @param customContent 自定义内容
     * @param file 错误日志
     * @param listener IProgressListener
     */
    public Call<JsonObject> uploadErrorLog(@NonNull ClientFlagForErrorLog clientFlag,
                                           @NonNull String softwareVersion,
                                           @Nullable String customContent,
                                           @NonNull File file,
                                           @Nullable IProgressListener listener) {
        List<MultipartBody.Part> partList = new LinkedList<>();
        MultipartBody.Part partFromFile = PartUtils.getPartFromFile("file", file, listener);
        partList.add(partFromFile);
        // The current time in milliseconds is taken once as decimal text, so the same value is
        // both sent and signed.
        String uploadStartTime = "" + System.currentTimeMillis();
        String strClientFlagForErrorLog = clientFlag.toString();
        // Null or empty customContent becomes "{}" before the sign is built, so the signed text
        // matches the field actually sent.
        customContent = TextUtils.isEmpty(customContent) ? "{}" : customContent;

        partList.add(MultipartBody.Part.createFormData("uploadStartTime", uploadStartTime));
        // The OS version sent is the Android API level number, e.g. 30, not a release name.
        partList.add(MultipartBody.Part.createFormData("operateSystemVersion", Build.VERSION.SDK_INT + ""));
        partList.add(MultipartBody.Part.createFormData("softwareVersion", softwareVersion));
        partList.add(MultipartBody.Part.createFormData("clientFlag", strClientFlagForErrorLog));
        partList.add(MultipartBody.Part.createFormData("customContent", customContent));
        // The sign is the MD5 of uploadStartTime, clientFlag and customContent joined with no
        // separator, e.g. "123" + "drone" + "{}" hashes "123drone{}". softwareVersion and the OS
        // version are not covered.
        String sign = uploadStartTime + strClientFlagForErrorLog + customContent;
        partList.add(MultipartBody.Part.createFormData("sign", CommonUtil.getStrMd5(sign)));
        // Returns a Call rather than an Observable, so nothing is sent until the caller executes
        // or enqueues it.
        return BaseRetrofit.getApiService().postDataCall("data/client/logs/saveClientErrorInfo", partList);

    }

}

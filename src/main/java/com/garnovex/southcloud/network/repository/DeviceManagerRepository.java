/*
 * Binds, lists, renames and unbinds linked devices through four location/deviceInfo/extend
 * endpoints. Each method puts its arguments into a fresh map and passes it to the shared service's
 * getData, returning the Observable; the class has no fields.
 */
package com.garnovex.southcloud.network.repository;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DeviceManagerRepository {

    /***
     * 绑定设备
     * @param linkInfo 设备信息
     * @param linkType 设备类型
     * @param machineSn 机器码
     * @return 返回绑定结果
     */
    public Observable<JsonObject> bindLinkDevice(String linkInfo,String linkType,String machineSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("linkInfo", linkInfo);
        params.put("linkType", linkType);
        params.put("machineSn", machineSn);
        return BaseRetrofit.getApiService().getData("location/deviceInfo/extend/bindLinkDevice", params);
    }

    /***
     * 获取绑定设备列表
     * @return 绑定设备列表的JsonObject数据
     */
    public Observable<JsonObject> getBindDeviceList() {
        Map<String, Object> params = new HashMap<>();
        // The list request sends an empty map; no parameter narrows it to a user or device.
        return BaseRetrofit.getApiService().getData("location/deviceInfo/extend/getDeviceLinkList", params);
    }

    /***
     * 更新绑定设备信息
     * @param deviceName 设备昵称
     * @param linkType 设备机型
     * @param machineSn 机器码
     * @return 返回更新结果
     */
    public Observable<JsonObject> updateLinkDevice(String deviceName,String linkType,@NonNull String machineSn) {
        Map<String, Object> params = new HashMap<>();
        // Only machineSn is marked @NonNull; deviceName and linkType are put even when null.
        params.put("machineSn", machineSn);
        params.put("linkType", linkType);
        params.put("deviceName", deviceName);
        return BaseRetrofit.getApiService().getData("location/deviceInfo/extend/updateLinkDeviceBind", params);
    }

    /***
     * 解绑设备
     * @param linkType 设备类型
     * @param machineSn 机器码
     * @return 返回解绑结果
     */
    public Observable<JsonObject> unbindLinkDevice(String linkType,String machineSn) {
        Map<String, Object> params = new HashMap<>();
        // Arguments come as linkType then machineSn, unlike bindLinkDevice's linkInfo, linkType,
        // machineSn; swapping two String arguments is not caught by the compiler.
        params.put("linkType", linkType);
        params.put("machineSn", machineSn);
        return BaseRetrofit.getApiService().getData("location/deviceInfo/extend/untieLinkDeviceBind", params);
    }


}

/*
 * Supplies a current timestamp for authorization checks and broadcasts membership refresh results.
 * requestNowTime prefers the time reported by the GNSS device service and falls back to the system
 * clock. The two send methods post an intent on the shared SouthCloudService action; extra_type
 * names the event and extra_code carries 0 for success or 1 for failure.
 */
package com.garnovex.southcloud.vip;

import android.content.Intent;
import android.os.Bundle;

import com.garnovex.component.AppInfo;
import com.garnovex.component.ServiceManager;
import com.garnovex.component.services.GpsInfoService;
import com.garnovex.southcloud.BroadcastCont4SouthCloud;
import com.garnovex.utils.android.LogUtils;

public class MemberShipBroadcastUtils {

    /**
     * 请求当前时间
     * 设备已连接且有解：使用设备GPS时间
     * 否则：本地时间
     */
    public static long requestNowTime() {
        long requestNewTime = 0;
        GpsInfoService gpsInfoService = ServiceManager.getService(GpsInfoService.class);
        boolean isSuccess = false;
        // With no GpsInfoService registered, isSuccess stays false and the system clock is used.
        if (gpsInfoService != null) {
            Bundle info = gpsInfoService.requestGnssDeviceInfo();
            int solutionType = info.getInt("solutionType", 0);
            long localTime = info.getLong("localTime");
            //0:无解 非0：有解
            boolean isInternetWork = info.getBoolean("isConnectRTK");
            // All three must hold for the device time to be used: the isConnectRTK flag is true,
            // solutionType is at least 1, and localTime is above a fixed threshold. For example,
            // solutionType 0 sends the method to System.currentTimeMillis().
            if (isInternetWork && (solutionType >= 1) && (localTime > 1685067017082L)) {
                isSuccess = true;
                requestNewTime = localTime;
                LogUtils.ed("SouthCloudService", "[授权检查]使用GPS时间：" + localTime);
            }
        }
        if (!isSuccess) {
            requestNewTime = System.currentTimeMillis();
        }

        return requestNewTime;
    }

    /**
     * Broadcasts MEMBERSHIP_INFO_REFRESH using the same action and code scheme as
     * sendAuthInfoRefreshEvent.
     */
    public static void sendVIPInfoRefreshEvent(boolean isSuccess) {
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.MEMBERSHIP_INFO_REFRESH.name());
        intent.putExtra("com.garnovex.southcloud.extra_code", isSuccess ? 0 : 1);
        AppInfo.app.sendBroadcast(intent);
    }

    /**
     * 发送授权列表信息刷新结果
     *
     * @param isSuccess 是否刷新成功
     */
    public static void sendAuthInfoRefreshEvent(boolean isSuccess) {
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.MEMBERSHIP_AUTH_INFO_REFRESH.name());
        intent.putExtra("com.garnovex.southcloud.extra_code", isSuccess ? 0 : 1);
        AppInfo.app.sendBroadcast(intent);
    }
}

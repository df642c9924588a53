package com.garnovex.southcloud;

/**
 * Event types of the broadcast sent on the action "com.garnovex.southcloud.SouthCloudService".
 * The type travels by name() in the extra "com.garnovex.southcloud.extra_type".
 */
public class BroadcastCont4SouthCloud {

    public enum TYPE {
        /** 登录成功 */
        SUCCESS,
        /** 登录界面关闭 */
        FINISHED,
        /** 退出登录 */
        LOGOUT,
        /** token已刷新（粘性广播） */
        REFRESHED,
        /** token已刷新（非粘性广播） */
        UNSTICKYREFRESHED,
        /** 会员信息已刷新 */
        MEMBERSHIP_INFO_REFRESH,
        /** 模块授权信息已刷新 */
        MEMBERSHIP_AUTH_INFO_REFRESH
    }
}

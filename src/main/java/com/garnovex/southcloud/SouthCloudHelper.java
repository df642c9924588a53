package com.garnovex.southcloud;

import android.os.RemoteException;

import android.content.Intent;
import android.text.TextUtils;

import com.garnovex.component.AppInfo;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.base.BaseRetrofit;
import com.garnovex.southcloud.vip.VIPAuthResult;

/**
 * Entry of the cloud component: the server address, the login options of the login screen and
 * the account interface for callers in this process. The account state itself is kept by
 * SpUtils4SouthCloud.
 */
public class SouthCloudHelper {

    public static final SouthCloudHelper instance = new SouthCloudHelper();

    /** 允许邮箱登录 */
    public static boolean canUseEmailLogin = true;
    /** 允许手机号登录 */
    public static boolean canUsePhoneLogin = true;
    /** 特殊账号：账号不要求是手机号 */
    public static boolean isSpecialAccount = false;

    /**
     * Package that holds the shared account store. Empty means this application's own store.
     */
    public String packageName = "";

    private final IAccountInterface accountInterface = new LocalAccount();

    private SouthCloudHelper() {
    }

    public static boolean isLogin() {
        try {
            return instance.getAccountInterface().isLogin();
        } catch (RemoteException e) {
            return false;
        }
    }

    public IAccountInterface getAccountInterface() {
        return accountInterface;
    }

    /**
     * 重设服务器地址，之后的请求都发往新地址
     *
     * @param url 服务器地址，例如 "http://host:port/"
     */
    public void resetHostUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        ApiConfig.HOST_URL = url;
        ApiConfig.SERVICE_AGREEMENT_URL = TextUtils.isEmpty(url) ? "" : url + ApiConfig.SERVICE_AGREEMENT_PAGE;
        ApiConfig.PRIVACY_POLICY_URL = TextUtils.isEmpty(url) ? "" : url + ApiConfig.PRIVACY_POLICY_PAGE;
        BaseRetrofit.reset();
    }

    /**
     * Answers from the account store the same way SouthCloudService's binder does. Module
     * authorization is not granted here: it reports that no authorization info is held.
     */
    private static class LocalAccount extends IAccountInterface.Stub {

        @Override
        public String getUser() {
            return SpUtils4SouthCloud.getUserInfo4S4a();
        }

        @Override
        public String getToken() {
            return SpUtils4SouthCloud.getToken4S4a();
        }

        @Override
        public void autoLogin(boolean auto) {
            SpUtils4SouthCloud.setAutoLogin(auto);
        }

        @Override
        public boolean isLogin() {
            if (!TextUtils.isEmpty(SpUtils4SouthCloud.getToken4S4a()) && SpUtils4SouthCloud.getIsTokenTimeout()) {
                logout();
            }
            return SpUtils4SouthCloud.getIsLogin();
        }

        @Override
        public void toLoginOrRegister(boolean dismiss, String planId, int productId) {
            AppInfo.app.startActivity(loginIntent(dismiss, planId, productId));
        }

        @Override
        public void toLoginOrRegisterCompatible(boolean dismiss, String planId, int productId, boolean withShare, int share4nav) {
            Intent intent = loginIntent(dismiss, planId, productId);
            intent.putExtra("isHideActionBar", withShare);
            intent.putExtra("actionBarBgColor", share4nav);
            AppInfo.app.startActivity(intent);
        }

        /**
         * The login screen of the cloud component (southcloud.ui.LoginAndRegisterActivity), with
         * the extras its start methods put.
         */
        private Intent loginIntent(boolean canGoBack, String adUrl, int requestCode) {
            Intent intent = new Intent();
            intent.setClassName(AppInfo.app, "com.garnovex.southcloud.ui.LoginAndRegisterActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("canGoBack", canGoBack);
            intent.putExtra("adUrl", adUrl);
            intent.putExtra("requestCode", requestCode);
            return intent;
        }

        @Override
        public long getLastGPSTime() {
            return SpUtils4SouthCloud.getLastTime();
        }

        @Override
        public void setLastGPSTime(long lastTime) {
            SpUtils4SouthCloud.setLastTime(lastTime);
        }

        @Override
        public int checkProductNumAvailable(int productId, int moduleId) {
            return VIPAuthResult.NO_AUTH_INFO.getCode();
        }

        @Override
        public void logout() {
            // Same as SouthCloudService.RequestLogout.
            SpUtils4SouthCloud.setLogout();
            Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
            intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.LOGOUT.name());
            intent.putExtra("com.garnovex.southcloud.extra_msg", "LOGOUT");
            AppInfo.app.sendBroadcast(intent);
        }

        @Override
        public String getMemberShipInfo() {
            return SpUtils4SouthCloud.getMemberShipInfoJson();
        }

        @Override
        public void requestRefreshVIPInfo() {
        }

        @Override
        public void requestRefreshVIPAuthInfo() {
        }
    }
}

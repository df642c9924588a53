/*
 * Runs an Android bound service that other components use, through the AIDL binder `MyBinder`, to
 * read and change account and membership state. `onBind` first copies the host and API key extras
 * into static `ApiConfig` fields and then starts a token refresh, so every later request depends
 * on that bind. Each network call runs on the RxJava io scheduler and delivers its result on the
 * main thread. Results are persisted through `SpUtils4SouthCloud`, which is the state that the
 * binder methods, the private request methods and the licence check all read and write. Changes
 * are announced as broadcasts on the `com.garnovex.southcloud.SouthCloudService` action or through
 * `MemberShipBroadcastUtils`.
 */
package com.garnovex.southcloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.garnovex.component.AppInfo;
import com.garnovex.southcloud.BroadcastCont4SouthCloud;
import com.garnovex.southcloud.IAccountInterface;
import com.garnovex.southcloud.R;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.HttpErrorBean;
import com.garnovex.southcloud.bean.HttpStringDataBean;
import com.garnovex.southcloud.bean.LoginBean;
import com.garnovex.southcloud.bean.MenuPermissionBean;
import com.garnovex.southcloud.bean.vip.MemberAuthorizationInfoListBean;
import com.garnovex.southcloud.bean.vip.MemberServiceProductInfoBean;
import com.garnovex.southcloud.bean.vip.UserAuthorizationInfoBean;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.repository.AccountRepository;
import com.garnovex.southcloud.network.repository.VIPAuthRepository;
import com.garnovex.southcloud.network.utils.HttpDecryptUtils;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.southcloud.network.utils.HttpSimpleResponseObserver;
import com.garnovex.southcloud.ui.LoginAndRegisterActivity;
import com.garnovex.southcloud.vip.MemberShipBroadcastUtils;
import com.garnovex.southcloud.vip.VIPAuthInfoRefreshPlanWorker;
import com.garnovex.southcloud.vip.VIPAuthResult;
import com.garnovex.utils.android.LogUtils;
import com.garnovex.utils.android.PackageUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public class SouthCloudService extends Service {

    /**
     * Extra keys read in `onBind`; an extra the binding intent lacks arrives as null and is still
     * copied into `ApiConfig`.
     */
    public static final String EXTRA_HTTP_HOST = "Http-Host";
    public static final String EXTRA_BASIC_API_KEY = "Basic-API-Key";
    public static final String EXTRA_BASIC_API_SECRET = "Basic-API-Secret";
    public static final String EXTRA_WX_PAY_REFERER = "WX-PAY-REFERER";

    private static final String TAG = SouthCloudService.class.getSimpleName();
    /**
     * Shared by the token refresh and the menu permission request, while the VIP requests build a
     * new `VIPAuthRepository` on each call.
     */
    private AccountRepository mRepository = new AccountRepository();

    /**
     * Static variant that needs no service instance: it clears the login state and sends the
     * `LOGOUT` broadcast through the application object in `AppInfo.app` instead of this service's
     * context.
     */
    public static void RequestLogout() {
        SpUtils4SouthCloud.setLogout();
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.LOGOUT.name());
        intent.putExtra("com.garnovex.southcloud.extra_msg", "LOGOUT");
        AppInfo.app.sendBroadcast(intent);
    }

    /**
     * Instance counterpart used by a refresh that fails with code 426, by `isLogin` on an expired
     * token and by the binder's `logout`; it sends the same action and extras as `RequestLogout`.
     */
    private void requestLogout() {
        LogUtils.ed(TAG, "南方云服务退出成功");
        SpUtils4SouthCloud.setLogout();
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.LOGOUT.name());
        intent.putExtra("com.garnovex.southcloud.extra_msg", "LOGOUT");
        sendBroadcast(intent);
    }

    /**
     * Checks connectivity asynchronously; when offline it only shows a toast and leaves the stored
     * permissions as they were.
     */
    private void requestMenuPermissons() {
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // Clears the stored list to an empty JSON array before requesting, so while the
                // call is in flight readers see no permissions rather than the previous account's.
                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                mRepository.getMenuPermissions()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(HttpResponseMapper.getMapper(MenuPermissionBean.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MenuPermissionBean>() {

                            @Override
                            public void onSubscribe(@NotNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NotNull MenuPermissionBean o) {
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(o.getData()));
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                // A failed request leaves the stored permissions as an empty list,
                                // the same state as before the call.
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * Fetches the user's module authorization data and reports the outcome through
     * `sendAuthInfoRefreshEvent(true/false)`.
     */
    private void requestRefreshAuthInfo() {
        LogUtils.ed(TAG, "请求刷新模块授权列表");
        new VIPAuthRepository().getAuthorizationInfoByUserName()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new HttpResponseMapper<HttpStringDataBean>().getResponseMapper(HttpStringDataBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSimpleResponseObserver<HttpStringDataBean>() {
                    @Override
                    public void onError(@NonNull Throwable thr) {
                        super.onError(thr);
                        // Listeners receive `false` after the base observer has handled the error.
                        MemberShipBroadcastUtils.sendAuthInfoRefreshEvent(false);
                    }

                    @Override
                    public void onNext(HttpStringDataBean httpDataBean) {
                        // The raw data string is stored as received, and decryption here is used
                        // only to read the server time from it.
                        SpUtils4SouthCloud.setUserAuthorizationInfo(httpDataBean.getData());
                        UserAuthorizationInfoBean userAuthorizationInfoBean = HttpDecryptUtils.decryUserAuthorizationInfoBean(httpDataBean.getData(), ApiConfig.RSA_PRIVATE_KEY);
                        // If decryption yields null, the stored last time stays unchanged, but
                        // listeners are still told that the refresh succeeded.
                        if (userAuthorizationInfoBean != null) {
                            SpUtils4SouthCloud.setLastTime(userAuthorizationInfoBean.getServerTime());
                        }
                        LogUtils.ed(TAG, "模块授权列表已更新");
                        MemberShipBroadcastUtils.sendAuthInfoRefreshEvent(true);
                    }
                });
    }

    /**
     * Unlike the auth refresh, an error here sends no refresh event and relies only on the base
     * observer's handling.
     */
    private void requestRefreshMemberShipInfo() {
        new VIPAuthRepository().getMemberServiceInfoByUser()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new HttpResponseMapper<MemberServiceProductInfoBean>().getResponseMapper(MemberServiceProductInfoBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSimpleResponseObserver<MemberServiceProductInfoBean>() {
                    @Override
                    public void onError(@NonNull Throwable thr) {
                        super.onError(thr);
                    }

                    @Override
                    public void onNext(MemberServiceProductInfoBean vipInfoBean) {
                        // Stored as JSON, and this is what the binder's `getMemberShipInfo`
                        // returns.
                        SpUtils4SouthCloud.setMemberShipInfo(GsonUtils.toJson(vipInfoBean.getData()));
                        MemberShipBroadcastUtils.sendVIPInfoRefreshEvent(true);
                        LogUtils.ed(TAG, "会员信息已更新");
                    }
                });
    }


    private void requestRefreshToken() {
        // With no access token stored there is nothing to refresh, so the method returns before
        // setting the refreshing flag.
        if (StringUtils.isEmpty(SpUtils4SouthCloud.getToken4S4a())) return;
        // The flag is cleared again in `onNext` and in both overridden `onError` methods.
        SpUtils4SouthCloud.setRefreshingToken(true);
        LogUtils.ed(TAG, "南方云服务开始刷新token");
        String tk = SpUtils4SouthCloud.getRefreshToken4S4a();
        mRepository.refreshToken(tk)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new HttpResponseMapper<LoginBean>().getResponseMapper(LoginBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                    @Override
                    public void onNext(@NotNull LoginBean authAuthBean) {
                        LogUtils.ed(TAG, "南方云服务结束刷新token，成功");
                        // Tokens, user info and expiry are persisted before any broadcast, so a
                        // receiver that reads preferences on `REFRESHED` sees the new token.
                        SpUtils4SouthCloud.setToken4S4a(authAuthBean.getAccessToken());
                        SpUtils4SouthCloud.setRefreshToken4S4a(authAuthBean.getRefreshToken());
                        SpUtils4SouthCloud.setUserInfo4S4a(GsonUtils.toJson(authAuthBean));
                        SpUtils4SouthCloud.setTokenExpiresIn(authAuthBean.getExpiresIn());
                        SpUtils4SouthCloud.setRefreshingToken(false);
                        // The plain broadcast reaches only receivers registered now; the sticky
                        // `REFRESHED` one below stays available, so receivers registered later
                        // still get it.
                        Intent intent2 = new Intent("com.garnovex.southcloud.SouthCloudService");
                        intent2.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.UNSTICKYREFRESHED.name());
                        intent2.putExtra("com.garnovex.southcloud.extra_msg", "UNSTICKYREFRESHED");
                        sendBroadcast(intent2);

                        Intent intent3 = new Intent("com.garnovex.southcloud.SouthCloudService");
                        intent3.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.REFRESHED.name());
                        intent3.putExtra("com.garnovex.southcloud.extra_msg", "REFRESHED");
                        sendStickyBroadcast(intent3);
                        // A fresh token triggers reloading menu permissions and scheduling the
                        // periodic VIP authorization refresh, which `onDestroy` stops.
                        requestMenuPermissons();
                        VIPAuthInfoRefreshPlanWorker.requestStart(SouthCloudService.this);
                    }

                    @Override
                    public void onError(int code, @NotNull HttpErrorBean bean) {
                        String msg = bean.getMsg() == null ? "" : bean.getMsg();
                        LogUtils.ed(TAG, "南方云服务结束刷新token，失败：" + msg + "，code：" + code);
                        // Only code 426 forces a logout; every other server code keeps the stored
                        // tokens and just ends the refresh.
                        if (code == 426) {
                            requestLogout();
                        }
                        SpUtils4SouthCloud.setRefreshingToken(false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        LogUtils.ed(TAG, "南方云服务结束刷新token，失败：" + errorMsg);
                        SpUtils4SouthCloud.setRefreshingToken(false);
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // These values must be in `ApiConfig` before `requestRefreshToken` below sends the
        // request; because the fields are static, each bind overwrites them for the whole process.
        String url = intent.getStringExtra(EXTRA_HTTP_HOST);
        String key = intent.getStringExtra(EXTRA_BASIC_API_KEY);
        String secret = intent.getStringExtra(EXTRA_BASIC_API_SECRET);
        String referer = intent.getStringExtra(EXTRA_WX_PAY_REFERER);
        ApiConfig.HOST_URL = url;
        ApiConfig.API_KEY = key;
        ApiConfig.API_SECRET = secret;
        ApiConfig.WX_PAY_REFERER = referer;
        requestRefreshToken();
        // Each bind gets a new binder, but all binders work on the same preferences.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(getApplication());
        LogUtils.ed(TAG, "启动南方云服务");
        // Debug builds raise the `java.util.logging` logger named after `OkHttpClient` to FINE.
        if (PackageUtils.isBuildDebug()) {
            Logger logger = Logger.getLogger(OkHttpClient.class.getName());
            logger.setLevel(Level.FINE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker that a successful token refresh schedules.
        VIPAuthInfoRefreshPlanWorker.stop(this);
    }

    /**
     * A fixed exemption: only product 88 with module 1, 2 or 3 is free, so (88, 2) gives true,
     * while (88, 4) and (12, 1) give false.
     */
    private boolean checkModuleFree(int productId, int moduleId) {
        boolean isFree = false;
        if (productId == 88) {
            switch (moduleId) {
                case 1:
                case 2:
                case 3:
                    isFree = true;
                    break;
                default:
                    break;
            }
        }
        return isFree;
    }

    /**
     * Binder interface methods: most read or write `SpUtils4SouthCloud` directly, and the rest
     * delegate to the service's private request methods.
     */
    class MyBinder extends IAccountInterface.Stub {

        @Override
        public String getUser() {
            String userInfo = SpUtils4SouthCloud.getUserInfo4S4a();
            LogUtils.ed(TAG, "客户端请求获取用户信息");
            return userInfo;
        }

        @Override
        public String getToken() {
            String token = SpUtils4SouthCloud.getToken4S4a();
            LogUtils.ed(TAG, "客户端请求获取token");
            return token;
        }

        @Override
        public void autoLogin(boolean auto) {
            // The flag is persisted in both cases, but only `true` starts a token refresh; `false`
            // does not log the user out.
            SpUtils4SouthCloud.setAutoLogin(auto);
            LogUtils.ed(TAG, "客户端请求自动登录：" + auto);
            if (auto) {
                LogUtils.ed(TAG, "客户端请求刷新token");
                requestRefreshToken();
            }
        }

        @Override
        public boolean isLogin() {
            // A stored token that has passed its validity period triggers a logout first, so the
            // login flag below is read after that logout.
            if (!TextUtils.isEmpty(SpUtils4SouthCloud.getToken4S4a()) && SpUtils4SouthCloud.getIsTokenTimeout()) {
                LogUtils.ed(TAG, "客户端请求登录状态时判断token超过有效期，请求退出");
                requestLogout();
            }
            LogUtils.ed(TAG, "客户端请求是否登录");
            return SpUtils4SouthCloud.getIsLogin();
        }

        @Override
        public void toLoginOrRegister(boolean dismiss, String planId, int productId) {
            LogUtils.ed(TAG, "客户端请求跳转至登录界面");
            LoginAndRegisterActivity.start(getApplicationContext(), dismiss, planId, productId);
        }

        @Override
        public void toLoginOrRegisterCompatible(boolean dismiss, String planId, int productId, boolean withShare, int share4nav) {
            LogUtils.ed(TAG, "客户端请求跳转至登录界面");
            LoginAndRegisterActivity.start(
                    getApplicationContext(),
                    dismiss,
                    planId,
                    productId,
                    withShare,
                    share4nav
            );
        }

        @Override
        public long getLastGPSTime() {
            // The same stored value is written by `setLastGPSTime`, by `checkProductNumAvailable`
            // and by the auth refresh, which stores the server time in it.
            return SpUtils4SouthCloud.getLastTime();
        }

        @Override
        public void setLastGPSTime(long lastTime) {
            LogUtils.ed(TAG, "记录GPS时间" + lastTime);
            SpUtils4SouthCloud.setLastTime(lastTime);
        }

        /**
         * Returns a `VIPAuthResult` code. The free check comes first (`PERMANENT_AVAILABLE`), then
         * a missing stored auth bean (`NO_AUTH_INFO`), then the clock check, and finally the scan
         * of authorization entries, which defaults to `NO_THIS_MODULE`.
         */
        @Override
        public int checkProductNumAvailable(int productId, int moduleId) {
            LogUtils.ed(TAG, "请求校验是否可用：" + productId + " 模块Id：" + moduleId);
            UserAuthorizationInfoBean bean = SpUtils4SouthCloud.getUserAuthorizationInfo();
            VIPAuthResult authResult = VIPAuthResult.NO_AUTH_INFO;
            if (!checkModuleFree(productId, moduleId)) {
                if (bean != null) {
                    long nowTime = MemberShipBroadcastUtils.requestNowTime();
                    authResult = VIPAuthResult.NO_THIS_MODULE;
                    long lastTime = getLastGPSTime();
                    if (lastTime > 0) {
                        // The clock is rejected when it is more than 5000 units behind the
                        // recorded time: with last = 100000, now = 94000 gives
                        // `LOCAL_TIME_EXCEPTION` without recording anything, while now = 96000
                        // passes and becomes the new last time.
                        if (nowTime <= lastTime - 5 * 1000) {
                            return VIPAuthResult.LOCAL_TIME_EXCEPTION.getCode();
                        }
                        setLastGPSTime(nowTime);
                    } else {
                        setLastGPSTime(nowTime);
                    }
                    List<MemberAuthorizationInfoListBean> list = bean.getMemberAuthorizationInfoList();
                    // Only entries whose product number equals `productId` are examined; entries
                    // for other products are skipped.
                    for (MemberAuthorizationInfoListBean bean1 : list) {//查找当前产品号的授权信息
                        if (bean1.getProductNumber() != productId) {
                            continue;
                        }
                        // `getOfflineDuration()` is compared directly with the current time, so it
                        // acts as a deadline. It is checked before the expire time, and either
                        // match ends the whole scan.
                        if (nowTime > bean1.getOfflineDuration()) {
                            authResult = VIPAuthResult.OFFLINE_EXPIRED;
                            break;
                        }
                        if (nowTime > bean1.getExpireTime()) {
                            authResult = VIPAuthResult.EXPIRED;
                            break;
                        }
                        List<MemberAuthorizationInfoListBean.ProductModuleBean> moduleList = bean1.getProductModules();
                        // One matching module id is enough for `AVAILABLE`; with no match the
                        // result keeps its earlier value.
                        for (MemberAuthorizationInfoListBean.ProductModuleBean moduleBean : moduleList) {//判断授权的模块列表是否包含此模块
                            if (moduleBean.getId() == moduleId) {//只要匹配一个
                                authResult = VIPAuthResult.AVAILABLE;
                                // This break leaves only the module loop, so a later entry for the
                                // same product is still checked and its result replaces this one.
                                break;
                            }
                        }
                    }
                }
            } else {
                authResult = VIPAuthResult.PERMANENT_AVAILABLE;
            }
            LogUtils.ed(TAG, "功能号：" + productId + " 模块号:" + moduleId + " 状态：" + authResult.name());
            return authResult.getCode();
        }

        @Override
        public void logout() {
            LogUtils.ed(TAG, "客户端请求退出登录");
            requestLogout();
        }

        @Override
        public String getMemberShipInfo() {
            return SpUtils4SouthCloud.getMemberShipInfoJson();
        }

        @Override
        public void requestRefreshVIPInfo() {
            // Returns at once; the new data arrives asynchronously, and only a successful fetch
            // sends a refresh event.
            requestRefreshMemberShipInfo();
        }

        @Override
        public void requestRefreshVIPAuthInfo() {
            // Also asynchronous: listeners learn the outcome from the true or false auth refresh
            // event, not from a return value.
            requestRefreshAuthInfo();
        }
    }
}

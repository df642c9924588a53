/*
 * Shows a web page in a SouthWebView and, when the login flag is set, guards it with the app's
 * login state. onPreInitWebView installs the token-update JavaScript interface. onAfterInitWebView
 * then sets a home page whose build() picks either the target URL or the token-update page, loads
 * it, and registers a receiver that sends the view home on finish, logout or refresh broadcasts.
 * onResume checks the stored token online and broadcasts a logout when the server rejects it,
 * which that same receiver then picks up.
 */
package com.garnovex.southcloud.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.garnovex.southcloud.BroadcastCont4SouthCloud;
import com.garnovex.southcloud.R;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.network.repository.AccountRepository;
import com.garnovex.ui.webview.SouthWebView;
import com.garnovex.ui.webview.SouthWebViewFragment;
import com.garnovex.ui.webview.SouthWebViewPage;
import com.garnovex.utils.android.LogUtils;

import java.util.Objects;

/**
 * 通用网页显示页面
 * 需要登录时校验登录状态；
 * 新窗口在新页面中打开；
 */
public class NormalWebFragment extends SouthWebViewFragment {

    private static final String TAG = "SouthCloud-" + NormalWebFragment.class.getSimpleName();

    /**
     * Created in onPreInitWebView. onPageFinished compares each loaded URL against its update
     * page.
     */
    SouthCloudTokenUpdateJSInterface mUpdateJSInterface;

    AccountRepository mAccountRepository = new AccountRepository();

    @Override
    public void onAfterInitWebView(SouthWebView southWebView) {
        loadUrl();
        // The receiver is registered only after the home page is set, because its handler calls
        // goHomePage.
        initAccount();
    }

    /**
     * 监控账户变化逻辑，账号变化返回根地址刷新网页
     */
    private void initAccount() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garnovex.southcloud.SouthCloudService");

        // Kept in a field so onDestroy can unregister it. It stays registered for the fragment's
        // whole lifetime, not only while the fragment is resumed.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("com.garnovex.southcloud.SouthCloudService")) {
                    return;
                }
                String type = intent.getStringExtra("com.garnovex.southcloud.extra_type");
                // Any other type on this action is ignored, such as MEMBERSHIP_INFO_REFRESH sent
                // by MemberShipBroadcastUtils.
                if (!(
                        type.equalsIgnoreCase(BroadcastCont4SouthCloud.TYPE.FINISHED.name()))
                        && !(type.equalsIgnoreCase(BroadcastCont4SouthCloud.TYPE.LOGOUT.name()))
                        && !(type.equalsIgnoreCase(BroadcastCont4SouthCloud.TYPE.REFRESHED.name())))
                    return;

                //返回根地址
                mWebView.clearHistory();
                // History is cleared first, so the back stack starts fresh at the home page.
                mWebView.goHomePage();
            }
        };
        requireActivity().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Reads the flag written under NormalWebActivity.EXTRA_NEED_LOGIN. With no arguments, the page
     * is treated as not needing login.
     */
    private boolean isNeedLogin() {
        if (getArguments() != null) {
            return getArguments().getBoolean(NormalWebActivity.EXTRA_NEED_LOGIN, false);
        }else {
            return false;
        }
    }

    private void loadUrl() {
        mWebView.setHomePage(new SouthWebViewPage() {
            @Override
            public PageType getPageType() {
                return PageType.URL;
            }

            // Without the login flag, the URL loads directly. With the flag set, the URL loads
            // only if the user is logged in and the URL is non-empty; otherwise the default
            // token-update page is returned. For example, an empty URL while logged in still falls
            // back to that page.
            @Override
            public String build() {
                //首先判断是否需要登录
                if (isNeedLogin()) {
                    String token4S4a = SpUtils4SouthCloud.getToken4S4a();
                    //如果用户当前已经登录了，则直接加载url
                    if (SpUtils4SouthCloud.getIsLogin() && !TextUtils.isEmpty(NormalWebFragment.this.getUrl())) {
                        return NormalWebFragment.this.getUrl();
                    }else {
                        LogUtils.ed(TAG, "App端验证登录失败，token：" +
                                (token4S4a == null ? "" : token4S4a) +
                                "token超时？：" + SpUtils4SouthCloud.getIsTokenTimeout() +
                                "，跳转至“跳转至登录页面”");
                        return SouthCloudTokenUpdatePage.getDefault(NormalWebFragment.this.getContext()).build();
                    }
                } else {
                    return NormalWebFragment.this.getUrl();
                }
            }
        });
        mWebView.goHomePage();
    }

    private BroadcastReceiver mReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset stop a second onDestroy, or one that runs before initAccount,
        // from unregistering a receiver that is not registered.
        if (mReceiver != null) {
            requireActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }


    @Override
    public boolean onJsAlert(SouthWebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onCreateWindow(SouthWebView webView, boolean isDialog, boolean isUserGesture, final String url) {
        // A new window opens as a separate NormalWebActivity with the same login flag and the
        // close control shown. Returning true reports the request as handled here.
        NormalWebActivity.start(requireActivity(), url, "", isNeedLogin(), true);
        return true;
    }

    @Override
    public void onPageFinished(SouthWebView webView, String url) {
        super.onPageFinished(webView, url);

        //接收的URL是加载完毕的URL
        if (mUpdateJSInterface != null
                && mUpdateJSInterface.getUpdatePage() != null
                && url != null
                && url.equals(mUpdateJSInterface.getUpdatePage().build())) {
            // Once the token-update page finishes loading, history is cleared, so that page
            // becomes the start of the back stack.
            webView.clearHistory();
        }
    }

    @Override
    public void onPreInitWebView(SouthWebView southWebView) {
        mUpdateJSInterface = new SouthCloudTokenUpdateJSInterface(getContext(), southWebView);
        southWebView.addJsInterface(mUpdateJSInterface);
    }


    @Override
    public void onResume() {
        super.onResume();

        String token4S4a = SpUtils4SouthCloud.getToken4S4a();
        //检测是否在线，在线则检测token是否失效
        if (isNeedLogin() && !TextUtils.isEmpty(token4S4a)) {
            // This check is skipped when login is not required or no token is stored. When
            // offline, it only shows a toast and leaves the login state unchanged.
            NetworkUtils.isAvailableAsync(isConnected -> {
                if (!isConnected) {
                    //没有网络
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
                } else {
                    // Only status 400 counts as an invalid token, and other codes leave the user
                    // logged in. The LOGOUT broadcast also reaches this fragment's own receiver,
                    // which sends the view home.
                    mAccountRepository.checkToken(token4S4a, statusCode -> {
                        // 当token无效时执行登出系统操作
                        if (statusCode == 400) {
                            LogUtils.ed(TAG, "App端在线验证登录失败，token：" +
                                    (token4S4a == null ? "" : token4S4a) +
                                    "，token超时？：" + SpUtils4SouthCloud.getIsTokenTimeout() +
                                    "，退出登录");

                            SpUtils4SouthCloud.setLogout();
                            Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
                            intent.putExtra("com.garnovex.southcloud.extra_type", BroadcastCont4SouthCloud.TYPE.LOGOUT.name());
                            intent.putExtra("com.garnovex.southcloud.extra_msg", "LOGOUT");
                            Utils.getApp().sendBroadcast(intent);
                        }
                    });

                }
            });
        }
    }

    public static NormalWebFragment newInstance(String url, String title) {
        return newInstance(url, title, false);
    }

    public static NormalWebFragment newInstance(H5PAGE h5PAGE, String title) {
        return newInstance(h5PAGE, title, false);
    }

    public static NormalWebFragment newInstance(H5PAGE h5PAGE, String title, boolean needLogin) {
        return newInstance(h5PAGE.getUrl(), title, needLogin);
    }

    public static NormalWebFragment newInstance(String url, String title, boolean needLogin) {
        return newInstance(url, title, needLogin, false);
    }

    public static NormalWebFragment newInstance(String url, String title, boolean needLogin, boolean showClose) {
        return newInstance(url, title, needLogin, showClose, false);
    }

    /**
     * Unlike NormalWebActivity.start, newInstance sets no headers, referer or strIccid arguments.
     * The shorter overloads default needLogin, showClose and boolShowScanCodeSelect to false.
     */
    public static NormalWebFragment newInstance(String url, String title, boolean needLogin, boolean showClose, boolean boolShowScanCodeSelect) {
        NormalWebFragment webViewFragment = new NormalWebFragment();
        //给与参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolShowClose", showClose);
        bundle.putString("strTitle", title);
        bundle.putString("strUrl", url);
        bundle.putBoolean(NormalWebActivity.EXTRA_NEED_LOGIN, needLogin);
        bundle.putBoolean("boolShowScanCodeSelect", boolShowScanCodeSelect);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

}

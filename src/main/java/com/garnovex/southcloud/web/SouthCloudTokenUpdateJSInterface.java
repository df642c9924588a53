/*
 * Exposes login state to JavaScript running in a SouthWebView and lets the page react when its
 * session has expired. The bearer token, menu permissions and user info are read from
 * SpUtils4SouthCloud on each call, so the page gets whatever is stored at that moment. When the
 * page reports a failed check, updateToken logs out and loads the re-login page. That page then
 * calls toActivity, which either returns to the home page if the client is logged in again or
 * opens the login activity. Methods marked @JavascriptInterface are called on a WebView background
 * thread, so WebView work is posted to the main looper.
 */
package com.garnovex.southcloud.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.service.SouthCloudService;
import com.garnovex.ui.webview.SouthWebView;
import com.garnovex.ui.webview.SouthWebViewJSInterface;
import com.garnovex.ui.webview.SouthWebViewPage;
import com.garnovex.utils.android.LogUtils;

/**
 * 嵌入式Web微页面Token更新以及界面刷新
 */
public class SouthCloudTokenUpdateJSInterface implements SouthWebViewJSInterface {
    private final static String TAG = "SouthCloud-" + SouthCloudTokenUpdateJSInterface.class.getSimpleName();
    /**
     * Name under which this object is exposed to JavaScript; getInterfaceName returns it.
     */
    public final static String DEFAULT_NAME = "App";

    SouthWebView webView;
    Context context;
    String interfaceName;

    public SouthWebViewPage getUpdatePage() {
        return updatePage;
    }

    /**
     * Page whose login activity isLoginActivity accepts, in addition to the default one.
     */
    SouthWebViewPage updatePage;

    public SouthCloudTokenUpdateJSInterface(Context context, SouthWebView webView) {
        this(context, webView, DEFAULT_NAME);
    }

    public SouthCloudTokenUpdateJSInterface(Context context, SouthWebView webView, String interfaceName) {
        // With no page given, getDefault builds the re-login page, taking its texts from the
        // context's string resources.
        this(context, webView, interfaceName, SouthCloudTokenUpdatePage.getDefault(context));
    }

    public SouthCloudTokenUpdateJSInterface(Context context, SouthWebView webView, String interfaceName, SouthWebViewPage updatePage) {
        this.context = context;
        this.webView = webView;
        this.interfaceName = interfaceName;
        this.updatePage = updatePage;
    }

    @JavascriptInterface
    public String getToken() {
        LogUtils.ed(TAG, "Web端获取token");
        // The stored token gets the Bearer scheme prefix, so the result has the form of an HTTP
        // Authorization header value.
        return "Bearer "+SpUtils4SouthCloud.getToken4S4a();
    }

    @JavascriptInterface
    public String getPermissions() {
        LogUtils.ed(TAG, "Web端获取MenuPermissions：" + SpUtils4SouthCloud.getMenuPermissions());
        return SpUtils4SouthCloud.getMenuPermissions();
    }

    @JavascriptInterface
    public String getUserInfo() {
        LogUtils.ed(TAG, "Web端获取UserInfo：" + SpUtils4SouthCloud.getUserInfo4S4a());
        return SpUtils4SouthCloud.getUserInfo4S4a();
    }

    @JavascriptInterface
    public String updateToken(final String fromPage) {
        // The call arrives off the UI thread and WebView methods must run on the main thread, so
        // logout and navigation are posted there; the JavaScript caller gets "ok" before they run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                String s1 = SouthCloudTokenUpdateJSInterface.class.toString();
                android.util.Log.e(s1, "");
                LogUtils.ed(TAG, "Web端验证失效，跳转至登录页面。");
                //登出当前服务
                SouthCloudService.RequestLogout();
                //清理浏览历史
                webView.clearHistory();
                // History is cleared before this load so the expired pages are not left to go back
                // to.
                webView.loadPage(SouthCloudTokenUpdatePage.getDefault(context));
            }
        });
        return "ok";
    }

    @JavascriptInterface
    public void toActivity(String className) {
        Intent intent = new Intent();
        try {
            // If the stored login flag is already set, the login screen is skipped and the WebView
            // returns to its home page on the main thread.
            if (SpUtils4SouthCloud.getIsLogin()) {
                LogUtils.ed(TAG, "跳转至登录但客户端判断登录成功，重新跳转至主页");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.goHomePage();
                    }
                });
            } else {
                // Only an accepted login activity can be started this way; any other class name,
                // including null, is ignored.
                if (!isLoginActivity(className)) {
                    return;
                }
                Class c = Activity.class;
                // forName throws ClassNotFoundException for unknown names, which is caught below;
                // the Activity check keeps non-activity classes away from startActivity.
                Class toClass = Class.forName(className);
                if (c.isAssignableFrom(toClass)) {
                    LogUtils.ed(TAG, "Web端跳转到登录界面");
                    intent.setClass(context, toClass);
                    // NEW_TASK is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts className if it equals the login activity of a SouthCloudTokenUpdatePage held in
     * updatePage, or that of a default-constructed page, LoginAndRegisterActivity. Example: with a
     * custom page naming another activity, both that name and LoginAndRegisterActivity's name
     * pass.
     */
    private boolean isLoginActivity(String className) {
        if (className == null) {
            return false;
        }
        if (updatePage instanceof SouthCloudTokenUpdatePage
                && className.equals(((SouthCloudTokenUpdatePage) updatePage).loginActivity)) {
            return true;
        }
        return className.equals(new SouthCloudTokenUpdatePage().loginActivity);
    }

    @Override
    public String getInterfaceName() {
        return DEFAULT_NAME;
    }
}

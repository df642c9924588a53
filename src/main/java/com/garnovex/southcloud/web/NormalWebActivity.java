/*
 * Hosts a NormalWebFragment in a web view activity and offers a chain of start overloads. Each
 * shorter overload fills in one default and delegates to the next. The chain ends in the
 * nine-argument form, which packs every option into the launch intent's extras.
 */
package com.garnovex.southcloud.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.ui.webview.SouthWebViewActivity;
import com.garnovex.ui.webview.SouthWebViewFragment;
import com.garnovex.ui.webview.SouthWebViewUtils;

import java.util.Map;

public class NormalWebActivity extends SouthWebViewActivity {

    /**
     * Extras key for the login requirement. NormalWebFragment writes the same key in newInstance
     * and reads it from its arguments in isNeedLogin.
     */
    public static final String EXTRA_NEED_LOGIN = "boolNeedLogin";

    @Override
    public SouthWebViewFragment onCreateWebViewFragment() {
        return new NormalWebFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Defaults applied along the chain are needLogin false, showClose false, referer
     * ApiConfig.WX_PAY_REFERER, headers null, boolShowScanCodeSelect false, and an empty strIccid.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, false);
    }

    public static void start(Context context, String url, String title, boolean needLogin) {
        start(context, url, title, needLogin, false);
    }

    public static void start(Context context, String url, String title, boolean needLogin, boolean showClose) {
        start(context, url, title, needLogin, showClose, ApiConfig.WX_PAY_REFERER);
    }

    /**
     * Opens the given URL with no title, no login requirement and the close control shown.
     */
    public static void start4CustomerServices(Context context, String customerUrl) {
        start(context, customerUrl, null, false, true);
    }

    /**
     * The H5PAGE overloads call getUrl(), so they never apply the debug host substitution.
     */
    public static void start(Context context, H5PAGE h5PAGE, String title) {
        start(context, h5PAGE.getUrl(), title);
    }

    public static void start(Context context, H5PAGE h5PAGE, String title, boolean needLogin) {
        start(context, h5PAGE.getUrl(), title, needLogin);
    }

    public static void start(Context context, String url, String title, boolean needLogin, boolean showClose, String strWxPayReferer) {
        start(context, url, title, needLogin, showClose, strWxPayReferer, null);
    }

    public static void start(Context context, String url, String title, boolean needLogin, boolean showClose, String strWxPayReferer, Map<String, String> headers) {
        start(context, url, title, needLogin, showClose, strWxPayReferer, headers, false);
    }

    public static void start(Context context, String url, String title, boolean needLogin, boolean showClose, String strWxPayReferer, Map<String, String> headers, boolean boolShowScanCodeSelect) {
        start(context, url, title, needLogin, showClose, strWxPayReferer, headers, boolShowScanCodeSelect, "");
    }

    public static void start(Context context, String url, String title, boolean needLogin, boolean showClose, String strWxPayReferer, Map<String, String> headers, boolean boolShowScanCodeSelect, String strIccid) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolShowClose", showClose);
        bundle.putString("strTitle", title);
        bundle.putString("strUrl", url);
        bundle.putBoolean(EXTRA_NEED_LOGIN, needLogin);
        // Headers travel as a nested Bundle built by SouthWebViewUtils.headersToBundle.
        bundle.putBundle("bundleHeaders", SouthWebViewUtils.headersToBundle(headers));
        bundle.putString("strWxPayReferer", strWxPayReferer);
        bundle.putBoolean("boolShowScanCodeSelect", boolShowScanCodeSelect);
        bundle.putString("strIccid", strIccid);
        intent.putExtras(bundle);
        // NEW_TASK lets callers pass a non-Activity context, such as the application, without
        // Android rejecting the launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}

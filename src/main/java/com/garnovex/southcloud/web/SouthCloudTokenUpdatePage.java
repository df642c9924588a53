/*
 * Describes the re-login web page shown when the session expires: the activity its button opens
 * and the two texts it displays. build turns these into a URL for a page in the app's assets,
 * passing each value as a query parameter.
 */
package com.garnovex.southcloud.web;

import android.content.Context;
import android.net.Uri;

import com.garnovex.southcloud.R;
import com.garnovex.southcloud.ui.LoginAndRegisterActivity;
import com.garnovex.ui.webview.SouthWebViewPage;

public class SouthCloudTokenUpdatePage implements SouthWebViewPage {
    String loginActivity;
    String loginInfo;
    String toActivityInfo;

    public SouthCloudTokenUpdatePage(String loginActivity, String loginInfo, String toActivityInfo) {
        this.loginActivity = loginActivity;
        this.loginInfo = loginInfo;
        this.toActivityInfo = toActivityInfo;
    }

    public SouthCloudTokenUpdatePage() {
        this.loginActivity = LoginAndRegisterActivity.class.getName();
        this.loginInfo =  "您当前的登录信息已失效~";
        this.toActivityInfo = "点击登录";
    }

    /**
     * With a context, the texts come from localized string resources; without one, the no-arg
     * constructor's built-in texts are used.
     */
    public static SouthCloudTokenUpdatePage getDefault(Context context) {
        if (context != null) {
            return new SouthCloudTokenUpdatePage( LoginAndRegisterActivity.class.getName(),
                    context.getString(R.string.sthlib_sthcloud_your_current_login_information_has_expired), context.getString(R.string.sthlib_sthcloud_click_to_login));
        }else{
            return new SouthCloudTokenUpdatePage();
        }
    }

    @Override
    public PageType getPageType() {
        return PageType.URL;
    }

    @Override
    public String build() {
        // Each value is percent-encoded, so non-ASCII message text and characters such as & or =
        // cannot break the query string.
        String file =  "file:///android_asset/www/login/relogin.html?" +
                "toActivity=" + Uri.encode(loginActivity, "UTF-8") +
                "&loginInfo=" + Uri.encode(loginInfo, "UTF-8") +
                "&toActivityInfo=" + Uri.encode(toActivityInfo, "UTF-8");
        return file;
    }
}

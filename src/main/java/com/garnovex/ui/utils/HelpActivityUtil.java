/*
 * Opens the bundled help page from the app's assets in SouthWebViewActivity, passing the
 * URL-encoded title and each text as a query parameter.
 */
package com.garnovex.ui.utils;

import android.content.Context;
import android.net.Uri;

import com.garnovex.ui.webview.SouthWebViewActivity;

public class HelpActivityUtil {
    /**
     *
     * @param title ：标题
     * @param texts ：依次作为 text0、text1 … 参数传给帮助页面
     */
    public static void start(Context context, String title, String[] texts) {
        StringBuilder list = new StringBuilder("file:///android_asset/www/sthlib_ui_help.html?title=" + Uri.encode(title) + "&");
        for (int i = 0; i < texts.length; i++) {
            // Example: texts {"a","b"} give text0=a&text1=b&, leaving a trailing ampersand.
            list.append("text").append(i).append("=").append(Uri.encode(texts[i], "UTF-8")).append("&");
        }
        SouthWebViewActivity.start(context, list.toString(), title, true);
    }
}

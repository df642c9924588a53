/*
 * Builds the same help-page URL as HelpActivityUtil, with the encoded title and each text as a
 * numbered query parameter, but shows the page in a SouthWebViewDialog through the given
 * FragmentManager.
 */
package com.garnovex.ui.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.garnovex.ui.webview.SouthWebViewDialog;

public class HelpDialogUtil {
    /**
     *
     * @param title ：标题
     * @param texts ：依次作为 text0、text1 … 参数传给帮助页面
     */
    public static void start(@NonNull FragmentManager fm, String title, String[] texts, @Nullable String childFragmentManagerTag) {
        StringBuilder list = new StringBuilder("file:///android_asset/www/sthlib_ui_help.html?title=" + Uri.encode(title) + "&");
        for (int i = 0; i < texts.length; i++) {
            list.append("text").append(i).append("=").append(Uri.encode(texts[i], "UTF-8")).append("&");
        }
        // childFragmentManagerTag is passed through as the tag for show and may be null.
        SouthWebViewDialog.Builder dialog = new SouthWebViewDialog.Builder(list.toString(), title, true);
        dialog.show(fm, childFragmentManagerTag);
    }
}

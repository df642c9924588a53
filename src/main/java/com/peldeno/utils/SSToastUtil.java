/*
 * Shows a short toast over the current top activity from ActivityUtils, taking either a string
 * resource id or text.
 */
package com.peldeno.utils;

import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ActivityUtils;

public class SSToastUtil {

    public static void showShort(@StringRes int msgResId) {
        Toast.makeText(ActivityUtils.getTopActivity(), msgResId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@Nullable CharSequence array) {
        Toast.makeText(ActivityUtils.getTopActivity(), array, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows messages through one shared static Toast: the first show creates it with that call's
 * context and duration, and later calls only swap its text and show it again, so a new message
 * replaces the visible one instead of queueing.
 */
package com.garnovex.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {

    private static Toast toast;

    /**
     * 关闭当前的Toast
     */
    public static void cancle() {
        // Before any show there is nothing to cancel; the Toast stays stored and the next show
        // reuses it.
        if (toast != null)
            toast.cancel();
    }

    /**
     * 显示Toast，可设置显示时间，复用同一个Toast
     *
     * @param duration （Toast.LENGTH_SHORT或者Toast.LENGTH_LONG）
     */
    public static void showToast(Context context, String content, int duration) {
        // Duration is used only when the Toast is created; afterwards the first duration stays.
        if (toast == null)
            toast = Toast.makeText(context, content, duration);
        else
            toast.setText(content);
        toast.show();
    }

    /**
     * 显示短时Toast，复用同一个Toast
     */
    public static void showToast(Context context, String content) {
        if (toast == null)
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        else
            toast.setText(content);
        toast.show();
    }

    /**
     * 显示短时Toast，复用同一个Toast
     *
     * @param resId    字符串资源id
     */
    public static void showToast(Context context, @StringRes int resId) {
        if (toast == null)
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        else
            toast.setText(resId);
        toast.show();
    }
}

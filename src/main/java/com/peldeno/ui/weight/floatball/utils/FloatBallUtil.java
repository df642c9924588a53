/*
 * Builds WindowManager.LayoutParams for floating windows. The window type depends on whether the
 * Context is an Activity and on the SDK level: an Activity gets an application window, any other
 * context gets a phone, toast or application-overlay type chosen by version. getLayoutParams makes
 * a wrap-content, translucent, optionally focusable window anchored top-start.
 * getStatusBarLayoutParams builds a zero-size, non-focusable variant with the same type rules,
 * except that it has no manufacturer check.
 */
package com.peldeno.ui.weight.floatball.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatBallUtil {
    public static boolean inSingleActivity = false;

    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        return getLayoutParams(context, false);
    }

    public static WindowManager.LayoutParams getLayoutParams(Context context, boolean focusable) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Outside touches are still reported to this window, touches outside it pass through to
        // windows behind, and the window may extend past the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (focusable) {
            // Clearing only the not-focusable bit lets the window take focus, for example for
            // keyboard input, while the other flags stay set.
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        // An Activity context gets an in-app window type, so no overlay type is needed.
        if (context instanceof Activity) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // 兼容 Android 4.4 以下版本, 可以绘制到状态栏
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                // From KitKat up to but not including N_MR1 the manufacturer decides: a
                // case-insensitive match on the name below selects TYPE_PHONE, any other
                // manufacturer gets TYPE_TOAST.
                String systemManufacturer = Build.MANUFACTURER;
                if ("Xiaomi".equalsIgnoreCase(systemManufacturer)) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                // From Android O onward, non-Activity contexts get TYPE_APPLICATION_OVERLAY.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }

        // RGBA_8888 gives the window an alpha channel so transparent parts of the content show
        // through.
        layoutParams.format = PixelFormat.RGBA_8888;
        // With START|TOP gravity, the params' x and y offsets count from the top-start corner of
        // the screen.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return layoutParams;
    }

    public static WindowManager.LayoutParams getStatusBarLayoutParams(Context context) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Zero width and height mean this window takes no visible space on screen.
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        if (context instanceof Activity) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // 兼容 Android 4.4 以下版本, 可以绘制到状态栏
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }

        return layoutParams;
    }
}

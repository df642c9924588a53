/*
 * Builds a PopupWindow from a layout resource in three sizes: content-wrapped both ways, wrapped
 * width with full-parent height, and full-parent both ways. Each factory applies the same touch,
 * focus and empty-background settings, measures the inflated view with no constraints, stores that
 * size in static fields shared by all three, and gives the view and window to an optional callback
 * before returning the window unshown. getPopupHeight and getPopupWidth therefore report the
 * content size from whichever window was built most recently.
 */
package com.peldeno.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

public class PopupWindowUtil {
    /**
     * Static and overwritten by every factory call; they hold the measured content size, not the
     * window's layout parameters.
     */
    private static int popupHeight;
    private static int popupWidth;

    /**
     * Wraps content in both directions.
     */
    public static PopupWindow createWindow(Context context, @LayoutRes int layoutId, OnViewInflatedListener inflatedListener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches dismiss the window on older platform
        // versions, which matters because outside-touchable is enabled above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.update();
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // Zero specs are MeasureSpec.UNSPECIFIED, so the view reports its natural size without a
        // parent.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        // Called after measuring, so the listener can already read the stored size.
        if (inflatedListener != null) {
            inflatedListener.onViewInflated(view, popupWindow);
        }
        return popupWindow;
    }
    /**
     * Wraps the width but fills the parent's height.
     */
    public static PopupWindow createWindowMatchParent(Context context, @LayoutRes int layoutId, OnViewInflatedListener inflatedListener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.update();
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        if (inflatedListener != null) {
            inflatedListener.onViewInflated(view, popupWindow);
        }
        return popupWindow;
    }

    /**
     * Fills the parent in both directions; the stored size is still the content's unconstrained
     * measurement.
     */
    public static PopupWindow createWindowFullScreen(Context context, @LayoutRes int layoutId, OnViewInflatedListener inflatedListener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.update();
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        if (inflatedListener != null) {
            inflatedListener.onViewInflated(view, popupWindow);
        }
        return popupWindow;
    }

    public static int getPopupHeight() {
        return popupHeight;
    }

    public static int getPopupWidth() {
        return popupWidth;
    }

    /**
     * Lets callers bind views or handlers before the window is shown.
     */
    public interface OnViewInflatedListener {
        void onViewInflated(View view, PopupWindow popupWindow);
    }
}

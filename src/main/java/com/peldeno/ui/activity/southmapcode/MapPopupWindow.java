/*
 * PopupWindow that shows a given root view at a width read from a dimension resource and at full
 * parent height. The constructor stores the view and the resource ID, then configures everything
 * in initData, so the window is ready to show once construction returns.
 */
package com.peldeno.ui.activity.southmapcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.DimenRes;

public class MapPopupWindow extends PopupWindow {
    @DimenRes
    private final int width;
    private final View mRootView;

    public MapPopupWindow(Context context, View rootView, @DimenRes int widthRes) {
        super(context);
        mRootView = rootView;
        width = widthRes;
        initData(context);
    }

    // 初始化的一些操作
    private void initData(Context context) {
        // - 给 PopupWindow 设置一个根布局
        setContentView(mRootView);

        // - 设置整个 PopupWindow 的宽高
        setWidth(context.getResources().getDimensionPixelOffset(width));
        // Width comes from the dimension resource as whole pixels; height fills the parent.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // - 设置 PopupWindow 是否响应触摸事件
        setTouchable(true);
        // 设置是否可以点外边关闭PopupWindow
        setOutsideTouchable(true);
        // 获取焦点
        setFocusable(true);
        // A background drawable, here one with no bitmap, lets PopupWindow handle outside touches
        // so that setOutsideTouchable can close it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        update();

        // Lets the content view itself take focus, including in touch mode.
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);

    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}

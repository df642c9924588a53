/*
 * Detects the soft keyboard opening and closing from changes in the window's visible height after
 * each global layout pass. The first pass sets a baseline height. Later passes report a drop of
 * more than 100 pixels as a show and a rise of more than 100 as a hide, then adopt the new height
 * as the baseline.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {
    private View rootView;
    /** 页面可见高度 */
    int rootViewVisibleH = 0;

    public SoftKeyBoardListener(Activity activity)
    {
        rootView = activity.getWindow().getDecorView();

        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            //获取当前页面的显示高度

            Rect r = new Rect();

            rootView.getWindowVisibleDisplayFrame(r);

            int visibleH = r.height();



            //初始化值 页面的初始高度

            if (rootViewVisibleH == 0) {
                // The first layout pass only records the baseline, so nothing is reported for it.
                rootViewVisibleH = visibleH;
                return;
            }

            if (rootViewVisibleH == visibleH) {

                return;

            }

            //页面高度变小，弹出输入键盘

            if (rootViewVisibleH - visibleH > 100) {

                if (onSoftKeyBoardChangeListener != null) {

                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleH - visibleH);
                }
                // The baseline moves even when no callback is set, so a later hide is measured
                // from the shortened height: 1920 to 1200 reports show(720), and back to 1920
                // reports hide(720).
                rootViewVisibleH = visibleH;
                return;
            }

            //页面高度变大，键盘消失

            if (visibleH - rootViewVisibleH > 100) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleH - rootViewVisibleH);
                }

                // A change of 100 pixels or less matches neither branch and keeps the old
                // baseline, so several small shifts together can still cross the threshold.
                rootViewVisibleH = visibleH;
                return;
            }
        });

    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}

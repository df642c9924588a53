/*
 * Detects the soft keyboard appearing or disappearing by watching the activity window's visible
 * height on every global layout pass. The first pass only records a baseline. After that, a drop
 * of more than 100 pixels reports a show and a rise of more than 100 pixels reports a hide, each
 * with the size of the change, and the baseline then moves to the new height.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {
    /**
     * 上次记录的根视图可见高度
     */
    int rootViewVisibleH;

    private View rootView;

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取到主容器
        rootView = activity.getWindow().getDecorView();
        // The layout listener is registered in the constructor. Changes that happen before a
        // callback is set still move the baseline, but nobody is told about them.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (rootViewVisibleH == 0) {
                rootViewVisibleH = height;
                return;
            }
            //软键盘出现
            if (rootViewVisibleH == height) {
                return;
            }
            // For example, a baseline of 1200 and a new height of 700 reports keyBoardShow(500)
            // and makes 700 the new baseline. A change of 100 pixels or less is ignored and leaves
            // the baseline unchanged.
            if (rootViewVisibleH - height > 100) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleH - height);
                }
                rootViewVisibleH = height;
                return;
            }
            //软键盘隐藏
            if (height - rootViewVisibleH > 100) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(height - rootViewVisibleH);
                }
                rootViewVisibleH = height;
                return;
            }
        });
    }

    /**
     * 键盘变化监听器
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

}

/*
 * Detects the soft keyboard closing in an Activity by watching global layout passes of its content
 * view. Each pass compares the content view's bottom with the visible window frame. A gap over 100
 * pixels marks the keyboard as shown, and the next pass without that gap reports
 * onKeyboardChange(false). Only hiding is ever reported.
 */
package com.peldeno.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardChangeListner implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mContentView;
    private KeyboardListner mKeyboardListner = null;
    private HashMap<Boolean,Integer> flag = new HashMap<>();
    boolean isShow = false;
    private Activity activity;

    /**
     * With a null activity this returns early and leaves mContentView null, so removeTreeObserver
     * needs a non-null activity here.
     */
    public KeyboardChangeListner(Activity act){
        if (act == null) {
            return;
        }
        this.activity = act;
        mContentView = findContentView(act);
        if (mContentView != null) addContentTreeObserver();
    }

    private void addContentTreeObserver(){
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity act){
        return act.findViewById(android.R.id.content);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        // 内容底部超出可视区域超过100像素时视为键盘弹出
        int heightDiff = mContentView.getBottom() - r.bottom;
        flag.put(false,0);
        // Example: a content bottom of 1920 with a visible frame bottom of 1100 gives 820, above
        // 100, so the keyboard counts as shown.
        if (heightDiff>100){
            isShow = true;
            flag.put(true,1);
        }else {
            flag.put(isShow,0);
        }
        if (mKeyboardListner!=null){
            // 之前弹出、现在收起时才回调
            if (isShow && flag.get(isShow)==0){
                flag.clear();
                isShow = false;
                mKeyboardListner.onKeyboardChange(false);
            }
        }
    }

    /**
     * removeOnGlobalLayoutListener exists from API 16. The method uses the content view found in
     * the constructor.
     */
    @TargetApi(16)
    public void removeTreeObserver(){
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface KeyboardListner{
        void onKeyboardChange(boolean isShow);
    }

    public void setKeyboardListner(KeyboardListner keyboardListner){
        mKeyboardListner = keyboardListner;
    }
}

/*
 * Dialog that hides the soft keyboard when a touch lands outside the focused EditText. It passes
 * key presses to the shared KeyFuncManager before normal handling, and it lets a flag block
 * dismiss().
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.peldeno.utils.keyFunc.KeyFuncManager;

public class KeyBoardDialog extends Dialog {

    private boolean canDismiss;
    private Context context;

    public KeyBoardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 返回这个触摸事件是否应该隐藏软键盘
     *
     * @param v     视图
     * @param event 触动事件
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Bounds use window coordinates from getLocationInWindow with strict comparisons, so a
        // touch on an edge counts as outside. For an EditText at left 100 and top 200, 300 wide
        // and 50 high, a down event at (50, 220) returns true. A focused view that is not an
        // EditText, or no focused view, returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void dismiss() {
        // While canDismiss is true, this call returns early and closes nothing.
        if (canDismiss) {
            return;
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按键功能统一管理
        if (KeyFuncManager.getInstance(context).responseKeyEvent(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;

        Log.e("showDismiss", "调用" + this.canDismiss);
    }
}

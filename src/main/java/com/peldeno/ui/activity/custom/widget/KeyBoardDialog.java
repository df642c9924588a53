/*
 * Dialog that hides the soft keyboard when a touch lands outside the focused text field. A
 * key-function manager gets each key press before the default handling. A flag can make dismiss()
 * do nothing.
 */
package com.peldeno.ui.activity.custom.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;

public class KeyBoardDialog extends Dialog {
    private Context context;
    private boolean canDismiss;

    public KeyBoardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only ACTION_DOWN is checked, and every event is still passed to the normal dispatch,
            // so the touch reaches its target.
            if (isShouldHideKeyboard(v, event)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result from the manager consumes the key, so the default Dialog handling does not
        // run for it.
        if (KeyFuncManager.getInstance(context).responseKeyEvent(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断当前是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when nothing or a non-EditText has focus. The comparisons are strict, so a
        // touch exactly on the field's edge counts as outside and hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = true;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isInEt = false;
            }
            return isInEt;
        }
        return false;
    }


    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
        Log.e("showDismiss", "调用" + this.canDismiss);
    }

    @Override
    public void dismiss() {
        // While canDismiss is true this call is ignored and the dialog stays open; only false lets
        // super.dismiss() close it.
        if (canDismiss) {
            return;
        } else {
            super.dismiss();
        }

    }
}

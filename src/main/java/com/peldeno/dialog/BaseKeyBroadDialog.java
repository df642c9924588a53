/*
 * Dialog base that hides the soft keyboard when a touch goes down outside the focused EditText.
 * Key presses go to KeyFuncManager first, and default Dialog handling runs only when the manager
 * does not consume the key.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peldeno.utils.keyFunc.KeyFuncManager;

public class BaseKeyBroadDialog extends Dialog {
    private final Context context;

    public BaseKeyBroadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null focus view fails the instanceof check, so nothing is hidden.
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The touch is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyFuncManager.getInstance(context).responseKeyEvent(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // True when the focused view is an EditText and the touch falls outside its bounds.
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if(v instanceof EditText) {
            int[] l = {0, 0};
            // Bounds are compared with strict inequalities; for an EditText at left 100 with width
            // 200, a touch at x 300 counts as outside.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return  !(event.getX() > left &&event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}

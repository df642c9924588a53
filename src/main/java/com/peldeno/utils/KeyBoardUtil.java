package com.peldeno.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view, and tells whether it covers part of an activity.
 */
public class KeyBoardUtil {

    public static void hideKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view takes focus first, since the keyboard attaches to the focused view.
     */
    public static void showKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when the visible part of the window is shorter than the window's root view by more
     * than a quarter of it, which only the soft keyboard does. A null activity gives false.
     */
    public static boolean isKeyBoardShowing(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View rootView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        if (height <= 0) {
            return false;
        }
        int hidden = height - visible.bottom;
        return hidden > height / 4;
    }
}

package com.peldeno.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;

/**
 * Builds the app's dialogs: inflates the layout, puts it in a dialog without a title at the given
 * gravity, and hands both to the listener so it can look up and wire its views.
 */
public class DialogFactory {

    /**
     * A listener of type DialogViewInflatedListener1 gets a KeyBoardDialog (the soft keyboard hides on
     * a tap outside the focused field and the keys go to KeyFuncManager first); any other listener
     * gets a plain Dialog. The dialog is returned unshown.
     */
    public static Dialog createDialog(Context context, @LayoutRes int layoutId, DialogViewInflatedListener inflatedListener, int gravity) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        Dialog dialog;
        if (inflatedListener instanceof DialogViewInflatedListener1) {
            dialog = new KeyBoardDialog(context, R.style.DialogBlackBgStyle);
        } else {
            dialog = new Dialog(context, R.style.DialogBlackBgStyle);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (inflatedListener != null) {
            inflatedListener.onViewInflated(view, dialog);
        }
        return dialog;
    }

    public interface DialogViewInflatedListener {
        void onViewInflated(View view, Dialog dialog);
    }

    /**
     * For views that need the KeyBoardDialog; createDialog makes one for them.
     */
    public interface DialogViewInflatedListener1 extends DialogViewInflatedListener {
        void onViewInflated(View view, KeyBoardDialog dialog);

        @Override
        default void onViewInflated(View view, Dialog dialog) {
            onViewInflated(view, (KeyBoardDialog) dialog);
        }
    }
}

/*
 * Wraps a centered dialog built from the collect layout and exposes show, isShowing, dismiss and a
 * way to update its tip text. DialogFactory hands the inflated view back through onViewInflated.
 * That callback stores the tip view and wires the cancel button to notify the listener and then
 * close the dialog.
 */
package com.peldeno.ui.activity.custom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class CollectDialog implements DialogFactory.DialogViewInflatedListener {

    private OnCancelListener listener;
    private Dialog dialog;
    private TextView tv_tips;
    public CollectDialog(Context context, OnCancelListener listener) {
        this.listener = listener;
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_collect, this, Gravity.CENTER);
    }

    public void show() {
        dialog.show();
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        tv_tips = view.findViewById(R.id.tv_tips);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // The listener may be null; the cancel button still closes the dialog.
            if (listener != null) {
                listener.onCancel();
            }
            dialog.dismiss();
        });
    }

    /**
     * Does nothing until onViewInflated has stored the tip view.
     */
    public void refreshTips(String tips) {
        if (tv_tips != null) {
            tv_tips.setText(tips);
        }
    }

    /**
     * Called when the cancel button is pressed, before the dialog is dismissed.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}

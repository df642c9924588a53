/*
 * Shows a centered dialog with a title and message given at construction and two actions. Cancel
 * only closes it, while Sure calls the optional NewVersionListener's onClickUpdate and then closes
 * it.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

/**
 * 版本更新对话框
 */
public class NewVersionDialog implements DialogFactory.DialogViewInflatedListener {
    private final String title;
    private final String message;
    private final Dialog dialog;
    private final NewVersionListener listener;

    public NewVersionDialog(Context context, String title, String message, NewVersionListener listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
        // title and message are assigned above, so they are ready when onViewInflated fills the
        // views.
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_new_version, this, Gravity.CENTER);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        TextView titleText = view.findViewById(R.id.tvTitle);
        TextView msgText = view.findViewById(R.id.tvMessage);
        titleText.setText(title);
        msgText.setText(message);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // The listener may be null. The dialog is dismissed either way, after the callback.
            if (this.listener != null) {
                this.listener.onClickUpdate();
            }
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    public interface NewVersionListener{
        void onClickUpdate();
    }
}

/*
 * Handles a file-name dialog built through DialogFactory. onViewInflated stores the dialog and the
 * name field and wires the two buttons, so it must run before any click. Confirming checks that
 * the name is not empty, then dismisses the dialog and passes the name to the listener.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class SaveFileView implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    private OnSaveFileListener listener = null;

    private Dialog dialog;

    private EditText etName;

    private Context context;

    public SaveFileView(OnSaveFileListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        }
    }

    private void onClickSure() {

        // An empty name shows a toast and keeps the dialog open. A name made only of spaces
        // passes, because only the length is checked.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, R.string.please_enter_file_name, Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a listener, confirming does nothing and the dialog stays open.
        if (listener != null) {
            dialog.dismiss();
            listener.onSaveFile(etName.getText().toString());
        }

    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;

        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        etName = (EditText) view.findViewById(R.id.etName);
    }

    public interface OnSaveFileListener {

        void onSaveFile(String fileName);
    }
}

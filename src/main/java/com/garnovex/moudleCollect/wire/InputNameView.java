/*
 * Shows a one-field name dialog prefilled with tip. On tvSure it passes the typed name back
 * together with the same tip, unchanged. onViewInflated must run first, because it sets the
 * dialog, the context and the field that the click handlers read.
 */
package com.garnovex.moudleCollect.wire;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;

/**
 * 名称输入对话框
 *
 */
public class InputNameView implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private SkinCustomEditext etName;
    private Dialog dialog;
    private Context context;
    private OnInputListener listener;
    /**
     * Used both as the initial text and as the value echoed back to the listener.
     */
    private String tip;

    public interface OnInputListener {
        void onInputComplete(String pointName, String tip);
    }

    public InputNameView(OnInputListener listener, String tip) {
        this.listener = listener;
        this.tip = tip;
    }

    private boolean checkParam() {
        // Only an empty string is rejected; the toast leaves the dialog open.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputName), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onClickSure() {
        if (!checkParam())
            return;
        if (listener != null) {
            listener.onInputComplete(etName.getText().toString(), tip);
        }
        dialog.dismiss();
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

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        etName = view.findViewById(R.id.etName);
        // The prefilled text counts as input, so confirming without edits returns tip as the name.
        etName.setText(tip);
    }
}

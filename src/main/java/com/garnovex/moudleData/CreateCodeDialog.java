/*
 * Shows a centered dialog that edits four code fields and passes them to a listener on confirm.
 * The constructor stores the defaults and the listener, then asks DialogFactory to build the
 * dialog from a provider's view, registering itself for the inflation callback. onViewInflated
 * then fills the fields and wires the two buttons, and show displays the dialog.
 */
package com.garnovex.moudleData;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.utils.DialogFactory;

public class CreateCodeDialog implements DialogFactory.DialogViewInflatedListener {
    private final Dialog dialog;
    private final Context context;
    private final String defaultCode;
    private final String defaultJCode;
    private final String defaultColor;
    private final String defaultType;
    private final OnInputListener onInputListener;
    private EditText etCode;
    private EditText etJCode;
    private EditText etColor;
    private EditText etType;

    public interface OnInputListener {
        void onFinishInput(String jCode, String code, String color, String type);
    }

    public CreateCodeDialog(Context context, String defaultJCode, String defaultCode, String defaultColor, String defaultType, OnInputListener onInputListener) {
        this.context = context;
        this.defaultCode = defaultCode;
        this.defaultJCode = defaultJCode;
        this.defaultColor = defaultColor;
        this.defaultType = defaultType;
        this.onInputListener = onInputListener;

        // The defaults are assigned before this call, so they are already set if the factory
        // inflates the view and calls back during creation.
        this.dialog = DialogFactory.createDialog(context, ImlProviderCreator.getDialogSourceProvider().returnCreateCodeView(), this, Gravity.CENTER);
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        etJCode = view.findViewById(R.id.etJCode);
        etCode = view.findViewById(R.id.etCode);
        etColor = view.findViewById(R.id.etColor);
        etType = view.findViewById(R.id.etType);

        // Only the first three fields move to the next field from the keyboard; etType keeps its
        // default action, and no field switches the keyboard to fullscreen.
        etJCode.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etCode.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etColor.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);

        // A null or empty default leaves its field untouched.
        if (!TextUtils.isEmpty(defaultJCode)) {
            etJCode.setText(defaultJCode);
        }

        if (!TextUtils.isEmpty(defaultCode)) {
            etCode.setText(defaultCode);
        }

        if (!TextUtils.isEmpty(defaultColor)) {
            etColor.setText(defaultColor);
        }

        if (!TextUtils.isEmpty(defaultType)) {
            etType.setText(defaultType);
        }

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            this.dialog.dismiss();
        });

        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // An empty JCode shows a toast and keeps the dialog open without calling the listener.
            if (TextUtils.isEmpty(etJCode.getText().toString())) {
                Toast.makeText(context, R.string.jcodeIsEmpty, Toast.LENGTH_SHORT).show();
                return;
            }

            // Example: JCode "A1" with a blank Code sets Code to "A1", so the listener receives
            // ("A1", "A1", color, type), with jCode first.
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                etCode.setText(etJCode.getText().toString());
            }

            if (onInputListener != null) {
                onInputListener.onFinishInput(etJCode.getText().toString(), etCode.getText().toString(),etColor.getText().toString(), etType.getText().toString());
            }

            // This dismisses the dialog passed to onViewInflated, while the cancel button
            // dismisses the stored field.
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}

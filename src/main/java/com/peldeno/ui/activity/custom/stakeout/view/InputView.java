/*
 * Single-field dialog for entering a prism constant in millimetres. onViewInflated sets the title,
 * the unit and a numeric keyboard, restores the previous value and attaches a watcher that rolls
 * back edits not matching a signed decimal pattern. Sure closes the dialog and passes the raw text
 * to onConfirmListener, Reset puts -30.0 in the field, and Cancel only closes the dialog. The
 * constructor also watches the soft keyboard and changes the dialog's dismiss setting on each show
 * or hide change.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.KeyBoardDialog;
import com.peldeno.utils.DialogFactory;

/**
 * Describe：输入框
 */
public class InputView implements DialogFactory.DialogViewInflatedListener1,View.OnClickListener {

    private Context context;
    private KeyBoardDialog dialog;
    private EditText etInput;
    private TextView tvReset;

    private onConfirmListener listener;
    /**
     * Placed in the field on inflation; the constructor replaces it with the caller's value.
     */
    private String oldInput = "";

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.dialog = dialog;
        this.context = view.getContext();
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        view.findViewById(R.id.etExtra).requestFocus();

        tvReset= view.findViewById(R.id.tvReset);
        tvReset.setVisibility(View.VISIBLE);
        tvReset.setOnClickListener(this);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        Resources resources = view.getResources();
        tvTitle.setText(resources.getString(R.string.PrismConstant));
        TextView tvUnit = view.findViewById(R.id.tvUnit);
        tvUnit.setVisibility(View.VISIBLE);
        tvUnit.setText("mm");
        etInput = view.findViewById(R.id.etValue);
        etInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_DONE);
        // Sets a signed decimal number keyboard; the watcher below still checks the text itself.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInput.setText(oldInput);
        etInput.addTextChangedListener(new TextWatcher() {
            // The text before the current edit, captured in beforeTextChanged so that a rejected
            // edit can be undone.
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // reject anything but an optionally signed number with at most one decimal place
                if(!str.matches("(\\+|-)?\\d*\\.?\\d?") && str.length() > 1) {
                    String restore = oldStr;
                    etInput.setText(restore);
                    // Puts the cursor one position before the end of the restored text, or at 0
                    // when that text is empty.
                    etInput.setSelection(Math.max(0, restore.length()-1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public InputView(Activity activity, String oldInput, onConfirmListener listener) {
        this.listener = listener;
        this.oldInput = oldInput;
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // count[0] is the last keyboard state (1 shown, 0 hidden); repeated events of the same
        // kind do nothing.
        final int[] count = {0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (count[0] == 1) return;
                dialog.setCanDismiss(true);
                count[0] = 1;
            }

            @Override
            public void keyBoardHide(int height) {
                if (count[0] == 0) return;
                dialog.setCanDismiss(false);
                count[0] = 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            // Closes the dialog first, then reports the text unparsed; the text may be empty or
            // just a sign.
            dialog.dismiss();
            if (listener != null){
                listener.onConfirm(etInput.getText().toString());
            }
        } else if (id == R.id.tvReset) {
            // Reset only changes the field; the listener is told only when Sure is pressed.
            etInput.setText("-30.0");
        }
    }

    public interface onConfirmListener{
        void onConfirm(String content);
    }
}

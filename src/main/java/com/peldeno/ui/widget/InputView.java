/*
 * Builds the body of a keyboard dialog for editing one signed decimal value, titled as the prism
 * constant and labelled in millimetres. The constructor stores the previous value and listener,
 * and ties the dialog's dismissibility to soft keyboard visibility through a one-element show
 * flag. onViewInflated fills the field with the old value, shows a Reset button and installs a
 * watcher that reverts edits not matching a number pattern. Sure dismisses the dialog and passes
 * the raw text to the listener without further checks.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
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

public class InputView implements DialogFactory.DialogViewInflatedListener1, View.OnClickListener{
    private Context context;
    private EditText etInput;
    private KeyBoardDialog dialog;
    private onConfirmListener listener;
    private String oldInput = "";
    private TextView tvReset;

    public InputView(Activity activity, String oldInput, onConfirmListener listener) {
        this.listener = listener;
        this.oldInput = oldInput;
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        final int[] initShow = {0};
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (initShow[0]==1)return;
                // Only the first show after a hide changes dismissibility. The dialog field must
                // already be set by onViewInflated.
                dialog.setCanDismiss(true);
                initShow[0] = 1;
            }

            @Override
            public void keyBoardHide(int height) {
                if (initShow[0]==0)return;
                dialog.setCanDismiss(false);
                initShow[0] = 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvCancel){
            dialog.dismiss();
        }else if (viewId == R.id.tvSure){
            // The dialog is dismissed before the callback, and the text is passed unparsed, so a
            // lone "-" or "." or an empty string can reach the listener.
            dialog.dismiss();
            if (listener!=null) listener.onConfirm(etInput.getText().toString());
        }else if (viewId == R.id.tvReset){
            // The fixed reset value -30.0 matches the watcher's pattern: sign, digits, point and
            // one decimal.
            etInput.setText("-30.0");
        }
    }

    @Override
    public void onViewInflated(View view, KeyBoardDialog dialog) {
        this.dialog = dialog;
        this.context = view.getContext();
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.etExtra).requestFocus();
        tvReset = view.findViewById(R.id.tvReset);
        tvReset.setVisibility(View.VISIBLE);
        tvReset.setOnClickListener(this);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(view.getResources().getString(R.string.PrismConstant));

        TextView tvUnit = view.findViewById(R.id.tvUnit);
        tvUnit.setVisibility(View.VISIBLE);
        tvUnit.setText("mm");

        etInput = view.findViewById(R.id.etValue);
        etInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
        // The sign and decimal flags make the soft keyboard offer minus and point. The watcher
        // below still enforces the overall shape.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
        etInput.setText(oldInput);
        // Accepts an optional sign, digits, an optional point and at most one digit after it. For
        // example "12.3" passes, and typing "12.34" is reverted to "12.3". The text before each
        // change is captured in beforeTextChanged so it can be put back.
        etInput.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                //正则匹配是否是用户录入的非法字符
                if (!str.matches("(\\+|-)?\\d*\\.?\\d?")) {
                    //判断长度为1时，是因为叠加此规则后，录入单个非法字符会被清空
                    if (str.length() > 1) {
                        //内容重置
                        String restore = oldStr;
                        // For a restored "12.3" the cursor lands at index 3, before the last
                        // digit, and an empty restore puts it at 0.
                        etInput.setText(restore);
                        //定位光标位置
                        etInput.setSelection(Math.max(0, restore.length() - 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the field's text as typed, after the dialog has already been dismissed.
     */
    public interface onConfirmListener{
        void onConfirm(String value);
    }
}

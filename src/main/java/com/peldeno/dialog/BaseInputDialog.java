/*
 * Builds a one-field input dialog inside BaseFrameDialog: an optional label, an edit text filled
 * with value, and a unit label. Confirm passes the current text to onClickListener.onConfirm and
 * cancel calls onCancel, and both close the dialog because the frame's dismiss flag keeps its
 * default. When the label equals the HorizontalError string, the unit is shown and a watcher
 * resets any value outside -60 to 60 to 0. setInputType, setKeyListener and setUnit use views that
 * exist only after createDialog, so they must be called after it.
 */
package com.peldeno.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import androidx.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;

import java.text.NumberFormat;
import java.util.Objects;

public class BaseInputDialog {
    private TextView tvUnit;
    private SkinCustomEditext editText;
    private Context mContext;

    private onClickListener listener = null;

    @LayoutRes
    private final int layoutId = R.layout.base_dialog_input;

    public interface onClickListener {
        void onConfirm(String editValue);

        void onCancel();
    }

    public Dialog createDialog(Context context, int dialogGravity, String title,
                               String text, String value) {
        mContext = context;
        ViewGroup viewGroup = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        initViews(view, text, value);
        BaseFrameDialog dialog = new BaseFrameDialog(context, R.style.resDialogBg,
                title, true, view
        , new BaseFrameDialog.ICoverContainLayer() {
            @Override
            public void onPositiveClick() {
                if (listener != null) {
                    // The listener is read at click time, so setOnClickListener may come after
                    // createDialog.
                    listener.onConfirm(editText.getText().toString());
                }
            }

            @Override
            public void onNegativeClick() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        ViewGroup.LayoutParams lpContain = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(viewGroup, lpContain);
        configDialogWindow(dialog, dialogGravity);
        return dialog;
    }

    @SuppressLint("CutPasteId")
    private void initViews(View view, String text, String value) {
        TextView textView = view.findViewById(R.id.tvText);
        // A null label hides the text row but still leaves the edit text.
        textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        editText = view.findViewById(R.id.etFeatureHang);
        tvUnit = view.findViewById(R.id.tvUnit);
        editText.setText(value);
        // These fetch the same views as textView and tvUnit above.
        TextView mTextView = view.findViewById(R.id.tvText);
        TextView mTextUnit = view.findViewById(R.id.tvUnit);
        mTextView.setText(text);
        // compareTo returning 0 means an exact match with the localized HorizontalError string;
        // null text skips the range check.
        if(text != null && text.compareTo(mContext.getString(R.string.HorizontalError)) == 0) {
            mTextUnit.setVisibility(View.VISIBLE);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence original, int start, int i1, int i2) {
                    if(start >= 0){
                        try {
                            NumberFormat numberFormat = NumberFormat.getNumberInstance();
                            numberFormat.setGroupingUsed(false);
                            // Partial input such as "-" or "" throws NumberFormatException, which
                            // is ignored so the user can keep typing.
                            double nValue = Double.parseDouble(original.toString());
                            // Horizontal error is limited to [-60, 60]; reset to 0 otherwise
                            if(nValue > 60 || nValue < -60){
                                // Example: typing "75" sets the text to "0" and shows a toast,
                                // while "-60" is kept; the setText calls this watcher again, and
                                // "0" passes the check, so it stops there.
                                String dest = numberFormat.format(0);
                                editText.setText(dest);
                                Toast.makeText(mContext, mContext.getString(R.string.resHorizontalAxisErrorTip), Toast.LENGTH_SHORT).show();
                            }
                        }catch(NumberFormatException e){
                            ;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setKeyListener() {
        // Allows only the digits 0 to 9, so neither a minus sign nor a decimal point can be typed.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    private void configDialogWindow(Dialog baseDialog, int dialogGravity) {
        Window dialogWindow = baseDialog.getWindow();
        // Unlike BaseDataEditDialog, the height is a fixed dimension, and a null window throws
        // here instead of being skipped.
        Objects.requireNonNull(dialogWindow).getAttributes().width = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        dialogWindow.getAttributes().height = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogHeight);
        dialogWindow.getAttributes().gravity = dialogGravity;
    }
}

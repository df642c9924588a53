package com.garnovex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.StringRes;

/**
 * The library's alert dialog, made with its Builder like an AlertDialog. After its views are built
 * (the first show), the OnSuperDelegated set with SetSuperDelegated is told, so a caller can reach
 * the buttons and panels through GetAlertControl().
 */
public class CustomAlertNewDialog extends Dialog {
    private final CustomAlertNewController mAlert;
    private OnSuperDelegated mSuperDelegated;

    protected CustomAlertNewDialog(Context context) {
        super(context);
        mAlert = new CustomAlertNewController(getContext(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mAlert.installContent());
        if (mSuperDelegated != null) {
            mSuperDelegated.onCreateComplete(this);
        }
    }

    public CustomAlertNewController GetAlertControl() {
        return mAlert;
    }

    public void SetSuperDelegated(OnSuperDelegated superDelegated) {
        mSuperDelegated = superDelegated;
    }

    /**
     * Told once the dialog's views exist.
     */
    public interface OnSuperDelegated {
        void onCreateComplete(Dialog dialog);
    }

    public static class Builder {
        private final Context mContext;
        private final CustomAlertNewDialog mDialogHolder;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
            // The dialog is made at once so the controller can collect the parts.
            mDialogHolder = new CustomAlertNewDialog(context);
        }

        private CustomAlertNewController p() {
            return mDialogHolder.mAlert;
        }

        public Builder setTitle(CharSequence title) {
            p().mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public Builder setCustomTitle(View customTitleView) {
            p().mCustomTitleView = customTitleView;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            p().mMessage = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            p().mPositiveText = text;
            p().mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            p().mNegativeText = text;
            p().mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setShowHelpButton(boolean show) {
            p().mShowHelpButton = show;
            return this;
        }

        public Builder setOnHelpButtonListener(View.OnClickListener listener) {
            p().mHelpListener = listener;
            return this;
        }

        /**
         * One row per item with a radio mark; checkedItem starts checked (-1 for none). A click
         * reports the row's index; the dialog stays open unless the listener closes it.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            p().mItems = items;
            p().mCheckedItem = checkedItem;
            p().mItemListener = listener;
            return this;
        }

        public Builder setView(View view) {
            p().mView = view;
            return this;
        }

        public CustomAlertNewDialog create() {
            mDialogHolder.setOnCancelListener(mOnCancelListener);
            return mDialogHolder;
        }

        public CustomAlertNewDialog show() {
            CustomAlertNewDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

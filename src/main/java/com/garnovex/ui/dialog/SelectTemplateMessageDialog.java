/*
 * Shows a title and a message with confirm and cancel buttons, and on confirm hands the caller's
 * identifier and an extra string back to the host activity. newInstance stores all four values in
 * the arguments. onCreateDialog reads them into fields, which the confirm handler passes to the
 * listener unchanged.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.garnovex.ui.R;

public class SelectTemplateMessageDialog extends DialogFragment {
    private int mUnique = -1;
    /**
     * Opaque string carried through the dialog only so it can be returned on confirm.
     */
    private String mOtherData;
    private onCustomDialogMessageListener mOnListener;

    public interface onCustomDialogMessageListener {
        void onClickMessageSure(int nItemPosition, String strTag);
    }

    public static SelectTemplateMessageDialog newInstance(String strTitle, String strMessage, int nUniqueIdentifier, String strOtherData) {
        SelectTemplateMessageDialog fragment = new SelectTemplateMessageDialog();
        Bundle args = new Bundle();
        args.putString("SelectTemplateTitle", strTitle);
        args.putString("SelectTemplateMsg", strMessage);
        args.putInt("Unique", nUniqueIdentifier);
        args.putString("OtherData", strOtherData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 用于监听客户端设置事件
        try {
            // If the activity does not implement the interface, the fragment dismisses itself
            // instead of keeping a listener.
            mOnListener = (onCustomDialogMessageListener) activity;
        } catch (ClassCastException e) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("SelectTemplateTitle");
        String msg = getArguments().getString("SelectTemplateMsg");
        mUnique = getArguments().getInt("Unique");
        mOtherData = getArguments().getString("OtherData");

        CustomAlertNewDialog.Builder newBuilder = new CustomAlertNewDialog.Builder(getActivity());

        newBuilder.setTitle(title);
        newBuilder.setMessage(msg);
        newBuilder.setPositiveButton(R.string.sthlib_ui_global_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnListener != null) {
                    // The first argument is the identifier stored under the Unique key, not a list
                    // position; the cancel button is given no listener, so only confirm reaches
                    // the host.
                    mOnListener.onClickMessageSure(mUnique, mOtherData);
                }

            }
        }).setNegativeButton(R.string.sthlib_ui_global_cancel, null);

        Dialog ret = newBuilder.create();
        return ret;
    }
}

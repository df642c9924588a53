/*
 * Shows a single-choice list of labels with one entry pre-selected; tapping any entry closes the
 * dialog at once and reports its index. newInstance stores the title, labels, default index and
 * identifier in the arguments. onCreateDialog reads them back into fields, and the tap handler
 * passes the identifier, the tapped index and the label list to the listener taken from the host
 * activity.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

public class SelectTemplateDialog extends DialogFragment {
    private ArrayList<String> mItemInfoLinkedList;

    /**
     * Handed back to the listener so the host can tell which dialog answered; it stays -1 until
     * onCreateDialog runs.
     */
    private int mUniqueIdentifier = -1;
    private onCustomDialogSelectedListener mOnListener;

    public interface onCustomDialogSelectedListener {
        void onCustomDialogSingleSelectedListener(int nUniqueIdentifier, int nItemPosition, ArrayList<String> mItemInfoLinkedList);
    }

    public static SelectTemplateDialog newInstance(String strTitle, ArrayList<String> mListItemInfo, int nDefault, int nUniqueIdentifier) {
        SelectTemplateDialog fragment = new SelectTemplateDialog();
        Bundle args = new Bundle();
        args.putString("SelectTemplateTitle", strTitle);
        args.putSerializable("MultipleTemplateListData", mListItemInfo);
        args.putInt("SelectTemplateDefault", nDefault);
        args.putInt("MultipleTemplateIdentifier", nUniqueIdentifier);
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
            mOnListener = (onCustomDialogSelectedListener) activity;
        } catch (ClassCastException e) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("SelectTemplateTitle");

        mItemInfoLinkedList = (ArrayList<String>) getArguments().getSerializable("MultipleTemplateListData");


        int nDefaultSelect = getArguments().getInt("SelectTemplateDefault");
        mUniqueIdentifier = getArguments().getInt("MultipleTemplateIdentifier");


        CustomAlertNewDialog.Builder newBuilder = new CustomAlertNewDialog.Builder(getActivity());
        newBuilder.setTitle(title);
        // The labels are turned into a CharSequence array for the builder, and which is the tapped
        // row's index in that array and so also in mItemInfoLinkedList; for example, tapping the
        // third label gives 2.
        newBuilder.setSingleChoiceItems(mItemInfoLinkedList.toArray(new CharSequence[mItemInfoLinkedList.size()]), nDefaultSelect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                if (mOnListener != null) {
                    mOnListener.onCustomDialogSingleSelectedListener(mUniqueIdentifier, which, mItemInfoLinkedList);
                }

            }
        });
        Dialog ret = newBuilder.create();
        return ret;
    }
}

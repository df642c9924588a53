/*
 * Shows a titled single-choice list dialog and reports the tapped row to a caller-supplied
 * listener, tagged with an integer identifier so one listener can tell several dialogs apart.
 * newInstance packs the title, items, default row and identifier into the fragment arguments, and
 * onCreateDialog reads them back and builds a CustomAlertNewDialog through its Builder. The
 * listener and help-button settings live only in fields, so they must be set before onCreateDialog
 * runs to take effect.
 */
package com.garnovex.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class CustomSelectTemplateDialog extends DialogFragment 
{

    private ArrayList<String> mItemInfoLinkedList;
    private onNewCustomDialogSelectedListener mOnListener;

    /**
     * Stays -1 until onCreateDialog copies the identifier out of the arguments.
     */
    private int mUniqueIdentifier = -1;

    public interface onNewCustomDialogSelectedListener {
        void onNewCustomDialogSingleSelectedListener(int identifybyUIer, int sel, ArrayList<String> itemInfo);
    }

    private View.OnClickListener mOnHelpButtonListener;
    /* 是否显示帮助按钮, 为true就会有帮助按钮 */
    private boolean mShowHelpButton = false;
    /**
     * @param title 标题
     * @param itemListData 选择项条目
     * @param defaultSel 默认选择，无默认为-1
     * @param identifierByUI 该选择对话框的唯一标识，用于区分不同的选择对话框
     * @return 选择对话框的实例
     */
    public static CustomSelectTemplateDialog newInstance(String title, ArrayList<String> itemListData, int defaultSel, int identifierByUI) {

        CustomSelectTemplateDialog instance = new CustomSelectTemplateDialog();

        Bundle bundle = new Bundle();

        bundle.putString("SelectTemplateTitle", title);
        // The keys written here must match those read in onCreateDialog, and the list goes in as a
        // Serializable, so it is cast back to ArrayList<String> there.
        bundle.putSerializable("MultipleTemplateListData", itemListData);
        bundle.putInt("SelectTemplateDefault", defaultSel);
        bundle.putInt("MultipleTemplateIdentifier", identifierByUI);

        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);
        String title = getArguments().getString("SelectTemplateTitle");
        mItemInfoLinkedList = (ArrayList<String>) getArguments().getSerializable("MultipleTemplateListData");
        int defaultilSel = getArguments().getInt("SelectTemplateDefault");
        mUniqueIdentifier = getArguments().getInt("MultipleTemplateIdentifier");

        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getActivity()).setTitle(title)

        .setSingleChoiceItems(mItemInfoLinkedList.toArray(new CharSequence[mItemInfoLinkedList.size()]),
                defaultilSel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping a row closes the dialog at once, with no confirm button. The listener
                // then gets the identifier, the tapped index and the same list that was shown, so
                // itemInfo.get(sel) is the chosen text.
                dismiss();

                if(null != mOnListener) {
                    mOnListener.onNewCustomDialogSingleSelectedListener(mUniqueIdentifier, which, mItemInfoLinkedList);
                }
            }
        });

        // Both values are read only here, at dialog creation, so calling setShowHelpButton or
        // setOnHelpButtonListener afterward does not change a dialog already built.
        builder.setShowHelpButton(mShowHelpButton)
                .setOnHelpButtonListener(mOnHelpButtonListener);

        return builder.create();
    }

    /**
     * 设置监听器
     * @param onListener 监听器对象
     */
    public void setListener(onNewCustomDialogSelectedListener onListener)
    {
        this.mOnListener = onListener;
    }

    public void setOnHelpButtonListener(View.OnClickListener onHelpButtonListener) {
        mOnHelpButtonListener = onHelpButtonListener;
    }

    public void setShowHelpButton(boolean showHelpButton) {
        mShowHelpButton = showHelpButton;
    }
}

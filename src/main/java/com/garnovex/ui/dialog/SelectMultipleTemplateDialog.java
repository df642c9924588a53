/*
 * Shows a list of labelled checkboxes whose states live in a Boolean list parallel to the label
 * list, with an optional title checkbox that sets every state at once, and reports the states when
 * the positive button is pressed. newInstance packs the title, labels, states, identifier and
 * title-checkbox flag into the fragment arguments, and onCreateDialog unpacks them into fields.
 * The row adapter, the all-select listener and the confirm callback all read and write that same
 * state list, so the callback receives whatever the user left checked. The state list needs at
 * least as many entries as the label list, because rows index both lists by the same position.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garnovex.ui.R;

import java.util.ArrayList;

public class SelectMultipleTemplateDialog extends DialogFragment {
    private ArrayList<String> mItemInfoLinkedList;
    /**
     * Checked state per row, indexed like the labels and edited in place by row taps, checkbox
     * changes and the all-select box.
     */
    private ArrayList<Boolean> mSelectIndexArray;

    /**
     * Caller-chosen value handed back unchanged so one host can tell several of these dialogs
     * apart; it stays -1 until onCreateDialog reads the argument.
     */
    private int mUniqueIdentifier = -1;
    private boolean bNeedAllSelectControl = false;
    private SelectorItemAdapter mAdapterSelectorItemAdapter;

    /**
     * Receives the confirm callback; it is set by onAttach when the activity implements the
     * interface, or by setListener.
     */
    private onCustomDialogMultipleSelectedListener mOnListener;

    public interface onCustomDialogMultipleSelectedListener {
        void onCustomDialogMultipleSelectedListener(int nUniqueIdentifier, ArrayList<Boolean> mSelectIndexArray, ArrayList<String> mItemInfoLinkedList);
    }

    public static SelectMultipleTemplateDialog newInstance(String strTitle, ArrayList<String> mListItemInfo, ArrayList<Boolean> mListSelectedtatus, int nUniqueIdentifier, boolean bNeedAllSelect) {
        SelectMultipleTemplateDialog fragment = new SelectMultipleTemplateDialog();
        Bundle args = new Bundle();
        args.putString("MultipleTemplateTitle", strTitle);
        args.putSerializable("MultipleTemplateListData", mListItemInfo);
        args.putSerializable("MultipleTemplateListStatus", mListSelectedtatus);
        args.putInt("MultipleTemplateIdentifier", nUniqueIdentifier);
        args.putBoolean("MultipleTemplateIsNeed", bNeedAllSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 用于监听客户端设置事件
        try {
            // If the activity does not implement the interface, the cast throws and the exception
            // is only printed, so a listener given earlier through setListener is kept; a
            // successful cast replaces it.
            mOnListener = (onCustomDialogMultipleSelectedListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The arguments are read again each time the dialog is created, so these key strings must
        // match the ones written in newInstance exactly.
        mItemInfoLinkedList = (ArrayList<String>) getArguments().getSerializable("MultipleTemplateListData");
        mSelectIndexArray = (ArrayList<Boolean>) getArguments().getSerializable("MultipleTemplateListStatus");
        mUniqueIdentifier = getArguments().getInt("MultipleTemplateIdentifier");
        bNeedAllSelectControl = getArguments().getBoolean("MultipleTemplateIsNeed");

        String title = getArguments().getString("MultipleTemplateTitle");

        CustomAlertNewDialog.Builder newBuilder = new CustomAlertNewDialog.Builder(getActivity());
        newBuilder.setTitle(title)
                .setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null)
                .setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback gets the same state and label list objects the rows edit,
                        // so it sees every toggle made while the dialog was open.
                        dialog.dismiss();
                        if (mOnListener != null) {
                            mOnListener.onCustomDialogMultipleSelectedListener(mUniqueIdentifier, mSelectIndexArray, mItemInfoLinkedList);
                        }
                    }
                });
        LayoutInflater factory = getActivity().getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.sthlib_ui_custom_select_dialog, null);

        // With the flag set, a custom title holding the all-select checkbox replaces the plain
        // title given above.
        if (bNeedAllSelectControl) {
            View titleView = getActivity().getLayoutInflater().inflate(R.layout.sthlib_ui_custom_alert_title_with_all_select, null);

            if (titleView != null) {
                CheckBox checkBoxAll = (CheckBox) titleView.findViewById(R.id.checkBoxAllSelect);

                if (checkBoxAll != null) {
                    checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                            // Checking the box sets every row to true and unchecking sets every
                            // row to false, overwriting individual choices; for example, [true,
                            // false, true] becomes [false, false, false] on uncheck.
                            if (isSelected) {
                                for (int i = 0; i < mSelectIndexArray.size(); i++) {
                                    mSelectIndexArray.set(i, true);
                                }
                            } else {
                                for (int i = 0; i < mSelectIndexArray.size(); i++) {
                                    mSelectIndexArray.set(i, false);
                                }
                            }
                            // The adapter is assigned only after this listener is registered,
                            // hence the null check; notifying it redraws each row's checkbox from
                            // the new states.
                            if (mAdapterSelectorItemAdapter != null) {
                                mAdapterSelectorItemAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                TextView textView = (TextView) titleView.findViewById(R.id.alertTitle);
                if (textView != null) {
                    textView.setText(title);
                }
            }
            newBuilder.setCustomTitle(titleView);
        }
        CustomAlertNewController.RecycleListView listView = ((CustomAlertNewController.RecycleListView) textEntryView.findViewById(R.id.my_select_dialog_listview));
        mAdapterSelectorItemAdapter = new SelectorItemAdapter(getActivity());
        listView.setAdapter(mAdapterSelectorItemAdapter);
        newBuilder.setView(textEntryView);
        Dialog ret = newBuilder.create();
        return ret;
    }


    public void setListener(onCustomDialogMultipleSelectedListener listener) {
        mOnListener = listener;
    }

    /**
     * Binds one row per label and keeps the state list in step with both row taps and direct
     * checkbox taps, telling rows apart by the position stored in each view's tag.
     */
    private class SelectorItemAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        private Context mContext = null;
        private LayoutInflater mLayoutInflater;

        public SelectorItemAdapter(Context _context) {
            mContext = _context;

            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mItemInfoLinkedList == null ? 0 : mItemInfoLinkedList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View ret = convertView;
            if (null == ret) {
                ret = mLayoutInflater.inflate(R.layout.sthlib_ui_layout_selector_item6, null);
            }
            // A recycled row gets its tag and listener reset on each bind, so a reused view always
            // reports its current position.
            ret.setTag(position);
            ret.setOnClickListener(this);
            int length = mItemInfoLinkedList.size();
            TextView textViewMainTitle = (TextView) ret.findViewById(R.id.textViewMainTitle);
            if (null != textViewMainTitle) {
                textViewMainTitle.setText(mItemInfoLinkedList.get(position));
            }
            CheckBox checkTemplateIsSelected = (CheckBox) ret.findViewById(R.id.checkTemplateIsSelected);
            if (null != checkTemplateIsSelected) {
                // The tag is set before setChecked because the listener from the previous bind is
                // still attached, so a change callback fired by setChecked finds the new position
                // and writes back the value just read for it.
                checkTemplateIsSelected.setTag(position);
                checkTemplateIsSelected.setChecked(mSelectIndexArray.get(position));
                checkTemplateIsSelected.setOnCheckedChangeListener(this);
            }

            return ret;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CheckBox selectedCheckBox = (CheckBox) buttonView;
            if (null == selectedCheckBox) {
                return;
            }
            // A direct checkbox tap only records the new state; the box already shows it, so no
            // redraw is needed.
            int position = (Integer) selectedCheckBox.getTag();
            mSelectIndexArray.set(position, isChecked);
        }

        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            // A tap on the row itself flips the stored state, for example from false to true, then
            // redraws so the row's checkbox shows the new value.
            boolean isChecked = mSelectIndexArray.get(position);
            isChecked = !isChecked;
            mSelectIndexArray.set(position, isChecked);
            mAdapterSelectorItemAdapter.notifyDataSetChanged();
        }
    }

}

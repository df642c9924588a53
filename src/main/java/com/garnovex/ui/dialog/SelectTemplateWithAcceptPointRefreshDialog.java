/*
 * Shows a list of accept points below a fixed first row that asks for a refresh, together with a
 * text field. It tells the host activity which of three things the user did: tapped the refresh
 * row, picked an entry, or confirmed the typed text. onCreateDialog builds the displayed list as a
 * copy of the arguments' list with the refresh label inserted at index 0, and the adapter reads
 * that list. refreshData swaps in a new list and inserts the label again. Because of that header,
 * each index the adapter reports is one more than the entry's index in the caller's list.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garnovex.ui.R;

import java.util.ArrayList;

public class SelectTemplateWithAcceptPointRefreshDialog extends DialogFragment {
    private ArrayList<String> mItemInfoLinkedList;

    private int mUniqueIdentifier = -1;
    private int mSelectIndex = -1;
    private onCustomDialogWithAcceptPointRefreshListener mOnListener;
    private SelectorItemAdapter mAdapter;
    private ListView mListView;
    private EditText mEditText;

    public interface onCustomDialogWithAcceptPointRefreshListener {
        void onCustomDialogWithAcceptPointSelectListener(int nUniqueIdentifier, int nItemPosition, ArrayList<String> mItemInfoLinkedList);

        void onCustomDIalogWithAcceptPointEditInputListener(int nUniqueIdentifier, String strText);

        void onCustomDialogWithAcceptPointRefreshPleaseListener();
    }

    public static SelectTemplateWithAcceptPointRefreshDialog newInstance(String strTitle, ArrayList<String> mListItemInfo, int nDefault, int nUniqueIdentifier, String strInitEditText) {
        SelectTemplateWithAcceptPointRefreshDialog fragment = new SelectTemplateWithAcceptPointRefreshDialog();
        Bundle args = new Bundle();
        args.putString("SelectTemplateTitle", strTitle);
        // The labels are cloned here as a shallow copy, so later changes the caller makes to its
        // own list object do not reach the stored argument.
        args.putSerializable("SelectTemplateListData", (ArrayList<String>) (mListItemInfo.clone()));
        args.putInt("SelectTemplateDefault", nDefault);
        args.putInt("SelectTemplateIdentifier", nUniqueIdentifier);
        args.putString("SelectTemplateText", strInitEditText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 用于监听客户端设置事件
        try {
            // A failed cast is ignored and the listener stays null, so each callback below is
            // skipped while the dialog still works.
            mOnListener = (onCustomDialogWithAcceptPointRefreshListener) activity;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("SelectTemplateTitle");

        ArrayList<String> tmpremove = (ArrayList<String>) getArguments().getSerializable("SelectTemplateListData");

        if (tmpremove != null) {
            // The list is cloned again before the header is inserted, so the argument list itself
            // is never modified and a recreated dialog adds the refresh label only once.
            mItemInfoLinkedList = (ArrayList<String>) tmpremove.clone();
        }

        mSelectIndex = getArguments().getInt("SelectTemplateDefault");
        mUniqueIdentifier = getArguments().getInt("SelectTemplateIdentifier");
        String strInitEditTex = getArguments().getString("SelectTemplateText");

        if (mItemInfoLinkedList == null) {
            mItemInfoLinkedList = new ArrayList<String>();
        }
        // The first row is the "click to refresh" entry
        mItemInfoLinkedList.add(0, getActivity().getString(R.string.sthlib_ui_click_to_refresh_accept_point));

        CustomAlertNewDialog.Builder newBuilder = new CustomAlertNewDialog.Builder(getActivity());
        newBuilder.setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null)
                .setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnListener != null) {
                            // Confirm reports only the current text of the edit field, whatever
                            // row was picked.
                            mOnListener.onCustomDIalogWithAcceptPointEditInputListener(mUniqueIdentifier, mEditText.getText().toString());
                        }
                    }
                });
        newBuilder.setTitle(title);

        LayoutInflater factory = getActivity().getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.sthlib_ui_layout_setting_net_config_accept_point2, null);


        mAdapter = new SelectorItemAdapter(getActivity());
        mListView = (ListView) textEntryView.findViewById(R.id.listViewAcceptPoint);
        mListView.setAdapter(mAdapter);

        mEditText = (EditText) textEntryView.findViewById(R.id.editTextSelectTemplate);
        // An empty or null initial text leaves the field as it was inflated.
        if (mEditText != null && !TextUtils.isEmpty(strInitEditTex)) {
            mEditText.setText(strInitEditTex);
        }

        newBuilder.setView(textEntryView);

        CustomAlertNewDialog ret = newBuilder.create();
        return ret;
    }

    /**
     * This must run after onCreateDialog while the fragment is attached, because it uses mAdapter
     * and getActivity(). The header is inserted into the caller's own list object, so passing [A,
     * B] leaves that list as [refresh label, A, B].
     */
    public void refreshData(ArrayList<String> mListData) {
        mItemInfoLinkedList = mListData;
        if (mItemInfoLinkedList != null) {
            mItemInfoLinkedList.add(0, getActivity().getString(R.string.sthlib_ui_click_to_refresh_accept_point));
            mAdapter.notifyDataSetChanged();
        }

    }

    private class ViewHolder {
        TextView title;
        View view;
    }


    /**
     * Draws one row per entry of mItemInfoLinkedList, header included, and turns taps into
     * listener callbacks based on the position tagged on each row's clickable child.
     */
    private class SelectorItemAdapter extends BaseAdapter implements View.OnClickListener {
        private Context mContext = null;
        private LayoutInflater mLayoutInflater;

        public SelectorItemAdapter(Context _context) {
            mContext = _context;

            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mItemInfoLinkedList.size();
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
            ViewHolder viewHolder;
            View ret = convertView;
            if (null == ret) {
                viewHolder = new ViewHolder();
                ret = mLayoutInflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_accept_point_item, null);
                viewHolder.title = (TextView) ret.findViewById(R.id.textViewMainTitle);
                viewHolder.view = ret.findViewById(R.id.LayoutSelectorItem1);
                // The row view's tag holds the ViewHolder, while the clickable inner view's tag
                // holds the position, so the two tags never clash.
                ret.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)ret.getTag();
            }

            // The inner view gets its click listener and current position only when the title view
            // exists; a recycled row is tagged again on every bind.
            if (null != viewHolder.title) {
                viewHolder.title.setText(mItemInfoLinkedList.get(position));
                viewHolder.view.setOnClickListener(this);
                viewHolder.view.setTag(position);
            }

            return ret;
        }

        @Override
        public void onClick(View view) {
            int nPositoin = (Integer) view.getTag();

            // Position 0 is the refresh row: it only asks the host to refresh and leaves the
            // dialog open, so the host can call refreshData while it is showing. Any other
            // position is passed on as is; for example, with caller list [A, B], tapping B reports
            // 2 along with the list that includes the header. The dialog is then closed through
            // its alert controller.
            if (nPositoin == 0) {
                if (mOnListener != null) {
                    mOnListener.onCustomDialogWithAcceptPointRefreshPleaseListener();
                }
            } else {
                if (mOnListener != null) {
                    mOnListener.onCustomDialogWithAcceptPointSelectListener(mUniqueIdentifier, nPositoin, mItemInfoLinkedList);
                }
                ((CustomAlertNewDialog) getDialog()).GetAlertControl().mDialogInterface.dismiss();
            }
        }
    }
}

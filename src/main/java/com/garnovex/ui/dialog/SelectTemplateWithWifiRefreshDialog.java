/*
 * Shows a picker dialog of Wi-Fi access points, with an extra "please refresh" row put in at
 * position 0 ahead of the caller's items. Tapping that row asks the host activity to refresh and
 * closes the dialog. Tapping an open network reports it at once, while tapping an encrypted one
 * switches the same dialog into a password-input mode whose confirm button reports the remembered
 * index and the typed text. The list adapter, the row click handler and UpdateUIMode share the
 * fragment's fields. The mode, typed text and chosen index survive fragment recreation through the
 * saved-instance bundle.
 */
package com.garnovex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garnovex.ui.R;
import com.garnovex.ui.entity.WifiApPara;

import java.util.ArrayList;

public class SelectTemplateWithWifiRefreshDialog extends DialogFragment {
	/**
	 * Indices passed back count the refresh row, and the list passed back is the copy that holds
	 * it, so the caller's own item N arrives as iSelect N+1.
	 */
	public interface onCustomDialogWithWifiRefreshListener {
		/**
		 * UniqueIdentifier echoes the value given to newInstance; strInput is "" for an open
		 * network and the typed text after confirming an encrypted one.
		 */
		void onCustomDialogWithWifiSelectListener(int UniqueIdentifier, int iSelect, ArrayList<WifiApPara> itemInfoLinkedList, String strInput);
		/**
		 * Fired when row 0 is tapped, just before the dialog is dismissed.
		 */
		void onCustomDialogWithWifiRefreshPleaseListener();
	}

	/**
	 * Reads the fragment's list and mSelectIndex directly, and acts as the click listener of every
	 * row it builds, so row taps never go through ListView's item-click path.
	 */
	private class SelectorItemAdapter extends BaseAdapter implements View.OnClickListener {

		private Context mContext;

		private LayoutInflater mLayoutInflater;

		public SelectorItemAdapter(Context cnt) {
			mContext = cnt;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mItemInfoLinkedList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = mLayoutInflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_wifi_list_item, null);
			} else {
				view = convertView;
			}

			// The tag must be rewritten on every bind because a recycled view can come back for a
			// different position, and onClick reads the position from it.
			view.setTag(position);
			view.setOnClickListener(this);

			WifiApPara wifiApPara = mItemInfoLinkedList.get(position);
			TextView tvItemInfo = (TextView) view.findViewById(R.id.textViewMainTitle);
			if (tvItemInfo != null) {
				tvItemInfo.setText(wifiApPara.strSSID);
			}

			ImageView imvWifiEncryption = (ImageView) view.findViewById(R.id.ImageViewWifiEncryption);
			ImageView imvWifiSignal = (ImageView) view.findViewById(R.id.imageViewWifiSignal);

			// Row 0 hides its icons with INVISIBLE, keeping the row's layout space, while real
			// rows show a lock only when bEncryption is set; nSignal values other than 1, 2 or 3
			// leave the signal drawable unchanged.
			if (position != 0) {
				if (wifiApPara.bEncryption == false) {
					imvWifiEncryption.setVisibility(View.GONE);
				} else {
					imvWifiEncryption.setVisibility(View.VISIBLE);
				}
				imvWifiSignal.setVisibility(View.VISIBLE);

				if (wifiApPara.nSignal == 1) {
					imvWifiSignal.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sthlib_ui_wifi_signal_1));
				} else if (wifiApPara.nSignal == 2) {
					imvWifiSignal.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sthlib_ui_wifi_signal_2));
				} else if (wifiApPara.nSignal == 3) {
					imvWifiSignal.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sthlib_ui_wifi_signal_3));
				}
			}else {
				imvWifiEncryption.setVisibility(View.INVISIBLE);
				imvWifiSignal.setVisibility(View.INVISIBLE);
			}

			CheckBox chb = (CheckBox) view.findViewById(R.id.checkBoxWifi);
			if (chb != null) {
				// mSelectIndex is compared with positions in the list that already holds the
				// refresh row, and the checkbox is hidden on that row.
				chb.setChecked(mSelectIndex == position);
				if(position == 0){
					chb.setVisibility(View.GONE);
				} else {
					chb.setVisibility(View.VISIBLE);
				}
			}

			return view;
		}

		@Override
		public void onClick(View v) {
			int index = (int) v.getTag();

			if (index == 0){
				//选项0，表示“请刷新。。。”
				if (mOnListener != null) {
					mOnListener.onCustomDialogWithWifiRefreshPleaseListener();
				}

				((CustomAlertNewDialog)getDialog()).GetAlertControl().mDialogInterface.dismiss();
				return;
			}

			// With no listener, taps on network rows do nothing, not even the switch to input
			// mode.
			if (mOnListener != null) {
				WifiApPara wifiApPara = mItemInfoLinkedList.get(index);
				if (wifiApPara.bEncryption == false) {
					mOnListener.onCustomDialogWithWifiSelectListener(mUniqueIdentifier, index, mItemInfoLinkedList, "");
					((CustomAlertNewDialog)getDialog()).GetAlertControl().mDialogInterface.dismiss();
				} else {
					// The dialog stays open here; the index is kept for the confirm button, which
					// reads selectIndexWhenInput rather than the tapped row.
					selectIndexWhenInput = index;
					mIsUIModeInput = true;
					UpdateUIMode(mIsUIModeInput);
				}
			}
		}
	}

	/**
	 * Set in onAttach from the host activity and left null when the activity does not implement
	 * the interface.
	 */
	private onCustomDialogWithWifiRefreshListener mOnListener;

	private int      mUniqueIdentifier = -1;
	/**
	 * Default selection from the arguments, used only to check a row's checkbox.
	 */
	private int      mSelectIndex      = -1;

	/**
	 * Private copy of the caller's items with the refresh row inserted at index 0, and it is
	 * handed back to the listener as is.
	 */
	private ArrayList<WifiApPara> mItemInfoLinkedList;

	private ListView mListView;

	private SelectorItemAdapter mAdapter;

	private EditText mEditText;

	private boolean mIsUIModeInput = false;		//false -- 列表模式    true -- 输入的模式

	/**
	 * Text restored from saved state and used to prefill the password field when the dialog view
	 * is rebuilt.
	 */
	private String mLastEditInputDataString = "";

	/**
	 * Stays -1 until an encrypted row is tapped, and is what the confirm button reports.
	 */
	private int selectIndexWhenInput = -1;

	/**
	 * ArrayList.clone is a shallow copy: later adds or removals on the caller's list are not seen,
	 * but the WifiApPara objects themselves are shared.
	 */
	public static SelectTemplateWithWifiRefreshDialog newInstance(String strTitle, ArrayList<WifiApPara> itemInfoLinkedList, int iDefaultSelectIndex, int UniqueIdentifier) {
		SelectTemplateWithWifiRefreshDialog dialog = new SelectTemplateWithWifiRefreshDialog();

		Bundle bdl = new Bundle();
		bdl.putString("SelectTemplateTitle", strTitle);
		if (itemInfoLinkedList != null) {//为了解除引用
			bdl.putSerializable("SelectTemplateListData", (ArrayList<WifiApPara>) itemInfoLinkedList.clone());
		}
		bdl.putInt("SelectTemplateDefault", iDefaultSelectIndex);
		bdl.putInt("SelectTemplateIdentifier", UniqueIdentifier);

		dialog.setArguments(bdl);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mOnListener = (onCustomDialogWithWifiRefreshListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs only on recreation; a fresh dialog keeps list mode, empty text and -1.
		if (savedInstanceState != null) {
			mIsUIModeInput = savedInstanceState.getBoolean("CurrentUIMode");
			mLastEditInputDataString = savedInstanceState.getString("PreEditInputData", "");
			selectIndexWhenInput = savedInstanceState.getInt("SelectIndexWhenInput");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("CurrentUIMode", mIsUIModeInput);
		// Prefers the live field's text and falls back to the restored string when the view was
		// never built.
		outState.putString("PreEditInputData", mEditText != null ? mEditText.getText().toString() : mLastEditInputDataString);
		outState.putInt("SelectIndexWhenInput", selectIndexWhenInput);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String strDlgTitle = getArguments().getString("SelectTemplateTitle");

		// Cloning again keeps the refresh row added below out of the list stored in the arguments,
		// so that list still holds only the caller's items.
		ArrayList<WifiApPara> itemInfoLinkedlist = (ArrayList<WifiApPara>) getArguments().getSerializable("SelectTemplateListData");
		if (itemInfoLinkedlist != null) {
			mItemInfoLinkedList = (ArrayList<WifiApPara>) itemInfoLinkedlist.clone();
		}
		mSelectIndex = getArguments().getInt("SelectTemplateDefault");
		mUniqueIdentifier = getArguments().getInt("SelectTemplateIdentifier");

		// With no items the dialog still shows the single refresh row.
		if (mItemInfoLinkedList == null) {
			mItemInfoLinkedList = new ArrayList<WifiApPara>();
		}

		WifiApPara wifiApPara = new WifiApPara();
		wifiApPara.strSSID = getActivity().getString(R.string.sthlib_ui_wifi_refresh_please);
		mItemInfoLinkedList.add(0, wifiApPara);

		// The confirm button is visible only in input mode, so by the time it can be pressed an
		// encrypted row has set selectIndexWhenInput.
		CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getActivity()).setTitle(strDlgTitle).setNegativeButton(getString(R.string.sthlib_ui_global_cancel), null).setPositiveButton(getString(R.string.sthlib_ui_global_sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mOnListener != null) {
					mOnListener.onCustomDialogWithWifiSelectListener(mUniqueIdentifier, selectIndexWhenInput, mItemInfoLinkedList, mEditText.getText().toString());
				}
			}
		});

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_wifi_list, null);
		mAdapter = new SelectorItemAdapter(getActivity());
		mListView = (ListView) view.findViewById(R.id.listView1);
		mListView.setAdapter(mAdapter);

		// 初始化密码输入框
		mEditText = (EditText) view.findViewById(R.id.editTextSelectTemplate);
		// Prefill happens only for non-empty text, so a fresh dialog keeps whatever the layout
		// sets.
		if (mEditText != null) {
			if (mLastEditInputDataString.isEmpty() == false) {
				mEditText.setText(mLastEditInputDataString);
			}
		}

		// 同步更新UI模式
		UpdateUIMode(mIsUIModeInput);

		builder.setView(view);

		// DialogFragment assigns its dialog only after onCreateDialog returns, so the UpdateUIMode
		// call above could not reach the buttons; the delegate sets the first button-panel child's
		// visibility from the mode once creation completes.
		CustomAlertNewDialog a = builder.create();
		a.SetSuperDelegated(new CustomAlertNewDialog.OnSuperDelegated() {
			@Override
			public void onCreateComplete(Dialog dialog) {
				// 列表模式下隐藏掉确定按钮
				((CustomAlertNewDialog) dialog).GetAlertControl().GetButtonPanel().getChildAt(0).setVisibility(mIsUIModeInput ? View.VISIBLE : View.GONE);
			}
		});

		return a;
	}

	/**
	 * Returns early until onCreateDialog has found both views; afterwards it swaps list and
	 * password field and, once the dialog exists, shows the confirm button only in input mode.
	 */
	private void UpdateUIMode(boolean isInputMode) {
		if ((mListView == null) || (mEditText == null)) {
			return;
		}

		if (isInputMode) {
			mListView.setVisibility(View.GONE);
			mEditText.setVisibility(View.VISIBLE);

			if (getDialog() != null) {
				// 显示确认按钮
				((CustomAlertNewDialog) getDialog()).GetAlertControl().GetButtonPanel().getChildAt(0).setVisibility(View.VISIBLE);
			}
		} else {
			mListView.setVisibility(View.VISIBLE);
			mEditText.setVisibility(View.GONE);

			if (getDialog() != null) {
				// 隐藏掉确定按钮
				((CustomAlertNewDialog) getDialog()).GetAlertControl().GetButtonPanel().getChildAt(0).setVisibility(View.GONE);
			}
		}
	}
}

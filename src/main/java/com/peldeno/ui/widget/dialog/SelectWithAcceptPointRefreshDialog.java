/*
 * Shows a centered dialog that lists a copy of the caller's strings, with a refresh entry inserted
 * at index 0, and can switch to a free-text field. The constructor passes this object to
 * DialogFactory, and DialogFactory calls back onViewInflated with the inflated view, where the
 * list, adapter, pen toggle and buttons are wired. Tapping a row reports either a refresh request
 * (row 0) or the tapped position in the extended list, then closes the dialog. The pen icon swaps
 * the list for the text field, and the confirm button reports the typed text.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SelectWithAcceptPointRefreshDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
	private Dialog dialog;
	private String title;
	private ArrayList<String> data;
	private onCustomDialogWithAcceptPointRefreshListener listener;
	private AcceptRvAdapter adapter;
	/**
	 * -1 means no initial scroll. Any other value is an index into the list that already includes
	 * the refresh row, so 0 is the refresh entry itself.
	 */
	private int defaultPosition = -1;

	private TextView tvTitle;
	private RecyclerView recyclerView;
	private EditText etAccept;
	private LinearLayout etlayout;
	private ImageView penView;

	/**
	 * Tracks which of the two views is visible. It starts false (list shown) and only the pen icon
	 * flips it.
	 */
	private boolean isUIModeInput = false;

	private ArrayList<String> acceptList;
	private Context context;

	/**
	 * Shows exactly one of the list and the text-input layout. It does nothing until
	 * onViewInflated has bound both views.
	 */
	private void UpdateUIMode(boolean isUIModeInput) {
		if (recyclerView != null && etlayout != null) {
			if (isUIModeInput) {
				recyclerView.setVisibility(View.GONE);
				etlayout.setVisibility(View.VISIBLE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				etlayout.setVisibility(View.GONE);
			}
		}

	}


	public interface onCustomDialogWithAcceptPointRefreshListener {
		void onCustomDialogWithAcceptPointRefreshPleaseListener();

		/**
		 * The position counts the refresh row, so the chosen string is
		 * acceptArrayList.get(position), which is data.get(position - 1). For example, with data
		 * ["A","B"], tapping "B" reports position 2.
		 */
		void onCustomDialogWithAcceptPointSelectListener(int position, ArrayList<String> acceptArrayList);

		void onCustomDIalogWithAcceptPointEditInputListener(String shotPointName);
	}

	public SelectWithAcceptPointRefreshDialog(Context context, String title, ArrayList<String> data, int defaultPosition, onCustomDialogWithAcceptPointRefreshListener listener) {
		this.data = data;
		this.defaultPosition = defaultPosition;
		this.listener = listener;
		this.title = title;
		this.context = context;
		dialog = DialogFactory.createDialog(context, R.layout.list_with_accept_point, SelectWithAcceptPointRefreshDialog.this, Gravity.CENTER);
	}


	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Cancel only closes the dialog. Confirm reports whatever the text field holds, which can
		// be empty if the user never switched to input mode.
		if (v.getId() == R.id.tvCancel) {
			dialog.dismiss();
		}
		if (v.getId() == R.id.tvSure) {
			if (listener != null) {
				listener.onCustomDIalogWithAcceptPointEditInputListener(etAccept.getText().toString());
			}
			dialog.dismiss();
		}
	}

	@Override
	public void onViewInflated(View view, final Dialog dialog) {
		recyclerView = view.findViewById(R.id.rvDialog);

		if (data != null) {
			// Working on a clone keeps the refresh entry out of the caller's list. Null data
			// leaves a list holding only the refresh row.
			acceptList = (ArrayList<String>) data.clone();
		}
		if (acceptList == null) {
			acceptList = new ArrayList<>();
		}
		acceptList.add(0, context.getString(R.string.AcceptPointrefreshPlease));
		adapter = new AcceptRvAdapter(acceptList, new OnSelectListener() {
			@Override
			public void onSelect(final int position) {
				// The callback runs before the dialog is dismissed, so the listener sees the
				// selection while the dialog is still open.
				defaultPosition = position;
				adapter.notifyDataSetChanged();
				if (listener != null) {
					if (position == 0) {
						listener.onCustomDialogWithAcceptPointRefreshPleaseListener();
					} else {
						listener.onCustomDialogWithAcceptPointSelectListener(position, acceptList);
					}
				}
				dialog.dismiss();
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
		recyclerView.setAdapter(adapter);
		// Scrolling needs the adapter to be set first, and the index refers to the list that
		// includes the refresh row.
		if (defaultPosition != -1) {
			recyclerView.scrollToPosition(defaultPosition);
		}

		tvTitle = view.findViewById(R.id.tvTitle);
		tvTitle.setText(title);

		etAccept = view.findViewById(R.id.etValue);
		etlayout = view.findViewById(R.id.etlayout);
		// Hidden at start to match isUIModeInput being false.
		etlayout.setVisibility(View.GONE);

		penView = view.findViewById(R.id.pen);
		penView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isUIModeInput = !isUIModeInput;
				UpdateUIMode(isUIModeInput);
			}
		});

		view.findViewById(R.id.tvCancel).setOnClickListener(SelectWithAcceptPointRefreshDialog.this);
		view.findViewById(R.id.tvSure).setOnClickListener(SelectWithAcceptPointRefreshDialog.this);
	}

	public void show() {
		dialog.show();
	}

	private class AcceptRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		//The type of the view to be used
		private static final int FIRST_VIEW_TYPE = 1;
		private OnSelectListener listener;
		//The list of items that must appear on the screen
		private ArrayList<String> itemList;

		private AcceptRvAdapter(ArrayList<String> itemList, OnSelectListener listener) {
			this.itemList = itemList;
			this.listener = listener;
		}

		@Override
		public int getItemViewType(int position) {
			// Chooses the holder by text, not by index. Any row whose text equals the refresh
			// string, including a data item with the same text, gets FIRST_VIEW_TYPE and the
			// manager-list layout. Other rows use the default type.
			return itemList.get(position).equals(SelectWithAcceptPointRefreshDialog.this.context.getString(R.string.AcceptPointrefreshPlease)) ? FIRST_VIEW_TYPE : super.getItemViewType(position);
		}

		@NonNull
		@NotNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
			if (viewType == FIRST_VIEW_TYPE) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_project_dialog_manager_list_item, parent, false);
				return new FirstHolder(view);
			} else {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_dialog_item_singlechoice, parent, false);
				return new AcceptHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, final int position) {
			final String s = itemList.get(position);
			if (holder instanceof FirstHolder) {
				final FirstHolder tempHolder = (FirstHolder) holder;
				tempHolder.textView.setText(s);
				tempHolder.textView.setTextSize(20);
				tempHolder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both holder types route clicks through the same onSelect with the
						// position captured at bind time.
						listener.onSelect(position);
					}
				});
			} else {
				final AcceptHolder tempHolder = (AcceptHolder) holder;
				tempHolder.textView.setText(s);
				tempHolder.textView.setTextSize(20);
				tempHolder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onSelect(position);
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			return itemList.size();
		}

		class FirstHolder extends RecyclerView.ViewHolder {
			CheckedTextView textView;

			public FirstHolder(View view) {
				super(view);
				textView = view.findViewById(android.R.id.text1);
			}
		}

		class AcceptHolder extends RecyclerView.ViewHolder {
			CheckedTextView textView;

			public AcceptHolder(View view) {
				super(view);
				textView = view.findViewById(android.R.id.text1);
			}
		}
	}

	public interface OnSelectListener {
		void onSelect(int position);
	}
}

/*
 * Wraps a DialogFactory dialog that shows a title, a scrollable list of strings and a cancel
 * button. The constructors only store their arguments and create the dialog. The list, title and
 * buttons are filled in later, when DialogFactory calls onViewInflated. Tapping a row reports its
 * position to OnSelectListener and closes the dialog. show and dismiss forward to the wrapped
 * dialog.
 */
package com.garnovex.moudleRoad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.utils.DialogFactory;
import com.garnovex.moudleRoad.R;

import java.util.ArrayList;

public class SimpleOperaDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {

    private ArrayList<String> data;
    /**
     * -1 means no starting row; any other value makes the list scroll to that row. A tapped row's
     * position overwrites it.
     */
    private int defaultPosition = -1;//默认选择项
    private OnSelectListener listener;
    private String title;
    private Context context;
    private Dialog dialog;
    private SimpleAdapter adapter;
    private TextView tvTitle;
    /**
     * -1 selects the default row layout in onViewInflated.
     */
    private int itemLayout = -1;

    public SimpleOperaDialog(Context context, String title, ArrayList<String> data, int defaultPosition, OnSelectListener listener) {
        this.data = data;
        this.defaultPosition = defaultPosition;
        this.listener = listener;
        this.title = title;
        this.context = context;
        dialog = DialogFactory.createDialog(context, R.layout.dialog_simple_list_select, this, Gravity.CENTER);
    }

    /**
     * A custom row layout must contain a CheckedTextView with the id android.R.id.text1, because
     * convert looks it up and casts it.
     */
    public SimpleOperaDialog(Context context, String title, @LayoutRes int itemLayout, ArrayList<String> data, int defaultPosition, OnSelectListener listener) {
        this.data = data;
        this.defaultPosition = defaultPosition;
        this.listener = listener;
        this.title = title;
        this.context = context;
        this.itemLayout = itemLayout;
        dialog = DialogFactory.createDialog(context, R.layout.dialog_simple_list_select, this, Gravity.CENTER);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dialog.dismiss();
        }
    }

    /**
     * Picks the row layout, attaches the adapter and data, scrolls to the starting row if one is
     * set, and wires the row click, title and cancel button.
     */
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvDialog);
        if (itemLayout != -1) {
            adapter = new SimpleAdapter(itemLayout);
        } else {
            adapter = new SimpleAdapter(R.layout.skin_project_dialog_manager_list_item);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(this.data);
        // Only scrolls to the row; convert sets no checked state, so the row is not marked.
        if (defaultPosition != -1) {
            recyclerView.scrollToPosition(defaultPosition);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the choice, refreshes the list, notifies the listener if one is set,
                // then closes the dialog passed to this callback.
                SimpleOperaDialog.this.defaultPosition = position;
                SimpleOperaDialog.this.adapter.notifyDataSetChanged();
                if (SimpleOperaDialog.this.listener != null) {
                    SimpleOperaDialog.this.listener.onSelect(position);
                }
                dialog.dismiss();
            }
        });
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    private class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private SimpleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View itemView = helper.itemView;
            if (itemView == null) return;
            CheckedTextView text1 = (CheckedTextView) itemView.findViewById(android.R.id.text1);
            text1.setTextSize(20);
            text1.setText(item);
        }
    }
}

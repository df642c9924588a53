/*
 * Shows a centered dialog, inflated from dialog_simple_list_select, with a list of strings as
 * plain operation rows. Tapping a row reports its position to OnSelectListener and closes the
 * dialog; the cancel button only closes it. convert sets only the text and size, so
 * defaultPosition only chooses the initial scroll and marks no row. DialogFactory hands the
 * inflated view to onViewInflated, which builds the adapter and binds the title from the stored
 * fields.
 */
package com.peldeno.ui.widget.dialog;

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
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

import java.util.ArrayList;

public class SimpleOperaDialog implements DialogFactory.DialogViewInflatedListener,View.OnClickListener{
    public interface OnSelectListener{
        void onSelect(int position);
    }

    private class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private SimpleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Binding is skipped when the holder has no item view.
            if(helper.itemView==null){
                return;
            }
            CheckedTextView checkedTextView=helper.itemView.findViewById(android.R.id.text1);
            // TextView.setTextSize(float) takes scaled pixels, so this sets 20sp.
            checkedTextView.setTextSize(20);
            checkedTextView.setText(item);
        }
    }

    /**
     * -1 means the list is not scrolled at start.
     */
    private int defaultPosition=-1;
    private String title;
    private ArrayList<String>data;
    private OnSelectListener listener;
    /**
     * -1 selects skin_project_dialog_manager_list_item as the row layout.
     */
    private int itemLayout = -1;
    private Dialog dialog;
    private SimpleAdapter adapter;
    private Context context;
    private TextView tvTitle;
    /**
     * The fields are assigned before createDialog because onViewInflated reads them.
     */
    public SimpleOperaDialog(Context context, String title, ArrayList<String>data, final int defaultPosition, OnSelectListener listener) {
        this.data=data;
        this.defaultPosition = defaultPosition;
        this.listener= listener;
        this.title=title;
        this.context=context;
        dialog = DialogFactory.createDialog(context,
                R.layout.dialog_simple_list_select,
                this
                , Gravity.CENTER);
    }
    /**
     * This constructor matches the first one, but the given itemLayout replaces the default row
     * layout.
     */
    public SimpleOperaDialog(Context context, String title, @LayoutRes int itemLayout, ArrayList<String> data, final int defaultPosition, OnSelectListener listener) {
        this.data=data;
        this.defaultPosition = defaultPosition;
        this.listener= listener;
        this.title=title;
        this.context=context;
        this.itemLayout = itemLayout;
        dialog = DialogFactory.createDialog(context,
                R.layout.dialog_simple_list_select,
                this
                , Gravity.CENTER);
    }
    public void dismiss(){
        dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tvCancel){
            dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog d) {
        final Dialog dialog=d;
        RecyclerView recyclerView = view.findViewById(R.id.rvDialog);
        if (itemLayout != -1) {
            adapter=new SimpleAdapter(itemLayout);
        } else {
            adapter=new SimpleAdapter(R.layout.skin_project_dialog_manager_list_item);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        // Scrolls to the given row when it is not -1.
        if (defaultPosition != -1) {
            recyclerView.scrollToPosition(defaultPosition);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int defaultPosition) {
                SimpleOperaDialog.this.defaultPosition = defaultPosition;
                SimpleOperaDialog.this.adapter.notifyDataSetChanged();
                if(SimpleOperaDialog.this.listener!=null) {
                    SimpleOperaDialog.this.listener.onSelect(defaultPosition);
                }
                // Closes the dialog captured in onViewInflated, after the listener has run.
                dialog.dismiss();
            }
        });
        tvTitle=view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }
}

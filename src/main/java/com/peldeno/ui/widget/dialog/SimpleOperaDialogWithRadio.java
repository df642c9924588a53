/*
 * Shows a centered single-choice list dialog in which the row at defaultPosition is checked.
 * Tapping a row moves the check there, reports the position to OnSelectListener and closes the
 * dialog; the cancel button only closes it. The dialog is inflated from dialog_simple_list_select,
 * and rows default to dialog_item_singlechoice. After onViewInflated has run, getLayoutTitle
 * exposes the title container and refreshAdapter swaps in a new list; before then, layoutTitle and
 * the adapter are null.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

import java.util.ArrayList;

public class SimpleOperaDialogWithRadio implements DialogFactory.DialogViewInflatedListener,View.OnClickListener{
    public interface OnSelectListener{
        void onSelect(int position);
    }

    private class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private SimpleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if(helper.itemView==null){
                return;
            }
            CheckedTextView checkedTextView=helper.itemView.findViewById(android.R.id.text1);
            // TextView.setTextSize(float) takes scaled pixels, so rows use 20sp text.
            checkedTextView.setTextSize(20);
            // The row's own position is compared, so duplicate strings are told apart. With
            // defaultPosition -1, no row is checked.
            if(helper.getLayoutPosition() == defaultPosition) {
                checkedTextView.setChecked(true);
            } else {
                checkedTextView.setChecked(false);
            }
            checkedTextView.setText(item);
        }
    }

    /**
     * -1 means no row is checked and the list is not scrolled at start; each tap overwrites it.
     */
    private int defaultPosition=-1;
    private String title;
    private ArrayList<String>data;
    private OnSelectListener listener;
    /**
     * -1 selects dialog_item_singlechoice as the row layout.
     */
    private int itemLayout = -1;
    private Dialog dialog;
    private SimpleAdapter adapter;
    private Context context;
    private TextView tvTitle;
    /**
     * Remains null until onViewInflated finds R.id.layoutTitle.
     */
    private FrameLayout layoutTitle;
    /**
     * The fields are assigned before createDialog because onViewInflated reads them.
     */
    public SimpleOperaDialogWithRadio(Context context, String title, ArrayList<String>data, final int defaultPosition, OnSelectListener listener) {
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
    public SimpleOperaDialogWithRadio(Context context, String title, @LayoutRes int itemLayout, ArrayList<String> data, final int defaultPosition, OnSelectListener listener) {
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
    /**
     * Returns null if called before the view is inflated.
     */
    public FrameLayout getLayoutTitle(){
        return layoutTitle;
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
            adapter=new SimpleAdapter(R.layout.dialog_item_singlechoice);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        if (defaultPosition != -1) {
            recyclerView.scrollToPosition(defaultPosition);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int defaultPosition) {
                SimpleOperaDialogWithRadio.this.defaultPosition = defaultPosition;
                SimpleOperaDialogWithRadio.this.adapter.notifyDataSetChanged();
                if(SimpleOperaDialogWithRadio.this.listener!=null) {
                    SimpleOperaDialogWithRadio.this.listener.onSelect(defaultPosition);
                }
                dialog.dismiss();
            }
        });
        tvTitle=view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
    }


    /**
     * Replaces both the stored list and the adapter's list. defaultPosition is kept, so the check
     * stays at the same index in the new list.
     */
    public void refreshAdapter(ArrayList<String> data) {
        this.data=data;
        adapter.setNewData(data);
    }

    public void show() {
        dialog.show();
    }
}

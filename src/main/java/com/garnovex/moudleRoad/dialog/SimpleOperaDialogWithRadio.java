/*
 * Shows a centered dialog with a title, a cancel button and a scrolling single-choice list of
 * strings. It reports the tapped row's index to a listener and then closes. The constructors store
 * the settings and ask DialogFactory to build the dialog, which calls back onViewInflated with the
 * inflated view; that callback builds the adapter, wires the clicks and fills in the title.
 * defaultPosition is shared between the click handler and the adapter's row binding, so the
 * checked row follows the last tap.
 */
package com.garnovex.moudleRoad.dialog;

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
import com.peldeno.utils.DialogFactory;
import com.garnovex.moudleRoad.R;

import java.util.ArrayList;

public class SimpleOperaDialogWithRadio implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private ArrayList<String> data;
    private  Dialog dialog;
    private  Context context;
    private  String title;
    private OnSelectListener listener;
    /**
     * Index of the row shown checked and scrolled to; -1 means no row is preselected.
     */
    private  int defaultPosition =-1;
    private SimpleAdapter adapter;
    private  TextView tvTitle;
    private FrameLayout layoutTitle;
    /**
     * Row layout for the list; -1 makes onViewInflated use the built-in single-choice row layout.
     */
    private int itemLayout = -1;

    public SimpleOperaDialogWithRadio(Context context,String title,
                                      @LayoutRes int itemLayout,ArrayList<String> data, int defaultPosition, OnSelectListener listener) {
        this.data = data;
        this.defaultPosition = defaultPosition;
        this.listener = listener;
        this.title = title;
        this.context = context;
        this.itemLayout = itemLayout;
        dialog = DialogFactory.createDialog(context, R.layout.dialog_simple_list_select, this, Gravity.CENTER);
    }

    /**
     * Leaves itemLayout at -1, so rows use the default single-choice layout.
     */
    public SimpleOperaDialogWithRadio(Context context,String title,
                                      ArrayList<String> data, int defaultPosition, OnSelectListener listener) {

        this.data = data;
        this.defaultPosition = defaultPosition;
        this.listener = listener;
        this.title = title;
        this.context = context;
        dialog = DialogFactory.createDialog(context, R.layout.dialog_simple_list_select, this, Gravity.CENTER);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public  FrameLayout getLayoutTitle(){
        return layoutTitle;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        // Only the cancel view has this listener, and it closes the dialog without calling the
        // listener.
        if(id == R.id.tvCancel){
            dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        RecyclerView rvDialog = view.findViewById(R.id.rvDialog);
        // A custom row layout must hold a CheckedTextView with id android.R.id.text1, since
        // convert casts that view.
        if(itemLayout != -1){
            adapter = new SimpleAdapter(itemLayout);
        }else {
            adapter = new SimpleAdapter(R.layout.dialog_item_singlechoice);
        }
        rvDialog.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvDialog.setAdapter(adapter);
        adapter.setNewData(data);
        // This only scrolls; no selection is reported for the preset row.
        if (defaultPosition != -1) {
            rvDialog.scrollToPosition(defaultPosition);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped index is stored before the refresh so that convert checks that row
                // and clears the others. The listener then runs before the dialog is dismissed,
                // e.g. tapping the third row sends 2.
                defaultPosition = position;
                SimpleOperaDialogWithRadio.this.adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelect(position);
                }
                dialog.dismiss();
            }
        });
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);


    }


    /**
     * adapter is assigned only in onViewInflated, so this needs the view to have been inflated
     * first. defaultPosition is kept, and if it points past a shorter list no row is checked.
     */
    public void refreshAdapter(ArrayList<String> str){
        this.data = str;
        adapter.setNewData(data);
    }

    public void show(){
        dialog.show();
    }

    private class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private SimpleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View view = helper.itemView;
            if (view == null) {
                return;
            }
            CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
            // Set on every bind, overriding whatever size the row layout gives.
            textView.setTextSize(20);
            // The row's own position is compared, so duplicate strings are told apart.
            if(helper.getLayoutPosition() == defaultPosition){
                textView.setChecked(true);
            }else {
                textView.setChecked(false);
            }

            textView.setText(item);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}

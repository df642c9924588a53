/*
 * Builds a dialog with a title, a grid of icon-and-label entries and a cancel button, using
 * DialogFactory, which hands the inflated layout back through onViewInflated. setListener and
 * setTitle must be called before createDialog, since onViewInflated copies the listener into a new
 * adapter and sets the title text. Both createDialog overloads call adapter.setDialog right after
 * DialogFactory.createDialog, so that call must already have run onViewInflated, where the adapter
 * is made. The grid has one column per entry, so all entries sit in a single row, and the list
 * must not be empty, as GridLayoutManager rejects a span count below one.
 */
package com.garnovex.moduleCloud.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.utils.DialogFactory;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.IndexAppBean;

import java.util.ArrayList;

public class BasePicChooseDialog implements DialogFactory.DialogViewInflatedListener {

    @LayoutRes
    private final static int layoutId = R.layout.cloud_dialog_simple_list_select_with_pic;
    private ArrayList<IndexAppBean> listSrc;
    private BasePicDialogAdapter adapter;
    private BasePicDialogAdapter.onRecyclerItemClickerListener mListener;
    private String title = "";
    private Context mContext;

    /**
     * The window size comes from dimension resources; the gravity passed by the caller replaces
     * the CENTER given to DialogFactory.
     */
    private void configDialogWindow(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        window.getAttributes().width = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        window.getAttributes().height = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogHeight2);
        window.getAttributes().gravity = gravity;
    }

    public Dialog createDialog(Context context, ArrayList<IndexAppBean> listSrc, int gravity) {
        mContext = context;
        this.listSrc = listSrc;
        // A null or empty title falls back to the operation string; because the field starts as an
        // empty string, that default holds unless setTitle gave text, and once set it stays for
        // later calls.
        if (title == null || title.isEmpty()) {
            title = mContext.getString(R.string.operation);
        }
        Dialog dialog = DialogFactory.createDialog(context, layoutId, this, Gravity.CENTER);
        adapter.setDialog(dialog);
        configDialogWindow(dialog, gravity);
        return dialog;
    }

    @Override
    public void onViewInflated(View layout, final Dialog dialog) {
        RecyclerView recyclerView = layout.findViewById(R.id.rvDialog);
        adapter = new BasePicDialogAdapter(recyclerView, listSrc);
        // The listener is copied when the adapter is created, so a later setListener call does not
        // reach an open dialog.
        adapter.setItemListener(mListener);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Span count equals the entry count: with three entries the grid has three columns and one
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, listSrc.size()));
        recyclerView.setAdapter(adapter);
        ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
        layout.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item callback is made.
                dialog.dismiss();
            }
        });
    }

    public void setListener(BasePicDialogAdapter.onRecyclerItemClickerListener mListener) {
        this.mListener = mListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same as the other overload, but the size comes from the given layout params, which are
     * applied to both llDialogLayout and the window instead of the dimension resources.
     */
    public Dialog createDialog(Context context, LinearLayout.LayoutParams layoutParams, ArrayList<IndexAppBean> listSrc, int gravity) {
        mContext = context;
        this.listSrc = listSrc;
        if (title == null || title.isEmpty()) {
            title = mContext.getString(R.string.operation);
        }
        Dialog dialog = DialogFactory.createDialog(context, layoutId, this, Gravity.CENTER);
        // Looking up llDialogLayout on the dialog relies on its content having been set inside
        // DialogFactory.createDialog.
        LinearLayout layout = dialog.findViewById(R.id.llDialogLayout);
        layout.setLayoutParams(layoutParams);
        adapter.setDialog(dialog);
        Window window = dialog.getWindow();
        window.getAttributes().width = layoutParams.width;
        window.getAttributes().height = layoutParams.height;
        window.getAttributes().gravity = gravity;
        return dialog;
    }
}

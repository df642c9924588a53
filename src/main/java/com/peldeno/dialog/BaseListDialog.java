/*
 * Builds a list-picking dialog. createDialog inflates a layout holding a RecyclerView, fills it
 * through a BaseListDialogAdapter, wraps the content in a BaseFrameDialog, and sizes and places
 * the dialog's window. The adapter created there is shared by setCanDelete, getCanDelete and
 * refreshList, so those calls work only after createDialog. setListener must come before
 * createDialog, because the listener reaches the adapter only while the view is being set up.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.peldeno.custombasicui.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @ClassName BaseListDialog
 */
public class BaseListDialog {

    private Context mContext = null;
    @LayoutRes
    private final int layoutId = R.layout.base_dialog_list;
    private onRecyclerItemClickerListener mListener;
    private BaseListDialogAdapter adapter;
    private boolean canDelete = false;

    /**
     * select is both the row marked as chosen and the row scrolled to. The dialog is handed to the
     * adapter so that a row click can dismiss it.
     */
    public Dialog createDialog(Context context, int grav, ArrayList<String> features, String title, boolean isSelect, int select,BaseFrameDialog.IMoreOperation moreOperation) {
        mContext = context;

        FrameLayout rootView = new FrameLayout(mContext);
        // Inflating with rootView as parent, without attaching, gives the content view layout
        // params from the frame without adding it there.
        View realContentView = LayoutInflater.from(mContext).inflate(layoutId, rootView, false);
        onViewInflated(realContentView,features,isSelect,select);

        //将dialog的内容View添加到基础dialog框架中
        BaseFrameDialog dialog = new BaseFrameDialog(mContext, R.style.resDialogBg, title,moreOperation!=null,false, realContentView,moreOperation);
        adapter.setDialog(dialog);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        configDialogWindow(dialog, grav);

        return dialog;
    }

    public void setListener(onRecyclerItemClickerListener listener){
        this.mListener=listener;
    }

    public void setCanDelete(){
        // Flips the adapter's delete flag. Rows already on screen change only after refreshList
        // rebinds them.
        adapter.setCanDelete();
    }
    public boolean getCanDelete(){
        return adapter.getCanDelete();
    }
    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    private void onViewInflated(View view,ArrayList<String> features, boolean isSelect,int select){

        RecyclerView recyclerView = view.findViewById(R.id.rv);

        adapter=new BaseListDialogAdapter(recyclerView,features,isSelect,select);
        adapter.setItemListener(mListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(select);
    }

    private void configDialogWindow(Dialog dialog,int grav) {
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window. Width and height come from
        // dimension resources, so the list dialog's size does not depend on the number of items.
        Objects.requireNonNull(window).getAttributes().width = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        window.getAttributes().height = mContext.getResources().getDimensionPixelOffset(R.dimen.resListDialogHeight);
        window.getAttributes().gravity = grav;
    }

}

/*
 * Builds a picture-choosing dialog that lays BaseImgBean items out in a grid inside a
 * BaseFrameDialog, whose title comes from a string resource. createDialog inflates the content,
 * creates a BasePicDialogAdapter, gives it the dialog so that a click can close it, and then sizes
 * and places the window. setListener must be called before createDialog, because the listener
 * reaches the adapter only during that setup.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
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
 * @ClassName BasePicChooseDialog
 */
public class BasePicChooseDialog {

    @LayoutRes
    private static final int layoutId=R.layout.base_dialog_pic_choose;

    private Context mContext;
    private onRecyclerItemClickerListener mListener;
    private BasePicDialogAdapter adapter;

    public Dialog createDialog(Context context, ArrayList<BaseImgBean> dataList, int grav) {
        mContext = context;

        FrameLayout rootView = new FrameLayout(mContext);
        View realContentView = LayoutInflater.from(mContext).inflate(layoutId, rootView, false);
        onViewInflated(realContentView, dataList);

        //将dialog的内容View添加到基础dialog框架中
        Dialog dialog = new BaseFrameDialog(mContext, R.style.resDialogBg, mContext.getResources().getString(R.string.toolCalculateOperation), false, realContentView);
        adapter.setDialog(dialog);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        configDialogWindow(dialog, grav);

        return dialog;
    }

    public void setListener(onRecyclerItemClickerListener listener){
        this.mListener=listener;
    }

    private void onViewInflated(View view, ArrayList<BaseImgBean> dataList){

        RecyclerView recyclerView = view.findViewById(R.id.rvPicture);

        // dataList is passed on as is, so the adapter reads the same list object the caller holds.
        adapter=new BasePicDialogAdapter(recyclerView,dataList);
        adapter.setItemListener(mListener);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The span count equals the item count, so all items share one row; for example, 4 beans
        // give 4 columns. An empty list gives a span of 0, which GridLayoutManager rejects with an
        // exception.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,dataList.size()));
        recyclerView.setAdapter(adapter);
    }

    private void configDialogWindow(Dialog dialog,int grav) {
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).getAttributes().width = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        // Uses the general dialog height resource rather than the list dialog height.
        window.getAttributes().height = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogHeight);
        window.getAttributes().gravity = grav;
    }

}

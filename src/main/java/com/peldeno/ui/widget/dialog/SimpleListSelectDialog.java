/*
 * Shows a centered dialog with a list of strings in which one row is checked. Tapping a row stores
 * its position, redraws the rows, reports the position to OnSelectListener and closes the dialog.
 * The root layout and the default row layout come from the provider returned by
 * ImlProviderCreator. DialogFactory hands the inflated view to onViewInflated, which builds the
 * adapter and binds the title and buttons from the stored fields. A tvFrom button switches between
 * a system state and a project state and reports the new state to OnFromListener. setFromListener
 * and setNewData use views and the adapter that onViewInflated assigns, so it must have run before
 * they are called.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IBaseUIService;

import java.util.ArrayList;

public class SimpleListSelectDialog implements DialogFactory.DialogViewInflatedListener ,View.OnClickListener{
    public interface OnSelectListener{
        void onSelect(int position);
    }
    /**
     * These two values are the only states tvFromStatus takes, and they are what onFromChanged
     * receives.
     */
    public static final int FROM_SYSTTEM=0;
    public static final int FROM_PROJECT=1;
    /**
     * The state starts at system, and each tvFrom click flips it.
     */
    private int tvFromStatus=FROM_SYSTTEM;
    private TextView tvFrom;
    private TextView tvTitle;
    private class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private SimpleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The row layout must hold a CheckedTextView with id android.R.id.text1, because both
            // the check and the text are applied to it.
            CheckedTextView checkedTextView=helper.itemView.findViewById(android.R.id.text1);
            // The row's own position is compared, so duplicate strings are told apart.
            checkedTextView.setChecked(helper.getLayoutPosition()==defaultPosition);
            checkedTextView.setText(item);
        }
    }

    /**
     * Position of the checked row; -1 means no row is checked and the list is not scrolled at
     * start. Every row tap overwrites it.
     */
    private int defaultPosition=-1;
    private String title;
    private ArrayList<String> data;
    private OnSelectListener listener;
    /**
     * A value of -1 means the row layout is taken from the provider's getAdapterViewID.
     */
    private int itemLayout = -1;
    private Dialog dialog;
    private SimpleAdapter adapter;
    private Context context;
    private IBaseUIService iml;
    private ImageView imgAddTem;

    public interface OnFromListener{
        void onFromChanged(int val);
    }
    private OnFromListener onFromListener;
    /**
     * The fields are assigned before createDialog because onViewInflated reads them when it binds
     * the list and title.
     */
    public SimpleListSelectDialog(Context context, String title, ArrayList<String>data, final int defaultPosition, OnSelectListener listener) {
        this.data=data;
        this.defaultPosition = defaultPosition;
        this.listener= listener;
        this.title=title;
        this.context=context;
        iml= ImlProviderCreator.getSimpleListProvider();
        dialog = DialogFactory.createDialog(context,
                iml.getRootViewID(),
                this
                , Gravity.CENTER);
    }
    /**
     * This constructor matches the first one, but the given itemLayout replaces the provider's row
     * layout.
     */
    public SimpleListSelectDialog(Context context, String title, @LayoutRes int itemLayout, ArrayList<String> data, final int defaultPosition, OnSelectListener listener) {
        this.data=data;
        this.defaultPosition = defaultPosition;
        this.listener= listener;
        this.title=title;
        this.context=context;
        this.itemLayout = itemLayout;
        iml= ImlProviderCreator.getSimpleListProvider();
        dialog = DialogFactory.createDialog(context,
                iml.getRootViewID(),
                this
                , Gravity.CENTER);
    }
    /**
     * Flips the state, then labels tvFrom with the other source and tvTitle with the current one.
     * For example, a click in the system state switches to project, sets tvFrom to fromSystem and
     * tvTitle to fromProjectSelect, and then the listener receives FROM_PROJECT.
     */
    private void onClickTvFrom(){
        if (tvFromStatus==FROM_SYSTTEM){
            tvFromStatus=FROM_PROJECT;
        }else {
            tvFromStatus=FROM_SYSTTEM;
        }
        if (tvFromStatus==FROM_SYSTTEM){
            tvFrom.setText(R.string.fromProject);
            tvTitle.setText(R.string.fromSystemtSelect);
        }else {
            tvFrom.setText(R.string.fromSystem);
            tvTitle.setText(R.string.fromProjectSelect);
        }
        if (onFromListener!=null) {
            onFromListener.onFromChanged(tvFromStatus);
        }
    }
    public void dismiss(){
        dialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        // The tvCancel, tvFrom and imgAddTem buttons share this handler; a click on any other view
        // does nothing.
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvFrom) {
            onClickTvFrom();
        } else if (id == R.id.imgAddTem) {
            // Opens the template screen through its ARouter path, then closes this dialog.
            ARouter.getInstance().build("/MoudleProject/AddCoordinateSystemTemplateActivity").navigation();
            dialog.dismiss();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog d) {
        // The dialog passed in is captured by the row click handler below, which dismisses it.
        final Dialog dialog=d;
        RecyclerView recyclerView = view.findViewById(R.id.rvDialog);
        // A custom row layout wins; otherwise the provider supplies one.
        if (itemLayout != -1) {
            adapter=new SimpleAdapter(itemLayout);
        } else {
            adapter=new SimpleAdapter(iml.getAdapterViewID());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        // Scrolls so the checked row is visible when the dialog opens.
        if (defaultPosition != -1) {
            recyclerView.scrollToPosition(defaultPosition);
        }
        // The position is stored before notifyDataSetChanged so that convert checks the new row.
        // For example, tapping row 2 stores 2, redraws with only row 2 checked, passes 2 to the
        // listener and closes the dialog.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            SimpleListSelectDialog.this.defaultPosition = position;
            SimpleListSelectDialog.this.adapter.notifyDataSetChanged();
            OnSelectListener listener=SimpleListSelectDialog.this.listener;
            if (listener!=null){
                listener.onSelect(defaultPosition);
            }
            dialog.dismiss();
        });
        tvTitle=view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvFrom=view.findViewById(R.id.tvFrom);
        tvFrom.setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        //程序自带的坐标系统模板
        if (title.equals(context.getString(R.string.titleProgramCoordinateSystemSelect))) {
            imgAddTem = view.findViewById(R.id.imgAddTem);
            imgAddTem.setVisibility(View.VISIBLE);
            imgAddTem.setOnClickListener(this);
        }
    }
    /**
     * Makes tvFrom visible and labels both views for the current state with the same mapping as
     * onClickTvFrom, but without flipping. tvFrom and tvTitle are assigned in onViewInflated.
     */
    public void setFromListener(OnFromListener onFromListener){
        this.onFromListener=onFromListener;
        tvFrom.setVisibility(View.VISIBLE);
        if (tvFromStatus==FROM_SYSTTEM){
            tvFrom.setText(R.string.fromProject);
            tvTitle.setText(R.string.fromSystemtSelect);
        }else {
            tvFrom.setText(R.string.fromSystem);
            tvTitle.setText(R.string.fromProjectSelect);
        }
    }
    /**
     * Only the adapter receives the new list. The data field keeps the constructor's list, while
     * convert checks the row by its position in the adapter's list.
     */
    public void setNewData(ArrayList<String>data){
        adapter.setNewData(data);
    }
    /**
     * The listener is passed straight to the underlying dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener    ) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }
}

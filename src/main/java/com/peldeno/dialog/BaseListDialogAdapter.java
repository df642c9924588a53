/*
 * Shows a list of strings as rows, each with a text label, an optional selection marker and an
 * optional delete icon, and turns a row click into a callback. The owner must call setDialog
 * before any row is clicked, because the click handler dismisses that dialog before reporting the
 * item and its position to the listener. Every row reads the single delete flag when it is bound,
 * so toggling the flag needs a full rebind to show.
 */
package com.peldeno.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;

import java.util.ArrayList;

/**
 * {@link RecyclerView.Adapter} that displays a list of strings with optional selection and delete markers.
 */
public class BaseListDialogAdapter extends RecyclerView.Adapter<BaseListDialogAdapter.HangUpViewHolder> {

    private final Context context;
    private final ArrayList<String> features;
    private final boolean showSelect;
    /**
     * Fixed at construction. A value that matches no position leaves every row unmarked.
     */
    private final int selected;

    private onRecyclerItemClickerListener mListener;
    private Dialog dialog;
    private boolean canDelete = false;

    public BaseListDialogAdapter(RecyclerView recyclerView, ArrayList<String> features, boolean isSelect, int select) {
        this.context = recyclerView.getContext();

        this.features = features;
        this.showSelect=isSelect;
        this.selected=select;
    }

    @Override
    public @NonNull HangUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_item_list,parent,false);
        return new HangUpViewHolder(view);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(final @NonNull HangUpViewHolder holder, int position) {
        // Visibility and background are set on every bind because holders are recycled and would
        // otherwise keep a previous row's state.
        holder.imageView.setVisibility(showSelect?View.VISIBLE:View.GONE);
        if(position==selected){
            // With selected equal to 2, row 2 gets the checked radio drawable, and rows 0, 1 and 3
            // get their original background back.
            holder.imageView.setBackground(context.getResources().getDrawable(R.drawable.res_radio_btn_checked));
        } else {
            holder.imageView.setBackground(holder.defaultBackground);
        }
        holder.textView.setText(features.get(position));

        holder.layout.setOnClickListener(getOnClickListener(position));
        holder.ivDelete.setVisibility(canDelete?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class HangUpViewHolder extends RecyclerView.ViewHolder{
        private final LinearLayout layout;
        private final ImageView imageView;
        private final TextView textView;
        private final ImageView ivDelete;
        /**
         * Background of the select icon as first inflated, kept so that a recycled holder can drop
         * the checked drawable.
         */
        private final Drawable defaultBackground;
        public HangUpViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (LinearLayout)itemView.findViewById(R.id.llList);
            imageView = (ImageView)itemView.findViewById(R.id.ivSelect);
            textView = (TextView)itemView.findViewById(R.id.tvList);
            ivDelete = (ImageView)itemView.findViewById(R.id.ivDelete);
            defaultBackground = imageView.getBackground();
        }
    }

    /**
     * The listener captures the bound position. If no listener is set, a click does nothing and
     * the dialog stays open.
     */
    private View.OnClickListener getOnClickListener(int position){
        return view -> {
            if(mListener!=null&&view != null) {
                dialog.dismiss();
                mListener.onRecyclerItemClick(view,features.get(position),position);
            }
        };
    }

    public void setDialog(Dialog dialog){
        this.dialog=dialog;
    }

    public void setItemListener(onRecyclerItemClickerListener listener){
        this.mListener=listener;
    }
    /**
     * Toggles rather than sets, so two calls bring the flag back to its starting value.
     */
    public void setCanDelete(){
        this.canDelete=!this.canDelete;
    }
    public boolean getCanDelete(){
        return canDelete;
    }
}

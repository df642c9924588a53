/*
 * Binds a list of LearnDSLVBean items to item_dslv rows and highlights the row the user last
 * clicked. Each bind fills in the name and type text, shows or hides the type label and the
 * selected icon from the bean's flags, and colours the row from its itemClick flag. A row click
 * rewrites that flag on every bean, redraws the whole list, then reports the position to the
 * optional listener. The list is kept by reference, so the adapter and its owner share the same
 * beans.
 */
package com.peldeno.modulemonitor.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnDSLVBean;

import java.util.List;

public class QuickReplyItemAdapter extends RecyclerView.Adapter<QuickReplyItemAdapter.ViewHolder> {

    private final Context context;

    /**
     * Stored as given, not copied, so the caller's later changes to this list show up at the next
     * bind.
     */
    private final List<LearnDSLVBean> beans;

    private QuickReplyItemAdapter.onMyItemClickListener onItemClickListener = null;


    public QuickReplyItemAdapter(Context context,List<LearnDSLVBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    public void setOnMyItemClickListener(QuickReplyItemAdapter.onMyItemClickListener listener) {
        onItemClickListener = listener;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The listener captures the position this row had at bind time. A click sets the flag on
        // that bean only and clears all the others, so with three items and a click on index 1 the
        // flags become false, true, false.
        holder.llDatum.setOnClickListener(view -> {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setItemClick(i == position);
            }
            // A full refresh is needed because the row that was highlighted before, wherever it
            // is, must be rebound to turn white again.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onMyItemClick(position);
            }
        });


        // The colour is set on every bind because a recycled holder would otherwise keep the
        // background of the row it showed before.
        holder.llDatum.setBackgroundColor(beans.get(position).isItemClick() ? context.getResources().getColor(R.color.mainBg) : context.getResources().getColor(R.color.white));
        holder.tvName.setText(beans.get(position).getBeanName());

        holder.tvType.setText(beans.get(position).getBeanType());
        holder.tvType.setVisibility(beans.get(position).isShowType() ? View.VISIBLE : View.GONE);
        holder.ivSelected.setVisibility(beans.get(position).isShowSelected() ? View.VISIBLE : View.GONE);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dslv, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDatum;
        TextView tvName;
        TextView tvType;
        ImageView ivSelected;

        public ViewHolder(View view) {
            super(view);
            llDatum = view.findViewById(R.id.llDSLVItem);
            tvName = view.findViewById(R.id.tvDSLVName);
            tvType = view.findViewById(R.id.tvDSLVType);
            ivSelected = view.findViewById(R.id.ivDSLVSelected);
        }
    }


    public interface onMyItemClickListener {
        void onMyItemClick(int position);
    }


}

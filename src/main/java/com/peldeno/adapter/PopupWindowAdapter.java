/*
 * Lists item beans as text rows in a popup, inflating item_popup_window for each row and passing a
 * row tap to the listener together with the row position and the bean's tag.
 */
package com.peldeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.bean.ItemBean;
import com.peldeno.custombasicui.R;

import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.PopupWindowViewHolder>{

    private final List<ItemBean> itemBeans;
    private final Context context;
    private RecyclerItemClickListener mListener;

    public PopupWindowAdapter(Context context,List<ItemBean> beans,RecyclerItemClickListener listener){
        this.context = context;
        this.itemBeans = beans;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because there is no null check here.
        return itemBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopupWindowViewHolder holder, int position) {
        ItemBean itemBean = itemBeans.get(position);
        holder.tvTitle.setText(itemBean.getContent());
        // The position captured here is the one from this bind.
        holder.tvTitle.setOnClickListener(view ->{
            // Taps are ignored when no listener was given.
            if(mListener != null){
                mListener.onRecyclerItemClick(position,itemBean.getTag());
            }
        });
    }

    @NonNull
    @Override
    public PopupWindowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, since RecyclerView adds it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_popup_window, parent, false);

        return new PopupWindowViewHolder(inflate);
    }

    class PopupWindowViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;

        public PopupWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}

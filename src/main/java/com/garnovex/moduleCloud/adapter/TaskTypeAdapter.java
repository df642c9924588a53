/*
 * Shows task types as a single-choice list backed by the caller's list, where each bean's select
 * flag drives the row's selected state. A tap clears every flag, sets the tapped one, reports its
 * position to ItemViewListener and then redraws every row so the previous choice is shown as
 * unselected.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.TaskTypeBean;

import java.util.List;

public class TaskTypeAdapter extends RecyclerView.Adapter<TaskTypeAdapter.TypeViewHolder> {
    private List<TaskTypeBean> taskTypeBeans;
    private Context context;
    private ItemViewListener itemViewListener;


    /**
     * Stores the caller's list reference, so changes the caller makes to it show up at the next
     * refresh. itemViewListener is called without a null check, so it must not be null.
     */
    public TaskTypeAdapter(Context context, List<TaskTypeBean> taskTypeBeans, ItemViewListener itemViewListener) {
        this.taskTypeBeans = taskTypeBeans;
        this.context = context;
        this.itemViewListener = itemViewListener;
    }

    @Override
    public int getItemCount() {
        return taskTypeBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        holder.tvType.setText(taskTypeBeans.get(position).getTaskType());
        holder.tvType.setSelected(taskTypeBeans.get(position).isSelect());
        // The position is read from the holder at tap time rather than captured at bind, since the
        // row may have moved since then.
        holder.itemView.setOnClickListener(view -> {
            for (int i = 0; i < taskTypeBeans.size(); i++) {
                taskTypeBeans.get(i).setSelect(false);
            }
            taskTypeBeans.get(holder.getAdapterPosition()).setSelect(true);
            itemViewListener.onClick(holder.getAdapterPosition());
            // A full refresh is needed because the previously selected row may be anywhere in the
            // list.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_type, parent, false);
        TypeViewHolder viewHolder = new TypeViewHolder(view);
        return viewHolder;
    }

    /**
     * The id is the position itself, so it identifies a slot rather than a particular task type.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ItemViewListener {
        void onClick(int position);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvType;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}

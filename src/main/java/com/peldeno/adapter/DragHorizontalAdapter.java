/*
 * Shows export order beans as draggable tabs whose backgrounds and layout come from a file manager
 * provider. A tap marks one bean as clicked, rebinds every row and reports the position to the
 * callback. A long press reports to the callback and sets isEdit, which DragHorizontalItemCallBack
 * reads to allow dragging. Drags reorder the shared list through itemMove, and notifyDataChange
 * clears every click flag once a drag ends.
 */
package com.peldeno.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.bean.ExportOrderBean;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;

import java.util.List;

public class DragHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ExportOrderBean> orderBeans;
    private final Context context;
    private final OnChannelCallBack channelCallBack;
    /**
     * This flag is public so the drag callback can read it, and once it is true, rows become
     * draggable.
     */
    public boolean isEdit;
    private IFileMangerServer service2;

    public DragHorizontalAdapter(Context context,List<ExportOrderBean> orderBeans,OnChannelCallBack channelCallBack){
        this.context = context;
        this.orderBeans = orderBeans;
        this.channelCallBack = channelCallBack;

        service2 = ImlProviderCreator.getFileMangerProvider();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setChannel(ChannelHolder viewHolder, int position) {
        String orderName = orderBeans.get(position).getOrderName();
        int layoutPosition = viewHolder.getLayoutPosition();
        viewHolder.name.setText(orderName);

        // The listener keeps the position and layout position from this bind, so it acts on the
        // row as it stood when it was bound.
        viewHolder.name.setOnClickListener(view ->{
            int index = 0;
            for(ExportOrderBean item:orderBeans){
                // Only the bean at the bound position ends up clicked, and every other bean is
                // cleared.
                item.setClick(index == position);
                index++;
            }

            notifyDataSetChanged();

            if(channelCallBack != null){
                channelCallBack.onClickItem(layoutPosition);
            }
        });

        // Clicked beans use provider drawable 0, and all others use drawable 1.
        viewHolder.name.setBackground(orderBeans.get(position).isClick()?
                context.getDrawable(service2.getDrawableID(0)) : context.getDrawable(service2.getDrawableID(1)));

        viewHolder.name.setOnLongClickListener(view -> {
            if(channelCallBack != null) {
                channelCallBack.onChannelCallBack();
            }
            isEdit = true;
            int index = 0;
            // Marks the pressed bean as clicked without notifying, so its highlight shows on the
            // next rebind.
            for(ExportOrderBean item:orderBeans){
                item.setClick(index == position);
                index++;
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return orderBeans == null ? 0 : orderBeans.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    void itemMove(int start ,int end){
        // Removing first and then inserting shifts the items in between: for [A,B,C] with start 0
        // and end 2, removing A gives [B,C], and inserting it at 2 gives [B,C,A].
        orderBeans.add(end, orderBeans.remove(start));
        notifyItemMoved(start, end);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChange(){
        for(ExportOrderBean item:orderBeans){
            item.setClick(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        setChannel((ChannelHolder) holder, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(service2.getDragHorizontalAdapterViewID(), parent, false);
        return new ChannelHolder(inflate);
    }

    public interface OnChannelCallBack{
        void onChannelCallBack();
        void onClickItem(int position);
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ChannelHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}

/*
 * Binds each BaseImgBean to a tile that shows its image resource and name. A tapped tile is
 * reported to a listener after the owning dialog is dismissed. setDialog has to be called before
 * the first click, and a listener must be set for clicks to have any effect.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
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
 * {@link RecyclerView.Adapter} that displays {@link BaseImgBean} items as picture with name.
 */
public class BasePicDialogAdapter extends RecyclerView.Adapter<BasePicDialogAdapter.MyHolder> {

    private final Context context;
    private final ArrayList<BaseImgBean> dataList;
    private onRecyclerItemClickerListener mListener;
    private Dialog dialog;

    public BasePicDialogAdapter(RecyclerView recyclerView, ArrayList<BaseImgBean> dataList) {
        this.context = recyclerView.getContext();
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_item_pic,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MyHolder holder, int position) {
        BaseImgBean bean = dataList.get(position);
        // getSrc is used as a drawable resource id.
        holder.imageView.setImageResource(bean.getSrc());
        holder.textView.setText(bean.getName());

        holder.linearLayout.setOnClickListener(getOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the tile's container, image and label, each looked up once from the item layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout=itemView.findViewById(R.id.llOperation);
            imageView=itemView.findViewById(R.id.ivListPicture);
            textView=itemView.findViewById(R.id.tvListOperation);
        }
    }

    /**
     * The position is captured at bind time, but the bean is read from the list only when the
     * click happens. The listener therefore gets whatever the list holds at that position at that
     * moment.
     */
    private View.OnClickListener getOnClickListener(int position){
        return view -> {
            if(mListener!=null&&view != null) {
                dialog.dismiss();
                mListener.onRecyclerItemClick(view,dataList.get(position),position);
            }
        };
    }

    public void setItemListener(onRecyclerItemClickerListener listener){
        this.mListener=listener;
    }

    /**
     * Kept only so that a tile click can dismiss it.
     */
    public void setDialog(Dialog dialog){
        this.dialog=dialog;
    }

}

/*
 * Renders IndexAppBean entries as icon-and-label cells for BasePicChooseDialog. Tapping a cell
 * dismisses the owning dialog and then reports the view, the entry and its position to the
 * listener. When a listener is set, setDialog must have been called before any cell is tapped,
 * since the click handler dismisses that dialog.
 */
package com.garnovex.moduleCloud.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.IndexAppBean;

import java.util.ArrayList;

public class BasePicDialogAdapter extends RecyclerView.Adapter<BasePicDialogAdapter.MyHolder> {


    /**
     * Receives the tapped cell view, the IndexAppBean passed as Object, and its position in the
     * list.
     */
    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(View button, Object data, int position);
    }

    private Context context;
    private ArrayList<IndexAppBean> dataList;
    private BasePicDialogAdapter.onRecyclerItemClickerListener mListener;
    private Dialog dialog;

    public BasePicDialogAdapter(RecyclerView rvMain, final ArrayList<IndexAppBean> dataList) {
        // The RecyclerView's context is kept only for inflating cells.
        this.context = rvMain.getContext();
        this.dataList = dataList;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;
        public MyHolder(@NonNull View iv_icon) {
            super(iv_icon);
            linearLayout = iv_icon.findViewById(R.id.llOperation);
            imageView = iv_icon.findViewById(R.id.ivListPicture);
            textView = iv_icon.findViewById(R.id.tvListOperation);
        }

    }

    /**
     * The position is fixed when the cell is bound and used to look up dataList when the click
     * arrives.
     */
    private View.OnClickListener getOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing and the dialog stays open; otherwise the
                // dialog is dismissed before the callback runs.
                if (mListener!=null && v!=null) {
                    dialog.dismiss();
                    mListener.onRecyclerItemClick(v, dataList.get(position), position);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setItemListener(onRecyclerItemClickerListener onRecyclerItemClickerListener) {
        mListener=onRecyclerItemClickerListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IndexAppBean indexAppBean = dataList.get(position);
        // getIconRes is used as a drawable resource id.
        holder.imageView.setImageResource(indexAppBean.getIconRes());
        holder.textView.setText(indexAppBean.getAppName());
        holder.linearLayout.setOnClickListener(getOnClickListener(position));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View cellView = LayoutInflater.from(this.context).
                inflate(R.layout.cloud_dialog_recycle_list_item, parent,false);
        BasePicDialogAdapter.MyHolder viewHolder = new BasePicDialogAdapter.MyHolder(cellView);
        return viewHolder;
    }

}

/*
 * Binds each collected message bean to a row of the item_collect_msg layout and draws its text in
 * black. It also stripes rows by position. Appending a message through addData asks both the
 * RecyclerView and its layout manager to smooth-scroll toward the end, so new messages come into
 * view.
 */
package com.peldeno.modulemonitor.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.CollectMsgBean;

public class CollectMsgAdapter extends BaseQuickAdapter<CollectMsgBean, BaseViewHolder> {
    public static final int NORMAL_TEXT = 0;
    public static final int ERROR_TEXT = 1;
    public static final int STAGE_TEXT = 2;

    public CollectMsgAdapter() {
        super(R.layout.item_collect_msg);
    }

    @Override
    public void addData(@NonNull CollectMsgBean data) {
        super.addData(data);
        int position = getData().size();
        // The scroll target is the list size after the add. The layout manager call repeats the
        // same request directly.
        getRecyclerView().smoothScrollToPosition(position);
        getRecyclerView().getLayoutManager().smoothScrollToPosition(getRecyclerView(), null, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectMsgBean item) {
        View rootView = helper.itemView;
        TextView tvMsg = rootView.findViewById(R.id.tvMsg);
        tvMsg.setText(item.getMsg());
        tvMsg.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Odd and even positions get different backgrounds so adjacent rows stay distinguishable.
        // This runs before the base class binds the item through convert.
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#A0FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#b3b3b3"));
        }
        super.onBindViewHolder(holder, position);
    }
}

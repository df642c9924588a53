/*
 * Shows a list of strings as a drop-down popup under an anchor view. Picking an item passes the
 * item and its position to the listener, then closes the popup. The constructor creates the window
 * through PopupWindowUtil with this object as its inflation listener. onViewInflated fills the
 * RecyclerView with the strings, and show sizes the popup to the anchor's width.
 */
package com.peldeno.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;

import java.util.List;

public class SelectPopupWindow implements PopupWindowUtil.OnViewInflatedListener
{

    private final Context context;
    private final PopupWindow window;
    private final List<String> strings;
    private final OnSelectListener listener;

    public SelectPopupWindow(Context context, List<String> strings, OnSelectListener l)
    {

        // Assigned before createWindow, which receives this object as its listener; onViewInflated
        // reads all three fields.
        this.context = context;
        this.strings = strings;
        this.listener = l;
        //创建popupWindow
        window = PopupWindowUtil.createWindow(context, R.layout.skin_pop_window_point_code_select, this);
    }

    private static class CustomAdapter extends BaseQuickAdapter<String, BaseViewHolder>
    {

        public CustomAdapter()
        {
            super(R.layout.skin_pop_window_point_code_select_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item)
        {
            View itemView = helper.itemView;
            if (itemView == null) return;
            ((TextView) itemView.findViewById(R.id.tvCode)).setText(item);
        }
    }

    @Override
    public void onViewInflated(View v, PopupWindow window)
    {
        RecyclerView recyclerView = v.findViewById(R.id.rvCodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        CustomAdapter adapter = new CustomAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // The item is read from the adapter's own data, which is the strings list set below. The
        // window dismissed is the one passed to onViewInflated, not the field.
        adapter.setOnItemClickListener((adapter1, vv, position) -> {
            if (listener != null)
                listener.onSingleSelected(adapter.getData().get(position), position);
            window.dismiss();
        });

        adapter.setNewData(strings);
    }

    public void show(View parent) {
        // The width is set on every show, so it follows the anchor's current width.
        window.setWidth(parent.getWidth());
        window.update();
        window.showAsDropDown(parent, 0, 0, Gravity.CENTER);
    }

    /**
     * 单选的点击事件
     */
    public interface OnSelectListener
    {
        void onSingleSelected(String item, int position);
    }
}

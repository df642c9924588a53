/*
 * Shows a list of strings in a popup window and passes the tapped string to a selection callback.
 * The constructor creates the window through PopupWindowUtil. This class handles PopupWindowUtil's
 * onViewInflated callback, which builds the list, its adapter and the backing list. setDatas uses
 * the list and adapter made there, so that callback must have run before setDatas is called.
 * Tapping an item reports it and dismisses the window.
 */
package com.peldeno.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.PopupWindowUtil;

import java.util.ArrayList;

public class SpinnerSelectWindow implements PopupWindowUtil.OnViewInflatedListener{
    /**
     * Binds each string to the tvCode text of the item layout at text size 16, which is in sp
     * units.
     */
    private static class CodesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CodesAdapter() {
            super(R.layout.skin_pop_window_point_code_select_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {

            View view = helper.itemView;
            if (view == null)
                return;

            TextView tvCode = view.findViewById(R.id.tvCode);
            tvCode.setTextSize(16);
            tvCode.setText(s);
        }
    }

    private Context context;
    private PopupWindow window;
    private CodesAdapter codesAdapter;
    private ArrayList<String> datas;
    private OnCodeSelectListener listener;
    public interface OnCodeSelectListener
    {
        void onSelected(String code);
    }

    public SpinnerSelectWindow(Context context, OnCodeSelectListener listener) {
        this.context = context;
        this.listener = listener;

        window = PopupWindowUtil.createWindow(context,
                R.layout.skin_pop_window_point_code_select, this);
    }

    /**
     * Gives datas a new empty list and returns that object, which is handed to the adapter.
     * setDatas later refills datas in place before notifying the adapter.
     */
    private ArrayList<String> getAllCodes() {
        return datas = new ArrayList<>();
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found. It returns
     * null for a null context or when the chain ends at a context that is not a wrapper.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }

    @Override
    public void onViewInflated(View view, PopupWindow popupWindow) {
        RecyclerView recyclerView = view.findViewById(R.id.rvCodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        codesAdapter = new CodesAdapter();
        codesAdapter.bindToRecyclerView(recyclerView);
        codesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes the adapter's current data, which is the list filled by
                    // setDatas.
                    String code = codesAdapter.getData().get(position);
                    listener.onSelected(code);
                }

                // The window closes after every tap, whether or not a listener was given.
                window.dismiss();
            }
        });

        codesAdapter.setNewData(getAllCodes());
    }

     /**
      * Clears and refills the existing list instead of replacing it. datas and codesAdapter stay
      * null until onViewInflated has run.
      */
     public void setDatas(ArrayList<String> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        codesAdapter.notifyDataSetChanged();
    }

    @TargetApi(19)
    public void show(View anchor) {
        // While the keyboard is up, this call only hides it and returns, so a second call is
        // needed to open the list.
        if (KeyBoardUtil.isKeyBoardShowing(scanForActivity(context))) {
            KeyBoardUtil.hideKeyBoard(context, anchor);
            return;
        }

        window.setWidth(anchor.getWidth());
        window.update();
        window.showAsDropDown(anchor, 0, 0, Gravity.CENTER);
    }

    public void showUp(View anchor) {
        window.setWidth(anchor.getWidth());
        window.update();
        // Measuring with UNSPECIFIED specs yields the anchor's natural height even before it has
        // been laid out.
        anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a 1920-pixel-high display and an anchor measured at 120 give 960 − 120 + 100 =
        // 940. That value is passed with an x of −50 as the offset for the centred placement.
        int offset = context.getResources().getDisplayMetrics().heightPixels/2 - anchor.getMeasuredHeight() + 100;
        window.showAtLocation(anchor, Gravity.CENTER, -50, offset);
    }
}

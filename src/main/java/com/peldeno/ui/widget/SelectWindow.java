/*
 * Shows a list of strings in a popup window and reports the tapped row, with its position and
 * text, to an OnCodeSelectListener before dismissing. The constructor builds the window through
 * PopupWindowUtil and passes this object as the inflation callback. onViewInflated then fills the
 * RecyclerView with one of two adapters, chosen by isGrid. Callers pick a placement: a drop-down
 * under an anchor, a panel at the end edge that dims the activity, or a popup above an anchor. The
 * context must be an Activity for show and for the drawer placement, which cast it.
 */
package com.peldeno.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.PopupWindowUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;

public class SelectWindow implements PopupWindowUtil.OnViewInflatedListener {
    private final PopupWindow window;
    private final OnCodeSelectListener listener;
    private final Context context;
    private CodesAdapter codesAdapter;
    private final ArrayList<String> mList;
    private StakeoutAdapter stakeoutAdapter;
    private boolean isGrid = false;
    /**
     * Index of the row drawn with the check mark in the five-argument form; the three-argument
     * constructor leaves it 0, and it is not read there.
     */
    private int selected;

    public SelectWindow(Context context, ArrayList<String> list, OnCodeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.mList = list;
        // Plain list style using the select_window layout; isGrid keeps its false default, so
        // onViewInflated uses CodesAdapter.
        window = PopupWindowUtil.createWindow(context, R.layout.select_window, this);
    }

    private void popOutShadow(PopupWindow pop) {
        // The cast throws ClassCastException unless the popup was created from an Activity.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        // 将窗口设为半透明
        // 透明度为 0.5，介于 0（完全透明）到 1（完全不透明）之间
        params.alpha = 0.5f;

        // 应用窗口属性
        activity.getWindow().setAttributes(params);

        // 设置窗口标识，使窗口后面的内容变暗
        if (ProgramConfigWrapper.GetInstance(context).isRobot() || StringUtil.isCT2_B()) {
            // FLAG_DIM_BEHIND is added only when isRobot or isCT2_B holds; otherwise the lowered
            // alpha is the only effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // 设置监听当窗口关闭时恢复透明度
        pop.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);

            if (ProgramConfigWrapper.GetInstance(activity).isRobot() || StringUtil.isCT2_B()) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void onViewInflated(View view, PopupWindow window) {
        RecyclerView rvCodes = view.findViewById(R.id.rvCodes);
        rvCodes.setLayoutManager(new LinearLayoutManager(context));
        // isGrid only picks the adapter; both branches use a vertical LinearLayoutManager over the
        // same list.
        if (isGrid) {
            stakeoutAdapter = new StakeoutAdapter(selected);
            stakeoutAdapter.bindToRecyclerView(rvCodes);
            stakeoutAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (listener != null) {
                    listener.onCodeSelected(position, stakeoutAdapter.getData().get(position));
                }
                // Dismisses through the field rather than the callback argument; the field is
                // assigned once createWindow returns, before any row can be tapped.
                this.window.dismiss();
            });
            stakeoutAdapter.setNewData(mList);
        } else {
            codesAdapter = new CodesAdapter();
            codesAdapter.bindToRecyclerView(rvCodes);
            codesAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (listener != null) {
                    listener.onCodeSelected(position, codesAdapter.getData().get(position));
                }
                this.window.dismiss();
            });
            codesAdapter.setNewData(mList);
        }
    }

    public interface OnCodeSelectListener {
        void onCodeSelected(int position, String text);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show(View anchor) {
        // While the soft keyboard is open, this call only hides it and returns without showing the
        // popup, so the caller must call show again.
        if (KeyBoardUtil.isKeyBoardShowing((Activity) context)) {
            KeyBoardUtil.hideKeyBoard(context, anchor);
            return;
        }
        // Width follows the anchor, and update applies it to the already created window before it
        // is shown.
        window.setWidth(anchor.getWidth());
        window.update();
        // The showAsDropDown overload that takes a gravity needs API 19, which the TargetApi
        // annotation covers.
        window.showAsDropDown(anchor, 0, 0, Gravity.CENTER);
    }

    public void showLikeRightDrawer(View root) {
        window.showAtLocation(root, Gravity.END, 0, 0);
        // Dimming is applied after the window is shown and undone by the dismiss listener set in
        // popOutShadow.
        popOutShadow(window);
    }

    public void showUpOnView(View anchor) {
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        window.setWidth(anchor.getWidth());
        window.update();
        // Centres the popup over the anchor and lifts it by PopupWindowUtil.getPopupHeight(); e.g.
        // an anchor at (100, 800) with width 300 gives x = 100 + 150 - 150 = 100, and a height of
        // 400 gives y = 400.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0] + anchor.getWidth() / 2 - window.getWidth() / 2, pos[1] - PopupWindowUtil.getPopupHeight());
    }

    private static class CodesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CodesAdapter() {
            super(R.layout.select_window_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ((TextView) helper.itemView.findViewById(R.id.tvCode)).setText(item);
        }
    }

    private static class StakeoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final int selected;

        public StakeoutAdapter(int selected) {
            super(R.layout.select_window_item_stakeout);
            this.selected = selected;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            int position = helper.getLayoutPosition();
            TextView tvName = helper.itemView.findViewById(R.id.tvName);
            ImageView ivSelected = helper.itemView.findViewById(R.id.ivSelected);
            tvName.setText(item);
            // Only the row whose layout position equals selected shows the check mark; the others
            // use INVISIBLE, so each row keeps the icon's space.
            ivSelected.setVisibility(selected == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Variant with the select_window_white layout; isGrid and selected are assigned before
     * createWindow receives this callback, so they are in place if inflation runs inside that
     * call.
     */
    public SelectWindow(Context context, ArrayList<String> list, int selected, boolean isGrid, OnCodeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.mList = list;
        this.isGrid = isGrid;
        this.selected = selected;
        window = PopupWindowUtil.createWindow(context, R.layout.select_window_white, this);
    }
}

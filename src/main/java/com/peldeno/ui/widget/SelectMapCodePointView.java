/*
 * Shows a dialog that lists map-code points taken from PointMapCodeManager in reversed order, lets
 * the user filter them by name and pick one, and hands the picked MapCodePoint to
 * OnSelectPointListener. The constructor loads and reverses the points. onViewInflated must run
 * before any click handler, because it sets dialog, adapter and beans. pointsClone holds the
 * MapCodePoint for each row now shown, in row order, so a selected row index reads straight into
 * it. Selection is kept both in each PointBean's isSelect flag and in the adapter's
 * lastSelectPosition.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.componentthirdfram.interfaces.IDialogPointMapCodeService;
import com.garnovex.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectMapCodePointView implements DialogFactory.DialogViewInflatedListener {
    /**
     * Taps closer together than this go to onQuickClick instead of onSingleClick.
     */
    private static final long TIME_INTERVAL = 500; // 两次点击事件间隔，单位：毫秒
    /**
     * Supplies the row layout resource id through getPointAdapterView.
     */
    private IDialogPointMapCodeService service;
    private final Context context;
    /**
     * 内存点数据
     */
    private final List<MapCodePoint> points;
    /**
     * 内存点的副本，内存点是按倒序存储，存储的格式为点组1->点2->点3...这里的点按照正序存储，即点0->点1->点2->点3...
     */
    private List<MapCodePoint> pointsClone;
    /**
     * 页面所展示的点数据
     */
    private List<PointBean> beans;
    /**
     * Holds the rows on screen and lastSelectPosition, where -1 means no row is selected.
     */
    private PointAdapter adapter;
    private final OnSelectPointListener listener;
    private RecyclerView rvPoints;
    /**
     * Set in onViewInflated; the confirm paths dismiss it.
     */
    private Dialog dialog;

    public SelectMapCodePointView(Context context, OnSelectPointListener listener) {
        this.context = context;
        this.listener = listener;
        points = new ArrayList<>();
        // The points are copied into a new list first, so reversing them leaves the manager's own
        // list in its order.
        points.addAll(PointMapCodeManager.getInstance(context).getCodePoints());
        Collections.reverse(points);
        pointsClone = new ArrayList<>();
        // Starts equal to points, because the full list is what is shown first.
        pointsClone.addAll(points);

        service = ImlProviderCreator.getDialogPointMapCodeProvider();
    }

    /**
     * Wraps each point in a new, unselected PointBean in the same order, so row i of the result
     * shows codePoints.get(i).
     */
    private List<PointBean> convertMapCodePointToBeans(List<MapCodePoint> codePoints) {
        List<PointBean> result = new ArrayList<>();
        for (int i = 0; i < codePoints.size(); i++) {
            PointBean bean = new PointBean();
            bean.setCodePoint(codePoints.get(i));
            result.add(bean);
        }
        return result;
    }

    /**
     * An empty query returns beans and leaves pointsClone as it is; the search listener restores
     * pointsClone itself in that case.
     */
    private List<PointBean> filterByName(String name) {
        if (name.isEmpty()) {
            return beans;
        }
        // index walks beans and points in step; this works because beans was built from points in
        // the same order, so beans.get(i) wraps points.get(i).
        int index = 0;
        pointsClone = new ArrayList<>();
        for (PointBean item : beans) {
            // Case-insensitive substring match, e.g. query "ab" matches the name "XABY" through
            // the upper-case test.
            if (item.getPointName().toUpperCase(Locale.ROOT).contains(name.toUpperCase(Locale.ROOT)) || item.getPointName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                pointsClone.add(points.get(index));
            }
            index++;
        }
        // Fresh beans are built, so every filtered row starts unselected.
        return convertMapCodePointToBeans(pointsClone);
    }

    /**
     * Handles a second tap inside the interval: tapping the row that is already selected returns
     * its point and closes the dialog; tapping a different row only moves the selection. Example:
     * tap row 2 at 0 ms (single, selects it), tap row 2 again at 300 ms, and row 2 is returned.
     */
    private void onQuickClick(int pos) {
        int lastPos = adapter.getLastSelectPosition();
        // 快速双击两次都是相同的Item项，则使用最后点击的Item进行数据返回
        if (lastPos == pos) {
            if (null != listener) {
                // Valid because pointsClone lines up with the adapter rows by position.
                listener.onSelectPoint(pointsClone.get(adapter.getLastSelectPosition()));
            }
            dialog.dismiss();
        } else {
            refreshLastSelect(pos, lastPos);
        }
    }

    /**
     * Tapping the selected row again does nothing; a single tap cannot clear the selection.
     */
    private void onSingleClick(int pos) {
        int lastPos = adapter.getLastSelectPosition();
        if (lastPos == pos) {
            return;
        }
        refreshLastSelect(pos, lastPos);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshLastSelect(int pos, int lastPos) {
        adapter.getData().get(pos).setSelect(true);
        if (lastPos != -1) {
            adapter.getData().get(lastPos).setSelect(false);
        }
        adapter.notifyDataSetChanged();
        adapter.setLastSelectPosition(pos);
    }

    /**
     * Only single clicks update this, so the next tap is timed from the last single click, not
     * from the last quick tap.
     */
    private long lastClickTime = 0;
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, pos) -> {
        long curTime = System.currentTimeMillis();
        // 两次点击事件间隔超过了500毫秒，则是一次单击事件
        if (curTime - lastClickTime > TIME_INTERVAL) {
            onSingleClick(pos);
            lastClickTime = curTime;
        } else {
            onQuickClick(pos);
        }
    };

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        this.dialog = dialog;
        rvPoints = view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        // Built once from the full list and reused whenever the search box is cleared.
        beans = convertMapCodePointToBeans(points);
        adapter = new PointAdapter(service.getPointAdapterView());
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter shows this view when it has no rows, e.g. when no name matches the filter.
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        EditText etSearch = view.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // 恢复为完整列表，保持与展示数据一一对应
                    pointsClone = new ArrayList<>(points);
                    // The selected flags must be cleared because beans may still hold a selection
                    // made before filtering; the filtered beans are separate objects.
                    for (PointBean bean : beans) {
                        bean.setSelect(false);
                    }
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(beans);
                } else {
                    List<PointBean> results = filterByName(s.toString());
                    // Row positions change with the filter, so an old index would point at a
                    // different point.
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(results);
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // Confirming needs a selection; without one a toast is shown and the dialog stays
            // open.
            if (adapter.getLastSelectPosition() == -1) {
                ToastUtil.showToast(context, context.getString(R.string.noSelectData));
                return;
            }
            dialog.dismiss();
            if (null != listener) {
                listener.onSelectPoint(pointsClone.get(adapter.getLastSelectPosition()));
            }
        });
        // Selects the first shown row, unless it is already selected, and scrolls to it;
        // adapter.getData gives the filtered rows when a filter is active.
        view.findViewById(R.id.ivFirst).setOnClickListener(v -> {
            List<PointBean> data = adapter.getData();
            if (data.size() > 0) {
                onSingleClick(0);
                rvPoints.scrollToPosition(0);
            }
        });
        view.findViewById(R.id.ivLast).setOnClickListener(v -> {
            List<PointBean> data = adapter.getData();
            if (data.size() > 0) {
                onSingleClick(data.size() - 1);
                rvPoints.scrollToPosition(data.size() - 1);
            }
        });
    }

    /**
     * One row model: a MapCodePoint plus its on-screen selection flag; getCode shows getRealCode
     * rather than the point name.
     */
    public static class PointBean {
        MapCodePoint codePoint;
        boolean isSelect = false;

        public PointBean() {
        }

        public String getCode() {
            return codePoint.getRealCode();
        }

        public String getPointName() {
            return codePoint.getPointName();
        }

        public void setCodePoint(MapCodePoint codePoint) {
            this.codePoint = codePoint;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }

    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
        /**
         * Updated by refreshLastSelect and reset to -1 on every change to the search text.
         */
        private int lastSelectPosition = -1;

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, PointBean item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tvName = helper.itemView.findViewById(R.id.tvName);
            TextView tvCode = helper.itemView.findViewById(R.id.tvCode);
            tvName.setText(item.getPointName());
            tvCode.setText(item.getCode());
            helper.itemView.findViewById(R.id.llContainer).setSelected(item.isSelect);
        }
    }

    public interface OnSelectPointListener {
        void onSelectPoint(MapCodePoint point);
    }
}

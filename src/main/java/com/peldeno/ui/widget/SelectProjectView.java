/*
 * Fills a dialog that lists projects and lets the user choose exactly one. The user can tap a row
 * and confirm, or tap the chosen row again within the quick-tap window. beans is the caller's own
 * list with every select flag cleared, and valuesClone tracks the list currently shown, either all
 * projects or a search result. The adapter remembers the chosen position, and confirming passes
 * valuesClone and that position to the listener.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.ProjectBeanBean;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectView implements DialogFactory.DialogViewInflatedListener {
    private List<ProjectBeanBean> beans;

    private PointAdapter adapter;

    private static final long TIME_INTERVAL = 500L; // 时间间隔500毫秒
    /**
     * Time of the last tap handled as a single tap; quick taps do not update it, so the window is
     * measured from that tap.
     */
    private long lastClickTime = 0L;

    /**
     * Kept so that a quick second tap can close the dialog outside onViewInflated.
     */
    private Dialog dialog;
    public SelectProjectView(Context context, List<ProjectBeanBean> values, OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
    }

    private OnSelectPointListener listener;
    private Context context;
    private List<ProjectBeanBean> values;

    /**
     * Starts as the same list as values. A non-empty search replaces it with the matches and an
     * empty search sets it back to beans. The listener receives it, so the reported position
     * indexes into it.
     */
    private List<ProjectBeanBean> valuesClone;

    /**
     * Clears the select flags in place and returns the same list, so after inflation beans and
     * values are one list.
     */
    private List<ProjectBeanBean> convertContentValueToBeans(List<ProjectBeanBean> values) {
        for (ProjectBeanBean bean : values) {
            bean.setSelect(false);
        }

        return values;
    }

    /**
     * Returns beans unchanged for an empty name and leaves valuesClone as it is. Otherwise it
     * builds a new valuesClone of case-insensitive substring matches and clears their flags.
     */
    private List<ProjectBeanBean> filterByName(String name) {

        if (name.isEmpty()) {
            return beans;
        }

        valuesClone = new ArrayList<>();
        int count = 0;
        for (ProjectBeanBean item : beans) {
            if (item.getName().toUpperCase().contains(name.toUpperCase())
                    || item.getName().toLowerCase().contains(name.toLowerCase())) {
                // values.get(count) is the current item, since beans is the values list itself.
                valuesClone.add(values.get(count));
            }
            count++;
        }

        return convertContentValueToBeans(valuesClone);
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        this.dialog= dialog;
        RecyclerView rvPoints = view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));

        beans = convertContentValueToBeans(values);

        adapter = new PointAdapter(R.layout.skin_project_activity_manager_list_item);

        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is chosen, which is the state after inflation and after every
                // search edit.
                if (adapter.getLastSelectPosition() == -1) {
                    Toast.makeText(context, R.string.noSelectData, Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is closed before the listener runs.
                    dialog.dismiss();

                    if (listener != null) {
                        listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
                    }
                }
            }
        });
        ((EditText) view.findViewById(R.id.etSearch)).addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit drops the chosen position, because positions in the old list do not
                // apply to the new one.
                if (TextUtils.isEmpty(s.toString())) {
                    valuesClone = beans;
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(convertContentValueToBeans(beans));
                } else {
                    List<ProjectBeanBean> filteredList = filterByName(s.toString());
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(filteredList);
                }
            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            long clickTime = System.currentTimeMillis();

            // The window is measured from the last single tap. For example, taps at T, T+300 ms
            // and T+700 ms are handled as single, quick and single.
            if (clickTime - lastClickTime > TIME_INTERVAL) {
                // 两次点击时间间隔超过500毫秒，进行单击事件处理
                onSingleClick(position);
                lastClickTime = clickTime;
            } else {
                // 两次点击时间间隔不超过500毫秒，进行快速点击事件处理
                onQuickClick(position);
            }
        }
    };
    /**
     * A quick tap on the chosen row confirms, as the sure button does; on any other row it only
     * moves the choice, the same as onSingleClick.
     */
    private void onQuickClick(int position) {
        int selected = adapter.getLastSelectPosition();
        if (selected == position) {
            dialog.dismiss();

            if (listener != null) {
                listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
            }
        } else {
            // 选择当前项
            ProjectBeanBean item = adapter.getData().get(position);
            item.setSelect(true);

            if (selected != -1) {
                adapter.getData().get(selected).setSelect(false);

            }

            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    /**
     * Tapping the chosen row again does nothing. Otherwise the new row is flagged, the old one is
     * unflagged, and the new position becomes the choice.
     */
    private void onSingleClick(int position){
        int selected = adapter.getLastSelectPosition();
        if (selected == position) {
            return;
        } else {
            // 选择当前项
            ProjectBeanBean item = adapter.getData().get(position);
            item.setSelect(true);

            if (selected != -1) {
                adapter.getData().get(selected).setSelect(false);

            }

            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    private class PointAdapter extends BaseQuickAdapter<ProjectBeanBean, BaseViewHolder> {

        /**
         * Position of the chosen row in the shown data, or -1 when nothing is chosen.
         */
        private int lastSelectPosition = -1;

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectBeanBean item) {
            if (helper.itemView == null) {
                return;
            }
            TextView textView = helper.itemView.findViewById(R.id.tvProjectName);
            TextView tvCreateDate = helper.itemView.findViewById(R.id.tvCreateDate);


            textView.setText(item.getName());
            tvCreateDate.setText(item.getTime());


            View itemView = helper.itemView.findViewById(R.id.ll_item);
            // A selected row gets the highlight colour; other rows alternate between two shades,
            // one for odd positions and one for even.
            int anInt = getData().indexOf(item);
            if (item.isSelect()) {
                itemView.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (anInt % 2 != 0) {
                    itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
        }
    }

    /**
     * data is the list shown at confirm time, and position indexes into it.
     */
    public interface OnSelectPointListener {
        void onSelectPoint(List<ProjectBeanBean> data, int position);
    }
}

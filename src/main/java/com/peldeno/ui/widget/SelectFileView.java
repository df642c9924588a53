/*
 * Lets the user pick one file path from a searchable list in a dialog, then passes the list of
 * paths on screen and the chosen position to an OnSelectPointListener. Paths are shown and
 * searched by their last name component only. onViewInflated builds FileBean rows, wires
 * PointAdapter and attaches the tap, search, cancel and confirm handlers. valuesClone, the list of
 * paths shown, is kept index-aligned with the adapter rows, so the reported position indexes it
 * directly. A tap selects a row; a second quick tap on that row, or the confirm button, closes the
 * dialog and reports it.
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

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFileView implements DialogFactory.DialogViewInflatedListener {
    /**
     * Quick-tap window in milliseconds, measured from the last single tap.
     */
    private static final long TIME_INTERVAL = 500;
    private Context context;
    private OnSelectPointListener listener;
    /**
     * Rows built from values in the same order, so beans.get(i) holds the file name of
     * values.get(i).
     */
    private List<FileBean> beans;
    private List<String> values;
    private PointAdapter adapter;
    private Dialog dialog;
    /**
     * Paths currently shown, index-aligned with the adapter data and passed to the listener. It
     * starts as the same list object as values.
     */
    private List<String> valuesClone;

    private long lastClickTime = 0;

    public interface OnSelectPointListener {
        void onSelectPoint(List<String> values, int position);
    }

    public SelectFileView(Context context, final List<String> values, OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
    }

    /**
     * Makes one FileBean per path, in input order, named by File.getName; for example
     * "/data/survey/a.txt" shows as "a.txt".
     */
    private List<FileBean> convertContentValueToBeans(final List<String> values){
        List<FileBean> beans = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            FileBean fb = new FileBean();
            fb.setName(new File(values.get(i)).getName());
            beans.add(fb);
        }
        return beans;
    }

    /**
     * Matches the keyword case-insensitively against file names, not full paths. It walks beans
     * and values in step, so each match adds its full path to a new valuesClone, which is
     * converted again into unselected rows. Example: paths ending Road.csv and bridge.dxf with
     * keyword "ro" keep only the first.
     */
    private List<FileBean> filterByName(String keyword) {
        if (keyword.isEmpty())
            return beans;
        valuesClone = new ArrayList<>();
        int index = 0;
        for (FileBean bean : beans) {
            if (bean.name.toUpperCase().contains(keyword.toUpperCase()) ||
                    bean.name.toLowerCase().contains(keyword.toLowerCase())) {
                valuesClone.add(values.get(index));
            }
            index++;
        }
        return convertContentValueToBeans(valuesClone);
    }

    /**
     * Moves the highlight to position, and selecting the row already selected does nothing.
     */
    private void onSingleClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position)
            return;
        adapter.getData().get(position).isSelect = true;
        if (lastSelectPosition != -1) {
            adapter.getData().get(lastSelectPosition).isSelect = false;
        }
        adapter.notifyDataSetChanged();
        adapter.setLastSelectPosition(position);
    }

    /**
     * A quick tap on the selected row closes the dialog and reports valuesClone with that
     * position; on any other row it only moves the selection.
     */
    private void onQuickClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            dialog.dismiss();
            if (listener != null)
                listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
        } else {
            adapter.getData().get(position).isSelect = true;
            if (lastSelectPosition != -1) {
                adapter.getData().get(lastSelectPosition).isSelect = false;
            }
            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    // A second tap within TIME_INTERVAL on the selected item confirms the selection.
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only single taps refresh lastClickTime, so after a quick tap on another row the next
            // tap is still timed from the earlier single tap.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastClickTime) > TIME_INTERVAL) {
                onSingleClick(position);
                lastClickTime = currentTime;
            } else {
                onQuickClick(position);
            }
        }
    };

    @Override
    public void onViewInflated(View view, Dialog d) {
        dialog = d;
        RecyclerView rvPoints = view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        beans = convertContentValueToBeans(values);
        // The row layout is a fixed resource and must contain tvName and llPoint, which convert
        // looks up.
        adapter = new PointAdapter(R.layout.skin_stakeout_dialog_select_file_list_item);
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // -1 means nothing is selected, so the user gets a message and the dialog stays
                // open.
                if (adapter.getLastSelectPosition() == -1) {
                    Toast.makeText(context, R.string.noSelectData, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
                    }
                }
            }
        });

        EditText etSearch = view.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // An empty search restores the full path list and clears flags left on the
                // original rows, so the reset position matches what is shown.
                if (TextUtils.isEmpty(s.toString())) {
                    valuesClone = values;
                    for (FileBean bean : beans) {
                        bean.isSelect = false;
                    }
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(beans);
                } else {
                    // Filtering rebuilds valuesClone with unselected rows, so the old position no
                    // longer applies and is reset.
                    List<FileBean> filteredKeys = filterByName(s.toString());
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(filteredKeys);
                }
            }
        });
    }

    public class FileBean {
        String name;
        boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    private class PointAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
        /**
         * -1 means no selection; any other value is an index into getData().
         */
        private int lastSelectPosition = -1;

        @IntRange(from = -1)
        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public PointAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FileBean item) {
            View view = helper.itemView;
            if (view == null)
                return;
            TextView tvName = view.findViewById(R.id.tvName);
            tvName.setText(item.name);

            View llPoint = helper.itemView.findViewById(R.id.llPoint);
            // Found by identity, since FileBean does not override equals. Odd indexes get the
            // darker stripe, and a selected row takes the highlight instead.
            int position = getData().indexOf(item);
            if (item.isSelect) {
                llPoint.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else if ((position % 2) != 0) {
                llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
        }
    }
}

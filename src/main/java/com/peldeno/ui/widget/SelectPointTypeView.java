/*
 * Shows a multi-select dialog of point-type labels, restores which ones are ticked from a
 * comma-separated index string kept by SharedPreferencesWrapper, and on confirm saves the ticked
 * indexes back and passes the ticked labels to OnSelectTypeListener. onViewInflated calls
 * initData, which fills types and isSelected before the list is built. Ticks live in isSelected,
 * indexed by list position, and are read by the adapter, the row click handler and the buttons.
 * Cancel All sets isCancelAll, which the dismiss listener checks to reload the stored selection
 * and report it again.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPointTypeView implements DialogFactory.DialogViewInflatedListener {
    /**
     * A label's index here is the number saved in preferences, so the order of adds in initData
     * fixes the meaning of the saved string.
     */
    private final List<String> types = new ArrayList<>();
    // 保存选中状态，默认值：false
    private final boolean[] isSelected = new boolean[10];
    private final Context context;
    private final OnSelectTypeListener onSelectTypeListener;
    private boolean isCancelAll = false;
    /**
     * Supplies the row layout resource id for TypeAdapter.
     */
    private IDialogSourceService service;

    public SelectPointTypeView(Context context, OnSelectTypeListener onSelectTypeListener) {
        this.context = context;
        this.onSelectTypeListener = onSelectTypeListener;
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    private void initData() {
        types.add(context.getString(R.string.createStationPoint));
        types.add(context.getString(R.string.SurfaceManagerSelectMeasurePoint));
        types.add(context.getString(R.string.SurfaceManagerSelectInputAll));
        types.add(context.getString(R.string.coorInput));
        types.add(context.getString(R.string.StakeOutPoint));
        types.add(context.getString(R.string.knownPointTarget));
        types.add(context.getString(R.string.RoadDesignStakeoutCalPoint));
        if (!ProgramConfigWrapper.GetInstance(context).isTotalStation()){//全站仪屏蔽掉Gnss数据采集类型
            types.add(context.getString(R.string.gnss_point));
            types.add(context.getString(R.string.control_point));
        }
        // Which labels exist depends on these checks, so the same saved index can name another
        // label under another configuration: on a total station with identifier 52, tunnelCalPoint
        // sits at index 7 instead of 9.
        if(ControlDataSourceGlobalUtil.app_identifier == 52){
            types.add(context.getString(R.string.tunnelCalPoint));
        }

        // The saved value is positions joined by commas, e.g. "0,3,8". An empty preference splits
        // to one empty string, which is skipped. Each stored position must be below 10; positions
        // with no entry in types are skipped, since confirm calls types.get(i) for every set flag.
        String[] select_point_type = SharedPreferencesWrapper.GetInstance(context).getSelectedPointType().split(",");
        for (String select : select_point_type) {
            if (select.compareTo("") != 0) {
                // A piece that is not a number makes parseInt throw NumberFormatException.
                int index = Integer.parseInt(select);
                if (index < types.size()) isSelected[index] = true;
            }
        }
    }

    @SuppressLint({"InflateParams", "NotifyDataSetChanged"})
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        initData();
        RecyclerView rvTypes = view.findViewById(R.id.rvTypes);
        rvTypes.setLayoutManager(new LinearLayoutManager(context));
        TypeAdapter adapter = new TypeAdapter(service.returnSelectPointTypeItemView());
        // Flips the tapped position's flag and redraws every row so the highlight follows.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            isSelected[position] = !isSelected[position];
            adapter1.notifyDataSetChanged();
        });
        rvTypes.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(types);

        // Clears the ticks on screen only; preferences keep the old value until Sure is pressed.
        view.findViewById(R.id.tvCancelAll).setOnClickListener(v -> {
            isCancelAll = true;
            Arrays.fill(isSelected, false);
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        // Walks all 10 slots in index order. Example: ticks at 0 and 3 build "0,3," and the
        // trailing comma is cut to "0,3"; no ticks save "". The listener gets the labels, and the
        // dialog is dismissed afterwards.
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            List<String> selectedTypes = new ArrayList<>();
            StringBuilder select_point_type = new StringBuilder();
            boolean isEmpty = true;
            for (int i = 0; i < isSelected.length; i++) {
                if (isSelected[i]) {
                    isEmpty = false;
                    selectedTypes.add(types.get(i));
                    select_point_type.append(i).append(",");
                }
            }
            String re_select = isEmpty ? "" : select_point_type.substring(0, select_point_type.length() - 1);
            SharedPreferencesWrapper.GetInstance(context).setSelectedPointType(re_select);
            if (onSelectTypeListener != null) {
                onSelectTypeListener.onSelectType(selectedTypes);
            }
            dialog.dismiss();
        });

        // If isCancelAll is still set, the on-screen ticks are dropped, the stored string is read
        // again, written back unchanged and its labels reported; after Sure this reports the set
        // just saved.
        dialog.setOnDismissListener(dialog1 -> {
            if (isCancelAll) {
                Arrays.fill(isSelected, false);
                String[] select_point_type = SharedPreferencesWrapper.GetInstance(context).getSelectedPointType().split(",");
                for (String select : select_point_type) {
                    if (select.compareTo("") != 0) {
                        int index = Integer.parseInt(select);
                        if (index < types.size()) isSelected[index] = true;
                    }
                }
                List<String> selectedTypes = new ArrayList<>();
                StringBuilder select_point_type1 = new StringBuilder();
                boolean isEmpty = true;
                for (int i = 0; i < isSelected.length; i++) {
                    if (isSelected[i]) {
                        isEmpty = false;
                        selectedTypes.add(types.get(i));
                        select_point_type1.append(i).append(",");
                    }
                }
                String re_select = isEmpty ? "" : select_point_type1.substring(0, select_point_type1.length() - 1);
                SharedPreferencesWrapper.GetInstance(context).setSelectedPointType(re_select);
                if (onSelectTypeListener != null) {
                    onSelectTypeListener.onSelectType(selectedTypes);
                }
            }
        });
    }

    private class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The row position comes from indexOf, the first entry equal to this label.
            int pos = getData().indexOf(item);
            TextView tvType = helper.itemView.findViewById(R.id.tvType);
            tvType.setText(types.get(pos));
            tvType.setSelected(isSelected[pos]);
            isCancelAll = false;
        }
    }

    /**
     * Receives the ticked labels in index order, not their indexes.
     */
    public interface OnSelectTypeListener {
        void onSelectType(List<String> type);
    }
}

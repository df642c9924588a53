/*
 * Shows a dialog list of point-type names that the user can toggle, and saves the choice in shared
 * preferences as comma-separated row indices. onViewInflated fills the list through initData,
 * which also restores earlier picks from the stored string, and then wires the buttons.
 * TypeAdapter paints each row from the shared isSelected flags. Confirming collects the flagged
 * names in row order, stores their indices and passes the names to the listener. The isCancelAll
 * flag is set by the cancel-all button and cleared whenever a row is bound; if it is still set
 * when the dialog closes, the stored picks are reloaded and reported again.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点类型选择
 */
public class SelectPointTypeView implements DialogFactory.DialogViewInflatedListener{
    /**
     * Row labels in display order; a row's position here is the index written to and read from the
     * stored selection string.
     */
    private final List<String> types = new ArrayList<>();
    /**
     * Toggle state per row, indexed like types. It has ten slots, which equals the most entries
     * initData can add: seven fixed, two for non-total-station builds and one for road builds
     * without radar export.
     */
    private final boolean[] isSelected = new boolean[10];
    private final Context context;
    private final OnSelectTypeListener onSelectTypeListener;
    /**
     * Set by the cancel-all button and cleared in TypeAdapter.convert each time a row is bound;
     * the dismiss listener acts only while it is true.
     */
    private boolean isCancelAll = false;

    public SelectPointTypeView(Context context, OnSelectTypeListener onSelectTypeListener) {
        this.context = context;
        this.onSelectTypeListener = onSelectTypeListener;
    }

    @SuppressLint({"InflateParams", "NotifyDataSetChanged"})
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Must run before the adapter gets types, since it fills both the list and the saved flags
        // that convert reads.
        initData();
        RecyclerView rvTypes = view.findViewById(R.id.rvTypes);
        rvTypes.setLayoutManager(new LinearLayoutManager(context));
        TypeAdapter adapter = new TypeAdapter(R.layout.skin_stakeout_dialog_select_point_type_item);
        adapter.setOnItemClickListener((a, itemView, position) -> {
            // Tapping flips only the flag; nothing is saved until the confirm button is pressed.
            isSelected[position] = !isSelected[position];
            a.notifyDataSetChanged();
        });
        rvTypes.setAdapter(adapter);
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(types);

        view.findViewById(R.id.tvCancelAll).setOnClickListener(v -> {
            isCancelAll = true;
            // Clears the flags in memory only; the stored string stays as it was until confirm
            // writes a new one.
            Arrays.fill(isSelected, false);
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            List<String> selectTypes = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            boolean allFalse = true;
            // Walks all ten slots. For example, flags at rows 0 and 3 give the names types[0] and
            // types[3] and the builder text "0,3,".
            for (int i = 0; i < isSelected.length; i++) {
                if (isSelected[i]) {
                    allFalse = false;
                    selectTypes.add(types.get(i));
                    stringBuilder.append(i).append(",");
                }
            }
            String isSelectedVlaue = "";
            // Drops the trailing comma, so "0,3," becomes "0,3". With nothing selected an empty
            // string is stored, which initData reads as no selection.
            if (!allFalse) {
                isSelectedVlaue = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            SharedPreferencesWrapper.GetInstance(context).setSelectedPointType(isSelectedVlaue);
            if (onSelectTypeListener != null) {
                onSelectTypeListener.onSelectType(selectTypes);
            }
            dialog.dismiss();
        });
        //取消前数据恢复
        dialog.setOnDismissListener(dialog1 -> {
            // Runs on every dismissal, including after confirm. Only when the cancel-all flag is
            // still set does it reset the flags from the stored string and report that stored set
            // to the listener, which undoes the in-memory clear.
            if (isCancelAll) {
                Arrays.fill(isSelected, false);
                String[] keys = SharedPreferencesWrapper.GetInstance(context).getSelectedPointType().split(",");
                for (int i = 0; i < keys.length; ++i) {
                    if (keys[i].compareTo("") != 0) {
                        // A non-numeric token throws NumberFormatException, and an index with no
                        // entry in types is skipped.
                        int index = Integer.parseInt(keys[i]);
                        if (index < types.size()) isSelected[index] = true;
                    }
                }
                // Same collect-and-store steps as the confirm button, so the stored string is
                // rewritten in its trimmed form and the listener gets the restored names.
                List<String> selectTypes = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                boolean allFalse = true;
                for (int i = 0; i < isSelected.length; i++) {
                    if (isSelected[i]) {
                        allFalse = false;
                        selectTypes.add(types.get(i));
                        stringBuilder.append(i).append(",");
                    }
                }
                String isSelectedVlaue = "";
                if (!allFalse) {
                    isSelectedVlaue = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                SharedPreferencesWrapper.GetInstance(context).setSelectedPointType(isSelectedVlaue);
                if (onSelectTypeListener != null) {
                    onSelectTypeListener.onSelectType(selectTypes);
                }
            }
        });
    }

    //初始化数据
    private void initData() {
        // The order of these additions fixes each type's index in the stored string, so inserting
        // or reordering entries changes what saved indices refer to.
        types.add(context.getString(R.string.createStationPoint));
        types.add(context.getString(R.string.SurfaceManagerSelectMeasurePoint));
        types.add(context.getString(R.string.SurfaceManagerSelectInputAll));
        types.add(context.getString(R.string.coorInput));
        types.add(context.getString(R.string.StakeOutPoint));
        types.add(context.getString(R.string.knownPointTarget));
        types.add(context.getString(R.string.RoadDesignStakeoutCalPoint));
        if (!ProgramConfigWrapper.GetInstance(context).isTotalStation()) {
            types.add(context.getString(R.string.gnss_point));
            types.add(context.getString(R.string.control_point));
        }
        if (!ProgramConfigWrapper.GetInstance(context).isExportRadar() && ProgramConfigWrapper.GetInstance(context).isRoad()) {
            types.add(context.getString(R.string.tunnelCalPoint));
        }
        // Splitting an empty stored string yields one empty token, which the check below skips;
        // indices at or past the list size are ignored.
        String[] keys = SharedPreferencesWrapper.GetInstance(context).getSelectedPointType().split(",");
        for (int i = 0; i < keys.length; ++i) {
            if (keys[i].compareTo("") != 0) {
                int index = Integer.parseInt(keys[i]);
                if (index < types.size()) isSelected[index] = true;
            }
        }
    }

    public interface OnSelectTypeListener {
        void onSelectType(List<String> selectType);
    }

    private class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * @param layoutResId The layout resource id of each item.
         */
        TypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String string) {
            if (holder.itemView == null) {
                return;
            }
            // The label's position in the adapter data serves as the index into types and
            // isSelected.
            int index = getData().indexOf(string);

            TextView tvType = holder.itemView.findViewById(R.id.tvType);
            tvType.setText(types.get(index));

            // Selected rows get the highlight colour; the others alternate between two greys by
            // odd or even index.
            if (isSelected[index]) {
                tvType.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (index % 2 != 0) {
                    tvType.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    tvType.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }

            isCancelAll = false;
        }
    }
}

/*
 * Adapts a flat list of bridge slope results in which the positions in integerList are level
 * header rows and every other position is a point row. convert shows either a header with its
 * level ordinal or a point row. A point row shows north and east converted to the current distance
 * unit, an L<level>_<n> label from getCurrent, and a tap handler that toggles a single selection.
 * getSelectIndex turns the selected flat position into an index that skips header rows.
 * bridgePointList is read at the same flat positions as the rows, header positions included.
 */
package com.peldeno.modulebridge.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.modulebridge.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.road.BridgePoint;
import com.garnovex.util.StringUtil;

import java.util.List;

public class RvQuickAdapter extends BaseQuickAdapter<BridgePoint, RvQuickAdapter.ViewHolder> {

    /**
     * Flat adapter position of the highlighted point row, or -1 when none is selected.
     */
    private int selectIndex = -1;
    OnSelectIndexChangeListener onSelectIndexChangeListener;
    private final List<BridgePoint> bridgePointList;
    /**
     * Set by getCurrent as a side effect; convert reads it right after calling getCurrent.
     */
    private int currentLever = 1;
    /**
     * Header row positions, assumed to be in ascending order by getCurrent's range tests.
     */
    private final List<Integer> integerList;

    public RvQuickAdapter(@Nullable List<BridgePoint> data, List<Integer> list) {
        super(R.layout.bridge_slope_calculate_result_item, data);
        bridgePointList = data;
        integerList = list;
    }
    public void emptySelect(){
        // The old row is rebound on a later layout pass, after selectIndex is already -1, so it
        // redraws unhighlighted; the change listener is not called here.
        if(selectIndex != -1) {
            notifyItemChanged(selectIndex,"test");
            selectIndex = -1;
        }
    }
    public interface OnSelectIndexChangeListener{
        void onChange();
    }
    // Returns the position inside the item's level and updates currentLever
    public int getCurrent(int index){
       int detailIndex = 0;
        // Example with headers [0, 4, 9]: index 6 lies strictly between 4 and 9, giving level 2
        // and offset 2; index 11 is past the last header, giving level 3 and offset 2. A header
        // position matches neither test, so the result is 0 and currentLever keeps its old value.
        for (int i = 0; i < integerList.size(); i++) {
            if(index > integerList.get(integerList.size()-1)){
               detailIndex = index - integerList.get(integerList.size()-1);
               currentLever = integerList.size();
               break;
           }
            else if(index > integerList.get(i) && index < integerList.get(i+1)){
                detailIndex = index - integerList.get(i);
                currentLever = i+1;
                break;
            }
        }
        return detailIndex;
    }
    public int getSelectIndex(){
       int rawIndex = selectIndex;
       if(rawIndex != -1)
           rawIndex = rawIndex-integerList.indexOf(rawIndex-getCurrent(rawIndex))-1;
       return rawIndex;
    }
    public void setOnSelectIndexChangeListener(OnSelectIndexChangeListener onSelectIndexChangeListener) {
        this.onSelectIndexChangeListener = onSelectIndexChangeListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder helper, BridgePoint bridgePoint) {
        int adapterPosition = helper.getAdapterPosition();
        // Header rows show their ordinal in integerList plus one as a Chinese numeral with the 级
        // suffix, and are made non-clickable.
        if(integerList.contains(adapterPosition)){
            helper.rlLevel.setVisibility(View.VISIBLE);
            helper.rlContent.setVisibility(View.GONE);
            helper.tvLevel.setText(StringUtil.toChinese(String.valueOf(integerList.indexOf(adapterPosition) + 1)) + "级");
            helper.itemView.setClickable(false);
        }else {
            helper.rlLevel.setVisibility(View.GONE);
            helper.rlContent.setVisibility(View.VISIBLE);
            if(selectIndex == adapterPosition){
                helper.rlContent.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }else {
                helper.rlContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            if(bridgePointList != null) {
                // Stored north and east are in meters and are converted to the chosen distance
                // unit before formatting.
                helper.tvX.setText(ControlGlobalConstant.showDistanceText(BaseCalculateManager.getInstance().MeterToOther(bridgePointList.get(adapterPosition).getNorth(), ControlGlobalConstant.p.DistanceUnit)));
                helper.tvY.setText(ControlGlobalConstant.showDistanceText(BaseCalculateManager.getInstance().MeterToOther(bridgePointList.get(adapterPosition).getEast(), ControlGlobalConstant.p.DistanceUnit)));
            }
            helper.tvXUnit.setText("(" + ControlGlobalConstant.getDistanceUnit() + ")");
            helper.tvYUnit.setText("(" + ControlGlobalConstant.getDistanceUnit() + ")");
            // getCurrent must run before currentLever is read, because it sets that field.
            int detailIndex = getCurrent(adapterPosition);
            helper.tvNunber.setText("L" + currentLever + "_" + detailIndex);
            // Tapping the selected row clears the selection; tapping another row rebinds the old
            // and new rows, and only that case notifies the listener.
            helper.itemView.setOnClickListener(v -> {
                if (selectIndex == adapterPosition) {
                    notifyItemChanged(selectIndex, "test");
                    selectIndex = -1;
                } else {
                    if (selectIndex != -1) {
                        notifyItemChanged(selectIndex, "test");
                    }
                    selectIndex = adapterPosition;
                    notifyItemChanged(selectIndex, "test");
                    if (onSelectIndexChangeListener != null) {
                        onSelectIndexChangeListener.onChange();
                    }
                }
            });
        }
    }

    /**
     * Caches the header and point views of one item layout so that convert can toggle and fill
     * them without lookups.
     */
    static class ViewHolder extends BaseViewHolder {
        private final RelativeLayout rlLevel;
        private final TextView tvLevel;
        private final RelativeLayout rlContent;
        private final TextView tvX;
        private final TextView tvY;
        private final TextView tvXUnit, tvYUnit;
        private final TextView tvNunber;

        public ViewHolder(View view) {
            super(view);
            rlLevel = view.findViewById(R.id.rlLevel);
            tvLevel = view.findViewById(R.id.tvLevel);
            rlContent = view.findViewById(R.id.rlContent);
            tvX = view.findViewById(R.id.tvX);
            tvY = view.findViewById(R.id.tvY);
            tvXUnit = view.findViewById(R.id.tvXUnit);
            tvYUnit = view.findViewById(R.id.tvYUnit);
            tvNunber = view.findViewById(R.id.tvNunber);
        }
    }
}

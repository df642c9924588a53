/*
 * Lists the station points returned by PointManager and opens CorrectStationDetailAct for the one
 * the user taps. The adapter is created and bound once in onCreate. onResume refills it, so
 * coordinates changed on the detail screen show when the user comes back. The tapped row's
 * ContentValues go to the detail screen as the "CorrectStation" extra, and that screen reads it
 * back under the same key.
 */
package com.garnovex.moudleTool.reduction.correct;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.moudleTool.R;

public class CorrectStationAct extends SimpleToolbarActivity {


    private StationAdapter stationAdapter;

    private void initRecycleView() {

        RecyclerView rvStation = (RecyclerView) findViewById(R.id.rvStation);
        stationAdapter = new StationAdapter();

        rvStation.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter.bindToRecyclerView(rvStation);
        stationAdapter.setEmptyView(R.layout.skin_point_list_empty);

        // A null item means there is no row to hand over, so the click opens nothing.
        stationAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContentValues contentValues = stationAdapter.getItem(position);
            if (contentValues == null) {
                return;
            }
            Intent intent = new Intent(CorrectStationAct.this, CorrectStationDetailAct.class);
            intent.putExtra("CorrectStation", contentValues);
            startActivity(intent);
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_correct_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.stationCorrect));
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and on every return from the detail screen. setNewData
        // replaces the whole list, so the list is read again instead of keeping the first load.
        stationAdapter.setNewData(PointManager.getInstance(this).getStationPoint());
    }

    private class StationAdapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {

        public StationAdapter() {
            super(R.layout.item_act_correct_station);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentValues item) {

            PointManager pointManager = PointManager.getInstance(CorrectStationAct.this);

            TextView tvName = helper.itemView.findViewById(R.id.tvStationName);
            tvName.setText(pointManager.getPointName(item));

            TextView tvN = helper.itemView.findViewById(R.id.tvN);
            TextView tvE = helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = helper.itemView.findViewById(R.id.tvZ);

            // The N, E and Z columns take PointManager's getX, getY and getZ in that order, each
            // formatted by showDistanceText.
            tvN.setText(ControlGlobalConstant.showDistanceText(pointManager.getX(item)));
            tvE.setText(ControlGlobalConstant.showDistanceText(pointManager.getY(item)));
            tvZ.setText(ControlGlobalConstant.showDistanceText(pointManager.getZ(item)));

        }
    }
}

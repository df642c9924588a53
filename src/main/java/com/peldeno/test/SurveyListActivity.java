package com.peldeno.test;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;

import java.util.List;

/**
 * Shows the survey points for the station whose id arrives in the "id" extra, reusing the station
 * list layouts.
 */
public class SurveyListActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_station_list);
        RecyclerView rvStation = findViewById(R.id.rvStation);
        // The id is the station's DateTime value sent by StationListActivity. No other extras are
        // read.
        List<SurveyData.SurveyPoint> contentValuesList= PointManager.getInstance(this).getCoordinateForStationId(getIntent().getStringExtra("id"));
        SurveyListActivity.Adapter adapter=new SurveyListActivity.Adapter(R.layout.item_station_list,contentValuesList);
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(adapter);
    }

    class Adapter extends BaseQuickAdapter<SurveyData.SurveyPoint, BaseViewHolder> {
        public Adapter(int layoutResId, @Nullable List<SurveyData.SurveyPoint> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SurveyData.SurveyPoint contentValues) {
            TextView tvName=helper.itemView.findViewById(R.id.tvName);
            // Each row shows only the point name.
            tvName.setText(contentValues.pointName);
        }
    }
}

package com.peldeno.test;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.PointManager;

import java.util.List;

/**
 * Lists station points. Tapping one opens SurveyListActivity with the points measured from that
 * station.
 */
public class StationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_station_list);
        RecyclerView rvStation = findViewById(R.id.rvStation);
        // Row positions follow this list's order, and the click handler looks the station up by
        // the same position.
        List<ContentValues> contentValuesList= PointManager.getInstance(this).getStationPoint();
        Adapter adapter=new Adapter(R.layout.item_station_list,contentValuesList);
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it=new Intent(StationListActivity.this,SurveyListActivity.class);
                // The station's DateTime value, not its name, is sent as the "id" that
                // SurveyListActivity uses for its lookup.
                it.putExtra("id",contentValuesList.get(position).getAsString("DateTime"));
                startActivity(it);
            }
        });
    }

    class Adapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {
        public Adapter(int layoutResId, @Nullable List<ContentValues> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentValues contentValues) {
            TextView tvName=helper.itemView.findViewById(R.id.tvName);
            // Rows show PointName. The DateTime used as the id is not displayed.
            tvName.setText(contentValues.getAsString("PointName"));
        }
    }
}

package com.peldeno.test;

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
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a .json file from the project temp directory and hands its full path back to
 * the caller.
 */
public class JsonListActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        RecyclerView rvStation = findViewById(R.id.rvStation);
        List<String> nameList = new ArrayList<>();
        // Only bare file names are listed; the directory path is added back when a row is chosen.
        // The suffix check is case-sensitive.
        for (String name : new File(ProjectManage.GetInstance().GetTempDirectory()).list())
            if (name.endsWith(".json"))nameList.add(name);
        Adapter adapter = new Adapter(R.layout.item_station_list, nameList);
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent();
                it.putExtra("name", ProjectManage.GetInstance().GetTempDirectory() + File.separator + nameList.get(position));
                // The caller gets the chosen path in the "name" extra, with result code 111.
                setResult(111,it);
                JsonListActivity.this.finish();
            }
        });
    }

    /**
     * Each row shows only the file name.
     */
    class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String name) {
            TextView tvName=helper.itemView.findViewById(R.id.tvName);
            tvName.setText(name);
        }
    }
}

/*
 * Shows a titled menu list in this activity and opens the screen that matches the tapped entry.
 * initUI builds ItemBean entries, each pairing an int tag with a label, and hands them to
 * PopupWindowAdapter; its callback passes the tag to goToByTag. onClick does the same using a
 * view's tag.
 */
package com.garnovex.moudleRoad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.adapter.PopupWindowAdapter;
import com.peldeno.bean.ItemBean;
import com.peldeno.custombasicui.R;
import com.peldeno.test.StationListActivity;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.activity.CustomRoadList4SurveyActivity;
import com.garnovex.moudleRoad.activity.EditRoadListActivity;

import java.util.ArrayList;
import java.util.List;

public class ProgramPopupWindow extends BaseActivity implements View.OnClickListener {
    // The tag is the id given to each ItemBean in initUI
    private void goToByTag(Integer integer) {
        // The switch unboxes the Integer, so a null tag throws; a tag outside 0 to 3 matches no
        // case and does nothing.
        switch (integer) {
            case 0: {
                EditRoadListActivity.start(this);
            }
            break;
            case 1: {
                Intent intent = new Intent();
                intent.setClass(this, CustomRoadList4SurveyActivity.class);
                startActivity(intent);
            }
            break;
            case 2: {
                startActivity(new Intent(this, StationListActivity.class));
            }
            break;
            case 3: {
                // ARouter resolves the target by this path at runtime, so no class from that
                // module is referenced here.
                ARouter.getInstance().build("/MoudleMonitor/MonitorMainActivity").navigation();
            }
            break;
        }
    }

    private void initUI() {
        TextView textView = findViewById(R.id.tvTitle);
        textView.setText(getResources().getString(R.string.program_menu));

        RecyclerView rvTitles = findViewById(R.id.rvTitles);
        List<ItemBean> mDatas = new ArrayList<>();
        // The monitor entry is added first, and only for a robot config with isMix() false. In
        // that case the list is tags 3, 0, 1; otherwise it is 0, 1.
        if (ProgramConfigWrapper.GetInstance(this).isRobot() && !ControlGlobalConstant.isMix()) {
            mDatas.add(new ItemBean(3, getString(R.string.monitorMainTitle)));
        }

        mDatas.add(new ItemBean(0, getString(R.string.RoadDesign)));

        mDatas.add(new ItemBean(1, getResources().getString(R.string.StationStakeOut)));

        // The callback's second argument arrives untyped and is cast to Integer, so it must be the
        // tag stored in the ItemBean.
        PopupWindowAdapter popupWindowAdapter = new PopupWindowAdapter(this, mDatas, (position, integer) -> {
            goToByTag((Integer) integer);
        });
        rvTitles.setLayoutManager(new LinearLayoutManager(this));
        rvTitles.setAdapter(popupWindowAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because findViewById would otherwise find neither
        // view.
        setContentView(R.layout.ll_popup_window);
        initUI();
    }

    @Override
    public void onClick(View v) {
        // Casting the tag to int unboxes it, so a view with no tag throws NullPointerException and
        // a non-Integer tag throws ClassCastException.
        int position = (int) v.getTag();
        goToByTag(position);
    }
}

/*
 * Hosts the cross-section stakeout work screen as three tabs inside WorkSpaceActivity: stakeout,
 * data and graphics. getFragmentTitles and getFragments return lists in the same order, so each
 * title lines up with its fragment by position. onCreate only sets the title.
 */
package com.garnovex.moudleRoad.design.activity.crosssection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleRoad.design.frament.RoadDesignStakeoutMainFragment;
import com.garnovex.moudleRoad.stakeout.frament.CollectDataFragment;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutGraphicsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 横断图放样起始界面
 */
public class CrossSectionStakeoutStartActivity extends WorkSpaceActivity {
    /**
     * Starts the screen with no extras.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, CrossSectionStakeoutStartActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> toolTitles = new ArrayList<>();
        toolTitles.add(getResources().getString(R.string.stakeout));
        toolTitles.add(getResources().getString(R.string.data));
        toolTitles.add(getResources().getString(R.string.graphics));
        return toolTitles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        RoadStakeoutGraphicsFragment GraphicsFragment = new RoadStakeoutGraphicsFragment();
        RoadDesignStakeoutMainFragment stakeoutStartFragment = new RoadDesignStakeoutMainFragment();

        // The order of adding, not of creating, decides tab position: the graphics fragment is
        // created first but added last, matching the third title.
        fragments.add(stakeoutStartFragment);
        fragments.add(new CollectDataFragment());
        fragments.add(GraphicsFragment);
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.cross_section_stake_out_start));
    }
}

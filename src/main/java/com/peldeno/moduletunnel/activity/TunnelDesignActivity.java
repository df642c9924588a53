/*
 * Hosts the tunnel design editor as three tabs: excavation line, primary branch and second lining.
 * Each tab is a fragment paired with its title by list position. onCreate fills both lists before
 * initView builds the pager adapter from them, and initView also tops up the shared road design to
 * three outlines. Every close goes through finish, which first runs onSave to point the design at
 * a ".road" file named after the road and write its extra stakes to the project.
 */
package com.peldeno.moduletunnel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.fragment.TunnelExcavationLineFragment;
import com.peldeno.moduletunnel.fragment.TunnelPrimaryBranchFragment;
import com.peldeno.moduletunnel.fragment.TunnelTwoLiningFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;

import java.util.ArrayList;
import java.util.List;

public class TunnelDesignActivity extends SimpleToolbarActivity {

    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    /**
     * Replaced in onCreate; the adapter reads these lists, so they must be filled before initView
     * runs.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Order must match getFragments: index 0 excavation line, 1 primary branch, 2 second lining.
     */
    private List<String> getFragmentTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.excavatoin_line));
        titles.add(getString(R.string.primary_branch));
        titles.add(getString(R.string.two_lining));
        return titles;
    }

    private List<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TunnelExcavationLineFragment());
        fragments.add(new TunnelPrimaryBranchFragment());
        fragments.add(new TunnelTwoLiningFragment());
        return fragments;
    }

    private void initView() {

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);

        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // A limit of 3 covers every neighbour of each of the three tabs, so no tab fragment is
        // dropped while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNotScrollPosition(2);

        //不足3个外边线  补3个
        int count = RoadDesignManage.GetInstance().getOutLineCount();
        // Adds only the missing outline indices: with 1 existing outline it adds 1 and 2, and with
        // 3 or more it adds nothing.
        for (int i = count; i < 3; i++) {
            RoadDesignManage.GetInstance().addOutLine(i);
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.tunnel_design;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getFragmentTitles();
        fragments = getFragments();
        initView();
        setTitle(R.string.borderline_design);
    }

    private void onSave() {
        String strFilePath = RoadConfigManager.getInstance().getRoadName();
        // For a road named "A" the path is the road data directory plus "/A.road". It is set on
        // the design before any check below.
        String roadFilePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + strFilePath + ".road";
        RoadDesignManage.GetInstance().setFilePath(roadFilePath);

        // The save needs at least one intersection, element or coordinate.
        boolean bRet = RoadDesignManage.GetInstance().getIntersectionCount() > 0 || RoadDesignManage.GetInstance().getElementCount() > 0 || RoadDesignManage.GetInstance().getCoordinateCount() > 0;
        if (!bRet) {
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return;
        }

        if (strFilePath.isEmpty()) {
            ShowTipsInfo(getString(R.string.TitleInputFileName));
            return;
        }

        if (!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
            ShowTipsInfo(getString(R.string.global_save_fail));
            return;
        }
        // Reached only when every check passes; on any failure a tip is shown and no result is
        // set.
        setResult(Activity.RESULT_OK, new Intent());
    }

    @Override
    public void finish() {
        // super.finish follows even when onSave stops early, so the screen still closes.
        onSave();
        super.finish();
    }
}

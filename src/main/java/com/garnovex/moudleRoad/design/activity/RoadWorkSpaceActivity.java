/*
 * Shows a row of tabs above a swipeable pager of fragments, with subclasses supplying the tab
 * titles and the fragments. onCreate first asks the subclass for both lists and stores them in the
 * fields. Only then does initView build the pager adapter from those lists, so both must be ready
 * before the view is wired.
 */
package com.garnovex.moudleRoad.design.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.moudleRoad.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RoadWorkSpaceActivity extends SimpleToolbarActivity {
    /**
     * 标题列表
     */
    List<String> title = new ArrayList<>();
    /**
     * fragment列表
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * 顶部的标题
     */
    public TabLayout tabLayout;
    /**
     * 用于放置显示的fragment
     */
    public SkinControlScrollViewpager viewPager;

    /**
     * 初始化头部的tab以及viewpager，这里使用了一个viewpager的适配器来初始化
     */
    private void initView() {
        // 设置头部tab
        tabLayout = findViewById(R.id.tablayout);
        // 初始化viewPager
        viewPager = findViewById(R.id.vg);
        // The adapter gets whatever lists onCreate stored, so getFragmentTitles and getFragments
        // must already have run when this line executes.
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's current adapter, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // Keeps up to three pages on each side of the current one alive when they are off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNotScrollPosition(2);
    }

    /**
     * 获取fregment对应的title
     * @return 获取title的集合
     */
    public abstract List<String> getFragmentTitles();

    /**
     * 获取对应的fragment对象
     * @return 获取fragment的集合
     */
    public abstract List<Fragment> getFragments();

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_workspace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are read here, before initView, because the adapter is built from these
        // fields.
        title = getFragmentTitles();
        fragments = getFragments();
        initView();

    }

}

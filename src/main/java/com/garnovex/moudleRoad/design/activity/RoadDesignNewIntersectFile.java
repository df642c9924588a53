/*
 * Hosts the same three-tab road design workspace in intersection mode: an intersection list, the
 * graph and the coordinate list, paged by a ViewPager linked to a TabLayout. The toolbar icon
 * starts hidden and is used for export from the coordinate list, which opens by ARouter path;
 * settings also come from a toolbar menu item. Editor results become an Intersection that is
 * appended, replaced or inserted in the shared RoadDesignManage singleton, and then a refresh
 * event is posted on the EventBus. Unlike element mode, no redesign run follows an edit here.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.design.frament.RoadDesignGraphFragment;
import com.garnovex.moudleRoad.design.frament.RoadItemCoordListFragment;
import com.garnovex.moudleRoad.design.frament.RoadItemIntersectElegmentFragment;
import com.garnovex.moudleRoad.dialog.DesignRoadFileSettingDialog;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Intersection;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path, so other modules can open it by route as well as through
 * lanch.
 */
@Route(path = "/MoudleRoad/RoadDesignNewIntersectFile")
public class RoadDesignNewIntersectFile extends SimpleToolbarActivity implements Toolbar.OnMenuItemClickListener {
    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    private TitleViewPageAdapter adapter;
    /**
     * Code sent in each RefreshActivityCallBack posted from onActivityResult.
     */
    private int type = 114;
    /**
     * Filled in onCreate before initView; the list order sets the tab order.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private boolean mbDispart = false;

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (SkinControlScrollViewpager) findViewById(R.id.vg);
        adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of three covers every page, so all three fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNotScrollPosition(1);
        getImg().setImageResource(R.drawable.point_list_export);
        // Hides the icon on the intersection list and graph tabs, and sets the export image on the
        // coordinate tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (adapter.getInstantFragment() instanceof RoadItemIntersectElegmentFragment) {
                    getImg().setVisibility(View.INVISIBLE);
                }
                if (adapter.getInstantFragment() instanceof RoadDesignGraphFragment) {
                    getImg().setVisibility(View.INVISIBLE);
                }
                if (adapter.getInstantFragment() instanceof RoadItemCoordListFragment) {
                    getImg().setImageResource(R.drawable.point_list_export);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getImg().setOnClickListener(v -> {
            if (adapter.getInstantFragment() instanceof RoadItemIntersectElegmentFragment) {
                new DesignRoadFileSettingDialog(RoadDesignNewIntersectFile.this, getResources().getString(R.string.menu_setting), R.layout.road_design_element_setting
                        , R.style.DialogBlackBgStyle).show();
            }
            if (adapter.getInstantFragment() instanceof RoadItemCoordListFragment) {
                // The export screen is opened by route path, not by class.
                ARouter.getInstance().build("/MoudleData/FileExportActivity").navigation();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1, the graph, always loses the icon; this listener makes it visible on
                // pages 0 and 2, alongside what the tab listener sets.
                getImg().setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts hidden, since the first page shown is the intersection list.
        getImg().setVisibility(View.INVISIBLE);
    }

    public static void lanch(Context context) {
        Intent intent = new Intent(context, RoadDesignNewIntersectFile.class);
        context.startActivity(intent);
    }

    public List<String> getFragmentTitles() {
        List<String> title = new ArrayList<>();
        title.add(getString(R.string.road_list));
        title.add(getString(R.string.road_gragic));
        title.add(getString(R.string.road_coor));
        return title;
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RoadItemIntersectElegmentFragment());
        fragments.add(new RoadDesignGraphFragment());
        fragments.add(new RoadItemCoordListFragment());
        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_workspace;
    }

    /**
     * Ignores a reply without an intent or extras. Otherwise a single Intersection is built from
     * the extras before the request code is checked, so unknown codes build it but store nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if(bundle==null)
        {
            return;
        }

        Intersection intersection = new Intersection();
        intersection.setName(bundle.getString("InputIntersectionName", ""));
        intersection.setNorth(bundle.getDouble("InputNorth"));
        intersection.setEast(bundle.getDouble("InputEast"));
        intersection.setLength1(bundle.getDouble("InputInfoA1"));
        intersection.setLength2(bundle.getDouble("InputInfoA2"));
        intersection.setRadius(bundle.getDouble("InputInfoRadius"));
        intersection.setStartRadius(bundle.getDouble("InputInfoStartRadius"));
        intersection.setEndRadius(bundle.getDouble("InputInfoEndRadius"));

        // A missing index gives -1, so code 1002 inserts at position 0.
        int index = bundle.getInt("SelectIndex", -1);
        // 1000 appends, 1001 replaces the intersection at index, and 1002 inserts after index.
        switch (requestCode) {
            case 1000:
                RoadDesignManage.GetInstance().addIntersection(intersection);
                break;
            case 1001:
                RoadDesignManage.GetInstance().setIntersection(index, intersection);
                break;
            case 1002:
                RoadDesignManage.GetInstance().addIntersection(intersection, index + 1);
                break;
            default:
                break;

        }

        // Sent for every result with extras, whether the code matched or not.
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(type, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getFragmentTitles();
        fragments = getFragments();
        initView();
        // Switches the shared manager to intersection mode each time this screen is created.
        RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_INTERSECTION);
        setTitle(R.string.TitleSettingRoadDesignTypeIntersect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The settings item opens the settings dialog; returning false marks the click as not
     * consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.itemSetting) {
            new DesignRoadFileSettingDialog(RoadDesignNewIntersectFile.this, getResources().getString(R.string.menu_setting), R.layout.road_design_element_setting
                    , R.style.DialogBlackBgStyle).show();
        }
        return false;
    }
}

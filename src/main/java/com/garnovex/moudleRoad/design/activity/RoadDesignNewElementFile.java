/*
 * Hosts a three-tab road design workspace in element mode: an element list, a graph and a
 * coordinate list, each a fragment paged by a ViewPager linked to the TabLayout. A toolbar icon
 * changes with the tab, opening a settings dialog on the list and a file export screen on the
 * coordinate list, and it is hidden on the graph. Results from editor screens become Element
 * objects that are added, replaced or inserted in the shared RoadDesignManage singleton. The road
 * is then redesigned off the UI thread and a refresh event is posted on the EventBus. onCreate
 * must fill the titles and fragments before initView builds the adapter.
 */
package com.garnovex.moudleRoad.design.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.RoadDesignGraphFragment;
import com.garnovex.moudleRoad.design.frament.RoadItemCoordListFragment;
import com.garnovex.moudleRoad.design.frament.RoadItemElegmentFragment;
import com.garnovex.moudleRoad.dialog.DesignRoadFileSettingDialog;
import com.garnovex.road.DesignMode;
import com.garnovex.road.Element;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadDesignNewElementFile extends SimpleToolbarActivity {
    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    /**
     * Result of the latest designRoad call, written from a worker thread started in
     * onActivityResult.
     */
    private RoadError roadError;
    private TitleViewPageAdapter adapter;
    /**
     * Code sent as the first argument of each RefreshActivityCallBack this screen posts.
     */
    private int type = 114;
    /**
     * Both lists start empty and are replaced in onCreate before initView hands them to the
     * adapter, so their order sets the tab order.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Wires the pager, tabs and toolbar icon; the adapter takes title and fragments as they are at
     * this call, so they must already be filled.
     */
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (SkinControlScrollViewpager) findViewById(R.id.vg);
        adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With only three pages, a limit of three keeps every fragment alive while switching tabs,
        // so a page is not rebuilt on each visit.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNotScrollPosition(1);
        getImg().setImageResource(R.drawable.settings);
        // Picks the toolbar icon from the fragment the adapter reports as current: settings on the
        // element list, whose adapter is also refreshed; hidden on the graph; the export image on
        // the coordinate list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (adapter.getInstantFragment() instanceof RoadItemElegmentFragment) {
                    getImg().setImageResource(R.drawable.settings);
                    ((RoadItemElegmentFragment) adapter.getInstantFragment()).notifyDataAdapter();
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
        getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fragment check routes the click, so the icon acts only on the list and
                // coordinate tabs.
                if (adapter.getInstantFragment() instanceof RoadItemElegmentFragment) {
                    new DesignRoadFileSettingDialog(RoadDesignNewElementFile.this, getResources().getString(R.string.settting), R.layout.road_design_element_setting
                            , R.style.DialogBlackBgStyle).show();
                }
                if (adapter.getInstantFragment() instanceof RoadItemCoordListFragment) {
                    FileExportActivity.lanch(RoadDesignNewElementFile.this);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the graph, the second entry from getFragments; the icon is removed
                // from the layout there and shown on every other page.
                getImg().setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void lanch(Context context) {
        Intent intent = new Intent(context, RoadDesignNewElementFile.class);
        context.startActivity(intent);
    }

    /**
     * Reports RESULT_OK with an empty intent, so a caller waiting for a result gets success
     * however this screen is closed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Order must match getFragments, because position 1 is the graph, which initView treats
     * specially.
     */
    public List<String> getFragmentTitles() {
        List<String> title = new ArrayList<>();
        title.add(getString(R.string.road_list));
        title.add(getString(R.string.road_gragic));
        title.add(getString(R.string.road_coor));
        return title;
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RoadItemElegmentFragment());
        fragments.add(new RoadDesignGraphFragment());
        fragments.add(new RoadItemCoordListFragment());
        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_workspace;
    }

    /**
     * Handles replies from the element editors; a null intent or one without extras is ignored,
     * and then not even the refresh event is posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing index gives -1; for code 1002 that inserts at index + 1 = 0, the front of the
        // list.
        int index = bundle.getInt("SelectIndex", -1);
        // 1000 appends, 1001 replaces the element at index, and 1002 inserts after index; all
        // three read the same template extras, with modified defaulting to 0.
        switch (requestCode) {
            case 1000: {
                Element element = new Element();
                element.setType(Element.ElementType.swigToEnum(bundle.getInt("SelectTemplateType")));
                element.setLength(bundle.getDouble("SelectTemplateLength"));
                element.setStartRadius(bundle.getDouble("SelectTemplateStartRadius"));
                element.setEndRadius(bundle.getDouble("SelectTemplateEndRadius"));
                element.setDirection(bundle.getBoolean("SelectTemplateDirection"));
                element.setAzimuth(bundle.getDouble("SelectTemplateAngle"));
                element.setModified(bundle.getInt("modified", 0));
                RoadDesignManage.GetInstance().addElement(element);
                // designRoad runs on its own thread so the UI is not blocked, and the element list
                // is refreshed only after it finishes.
                new Thread() {
                    @Override
                    public void run() {
                        roadError = RoadDesignManage.GetInstance().designRoad();
                        // Adapter updates must happen on the main thread, and they are done only
                        // when the element list is the current tab.
                        runOnUiThread(() -> {
                            if (adapter.getInstantFragment() instanceof RoadItemElegmentFragment) {
                                ((RoadItemElegmentFragment) adapter.getInstantFragment()).notifyDataAdapter();
                            }
                        });
                    }
                }.start();
            }
            break;
            case 1001: {
                Element element = new Element();
                element.setType(Element.ElementType.swigToEnum(bundle.getInt("SelectTemplateType")));
                element.setLength(bundle.getDouble("SelectTemplateLength"));
                element.setStartRadius(bundle.getDouble("SelectTemplateStartRadius"));
                element.setEndRadius(bundle.getDouble("SelectTemplateEndRadius"));
                element.setDirection(bundle.getBoolean("SelectTemplateDirection"));
                element.setAzimuth(bundle.getDouble("SelectTemplateAngle"));
                element.setModified(bundle.getInt("modified", 0));
                RoadDesignManage.GetInstance().setElement(index, element);
                new Thread() {
                    @Override
                    public void run() {
                        roadError = RoadDesignManage.GetInstance().designRoad();
                        runOnUiThread(() -> {
                            if (adapter.getInstantFragment() instanceof RoadItemElegmentFragment) {
                                ((RoadItemElegmentFragment) adapter.getInstantFragment()).notifyDataAdapter();
                            }
                        });
                    }
                }.start();
            }
            break;
            case 1002: {
                Element element = new Element();
                element.setType(Element.ElementType.swigToEnum(bundle.getInt("SelectTemplateType")));
                element.setLength(bundle.getDouble("SelectTemplateLength"));
                element.setStartRadius(bundle.getDouble("SelectTemplateStartRadius"));
                element.setEndRadius(bundle.getDouble("SelectTemplateEndRadius"));
                element.setDirection(bundle.getBoolean("SelectTemplateDirection"));
                element.setAzimuth(bundle.getDouble("SelectTemplateAngle"));
                element.setModified(bundle.getInt("modified", 0));
                RoadDesignManage.GetInstance().addElement(element, index + 1);
                new Thread() {
                    @Override
                    public void run() {
                        roadError = RoadDesignManage.GetInstance().designRoad();
                        runOnUiThread(() -> {
                            if (adapter.getInstantFragment() instanceof RoadItemElegmentFragment) {
                                ((RoadItemElegmentFragment) adapter.getInstantFragment()).notifyDataAdapter();
                            }
                        });
                    }
                }.start();
            }
            break;
            case 111: {
                // Code 111 reads north and east as strings, and Double.valueOf throws if either is
                // missing or not a number. The point is added without a redesign run, and control
                // then falls into default.
                String lat = bundle.getString("ItemNorth");
                String lng = bundle.getString("ItemEast");
                Element element = new Element();
                element.setNorth(Double.valueOf(lat));
                element.setEast(Double.valueOf(lng));
                RoadDesignManage.GetInstance().addElement(element);
            }
            default:
                break;
        }

        // Posted after every result that carried extras, including unmatched request codes, so
        // listeners reload from RoadDesignManage.
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(type, 1));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must be ready before initView, which builds the adapter from them.
        title = getFragmentTitles();
        fragments = getFragments();
        initView();
        // Switches the shared RoadDesignManage to element design mode each time this screen is
        // created.
        RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
        setTitle(getResources().getString(R.string.TitleSettingRoadDesignTypeElement));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

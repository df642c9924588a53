/*
 * Hosts the coordinate-mode road design workspace: three fragments in a tabbed pager, plus a
 * toolbar image that acts on whichever fragment is visible. onCreate builds the title and fragment
 * lists before initView passes them to the adapter. It also switches the shared RoadDesignManage
 * instance to coordinate design mode. Results from child screens are rebroadcast as an EventBus
 * refresh event, and every finish reports RESULT_OK.
 */
package com.garnovex.moudleRoad.design.activity;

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
import com.garnovex.moudleRoad.design.frament.RoadItemCoordinateFragment;
import com.garnovex.moudleRoad.dialog.DesignRoadFileSettingDialog;
import com.garnovex.road.DesignMode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadDesignNewCoordinateFile extends SimpleToolbarActivity {
    /**
     * Sent as the first argument of the RefreshActivityCallBack event posted in onActivityResult.
     */
    private int type = 114;
    private TitleViewPageAdapter adapter;
    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    /**
     * Titles and fragments pair up by index. Both lists are replaced in onCreate by
     * getFragmentTitles and getFragments.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The lists must be built before initView, because the adapter takes them at construction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=getFragmentTitles();
        fragments=getFragments();
        initView();
        RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_COORDINATE);
        setTitle(getResources().getString(R.string.TitleSettingRoadDesignTypeCoordinate));
    }
    @Override
    public int inflateLayout() {
        return R.layout.activity_road_workspace;
    }
    private void initView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);

        adapter=new TitleViewPageAdapter(title,fragments,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every fragment attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNotScrollPosition(1);
        // The initial icon matches page 0, the coordinate element fragment.
        getImg().setImageResource(R.drawable.settings);

        // Picks the toolbar icon from the type of the adapter's current fragment. The graph page
        // hides the icon, and this listener never shows it again. It becomes visible again only
        // through onPageSelected below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if(adapter.getInstantFragment() instanceof RoadItemCoordinateFragment){
                    getImg().setImageResource(R.drawable.settings);
                }
                if(adapter.getInstantFragment() instanceof RoadDesignGraphFragment){
                    getImg().setVisibility(View.INVISIBLE);
                }
                if(adapter.getInstantFragment() instanceof RoadItemCoordListFragment){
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
        // The coordinate fragment opens the settings dialog and the list fragment opens the export
        // screen. On the graph page a click does nothing.
        getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter.getInstantFragment() instanceof RoadItemCoordinateFragment){
                    DesignRoadFileSettingDialog designRoadFileSettingDialog=new DesignRoadFileSettingDialog(RoadDesignNewCoordinateFile.this,
                            getResources().getString(R.string.settting), R.layout.road_design_element_setting, R.style.DialogBlackBgStyle);
                    designRoadFileSettingDialog.show();
                }
                if(adapter.getInstantFragment() instanceof RoadItemCoordListFragment){
                    FileExportActivity.lanch(RoadDesignNewCoordinateFile.this);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 (the graph) removes the icon with GONE. Every other page makes it
                // VISIBLE, undoing the INVISIBLE set in the tab listener.
                getImg().setVisibility((position==1)?View.GONE:View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any returned Intent triggers the refresh event, whatever the requestCode or resultCode. A
     * null Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(type,1));
    }

    /**
     * Starts the screen without requesting a result.
     */
    public static void lanch(Context context){
        Intent intent=new Intent(context,RoadDesignNewCoordinateFile.class);
        context.startActivity(intent);
    }

    /**
     * Every exit, including the back button, reports RESULT_OK with an empty Intent.
     */
    @Override
    public void finish() {
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        super.finish();
    }

    /**
     * Title positions must stay aligned with the fragment order in getFragments.
     */
    public List<String> getFragmentTitles(){
        ArrayList<String> ss= new ArrayList<>();
        ss.add(getString(R.string.road_list));
        ss.add(getString(R.string.road_gragic));
        ss.add(getString(R.string.road_coor));
        return ss;
    }
    public List<Fragment> getFragments(){
        ArrayList<Fragment> ss= new ArrayList<>();
        ss.add(new RoadItemCoordinateFragment());
        ss.add(new RoadDesignGraphFragment());//图形界面
        ss.add(new RoadItemCoordListFragment());//列表界面
        return ss;
    }

    /**
     * Unregisters this activity from the default EventBus after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows bridge slope results in two tabs, the conical slope origin and the arc end point, each a
 * BridgeSlopeCalculateResultFragment fed with left and right arrays taken from the launching
 * intent. onCreate fills the title and fragment lists, then initView hands them to the pager
 * adapter, and closing the screen always returns result code 111.
 */
package com.peldeno.modulebridge.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.BridgeSlopeCalculateResultFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class BridgeSlopeCalculateResultActivity extends SimpleToolbarActivity {


    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    /**
     * Tab titles, kept in the same order as fragments so each title labels the matching page.
     */
    List<String> title = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Must run after title and fragments are filled, because the adapter is built from both lists.
     */
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (SkinControlScrollViewpager) findViewById(R.id.vg);
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments,
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void finish() {
        // Every way of closing the screen goes through finish, so the caller always gets result
        // code 111.
        setResult(111);
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_bridge_slope_calculate_result_road_workspace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridge_slope_design);
        title.add(getString(R.string.conical_slope_origin));
        // The second tab label appends the "tvEnd" extra to the arc end point text.
        title.add(getString(R.string.arcEndPoint) + getIntent().getStringExtra("tvEnd"));

        final double leftStarts[] = getIntent().getDoubleArrayExtra("leftStarts");
        final double rightStarts[] = getIntent().getDoubleArrayExtra("rightStarts");
        final double leftEnds[] = getIntent().getDoubleArrayExtra("leftEnds");
        final double rightEnds[] = getIntent().getDoubleArrayExtra("rightEnds");

        BridgeSlopeCalculateResultFragment bridgeSlopeCalculateResultFragmentStart = new BridgeSlopeCalculateResultFragment();
        // Type 0 pairs with the start arrays and type 1 with the end arrays, matching the two tab
        // titles.
        bridgeSlopeCalculateResultFragmentStart.initData(0, leftStarts, rightStarts);

        BridgeSlopeCalculateResultFragment bridgeSlopeCalculateResultFragmentEnd = new BridgeSlopeCalculateResultFragment();
        bridgeSlopeCalculateResultFragmentEnd.initData(1, leftEnds, rightEnds);

        fragments.add(bridgeSlopeCalculateResultFragmentStart);
        fragments.add(bridgeSlopeCalculateResultFragmentEnd);

        initView();
    }
}

/*
 * Screen that pages through side-slope design input, titled from two string resources joined by a
 * hyphen. onCreate first builds the page list with getFragments, which here holds a single
 * LeftSideSlopDesignFragment, and only then calls initUI, which hands that list to a
 * ViewPageAdapter on the pager.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.fragment.LeftSideSlopDesignFragment;
import com.garnovex.moudleRoad.design.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SideSlopDesignAddActivity extends SimpleToolbarActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private SkinControlScrollViewpager mViewpager;

    /**
     * Must run after the fragments field has been reassigned. The adapter receives the list
     * reference held at this moment, and a later reassignment of the field would not reach it.
     */
    private void initUI() {
        mViewpager = findViewById(R.id.vg);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(fragments, getSupportFragmentManager());
        mViewpager.setAdapter(viewPageAdapter);
    }

    /**
     * Starts the screen with no extras.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, SideSlopDesignAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh list on every call and leaves the fragments field untouched, so the caller
     * has to store the result.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LeftSideSlopDesignFragment());
        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_side_slope_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.side_slop_design) + "-" + getString(R.string.fill_one));
        fragments = getFragments();

        initUI();
    }
}

/*
 * Hosts the average-coordinate tool as two pager pages, a calculation page and a graphics page, on
 * top of BaseCalculateActivity, which gets them through getFragmentTitles and getFragments. The
 * ARouter route lets other modules open it by path, and launch starts it directly from any
 * Context. Activity results that arrive here are passed on to the fragment at the pager's current
 * position, so the page that started a request can react to its answer. Unlike the other
 * coordinate tools, it also marks the graphics page as a position where the pager does not scroll.
 */
package com.garnovex.moudleTool.coordinate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.moudleTool.CoordViewFragment;
import com.garnovex.moudleTool.activity.BaseCalculateActivity;
import com.garnovex.moudleTool.coordinate.fragment.AverageCoordinateFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/AverageCoordinateActivity")
public class AverageCoordinateActivity extends BaseCalculateActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, AverageCoordinateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Titles are read from string resources on each call, and their order must match getFragments:
     * index 0 labels the calculation page and index 1 the graphics page.
     */
    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getString(R.string.calculate));
        result.add(getString(R.string.graphics));
        return result;
    }

    /**
     * Builds new fragment instances on each call, in the same order as the titles.
     */
    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        result.add(new AverageCoordinateFragment());
        result.add(new CoordViewFragment());
        return result;
    }

    /**
     * The result reaches a page only when the adapter is a FragmentStatePagerAdapter, using the
     * fragment it returns for the visible index; with any other adapter the result stops at the
     * base activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = getViewPager().getCurrentItem();
        if (getViewPager().getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter fragmentStatePagerAdapter = (FragmentStatePagerAdapter) getViewPager().getAdapter();
            Fragment fragment = fragmentStatePagerAdapter.getItem(currentItem);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateAverageCaculateTitle));
        // Position 1 is the graphics page in getFragments, and it is the index given to
        // setNotScrollPosition.
        SkinControlScrollViewpager skinControlScrollViewpager = findViewById(R.id.vg);
        skinControlScrollViewpager.setNotScrollPosition(1);
    }
}

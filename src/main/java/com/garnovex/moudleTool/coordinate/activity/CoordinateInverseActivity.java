/*
 * Hosts the coordinate inverse tool as two pager pages, the inverse calculation and a graphics
 * page, supplied to BaseCalculateActivity through getFragmentTitles and getFragments. It can be
 * opened by its ARouter path or by launch. Activity results are passed to the fragment at the
 * pager's current position. This matters because the inverse fragment starts its point collection
 * through the activity, so that result arrives here first.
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
import com.garnovex.moudleTool.CoordViewFragment;
import com.garnovex.moudleTool.activity.BaseCalculateActivity;
import com.garnovex.moudleTool.coordinate.fragment.CoordinateInverseMeasureFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/CoordinateInverseActivity")
public class CoordinateInverseActivity extends BaseCalculateActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CoordinateInverseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order must match getFragments, with index 0 for the inverse page and index 1 for the
     * graphics page.
     */
    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getResources().getString(R.string.inverseMeasure));
        result.add(getResources().getString(R.string.graphics));
        return result;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        result.add(new CoordinateInverseMeasureFragment());
        result.add(new CoordViewFragment());
        return result;
    }

    /**
     * Without this forwarding, a collected point requested from the inverse page would never reach
     * that fragment; it is forwarded only when the adapter is a FragmentStatePagerAdapter.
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

    /**
     * Only the title is set here; the pager keeps its default scrolling on every page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateCoordinateInverseTitle));
    }
}

/*
 * Hosts the coordinate measurement tool as two pager pages, a measurement page and a graphics
 * page, supplied to BaseCalculateActivity through getFragmentTitles and getFragments. It can be
 * opened by its ARouter path or by launch. Activity results are passed to the fragment at the
 * pager's current position, so a page that started a request through the activity receives the
 * outcome.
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
import com.garnovex.moudleTool.coordinate.fragment.CoordinateMeasureFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/CoordinateMeasureActivity")
public class CoordinateMeasureActivity extends BaseCalculateActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CoordinateMeasureActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order must match getFragments, with index 0 for the measurement page and index 1 for the
     * graphics page.
     */
    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getResources().getString(R.string.measurement));
        result.add(getResources().getString(R.string.graphics));
        return result;
    }

    /**
     * New fragment instances are built on every call.
     */
    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        result.add(new CoordinateMeasureFragment());
        result.add(new CoordViewFragment());
        return result;
    }

    /**
     * The result is passed on only when the adapter is a FragmentStatePagerAdapter; the target is
     * whatever fragment it returns for the visible index.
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
     * Only the title differs from the shared base setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateCoordinateDirectTitle));
    }
}

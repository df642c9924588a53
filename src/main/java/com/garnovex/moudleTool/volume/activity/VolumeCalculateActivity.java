/*
 * Hosts the earthwork volume tool as three pager pages, in order: point entry, result and
 * graphics. The titles are listed in the same order as the fragments. When the entry page posts a
 * result event over EventBus, this activity switches to the result page. Activity results are
 * handed to whichever page is showing.
 */
package com.garnovex.moudleTool.volume.activity;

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
import com.garnovex.moudleTool.volume.fragment.VolumeCalculateFragment;
import com.garnovex.moudleTool.volume.fragment.VolumeCalculateResultFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 土方计算
 */
@Route(path = "/MoudleTool/VolumeCalculateActivity")
public class VolumeCalculateActivity extends BaseCalculateActivity {

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();

        titles.add(getString(R.string.volume));
        titles.add(getString(R.string.skinResult));
        titles.add(getString(R.string.graphics));

        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new VolumeCalculateFragment());
        fragments.add(new VolumeCalculateResultFragment());
        fragments.add(new CoordViewFragment());

        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the activity first, and only the adapter item at the pager's current
        // position receives them.
        int index = getViewPager().getCurrentItem();
        if (getViewPager().getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) getViewPager().getAdapter();
            Fragment fragment = pagerAdapter.getItem(index);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.bulk));

        // This pairs with the unregister in onDestroy; without registration, onEventMainThread
        // would never run.
        EventBus.getDefault().register(this);
        // Index 2 is the graphics page from getFragments.
        getViewPager().setNotScrollPosition(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VolumeCalculateActivity.class));
    }

    /**
     * Runs on the main thread for each posted result event. Index 1 is the result page, so a
     * finished calculation brings the user to its numbers.
     */
    public void onEventMainThread(VolumeCalculateFragment.OnResultEvent event) {
        getViewPager().setCurrentItem(1);
    }
}

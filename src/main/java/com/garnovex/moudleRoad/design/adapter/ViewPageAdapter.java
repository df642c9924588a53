package com.garnovex.moudleRoad.design.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles, for the road design pagers. Each page is the instance taken
 * from the given list, which is read as it stands whenever the pager asks.
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    public ViewPageAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

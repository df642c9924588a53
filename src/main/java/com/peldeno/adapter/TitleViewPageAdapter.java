package com.peldeno.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each, for a ViewPager with tabs. Every page is an instance taken
 * from the given list, so getItem returns that same object again after the adapter destroys its
 * view. It also remembers the page on screen.
 */
public class TitleViewPageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> title;
    private Fragment instantFragment;

    public TitleViewPageAdapter(List<String> title, List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.title = title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A null title list gives empty titles.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (title == null || position >= title.size()) {
            return "";
        }
        return title.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        instantFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The fragment of the page on screen; null until the pager has shown a page.
     */
    public Fragment getInstantFragment() {
        return instantFragment;
    }
}

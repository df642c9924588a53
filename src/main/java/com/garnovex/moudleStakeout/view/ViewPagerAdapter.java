/*
 * Feeds a fixed list of ready-made Views to a ViewPager. Each page's key object is the View
 * itself, so isViewFromObject can match by identity.
 */
package com.garnovex.moudleStakeout.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference, not copied; after changing this list, call notifyDataSetChanged so the
     * pager's count stays correct.
     */
    public List<View> mListViews;

    public ViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    /**
     * The container is cast to ViewPager, so using this adapter with any other container throws
     * ClassCastException.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(mListViews.get(position));
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(mListViews.get(position), 0);
        // Returns the same View just added, which is the object isViewFromObject later compares.
        return mListViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

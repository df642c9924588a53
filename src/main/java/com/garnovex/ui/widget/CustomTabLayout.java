package com.garnovex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab row of a tabbed screen. The TabLayout inside is handed to a TabLayoutMediator,
 * which fills the tabs from the pager; setTabTitle gives the tabs before that.
 */
public class CustomTabLayout extends FrameLayout {
    private TabLayout tabLayout;

    public CustomTabLayout(Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tabLayout = new TabLayout(getContext());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Replaces the tabs with one tab per title, in order.
     */
    public void setTabTitle(String[] titles) {
        tabLayout.removeAllTabs();
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }
}

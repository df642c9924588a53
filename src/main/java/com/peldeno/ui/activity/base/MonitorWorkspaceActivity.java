/*
 * An abstract activity that shows subclass-supplied fragments in a tabbed pager. onCreate asks the
 * subclass for titles and fragments, then builds the adapter and ties the tab layout to the pager.
 * After layout, it gives each tab a fixed width and margins. setFragments jumps to a page, and the
 * adapter records the current primary fragment in a static field.
 */
package com.peldeno.ui.activity.base;

import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldeno.custombasicui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class MonitorWorkspaceActivity extends MonitorDrawerToolBarActivity {
	protected List<String> title = new ArrayList();
	protected List<Fragment> fragments = new ArrayList();
	public MonitorViewPager viewPager;
	private TitleViewPageAdapter adapter;
	public TabLayout tabLayout;

	@Override
	public int inflateLayout() {
		return R.layout.monitor_act_workspace;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before initView, because the adapter keeps these list references.
		title = getFragmentTitles();
		fragments = getFragments();
		initView();
		// Posted so it runs after the tab strip has created its tab views; each tab gets width 30
		// and margins of 100 on both sides. If a tab class lacks the mTextView field, the
		// exception ends the loop for the remaining tabs.
		tabLayout.post(()->{
            try {
                LinearLayout nodes = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < nodes.getChildCount(); i++) {
                    View tab = nodes.getChildAt(i);
                    Field mTextViewField = tab.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    tab.setPadding(0,0,0,0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    layoutParams.width= 30;
                    layoutParams.leftMargin = 100;
                    layoutParams.rightMargin = 100;
                    tab.setLayoutParams(layoutParams);
                    tab.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        });
	}

	private View divideLine;

	private void initView() {
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.vg);
		divideLine = findViewById(R.id.divideLine);
		adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		// Keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
	}

	public void showDivideLine() {
		divideLine.setVisibility(View.VISIBLE);
	}

	public void setFragments(int position) {
		// Positions at or past the page count are ignored; negative values are passed on
		// unchanged.
		if (position >= adapter.getCount()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}

	public abstract List<String> getFragmentTitles();


	public abstract List<Fragment> getFragments();

	static class TitleViewPageAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> fragments;
		private final List<String> title;

		public TitleViewPageAdapter(List<String> title, List<Fragment> fragments, FragmentManager fm) {
			super(fm);
			this.fragments = fragments;
			this.title = title;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A null title list gives empty tab labels; a list shorter than the fragment list
			// throws from get.
			if (title == null) {
				return "";
			}
			return title.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * Static, so it holds the primary fragment of whichever adapter instance last called
		 * setPrimaryItem.
		 */
		public static Fragment instantFragment;
		@Override
		public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			instantFragment = (Fragment) object;
			super.setPrimaryItem(container, position, object);
		}

		public Fragment getInstantFragment() {
			return instantFragment;
		}
	}

}

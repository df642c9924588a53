/*
 * A ViewPager that stops intercepting touches while it rests idle on one chosen page, so children
 * on that page keep swipes instead of the pager turning.
 */
package com.peldeno.ui.activity.base;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MonitorViewPager extends ViewPager {
	/**
	 * -1 matches no page, so paging works everywhere until setNotScrollPosition is called.
	 */
	private int notScrollPosition = -1;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	public MonitorViewPager(Context context) {
		this(context, null);
	}

	public MonitorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				scrollState = arg0;
			}
		});
	}

	public void setNotScrollPosition(int position) {
		notScrollPosition = position;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (shouldNoScroll()) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean shouldNoScroll() {
		// The idle check lets a drag or settle already under way continue; scrollState is kept
		// current by the listener added in the constructor.
		return getCurrentItem() == notScrollPosition && scrollState == SCROLL_STATE_IDLE;
	}
}

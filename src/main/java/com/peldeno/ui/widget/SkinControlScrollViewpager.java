/*
 * ViewPager whose swiping can be switched off, either for all touch while monitoring is set, or on
 * one chosen page while the pager is at rest there. Arrow-key paging is disabled when
 * ImlProviderCreator.isZx() holds.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.peldeno.blockplugin.creator.ImlProviderCreator;

public class SkinControlScrollViewpager extends ViewPager {
    /**
     * -1 matches no page index, so no page is locked by default.
     */
    private int notScrollPosition = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private final boolean mDisallowScrollByKeyEvent = ImlProviderCreator.isZx();
    private boolean isMonitoring = false;

    public SkinControlScrollViewpager(@NonNull Context context) {
        super(context);
    }

    public SkinControlScrollViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor tracks scroll state; with the one-argument constructor scrollState
        // stays IDLE, and locking then depends on the page alone.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    private boolean shouldNoScroll() {
        // Requiring IDLE means a scroll already in progress is not cut off; the lock applies only
        // once the pager rests on that page.
        if (getCurrentItem() == notScrollPosition && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    public void setNotScrollPosition(int notScrollPosition) {
        this.notScrollPosition = notScrollPosition;
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (!mDisallowScrollByKeyEvent) {
            return super.arrowScroll(direction);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager neither takes the gesture from its children nor consumes
        // it, so child views and parents still see the events.
        if (shouldNoScroll() || isMonitoring) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (shouldNoScroll() || isMonitoring) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setIsMonitoring(boolean isMonitoring) {
        this.isMonitoring = isMonitoring;
    }
}

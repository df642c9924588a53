/*
 * Forwards key presses to the ViewPager page on screen when that page's fragment implements
 * BottomLinearlayoutKeyListener. The target is taken from the current item in onCreate and updated
 * on each page selection, and forwarding pauses while the pager is not idle.
 */
package com.peldeno.ui.activity.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public abstract  class FragmentBottomBarActivity extends WorkSpaceActivity {
    public static final String TAG = "FragmentBottomBar";
    private BottomLinearlayoutKeyListener mBottomLinearlayoutKeyListener;

    /**
     * A page that is not a listener clears the target, so its keys go straight to super.
     */
    private void update(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BottomLinearlayoutKeyListener) {
            mBottomLinearlayoutKeyListener = (BottomLinearlayoutKeyListener) fragment;
        } else {
            mBottomLinearlayoutKeyListener = null;
        }
    }

    public void addViewPagerListener() {
        Log.d(TAG, "addViewPagerListener: ");
        update(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int mPosition = -1;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Keys are forwarded only in SCROLL_STATE_IDLE; a press during a drag or settle
                // goes to super.
                mKeyEventEnabled = state == ViewPager.SCROLL_STATE_IDLE;
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                Log.d(TAG, "onPageSelected: position = " + position);
                update(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addViewPagerListener();
    }

    /**
     * Starts true, so keys are forwarded before any scroll has happened.
     */
    private boolean mKeyEventEnabled = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mKeyEventEnabled && mBottomLinearlayoutKeyListener != null) {
            // A true from the fragment consumes the key; false falls through to super.
            if (mBottomLinearlayoutKeyListener.onKey(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Holds one stateless static helper whose listeners stay attached after the call returns.
 */
package com.scwang.smartrefresh.layout.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class DesignUtil {

    /*Listens for offset changes of the AppBarLayouts inside a CoordinatorLayout and reports whether refresh and load more should be enabled*/
    public static void checkCoordinatorLayout(final View view, final RefreshKernel kernel, final com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener appBarOffsetListener) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Turns off nested scrolling on the refresh layout, so enablement comes from the
                // app bar offsets instead.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup coordinatorLayout = (ViewGroup) view;
                // Walks the children from last to first, giving every AppBarLayout child its own
                // listener and skipping all other children.
                for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // With a total scroll range of 200, offset 0 enables refresh only,
                                // offset -200 enables load more only, and offset -100 enables
                                // neither.
                                final boolean enableRefresh = offset >= 0;
                                final boolean enableLoadMore = appBarLayout.getTotalScrollRange() + offset <= 0;

                                appBarOffsetListener.onCoordinatorUpdate(enableRefresh,enableLoadMore);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed, so the caller goes on.
            e.printStackTrace();
        }
    }

}

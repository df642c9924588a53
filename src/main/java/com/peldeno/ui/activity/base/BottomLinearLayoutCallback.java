/*
 * Lets a host activity take page requests from its fragments: jump to an index, or move to the
 * next page.
 */
package com.peldeno.ui.activity.base;

public interface BottomLinearLayoutCallback {
    void setViewPagerIndex(int index);

    void toNextPage();
}

/*
 * Adds header and footer notifications for movement and finish on top of the refresh, load-more
 * and state callbacks.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Extends both OnRefreshLoadMoreListener and OnStateChangedListener, so implementers also
 * receive onStateChanged.
 */
public interface OnMultiPurposeListener extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, OnStateChangedListener {
    void a(RefreshHeader header, int height, int extendHeight);

    void b(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);

    /**
     * The finish callbacks pass a success flag along with the footer or header.
     */
    void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success);

    /**
     * Each movement report carries whether the user is dragging, a percent, the offset, and the
     * height with its extended height.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void f(RefreshHeader header, int height, int extendHeight);

    void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void h(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);
}

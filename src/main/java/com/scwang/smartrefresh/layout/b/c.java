package com.scwang.smartrefresh.layout.b;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Extends both e and f, so implementers also receive onStateChanged. Footer parameters use the
 * fully qualified a.f, which differs from the b.f extended here.
 */
public interface c extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, f {
    void a(RefreshHeader header, int height, int extendHeight);

    void b(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);

    void c(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success);

    void d(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void e(RefreshHeader header, boolean success);

    void f(RefreshHeader header, int height, int extendHeight);

    void g(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void h(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);
}

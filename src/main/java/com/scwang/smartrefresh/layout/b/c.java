package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.kernel.g;

/**
 * Extends both e and f, so implementers also receive onStateChanged. Footer parameters use the
 * fully qualified a.f, which differs from the b.f extended here.
 */
public interface c extends e, f {
    void a(g header, int height, int extendHeight);

    void b(com.scwang.smartrefresh.layout.a.f footer, int height, int extendHeight);

    void c(com.scwang.smartrefresh.layout.a.f footer, boolean success);

    void d(g header, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void e(g header, boolean success);

    void f(g header, int height, int extendHeight);

    void g(com.scwang.smartrefresh.layout.a.f footer, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void h(com.scwang.smartrefresh.layout.a.f footer, int height, int extendHeight);
}

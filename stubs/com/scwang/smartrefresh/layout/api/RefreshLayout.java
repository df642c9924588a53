// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout 1.x (not
// served here): the 1.x refresh layout interface, built on the served 2.x interface
// (com.scwang.smart.refresh.layout.api.RefreshLayout), adding the 1.x listener setters.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout setOnRefreshListener(@NonNull OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(@NonNull OnLoadMoreListener listener);
}

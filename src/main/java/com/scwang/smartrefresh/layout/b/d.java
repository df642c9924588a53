package com.scwang.smartrefresh.layout.b;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d {
    void onRefresh(@NonNull RefreshLayout layout);
}

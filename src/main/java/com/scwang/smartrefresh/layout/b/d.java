package com.scwang.smartrefresh.layout.b;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.kernel.j_2;

public interface d {
    void onRefresh(@NonNull j_2 layout);
}

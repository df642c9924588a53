/*
 * Provides the layout id for the resection result screen; every other IBaseService method does
 * nothing and returns null or false.
 */
package com.garnovex.moudleStation.Impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStation.R;

/**
 * The router resolves this service by this path, so the string must match what callers request.
 */
@Route(path = "/Station/StationRectionResultService")
public class StationRectionResultService implements IBaseService {
    @Override
    public int getRootViewID() {
        return R.layout.activity_station_rection_result;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public void init(Context context) { }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }
}

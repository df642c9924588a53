/*
 * ARouter service that gives the GNSS collection screens their two fragment layouts; its generic
 * hooks do nothing and return false, 0 or null.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.ICustomCollectActivityService;
import com.garnovex.moudleCollect.R;

@Route(path = "/Collect/CustomCollectActivityService")
public class CustomCollectActivityService implements ICustomCollectActivityService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        // Returns 0 as the root layout ID; only the two fragment getters below return layout
        // resources.
        return 0;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getCollectGNSSDataFragmentVIewID() {
        return R.layout.skin_data_activity_collect_gnss_data;
    }

    @Override
    public int getCollectGnssFragmentViewID() {
        return R.layout.skin_data_activity_collect_gnss_point;
    }
}

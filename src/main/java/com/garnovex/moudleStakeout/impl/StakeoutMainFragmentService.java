/*
 * Registers an IBaseService under an ARouter path. The main stakeout fragment layout id is the
 * only non-default value it supplies; init, customizationMethod, rebuild and setRootView add no
 * behaviour.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStakeout.R;

@Route(path = "/Stakeout/StakeoutMainFragmentService")
public class StakeoutMainFragmentService implements IBaseService {

    public StakeoutMainFragmentService() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public int getRootViewID() {
        // Layout id from this module's own R, unlike services that take their layout from a shared
        // library's R.
        return R.layout.skin_stakeout_fragment_main;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }
}

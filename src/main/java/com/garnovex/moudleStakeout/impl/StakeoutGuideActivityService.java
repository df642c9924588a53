/*
 * Registers an IBaseService under an ARouter path for the stakeout guide, but it adds no
 * behaviour: every method returns 0, false or null, or does nothing.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

@Route(path = "/Stakeout/StakeoutGuideActivityService")
public class StakeoutGuideActivityService implements IBaseService {

    public StakeoutGuideActivityService() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public int getRootViewID() {
        // Zero is returned, so this service names no layout resource.
        return 0;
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

/*
 * Supplies only the layout for the first reference-arc stakeout guide page; it does no view setup.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStakeout.R;

@Route(path = "/Stakeout/ReferenceArcStakeout1FragmentService")
public class ReferenceArcStakeout1FragmentService implements IBaseService {

    @Override
    public void init(Context mContext) {

    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_stakeout_fragment_reference_arc1_guide;
    }

    /**
     * Returns null after doing nothing; callers must use their own inflated view.
     */
    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }
}

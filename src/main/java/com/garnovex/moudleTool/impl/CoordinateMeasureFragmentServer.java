/*
 * Registers, under an ARouter route, an IBaseService provider that hands a fragment its root
 * layout id through getRootViewID. Nothing else is supplied: customizationMethod and rebuild
 * return false, setRootView returns null and init has no body.
 */
package com.garnovex.moudleTool.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleTool.R;

@Route(path = "/Tool/CoordinateMeasureFragmentServer")
public class CoordinateMeasureFragmentServer implements IBaseService {

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_calculate_fragment_coordinate_measure;
    }
}

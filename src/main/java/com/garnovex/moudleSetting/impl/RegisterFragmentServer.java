/*
 * Provides only the layout for the registration settings fragment through IBaseService and is
 * registered with ARouter at a path. It has no binding or model, and every other hook returns
 * false or null or does nothing, so the host gets nothing from it beyond getRootViewID.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/RegisterFragmentServer")
public class RegisterFragmentServer implements IBaseService {

    @Override
    public int getRootViewID() {
        return R.layout.skin_fragment_setting_register;
    }

    @Override
    public boolean customizationMethod(@androidx.annotation.NonNull FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean rebuild(@androidx.annotation.NonNull FragmentActivity activity) {
        return false;
    }


    @Override
    public void init(Context context) {

    }
}

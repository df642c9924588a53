/*
 * ARouter-registered binding service for the cross light screen. getDatabind binds the inflated
 * view and keeps the binding; createViewModel then gives that binding the shared
 * ControlGlobalConstant.instViewModel and returns null. The other hooks are empty.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.CrossLightDataBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/CrossLightActivityServer")
public class CrossLightActivityServer implements com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService {
    /**
     * Assigned only in getDatabind, which must run before createViewModel dereferences it.
     */
    private CrossLightDataBinding dataBinding;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity_cross_light;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        dataBinding.setInstModel(ControlGlobalConstant.instViewModel);
        // Returns null because the binding uses the shared global model rather than a new one.
        return null;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public Object getDatabind(View view) {
        dataBinding = DataBindingUtil.bind(view);
        return dataBinding;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }
}

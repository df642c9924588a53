/*
 * Supplies the layout and data binding for the laser indication settings screen, and is registered
 * with ARouter at a path so a host can look it up through IBaseWithBindingService. The host must
 * call getDatabind on the inflated root before createViewModel, because the binding field is only
 * assigned in getDatabind. createViewModel then attaches the shared instViewModel from
 * ControlGlobalConstant and returns null, so this screen creates no view model of its own.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.IndicateSettingDataBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/LaserIndicationActivityServer")
public class LaserIndicationActivityServer implements IBaseWithBindingService {

    /**
     * Null until getDatabind runs; createViewModel sets the shared model on this binding.
     */
    private IndicateSettingDataBinding dataBinding;

    @Nullable
    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        // The shared global model is bound instead of a per-screen one, so state changed here is
        // visible to other screens bound to the same instance.
        dataBinding.setInstModel(ControlGlobalConstant.instViewModel);
        return null;
    }

    @Override
    public Object getDatabind(View root) {
        dataBinding = DataBindingUtil.bind(root);
        return dataBinding;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity_laser_indication;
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
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public boolean rebuild(@androidx.annotation.NonNull FragmentActivity activity) {
        return false;
    }


    @Override
    public void init(Context context) {

    }
}

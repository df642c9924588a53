/*
 * Supplies the layout and data binding for the laser-to-point settings screen, and is registered
 * with ARouter at a path so a host can look it up through IBaseWithBindingService. getDatabind
 * must run on the inflated root before createViewModel, since only getDatabind assigns the binding
 * field. createViewModel attaches the shared instViewModel from ControlGlobalConstant and returns
 * null, so no screen-specific view model exists.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.LaserPointDataBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/LaserToPointActivityServer")
public class LaserToPointActivityServer implements IBaseWithBindingService {

    /**
     * Null until getDatabind runs; createViewModel sets the shared model on it.
     */
    private LaserPointDataBinding dataBinding;

    @Nullable
    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        // Binding the global instance means edits here share state with every other screen bound
        // to instViewModel.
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
        return R.layout.skin_setting_activity_laser_to_point;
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

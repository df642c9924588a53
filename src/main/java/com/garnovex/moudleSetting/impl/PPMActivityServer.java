/*
 * Supplies the layout, data binding and view model for the PPM settings screen, and is registered
 * with ARouter so a host can find it by path through IBaseWithBindingService. The host calls
 * getDatabind on the inflated root first, which stores the binding. createViewModel then obtains a
 * PpmModelView scoped to the activity, sets it on that binding and returns it. Unlike the other
 * setting servers, this one hands a real view model back to the host.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.PpmDataBinding;
import com.peldeno.viewmodel.PpmModelView;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/PPMSettingServer")
public class PPMActivityServer implements IBaseWithBindingService {

    /**
     * Assigned only in getDatabind, so createViewModel fails with a null binding if called before
     * it.
     */
    private PpmDataBinding dataBinding;

    @Nullable
    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        // NewInstanceFactory builds the model with its no-argument constructor, and the provider
        // is scoped to the activity, so repeated calls within the same activity return the same
        // PpmModelView instead of a fresh one.
        PpmModelView pPMModeVew = new ViewModelProvider(fragmentActivity,
                new ViewModelProvider.NewInstanceFactory()).get(PpmModelView.class);
        dataBinding.setModel(pPMModeVew);
        return pPMModeVew;
    }

    @Override
    public Object getDatabind(View root) {
        dataBinding = DataBindingUtil.bind(root);
        return dataBinding;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity_ppm;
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

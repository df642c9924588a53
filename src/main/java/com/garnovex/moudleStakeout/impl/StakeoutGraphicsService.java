/*
 * Supplies the stakeout graphics layout and binds it with data binding. It attaches the
 * activity-scoped StakeoutViewModel, which delivers stakeout and shown points through its
 * LiveData. getDatabind must be called before createViewModel, since createViewModel writes into
 * the stored binding.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.StakeoutGraphicsDataBinding;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStakeout.R;

@Route(path = "/Stakeout/StakeoutGraphics")
public class StakeoutGraphicsService implements IBaseWithBindingService {

    private StakeoutGraphicsDataBinding binding;

    @Override
    public void init(Context mContext) {

    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_stakeout_activity_graph;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public Object getDatabind(View rootView) {
        binding = DataBindingUtil.bind(rootView);
        return binding;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // With the activity as owner, this returns the StakeoutViewModel instance shared across
        // that activity, so points posted by other pages reach the map.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        StakeoutViewModel viewModel = new ViewModelProvider(activity, factory).get(StakeoutViewModel.class);
        binding.setViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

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

/*
 * Supplies the up page of the stakeout main screen. It binds the page and attaches the
 * activity-scoped StakeoutViewModel to the binding. getDatabind must be called before
 * createViewModel, which writes into the stored binding. The remaining methods do nothing or
 * return null or false.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.StakeoutItemUpDataBinding;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStakeout.R;

@Route(path = "/Stakeout/StakeoutPageUp")
public class StakeoutFragmentUpServer implements IBaseWithBindingService {

    private StakeoutItemUpDataBinding databing;

    @Override
    public void init(Context mContext) {

    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_stakeout_fragment_main_item_up;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public Object getDatabind(View rootView) {
        databing = DataBindingUtil.bind(rootView);
        return databing;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // With the activity as owner, this returns the same StakeoutViewModel shared by the other
        // stakeout pages, so their bound views show the same state.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        StakeoutViewModel viewModel = new ViewModelProvider(activity, factory).get(StakeoutViewModel.class);
        databing.setViewModel(viewModel);
        return viewModel;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }
}

/*
 * Supplies the down page of the stakeout main screen, together with layout ids for its extra and
 * result sections. It binds the page and attaches two view models: the shared StakeoutViewModel as
 * viewModel and a caller-chosen StakeoutPointViewModel class as model. getDatabind must run before
 * either createViewModel overload, since both write into the stored binding. The two listener
 * setters do not store their listeners.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.StakeoutFragmentDownDataBinding;
import com.peldeno.viewmodel.StakeoutPointViewModel;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.componentthirdfram.interfaces.IStakeoutDownPageService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleStakeout.R;

@Route(path = "/Stakeout/StakeoutPageDown")
public class StakeoutFragmentDownServer implements IStakeoutDownPageService {

    private StakeoutFragmentDownDataBinding databing;

    @Override
    public void init(Context mContext) {

    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_stakeout_fragment_main_item_down;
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
        // Activity-scoped, so it returns the same StakeoutViewModel that the up page and graphics
        // page receive in the same activity.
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

    /**
     * Layout id for the extra-data section of the down page.
     */
    @Override
    public int getLayoutIdForExtra() {
        return R.layout.skin_stakeout_frag_extra;
    }

    /**
     * Layout id for the result section of the down page.
     */
    @Override
    public int getLayoutIdForResutl() {
        return R.layout.skin_stakeout_frag_result;
    }

    /**
     * The listener is discarded.
     */
    @Override
    public void setSurveyListener(OnSelectListener listener) {
    }

    @Override
    public void setOtherListener(OnSelectListener listener) {
    }

    /**
     * The model class must be StakeoutPointViewModel or a subclass of it, or the cast throws
     * ClassCastException. Instances are keyed by class, so requesting the same class twice in one
     * activity returns the same object.
     */
    @Override
    public ViewModel createViewModel(FragmentActivity activity, Class model) {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        StakeoutPointViewModel viewModel = (StakeoutPointViewModel)new ViewModelProvider(activity, factory).get(model);
        databing.setModel(viewModel);
        return viewModel;
    }

}

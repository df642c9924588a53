/*
 * ARouter service for the collect graphics screen: it names the layout, binds it with data binding
 * and attaches an activity-scoped CollectFTransitdataVModel. getDatabind must be called before
 * createViewModel, because createViewModel uses binding without a null check.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.CollectGraphicsDataBinding;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleCollect.R;

@Route(path = "/Collect/CollectGraphicsServer")
public class CollectGraphicsService implements  IBaseWithBindingService {
    private CollectGraphicsDataBinding binding;
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_collect_activity_graph;
    }

    @Override
    public View setRootView(View rootView) {
        // Returns null; the views are reached through the binding made in getDatabind.
        return null;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // A ViewModelProvider keyed on the activity returns the same instance on every call for
        // that activity. NewInstanceFactory builds the model with its no-argument constructor.
        CollectFTransitdataVModel  mCollectFTransitdataVModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(mCollectFTransitdataVModel);
        return mCollectFTransitdataVModel;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public  Object getDatabind(View rootView){
        binding = DataBindingUtil.bind(rootView);
        return binding;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }
}

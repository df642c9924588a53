/*
 * ARouter service for the collect point page. It supplies a layout from the custombasicui module,
 * binds it, attaches an activity-scoped SurveyPointViewModel and routes clicks to a listener
 * through the binding. The binding is the shared state, so getDatabind has to run before
 * initOnClick, and before createViewModel if the model should reach the layout.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.CollectPointPageBinding;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;

@Route(path = "/Collect/CollectPointPageServer")
public class CollectPointPageIml implements  IBaseWithBindingService {
    private Context context;
    private View rootView;
    private SurveyPointViewModel model;
    private CollectPointPageBinding binding;

    @Override
    public int getRootViewID() {
        return R.layout.skin_data_activity_collect_point;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {
        // This throws a NullPointerException if getDatabind has not run yet, because binding is
        // still null.
        binding.setOnclick(listener);
    }

    @Override
    public View setRootView(View rootView) {
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        this.model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        // This is the same activity-scoped instance that any other request for
        // SurveyPointViewModel with this activity gets.
        if(binding != null) binding.setPoint(this.model);
        return this.model;
    }

    @Override
    public CollectPointPageBinding getDatabind(View rootView) {
        binding = DataBindingUtil.bind(rootView);
        return binding;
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

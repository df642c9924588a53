/*
 * Backs the survey page as a routed provider: it names the layout, binds the inflated view, and
 * attaches a SurveyPointViewModel and a click listener to that binding. getDatabind must run
 * first, because initOnClick and createViewModel use the binding without a null check.
 */
package com.garnovex.moudleSurvey.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.SurveyPageDataBinding;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSurvey.R;

@Route(path = "/Survey/SurveyPage")
public class SurveyFragmentServer implements IBaseWithBindingService {

    private SurveyPageDataBinding binding;
    private SurveyPointViewModel model;

    @Override
    public Object getDatabind(View view) {
        binding = DataBindingUtil.bind(view);
        return binding;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_data_fragment_survey;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {
        binding.setOnCLick(listener);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public SurveyPointViewModel createViewModel(FragmentActivity activity) {
        // Scoped to the activity, so repeated calls in that activity return the same view model,
        // which is then set as the binding's point.
        model = new ViewModelProvider(activity,new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(model);
        return model;
    }
}

/*
 * ARouter service for the return-point collect screen that binds the layout and attaches an
 * activity-scoped SurveyPointViewModel to it. The binding is kept privately: getDatabind stores it
 * but returns null.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.CollectPointActivityDataBinding;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleCollect.R;

@Route(path = "/Collect/CollectPointActivityServer")
public class CollectPointActivityServer implements IBaseWithBindingService {
    private SurveyPointViewModel pointModel;
    private CollectPointActivityDataBinding dataBinding;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_data_activity_collect_return_point;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // Any other request to this activity's provider for SurveyPointViewModel gets this same
        // instance.
        pointModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        // The null check lets this run before getDatabind, but getDatabind does not set the model
        // itself; call getDatabind first so that the point reaches the layout.
        if(null != dataBinding) dataBinding.setPoint(pointModel);
        return pointModel;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public  Object getDatabind(View rootView){
        dataBinding = DataBindingUtil.bind(rootView);
        return null;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }
}

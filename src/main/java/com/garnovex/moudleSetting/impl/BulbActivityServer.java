/*
 * ARouter-registered binding service for the bulb settings screen. The host calls getDatabind with
 * the inflated view first; createViewModel then attaches an activity-scoped BubbleViewModel and
 * the shared instViewModel to that binding and returns the BubbleViewModel. The remaining hooks
 * are empty or return false or null.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.BulbDataBinding;
import com.peldeno.viewmodel.BubbleViewModel;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/BulbActivityServer")
public class BulbActivityServer implements com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService
{
    /**
     * Set only by getDatabind. createViewModel dereferences it, so createViewModel must be called
     * after getDatabind.
     */
    private BulbDataBinding dataBinding;

    @Override
    public void init(Context context)
    {

    }

    @Override
    public boolean rebuild(FragmentActivity activity)
    {
        return false;
    }

    @Override
    public int getRootViewID()
    {
        return R.layout.skin_setting_activity_bulb;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity)
    {
        // Scoped to the activity, so repeated calls for the same activity return the same
        // instance; NewInstanceFactory builds it through its no-argument constructor.
        BubbleViewModel bubbleViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(BubbleViewModel.class);
        dataBinding.setBul(bubbleViewModel);
        dataBinding.setModel(com.peldeno.utils.ControlGlobalConstant.instViewModel);
        return bubbleViewModel;
    }

    @Override
    public void initOnClick(View.OnClickListener listener)
    {

    }

    @Override
    public View setRootView(View view)
    {
        // Returns null rather than a replacement view.
        return null;
    }

    @Override
    public Object getDatabind(View view) {
        dataBinding = DataBindingUtil.bind(view);
        return dataBinding;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }
}

/*
 * Supplies the layout and data binding for the survey mode settings screen, and is registered with
 * ARouter so a host can look it up by path through IBaseWithBindingService. getDatabind must run
 * on the inflated root before createViewModel, because the binding field is only assigned there.
 * createViewModel binds the shared instViewModel from ControlGlobalConstant through setModel and
 * returns null, so the host receives no screen-specific view model.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.SurveyModeDataBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/Setting/SurveyModeActivityServer")
public class SurveyModeActivityServer implements IBaseWithBindingService {

    /**
     * Null until getDatabind stores the binding for the inflated root.
     */
    private SurveyModeDataBinding dataBinding;

    @Nullable
    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        // This layout exposes the shared model under the setModel variable rather than
        // setInstModel, but the instance is the same global one.
        dataBinding.setModel(ControlGlobalConstant.instViewModel);
        return null;
    }

    @Override
    public Object getDatabind(View root) {
        dataBinding = DataBindingUtil.bind(root);
        return dataBinding;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity_survey_mode;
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

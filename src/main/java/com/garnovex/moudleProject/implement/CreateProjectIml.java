/*
 * Routed through ARouter, this extends ProjectIml to give the create-project screen its layout,
 * binding and view model. The two overrides share the databinding field, so getDatabind must run
 * before createViewModel for the view model to reach the layout.
 */
package com.garnovex.moudleProject.implement;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.CreateProjectDatabinding;
import com.peldeno.viewmodel.CreateProjectViewModel;

@Route(path = "/Project/CreateProjectServer")
public class CreateProjectIml extends ProjectIml {
    /**
     * Stays null until getDatabind runs and is overwritten on each later call.
     */
    private CreateProjectDatabinding databinding;

    @Override
    public int getRootViewID() {
        return R.layout.skin_project_activity_create_project;
    }

    @Override
    public CreateProjectDatabinding getDatabind(View rootView) {
        databinding = DataBindingUtil.bind(rootView);
        return databinding;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // Scoped to the activity, so repeated calls with the same activity get the same instance;
        // NewInstanceFactory builds it through its no-argument constructor.
        CreateProjectViewModel mCreateProjectViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(CreateProjectViewModel.class);
        // If getDatabind has not run yet, the view model is still returned but is not set on any
        // layout.
        if (databinding != null) {
            databinding.setProject(mCreateProjectViewModel);
        }
        return mCreateProjectViewModel;
    }
}

/*
 * Supplies the back-sight result dialog layout and sets the activity-scoped BackSignCheckViewModel
 * as its result variable. The model comes from the activity's ViewModelProvider, so this dialog
 * shares one instance with any other code requesting BackSignCheckViewModel from that activity,
 * such as the check screen service. getDatabind must be called before createViewModel, or the
 * model is not bound.
 */
package com.garnovex.moudleStation.Impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.BackSignCheckShowResultBinding;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStation.R;

@Route(path = "/Station/StationCheckBackDataDialogService")
public class StationCheckBackDataDialogService implements IBaseWithBindingService {

    private BackSignCheckShowResultBinding binding;

    public StationCheckBackDataDialogService() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_dialog_show_result;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {


        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        BackSignCheckViewModel viewModel = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory()).get(BackSignCheckViewModel.class);

        if (binding != null) {
            // No lifecycle owner is set on this binding, unlike the check screen service.
            binding.setResult(viewModel);
        }

        return viewModel;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public Object getDatabind(View view) {
        binding = DataBindingUtil.bind(view);
        // Here the binding is returned, unlike CustomStationCheckBackService, which returns null.
        return binding;
    }
}

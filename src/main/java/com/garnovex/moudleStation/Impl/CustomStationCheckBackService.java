/*
 * Supplies the back-sight check layout and binds it to a BackSignCheckViewModel taken from the
 * activity's ViewModelProvider. getDatabind must run before createViewModel, because
 * createViewModel attaches the model only when the binding field is set; otherwise the model is
 * returned but never bound.
 */
package com.garnovex.moudleStation.Impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.CheckBackSignBinding;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStation.R;

@Route(path = "/Station/CustomStationCheckBackService")
public class CustomStationCheckBackService implements IBaseWithBindingService {

    /**
     * Set by getDatabind and null until then.
     */
    private CheckBackSignBinding binding;

    public CustomStationCheckBackService() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_program_activity_station_backsign_check;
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
        // NewInstanceFactory creates the model with its no-argument constructor; later calls for
        // the same activity return that same instance.
        BackSignCheckViewModel backSignCheckViewModel = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory()).get(BackSignCheckViewModel.class);

        if (binding != null) {
            binding.setCheckPoint(backSignCheckViewModel);
            // With a lifecycle owner set, the binding can observe LiveData values while the
            // activity is alive.
            binding.setLifecycleOwner(fragmentActivity);
        }

        return backSignCheckViewModel;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public Object getDatabind(View view) {
        binding = DataBindingUtil.bind(view);
        // Returns null even though a binding was created, so the binding is reachable only through
        // the field.
        return null;
    }
}

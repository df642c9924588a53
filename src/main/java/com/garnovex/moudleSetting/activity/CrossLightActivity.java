/*
 * Shows the cross-light screen, whose layout, data binding and view model come from a provider.
 * While the activity exists it listens on EventBus for cross-light change events and copies each
 * on or off state into the global view model.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.keyFunc.CrossLightFunc;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleSetting/CrossLightActivity")
public class CrossLightActivity extends SimpleToolbarActivity {

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    private IBaseWithBindingService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because inflateLayout reads it.
        service = ImlProviderCreator.getCrossLightActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.CrossLight);
        // Binds the first child of containLayout, the view inflated from the provider's layout.
        service.getDatabind(containLayout.getChildAt(0));
        service.createViewModel(this);
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread;
     * isOn maps to open and anything else to close.
     */
    public void onEventMainThread(CrossLightFunc.OnCrossLightChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentCrossLight(event.isOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

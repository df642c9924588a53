/*
 * Shows the laser down-centering settings screen through a binding provider and forwards its
 * on/off events to the instrument's laser-point switch. The provider is fetched before
 * super.onCreate, then the first child of the container is bound and the view model created.
 * EventBus registration lasts from onCreate to onDestroy, which is the only span in which the
 * toggle handler fires.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.keyFunc.LaserDownToPointFunc;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleSetting/LaserToPointActivity")
public class LaserToPointActivity extends SimpleToolbarActivity {
    /**
     * Provides the layout id, data binding and view model for this screen; it stays null until
     * onCreate sets it.
     */
    private IBaseWithBindingService service;

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, since inflateLayout reads service and would throw a
        // NullPointerException while it is null.
        service = ImlProviderCreator.getLaserToPointActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.LaserDownCentering);
        service.getDatabind(containLayout.getChildAt(0));
        service.createViewModel(this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * isOn true opens the current laser point and false closes it; the event carries no other data
     * used here.
     */
    public void onEventMainThread(LaserDownToPointFunc.OnLaserDownToPointChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentLaserPoint(event.isOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

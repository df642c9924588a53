/*
 * Shows the laser indication settings screen through a binding provider and keeps the instrument's
 * laser in step with EventBus events. The provider is fetched first, then the base activity sets
 * up its container, and only then are the layout bound and the view model created. The activity
 * stays registered on EventBus from onCreate until onDestroy, so both onEventMainThread handlers
 * run only during that span.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.keyFunc.LaserIndicationFunc;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleSetting/LaserIndicationActivity")
public class LaserIndicationActivity extends SimpleToolbarActivity {
    /**
     * Supplies the layout id, the data binding and the view model; it stays null until onCreate
     * assigns it.
     */
    private IBaseWithBindingService service;

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because inflateLayout dereferences service, and a call
        // made while it is still null would throw a NullPointerException.
        service = ImlProviderCreator.getLaserIndicationActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.LaserIndication);
        // Binds the first child of the base class's container, so this has to come after
        // super.onCreate.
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
     * A refresh callback carrying the laser timer's ID switches the laser off. A null event or any
     * other ID is ignored.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event == null)
            return;

        if (event.getID() == TimerRefreshControl.LASER_ID) {
            ControlGlobalConstant.instViewModel.switchCurrentLaser(InstViewModel.switchStatue.close);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each toggle event is passed straight through: isLaserOn true opens the current laser and
     * false closes it.
     */
    public void onEventMainThread(LaserIndicationFunc.OnLaserIndicationFuncChangedEvent event) {
        ControlGlobalConstant.instViewModel.switchCurrentLaser(event.isLaserOn() ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
    }
}

/*
 * Supplies dialog layouts through a routed service: the create-project dialog uses this module's
 * layout, 0 is returned for the loop-project view, and init does nothing.
 */
package com.peldeno.modulemonitor.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.modulemonitor.R;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceServiceMonitor;

@Route(path = "/MoudleMonitor/MonitorCreateProjectDialogService")
public class DialogSourceMonitor implements IDialogSourceServiceMonitor {
    @Override
    public void init(Context context) {

    }

    @Override
    public int returnCreateProjectView() {
        return R.layout.dialog_create_project;
    }

    @Override
    public int returnSetLoopProjectView() {
        return 0;
    }

}

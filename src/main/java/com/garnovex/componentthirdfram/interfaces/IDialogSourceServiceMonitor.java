/*
 * Provider that returns int IDs for the create-project and loop-project views.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialogSourceServiceMonitor extends IProvider {
    int returnCreateProjectView();

    int returnSetLoopProjectView();
}

/*
 * Provider that returns one int for the dialog frame view.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialogFrameService extends IProvider {
    int getDialogFrameView();
}

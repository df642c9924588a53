/*
 * Provider that sets up a passed view and returns the dialog frame int.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialogService extends IProvider {
    void initView(View view);

    int getDialogFrameView();
}

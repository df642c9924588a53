/*
 * Provider that shows a dialog for a Context, reports through an OnButtonClickListener, and can
 * dismiss it.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITServiceAIDLBoardControlMangerService extends IProvider {
    void showDialog(Context context, OnButtonClickListener listener);

    void dismissDialog();

}

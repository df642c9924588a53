/*
 * Provider for a save-point dialog that reports through an ISavePointListener, exposes its layout
 * ID and accepts message refreshes.
 */
package com.garnovex.componentthirdfram.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISavePointService extends IProvider {
    void setListener(ISavePointListener savePointListener);
    void showDialog(FragmentActivity activity);
    void dismissDialog();

    int getLayoutId();

    void refreshMessage(String msg);

}

/*
 * ARouter provider contract with two parameterless setup calls, one for data and one for assets.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBaseInitializeService extends IProvider {

    void initData();

    void initAssetFolder();
}

/*
 * ARouter provider with a single parameterless openBlub call.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBulbService extends IProvider {

    void openBlub();
}

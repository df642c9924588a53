/*
 * Provider that returns int IDs for the correction screens, plus one drawable for the disabled
 * state and one for the enabled state.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICorrectSettingService extends IProvider {
    int getCorrectPlusActivityViewID();

    int getCorrectResultsActivityViewID();

    int getBulbActivityViewID();

    int getDisableDrawable();

    int getEnableDrawable();
}

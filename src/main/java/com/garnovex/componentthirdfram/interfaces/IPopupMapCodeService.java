/*
 * Provider that returns int IDs for the map-code popup, its adapter and a dimension.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPopupMapCodeService extends IProvider {
    int getMapCodePopupWindowView();

    int getMapCodeAdapterView();

    int getDimenID();
}

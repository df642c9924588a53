/*
 * Provider that returns int IDs for the point map-code dialog and its adapter.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialogPointMapCodeService extends IProvider {
    int getPointMapCodeDialogView();

    int getPointAdapterView();
}

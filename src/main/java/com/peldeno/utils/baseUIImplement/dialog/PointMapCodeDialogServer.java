/*
 * Supplies two layout resources for the point map-code selection dialog through
 * IDialogPointMapCodeService: one for the dialog body and one for each list row.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IDialogPointMapCodeService;

@Route(path = "/BaseUI/PointMapCodeDialogServer")
public class PointMapCodeDialogServer implements IDialogPointMapCodeService {

    @Override
    public int getPointMapCodeDialogView() {
        return R.layout.skin_dialog_map_code_point_select;
    }

    /**
     * Row layout for the adapter, not for the dialog body.
     */
    @Override
    public int getPointAdapterView() {
        return R.layout.skin_dialog_map_code_point_item;
    }

    @Override
    public void init(Context context) {

    }
}

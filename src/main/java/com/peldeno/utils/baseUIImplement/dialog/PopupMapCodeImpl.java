/*
 * Gives the map-code popup window its width dimension, its window layout and its per-item adapter
 * layout, all as resource IDs. Callers find it through ARouter by path.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IPopupMapCodeService;

@Route(path = "/BaseUI/MapCodePopupWindowServer")
public class PopupMapCodeImpl implements IPopupMapCodeService {

    /**
     * This is a dimen resource ID, not a pixel value, so callers resolve it through Resources.
     */
    @Override
    public int getDimenID() {
        return R.dimen.mapCodePopWidth;
    }

    @Override
    public int getMapCodePopupWindowView() {
        return R.layout.skin_pop_map_code;
    }

    @Override
    public int getMapCodeAdapterView() {
        return R.layout.skin_pop_map_code_item;
    }

    @Override
    public void init(Context context) {

    }
}

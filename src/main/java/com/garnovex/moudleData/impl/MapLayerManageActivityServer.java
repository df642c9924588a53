/*
 * Supplies the map-layer management screen, base-map import screen and layer list item layouts
 * through IMapLayerMangerService, and is registered with ARouter by path. customizationMethod and
 * rebuild return false, setRootView returns null, and init does nothing.
 */
package com.garnovex.moudleData.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService;
import com.garnovex.moudleData.R;

@Route(path = "/Data/MapLayerMangerActivityServer")
public class MapLayerManageActivityServer implements IMapLayerMangerService {


    @Override
    public boolean customizationMethod(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.activity_map_layer_manage;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public int getBaseMapImportActivityViewID() {
        return R.layout.activity_base_map_import_1;
    }

    @Override
    public int getMapLayerManageAdapter2ViewID() {
        return R.layout.item_map_layer_2;
    }


    /**
     * Index 0 gives the open-eye drawable and index 1 the closed-eye one; any other index returns
     * 0.
     */
    @Override
    public int getImageID(int imageId) {
        int id = 0;
        switch (imageId) {
            case 0:
                id = R.drawable.eye_open;
                break;
            case 1:
                id = R.drawable.eye_close;
                break;
        }
        return id;
    }
}

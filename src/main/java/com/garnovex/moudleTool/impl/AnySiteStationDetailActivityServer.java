/*
 * Registers, under an ARouter route, a provider of layout ids for a station detail screen:
 * getRootViewID gives the root layout and getAdapterID gives a one-entry array holding a list row
 * layout. Its other hooks return false or null and init does nothing, so the two layout ids are
 * all it supplies.
 */
package com.garnovex.moudleTool.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.moudleTool.R;

@Route(path = "/Tool/AnySiteStationDetailActivityServer")
public class AnySiteStationDetailActivityServer implements IBaseWithAdapterService {

    @Override
    public int[] getAdapterID() {
        return new int[]{R.layout.skin_data_activity_data_raw_list_item};
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_calculate_activity_freedom_station_detail;
    }
}

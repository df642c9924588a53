/*
 * Supplies layout, drawable, colour, text-size and row-background values to the data screens
 * through IDataMangerService. The ARouter route annotation lets other modules find it by path. The
 * index-based getters turn a small integer into a resource id or value and return 0 for any index
 * they do not list. customizationMethod and rebuild return false, setRootView returns null, and
 * init does nothing.
 */
package com.garnovex.moudleData.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IDataMangerService;
import com.garnovex.moudleData.R;

@Route(path = "/Data/DataMangerActivityServer")
public class DataManagerActivityServer implements IDataMangerService {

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
        return R.layout.skin_data_activity_survey;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public int getCustomListViewFragDataViewID() {
        return R.layout.skin_fragment_list_view;
    }

    @Override
    public int getPointDetailedActivityViewID() {
        return R.layout.skin_data_activity_point_check_detail;
    }

    @Override
    public int getListItemPointDetaileAdpateViewID() {
        return R.layout.skin_data_activity_item_page_point_select_in_detaile;
    }

    @Override
    public int getLeftListAdapterViewID() {
        return R.layout.skin_fragment_list_item_left;
    }

    @Override
    public int getLeftListAdapterPrismViewID() {
        return R.layout.frag_list_item_left_prism;
    }

    @Override
    public int getCustomListViewFragPrismViewID() {
        return R.layout.frag_list_view_prism;
    }


    @Override
    public int getRightListAdapterViewID() {
        return R.layout.skin_fragment_list_item_right;
    }

    /**
     * Index 0 gives 20; every other index falls through and returns 0.
     */
    @Override
    public int getTextSize(int i) {
        int size = 0;
        switch (i) {
            case 0:
                size = 20;
                break;
        }
        return size;
    }

    @Override
    public int getDrawable(int i) {
        int drawableId = 0;
        switch (i) {
            case 0:
                drawableId = R.drawable.pull_down_data;
                break;
        }
        return drawableId;
    }

    /**
     * Indices 0 to 3 map to colour resources; any other index returns 0.
     */
    @Override
    public int getTextColor(int i) {
        int colorId = 0;
        switch (i) {
            case 0:
                colorId = R.color.ui_signal_perference_text_color;
                break;
            case 1:
                colorId = R.color.ui_signal_perference_right_tips_text_color;
                break;
            case 2:
                colorId = R.color.textNewStation;
                break;
            case 3:
                colorId = R.color.white;
                break;
        }
        return colorId;
    }

    /**
     * Alternates list row backgrounds: even positions get "#ffffff" and odd ones "#f2f2f2", so i=3
     * gives "#f2f2f2". A negative odd i, such as -1, has a remainder of -1, which is not 0, so it
     * also gets "#f2f2f2".
     */
    @Override
    public String getBackgroundColor(int i) {
        String color = "#ffffff";
        if (i % 2 != 0) {
            color = "#f2f2f2";
        }
        return color;
    }

    @Override
    public void init(Context context) {

    }
}

/*
 * ARouter-registered service that gives the correction screens their button drawables and layout
 * IDs as fixed resource constants.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.ICorrectSettingService;

@Route(path = "/Setting/CorrectSettingServer")
public class CorrectSettingIml implements ICorrectSettingService {
    @Override
    public void init(Context context) {

    }

    /**
     * The "disable" drawable is the pink selector and the "enable" drawable is the plain one, the
     * same pair that CorrectResultsActivityServer chooses between based on UseCorrect.
     */
    @Override
    public int getDisableDrawable() {
        return R.drawable.skin_btn_pink_selector;
    }

    @Override
    public int getEnableDrawable() {
        return R.drawable.skin_btn_selector;
    }

    /**
     * Same layout names that the matching activity servers return from getRootViewID.
     */
    @Override
    public int getCorrectResultsActivityViewID() {
        return R.layout.skin_setting_activity_correct_result;
    }

    @Override
    public int getCorrectPlusActivityViewID() {
        return R.layout.skin_setting_activity_correct_plus_parms;
    }

    @Override
    public int getBulbActivityViewID() {
        return R.layout.skin_setting_activity_bulb;
    }
}

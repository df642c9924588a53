/*
 * ARouter-registered layout provider for the settings module. Each getter returns the layout
 * resource for one settings page, and getRootViewID returns the layout for the settings activity
 * itself. init stores the given context; rebuild and customizationMethod return false and
 * setRootView returns null.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

@Route(path = "/Setting/SettingServer")
public class CustomSettingIml implements ISettingService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getAboutViewID() {
        return R.layout.skin_setting_fragment_about;
    }

    @Override
    public int getAngleSettingViewID() {
        return R.layout.skin_setting_fragment_angle;
    }

    @Override
    public int getCommunicationSettingViewID() {
        return R.layout.skin_setting_fragment_comunication;
    }

    @Override
    public int getCoordicateSettingViewID() {
        return R.layout.skin_setting_fragment_coordinate;
    }

    @Override
    public int getDistanceSettingViewID() {
        return R.layout.skin_setting_fragment_distance;
    }

    @Override
    public int getFuncSettingViewID() {
        return R.layout.skin_setting_fragment_fnfunc;
    }

    @Override
    public int getGNSSSettingViewID() {
        return R.layout.skin_setting_fragment_gnss;
    }

    @Override
    public int getResetSettingViewID() {
        return R.layout.skin_setting_fragment_reset;
    }

    @Override
    public int getSubsidiarySettingViewID() {
        return R.layout.skin_setting_fragment_subsidiary;
    }

    /**
     * When this class is the provider used by UnitSettingFragment, that layout must hold the
     * llAngle, llDistance, llTemperature and llAirPress rows and the four tv labels.
     */
    @Override
    public int getUnitSettingViewID() {
        return R.layout.skin_setting_fragment_unit;
    }

    @Override
    public int getCorrectSettingViewID() {
        return R.layout.skin_setting_activity_corrent;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_setting_activity;
    }

    /**
     * 0 is not a valid Android resource ID, so this provider offers no layout for the monitor
     * about page or the unknown page; LayoutInflater throws Resources.NotFoundException for ID 0.
     */
    @Override
    public int getMonitorAboutViewID() {
        return 0;
    }

    @Override
    public int getUnknownSettingViewID() {
        return 0;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }
}

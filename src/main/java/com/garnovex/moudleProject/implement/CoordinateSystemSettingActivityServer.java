/*
 * Registered with ARouter under a path string, this service supplies fixed layout resource IDs for
 * a coordinate system setting screen, its parameter, projection, ellipsoid, level-mode and
 * direction fragments, and the ellipsoid list rows. It keeps no state: each getter returns an
 * R.layout constant from this module, and the lifecycle hooks do nothing, so the getters can be
 * called in any order.
 */
package com.garnovex.moudleProject.implement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.ICoordinateSystemSettingService;
import com.garnovex.moudleProject.R;

/**
 * ARouter finds this class by this exact path, so anyone asking for the service must use the same
 * string.
 */
@Route(path = "/Project/CoordinateSystemSettingActivityServer")
public class CoordinateSystemSettingActivityServer implements ICoordinateSystemSettingService {

    @Override
    public int getRootViewID() {
        return R.layout.skin_project_activity_coordinate_system_setting;
    }

    @Override
    public int getFourParamFragmentViewID() {
        return R.layout.skin_project_fragment_four_param;
    }

    @Override
    public int getSevenParamFragmentViewID() {
        return R.layout.skin_project_fragment_seven_param;
    }

    @Override
    public int getHeightFitParamFragmentViewID() {
        return R.layout.skin_project_fragment_height_fit_param;
    }

    @Override
    public int getReviseParamFragmentViewID() {
        return R.layout.skin_project_fragment_revise_param;
    }

    @Override
    public int getProjectionParamFragmentViewID() {
        return R.layout.skin_project_fragment_project_param;
    }

    @Override
    public int getDestEllipsoidFragmentViewID() {
        return R.layout.skin_project_fragment_dest_ellipsoid;
    }

    @Override
    public int getDestEllipsoidAdapterViewID() {
        return R.layout.skin_project_fragment_dest_ellipsoid_item;
    }

    @Override
    public int getLevelModeCalculateFragmentViewID() {
        return R.layout.skin_project_fragment_level_mode_calculate;
    }

    @Override
    public int getPositiveDirectionSelectFragmentViewID() {
        return R.layout.fragment_positive_direction;
    }


    /**
     * Does no setup, so the getters work whether or not init has run.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Returns false and never touches the activity.
     */
    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    /**
     * Ignores the passed view and returns null.
     */
    @Override
    public View setRootView(View rootView) {
        return null;
    }
}

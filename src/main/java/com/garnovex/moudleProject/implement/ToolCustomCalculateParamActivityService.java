/*
 * Registered with ARouter, this service hands out fixed layout resource IDs for a custom parameter
 * calculation screen. That covers the main activity, the list rows for seven- and four-parameter
 * entries, data and result fragments for seven-parameter, four-parameter and correction
 * calculations, and the activities that add four- or seven-parameter entries. It holds no state,
 * and its lifecycle hooks do nothing, so the getters can be called in any order.
 */
package com.garnovex.moudleProject.implement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.moudleProject.R;

/**
 * The route path names only the seven-parameter case, yet this one service also serves the
 * four-parameter and correction layouts; callers must use this exact string.
 */
@Route(path = "/Project/ToolCustomCalculateSevenParamActivityServer")
public class ToolCustomCalculateParamActivityService implements IToolCustomCalculateParamActivityService {

    @Override
    public int getRootViewID() {
        return R.layout.activity_tool_custom_calculate_seven_param;
    }

    /**
     * The row layout returned here is the transform-parameter item resource, not one named after
     * seven parameters.
     */
    @Override
    public int getCustomCalculateSevenParamAdapterViewID() {
        return R.layout.custom_layout_tool_calculate_transform_parameter_item;
    }

    @Override
    public int getCustomCalculateFourParamAdapterViewID() {
        return R.layout.custom_layout_tool_calculate_four_parameter_item;
    }

    /**
     * Does no setup; no getter relies on it.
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

    @Override
    public int getToolCustomCalculateSevenParamDataFragmentViewID() {
        return R.layout.fragment_tool_custom_calculate_seven_param_data;
    }

    @Override
    public int getToolCustomCalculateCorrectParamDataFragmentViewID() {
        return R.layout.fragment_tool_custom_calculate_correct_param_data;
    }

    @Override
    public int getToolCustomCalculateSevenParamResultFragmentViewID() {
        return R.layout.fragment_tool_custom_calculate_seven_param_result;
    }

    @Override
    public int getToolCustomAddCalculateFourParameterActivityViewID() {
        return R.layout.activity_tool_custom_add_calculate_four_parameter;
    }

    @Override
    public int getToolCustomAddCalculateSevenParameterActivityViewID() {
        return R.layout.activity_tool_custom_add_calculate_seven_parameter;
    }

    @Override
    public int getToolCustomCalculateCorrectParamResultFragmentViewID() {
        return R.layout.fragment_tool_custom_calculate_correct_param_result;
    }

    @Override
    public int getToolCustomCalculateFourParamResultFragmentViewID() {
        return R.layout.fragment_tool_custom_calculate_four_param_result;
    }
}

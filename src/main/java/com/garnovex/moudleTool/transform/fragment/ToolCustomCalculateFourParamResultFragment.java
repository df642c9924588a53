package com.garnovex.moudleTool.transform.fragment;

import com.peldeno.custombasicui.R;

/**
 * Result page of the four-parameter calculation: the computed values beside their labels, and the save
 * button that applies them.
 */
public class ToolCustomCalculateFourParamResultFragment extends ToolCustomCalculateParamResultTextFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_custom_calculate_four_param_result;
    }
}

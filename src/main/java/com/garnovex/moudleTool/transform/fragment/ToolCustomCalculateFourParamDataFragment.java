package com.garnovex.moudleTool.transform.fragment;

import com.peldeno.custombasicui.R;
import com.garnovex.coordtransform.CTranParm4ParameterCalculate;
import com.garnovex.coordtransform.TranParm4ControlCoordPar;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateFourParameterActivity;

import java.util.Locale;

/**
 * Data page of the four-parameter calculation: each row is a point pair of the host's
 * mParm4ParameterCalculate, source N/E, target N/E and its horizontal residual.
 */
public class ToolCustomCalculateFourParamDataFragment extends ToolCustomCalculateParamDataListFragment {

    private CTranParm4ParameterCalculate getCalculate() {
        if (getActivity() instanceof ToolCustomCalculateFourParameterActivity) {
            return ((ToolCustomCalculateFourParameterActivity) getActivity()).mParm4ParameterCalculate;
        }
        return null;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.custom_layout_tool_calculate_four_parameter_item;
    }

    @Override
    protected int[] getItemViewIds() {
        return new int[]{R.id.textViewNumber, R.id.textViewTransformParameterGroundX, R.id.textViewTransformParameterGroundY,
                R.id.textViewTransformParameterPlaneX, R.id.textViewTransformParameterPlaneY, R.id.textViewTransformParameterHRMS};
    }

    @Override
    protected int getPointCount() {
        CTranParm4ParameterCalculate calculate = getCalculate();
        return calculate == null ? 0 : calculate.GetSize();
    }

    @Override
    protected String[] getItemText(int index) {
        TranParm4ControlCoordPar par = new TranParm4ControlCoordPar();
        getCalculate().GetAt(index, par);
        return new String[]{String.valueOf(index + 1),
                String.format(Locale.ENGLISH, "%.4f", par.getDSourceN()),
                String.format(Locale.ENGLISH, "%.4f", par.getDSourceE()),
                String.format(Locale.ENGLISH, "%.4f", par.getDTargetN()),
                String.format(Locale.ENGLISH, "%.4f", par.getDTargetE()),
                String.format(Locale.ENGLISH, "%.4f", par.getDHrms())};
    }
}

package com.garnovex.moudleTool.transform.fragment;

import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.coordtransform.CTransformParameterCalculate;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParamActivity;

import java.util.Locale;

/**
 * Data page of the host's parameter calculation: each row is a control point of the host's
 * mParameterCalculate, source B/L/H, known N/E/H and its horizontal residual.
 */
public class ToolCustomCalculateTransformParamDataFragment extends ToolCustomCalculateParamDataListFragment {

    private CTransformParameterCalculate getCalculate() {
        if (getActivity() instanceof ToolCustomCalculateTransformParamActivity) {
            return ((ToolCustomCalculateTransformParamActivity) getActivity()).mParameterCalculate;
        }
        return null;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.custom_layout_tool_calculate_transform_parameter_item;
    }

    @Override
    protected int[] getItemViewIds() {
        return new int[]{R.id.textViewNumber, R.id.textViewTransformParameterGroundX, R.id.textViewTransformParameterGroundY,
                R.id.textViewTransformParameterGroundH, R.id.textViewTransformParameterPlaneX, R.id.textViewTransformParameterPlaneY,
                R.id.textViewTransformParameterPlaneH, R.id.textViewTransformParameterHRMS};
    }

    @Override
    protected int getPointCount() {
        CTransformParameterCalculate calculate = getCalculate();
        return calculate == null ? 0 : calculate.GetSize();
    }

    @Override
    protected String[] getItemText(int index) {
        ControlCoordPar par = new ControlCoordPar();
        getCalculate().GetAt(index, par);
        return new String[]{par.getStrName(),
                CommonFunction.getStrDegreeFromDecimalDegree(par.getDSourceB(), 3, 10),
                CommonFunction.getStrDegreeFromDecimalDegree(par.getDSourceL(), 3, 10),
                String.format(Locale.ENGLISH, "%.4f", par.getDSourceH()),
                String.format(Locale.ENGLISH, "%.4f", par.getDKnownN()),
                String.format(Locale.ENGLISH, "%.4f", par.getDKnownE()),
                String.format(Locale.ENGLISH, "%.4f", par.getDKnownH()),
                String.format(Locale.ENGLISH, "%.4f", par.getDHrms())};
    }
}

/*
 * Computes a single stakeout target from a reference line that the hosting activity's intent
 * carries as "startPoint" and "endPoint" arrays, the same keys ReferenceLineStakeout1Fragment
 * writes. The target is offset sideways and along the line from the start. Its height is
 * interpolated along the line's grade and adjusted by an entered Z offset. It is passed with both
 * line ends to CustomStakeoutActivity.
 */
package com.garnovex.moudleStakeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;

public class ReferenceLineStakeout2Fragment extends Fragment implements View.OnClickListener {

    private EditText etHOffset;

    private EditText etVOffset;

    private EditText etZOffset;

    private IBaseService service;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator.getReferenceLineStakeout2FragmentProvider();

        View view = inflater.inflate(service.getRootViewID(), null);
        initViews(view);
        return view;
    }

    /**
     * Along with building the parameters, stores the sideways and along-line offsets in the public
     * static fields, so other code can read the last values used; ud is fixed at 0.
     */
    private SurveyData.inputParmas getParam() {
        SurveyData.inputParmas inputParams = new SurveyData.inputParmas();
        inputParams.lr = DoubleUtil.valueOf(etHOffset.getText().toString());
        hOffset = inputParams.lr;
        inputParams.fb = DoubleUtil.valueOf(etVOffset.getText().toString());
        vOffset = inputParams.fb;
        inputParams.ud = 0.0;
        return inputParams;
    }

    public static double hOffset;
    public static double vOffset;

    private void initViews(View view) {

        etHOffset = view.findViewById(R.id.etHOffset);
        etVOffset = view.findViewById(R.id.etVOffset);
        etZOffset = view.findViewById(R.id.etZOffset);

        TextView tvHOffsetUnit = view.findViewById(R.id.tvHOffsetUnit);
        TextView tvVOffsetUnit = view.findViewById(R.id.tvVOffsetUnit);
        TextView tvZOffsetUnit = view.findViewById(R.id.tvZOffsetUnit);

        tvHOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());

        view.findViewById(R.id.tvPreStep).setOnClickListener(this);
        view.findViewById(R.id.tvNextStep).setOnClickListener(this);

    }


    private void onClickNextStep() {
        // Each array is read as [N, E, Z].
        Intent intent = getActivity().getIntent();

        double[] start = intent.getDoubleArrayExtra("startPoint");
        double[] end = intent.getDoubleArrayExtra("endPoint");
        SurveyData.SurveyPoint tempStart = new SurveyData.SurveyPoint();
        tempStart.N = start[0];
        tempStart.E = start[1];
        tempStart.Z = start[2];

        SurveyData.SurveyPoint tempEnd = new SurveyData.SurveyPoint();
        tempEnd.N = end[0];
        tempEnd.E = end[1];
        tempEnd.Z = end[2];


        SurveyData.inputParmas inputParams = getParam();

        tempStart.Ha = BaseCalculateManager.getInstance().azimuthCalculate(tempStart.N, tempStart.E, tempEnd.N, tempEnd.E);

        // Azimuth plus 90 degrees, in 36000 units per degree with one turn equal to 12960000,
        // gives the sideways direction.
        double dAzimuth = tempStart.Ha + 90 * 36000;
        if (dAzimuth > 12960000) {
            dAzimuth -= 12960000;
        }

        dAzimuth = dAzimuth / 36000.0;

        SurveyData.SurveyPoint centerPoint = new SurveyData.SurveyPoint();

        // Moves the start lr along the perpendicular, then fb along the line itself.
        centerPoint.N = tempStart.N + inputParams.lr * Math.cos(dAzimuth / 180.0 * 3.141592653589793);
        centerPoint.E = tempStart.E + inputParams.lr * Math.sin(dAzimuth / 180.0 * 3.141592653589793);
        dAzimuth = tempStart.Ha / 36000.0;
        centerPoint.N = centerPoint.N + inputParams.fb * Math.cos(dAzimuth / 180.0 * 3.141592653589793);
        centerPoint.E = centerPoint.E + inputParams.fb * Math.sin(dAzimuth / 180.0 * 3.141592653589793);

        centerPoint.Z = tempStart.Z;


        double[] par = new double[9];
        par[0] = centerPoint.N;
        par[1] = centerPoint.E;
        par[2] = centerPoint.Z;
        // Level line: no grade term. Otherwise the height change is scaled to the fb distance
        // along the plan length. Example: start Z 10, end Z 12, length 100, fb 25 gives 0.5.
        if (tempStart.Z == tempEnd.Z) {
            par[2] = 0;
        } else {
            double distance = CommonFunction.GetDistance(tempStart.N, tempStart.E, tempEnd.N, tempEnd.E);
            par[2] = inputParams.fb * (tempEnd.Z - tempStart.Z) / distance;
        }

        // Adds the Z offset and the start height; continuing the example, a 0.3 offset gives 10.8.
        par[2] = par[2] + DoubleUtil.valueOf(etZOffset.getText().toString()) + tempStart.Z;
        // Layout: 0 to 2 target, 3 to 5 line start, 6 to 8 line end, each as N, E, Z.
        par[3] = tempStart.N;
        par[4] = tempStart.E;
        par[5] = tempStart.Z;
        par[6] = tempEnd.N;
        par[7] = tempEnd.E;
        par[8] = tempEnd.Z;

        CustomStakeoutActivity.launchReferenceLineStakeout(getActivity(), par);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Previous step finishes the hosting activity.
        if (id == R.id.tvPreStep) {
            getActivity().finish();
        } else if (id == R.id.tvNextStep) {
            onClickNextStep();
        }
    }
}

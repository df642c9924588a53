/*
 * Collects three numeric inputs for angle-distance stakeout and starts that stakeout with them.
 * onCreateView binds the fields, labels the units from the global angle and distance settings, and
 * registers this fragment as click listener on tvNextStep only. A click there runs checkParam, and
 * only when all three fields are non-empty are they parsed into a three-element array and passed
 * to CustomStakeoutActivity.launchAngleDistanceStakeout.
 */
package com.garnovex.moudleStakeout.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;

public class AngleDistanceStakeoutGuideFragment extends Fragment implements View.OnClickListener {
    CustomEditTextForNumeral etHA;
    EditText etHD;
    EditText etZ;
    TextView tvNextStep;
    TextView tvHAUnit;
    TextView tvHDUnit;
    TextView tvZUnit;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvNextStep){
            onClickNextStep();
        }
    }

    private void onClickNextStep() {
        if (checkParam()){
            // Slot order is fixed: 0 is the etHA text converted by stringToTransAngle, 1 and 2 are
            // etHD and etZ parsed by DoubleUtil.
            double[] params = new double[3];
            params[0] = ControlGlobalConstant.stringToTransAngle(etHA.getText().toString());
            params[1] = DoubleUtil.valueOf(etHD.getText().toString());
            params[2] = DoubleUtil.valueOf(etZ.getText().toString());
            CustomStakeoutActivity.launchAngleDistanceStakeout(getActivity(), params);
        }
    }

    /**
     * Only emptiness is tested; a lone space or non-numeric text still passes and is left to the
     * parsers.
     */
    private boolean checkParam() {
       if (TextUtils.isEmpty(etHA.getText().toString())){
           return false;
       }
        if (TextUtils.isEmpty(etHD.getText().toString())){
            return false;
        }
        if (TextUtils.isEmpty(etZ.getText().toString())){
            return false;
        }

       return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_stakeout_fragment_angle_distance_stakeout_guide,null);
        etHA = view.findViewById(R.id.etHA);
        etHD = view.findViewById(R.id.etHD);
        etZ = view.findViewById(R.id.etZ);

        tvNextStep = view.findViewById(R.id.tvNextStep);
        tvNextStep.setOnClickListener(this);
        tvHAUnit = view.findViewById(R.id.tvHAUnit);
        tvHDUnit = view.findViewById(R.id.tvHDUnit);
        tvZUnit = view.findViewById(R.id.tvZUnit);

        tvHAUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
        etHA.SetShowString(ControlGlobalConstant.textDegreeShow());
        return view;
    }
}

/*
 * Reads curve parameters from eight text fields into an OvalCurve1Param and hands it to a
 * CalculateListener. onCreateView binds the fields and click handling, then builds the two choices
 * that say which circle length field the entered length belongs to. The calculate button requires
 * text in every field, copies each value into the param and calls the listener. The mode row opens
 * a SelectWindow whose pick is written to tvChooseMoudle, which later decides where the length
 * goes. The listener must be set before the button is pressed, as it is called with no null check.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.OvalCurve1Param;

import java.util.ArrayList;

public class CurveCalculateCurveParameterFragment extends Fragment implements View.OnClickListener {

    private View view;

    private EditText etCurveFirst, etCurveSecond, etCurveThird, etCurveFirstParameter, etCurveThirdParameter, etCircleLength, etCircleSecondRadius, etCircleFRadius;
    private TextView tvCalculate, tvChooseMoudle;
    private LinearLayout llChangeMode;
    /**
     * The two chooser entries. Their text is compared with tvChooseMoudle in onClick, so the
     * wording here decides which setter receives the circle length.
     */
    private ArrayList<String> stringArrayList;

    /**
     * Uses getString, so the fragment must be attached to a context; it is called from
     * onCreateView.
     */
    private void initData() {
        stringArrayList = new ArrayList<String>();
        stringArrayList.add(getString(R.string.circle_first_length));
        stringArrayList.add(getString(R.string.circle_second_length));
    }

    private void initView() {
        etCurveFirst = (EditText) view.findViewById(R.id.etCurveFirst);
        etCurveSecond = (EditText) view.findViewById(R.id.etCurveSecond);
        etCurveFirstParameter = (EditText) view.findViewById(R.id.etCurveFirstParameter);
        etCircleSecondRadius = (EditText) view.findViewById(R.id.etCircleSecondRadius);
        etCircleFRadius = (EditText) view.findViewById(R.id.etCircleFRadius);
        etCurveThird = (EditText) view.findViewById(R.id.etCurveThird);
        etCircleLength = (EditText) view.findViewById(R.id.etCircleLength);
        etCurveThirdParameter = (EditText) view.findViewById(R.id.etCurveThirdParameter);
        tvChooseMoudle = (TextView) view.findViewById(R.id.tvChooseMoudle);
        llChangeMode = (LinearLayout) view.findViewById(R.id.llChangeMode);
        tvCalculate = (TextView) view.findViewById(R.id.tvCalculate);
        tvCalculate.setOnClickListener(this);
        llChangeMode.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curve_calculate_curve_parameter_fragment, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCalculate) {
            // All eight fields must be non-empty. A single empty field shows a toast and skips the
            // calculation.
            if (TextUtils.isEmpty(etCurveFirst.getText().toString()) ||
                    TextUtils.isEmpty(etCurveSecond.getText().toString()) ||
                    TextUtils.isEmpty(etCurveFirstParameter.getText().toString()) ||
                    TextUtils.isEmpty(etCircleSecondRadius.getText().toString()) ||
                    TextUtils.isEmpty(etCircleFRadius.getText().toString()) ||
                    TextUtils.isEmpty(etCurveThird.getText().toString()) ||
                    TextUtils.isEmpty(etCircleLength.getText().toString()) ||
                    TextUtils.isEmpty(etCurveThirdParameter.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.all_parameter_not_null), Toast.LENGTH_SHORT).show();
                return;
            }

            // Field names and setters do not line up one to one: etCurveFirstParameter goes to A1,
            // etCurveFirst to L1, etCircleFRadius to R1, etCurveSecond to L2, etCircleSecondRadius
            // to R2, etCurveThirdParameter to A3 and etCurveThird to L3.
            OvalCurve1Param param = new OvalCurve1Param();
            param.setA1(ControlGlobalConstant.StringToDouble1(etCurveFirstParameter.getText().toString()));
            param.setL1(ControlGlobalConstant.StringToDouble1(etCurveFirst.getText().toString()));
            param.setR1(ControlGlobalConstant.StringToDouble1(etCircleFRadius.getText().toString()));
            param.setL2(ControlGlobalConstant.StringToDouble1(etCurveSecond.getText().toString()));
            param.setR2(ControlGlobalConstant.StringToDouble1(etCircleSecondRadius.getText().toString()));
            param.setA3(ControlGlobalConstant.StringToDouble1(etCurveThirdParameter.getText().toString()));
            param.setL3(ControlGlobalConstant.StringToDouble1(etCurveThird.getText().toString()));
            // Only one circle length comes from the input, and the other is forced to 0.0. The
            // match is by exact text. A label equal to the first entry sends the parsed length to
            // Lcircle1 and sets Lcircle2 to 0.0. Any other text, including whatever the layout
            // starts with, sends it to Lcircle2 instead.
            if (tvChooseMoudle.getText().toString().equals(getString(R.string.circle_first_length))) {
                param.setLcircle1(ControlGlobalConstant.StringToDouble1(etCircleLength.getText().toString()));
                param.setLcircle2(0.0);
            } else {
                param.setLcircle2(ControlGlobalConstant.StringToDouble1(etCircleLength.getText().toString()));
                param.setLcircle1(0.0);
            }
            calculateListener.calculate(param);
        } else if (id == R.id.llChangeMode) {
            SelectWindow selectWindow = new SelectWindow(getActivity(), stringArrayList, new SelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(int position, String code) {
                    // The entry text itself is stored, and the equality test in the calculate
                    // branch reads it back.
                    tvChooseMoudle.setText(code);
                }
            });
            selectWindow.show(llChangeMode);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it; the activity in this
     * package does so with an anonymous class.
     */
    interface CalculateListener {
        void calculate(OvalCurve1Param param);
    }

    CalculateListener calculateListener;

    public void setCalculateListener(CalculateListener calculateListener) {
        this.calculateListener = calculateListener;
    }
}

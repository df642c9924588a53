/*
 * Screen that solves one of three quantities of a curve from the curve length and the other two.
 * The user picks a mode from a popup, and updata greys out and disables the field that mode
 * computes. The calculate button checks that the mode's three inputs are filled, passes all four
 * fields with the mode and the greater/less choice to RoadDesignManage.calcEaseParam, and writes
 * the result into the disabled field. The mode and isGreater fields are shared by onClick, the
 * popup callback and updata, so onCreate must bind the views and build the mode list before it
 * calls updata(0).
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;

import java.util.ArrayList;

/**
 * The relaxation curve calculation.
 */
public class RelaxationCurveCalculationActivity extends SimpleToolbarActivity implements View.OnClickListener{


    private TextView tvSelect, tvCalculate , tvStart,tvEnd;
    private EditText etCurveLength,etBeginRadius,etCurveParameter,etEndFRadius;
    private LinearLayout ll_greater,ll_less,ll_changeMode;
    private ImageView iv_1,iv_2;
    /**
     * Set by the ll_greater and ll_less rows; it starts true and can only change while mode is not
     * 0.
     */
    private boolean  isGreater = true;
    /**
     * 0 computes the curve parameter, 1 the begin radius and 2 the end radius; the same index
     * picks the label in moudleList and the field that calculate writes.
     */
    private int mode = 0;
    /**
     * Labels in mode order; updata and the popup both rely on index i meaning mode i.
     */
    private ArrayList<String> moudleList;

    private void initData(){
        moudleList = new ArrayList<>();
        moudleList.add(getString(R.string.calculate_curve_parameter));
        moudleList.add(getString(R.string.calculate_begin_radius));
        moudleList.add(getString(R.string.calculate_end_radius));
    }

    /**
     * updata touches all of these views, so this must run before it; the four listeners registered
     * here are the only clicks onClick handles.
     */
    private void initView(){
        tvSelect = findViewById(R.id.tvSelect);
        tvCalculate = findViewById(R.id.tvCalculate);
        etCurveLength = findViewById(R.id.etCurveLength);
        etBeginRadius = findViewById(R.id.etBeginRadius);
        etCurveParameter = findViewById(R.id.etCurveParameter);
        etEndFRadius = findViewById(R.id.etEndFRadius);
        ll_greater = findViewById(R.id.ll_greater);
        ll_less = findViewById(R.id.ll_less);
        ll_changeMode = findViewById(R.id.ll_changeMode);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        tvStart = findViewById(R.id.tvStart);
        tvEnd = findViewById(R.id.tvEnd);
        tvCalculate.setOnClickListener(this);
        ll_changeMode.setOnClickListener(this);
        ll_greater.setOnClickListener(this);
        ll_less.setOnClickListener(this);
    }

    /**
     * Disables the field that is computed in the given mode and enables the others.
     *
     * @param mode the mode
     */
    private void updata(int mode){

        // Only mode 0 shows the start/end labels in line_color, and it is also the mode in which
        // onClick ignores the greater/less rows; modes 1 and 2 show them in black.
        if(mode == 0){
            etCurveParameter.setBackgroundResource(R.drawable.skin_et_bg_un_enable);
            etBeginRadius.setBackgroundResource(R.drawable.skin_et_bg);
            etEndFRadius.setBackgroundResource(R.drawable.skin_et_bg);
            etCurveParameter.setEnabled(false);
            etBeginRadius.setEnabled(true);
            etEndFRadius.setEnabled(true);
            tvStart.setTextColor(getResources().getColor(R.color.line_color));
            tvEnd.setTextColor(getResources().getColor(R.color.line_color));

        }else if(mode == 1){
            etCurveParameter.setBackgroundResource(R.drawable.skin_et_bg);
            etBeginRadius.setBackgroundResource(R.drawable.skin_et_bg_un_enable);
            etEndFRadius.setBackgroundResource(R.drawable.skin_et_bg);
            etCurveParameter.setEnabled(true);
            etBeginRadius.setEnabled(false);
            etEndFRadius.setEnabled(true);
            tvStart.setTextColor(getResources().getColor(R.color.black));
            tvEnd.setTextColor(getResources().getColor(R.color.black));

        }else {
            etCurveParameter.setBackgroundResource(R.drawable.skin_et_bg);
            etBeginRadius.setBackgroundResource(R.drawable.skin_et_bg);
            etEndFRadius.setBackgroundResource(R.drawable.skin_et_bg_un_enable);
            etCurveParameter.setEnabled(true);
            etBeginRadius.setEnabled(true);
            etEndFRadius.setEnabled(false);
            tvStart.setTextColor(getResources().getColor(R.color.black));
            tvEnd.setTextColor(getResources().getColor(R.color.black));
        }

        // moudleList has three entries, so a mode outside 0..2 throws IndexOutOfBoundsException;
        // the list must already exist on the first call.
        tvSelect.setText(moudleList.get(mode));
    }
    @Override
    public int inflateLayout() {
        return R.layout.relax_curve_calculate_activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        int id =v.getId();
        if(id == R.id.tvCalculate){

            // Each mode needs the curve length plus the two fields it does not compute, for
            // example mode 1 needs length, parameter and end radius; any empty one shows a toast
            // and stops the calculation.
            if(mode == 0){
                if(TextUtils.isEmpty(etCurveLength.getText().toString())
                        || TextUtils.isEmpty(etBeginRadius.getText().toString())
                        || TextUtils.isEmpty(etEndFRadius.getText().toString())){
                    Toast.makeText(this,getString(R.string.all_parameter_not_null),Toast.LENGTH_SHORT).show();

                    return;
                }
            }else if(mode == 1){
                if(TextUtils.isEmpty(etCurveLength.getText().toString())
                        || TextUtils.isEmpty(etCurveParameter.getText().toString())
                        || TextUtils.isEmpty(etEndFRadius.getText().toString())){
                    Toast.makeText(this,getString(R.string.all_parameter_not_null),Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                if(TextUtils.isEmpty(etCurveLength.getText().toString())
                        || TextUtils.isEmpty(etBeginRadius.getText().toString())
                        || TextUtils.isEmpty(etCurveParameter.getText().toString())){
                    Toast.makeText(this,getString(R.string.all_parameter_not_null),Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // All four fields are parsed and passed, including the disabled one, whatever text it
            // still holds; mode and isGreater go through unchanged.
            double result = RoadDesignManage.GetInstance().calcEaseParam(
                    ControlGlobalConstant.StringToDouble1(etCurveLength.getText().toString()),
                    ControlGlobalConstant.StringToDouble1(etCurveParameter.getText().toString()),
                    ControlGlobalConstant.StringToDouble1(etBeginRadius.getText().toString()),
                    ControlGlobalConstant.StringToDouble1(etEndFRadius.getText().toString()),
                    isGreater,mode);
            // The result goes back into the field disabled for this mode, formatted by
            // showDistanceText.
            if(mode == 0){
                etCurveParameter.setText(ControlGlobalConstant.showDistanceText(result));
            }else if(mode == 1){
                etBeginRadius.setText(ControlGlobalConstant.showDistanceText(result));
            }else{
                etEndFRadius.setText(ControlGlobalConstant.showDistanceText(result));
            }
        }else if(id == R.id.ll_changeMode){
            // The chosen list index becomes the new mode directly, so the popup order must match
            // the mode numbering.
            SelectWindow window = new SelectWindow(this, moudleList, new SelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(int index, String code) {
                    mode = index;
                    updata(mode);
                }
            });
            window.show(ll_changeMode);
        }else if(id == R.id.ll_greater){
            // In mode 0 taps on these rows are ignored, and isGreater keeps its previous value.
            if(mode != 0){
                iv_1.setBackgroundResource(R.drawable.skin_radiobutton_check);
                iv_2.setBackgroundResource(R.drawable.skin_radiobutton_normal);
                isGreater = true;
            }

        }else if(id == R.id.ll_less){
            if(mode != 0){
                iv_1.setBackgroundResource(R.drawable.skin_radiobutton_normal);
                iv_2.setBackgroundResource(R.drawable.skin_radiobutton_check);
                isGreater = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.relaxation_curve_calculation);
        // Views are bound before data, and both before updata, which reads views and moudleList.
        initView();
        initData();
        updata(0);
    }
}

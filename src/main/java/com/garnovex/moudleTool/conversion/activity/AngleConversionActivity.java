/*
 * Converts an angle entered as radians, decimal degrees or degree-minute-second into the other two
 * units. The spinner choice sets calculateType, and setLayout hides the result row for the input
 * unit, switches the input mode and clears old results. On calculate, the input is first brought
 * to decimal degrees, and all three result fields are then built from that one value.
 */
package com.garnovex.moudleTool.conversion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.KeyBoardUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.caculate.BaseCalculateManager;

import java.util.ArrayList;
import java.util.Locale;

@Route(path = "/MoudleTool/AngleConversionActivity")
public class AngleConversionActivity extends SimpleToolbarActivity {

    View llRadian;
    View llDegree;
    View llDegreeOfNimute;
    Spinner spinnerUnit;
    CustomEditTextForNumeral etValue;
    TextView tvRadian;
    TextView tvDegree;
    TextView tvDegreeOfNimute;
    /**
     * Spinner position of the input unit: 0 radian, 1 decimal degree, 2 degree-minute-second;
     * onClickCalculate parses the input according to it.
     */
    int calculateType = 0;

    private void initView() {
        llRadian = findViewById(R.id.llRadian);
        llDegree = findViewById(R.id.llDegree);
        llDegreeOfNimute = findViewById(R.id.llDegreeOfNimute);
        tvRadian = findViewById(R.id.tvRadian);
        tvDegree = findViewById(R.id.tvDegree);
        tvDegreeOfNimute = findViewById(R.id.tvDegreeOfNimute);
        etValue = findViewById(R.id.etValue);
        spinnerUnit = findViewById(R.id.spinnerUnit);
        ArrayList<String> matrCalculateUnit = new ArrayList<>();
        matrCalculateUnit.add(getString(R.string.ToolCalculateAngleMatrixingRadian));
        matrCalculateUnit.add(getString(R.string.ToolCalculateAngleMatrixingDegree));
        matrCalculateUnit.add(getString(R.string.ToolCalculateAngleMatrixingDegreeOfNimute));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, matrCalculateUnit);
        spinnerUnit.setAdapter(arrayAdapter);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                calculateType = i;
                setLayout(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AngleConversionActivity.class));
    }

    /**
     * Hides the result row that would repeat the input. Cases 0 and 1 put the field back into
     * plain-number mode and empty it. Case 2 switches to angle entry with a template and keeps the
     * existing text. Every case clears all three results.
     */
    private void setLayout(int type){
        switch (type){
            case 0:
                llRadian.setVisibility(View.GONE);
                llDegree.setVisibility(View.VISIBLE);
                llDegreeOfNimute.setVisibility(View.VISIBLE);
                etValue.setNormal(true);
                etValue.SetShowString("");
                etValue.setText("");

                break;
            case 1:
                llRadian.setVisibility(View.VISIBLE);
                llDegree.setVisibility(View.GONE);
                llDegreeOfNimute.setVisibility(View.VISIBLE);
                etValue.SetShowString("");
                etValue.setNormal(true);
                etValue.setText("");
                break;
            case 2:
                llRadian.setVisibility(View.VISIBLE);
                llDegree.setVisibility(View.VISIBLE);
                llDegreeOfNimute.setVisibility(View.GONE);
                etValue.setNumberType(CustomEditTextForNumeral.NumberType.DUFENMIAO_ANGLE);
                etValue.SetShowString(textDegreeShow());
                break;
        }
        tvRadian.setText("");
        tvDegree.setText("");
        tvDegreeOfNimute.setText("");
    }

    /**
     * Chooses the entry template from the global AngleLeast setting: 0 and 1 give whole seconds, 2
     * gives one decimal place in seconds, and any other value gives an empty template.
     */
    public static String textDegreeShow() {
        switch (ControlGlobalConstant.p.AngleLeast) {
            case 0:
            case 1:
                return "000\u00b000\u203200\u2033";
            case 2:
                return "000\u00b000\u203200.0\u2033";
            default:
                break;
        }
        return "";
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_calculate_activity_angle_conversion;
    }

    public void onClickCalculate(View v) {
        if (TextUtils.isEmpty(etValue.getText().toString())) {
            ShowTipsInfo(getString(R.string.pleaseInputCalcalateValue));
            return;
        }
        KeyBoardUtil.hideKeyBoard(this,v);
        double value = 0;
        switch (calculateType) {
            case 0:
            case 1:
                value = DoubleUtil.parse(etValue.getText().toString());
                // A parsed zero empties the input, but the conversion still runs and shows zero in
                // every result.
                if (value == 0) {
                    etValue.setText("");
                }
                if (calculateType == 0) {
                    // Turns radians into degrees, so an input of 1 becomes about 57.29577951.
                    value = 180 * value / Math.PI;
                }
                break;
            case 2:
                // The degree-minute-second text goes through the shared helper, which returns
                // decimal degrees.
                value = CommonFunction.getDecimalDegreeFromStrDegree(etValue.getText().toString(), 1);
                break;

        }

        // Every output comes from decimal degrees; for example, 90 gives a radian text of
        // 1.5707963268 and a degree text of 90.00000000.
        double radian = Math.PI * value / 180;
        tvRadian.setText(String.format(Locale.ENGLISH, "%.10f", radian));
        tvDegree.setText(String.format(Locale.ENGLISH, "%.8f", value));
        // The seconds precision of the degree-minute-second text follows the same AngleLeast
        // setting as the entry template.
        tvDegreeOfNimute.setText(BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(value, 1, 8, ControlGlobalConstant.p.AngleLeast));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateAngleMatrixingTitle));
        initView();
        // Sets the starting state for spinner position 0 so the screen is consistent before any
        // selection callback arrives.
        setLayout(0);
    }
}

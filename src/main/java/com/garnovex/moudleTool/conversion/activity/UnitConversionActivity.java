/*
 * Converts a length from one chosen unit into six others and shows the results in a two-column
 * grid. The spinner position is used directly as the unit code of the input. Choosing a unit
 * rebuilds the result rows without that unit. Pressing calculate parses the input, converts it to
 * meters, then derives each row's text from meters with four decimal places.
 */
package com.garnovex.moudleTool.conversion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MoudleTool/UnitConversionActivity")
public class UnitConversionActivity extends SimpleToolbarActivity {

    /**
     * These codes are used both as spinner positions and as result-row types, so their order must
     * match the spinner strings in initSpinner.
     */
    private static final int CALCULATE_KM = 0;
    private static final int CALCULATE_M = 1;
    private static final int CALCULATE_CM = 2;
    private static final int CALCULATE_MILE = 3;
    private static final int CALCULATE_CODE = 4;
    private static final int CALCULATE_FEET = 5;
    private static final int CALCULATE_INCH = 6;

    Spinner spinnerUnit;
    RecyclerView rvResult;
    EditText etValue;

    private ArrayList<String> mCalculate_Unit;
    ResultAdapter resultAdapter;

    private void initRecyclerView() {
        rvResult = findViewById(R.id.rvResult);
        // The grid cannot scroll vertically on its own.
        rvResult.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        resultAdapter = new ResultAdapter(this);
        resultAdapter.bindToRecyclerView(rvResult);
        ArrayList<ResultBean> resultBeans = new ArrayList<>();
        resultBeans.add(new ResultBean(getString(R.string.skinKilometer), CALCULATE_KM));
        resultBeans.add(new ResultBean(getString(R.string.skinMeter), CALCULATE_M));
        resultBeans.add(new ResultBean(getString(R.string.skinCentimeter), CALCULATE_CM));
        resultBeans.add(new ResultBean(getString(R.string.skinMile), CALCULATE_MILE));
        resultBeans.add(new ResultBean(getString(R.string.skinCode), CALCULATE_CODE));
        resultBeans.add(new ResultBean(getString(R.string.skinFeet), CALCULATE_FEET));
        resultBeans.add(new ResultBean(getString(R.string.skinInch), CALCULATE_INCH));
        resultAdapter.setNewData(resultBeans);
        // Replaces the rows set just above with a list that leaves out kilometers, matching
        // spinner position 0.
        resultAdapter.setCalculateType(CALCULATE_KM);
    }

    private void initSpinner() {
        mCalculate_Unit = new ArrayList<>();
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrixingKilometer));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrMeter));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrCentimeter));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrMile));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrCode));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrFeet));
        mCalculate_Unit.add(getResources().getString(R.string.ToolCalculateDistanceMatrInch));
        // The strings are added in the same order as the CALCULATE_ codes because the listener
        // passes the position straight on as a code.
        spinnerUnit = findViewById(R.id.spinnerUnit);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, mCalculate_Unit);
        spinnerUnit.setAdapter(arrayAdapter);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the rows, so results from an earlier calculation disappear until
                // calculate is pressed again.
                resultAdapter.setCalculateType(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UnitConversionActivity.class));
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_calculate_activity_unit_conversion;
    }

    public void onClickCalculate(View v) {
        if (TextUtils.isEmpty(etValue.getText().toString())) {
            ShowTipsInfo(getString(R.string.pleaseInputCalcalateValue));
            return;
        }
        KeyBoardUtil.hideKeyBoard(this,rvResult);
        // Every visible row is recomputed from the parsed number using the unit currently stored
        // in the adapter.
        resultAdapter.updateView(DoubleUtil.parse(etValue.getText().toString()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateDistanceMatrixingTitle));
        initSpinner();
        initRecyclerView();
        // Looked up after the other setup; onClickCalculate reads it, so it must be set before the
        // first click.
        etValue = findViewById(R.id.etValue);
    }

    /**
     * One result row: a display name, the formatted result (null until the first calculation), and
     * the unit code used to pick its conversion.
     */
    private static class ResultBean {
        String name;
        String value;
        int type;

        public ResultBean(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    private static class ResultAdapter extends BaseQuickAdapter<ResultBean, BaseViewHolder> {

        private Context context;
        /**
         * While the value is -1, no case in updateView matches, so the input would be treated as
         * meters.
         */
        private int calculateType = -1;

        public ResultAdapter(Context context) {
            super(R.layout.skin_calculate_activity_unit_conversion_list_item);
            this.context = context;
        }

        /**
         * Builds fresh rows with no values and drops the one whose code equals the chosen unit.
         * The break after remove matters: continuing the for-each loop after removing from the
         * list would throw ConcurrentModificationException. A code that matches no row leaves all
         * seven rows.
         */
        public void setCalculateType(int calculateType) {
            this.calculateType = calculateType;
            ArrayList<ResultBean> resultBeans = new ArrayList<>();
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinKilometer), CALCULATE_KM));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinMeter), CALCULATE_M));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinCentimeter), CALCULATE_CM));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinMile), CALCULATE_MILE));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinCode), CALCULATE_CODE));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinFeet), CALCULATE_FEET));
            resultBeans.add(new ResultBean(context.getResources().getString(R.string.skinInch), CALCULATE_INCH));
            for (ResultBean resultBean:resultBeans){
                if (resultBean.type == calculateType){
                    resultBeans.remove(resultBean);
                    break;
                }
            }
            setNewData(resultBeans);
        }

        public void updateView(double value) {
            // First step: bring the input to meters. Meters has no case because it is already in
            // meters. For example, 2 miles becomes 3218.688.
            switch (calculateType) {
                case CALCULATE_KM:
                    value = value * 1000;
                    break;
                case CALCULATE_CM:
                    value = value * 0.01;
                    break;
                case CALCULATE_MILE:
                    value = value * 1609.344;
                    break;
                case CALCULATE_CODE:
                    value = value * 0.9144;
                    break;
                case CALCULATE_FEET:
                    value = value * 0.3048;
                    break;
                case CALCULATE_INCH:
                    value = value * 0.0254;
                    break;
            }
            List<ResultBean> resultBeans = getData();
            // Second step: each row converts from meters on its own. The 3218.688 m above gives
            // 3.2187 for kilometers and 10560.0000 for feet.
            for (ResultBean resultBean : resultBeans) {
                switch (resultBean.type) {
                    case CALCULATE_KM:
                        resultBean.value = getMeterToKilometer(value);
                        break;
                    case CALCULATE_CM:
                        resultBean.value = getMeterToCentimeter(value);
                        break;
                    case CALCULATE_MILE:
                        resultBean.value = getMeterToMile(value);
                        break;
                    case CALCULATE_CODE:
                        resultBean.value = getMeterToMatrCode(value);
                        break;
                    case CALCULATE_FEET:
                        resultBean.value = getMeterToMatrFeet(value);
                        break;
                    case CALCULATE_INCH:
                        resultBean.value = getMeterToMatrInch(value);
                        break;
                    case CALCULATE_M:
                        resultBean.value = String.format(Locale.ENGLISH, "%.4f", value);
                        break;
                }
            }
            // Row values are changed in place, so the whole list is redrawn to show them.
            notifyDataSetChanged();
        }

        private String getMeterToKilometer(double meterValue) {
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 0.001);
        }

        private String getMeterToCentimeter(double meterValue) {
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 100);
        }

        private String getMeterToMile(double meterValue) {
            // The factors here only approximate the inverses of the ones in updateView. A round
            // trip of 1 mile is 1609.344 × 0.0006214 ≈ 1.00005, which still prints as 1.0000.
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 0.0006214);
        }

        private String getMeterToMatrCode(double meterValue) {
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 1.0936133);
        }

        private String getMeterToMatrFeet(double meterValue) {
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 3.2808399);
        }

        private String getMeterToMatrInch(double meterValue) {
            return String.format(Locale.ENGLISH, "%.4f", meterValue * 39.3700787);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResultBean item) {
            View view = helper.itemView;
            if (view == null) {
                return;
            }
            TextView tvName = view.findViewById(R.id.tvName);
            TextView tvValue = helper.itemView.findViewById(R.id.tvValue);
            tvName.setText(item.name);
            tvValue.setText(item.value);
        }
    }
}

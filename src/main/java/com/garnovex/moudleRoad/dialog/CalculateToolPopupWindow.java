/*
 * Shows a small menu of three curve calculation tools. The entries are built at runtime and tagged
 * with their index, and onClick uses that tag to start the matching calculation activity.
 */
package com.garnovex.moudleRoad.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.util.CurveDecompositionCalculationActivity;
import com.garnovex.moudleRoad.util.CurveProgrammingCalculationActivity;
import com.garnovex.moudleRoad.util.RelaxationCurveCalculationActivity;

public class CalculateToolPopupWindow extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);

        initUI();
    }

    private void initUI(){
        linearLayout = findViewById(R.id.layoutContain);
        TextView[] textViews = new TextView[3];
        // Each of the three rows gets its index as a tag; that order must match the setText lines
        // below and the cases in onClick.
        for (int i = 0; i < 3; ++i) {
            TextView textView = new TextView(CalculateToolPopupWindow.this);
            ControlGlobalConstant.setTextParams(textView, CalculateToolPopupWindow.this);
            linearLayout.addView(textView);
            textViews[i] = textView;
            textView.setTag(i);
            textView.setOnClickListener(CalculateToolPopupWindow.this);
        }
        textViews[0].setText(getResources().getString(com.garnovex.moudleRoad.R.string.curve_programming_calculation));
        textViews[1].setText(getResources().getString(com.garnovex.moudleRoad.R.string.curve_decomposition_calculation));
        textViews[2].setText(getResources().getString(com.garnovex.moudleRoad.R.string.relaxation_curve_calculation));

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.calculate_tool_memu));
    }

    @Override
    public void onClick(View view) {
        // The tag is unboxed as an int. Only the three rows created in initUI use this listener,
        // so it always holds 0, 1 or 2.
        int pos = (int) view.getTag();
        // A new explicit intent is built for each click, using the application context to resolve
        // the target class.
        Intent intent = new Intent();
        switch (pos){
            case 0:
                intent.setClass(getApplicationContext(), CurveProgrammingCalculationActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getApplicationContext(), CurveDecompositionCalculationActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getApplicationContext(), RelaxationCurveCalculationActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

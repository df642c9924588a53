/*
 * Edits the control-point measurement settings. Six numeric fields are filled from
 * ProgramConfigWrapper when the screen opens and are written back only when Complete is pressed
 * and the checks pass. The first four fields are stored as integers and the last two as floats.
 * Nothing is saved if any field is empty, if any of the first three is below 1, or if the fourth
 * is below 3; after a save the screen closes.
 */
package com.peldeno.ui.activity.custom.gps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditText1;
import com.garnovex.basiccommon.ProgramConfigWrapper;

//控制点测量配置页
public class SkinControlPointPageActivity extends SimpleToolbarActivity  {


    /**
     * Fields 1 to 6 hold, in order, the M, N and L counts, the delay time, and the Hlim and Vlim
     * limits.
     */
    private CustomSkinAutoCompleteEditText1 etPoint_1,etPoint_2,etPoint_3,etPoint_4,etPoint_5,etPoint_6;
    private Button btComplete;


    @Override
    public int inflateLayout() {
        return R.layout.skin_control_point_setting_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.control_point_measure);

        initView();
    }

    private void initView(){
        etPoint_1 = findViewById(R.id.etPoint_1);
        etPoint_2 = findViewById(R.id.etPoint_2);
        etPoint_3 = findViewById(R.id.etPoint_3);
        etPoint_4 = findViewById(R.id.etPoint_4);
        etPoint_5 = findViewById(R.id.etPoint_5);
        etPoint_6 = findViewById(R.id.etPoint_6);
        btComplete = findViewById(R.id.btComplete);
        etPoint_1.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionMCount()));
        etPoint_2.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionNCount()));
        etPoint_3.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionLCount()));
        etPoint_4.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionDelayTime()));
        etPoint_5.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionHlim()));
        etPoint_6.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionVlim()));

        // Checks run in order and stop at the first failure, each with its own toast: empty fields
        // first, then counts below 1 (for example, an M count of 0), then a delay below 3 (for
        // example, 2). All six values are saved only after every check passes.
        btComplete.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(etPoint_1.getText().toString()) &&
                    !TextUtils.isEmpty(etPoint_2.getText().toString()) &&
                    !TextUtils.isEmpty(etPoint_3.getText().toString()) &&
                    !TextUtils.isEmpty(etPoint_4.getText().toString()) &&
                    !TextUtils.isEmpty(etPoint_5.getText().toString()) &&
                    !TextUtils.isEmpty(etPoint_6.getText().toString())){
                if(Integer.parseInt(etPoint_1.getText().toString()) < 1 ||
                        Integer.parseInt(etPoint_2.getText().toString()) < 1||
                        Integer.parseInt(etPoint_3.getText().toString()) < 1) {
                    Toast.makeText(this, getString(R.string.measure_tip_1), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Integer.parseInt(etPoint_4.getText().toString()) < 3) {
                    Toast.makeText(this, getString(R.string.measure_tip_2), Toast.LENGTH_SHORT).show();
                    return;
                }
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionMCount(Integer.parseInt(etPoint_1.getText().toString()));
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionNCount(Integer.parseInt(etPoint_2.getText().toString()));
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionLCount(Integer.parseInt(etPoint_3.getText().toString()));
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionDelayTime(Integer.parseInt(etPoint_4.getText().toString()));
                // The last two fields are parsed as floats, so they accept decimal values, unlike
                // the four integer fields.
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionHlim(Float.parseFloat(etPoint_5.getText().toString()));
                ProgramConfigWrapper.GetInstance(this).setControlPointCollectionVlim(Float.parseFloat(etPoint_6.getText().toString()));
                finish();
            }else {
                Toast.makeText(this, getString(R.string.plase_input_true), Toast.LENGTH_SHORT).show();
            }
        });
    }

}

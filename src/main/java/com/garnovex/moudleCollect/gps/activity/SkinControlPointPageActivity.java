/*
 * Edits six control-point collection settings kept in ProgramConfigWrapper. The fields are filled
 * from the stored values when the page is created. Complete validates them and writes all six back
 * only if every check passes, then closes the page.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditText1;
import com.garnovex.basiccommon.ProgramConfigWrapper;

@Route(path = "/MoudleCollect/SkinControlPointPageActivity")
public class SkinControlPointPageActivity extends SimpleToolbarActivity {
    /**
     * Fields 1 to 3 hold the M, N and L counts, 4 the delay time, and 5 and 6 the H and V limits.
     */
    private CustomSkinAutoCompleteEditText1 etPoint_1;
    private CustomSkinAutoCompleteEditText1 etPoint_2;
    private CustomSkinAutoCompleteEditText1 etPoint_3;
    private CustomSkinAutoCompleteEditText1 etPoint_4;
    private CustomSkinAutoCompleteEditText1 etPoint_5;
    private CustomSkinAutoCompleteEditText1 etPoint_6;
    private Button btComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.control_point_measure);
        initView();
    }

    private void initView() {
        etPoint_1 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_1);
        etPoint_2 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_2);
        etPoint_3 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_3);
        etPoint_4 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_4);
        etPoint_5 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_5);
        etPoint_6 = (CustomSkinAutoCompleteEditText1) findViewById(R.id.etPoint_6);
        btComplete = (Button) findViewById(R.id.btComplete);

        // Each field starts with its stored value, so an unedited page saves the same values
        // again.
        etPoint_1.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionMCount()));
        etPoint_2.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionNCount()));
        etPoint_3.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionLCount()));
        etPoint_4.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionDelayTime()));
        etPoint_5.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionHlim()));
        etPoint_6.setText(String.valueOf(ProgramConfigWrapper.GetInstance(this).getControlPointCollectionVlim()));

        // The checks run in order: any empty field, then the three counts, then the delay. Each
        // failed check shows its tip and returns before anything is written, so a rejected form
        // leaves every setting unchanged.
        btComplete.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPoint_1.getText().toString())
                    || TextUtils.isEmpty(etPoint_2.getText().toString())
                    || TextUtils.isEmpty(etPoint_3.getText().toString())
                    || TextUtils.isEmpty(etPoint_4.getText().toString())
                    || TextUtils.isEmpty(etPoint_5.getText().toString())
                    || TextUtils.isEmpty(etPoint_6.getText().toString())) {
                Toast.makeText(SkinControlPointPageActivity.this, getString(R.string.plase_input_true), Toast.LENGTH_SHORT).show();
                return;
            }
            // Each count must be at least 1: 1, 1, 1 passes, while a 0 in any count shows
            // measure_tip_1.
            if(Integer.parseInt(etPoint_1.getText().toString())<1 || Integer.parseInt(etPoint_2.getText().toString())<1 || Integer.parseInt(etPoint_3.getText().toString())<1){
                Toast.makeText(SkinControlPointPageActivity.this,   getString(R.string.measure_tip_1), Toast.LENGTH_SHORT).show();
                return;
            }
            // The delay must be at least 3: 2 is rejected and 3 is accepted.
            if(Integer.parseInt(etPoint_4.getText().toString()) < 3){
                Toast.makeText(SkinControlPointPageActivity.this, getString(R.string.measure_tip_2), Toast.LENGTH_SHORT).show();
                return;
            }
            // The stored fields are written only after all three checks above have passed.
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionMCount(Integer.parseInt(etPoint_1.getText().toString()));
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionNCount(Integer.parseInt(etPoint_2.getText().toString()));
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionLCount(Integer.parseInt(etPoint_3.getText().toString()));
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionDelayTime(Integer.parseInt(etPoint_4.getText().toString()));
            // The two limits are parsed as floats, so decimal input such as 0.05 is kept, while
            // the first four fields take integers only.
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionHlim(Float.parseFloat(etPoint_5.getText().toString()));
            ProgramConfigWrapper.GetInstance(this).setControlPointCollectionVlim(Float.parseFloat(etPoint_6.getText().toString()));
            // Closing right after the writes returns to the settings page.
            finish();
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_control_point_setting_activity;
    }
}

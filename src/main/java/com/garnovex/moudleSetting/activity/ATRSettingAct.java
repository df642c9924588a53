/*
 * Edits the ATR window width and height held in settings record 1. initUI shows both in the
 * current angle format and unit. The set button parses them back, caps them and saves the record
 * through ContentProviderManager.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleSetting.R;

@Route(path = "/MoudleSetting/ATRSettingAct")
public class ATRSettingAct extends SimpleToolbarActivity {

    private CustomEditTextForNumeral etWindowWidth, etWindowHeight;
    private TextView tvUnit1, tvUnit2;
    private TextView btnSet;
    private Parmas parmas;

    private void findViews() {
        etWindowWidth = findViewById(R.id.etWindowWidth);
        etWindowHeight = findViewById(R.id.etWindowHeight);
        // Both fields get their display format here, before initUI fills in their text.
        etWindowWidth.SetShowString(ControlGlobalConstant.textDegreeShow());
        etWindowHeight.SetShowString(ControlGlobalConstant.textDegreeShow());
        tvUnit1 = findViewById(R.id.tvUnit1);
        tvUnit2 = findViewById(R.id.tvUnit2);
        btnSet = findViewById(R.id.btnSet);
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_atr_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.atrSearching));
        findViews();
        initUI();
    }

    private void initUI() {
        parmas = ContentProviderManager.query(1);
        etWindowWidth.setText(ControlGlobalConstant.showAngleText(parmas.atrWindowW));
        etWindowHeight.setText(ControlGlobalConstant.showAngleText(parmas.atrWindowH));
        tvUnit1.setText(ControlGlobalConstant.getAngleUnit());
        tvUnit2.setText(ControlGlobalConstant.getAngleUnit());
        btnSet.setOnClickListener(v -> {
            // Parsed with stringToTransAngle, so the caps below compare against the value in the
            // units that call returns.
            double w = ControlGlobalConstant.stringToTransAngle(etWindowWidth.getText().toString());
            double h = ControlGlobalConstant.stringToTransAngle(etWindowHeight.getText().toString());
            // Only upper bounds are applied: a width of 200 is saved as 180 and a height of 120 as
            // 90. Negative values pass through unchanged.
            w = w > 180 ? 180 : w;
            h = h > 90 ? 90 : h;
            parmas.atrWindowW = w;
            parmas.atrWindowH = h;
            // The whole Parmas object loaded in initUI is written back, which keeps its other
            // fields.
            ContentProviderManager.Instance(this).update(1, parmas);
            ShowTipsInfo(getString(R.string.global_save_success));
        });
    }
}

/*
 * Lofting settings screen with four image toggles, each mirroring one boolean in
 * ProgramConfigWrapper. init sets each toggle's selection from its stored flag. Each click inverts
 * the toggle and writes the new state straight back, so there is no separate save step. When the
 * intent's type extra is not 6 (a missing extra counts as 0), the design, pluse and calculate rows
 * are hidden while the DLCN row stays shown.
 */
package com.garnovex.moudleSetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleSetting.R;

@Route(path = "/MoudleSetting/StakeoutSettingPage")
public class StakeoutSettingPage extends SimpleToolbarActivity implements View.OnClickListener {

    private ImageView iv_DLCN;
    private ImageView iv_sign;
    private ImageView iv_pier;
    private ImageView iv_cal;

    private void init() {
        if (getIntent().getIntExtra("type", 0) != 6) {
            findViewById(R.id.llShowDesignP).setVisibility(View.GONE);
            findViewById(R.id.llShowPluseP).setVisibility(View.GONE);
            findViewById(R.id.llShowCalculateP).setVisibility(View.GONE);
        }
        // Reads pass the Application to GetInstance, while the click handlers pass the activity.
        iv_DLCN.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowDLCN());
        iv_sign.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowSign());
        iv_pier.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowPier());
        iv_cal.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowCalculate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lofting_setting);
        iv_DLCN = findViewById(R.id.iv_DLCN);
        iv_sign = findViewById(R.id.iv_sign);
        iv_pier = findViewById(R.id.iv_pier);
        iv_cal = findViewById(R.id.iv_calculate);
        iv_DLCN.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        iv_pier.setOnClickListener(this);
        iv_cal.setOnClickListener(this);
        // init uses the four image views, so it must run after they are found above.
        init();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_stakeout_setting;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_DLCN) {
            onClickDLCN();
        } else if (id == R.id.iv_sign) {
            onClickSign();
        } else if (id == R.id.iv_pier) {
            onClickPier();
        } else if (id == R.id.iv_calculate) {
            onClickCal();
        }
    }

    private void onClickCal() {
        // The toggle flips first and the stored flag follows the new selection; e.g. a selected
        // toggle becomes unselected and false is written. The pier, sign and DLCN handlers below
        // work the same way.
        iv_cal.setSelected(!iv_cal.isSelected());
        if (iv_cal.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(false);
        }
    }

    private void onClickPier() {
        iv_pier.setSelected(!iv_pier.isSelected());
        if (iv_pier.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowPier(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowPier(false);
        }
    }

    private void onClickSign() {
        iv_sign.setSelected(!iv_sign.isSelected());
        if (iv_sign.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowSign(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowSign(false);
        }
    }

    private void onClickDLCN() {
        iv_DLCN.setSelected(!iv_DLCN.isSelected());
        if (iv_DLCN.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(false);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        //设置返回值
        this.setResult(RESULT_OK, intent);
        super.finish();
    }
}

/*
 * A settings screen with four image toggles that mirror display flags kept in
 * ProgramConfigWrapper. onCreate finds the toggles and registers this activity as their click
 * listener. init then hides three rows unless the "type" extra is 6, and selects each toggle from
 * its stored flag. A click flips the toggle and writes its new state back, and finishing always
 * returns RESULT_OK.
 */
package com.garnovex.moudleStakeout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class StakeoutSettingPage extends SimpleToolbarActivity
        implements View.OnClickListener {
    /**
     * The selected state of each toggle equals the matching stored flag: DLCN, sign, pier and
     * calculate.
     */
    private ImageView iv_DLCN;
    private ImageView iv_sign;
    private ImageView iv_pier;
    private ImageView iv_cal;


    private void init() {
        Intent intent = getIntent();
        // An absent extra gives 0, so the three rows are hidden unless the caller passes 6.
        int extra_stakeout = intent.getIntExtra("type", 0);
        if (extra_stakeout != 6) {
            findViewById(R.id.llShowDesignP).setVisibility(View.GONE);
            findViewById(R.id.llShowPluseP).setVisibility(View.GONE);
            findViewById(R.id.llShowCalculateP).setVisibility(View.GONE);
        }

        iv_DLCN.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowDLCN());
        iv_sign.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowSign());
        iv_pier.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowPier());
        iv_cal.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowCalculate());
    }

    private void onClickCal() {
        // Flip first, then read isSelected back, so the stored value is the new state: an
        // unselected toggle becomes selected, and setMshowCalculate(true) is written.
        iv_cal.setSelected(!iv_cal.isSelected());
        if (iv_cal.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(false);
        }
    }

    private void onClickDLCN() {
        // Uses the same flip-then-store order as onClickCal, for the DLCN flag.
        iv_DLCN.setSelected(!iv_DLCN.isSelected());
        if (iv_DLCN.isSelected()) {
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(true);
        } else {
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(false);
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

    @Override
    public void finish() {
        // Every exit through finish, including the back button, reports RESULT_OK with an empty
        // intent, whether or not anything changed.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_stakeout_setting;
    }

    @Override
    public void onClick(View v) {

        // Ids resolve against com.peldeno.custombasicui.R, the same R the layout comes from.
        int i = v.getId();
        // Clicks from views other than the four toggles are ignored.
        if (i == R.id.iv_DLCN) {
            onClickDLCN();

        } else if (i == R.id.iv_sign) {
            onClickSign();

        } else if (i == R.id.iv_pier) {
            onClickPier();

        } else if (i == R.id.iv_calculate) {
            onClickCal();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lofting_setting); //设置标题
        // The four views must be found before init, which dereferences them.
        iv_DLCN = (ImageView) findViewById(R.id.iv_DLCN);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);
        iv_pier = (ImageView) findViewById(R.id.iv_pier);
        iv_cal = (ImageView) findViewById(R.id.iv_calculate);
        iv_DLCN.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        iv_pier.setOnClickListener(this);
        iv_cal.setOnClickListener(this);
        init();

    }
}

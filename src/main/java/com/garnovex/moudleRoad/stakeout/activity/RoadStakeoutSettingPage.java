/*
 * Settings screen with four image toggles, each showing and writing one display flag kept in
 * ProgramConfigWrapper. onCreate finds the views and wires clicks, then init copies the stored
 * flags into their selected state. init also hides three rows unless the caller passed type 6.
 * Each tap flips a toggle and stores the new value at once, and finish always returns RESULT_OK
 * with an empty intent.
 */
package com.garnovex.moudleRoad.stakeout.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class RoadStakeoutSettingPage extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Each view's selected state is its on/off value, kept equal to the stored flag.
     */
    private ImageView iv_DLCN;
    private ImageView iv_sign;
    private ImageView iv_pier;
    private ImageView iv_cal;

    private void init() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so the three llShow rows stay visible only when the caller
        // passes 6.
        int stakeoutType = intent.getIntExtra("type", 0);
        if(stakeoutType != 6){
            findViewById(R.id.llShowDesignP).setVisibility(View.GONE);
            findViewById(R.id.llShowPluseP).setVisibility(View.GONE);
            findViewById(R.id.llShowCalculateP).setVisibility(View.GONE);
        }

        // Starting state comes from stored config, not from any saved instance state.
        iv_DLCN.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowDLCN());
        iv_sign.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowSign());
        iv_pier.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowPier());
        iv_cal.setSelected(ProgramConfigWrapper.GetInstance(getApplication()).getIsShowCalculate());
    }

    @Override
    public void finish() {
        // Every path through finish reports OK, whether or not a toggle changed.
        setResult(Activity.RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_stakeout_setting;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The iv_calculate id belongs to the iv_cal field.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lofting_setting);

        iv_DLCN = (ImageView) findViewById(R.id.iv_DLCN);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);
        iv_pier = (ImageView) findViewById(R.id.iv_pier);
        iv_cal = (ImageView) findViewById(R.id.iv_calculate);

        iv_DLCN.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        iv_pier.setOnClickListener(this);
        iv_cal.setOnClickListener(this);
        // Must follow the four findViewById calls, since init sets the selected state on those
        // fields.
        init();
    }

    private void onClickCal() {
        // Flip first, then store the new state, so view and config agree after each tap; the other
        // three handlers work the same way.
        iv_cal.setSelected(!iv_cal.isSelected());

        if(iv_cal.isSelected()){
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(true);
        }else{
            ProgramConfigWrapper.GetInstance(this).setMshowCalculate(false);
        }
    }

    private void onClickDLCN() {
        iv_DLCN.setSelected(!iv_DLCN.isSelected());

        if(iv_DLCN.isSelected()){
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(true);
        }else{
            ProgramConfigWrapper.GetInstance(this).setMshowDLCN(false);
        }

    }

    private void onClickPier() {
        iv_pier.setSelected(!iv_pier.isSelected());

        if(iv_pier.isSelected()){
            ProgramConfigWrapper.GetInstance(this).setMshowPier(true);
        }else{
            ProgramConfigWrapper.GetInstance(this).setMshowPier(false);
        }
    }

    private void onClickSign() {
        iv_sign.setSelected(!iv_sign.isSelected());
        if(iv_sign.isSelected()){
            ProgramConfigWrapper.GetInstance(this).setMshowSign(true);
        }else{
            ProgramConfigWrapper.GetInstance(this).setMshowSign(false);
        }
    }
}

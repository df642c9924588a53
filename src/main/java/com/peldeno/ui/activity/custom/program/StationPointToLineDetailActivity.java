/*
 * Shows three distances passed in the "data" bundle under dhd, dvd and dsd, with the distance unit
 * on each label. Next opens StationRectionComfirmActivity with the station N/E/Z and the azimuth
 * from station N/E to dN/dE. When that screen returns RESULT_OK, this one returns RESULT_OK too
 * and closes, so the confirmation travels back down the chain.
 */
package com.peldeno.ui.activity.custom.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.caculate.BaseCalculateManager;

/**
 * 点到直线测量详情
 */
public class StationPointToLineDetailActivity extends DrawerToolBarActivity implements View.OnClickListener {
    /**
     * Lets onActivityResult recognise the reply from the confirmation screen.
     */
    private static final int CREATE_STATION_REQUEST_CODE = 1314;

    private Bundle bundle;
    private TextView[] tvUnits, tvContains;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_point_line_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a nested "data" bundle; each value read from it falls back to -1
        // when its key is absent.
        bundle = getIntent().getExtras().getBundle("data");
        //单位
        tvUnits = new TextView[3];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        for (int i = 0; i < tvUnits.length; i++) {
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        //内容
        tvContains = new TextView[3];
        tvContains[0] = findViewById(R.id.tvContain1);
        tvContains[1] = findViewById(R.id.tvContain2);
        tvContains[2] = findViewById(R.id.tvContain3);
        tvContains[0].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dhd", -1)));
        tvContains[1].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dvd", -1)));
        tvContains[2].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dsd", -1)));

        findViewById(R.id.btNext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btNext) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, StationRectionComfirmActivity.class);
            bundle.putDouble("N", this.bundle.getDouble("N", -1));
            bundle.putDouble("E", this.bundle.getDouble("E", -1));
            bundle.putDouble("Z", this.bundle.getDouble("Z", -1));

            // Azimuth from the station (N, E) to the point (dN, dE), computed from the raw bundle
            // values.
            double angle = BaseCalculateManager.getInstance().azimuthCalculate(this.bundle.getDouble("N", -1), this.bundle.getDouble("E", -1), this.bundle.getDouble("dN", -1), this.bundle.getDouble("dE", -1));

            // The azimuth is divided by 36000 before it is passed on as "amuize"; for example,
            // 1800000 becomes 50.
            bundle.putDouble("amuize", angle / 36000d);
            intent.putExtra("data", bundle);
            startActivityForResult(intent, CREATE_STATION_REQUEST_CODE);
        }
    }

    /**
     * Only an OK reply to this request closes the screen; a cancelled confirmation leaves it open
     * for another try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == CREATE_STATION_REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Shows three distances passed in the "data" bundle. On Next it derives an azimuth from the point
 * (N, E) toward (dN, dE) and hands N, E, Z and that azimuth to StationRectionComfirmActivity. The
 * confirm screen is started for a result, and when it reports RESULT_OK this screen also returns
 * RESULT_OK and closes, so a success travels back up the chain.
 */
package com.garnovex.moudleStation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleStation.R;

@Route(path = "/MoudleStation/CustomStationPointToLineActivity")
public class StationPointToLineDetailActivity extends DrawerToolBarActivity implements View.OnClickListener {

    /**
     * Request code that links the confirm screen's result to this screen in onActivityResult;
     * startActivityForResult and the check there must both use this constant.
     */
    private final static int CREATE_STATION_REQUEST_CODE = 1314;

    private TextView[] tvUnits;

    private TextView[] tvContains;

    /**
     * Extras received under "data" in onCreate; onClick reads the coordinates from it again, so it
     * must stay set for the activity's lifetime.
     */
    private Bundle bundle;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_point_line_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the confirm request closes this screen; a cancel leaves it
        // open so Next can be pressed again.
        if (RESULT_OK == resultCode && CREATE_STATION_REQUEST_CODE == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.btNext == view.getId()) {
            Intent intent = new Intent();
            // A fresh bundle for the next screen, separate from the field of the same name that
            // holds the incoming extras.
            Bundle bundle = new Bundle();
            intent.setClass(this, StationRectionComfirmActivity.class);
            bundle.putDouble("N", this.bundle.getDouble("N", -1));
            bundle.putDouble("E", this.bundle.getDouble("E", -1));
            bundle.putDouble("Z", this.bundle.getDouble("Z", -1));
            // The azimuth runs from (N, E) toward (dN, dE), and the raw result is divided by
            // 36000.0 before it is passed on as "amuize". Any missing key falls back to -1.
            double amuize = BaseCalculateManager.getInstance().azimuthCalculate(this.bundle.getDouble("N", -1), this.bundle.getDouble("E", -1),
                    this.bundle.getDouble("dN", -1), this.bundle.getDouble("dE", -1)) / 36000.0;
            bundle.putDouble("amuize", amuize);
            intent.putExtra("data", bundle);
            startActivityForResult(intent, CREATE_STATION_REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the launching intent carries extras that hold a "data" bundle.
        bundle = getIntent().getExtras().getBundle("data");

        tvUnits = new TextView[3];
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);

        for (int i = 0; i < tvUnits.length; i++) {
            // All three rows share the current distance unit.
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
        }

        tvContains = new TextView[3];
        tvContains[0] = (TextView) findViewById(R.id.tvContain1);
        tvContains[1] = (TextView) findViewById(R.id.tvContain2);
        tvContains[2] = (TextView) findViewById(R.id.tvContain3);
        // A missing key shows as -1 formatted as a distance.
        tvContains[0].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dhd", -1)));
        tvContains[1].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dvd", -1)));
        tvContains[2].setText(ControlGlobalConstant.showDistanceText(bundle.getDouble("dsd", -1)));

        findViewById(R.id.btNext).setOnClickListener(this);
    }
}

/*
 * Menu screen for road parameters whose two text buttons open either the cross-section stakeout
 * list or the midline stakeout screen.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionStakeOutListActivity;

public class RoadParameterActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private SkinCustomDistanceEditext et_startMileage;
    private SkinCustomDistanceEditext et_endMileage;
    private SkinCustomDistanceEditext et_roadLenth;
    private SkinCustomDistanceEditext et_mileageInterval;
    private TextView tv_crossSection_StakeOut;
    private TextView tv_middlePile_stakeOut;

    /**
     * Starts this screen from any Context with a plain explicit Intent that carries no extras.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, RoadParameterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_parameter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.road_parameter);
        initUI();
    }

    /**
     * Looks up the mileage and interval fields and the two menu entries. Only the two menu entries
     * get click listeners, both routed to onClick.
     */
    private void initUI() {
        et_startMileage = findViewById(R.id.et_startMileage);
        et_endMileage = findViewById(R.id.et_endMileage);
        et_roadLenth = findViewById(R.id.et_roadLenth);
        et_mileageInterval = findViewById(R.id.et_mileageInterval);

        tv_crossSection_StakeOut = findViewById(R.id.tv_crossSection_StakeOut);
        tv_middlePile_stakeOut = findViewById(R.id.tv_middlePile_stakeOut);

        tv_crossSection_StakeOut.setOnClickListener(this);
        tv_middlePile_stakeOut.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

    // Opens the cross-section stakeout list or the midline (middle pile) stakeout, each by its own
    // launch helper.
    if (v.getId() == R.id.tv_crossSection_StakeOut) {
        CrossSectionStakeOutListActivity.lanch(this);
    } else if (v.getId() == R.id.tv_middlePile_stakeOut) {
        MidLineStakeOutActivity.lanch(this);
    }
    }
}

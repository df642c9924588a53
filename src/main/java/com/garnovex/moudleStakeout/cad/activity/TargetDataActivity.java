/*
 * Hosts the target data screen in a toolbar activity, using the layout from inflateLayout() and
 * setting the title after base creation.
 */
package com.garnovex.moudleStakeout.cad.activity;

import android.os.Bundle;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleStakeout.R;

public class TargetDataActivity extends SimpleToolbarActivity {

    @Override
    public int inflateLayout() {
        return R.layout.skin_stakeout_activity_target_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.target);
    }
}

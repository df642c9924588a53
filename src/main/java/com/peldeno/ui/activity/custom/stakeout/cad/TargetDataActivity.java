/*
 * Shows the target-data layout under the target title; CadStakeoutActivity opens it from its
 * target button.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.os.Bundle;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;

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

/*
 * Opens the tunnel stakeout screen with a legend page, and labels that legend with the outline
 * module the caller chose. Entries 1 and 2 of the data extra are cast to int and used both to read
 * the module's remark and to build the legend's TunnelInfo, so callers must pass at least three
 * values.
 */
package com.peldeno.moduletunnel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldeno.moduletunnel.bean.TunnelInfo;
import com.peldeno.moduletunnel.fragment.LegendFragment;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

public class TunnelExcavationCalStakeoutActivity extends TunnelStakeoutAct {

    public static void launchTunnelStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelExcavationCalStakeoutActivity.class);
        intent.putExtra(EXTRA_STAKEOUT, TUNNEL_STAKEOUT_POINT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The legend is handed over before super.onCreate because the parent's initTitle adds the
        // graphics tab only when a legend fragment is already set.
        LegendFragment legendFragment = new LegendFragment();
        setLegendFragment(legendFragment);
        legendFragment.register();
        super.onCreate(savedInstanceState);
        RoadMoudleName pRoadMoudleName = new RoadMoudleName();
        double[] dData = getIntent().getDoubleArrayExtra(EXTRA_DATA);
        RoadDesignManage.GetInstance().getOutLineRemark((int) dData[1], (int) dData[2], pRoadMoudleName);
        legendFragment.setTunnelInfo(new TunnelInfo((int) dData[1], (int) dData[2], pRoadMoudleName.getName()));
    }
}

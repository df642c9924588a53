/*
 * Hosts a BridgeStackoutCalFragment in the frameTop container under the pier calculation title.
 */
package com.peldeno.modulebridge.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.BridgeStackoutCalFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;

public class BridgePierStackoutCalActivity extends SimpleToolbarActivity {

    private BridgeStackoutCalFragment bridgeStackoutCalFragment;

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    /**
     * A fragment already in frameTop, as when the fragment manager restores it after the activity
     * is recreated, is kept, so initUI does not add a second copy.
     */
    private void initUI() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        bridgeStackoutCalFragment = (BridgeStackoutCalFragment) fragmentManager.findFragmentById(R.id.frameTop);
        if (bridgeStackoutCalFragment != null) {
            return;
        }
        bridgeStackoutCalFragment = new BridgeStackoutCalFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameTop, bridgeStackoutCalFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridge_pier_stakeout_cal);
        initUI();
    }
}

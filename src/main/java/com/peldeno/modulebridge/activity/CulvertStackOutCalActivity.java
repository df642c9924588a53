/*
 * Hosts CulvertStackOutCalFragment in frameTop. initUI keeps a fragment the fragment manager
 * already holds in that container, such as one restored after recreation, and adds a new one only
 * when none is there, so two copies never stack.
 */
package com.peldeno.modulebridge.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.CulvertStackOutCalFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;

/**
 * 涵洞放样计算界面
 */

public class CulvertStackOutCalActivity extends SimpleToolbarActivity {

    private CulvertStackOutCalFragment culvertStackOutCalFragment;


    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.culvert_stakeout_cal);
        initUI();
    }

    private void initUI() {
        culvertStackOutCalFragment = (CulvertStackOutCalFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        if (culvertStackOutCalFragment != null) {
            return;
        }
        culvertStackOutCalFragment = new CulvertStackOutCalFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameTop, culvertStackOutCalFragment);
        ft.commit();
    }
}

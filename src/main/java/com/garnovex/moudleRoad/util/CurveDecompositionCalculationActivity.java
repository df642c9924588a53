/*
 * Hosts a two-page workspace: an input page that runs the calculation and a result page. The data
 * fragment's callback pushes the outputs into the result fragment and switches viewPager to the
 * result page. The titles list must therefore stay in the same order as the fragments list.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldeno.ui.activity.base.SimpleWorkSpaceActivity;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Intersection;

import java.util.ArrayList;
import java.util.List;

public class CurveDecompositionCalculationActivity extends SimpleWorkSpaceActivity {

    private CalculateDataFragment calculateDataFragment;
    private CalculateResultFragment calculateResultFragment;

    @Override
    public List<String> getFragmentTitles() {
        List<String> titlesList = new ArrayList<>();
        titlesList.add(getString(R.string.data_1));
        titlesList.add(getString(R.string.result_t));

        return titlesList;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        calculateDataFragment = new CalculateDataFragment();
        // The callback reads calculateResultFragment only when a calculation runs, after the field
        // is assigned below, so the later assignment is in time. The zx point arrives first and
        // fills row 1 on the result page.
        calculateDataFragment.setOnReturnResultLinstener(new CalculateDataFragment.OnReturnResultLinstener() {
            @Override
            public void onReturnResult(Intersection zx, Intersection jx, double corner, boolean isLeft) {
                calculateResultFragment.initData(zx, jx, corner, isLeft);
                // Index 1 is the result fragment, the second entry added below.
                viewPager.setCurrentItem(1);
            }
        });
        calculateResultFragment = new CalculateResultFragment();

        fragments.add(calculateDataFragment);
        fragments.add(calculateResultFragment);
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.curve_decomposition_calculation));
    }
}

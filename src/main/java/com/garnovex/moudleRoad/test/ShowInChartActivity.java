/*
 * Screen on a toolbar base whose layout show_in_chart holds the container rlReplace. onCreate
 * fills that container with a new ShowInChartFragment in one fragment transaction, and that
 * fragment does all the charting.
 */
package com.garnovex.moudleRoad.test;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleRoad.R;

public class ShowInChartActivity extends SimpleToolbarActivity {

	@Override
	public int inflateLayout() {
		return R.layout.show_in_chart;
	}
	
	private RelativeLayout rlReplace;
	private ShowInChartFragment showInChartFragment;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化UI
        rlReplace = (RelativeLayout) findViewById(R.id.rlReplace);
        showInChartFragment = new ShowInChartFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.rlReplace, showInChartFragment);
        transaction.commit();
    }
	
}

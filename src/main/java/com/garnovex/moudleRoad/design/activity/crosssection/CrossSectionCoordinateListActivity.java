/*
 * Shows a coordinate list fragment for a cross section. lanch passes in a mid-stake coordinate and
 * numeric parameters through static fields instead of intent extras. onCreate hands these to the
 * fragment.
 */
package com.garnovex.moudleRoad.design.activity.crosssection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.crosssection.fragment.CrossSectionCoordinageListFragment;
import com.garnovex.road.StakeCoordinate;

public class CrossSectionCoordinateListActivity extends SimpleToolbarActivity{
    /**
     * These are static, so each lanch call overwrites the previous values, and they stay in place
     * while the process lives.
     */
    private static StakeCoordinate midCoordinate;
    static double[] parmas;

    /**
     * parmas needs at least four entries. Entries 0 and 1 are passed as doubles, while entries 2
     * and 3 are truncated to int, so 2.9 becomes 2.
     */
    public static void lanch(Context context, StakeCoordinate midCoordinate, double parmas[]) {
        CrossSectionCoordinateListActivity.midCoordinate = midCoordinate;
        CrossSectionCoordinateListActivity.parmas = parmas;
        Intent intent = new Intent(context, CrossSectionCoordinateListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cross_section_coordinate_list);
        // A recreated screen gets its parameters into the restored fragment instead of a new one.
        CrossSectionCoordinageListFragment fragment = savedInstanceState == null ? new CrossSectionCoordinageListFragment()
                : (CrossSectionCoordinageListFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        // If lanch was never called, parmas is null and the fragment gets no parameters.
        if (parmas != null) {
            fragment.setParmas(midCoordinate, parmas[0], parmas[1], (int) parmas[2], (int) parmas[3]);
        }
        // The fragment is added only on first creation, because a restored fragment is already
        // attached to frameTop.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frameTop, fragment);
            transaction.commit();
        }
    }




}

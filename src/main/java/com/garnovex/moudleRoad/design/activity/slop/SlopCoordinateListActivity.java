/*
 * Shows the slope stakeout coordinate list fragment and gives it numeric parameters. lanch hands
 * them over in a static array instead of intent extras, and onCreate reads them from there.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.fragment.SlopCoordinageListFragment;

public class SlopCoordinateListActivity extends SimpleToolbarActivity {

    /**
     * Static, so it outlives the screen and is applied again when the activity is recreated. It
     * needs at least six entries: entries 0 to 2 pass as doubles and entries 4 and 5 are cast to
     * int, so 3.9 becomes 3.
     */
    static double[] parmas;

    public static void lanch(Context context,double[] parmas1){
        parmas = parmas1;
        context.startActivity(new Intent(context, SlopCoordinateListActivity.class));
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.slopStakeoutList);
        // A recreated screen gets its parameters into the restored fragment instead of a new one.
        SlopCoordinageListFragment slopCoordinageListFragment = savedInstanceState == null ? new SlopCoordinageListFragment()
                : (SlopCoordinageListFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        // Without parameters the fragment is still shown, just with none set on it.
        if(parmas != null){
            slopCoordinageListFragment.setParmas(parmas[0],parmas[1],parmas[2],(int)parmas[4],(int)parmas[5]);
        }
        // Only the first creation adds the fragment; after recreation the restored one is already
        // in frameTop.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frameTop, slopCoordinageListFragment);
            transaction.commit();
        }
    }
}

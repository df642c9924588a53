/*
 * Hosts the side-slope list fragment in frameTop and adds a "template" toolbar action that opens
 * SideSlopTemplateActivity. The action is ignored while the fragment's sliding drawer is open.
 * Leaving the screen saves through RoadDesignManage.saveExtraStakeToProject.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.fragment.SideSlopDesignListFragment;

public class SideSlopeDesignActivity extends SimpleToolbarActivity implements View.OnClickListener{

    SideSlopDesignListFragment fragment = null;
    private MySlidingDrawer mySlidingDrawer;

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.side_slop_design);
        setExtra(R.string.template);
        initUI();
    }

    private void initUI(){

        // Reuses a fragment restored after recreation instead of adding a second one to the same
        // container.
        if (getSupportFragmentManager().findFragmentById(R.id.frameTop) instanceof SideSlopDesignListFragment) {
            fragment = (SideSlopDesignListFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        } else {
            fragment = new SideSlopDesignListFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frameTop, fragment);
            transaction.commit();
        }
        getExtra().setOnClickListener(this);
    }

    public static void lanch(Context context){
        context.startActivity(new Intent(context, SideSlopeDesignActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_extra) {
            // The drawer is looked up in the fragment's view on every click, so the fragment must
            // have created a view that contains R.id.sd.
            mySlidingDrawer = (MySlidingDrawer) getSupportFragmentManager().findFragmentById(R.id.frameTop).getView().findViewById(R.id.sd);
            // Opening templates only while the drawer is closed keeps the tap from acting while
            // the drawer covers the list.
            if (!mySlidingDrawer.isOpened()) {
                SideSlopTemplateActivity.lanch(this);
            }
        }
    }

    @Override
    public void finish() {
        // Saves on every exit that goes through finish, including the toolbar back action if it
        // calls finish.
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
        super.finish();
    }
}

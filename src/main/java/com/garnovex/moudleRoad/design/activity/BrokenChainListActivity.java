/*
 * Hosts BrokenChainListFragment in the frameTop container. When the screen closes through finish,
 * it has RoadDesignManage save extra stakes to the project before the activity ends.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.BrokenChainListFragment;

public class BrokenChainListActivity extends SimpleToolbarActivity implements View.OnClickListener {

    public static void lanch(Context con){
        con.startActivity(new Intent(con, BrokenChainListActivity.class));
    }

    @Override
    public void finish() {
        // Saving runs before super.finish, so it happens on every close that goes through finish,
        // including back navigation.
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.broken_chain_list);
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        BrokenChainListFragment fragment = new BrokenChainListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameTop, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the multi-select view is handled, and it just shows a short toast.
        if (v.getId() == R.id.tv_multi_select) {
            Toast.makeText(this, getString(R.string.multi_select), Toast.LENGTH_SHORT).show();
        }
    }
}

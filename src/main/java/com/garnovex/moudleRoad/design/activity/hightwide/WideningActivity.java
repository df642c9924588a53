/*
 * Hosts one WideningFragment in the frameTop container of the shared cross-section list layout. A
 * non-null result intent from a child screen makes the fragment refresh its adapter, and each
 * finish first saves extra stakes to the project through RoadDesignManage.
 */
package com.garnovex.moudleRoad.design.activity.hightwide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.hightwide.fragment.WideningFragment;

import de.greenrobot.event.EventBus;

public class WideningActivity extends SimpleToolbarActivity {
    WideningFragment fragment;

    /**
     * Starts the screen from any context; the intent carries no extras.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, WideningActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.widening);
        initUI();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored; only a non-null intent triggers the refresh.
        if (data == null) {
            return;
        }
        fragment.notifyDataAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        // After recreation the restored fragment is reused, so a second copy is not stacked in
        // frameTop.
        if (getSupportFragmentManager().findFragmentById(R.id.frameTop) instanceof WideningFragment) {
            fragment = (WideningFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
            return;
        }
        fragment = new WideningFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameTop, fragment);
        ft.commit();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    public void finish() {
        // Saving happens before super.finish on every close that goes through finish, including
        // the default back handling.
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
        super.finish();

    }
}

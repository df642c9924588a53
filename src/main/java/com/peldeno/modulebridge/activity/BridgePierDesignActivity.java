/*
 * Hosts a BridgePierDesignFragment and saves the road design when the screen closes. onCreate
 * places the fragment in frameTop; finish always runs onSave before the base finish, so the result
 * of the save is settled on the way out. onSave sets RESULT_OK only when a route exists, the name
 * is not empty and the extra stakes are saved; otherwise it shows a tip, and the activity still
 * closes.
 */
package com.peldeno.modulebridge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.BridgePierDesignFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;

import de.greenrobot.event.EventBus;

import java.io.File;

public class BridgePierDesignActivity extends SimpleToolbarActivity {
    private void onSave(){
        String fileName = RoadConfigManager.getInstance().getRoadName();
        // E.g. road name R1 gives the road data directory followed by /R1.road.
        String roadFilePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + fileName + ".road";
        File file = new File(roadFilePath);
        RoadDesignManage.GetInstance().setFilePath(roadFilePath);

        //判断是否存在路线，如果没有就提示用户
        if (RoadDesignManage.GetInstance().getIntersectionCount() <= 0
                && RoadDesignManage.GetInstance().getElementCount() <= 0
                && RoadDesignManage.GetInstance().getCoordinateCount() <= 0
        ){
            // Reached only when all three counts are zero or less; any positive count lets saving
            // continue.
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return;
        }

        // A null name skips this test and goes on to save.
        if (fileName != null && fileName.isEmpty()){
            ShowTipsInfo(this.getString(R.string.TitleInputFileName));
            return;
        }else{

            // On failure no result is set, so the caller gets RESULT_CANCELED unless a result was
            // set earlier.
            if(!RoadDesignManage.GetInstance().saveExtraStakeToProject())
            {
                ShowTipsInfo(getString(R.string.global_save_fail));
                return;
            }


            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }

        return;
    }

    @Override
    public void finish() {
        onSave();
        super.finish();
    }

    private BridgePierDesignFragment bridgePierDesignFragment;
    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent refreshes the list, whatever the request or result code.
        if (data != null) {
           bridgePierDesignFragment.notifyDataAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridge_pier_design);
        bridgePierDesignFragment = new BridgePierDesignFragment();
        FragmentTransaction coordinateFragment =  getSupportFragmentManager().beginTransaction();
        coordinateFragment.add(R.id.frameTop, bridgePierDesignFragment);
        coordinateFragment.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

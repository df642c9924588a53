/*
 * Hosts CulvertDesignFragment and tries to save the road's extra stakes through RoadDesignManage
 * whenever the activity finishes. save sets RESULT_OK only when every check passes, while finish
 * closes the screen either way.
 */
package com.peldeno.modulebridge.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.CulvertDesignFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;

import de.greenrobot.event.EventBus;

import java.io.File;

public class CulvertDesignActivity extends SimpleToolbarActivity {
    private CulvertDesignFragment culvertDesignFragment;

    /**
     * Points RoadDesignManage at "<road data directory>/<road name>.road" before any check runs.
     * It then stops with a tip if the road has no intersections, elements or coordinates, if the
     * name is empty, or if the save fails.
     */
    private void save() {
        String fileName = RoadConfigManager.getInstance().getRoadName();
        String filePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + fileName + ".road";
        File targetFile = new File(filePath); //目标文件
        RoadDesignManage.GetInstance().setFilePath(filePath);

        if (RoadDesignManage.GetInstance().getIntersectionCount() <= 0 &&
                RoadDesignManage.GetInstance().getElementCount() <= 0
                && RoadDesignManage.GetInstance().getCoordinateCount() <= 0) {
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return;
        }

        // A null name passes this check; only an empty one stops the save.
        if (fileName != null && fileName.isEmpty()) {
            ShowTipsInfo(getString(R.string.TitleInputFileName));
            return;
        }

        if(!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
            ShowTipsInfo(getString(R.string.global_save_fail));
            return;
        }
        // Reached only after a successful save, so the caller sees RESULT_OK only then.
        setResult(RESULT_OK, new Intent());
    }

    @Override
    public void finish() {
        save();
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data refreshes the fragment's list, whatever the request or
        // result code.
        if (data != null) {
            culvertDesignFragment.notifyDataAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.culvert_design);
        culvertDesignFragment = new CulvertDesignFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameTop, culvertDesignFragment);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


}

package com.garnovex.moudleRoad.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.ImportStraightCurveTableFragment;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.southRoadLib;
import com.garnovex.stakeout.RoadDesignImport;
import com.garnovex.util.EventUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * Imports a straight-curve table (xlsx, one road per sheet) chosen in the file import screen,
 * whose path arrives in the extra "strImportFilepath". Each sheet is saved as a road file in the
 * project's road directory by RoadDesignImport; the roads written by this import are then opened
 * and their intersections listed by ImportStraightCurveTableFragment.
 */
@Route(path = "/MoudleRoad/ImportStraightCurveTableActivity")
public class ImportStraightCurveTableActivity extends SimpleToolbarActivity {

    private ImportStraightCurveTableFragment fragment;
    /**
     * Roads opened for the list, keyed 0 to size-1 as the fragment reads them; ended on destroy.
     */
    private final HashMap<Integer, RoadHandle> roadHandles = new HashMap<>();
    /**
     * Start time of a successful import, or -1 when none succeeded; kept across recreation.
     */
    private long importStart = -1;

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_coordinate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_import);
        if (savedInstanceState != null) {
            fragment = (ImportStraightCurveTableFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
            return;
        }
        fragment = new ImportStraightCurveTableFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameTop, fragment);
        ft.commit();
    }

    /**
     * Runs after onStart, when the fragment has its view and listens for the road map.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            importStart = savedInstanceState.getLong("importStart", -1);
            if (importStart < 0) {
                return;
            }
        } else {
            String path = getIntent().getStringExtra("strImportFilepath");
            // Files in the road directory changed from here on are the ones this import wrote.
            long importStart = System.currentTimeMillis() / 1000 * 1000;
            if (path == null || !RoadDesignImport.importRoadFile(2, path)) {
                ToastUtil.showToast(this, R.string.importDataFaile);
                return;
            }
            ToastUtil.showToast(this, R.string.importDataSuccess);
            this.importStart = importStart;
        }

        File[] files = new File(ProjectManage.GetInstance().GetRoadDataDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".road") && file.lastModified() >= importStart) {
                    RoadHandle handle = southRoadLib.StartRoadDesign();
                    southRoadLib.OpenProject(handle, file.getAbsolutePath());
                    roadHandles.put(roadHandles.size(), handle);
                }
            }
        }
        EventBus.getDefault().post(new EventUtil(roadHandles));
        fragment.refreshUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("importStart", importStart);
    }

    @Override
    protected void onDestroy() {
        for (RoadHandle handle : roadHandles.values()) {
            southRoadLib.EndRoadDesign(handle);
        }
        roadHandles.clear();
        super.onDestroy();
    }
}

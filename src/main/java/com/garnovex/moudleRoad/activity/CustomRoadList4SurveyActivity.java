/*
 * Lists the .road files in the project's road data directory, so that one can be picked and either
 * returned to the caller or opened for stakeout. With the action "choose", tapping a row returns
 * the name without ".road" as the "filesName" extra. Otherwise a one-option dialog backs the file
 * up, loads it through RoadStakeManage, checks its design mode and starts RoadMidStakeoutActivity.
 * The import button is hidden in initUI; its handler starts SurveyFileImportActivity, and a result
 * with request code 200 reloads the list. onDestroy disables and clears RoadStakeManage.
 */
package com.garnovex.moudleRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.input.SurveyFileImportActivity;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.moudleRoad.design.activity.RoadMidStakeoutActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.DesignMode;
import com.garnovex.stakeout.RoadDesignFileSkinManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/MoudleRoad/CustomRoadList4SurveyActivity")
public class CustomRoadList4SurveyActivity extends DrawerToolBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The array order matches the adapter rows, so a row position indexes straight into it.
     */
    private File[] roadFiles;
    private ArrayList<String> dialogData;
    private RecyclerView recyclerView = null;
    private FileAdapter fileAdapter;
    private String action = "";
    /**
     * This is the last tapped row. It is stored before the dialog opens because onSelectListener
     * reads it later.
     */
    private int mnSelectFile;

    /**
     * Each row shows the full file name, extension included.
     */
    private static class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

        public FileAdapter(int layout, @Nullable File[] data) {
            super(layout, Arrays.asList(data));
        }

        @Override
        protected void convert(BaseViewHolder helper, File file) {
            ((TextView) helper.itemView.findViewById(R.id.tvtitle)).setText(file.getName());
        }
    }

    /**
     * Also reloads RoadDesignFileSkinManage, where onSelectListener looks up the file name by the
     * same row index.
     */
    private void initRoadFileList() {
        roadFiles = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road");
        RoadDesignFileSkinManage.GetInstance().InitRoadData();
    }

    private void initUI() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rvRoadList);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.fileAdapter = new FileAdapter(R.layout.skin_road_activity_list_item, roadFiles);

        // Shown by the adapter in place of rows when there are no road files.
        View view = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        TextView tvTip = view.findViewById(R.id.tvTips);
        tvTip.setText(getResources().getString(R.string.RoadDesignManagerNoListTips));
        fileAdapter.setEmptyView(view);

        this.fileAdapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.fileAdapter);

        findViewById(R.id.imgAddPoint).setOnClickListener(this);
        findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
    }

    private void initdata() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.ProgramManagerOpen));
        initRoadFileList();
        // The action may be null; onItemClick checks it with TextUtils.isEmpty before comparing.
        this.action = getIntent().getAction();
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the import request code, so both the file array and the adapter data are
        // refreshed.
        if (requestCode == 200) {
            initRoadFileList();
            this.fileAdapter.setNewData(Arrays.asList(roadFiles));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgAddPoint) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(getString(R.string.skin_input_data));

            new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                    R.layout.skin_project_dialog_manager_list_item, stringArrayList, -1, onImportListener).show();

        }
    }

    /**
     * Only option 0, the single import entry, does anything.
     */
    SimpleListSelectDialog.OnSelectListener onImportListener = selectInfo -> {
        if (selectInfo == 0) {
            Intent intent = new Intent(this, SurveyFileImportActivity.class);
            startActivityForResult(intent, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.select_lofting_file));
        initdata();
        initUI();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns stakeout off and clears its state whenever this screen is destroyed.
        RoadStakeManage.GetInstance().setEnable(false);
        RoadStakeManage.GetInstance().clear();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mnSelectFile = position;

        // compareTo returning 0 means an exact match with "choose".
        if (!TextUtils.isEmpty(action) && action.compareTo("choose") == 0) {
            Intent intent = new Intent();
            String fileName = roadFiles[mnSelectFile].getName();
            // The name is cut at the first ".road", so "A.road" becomes "A".
            intent.putExtra("filesName", fileName.substring(0, fileName.indexOf(".road")));
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener).show();
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int selectInfo) {
            if (selectInfo == 0) {
                // The name comes from RoadDesignFileSkinManage, not roadFiles, using the position
                // saved in onItemClick.
                String strPointSaveFileName = RoadDesignFileSkinManage.GetInstance().GetFileName(mnSelectFile);
                String oldFilePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + strPointSaveFileName;
                String newFilePath = ProjectManage.GetInstance().GetBackupDirectory() + "/" + strPointSaveFileName;
                File file = new File(newFilePath);
                // Any earlier backup is deleted first, so the copy writes a fresh file.
                if (file.exists()) {
                    IOFileManage.deleteFile(file);
                }

                IOFileManage.copyFile(oldFilePath, newFilePath);
                // If the file fails to load, a toast is shown and the screen stays open.
                if (!RoadStakeManage.GetInstance().StakeRoadFile(strPointSaveFileName)) {
                    Toast.makeText(CustomRoadList4SurveyActivity.this, R.string.faile_to_open_road_file, Toast.LENGTH_SHORT).show();
                    return;
                }

                // With isOnlyIntersection set, only intersection roads are accepted; otherwise
                // intersection and element are, and coordinate roads are turned away.
                if (ControlGlobalConstant.isOnlyIntersection) {
                    if (RoadDesignManage.GetInstance().getRoadDesignMode() != DesignMode.DESIGN_MODE_INTERSECTION) {
                        Toast.makeText(getApplicationContext(), getString(R.string.only_support_intersect), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (RoadDesignManage.GetInstance().getRoadDesignMode() != DesignMode.DESIGN_MODE_INTERSECTION && RoadDesignManage.GetInstance().getRoadDesignMode() != DesignMode.DESIGN_MODE_ELEMENT) {
                        Toast.makeText(getApplicationContext(), getString(R.string.support_intersect_element), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(CustomRoadList4SurveyActivity.this, RoadMidStakeoutActivity.class);
                startActivity(intent);
            }
        }
    };

}

/*
 * Lists the .road files found in the project's road data directory and, when started with the
 * action "choose", lets the user hand one back to the caller or delete it. onCreate reads the file
 * array and the intent action before it builds the adapter. Each change, whether an import or a
 * delete, rescans the directory and replaces the adapter data, so the list and roadFiles stay in
 * step. The tapped row's position is kept in mnSelectFile and used later, both as an index into
 * roadFiles and as the file index passed to RoadDesignFileSkinManage. Leaving the screen disables
 * and clears RoadStakeManage.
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
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.stakeout.RoadDesignFileSkinManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * @desc 道路管理界面
 */
@Route(path = "/MoudleRoad/CustomRoadListActivity")
public class CustomRoadListActivity extends DrawerToolBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SimpleOperaDialog.OnSelectListener {
    private RecyclerView recyclerView = null;
    private FileAdapter fileAdapter;


    private ArrayList<String> dialogData;

    /**
     * Snapshot from the last directory scan; the adapter wraps this same array, so adapter
     * positions index straight into it.
     */
    private File[] roadFiles;
    /**
     * Intent action read in onCreate; only the value "choose" enables the row menu. It may be null
     * when the launching intent carries no action.
     */
    private String action = "";


    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_list;
    }


    /**
     * Deletes the file at the last tapped position through RoadDesignFileSkinManage, then rescans
     * and reloads the adapter; the rescan must come after the delete so the removed file drops out
     * of the list.
     */
    private void deleteRoadFile() {
        RoadDesignFileSkinManage.GetInstance().DeleteRoadFile(mnSelectFile);
        initRoadFileList();
        fileAdapter.setNewData(Arrays.asList(roadFiles));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used for SurveyFileImportActivity; the list is rescanned
        // whatever the result code, so a cancelled import just reloads the same files.
        if (requestCode == 200) {
            initRoadFileList();
            fileAdapter.setNewData(Arrays.asList(roadFiles));
        }
    }

    /**
     * Handles the add-button menu, which holds a single entry, so only position 0 acts: it opens
     * the import screen for a result.
     */
    SimpleListSelectDialog.OnSelectListener onImportListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            if (position == 0) {//输入数据
                Intent intent = new Intent(CustomRoadListActivity.this, SurveyFileImportActivity.class);
                startActivityForResult(intent, 200);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgAddPoint) {
            ArrayList<String> dialogDataTemp = new ArrayList<>();
            dialogDataTemp.clear();
            dialogDataTemp.add(getString(R.string.skin_input_data));
            new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, dialogDataTemp, -1, onImportListener).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.titlePorgramRoadTemplateSelect));
        // initdata must run first: it fills roadFiles, which initUI hands to the adapter
        // constructor.
        initdata();
        initUI();
    }


    /**
     * Rescans the road data directory for .road files and reloads RoadDesignFileSkinManage's road
     * data, so both reflect the directory after any change.
     */
    private void initRoadFileList() {
        roadFiles = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road");
        RoadDesignFileSkinManage.GetInstance().InitRoadData();
    }

    private void initdata() {
        dialogData = new ArrayList<>();
        dialogData.clear();

        dialogData.add(getString(R.string.ProgramManagerOpen));
        dialogData.add(getString(R.string.menu_remove));
        initRoadFileList();
        Intent intent = getIntent();
        action = intent.getAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off and clears the shared RoadStakeManage singleton when this screen goes away.
        RoadStakeManage.GetInstance().setEnable(false);
        RoadStakeManage.GetInstance().clear();
    }

    /**
     * Binds each File to a row that shows only its file name.
     */
    private class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public FileAdapter(int layoutResId, @Nullable File[] data) {
            super(layoutResId, Arrays.asList(data));
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tv = itemView.findViewById(R.id.tvtitle);
            tv.setText(item.getName());
        }


    }

    private void initUI() {
        recyclerView = findViewById(R.id.rvRoadList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter(R.layout.skin_road_activity_list_item, roadFiles);
        // Shown by the adapter in place of rows when the scan finds no road files.
        final View emptyView = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        TextView tvTips = emptyView.findViewById(R.id.tvTips);
        tvTips.setText(getResources().getString(R.string.RoadDesignManagerNoListTips));
        fileAdapter.setEmptyView(emptyView);
        fileAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(fileAdapter);
        findViewById(R.id.imgAddPoint).setOnClickListener(this);
    }

    /**
     * Adapter position of the last tapped row, read later by onSelect and deleteRoadFile.
     */
    private int mnSelectFile;

    /**
     * Item Event Click
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mnSelectFile = position;
        // Without the "choose" action a tap only records the position; TextUtils.isEmpty guards
        // against a null action before compareTo is called.
        if (!TextUtils.isEmpty(action) && action.compareTo("choose") == 0) {
            ArrayList<String> itemList = new ArrayList<>();
            itemList.add(getResources().getString(R.string.LayerManagerChoose));
            itemList.add(getResources().getString(R.string.LayerManagerDelete));
            // This activity is the listener, so the choice arrives in onSelect, where 0 means
            // choose and 1 means delete, following the order of itemList.
            new SimpleOperaDialog(this, getResources().getString(R.string.please_select), itemList, -1, this).show();
        }
    }

    private void showConfirmDeleteDialog() {
        SimpleInputDialog simpleOperaDialog = new SimpleInputDialog(CustomRoadListActivity.this, getString(R.string.DialogTip),
                getResources().getString(R.string.sureToDeleteFile), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String input) {
                deleteRoadFile();
            }
        });
        simpleOperaDialog.setEdiable(false);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int position) {
        // Case 0 returns the selected road's name without its extension and closes the screen;
        // case 1 deletes at once, with no confirmation step.
        switch (position) {
            case 0:
                //返回道路名称，使用指定道路
                Intent intent = new Intent();
                String filename = roadFiles[mnSelectFile].getName();
                // For example "Main.road" gives indexOf 4, so the caller receives "Main" under the
                // key "filesName".
                intent.putExtra("filesName", filename.substring(0, filename.indexOf(".road")));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 1:
                deleteRoadFile();
                break;
            default:
                break;
        }
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int selectNum) {
            switch (selectNum) {
                case 0:
                    String filename = RoadDesignFileSkinManage.GetInstance().GetFileName(
                            mnSelectFile);
                    String filePath = ProjectManage.GetInstance()
                            .GetRoadDataDirectory() + "/" + filename;
                    String backupFilePath = ProjectManage.GetInstance()
                            .GetBackupDirectory() + "/" + filename;
                    File backupFile = new File(backupFilePath);
                    if (backupFile.exists()) {
                        IOFileManage.deleteFile(backupFile);
                    }
                    IOFileManage.copyFile(filePath, backupFilePath);
                    if (!RoadStakeManage.GetInstance().StakeRoadFile(filename)) {
                        Intent intent = new Intent();
                        intent.setClass(CustomRoadListActivity.this, RoadStakeoutGuideActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(CustomRoadListActivity.this, R.string.faile_to_open_road_file, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    showConfirmDeleteDialog();
                    break;
            }
        }
    };


}

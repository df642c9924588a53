/*
 * Shows the .road files in the project's road data directory and offers creating a design,
 * importing one, or opening and deleting an existing file. The add button builds a menu whose
 * entries depend on ControlGlobalConstant.isOnlyIntersection, and onImportListener maps the chosen
 * position back to an action using the same flag. Tapping a row stores its position in
 * mnSelectFile and shows the open/remove menu handled by onSelectListener. Whenever the editor
 * (request 1111) or the import screen (request 200) returns, the directory is rescanned and the
 * adapter data replaced.
 */
package com.garnovex.moudleRoad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.moudleRoad.intersection.activity.EditRoadDesignActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.stakeout.RoadDesignFileSkinManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * @desc 道路管理界面
 */
@Route(path = "/MoudleRoad/EditRoadListActivity")
public class EditRoadListActivity extends DrawerToolBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView = null;
    private FileAdapter fileAdapter;


    /**
     * Open/remove entries for the row menu; their order fixes the case numbers in
     * onSelectListener.
     */
    private ArrayList<String> dialogData;

    /**
     * Result of the last directory scan; adapter positions index into it directly.
     */
    private File[] roadFiles;

    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_list;
    }

    /**
     * Passes the row position to RoadDesignFileSkinManage as the file index, then rescans so the
     * deleted file leaves the list.
     */
    private void deleteRoadFile() {
        RoadDesignFileSkinManage.GetInstance().DeleteRoadFile(mnSelectFile);
        initRoadFileList();
        fileAdapter.setNewData(Arrays.asList(roadFiles));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh the list whatever the result code, since either screen may
        // have added files.
        if (requestCode == 200) {
            initRoadFileList();
            fileAdapter.setNewData(Arrays.asList(roadFiles));
        } else if (requestCode == 1111) {
            initRoadFileList();
            fileAdapter.setNewData(Arrays.asList(roadFiles));
        }
    }

    /**
     * Positions follow the menu built in onClick. With isOnlyIntersection the menu is [new, input
     * data], so 0 opens the editor in mode 0 and 1 means import. Otherwise it is [intersection,
     * element, input data], so 0 and 1 open the editor with mode 0 or 1, and 2 means import.
     */
    SimpleListSelectDialog.OnSelectListener onImportListener = (position) -> {
        if (position == 0) {
            EditRoadDesignActivity.start(EditRoadListActivity.this, 1111,0);
        } else if (position == 1) {
            if (ControlGlobalConstant.isOnlyIntersection) {
                Intent intent = new Intent(EditRoadListActivity.this, SurveyFileImportActivity.class);
                startActivityForResult(intent, 200);
            } else {
                EditRoadDesignActivity.start(EditRoadListActivity.this, 1111,1);
            }
        }  else if (position == 2) {
            Intent intent = new Intent(EditRoadListActivity.this, SurveyFileImportActivity.class);
            startActivityForResult(intent, 200);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgAddPoint) {
            ArrayList<String> dialogDataTemp = new ArrayList<>();
            // Entry order here must match the position handling in onImportListener; changing one
            // without the other shifts every action.
            if (ControlGlobalConstant.isOnlyIntersection) {
                dialogDataTemp.add(getString(R.string.menu_new));
            }else {
                dialogDataTemp.add(getString(R.string.create_road_intersection));
                dialogDataTemp.add(getString(R.string.create_road_element));
            }
            dialogDataTemp.add(getString(R.string.skin_input_data));
            new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, dialogDataTemp, -1, onImportListener).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.road_design));
        // initdata runs first so that roadFiles exists when initUI creates the adapter.
        initdata();
        initUI();
    }

    /**
     * Rescans for .road files and reloads RoadDesignFileSkinManage's data in the same step, so
     * both reflect the directory after any change.
     */
    private void initRoadFileList() {
        roadFiles = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road");
        RoadDesignFileSkinManage.GetInstance().InitRoadData();
    }

    private void initdata() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.ProgramManagerOpen));
        dialogData.add(getString(R.string.menu_remove));
        initRoadFileList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no reference to the activity; each row shows only the file name.
     */
    private static class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public FileAdapter(int layoutResId, @Nullable File[] data) {
            super(layoutResId, Arrays.asList(data));
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            TextView tv = helper.itemView.findViewById(R.id.tvtitle);
            tv.setText(item.getName());
        }

    }

    private void initUI() {
        recyclerView = findViewById(R.id.rvRoadList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter(R.layout.skin_road_activity_list_item, roadFiles);
        final View emptyView = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        TextView tvTips = emptyView.findViewById(R.id.tvTips);
        tvTips.setText(getResources().getString(R.string.RoadDesignManagerNoListTips));
        fileAdapter.setEmptyView(emptyView);
        fileAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(fileAdapter);
        findViewById(R.id.imgAddPoint).setOnClickListener(this);
    }

    /**
     * Position of the last tapped row; read by onSelectListener and deleteRoadFile.
     */
    private int mnSelectFile;

    /**
     * Item Event Click
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mnSelectFile = position;
        // Every tap opens the open/remove menu, with no action check.
        new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData,
                -1, onSelectListener).show();
    }

    /**
     * A non-editable input dialog serves as the confirmation; its text is ignored, and confirming
     * deletes the selected file.
     */
    private void showConfirmDeleteDialog() {
        SimpleInputDialog simpleOperaDialog = new SimpleInputDialog(EditRoadListActivity.this, getString(R.string.DialogTip),
                getString(R.string.sureToDeleteFile), (input) -> deleteRoadFile());
        simpleOperaDialog.setEdiable(false);
        simpleOperaDialog.show();
    }

    /**
     * Launches this screen without expecting a result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditRoadListActivity.class));
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int selectNum) {
            switch (selectNum) {
                case 0:
                    // The full name, extension included, is passed both to RoadStakeManage and to
                    // the editor.
                    String filename = roadFiles[mnSelectFile].getName();
                    // The editor opens only when RoadStakeManage loads the file; a false return
                    // shows a failure toast instead.
                    if (RoadStakeManage.GetInstance().StakeRoadFile(filename)) {
                        EditRoadDesignActivity.start(EditRoadListActivity.this,filename);
                    } else {
                        Toast.makeText(EditRoadListActivity.this, R.string.faile_to_open_road_file, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    showConfirmDeleteDialog();
                    break;
            }
        }
    };
}

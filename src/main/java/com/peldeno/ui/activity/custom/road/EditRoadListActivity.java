/*
 * Lists the .road files in the project's road data directory and lets the user open, delete,
 * create or import them. The roadFiles array is shared state: initRoadFileList fills it,
 * FileAdapter shows it, and mnSelectFile indexes into it after a row tap. Opening stakes the file
 * through RoadStakeManage and then starts EditRoadDesignActivity. Deleting asks for confirmation,
 * removes the file through RoadDesignFileSkinManage by index, and reloads the list. Creating and
 * importing start other screens, and their results reload the list. Destroying the screen disables
 * and clears RoadStakeManage.
 */
package com.peldeno.ui.activity.custom.road;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.road.intersection.EditRoadDesignActivity;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.input.SurveyFileImportActivity;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.stakeout.RoadDesignFileSkinManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditRoadListActivity extends DrawerToolBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView = null;
    private FileAdapter fileAdapter;
    /**
     * Adapter positions match indexes in this array, because the adapter is built from it and is
     * reset from it after every reload.
     */
    private File[] roadFiles;
    /**
     * Row position saved by onItemClick and read later by the open/remove listener.
     */
    private int mnSelectFile;
    /**
     * Order matters: index 0 is open and index 1 is remove, as onSelectListener expects.
     */
    private ArrayList<String> dialogData;
    /**
     * Not read or written anywhere in this class.
     */
    private List<Integer> mIndexListvectorInt = new ArrayList<>();
    public static void start(Context context) {
        Intent starter = new Intent(context, EditRoadListActivity.class);
        context.startActivity(starter);
    }

    private String action = "";

    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.road_design));
        // initdata must run before initUI, because the adapter is built from roadFiles.
        initdata();
        initUI();
    }

    private void initdata() {
        dialogData = new ArrayList<String>();
        dialogData.clear();
        dialogData.add(getString(R.string.ProgramManagerOpen));
        dialogData.add(getString(R.string.menu_remove));
        initRoadFileList();
        action = getIntent().getAction();
    }

    private void initRoadFileList() {
        // The file list and the road data manager are always refreshed together at this one point.
        roadFiles = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road");
        RoadDesignFileSkinManage.GetInstance().InitRoadData();
    }

    private void initUI() {
        recyclerView = findViewById(R.id.rvRoadList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        fileAdapter = new FileAdapter(R.layout.skin_road_activity_list_item, roadFiles);
        // Shown by the adapter in place of rows when no .road files exist.
        View emptyFilePromptView = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        TextView tvTips = emptyFilePromptView.findViewById(R.id.tvTips);
        tvTips.setText(getResources().getString(R.string.RoadDesignManagerNoListTips));
        fileAdapter.setEmptyView(emptyFilePromptView);
        fileAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(fileAdapter);
        findViewById(R.id.imgAddPoint).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgAddPoint) {
            ArrayList<String> data = new ArrayList<>();
            data.clear();
            data.add(getString(R.string.menu_new));
            data.add(getString(R.string.skin_input_data));
            // Position 0 is new and 1 is import, matching onImportListener.
            SimpleListSelectDialog dialog = new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                    R.layout.skin_project_dialog_manager_list_item, data, -1, onImportListener);
            dialog.show();
        }
    }

    SimpleListSelectDialog.OnSelectListener onImportListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            if (position == 0) {
                // Request code 1111 makes onActivityResult reload the list after the editor
                // returns.
                EditRoadDesignActivity.start(EditRoadListActivity.this, 1111);
            } else if (position == 1) {
                Intent intent = new Intent(EditRoadListActivity.this, SurveyFileImportActivity.class);
                // Request code 200 marks the import screen, so its result also reloads the list.
                startActivityForResult(intent, 200);
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the dialog opens, because the selection listener runs later and needs the
        // tapped row.
        mnSelectFile = position;
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener);
        dialog.show();
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            if (position == 0) {

                // Only the file name is passed, not the full path. If staking returns false, a
                // toast is shown and the editor does not open.
                String sCompleteRoadFile = roadFiles[mnSelectFile].getName();
                boolean bStake = RoadStakeManage.GetInstance().StakeRoadFile(sCompleteRoadFile);
                if (!bStake) {
                    Toast.makeText(EditRoadListActivity.this, R.string.faile_to_open_road_file, Toast.LENGTH_SHORT).show();
                    return;
                }
                EditRoadDesignActivity.start(EditRoadListActivity.this, sCompleteRoadFile);
            } else if (position == 1) {
                showConfirmDeleteDialog();
            }
        }
    };


    private void showConfirmDeleteDialog() {
        // The input dialog serves as a yes/no confirmation: editing is turned off and the entered
        // string is ignored.
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteFile), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String str) {
                deleteRoadFile();
            }
        });
        dialog.setEdiable(false);
        dialog.show();
    }

    private void deleteRoadFile() {
        // Deletes by list index, then lists the files again and hands the adapter a fresh list, so
        // rows and roadFiles stay aligned.
        RoadDesignFileSkinManage.GetInstance().DeleteRoadFile(mnSelectFile);
        initRoadFileList();
        fileAdapter.setNewData(Arrays.asList(roadFiles));
    }


    private class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public FileAdapter(int layoutResId, @Nullable File[] data) {
            // Arrays.asList gives a fixed-size list view over the array.
            super(layoutResId, Arrays.asList(data));
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            if (helper.itemView == null)
                return;
            TextView surfaceFileText = helper.itemView.findViewById(R.id.tvtitle);
            surfaceFileText.setText(item.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the list screen closes, the shared stake manager is switched off and then emptied.
        RoadStakeManage.GetInstance().setEnable(false);
        RoadStakeManage.GetInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the same way, and resultCode is not checked, so the list
        // reloads even after a cancel.
        if (requestCode == 200) {
            initRoadFileList();
            fileAdapter.setNewData(Arrays.asList(roadFiles));
        } else if (requestCode == 1111) {
            initRoadFileList();
            fileAdapter.setNewData(Arrays.asList(roadFiles));
        }
    }

}

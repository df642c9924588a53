/*
 * Lists the road files that FileManage.getFilePathName returns for the project's road data
 * directory and the "road" argument, and lets the user open or delete one. Tapping a row stores
 * its position in selectIndex and shows a two-option dialog. Option 0 opens the file through
 * RoadDesignManage on a background thread, then starts RoadDesignActivity with action "Edit".
 * Option 1 asks for confirmation, then deletes the file and its row. The add button starts the
 * same activity with action "Add", and any result that carries an Intent reloads the list.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.common.FileManage;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.RoadError;
import com.garnovex.task.LoadProjectListRetainedFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RoadDesignProjectListActivity extends SimpleToolbarActivity implements View.OnClickListener {

    TextView tvCurrentProjectName;
    View viewContent, viewLoading;
    RecyclerView recyclerView;
    private DoDialog doDialog;
    TextView tv_multi_select;

    /**
     * Position of the last tapped row, -1 until the first tap; calclculate and the delete
     * confirmation both read it after their dialogs close, so it must still point at the same row
     * then.
     */
    private int selectIndex = -1;
    private DialogFrame dialogFrame;
    private ArrayList<String> dialogData;
    RoadAdapter adapter;
    private LoadProjectListRetainedFragment.TrasnferData currentProjectBean;

    public static void lanch(Context context) {
        Intent intent = new Intent(context, RoadDesignProjectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_design_project_list;
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener =
            new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    // The position is saved here because the option dialog's callback receives
                    // only the option index, not the row.
                    selectIndex = position;
                    showItemClickDialog();
                }
            };

    SimpleOperaDialog.OnSelectListener onSelectListener = new SimpleOperaDialog.OnSelectListener() {
        @Override
        public void onSelect(int index) {
            // Indexes follow the order of dialogData built in initData: 0 is open, 1 is delete;
            // any other index does nothing.
            switch (index) {
                case 0:
                    openRoadDesign();
                    break;
                case 1:
                    showConfirmDeleteDialog();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data skips the reload, so returning from RoadDesignActivity without
        // result data leaves the list unchanged.
        if (data == null) {
            return;
        }

        loadData();
    }

    private void openRoadDesign() {
        calculateShow();
    }

    /**
     * Runs on a worker thread from calculateShow; only ERROR_IO_FAILED counts as failure, so every
     * other RoadError returns true and the editor still opens.
     */
    private boolean calclculate() {
        RoadError roadError = RoadDesignManage.GetInstance().openRoadFile(this.adapter.getItem(selectIndex).getName(),false);
        if(roadError == RoadError.ERROR_IO_FAILED){
            return false;
        }
        else{
            return true;
        }

    }

    private void calculateShow() {
        // The progress dialog shows on the UI thread before the file is opened on
        // THREAD_POOL_EXECUTOR; the Boolean result then decides between starting the editor and
        // showing the open-failure tip.
        new AsyncTask<Integer, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                doDialog.show(getString(R.string.ProcessingData));
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Integer... values) {
                return calclculate();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                doDialog.dismiss();
                if (result) {
                    Intent intent = new Intent(RoadDesignProjectListActivity.this, RoadDesignActivity.class);
                    intent.setAction("Edit");
                    // Uses the same request code as the add path; onActivityResult ignores the
                    // code, so both paths reload the list.
                    startActivityForResult(intent, 1111);
                }
                else{
                    ShowTipsInfo(getString(R.string.RoadDesignStakeoutOpenFileFail));
                }
                super.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onClickAddProject(View v) {
        Intent intent = new Intent(this, RoadDesignActivity.class);
        intent.setAction("Add");
        startActivityForResult(intent, 1111);
    }

    public void onClickViewCurrentAttr(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.road_design_project_list);
        setExtra(R.string.inport);
        getExtra().setOnClickListener(this);
        initData();
        initViews();
        loadData();
    }

    private void initData() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.open_road_file));
        dialogData.add(getString(R.string.delete_road_file));

        doDialog = new DoDialog(this);
        // The back key is disabled so the progress dialog cannot be dismissed while the file is
        // still opening.
        doDialog.enableKeyBack(false);
    }

    private void initViews() {
        viewContent = findViewById(R.id.content);
        viewLoading = findViewById(R.id.viewLoading);
        // recyclerView
        recyclerView = findViewById(R.id.rvProject);
        // recyclerView 配置
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // adapter
        adapter = new RoadAdapter();
        recyclerView.setAdapter(adapter);
        // 空view
        View emptyView = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(onItemClickListener);
        viewLoading.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);
        tvCurrentProjectName = findViewById(R.id.tvCurrentProjectName);
        // Shows the road directory with the software storage directory cut out: storage "S" and
        // road directory "S/P1/Road" display "/P1/Road"; replaceAll reads the storage path as a
        // regular expression.
        String roadDirectory = ProjectManage.GetInstance().GetRoadDataDirectory();
        roadDirectory = roadDirectory.replaceAll(ProgramConfigWrapper.GetInstance(
                this).getSoftwareStorageDirectory(), "");
        tvCurrentProjectName.setText(roadDirectory);

        this.tv_multi_select = (TextView) findViewById(R.id.tv_multi_select);
        tv_multi_select.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void loadData() {

        // Clearing first keeps a reload from appending the same files a second time.
        adapter.setNewData(null);
        List<File> inSideGuoboFileList =
                FileManage.getFilePathName(ProjectManage.GetInstance().GetRoadDataDirectory(), "road");
        for(File f : inSideGuoboFileList){
            adapter.addData(f);
        }
    }

    private void showConfirmDeleteDialog() {
        dialogFrame = new DialogFrame(this, getResources().getString(
                R.string.operation), R.layout.dialog_delete, R.style.DialogBlackBgStyle,
                new UiViewListner());
        dialogFrame.show();
    }

    private void showItemClickDialog() {
        new SimpleOperaDialog(this, getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_extra) {
            // tv_extra is the toolbar extra button wired up in onCreate; it only shows a toast
            // here.
            Toast.makeText(this, "导入", Toast.LENGTH_SHORT).show();

        }
    }

    private boolean isActive = true;

    @Override
    protected void onDestroy() {
        this.isActive = false;
        super.onDestroy();
    }

    private class RoadAdapter extends BaseQuickAdapter<File, BaseViewHolder> {


        public RoadAdapter() {
            super(R.layout.skin_project_activity_manager_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tvProjectName = itemView.findViewById(R.id.tvProjectName);
            tvProjectName.setText(item.getName());
            TextView tvDate = itemView.findViewById(R.id.tvCreateDate);
            // File.lastModified is milliseconds since the epoch, formatted in the device's default
            // time zone; a missing file gives 0, which shows as the epoch start.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvDate.setText(format.format(item.lastModified()));

        }
    }

    /**
     * Callbacks for the delete confirmation dialog; coverView adds nothing to the dialog layout.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        @Override
        public void coverView(View containView) {

        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            dialogFrame.dismiss();
            // The file is deleted before its row is removed, because after adapter.remove the same
            // index points at the next file.
            adapter.getItem(selectIndex).delete();
            adapter.remove(selectIndex);
        }
    }
}

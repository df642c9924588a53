/*
 * Lists the road files in the project's road data directory, with each file's name and last change
 * time, and acts on the file the user taps. A tap stores the row position in selectIndex and opens
 * an operation dialog built from dialogData. Choosing the first entry loads that file into
 * RoadDesignManage and opens RoadParameterActivity; choosing the second shows a confirmation
 * dialog. selectIndex is shared state, set by the item click before either handler reads it.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.common.FileManage;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.task.LoadProjectListRetainedFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ChooseRoadFileActivity extends SimpleToolbarActivity {

    ProjectAdapter adapter;

    private RecyclerView rv_project;
    private TextView tv_projectPath;

    private DialogFrame dialogFrame;
    /**
     * Stays -1 until a row is tapped; openRoadFile reads it, so it is only valid after an item
     * click.
     */
    private int selectIndex = -1;
    /**
     * The entry order sets the indices handled in onSelectListener: 0 opens the file and 1 asks to
     * delete it.
     */
    private ArrayList<String> dialogData;

    public static void lanch(Context context) {
        Intent intent = new Intent(context, ChooseRoadFileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_road_file);
        initData();
        initUI();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_choose_road_file;
    }

    private void initData(){
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.open_road_file));
        dialogData.add(getString(R.string.delete_road_file));
    }

    private void initUI() {
        tv_projectPath = (TextView) findViewById(R.id.tv_projectPath);
        // The path label is a fixed string; it is not read from ProjectManage.
        tv_projectPath.setText("com_garnovex_RoadStar/Road");
        rv_project = (RecyclerView) findViewById(R.id.rv_project);
        rv_project.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectAdapter();
        rv_project.setAdapter(adapter);
        // One row per road file in the project's road data directory, with its last change time.
        for (File f : FileManage.getFilePathName(ProjectManage.GetInstance().GetRoadDataDirectory(), "road")) {
            LoadProjectListRetainedFragment.TrasnferData data = new LoadProjectListRetainedFragment.TrasnferData();
            data.projectNameString = f.getName();
            // lastModified is in milliseconds and is formatted in the device's default time zone;
            // a file that has vanished reports 0, which formats as the epoch.
            data.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f.lastModified());
            adapter.addData(data);
        }
        // The empty view is shown in place of the list when no road files were found.
        View view = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectIndex = position;
            showItemClickDialog();
        }
    };

    SimpleOperaDialog.OnSelectListener onSelectListener = new SimpleOperaDialog.OnSelectListener(){
        @Override
        public void onSelect(int index) {
            // Indices other than 0 and 1 are ignored.
            switch (index) {
                case 0:
                    openRoadFile();
                    break;
                case 1:{
                    showConfirmDeleteDialog();
                }
                break;
            }
        }
    };

    /**
     * 打开road文件
     */
    private void openRoadFile() {
        // The file is opened by its bare name from the adapter row, then the parameter screen is
        // started.
        RoadDesignManage.GetInstance().openRoadFile(adapter.getItem(selectIndex).projectNameString, false);
        RoadParameterActivity.lanch(this);
    }

    /**
     * 显示点击弹出框
     */
    private void showItemClickDialog(){
        SimpleOperaDialog operaDialog = new SimpleOperaDialog(this,
                this.getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item,
                dialogData, -1,onSelectListener);
        operaDialog.show();
    }

    /**
     * 显示确认删除弹出框
     */
    private void showConfirmDeleteDialog(){
        dialogFrame = new DialogFrame(this, getResources().getString(R.string.operation),
                R.layout.dialog_delete, R.style.DialogBlackBgStyle, new UiViewListner());
        dialogFrame.show();
    }

    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        @Override
        public void coverView(View customView) {

        }

        @Override
        public void onPositiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }
    }

    /**
     * 项目列表adapter
     */
    private class ProjectAdapter extends BaseQuickAdapter<LoadProjectListRetainedFragment.TrasnferData, BaseViewHolder> {

        /**
         * Each row uses the project list item layout, showing the file name and the formatted
         * change time.
         */
        public ProjectAdapter() {
            super(R.layout.skin_project_activity_manager_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LoadProjectListRetainedFragment.TrasnferData item) {
            // Rows with no item view are left unbound.
            View converView = holder.itemView;
            if(converView == null)
                return;

            TextView textSerialNumber = (TextView)converView.findViewById(R.id.tvProjectName);
            textSerialNumber.setText(item.projectNameString);

            TextView textTime = (TextView)holder.itemView.findViewById(R.id.tvCreateDate);
            textTime.setText(item.createTime);
        }
    }
}

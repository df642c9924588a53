/*
 * Shows a read-only list of one task's details (name, planned start and end, creator, creation
 * time, description) and, for a task not yet joined, offers a button to accept it. The task comes
 * from a view model held in a static field of NewTaskListActivity; if that field is null the
 * screen closes at once. initData turns the current task into label/value pairs, and
 * TaskInfoAdapter renders them. When the accept button is shown, a callback on currentTask closes
 * the screen on any change notified there, and onDestroy removes that callback.
 */
package com.garnovex.moduleCloud.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.viewmodel.NewTaskListViewModel;

import java.util.ArrayList;

public class TaskInformationActivity extends SimpleToolbarActivity {

    private RecyclerView rvTaskInfo;
    private NewTaskListViewModel viewModel;
    private ArrayList<TaskInfoBean> taskInfos;
    private TaskInfoAdapter taskInfoAdapter;
    private TextView tvAllow;
    private Observable.OnPropertyChangedCallback taskCallback;

    @Override
    public int inflateLayout() {
        return R.layout.activity_task_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.TaskInfo));
        // This screen has no view model of its own, so it only works after NewTaskListActivity has
        // filled this static field.
        viewModel = NewTaskListActivity.viewModel;
        if (viewModel == null) {
            finish();
            return;
        }
        // taskInfos must be built here, before the adapter receives it at the end of onCreate.
        initData();
        rvTaskInfo = findViewById(R.id.rvTaskInfo);
        tvAllow = findViewById(R.id.tvAllow);
        TaskBean task = viewModel.currentTask.get();
        // Only a task with joinStatus 0 gets the accept button and the closing callback; any other
        // status, or no task, hides the button.
        if (task != null && task.joinStatus == 0){
            // Any notification on currentTask closes the screen, whatever the new value is.
            taskCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    finish();
                }
            };
            viewModel.currentTask.addOnPropertyChangedCallback(taskCallback);
            tvAllow.setVisibility(View.VISIBLE);
            tvAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskBean bean = viewModel.currentTask.get();
                    if (bean != null){
                        // The shared bean is changed in place before agreeNewTask receives it.
                        bean.joinStatus = 1;
                        viewModel.agreeNewTask(bean);
                    }
                }
            });
        }else {
            tvAllow.setVisibility(View.GONE);
        }
        taskInfoAdapter = new TaskInfoAdapter(R.layout.item_task_info);
        taskInfoAdapter.setNewData(taskInfos);
        rvTaskInfo.setAdapter(taskInfoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback exists only in the joinStatus 0 branch, and viewModel is null when onCreate
        // finished early, so both are checked; removing it stops the view model from holding this
        // destroyed activity.
        if (viewModel != null && taskCallback != null) {
            viewModel.currentTask.removeOnPropertyChangedCallback(taskCallback);
        }
    }

    private void initData() {
        TaskBean bean = viewModel.currentTask.get();
        taskInfos = new ArrayList<>();
        // With no current task a blank TaskBean is used, so the six rows still appear with that
        // bean's default field values.
        if (bean == null) {
            bean = new TaskBean();
        }
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskName), bean.taskTitle));
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskStartData), bean.planStartDate));
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskEndData), bean.planEndDate));
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskCreatePeople), bean.createUser));
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskCreateData), bean.createTime));
        taskInfos.add(new TaskInfoBean(getString(R.string.TaskDescribe), bean.description));
    }

    /**
     * Binds each TaskInfoBean's label into tvInfoName and its value into tvInfo.
     */
    public static class TaskInfoAdapter extends BaseQuickAdapter<TaskInfoBean, BaseViewHolder> {

        public TaskInfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskInfoBean item) {
            ((TextView)helper.itemView.findViewById(R.id.tvInfoName)).setText(item.getInfoName());
            ((TextView)helper.itemView.findViewById(R.id.tvInfo)).setText(item.getInfo());
        }
    }


    /**
     * One label/value row; the label is a localized string and the value is copied from a TaskBean
     * field.
     */
    public static class TaskInfoBean{

        private String infoName;
        private String info;

        public TaskInfoBean(String infoName, String info) {
            this.infoName = infoName;
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        public String getInfoName() {
            return infoName;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setInfoName(String infoName) {
            this.infoName = infoName;
        }
    }
}

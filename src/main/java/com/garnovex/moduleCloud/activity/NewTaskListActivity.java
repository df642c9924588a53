/*
 * Lists new tasks from a NewTaskListViewModel created here and lets the user open, delete, accept
 * or search them. onResume registers newTaskCallback and queries the list; the callback fills the
 * adapter, and onPause removes it. Tapping a row stores the task in viewModel.currentTask before
 * starting TaskInformationActivity. The row's menu button offers a single delete item behind a
 * confirm dialog, and the llState2 view accepts the task.
 */
package com.garnovex.moduleCloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.adapter.NewTaskListAdapter;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.viewmodel.NewTaskListViewModel;

import java.util.ArrayList;

public class NewTaskListActivity extends SimpleToolbarActivity implements SimpleToolbarActivity.OnSearchListener {

    private RecyclerView rvTaskList;
    private NewTaskListAdapter newTaskListAdapter;
    /**
     * Public and static so code outside this activity can reach it; each onCreate replaces it with
     * this activity's instance.
     */
    public static NewTaskListViewModel viewModel;

    @Override
    public int inflateLayout() {
        return R.layout.activity_new_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.NewTask);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NewTaskListViewModel.class);
        // One-item menu built once per onCreate. Because it holds only one item, onSelect ignores
        // the index and always asks about deleting.
        ArrayList<IndexAppBean> dialogTaskItems = new ArrayList<>();
        IndexAppBean taskItem = new IndexAppBean();
        taskItem.setAppName(getString(R.string.DeleteTask));
        taskItem.setIconRes(R.mipmap.cloud_delete);
        dialogTaskItems.add(taskItem);
        rvTaskList = findViewById(R.id.rvTaskList);
        newTaskListAdapter = new NewTaskListAdapter(this, R.layout.item_new_task);
        rvTaskList.setAdapter(newTaskListAdapter);
        newTaskListAdapter.setListener(new NewTaskListAdapter.MemberListener() {
            @Override
            public void onItemViewClick(TaskBean taskBean) {
                Intent taskInformationActivity = new Intent(NewTaskListActivity.this, TaskInformationActivity.class);
                // Set before startActivity, so the task is already stored when the next screen
                // starts.
                viewModel.currentTask.set(taskBean);
                startActivity(taskInformationActivity);
            }

            @Override
            public void onItemChildViewClick(View view, TaskBean taskBean) {
                if (view.getId() == R.id.ivOp) {
                    ICloudDialogService dialogService = ImlProviderCreator.getICloudDialogServiceProvider();
                    dialogService.setList(dialogTaskItems);
                    dialogService.setSourceListener(new OnSelectSourceListener() {
                        @Override
                        public void onSelect(int index) {

                            SimpleInputDialog inputDialog = new SimpleInputDialog(NewTaskListActivity.this,
                                    getString(R.string.DialogTip),
                                    getResources().getString(R.string.DialogRemoveTask),
                                    value -> {
                                        viewModel.deleteNewTaskById(taskBean);
                                    });
                            inputDialog.setEdiable(false);
                            inputDialog.show();
                        }
                    });
                    dialogService.showDialog(NewTaskListActivity.this);
                } else if (view.getId() == R.id.llState2) {
                    // Marks the bean itself as joined before sending it, so agreeNewTask receives
                    // the accepted state.
                    taskBean.joinStatus = 1;
                    viewModel.agreeNewTask(taskBean);
                }

            }
        });
        setSearchViewNew(1, this);
        etSearchInput.setHint(getResources().getString(R.string.search));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the callback added in onResume, so repeated resumes never register it twice.
        viewModel.newTaskList.removeOnPropertyChangedCallback(newTaskCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.newTaskList.addOnPropertyChangedCallback(newTaskCallback);
        // Reloads the list on every resume.
        viewModel.queryNewTaskList();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onQueryTextSubmit(String query) {

    }

    @Override
    public void onQueryTextChange(String newText) {
        // Empty text restores the whole list. Otherwise it keeps tasks whose title contains the
        // text, case-sensitively; "Survey" matches "Road Survey A" but not "road survey".
        ArrayList<TaskBean> taskBeans = null;
        if (newText.isEmpty()) {
            taskBeans = viewModel.newTaskList.get();
        } else {
            taskBeans = new ArrayList<>();
            ArrayList<TaskBean> taskBeans1 = viewModel.newTaskList.get();
            for (TaskBean taskBean : taskBeans1) {
                if (taskBean.taskTitle.contains(newText)) {
                    taskBeans.add(taskBean);
                }
            }
        }
        newTaskListAdapter.setNewData(taskBeans);
    }

    /**
     * Copies each non-null task list from the view model into the adapter.
     */
    private Observable.OnPropertyChangedCallback newTaskCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (viewModel.newTaskList.get() == null) {
                return;
            }
            newTaskListAdapter.setNewData(viewModel.newTaskList.get());
        }
    };
}

/*
 * Lists the cloud tasks the user created or joined, and lets the user search, open, manage or join
 * them while a header shows the task in use. onCreate wires the layout, search box, type popup and
 * list. onResume subscribes three observable callbacks (task list, new-task flag, task in use) and
 * reloads the list for the selected type; onPause removes them, so the screen reacts only while it
 * is visible. New lists reach the adapter through taskListCallBack, which sorts them first. Row
 * menus and the invite-code flow change tasks through the view model and the shared
 * CloudApiManager, whose currentSelectTask and currentUsingTask values tie this screen to the
 * point-data and edit screens.
 */
package com.garnovex.moduleCloud;

import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService;
import com.garnovex.moduleCloud.activity.NewTaskListActivity;
import com.garnovex.moduleCloud.adapter.TaskTypeAdapter;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.bean.TaskTypeBean;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskListMangerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Route(path = "/ModuleCloud/TaskListManagerActivity")
public class TaskListManagerActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * Provider that supplies the root layout id and rebuilds the screen after the base setup.
     */
    private IBaseService service;

    @Override
    public int inflateLayout() {
        // Dereferences service, which is why onCreate assigns it before calling super.onCreate.
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: inflateLayout reads service and would fail while it is still null.
        service = ImlProviderCreator.getTaskListManagerActivityServerProvider();
        super.onCreate(savedInstanceState);
        service.rebuild(this);
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TaskListMangerViewModel.class);
        setTitle(getString(R.string.cloud_task_list_title));
        initView();
        initNewTask();
        // The header itself is drawn by currentUseTaskCallBack whenever currentUsingTask changes.
        CloudApiManager.getInstance().getCurrentUseTask();

    }

    private TextView tv_taskName, tv_taskDate;

    private TaskListAdapter adapter;
    private TaskListMangerViewModel viewModel;

    private void initNewTask() {
        LinearLayout llNewTask = findViewById(R.id.llNewTask);
        llNewTask.setOnClickListener(v -> {
            startActivity(new Intent(TaskListManagerActivity.this, NewTaskListActivity.class));
        });


        LinearLayout layout_select = findViewById(R.id.layout_select);
        // The popup content is inflated once here and reused every time the type selector is
        // tapped.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_task_type, null, false);
        view.findViewById(R.id.vClose).setOnClickListener(v -> popupWindow.dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.rvPointType);
        // Index order matters: position 0 is "Created" (selected at start) and position 1 is
        // "Involved", which the click handler below relies on.
        typeItemsList = new ArrayList<>();
        typeItemsList.add(new TaskTypeBean(getString(R.string.Created), true));
        typeItemsList.add(new TaskTypeBean(getString(R.string.Involved), false));
        recyclerView.setAdapter(new TaskTypeAdapter(getApplicationContext(), typeItemsList, new TaskTypeAdapter.ItemViewListener() {
            @Override
            public void onClick(int posion) {
                // The label set here is later compared by onClick to decide between creating a
                // task and joining one by invite code.
                tv_selectType.setText(typeItemsList.get(posion).getTaskType());

                // Created mode hides the new-task row and shows the divider. Involved mode does
                // the reverse and also asks whether new tasks exist, which drives the ivNewTask
                // badge through hasNewTaskCallBack.
                if (posion == 0) {
                    llNewTask.setVisibility(View.GONE);
                    findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    viewModel.getTaskListByType(TaskListMangerViewModel.TaskType.task_by_create);
                } else if (posion == 1) {
                    viewModel.getTaskListByType(TaskListMangerViewModel.TaskType.task_by_involve);
                    llNewTask.setVisibility(View.VISIBLE);
                    findViewById(R.id.divider).setVisibility(View.GONE);
                    viewModel.hasNewTask();
                }

                popupWindow.dismiss();
            }
        }));


        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // Outside touches dismiss the popup, and tapping the selector again while it is open also
        // closes it instead of reopening.
        popupWindow.setOutsideTouchable(true);

        layout_select.setOnClickListener(view1 -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
            popupWindow.showAsDropDown(layout_select);
        });

    }

    // 选择类型
    private TextView tv_selectType;
    private ArrayList<TaskTypeBean> typeItemsList;
    private PopupWindow popupWindow;

    private void initView() {
        SkinCustomEditext skinCustomEditext = findViewById(R.id.etSearch);
        // Filters only the list the adapter displays; viewModel.taskList itself is never changed
        // by the search.
        skinCustomEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String key = s.toString();
                ArrayList<TaskBean> taskBeans;
                // An empty key restores the full list. Otherwise titles are matched by
                // case-sensitive substring, e.g. key "Road" keeps "Main Road" but not "road
                // survey".
                if (key.isEmpty()) {
                    taskBeans = viewModel.taskList.get();
                } else {
                    taskBeans = new ArrayList<>();
                    for (TaskBean bean : viewModel.taskList.get()) {
                        if (bean.taskTitle.contains(key)) {
                            taskBeans.add(bean);
                        }
                    }
                }
                adapter.setNewData(taskBeans);

            }
        });
        tv_taskName = findViewById(R.id.tv_taskName);
        tv_taskDate = findViewById(R.id.tv_taskDate);
        tv_selectType = findViewById(R.id.tv_selectType);
        // These three views share onClick, which switches on the view id.
        findViewById(R.id.tv_taskExit).setOnClickListener(this);
        findViewById(R.id.ivCreateNewTask).setOnClickListener(this);
        findViewById(R.id.layout_currentTask).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskListAdapter(R.layout.cloud_task_list_item_layout);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's current data, so the position refers to the filtered
                // list when a search is active.
                TaskBean bean = (TaskBean) adapter.getData().get(position);
                // Closed tasks cannot be opened; rows for them also show a lock icon in convert.
                if (bean.taskStatus == CloudApiManager.TaskStatue.close.ordinal()) {
                    return;
                }
                // The chosen task is passed to the point-data screen through the shared
                // currentSelectTask value, not through the Intent.
                CloudApiManager.getInstance().currentSelectTask.postValue(bean);
                startActivity(new Intent(TaskListManagerActivity.this, CloudPointDataActivty.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both branches store whatever currentUsingTask holds, so after leaving, currentSelectTask
        // points back to the task in use, or to null.
        if (CloudApiManager.getInstance().currentUsingTask.get() != null) {
            CloudApiManager.getInstance().currentSelectTask.setValue(CloudApiManager.getInstance().currentUsingTask.get());
        } else {
            CloudApiManager.getInstance().currentSelectTask.setValue(null);
        }


    }

    @Override
    public void onClick(View v) {

        // tv_taskExit stops using the current task; the header hides once currentUsingTask becomes
        // null.
        if (v.getId() == R.id.tv_taskExit) {
            CloudApiManager.getInstance().exitCurrentUseTask();

        } else if (v.getId() == R.id.ivCreateNewTask) {
            // The type is decided by comparing the displayed label with the "Involved" string. In
            // involved mode the plus button asks for an invite code instead of opening the create
            // screen.
            if (tv_selectType.getText().toString().compareTo(getString(R.string.Involved)) == 0) {
                SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.join_task), "", new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String value) {

                        // An empty code shows a toast and keeps the dialog flow from calling the
                        // server.
                        if (value.isEmpty()) {
                            SSToastUtil.showShort(getString(R.string.cloud_invite_code_not_null));
                            return;
                        }
                        joinTaskByInviteCode(value);
                    }
                });

                inputDialog.show();
                // Uses CloudGroupActivity's UpperCaseTransform for the code field.
                inputDialog.getEtValue().setTransformationMethod(new CloudGroupActivity.UpperCaseTransform());
                inputDialog.setTextViewTips(getString(R.string.InvitationCodeTitle));

                return;
            }
            startActivity(new Intent(this, CreateNewTaskActivity.class));
        } else if (v.getId() == R.id.layout_currentTask) {
            // Opens the point-data screen for the task in use, handed over through
            // currentSelectTask.
            CloudApiManager.getInstance().currentSelectTask.postValue(CloudApiManager.getInstance().currentUsingTask.get());
            startActivity(new Intent(TaskListManagerActivity.this, CloudPointDataActivty.class));
        }
    }

    /**
     * True while the view model's selected type is the created-task list; rows and menus depend on
     * this.
     */
    private boolean isCreator() {
        return viewModel.getCurrentSelectType() == TaskListMangerViewModel.TaskType.task_by_create;
    }

    /**
     * Binds one task row: title, date, a status label and colour, a lock icon for closed tasks, an
     * in-use marker, and the operations menu.
     */
    private class TaskListAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
        public TaskListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskBean item) {
            TextView text_task_name = helper.itemView.findViewById(R.id.tv_taskName);
            text_task_name.setText(item.taskTitle);
            TextView text_task_date = helper.itemView.findViewById(R.id.tv_taskDate);
            text_task_date.setText(item.createTime);

            TextView text_task_status = helper.itemView.findViewById(R.id.tv_taskStatue);

            // Any status other than create, working or end falls to the last branch and is shown
            // as closed, in both the label and the colour.
            if (item.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {
                text_task_status.setText("已创建");
            } else if (item.taskStatus == CloudApiManager.TaskStatue.working.ordinal()) {
                text_task_status.setText("工作中");
            } else if (item.taskStatus == CloudApiManager.TaskStatue.end.ordinal()) {
                text_task_status.setText("已结束");
            } else {
                text_task_status.setText("已关闭");
            }

            int color;
            if (item.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {
                color = getResources().getColor(R.color.task_created);
            } else if (item.taskStatus == CloudApiManager.TaskStatue.working.ordinal()) {
                color = getResources().getColor(R.color.task_working);
            } else if (item.taskStatus == CloudApiManager.TaskStatue.end.ordinal()) {
                color = getResources().getColor(R.color.task_end);
            } else {
                color = getResources().getColor(R.color.task_closed);
            }
            text_task_status.setTextColor(color);

            if (item.taskStatus == CloudApiManager.TaskStatue.close.ordinal()) {
                // The icon needs explicit bounds because setCompoundDrawables does not size it.
                // The padding is 5 dp converted by screen density, e.g. 5 × 3.0 = 15 px.
                Drawable left = getDrawable(R.mipmap.cloud_lock);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                text_task_name.setCompoundDrawables(left, null, null, null);
                text_task_name.setCompoundDrawablePadding((int) (ScreenUtils.getScreenDensity() * 5));
            } else {
                text_task_name.setCompoundDrawables(null, null, null, null);
            }


            // The in-use marker appears only in involved mode and only on the row whose id matches
            // the task in use.
            if (!isCreator() && (CloudApiManager.getInstance().currentUsingTask.get() != null) && item.id == CloudApiManager.getInstance().currentUsingTask.get().id) {
                helper.itemView.findViewById(R.id.img_other).setVisibility(View.VISIBLE);
            } else {
                helper.itemView.findViewById(R.id.img_other).setVisibility(View.GONE);
            }

            helper.itemView.findViewById(R.id.llOperation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same dialog service is configured for each row tap: the visibility flags
                    // for this task are set first, then the dialog is shown.
                    ICloudTaskDialogService iCloudTaskDialogServiceProvider = ImlProviderCreator.getICloudTaskDialogServiceProvider();
                    if (isCreator()) {

                        if (item.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {
                            iCloudTaskDialogServiceProvider.visibleEdit(true);
                            iCloudTaskDialogServiceProvider.visiblePublish(true);
                            iCloudTaskDialogServiceProvider.visibleClose(false);
                            iCloudTaskDialogServiceProvider.visibleEnd(false);
                            iCloudTaskDialogServiceProvider.visibleRestart(false);
                            iCloudTaskDialogServiceProvider.visibleUse(false);
                        } else if (item.taskStatus == CloudApiManager.TaskStatue.working.ordinal()) {
                            iCloudTaskDialogServiceProvider.visibleClose(false);
                            iCloudTaskDialogServiceProvider.visibleRestart(false);
                            iCloudTaskDialogServiceProvider.visiblePublish(false);
                            iCloudTaskDialogServiceProvider.visibleEdit(true);
                            iCloudTaskDialogServiceProvider.visibleUse(true);
                            iCloudTaskDialogServiceProvider.visibleEnd(true);

                            if ((CloudApiManager.getInstance().currentUsingTask.get() != null) && item.id == CloudApiManager.getInstance().currentUsingTask.get().id) {
                                iCloudTaskDialogServiceProvider.visibleEnd(true);
                                iCloudTaskDialogServiceProvider.visibleEdit(true);
                                iCloudTaskDialogServiceProvider.visibleUse(false);
                                iCloudTaskDialogServiceProvider.visibleClose(false);
                                iCloudTaskDialogServiceProvider.visibleRestart(false);
                                iCloudTaskDialogServiceProvider.visiblePublish(false);

                            }
                        } else if (item.taskStatus == CloudApiManager.TaskStatue.end.ordinal()) {
                            iCloudTaskDialogServiceProvider.visibleEnd(false);
                            iCloudTaskDialogServiceProvider.visiblePublish(false);
                            iCloudTaskDialogServiceProvider.visibleUse(false);
                            iCloudTaskDialogServiceProvider.visibleRestart(true);
                            iCloudTaskDialogServiceProvider.visibleClose(true);
                            iCloudTaskDialogServiceProvider.visibleEdit(true);
                        } else if (item.taskStatus == CloudApiManager.TaskStatue.close.ordinal()) {
                            iCloudTaskDialogServiceProvider.visibleClose(false);
                            iCloudTaskDialogServiceProvider.visiblePublish(false);
                            iCloudTaskDialogServiceProvider.visibleUse(false);
                            iCloudTaskDialogServiceProvider.visibleEnd(false);
                            iCloudTaskDialogServiceProvider.visibleEdit(true);
                            iCloudTaskDialogServiceProvider.visibleRestart(true);
                        }
                    } else {
                        // In involved mode, tapping the menu of the task already in use does
                        // nothing; other rows offer only "use".
                        if ((CloudApiManager.getInstance().currentUsingTask.get() != null) && item.id == CloudApiManager.getInstance().currentUsingTask.get().id) {
                            return;
                        }
                        iCloudTaskDialogServiceProvider.visibleEdit(false);
                        iCloudTaskDialogServiceProvider.visiblePublish(false);
                        iCloudTaskDialogServiceProvider.visibleClose(false);
                        iCloudTaskDialogServiceProvider.visibleEnd(false);
                        iCloudTaskDialogServiceProvider.visibleRestart(false);
                        iCloudTaskDialogServiceProvider.visibleUse(true);

                    }
                    iCloudTaskDialogServiceProvider.showDialog(TaskListManagerActivity.this);
                    // The listener is attached after showDialog and captures this row's item, so
                    // the choice applies to the row that opened the menu.
                    iCloudTaskDialogServiceProvider.setSourceListener(new OnSelectSourceListener() {
                        @Override
                        public void onSelect(int type) {
                            // menu action: 1 edit, 2 close, 4 end, 5 use; anything else restarts
                            int status = 1;
                            if (type == 2) {
                                status = 3;
                            } else if (type == 4) {
                                // Ending the task currently in use first exits it, so the header
                                // no longer shows a task that is being ended.
                                if (CloudApiManager.getInstance().currentUsingTask.get() != null) {
                                    if (item.id == CloudApiManager.getInstance().currentUsingTask.get().id) {
                                        CloudApiManager.getInstance().exitCurrentUseTask();
                                    }
                                }
                                status = 2;


                            } else if (type == 5) {

                                // "Use" and "edit" return early and leave the task status
                                // unchanged.
                                CloudApiManager.getInstance().startSelectTask(item);
                                return;
                            } else if (type == 1) {
                                CloudApiManager.getInstance().currentSelectTask.postValue(item);
                                CreateNewTaskActivity.startActivityForEdit(TaskListManagerActivity.this);
                                return;
                            }


                            // The row's bean is updated in place before the request, and the
                            // status is sent to the view model as a decimal string, e.g. 3 becomes
                            // "3".
                            item.taskStatus = status;
                            viewModel.modifyTaskStatus(item, "" + status);
                        }
                    });
                }
            });

        }
    }


    private void joinTaskByInviteCode(String inviteCode) {

        // Looks up the task first, then shows its details; the actual join happens only when the
        // user confirms in TaskInfoDialog.
        viewModel.getTaskByInviteCode(inviteCode, new CloudBaseViewModel.CloudReturnCodeListener() {
            @Override
            public void returnStatus(CloudReturnCode returnCode) {
                if (returnCode == null) {
                    return;
                }
                // Only code "0" continues. Other codes, and a null result, end silently here.
                if (returnCode.code.compareTo("0") == 0) {

                    // returnCode.data is converted back to JSON and parsed as a TaskBean, so a
                    // generic map payload becomes a typed bean.
                    TaskBean taskBean = com.blankj.utilcode.util.GsonUtils.fromJson(com.blankj.utilcode.util.GsonUtils.toJson(returnCode.data), TaskBean.class);
                    if (taskBean == null) {
                        return;
                    }
                    // The dialog is built on the UI thread because this callback's thread is not
                    // fixed by this code.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TaskInfoDialog taskInfoDialog = new TaskInfoDialog(TaskListManagerActivity.this, TaskListManagerActivity.this.getString(R.string.TaskInfo), taskBean, new TaskInfoDialog.DialogOnClickListener() {
                                @Override
                                public void onSureCLick() {
                                    // Sends the same invite code again, this time to join the
                                    // task.
                                    viewModel.joinTaskByInviteCode(inviteCode);
                                }
                            });
                            taskInfoDialog.show();
                            // The button text is set after show(), because TaskInfoDialog creates
                            // tvSure only in its onCreate.
                            taskInfoDialog.getTvSure().setText(TaskListManagerActivity.this.getString(R.string.join));
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs each time the view model publishes a new task list: it reorders the list, shows it, and
     * checks whether the task in use may still be used.
     */
    private Observable.OnPropertyChangedCallback taskListCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ArrayList<TaskBean> taskBeanList = viewModel.taskList.get();


            // Reversing first matters because Collections.sort is stable: tasks with equal status
            // keep the reversed order of the list received.
            Collections.reverse(taskBeanList);
            Collections.sort(taskBeanList, new Comparator<TaskBean>() {
                @Override
                public int compare(TaskBean o1, TaskBean o2) {

                    // Created tasks always sort first; the rest go by ascending numeric status,
                    // e.g. statuses 3 and 1 end up as 1 then 3.
                    if (o1.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {
                        return o2.taskStatus == CloudApiManager.TaskStatue.create.ordinal() ? 0 : -1;
                    } else if (o2.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {
                        return 1;
                    }
                    return o1.taskStatus - o2.taskStatus;
                }

            });


            if (taskBeanList != null) {
                // The sorted list is the view model's own list object, so the search filter above
                // reads this same order.
                adapter.setNewData(taskBeanList);
            }

            // If the task in use appears in the list with joinStatus 2 or 3, the app stops using
            // it.
            if (CloudApiManager.getInstance().currentUsingTask.get() != null) {
                for (int index = 0; index < taskBeanList.size(); index++) {
                    TaskBean bean = taskBeanList.get(index);
                    if (bean.id == CloudApiManager.getInstance().currentUsingTask.get().id) {
                        if ((bean.joinStatus == 2) || (bean.joinStatus == 3)) {
                            CloudApiManager.getInstance().exitCurrentUseTask();
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows the in-use header with the task's name and date, and changes the title, whenever
     * currentUsingTask changes. When no task is in use it hides the header and restores the normal
     * title.
     */
    private Observable.OnPropertyChangedCallback currentUseTaskCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            TaskBean taskBean = CloudApiManager.getInstance().currentUsingTask.get();
            if (taskBean != null) {
                findViewById(R.id.layout_currentTask).setVisibility(View.VISIBLE);
                tv_taskName.setText(taskBean.taskTitle);
                tv_taskDate.setText(taskBean.createTime);
                setTitle(getResources().getString(R.string.cloud_task_list_use_title));

            } else {
                findViewById(R.id.layout_currentTask).setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.cloud_task_list_title));
            }
        }
    };

    private Observable.OnPropertyChangedCallback hasNewTaskCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            // Boolean.TRUE.equals treats a null flag as false, so the badge stays hidden until the
            // value is explicitly true.
            findViewById(R.id.ivNewTask).setVisibility(Boolean.TRUE.equals(viewModel.hasNewTask.get()) ? View.VISIBLE : View.GONE);

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The callbacks are added on every resume and removed in onPause, so they never stack up
        // across visits.
        viewModel.taskList.addOnPropertyChangedCallback(taskListCallBack);
        viewModel.hasNewTask.addOnPropertyChangedCallback(hasNewTaskCallBack);
        CloudApiManager.getInstance().currentUsingTask.addOnPropertyChangedCallback(currentUseTaskCallBack);
        //更新当前选择的任务列表
        viewModel.getTaskListByType(viewModel.getCurrentSelectType());
        // Forces currentUseTaskCallBack to run now, because registering a callback does not replay
        // the current value.
        CloudApiManager.getInstance().currentUsingTask.notifyChange();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here stops updates to this screen while another activity is in front.
        viewModel.taskList.removeOnPropertyChangedCallback(taskListCallBack);
        CloudApiManager.getInstance().currentUsingTask.removeOnPropertyChangedCallback(currentUseTaskCallBack);
        viewModel.hasNewTask.removeOnPropertyChangedCallback(hasNewTaskCallBack);

    }
}

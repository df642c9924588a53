/*
 * Form for creating a new task or editing the currently selected one, backed by
 * CreateTaskViewModel through data binding. Edit mode is chosen by the intent action "edit" set in
 * startActivityForEdit. In edit mode onCreate copies CloudApiManager's currentSelectTask into the
 * view model, hides or disables rows according to taskStatus, and turns the toolbar extra view
 * into a delete button. Saving either writes the form into the selected task and calls editTask,
 * restoring the old values on failure, or builds a new TaskBean and calls addTask, then offers to
 * invite members. Each date row opens a picker limited by the other date.
 */
package com.garnovex.moduleCloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.databinding.CreateNewTaskActivityDataBinding;
import com.garnovex.moduleCloud.view.DatePickerPopupWindow;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel;

@Route(path = "/ModuleCloud/CreateNewTaskActivity")
public class CreateNewTaskActivity extends SimpleToolbarActivity implements View.OnClickListener {
    private CreateNewTaskActivityDataBinding dataBinding;
    private CreateTaskViewModel createTaskViewModel;
    private TaskBean currentSelectTask = null;

    /**
     * The "edit" action is the only signal for edit mode; onCreate and onClick both test for it,
     * and any other or missing action means creating a task.
     */
    public static void startActivityForEdit(Context context){
        Intent intent = new Intent(context, CreateNewTaskActivity.class);
        intent.setAction("edit");
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_create_new_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.CreateNewTask));
        // Binds the first child of containLayout. DataBinderMapperImpl returns this binding only
        // when that view's tag is "layout/activity_create_new_task_0".
        dataBinding = DataBindingUtil.bind(containLayout.getChildAt(0));
        createTaskViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CreateTaskViewModel.class);
        // Attaching the view model lets the layout read and write its observable fields, which
        // onClick later reads when saving.
        dataBinding.setCreateTaskViewModel(createTaskViewModel);
        dataBinding.tvSave.setOnClickListener(this);
        dataBinding.llTaskStartData.setOnClickListener(this);
        dataBinding.llTaskEndData.setOnClickListener(this);
        // Makes the description field multi-line, at least three lines tall.
        dataBinding.etTaskDescribe.setSingleLine(false);
        dataBinding.etTaskDescribe.setMinLines(3);

        if(getIntent().getAction() != null && getIntent().getAction().compareTo("edit") == 0) {
            setTitle(getString(R.string.EditNewTask));
            currentSelectTask = CloudApiManager.getInstance().currentSelectTask.getValue();
            // With no selected task, the screen keeps the edit title but the create layout, and
            // saving later does nothing because of the same null check in onClick.
            if(currentSelectTask == null) return;
            // taskStatus is compared with TaskStatue ordinals. A working task hides only the "work
            // now" row, a created task keeps every row, and any other status also hides the sync
            // row and disables both date rows so the dates cannot be changed.
            if(currentSelectTask.taskStatus == CloudApiManager.TaskStatue.working.ordinal()) {
                dataBinding.llTaskIsWorkNow.setVisibility(View.GONE);
            }
            else if (currentSelectTask.taskStatus == CloudApiManager.TaskStatue.create.ordinal()) {

            }
            else {
                dataBinding.llTaskIsWorkNow.setVisibility(View.GONE);
                dataBinding.llTaskIsSynchronize.setVisibility(View.GONE);
                dataBinding.llTaskStartData.setEnabled(false);
                dataBinding.tvTaskStartData.setEnabled(false);
                dataBinding.llTaskEndData.setEnabled(false);
                dataBinding.tvTaskEndData.setEnabled(false);
            }
            // Creator and creation time are only displayed; onClick never copies them back into
            // the task. Any non-zero dataAutoStatus shows as collaboration on.
            createTaskViewModel.taskName.set(currentSelectTask.taskTitle);
            createTaskViewModel.taskStartData.set(currentSelectTask.planStartDate);
            createTaskViewModel.taskEndData.set(currentSelectTask.planEndDate);
            createTaskViewModel.taskCreator.set(currentSelectTask.createUser);
            createTaskViewModel.taskCreateData.set(currentSelectTask.createTime);
            createTaskViewModel.taskDescribe.set(currentSelectTask.description);
            createTaskViewModel.taskIsDataCollaboration.set(currentSelectTask.dataAutoStatus != 0);
            // The toolbar extra view becomes a delete button only in edit mode with a selected
            // task.
            getExtra().setVisibility(View.VISIBLE);
            getExtra().setText(getString(R.string.delete));
            getExtra().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleInputDialog dialog = new SimpleInputDialog(CreateNewTaskActivity.this, getString(R.string.tip),
                            getString(R.string.delete_confirm), new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String content) {
                            // Deletion runs only after the dialog is confirmed. Only code "0"
                            // leaves the task in use and closes the screen; a null result or any
                            // other code leaves the form open.
                            createTaskViewModel.delectTask(currentSelectTask, new CloudBaseViewModel.CloudReturnCodeListener() {
                                @Override
                                public void returnStatus(CloudReturnCode cloudReturnCode) {
                                    if(cloudReturnCode == null || cloudReturnCode.code.compareTo("0") != 0) {
                                        return;
                                    }
                                    CloudApiManager.getInstance().exitCurrentUseTask();
                                    finish();
                                }
                            });
                        }
                    });
                    // The dialog is used as a yes/no confirmation, and the typed content is
                    // ignored.
                    dialog.setEdiable(false);
                    dialog.show();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            // An empty task name blocks both create and edit with a toast before any request is
            // sent.
            if(createTaskViewModel.taskName.get().isEmpty()) {
                SSToastUtil.showShort(getString(R.string.ToastTaskNameCannotEmpty));
                return;
            }
            if(getIntent().getAction() != null && getIntent().getAction().compareTo("edit") == 0) {
                if(currentSelectTask == null) return;
                // Edits are written into the selected task object itself, which is then sent. If the
                // request fails or the server rejects them, the previous values are put back.
                final String oldTitle = currentSelectTask.taskTitle;
                final String oldDescription = currentSelectTask.description;
                final String oldStartDate = currentSelectTask.planStartDate;
                final String oldEndDate = currentSelectTask.planEndDate;
                final int oldDataAutoStatus = currentSelectTask.dataAutoStatus;
                // These assignments change the shared task object held by CloudApiManager, which
                // is why the old values are captured above.
                currentSelectTask.taskTitle = createTaskViewModel.taskName.get();
                currentSelectTask.description = createTaskViewModel.taskDescribe.get();
                currentSelectTask.planStartDate = createTaskViewModel.taskStartData.get();
                currentSelectTask.planEndDate = createTaskViewModel.taskEndData.get();
                currentSelectTask.dataAutoStatus = createTaskViewModel.taskIsDataCollaboration.get() ? 1 : 0;
                createTaskViewModel.editTask(currentSelectTask, new CloudBaseViewModel.CloudReturnCodeListener() {
                    @Override
                    public void returnStatus(CloudReturnCode cloudReturnCode) {
                        // A null result, a null code or any code other than "0" restores all five
                        // fields and keeps the screen open.
                        if(cloudReturnCode == null || cloudReturnCode.code == null || cloudReturnCode.code.compareTo("0") != 0) {
                            currentSelectTask.taskTitle = oldTitle;
                            currentSelectTask.description = oldDescription;
                            currentSelectTask.planStartDate = oldStartDate;
                            currentSelectTask.planEndDate = oldEndDate;
                            currentSelectTask.dataAutoStatus = oldDataAutoStatus;
                            return;
                        }
                        // Matching on title and createTime against currentUsingTask decides
                        // whether the task in use is replaced by the edited object.
                        if(currentSelectTask.taskTitle.compareTo(CloudApiManager.getInstance().currentUsingTask.get().taskTitle) == 0
                                && currentSelectTask.createTime.compareTo(CloudApiManager.getInstance().currentUsingTask.get().createTime) == 0){
                            CloudApiManager.getInstance().currentUsingTask.set(currentSelectTask);
                        }
                        // Closes only when the server accepted the edit.
                        finish();

                    }
                });
                // Returning here keeps an edit from also creating a new task below.
                return;
            }
            // A new task maps each switch to 1 or 0. For example, with "work now" on and sync off,
            // taskStatus is 1 and syncStatus is 0.
            TaskBean taskBean = new TaskBean();
            taskBean.dataAutoStatus = createTaskViewModel.taskIsDataCollaboration.get() ? 1 : 0;
            taskBean.syncStatus = createTaskViewModel.taskIsSynchronize.get() ? 1 : 0;
            taskBean.taskStatus = createTaskViewModel.taskIsWorkNow.get() ? 1 : 0;
            taskBean.taskTitle = createTaskViewModel.taskName.get();
            taskBean.description = createTaskViewModel.taskDescribe.get();
            taskBean.planStartDate = createTaskViewModel.taskStartData.get();
            taskBean.planEndDate = createTaskViewModel.taskEndData.get();
            createTaskViewModel.addTask(taskBean, new CloudBaseViewModel.CloudReturnCodeListener() {
                @Override
                public void returnStatus(CloudReturnCode cloudReturnCode) {
                    // A null result or a non-"0" code leaves the form open with its input, so the
                    // user can save again.
                    if (cloudReturnCode == null) return;
                    if(cloudReturnCode.code.compareTo("0") == 0 ) {
                        // 询问是否邀请其他人加入项目
                        SimpleInputDialog dialog = new SimpleInputDialog(CreateNewTaskActivity.this, getString(R.string.DialogTip),
                                getResources().getString(R.string.DialogInvitationOtherPeople), new SimpleInputDialog.OnInputListener() {
                            @Override
                            public void onCompleteInput(String content) {
                                Intent intent = new Intent(CreateNewTaskActivity.this, InviteMemberActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        // Both buttons close the form. Confirming also opens InviteMemberActivity
                        // first.
                        dialog.setTvSureText(getString(R.string.DialogOk));
                        dialog.setTvCancelText(getString(R.string.DialogNotConsideredTemporarily));
                        dialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                            @Override
                            public void onCancleInput() {
                                finish();
                            }
                        });
                        dialog.setEdiable(false);
                        dialog.show();
                    }
                }
            });
        } else if (v.getId() == R.id.llTaskStartData) {
            // 计划开始时间
            DatePickerPopupWindow datePickerPopupWindow = new DatePickerPopupWindow(CreateNewTaskActivity.this, getString(R.string.TaskStartDataNoColon));
            datePickerPopupWindow.setListener(new DatePickerPopupWindow.DialogOnClickListener() {
                @Override
                public void onSureClick(String ymdString) {
                    // The picked string is stored as the start date and becomes the limit for the
                    // end-date picker.
                    createTaskViewModel.taskStartData.set(ymdString);
                }
            });
            // The end date is expected as year-month-day joined by '-'. It is split into three
            // integers in that order and passed as the limit with flag false; any other shape
            // would fail in split indexing or parseInt.
            if (createTaskViewModel.taskEndData.get() != null) {
                String endDataTime = createTaskViewModel.taskEndData.get();
                String []endData = endDataTime.split("-");
                datePickerPopupWindow.initLimitDate(new DatePickerPopupWindow.DateBean(Integer.parseInt(endData[0]), Integer.parseInt(endData[1]), Integer.parseInt(endData[2])), false);
            }
            datePickerPopupWindow.showLikeRightDrawer(v);

        } else if (v.getId() == R.id.llTaskEndData) {
            // 计划结束时间
            DatePickerPopupWindow datePickerPopupWindow = new DatePickerPopupWindow(CreateNewTaskActivity.this, getString(R.string.TaskEndDataNoColon));
            datePickerPopupWindow.setListener(new DatePickerPopupWindow.DialogOnClickListener() {
                @Override
                public void onSureClick(String ymdString) {
                    createTaskViewModel.taskEndData.set(ymdString);
                }
            });
            if (createTaskViewModel.taskStartData.get() != null) {
                String startDataTime = createTaskViewModel.taskStartData.get();
                String []startData = startDataTime.split("-");
                // Mirror of the start-date case: the chosen start date, parsed the same way,
                // limits the end-date picker with flag true.
                datePickerPopupWindow.initLimitDate(new DatePickerPopupWindow.DateBean(Integer.parseInt(startData[0]), Integer.parseInt(startData[1]), Integer.parseInt(startData[2])), true);
            }
            datePickerPopupWindow.showLikeRightDrawer(v);
        }
    }
}

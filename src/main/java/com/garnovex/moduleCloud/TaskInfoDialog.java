/*
 * Shows a read-only summary of one task in a dialog and tells a caller-supplied listener when the
 * user confirms. The constructor only stores the title, task and listener. onCreate inflates the
 * layout and builds three label/value rows (name, creation time, description) from the task. It
 * shows them through the list adapter defined in TaskInformationActivity. Confirm calls the
 * listener, if there is one, and then dismisses; cancel only dismisses; touches outside the dialog
 * do not close it.
 */
package com.garnovex.moduleCloud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnovex.moduleCloud.activity.TaskInformationActivity;
import com.garnovex.moduleCloud.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoDialog extends Dialog {
    private RecyclerView rvTaskInfo;
    private TaskBean taskBean;
    private DialogOnClickListener listener;

    /**
     * tvSure is assigned only in onCreate, so this returns null until show() has created the
     * dialog; callers must change its text after show().
     */
    public TextView getTvSure() {
        return tvSure;
    }

    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvTitle;
    private String title;

    public TaskInfoDialog(@NonNull Context context, String title, TaskBean taskBean, DialogOnClickListener listener) {
        super(context);
        this.taskBean = taskBean;
        this.listener = listener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(getContext(), R.layout.dialog_task_info, null));
        rvTaskInfo = findViewById(R.id.rvTaskInfo);
        List<TaskInformationActivity.TaskInfoBean> list = new ArrayList<TaskInformationActivity.TaskInfoBean>();
        // taskBean is read here rather than in the constructor, so a null task fails when the
        // dialog is shown.
        list.add(new TaskInformationActivity.TaskInfoBean(getContext().getString(R.string.TaskName), taskBean.taskTitle));
        list.add(new TaskInformationActivity.TaskInfoBean(getContext().getString(R.string.TaskCreateData), taskBean.createTime));
        list.add(new TaskInformationActivity.TaskInfoBean(getContext().getString(R.string.TaskDescribe), taskBean.description));

        TaskInformationActivity.TaskInfoAdapter adapter = new TaskInformationActivity.TaskInfoAdapter(R.layout.item_task_info);
        adapter.setNewData(list);
        rvTaskInfo.setAdapter(adapter);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvSure = findViewById(R.id.tv_confirm);
        // The listener runs before dismiss(), so it sees the dialog still showing.
        tvSure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSureCLick();
            }
            dismiss();
        });
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        setCanceledOnTouchOutside(false);

    }

    /**
     * Callback for the confirm button only; cancelling never reaches it.
     */
    public interface DialogOnClickListener {
        void onSureCLick();
    }
}

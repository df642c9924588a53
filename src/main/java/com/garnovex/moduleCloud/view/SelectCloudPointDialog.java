/*
 * Loads the points of the current cloud task and shows them in a centered SelectCloudPointView
 * dialog. The list is cached after a successful load, so later opens skip the network. A progress
 * dialog from CloudApiManager covers the request. Every outcome of the request dismisses it and
 * still opens the point dialog, with the view's refresh control shown after a failure so the user
 * can retry.
 */
package com.garnovex.moduleCloud.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.ui.widget.SelectCloudPointView;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.garnovex.southcloud.network.repository.CloudCollaborationRepository;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCloudPointDialog {
    private final Context context;
    private SelectCloudPointView selectCloudPointView;
    /**
     * Stays null until a load succeeds, so after a failed load the next showDialog fetches again.
     */
    private ArrayList<TaskPointInfoBean.TaskPointInfo> taskPointData = null;
    private final CloudCollaborationRepository repository;

    public SelectCloudPointDialog(Context context, SelectCloudPointView.OnSelectPointListener onSelectPointListener) {
        this.context = context;
        this.selectCloudPointView = new SelectCloudPointView(context, new ArrayList<>(), onSelectPointListener);
        repository = new CloudCollaborationRepository();
    }

    private void getTaskCloudPoint() {
        CloudApiManager.getInstance().showDialog();
        TaskBean taskBean = CloudApiManager.getInstance().currentUsingTask.get();
        // With no current task, the progress dialog is closed and only a toast is shown.
        if (taskBean != null) {
            Call<JsonObject> call = repository.queryCloudPointList(taskBean.id + "", "");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // runOnUiThread keeps the dialog, view and toast work on the main thread,
                    // whatever thread the callback arrives on.
                    ThreadUtils.runOnUiThread(() -> {
                        showSelectCloudDialog();
                        selectCloudPointView.setRefreshVisibility(View.VISIBLE);
                        SSToastUtil.showShort(R.string.setting_item_check_update_content_failed);
                        CloudApiManager.getInstance().dismissDialog();
                    });
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Success needs both HTTP 200 and a body code of "0"; any other response falls
                    // through to the same retry view as a network failure.
                    if (response.code() == 200) {
                        CloudReturnCode cloudReturnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                        if (cloudReturnCode.code.compareTo("0") == 0) {
                            ArrayList<TaskPointInfoBean.TaskPointInfo> tempPointList = new ArrayList<>();
                            // Each element of data is turned back into JSON and parsed as a
                            // TaskPointInfo, building a fresh list that replaces the cache only
                            // after every element is parsed.
                            for (int i = 0; i < (((ArrayList) cloudReturnCode.data).size()); i++) {
                                TaskPointInfoBean.TaskPointInfo data = GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) cloudReturnCode.data).get(i)), TaskPointInfoBean.TaskPointInfo.class);
                                tempPointList.add(data);
                            }
                            taskPointData = tempPointList;
                            ThreadUtils.runOnUiThread(() -> {
                                selectCloudPointView.setValues(taskPointData);
                                showSelectCloudDialog();
                                selectCloudPointView.setRefreshVisibility(View.GONE);
                                CloudApiManager.getInstance().dismissDialog();
                            });
                            return;
                        }
                    }
                    ThreadUtils.runOnUiThread(() -> {
                        showSelectCloudDialog();
                        selectCloudPointView.setRefreshVisibility(View.VISIBLE);
                        SSToastUtil.showShort(R.string.CustomDataLoadFaile);
                        CloudApiManager.getInstance().dismissDialog();
                    });
                }
            });
        } else {
            CloudApiManager.getInstance().dismissDialog();
            SSToastUtil.showShort(R.string.cloud_task_list_title);
        }
    }

    private void showSelectCloudDialog() {
        // A new Dialog is built on each call around the same view object, which also acts as the
        // inflate listener.
        Dialog dialog = DialogFactory.createDialog(context, selectCloudPointView.viewId(), selectCloudPointView, Gravity.CENTER);
        dialog.show();
    }

    public void showDialog() {
        if (taskPointData == null) {
            getTaskCloudPoint();
            // The refresh control reruns the load, which opens the dialog again when it finishes.
            selectCloudPointView.setRefreshOnClickListener(v -> getTaskCloudPoint());
        } else {
            selectCloudPointView.setValues(taskPointData);
            showSelectCloudDialog();
        }
    }
}

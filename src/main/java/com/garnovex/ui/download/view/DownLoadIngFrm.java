/*
 * Shows the tasks that are still downloading in a vertical list and lets each row resume, stop,
 * delete or open its task through DownloadService. When the activity is created, it asks the
 * presenter for the task list, fills the list the adapter wraps, and registers a local broadcast
 * receiver for the download action. The receiver only caches speed readings per task id.
 * refreshData reloads the list, copies the cached speeds onto the matching entities through
 * setParam, then redraws the adapter. Tasks are identified throughout by Objects.hash of their URL
 * and file path.
 */
package com.garnovex.ui.download.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CustomAlertNewDialog;
import com.garnovex.ui.download.DownloadService;
import com.garnovex.ui.download.adapter.DownloadingListAdapter;
import com.garnovex.ui.download.mvp.DownLoadIngView;
import com.garnovex.ui.download.mvp.DownloadIngPresenter;
import com.garnovex.ui.download.mvp.DownloadIngPresenterImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownLoadIngFrm extends Fragment implements DownLoadIngView {
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list object, so clearing and refilling it here changes what
     * the rows show once notifyDataSetChanged runs. Being copy-on-write, a for-each over it sees a
     * snapshot and does not throw if the list is refilled meanwhile.
     */
    private List<DownloadEntity> list = new CopyOnWriteArrayList<>();
    private DownloadingListAdapter downloadingListAdapter;
    private DownLoadingReceiver downLoadingRecevier;
    private DownLoadIngView downLoadIngView;
    private LocalBroadcastManager localBroadcastManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sthlib_ui_frm_download_ing, container, false);
    }

    private void initView() {
        // getView() is non-null here only because initView runs from onActivityCreated, after
        // onCreateView has returned the inflated layout.
        recyclerView = getView().findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This fragment is handed to the adapter as its DownLoadIngView.
        downloadingListAdapter = new DownloadingListAdapter(getContext(), this, list);
        recyclerView.setAdapter(downloadingListAdapter);
    }

    private DownloadIngPresenter downloadIngPresenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadIngPresenter = new DownloadIngPresenterImp(this);
        // Clearing first keeps a second run of this method from duplicating entries.
        list.clear();
        list.addAll(downloadIngPresenter.getDownloadingTaskList());
        // The list is filled before the adapter is built, so the first layout already shows the
        // tasks.
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garnovex.ui.download.action");
        // A receiver from an earlier call is unregistered before a new one is made, so only one
        // stays registered. localBroadcastManager is set whenever the receiver is, so it is
        // non-null here.
        if (downLoadingRecevier != null) {
            localBroadcastManager.unregisterReceiver(downLoadingRecevier);
        }
        downLoadingRecevier = new DownLoadingReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(downLoadingRecevier, intentFilter);
    }

    class DownLoadingReceiver extends BroadcastReceiver {
        /**
         * Holds the latest speed reading per broadcast task id. Entries are never removed when a
         * task ends.
         */
        Map<Integer, DownLoadingReceiverParam> params = new HashMap<>();
        DownLoadingReceiverParam param = new DownLoadingReceiverParam();

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TAG", "接收下载中广播");
            // A broadcast without these extras yields id 0, speed 0 and a null speed string.
            int intTaskId = intent.getIntExtra("intTaskId", 0);
            param = new DownLoadingReceiverParam();
            param.ConvertSpeed = intent.getStringExtra("strSpeed");
            param.speed = intent.getLongExtra("intSpeed", 0);
            if (params.containsKey(intTaskId)) {
                params.remove(intTaskId);
            }
            // After this put, params holds only the newest reading for each id.
            params.put(intTaskId, param);
        }

        /**
         * Matches each entity to a cached reading by the same hash used as the task id elsewhere.
         * For example, an entity whose Objects.hash(url, path) equals a received intTaskId gets
         * that reading's speed and speed text. Entities with no matching broadcast keep their
         * current values. A null speed string becomes the text "null" through String.valueOf.
         */
        public void setParam() {
            DownLoadingReceiverParam downLoadingReceiverParam = new DownLoadingReceiverParam();
            for (DownloadEntity entity :
                    list) {
                int hashCode = Objects.hash(entity.getUrl(), entity.getFilePath());
                if (params.containsKey(hashCode)) {
                    downLoadingReceiverParam = params.get(hashCode);
                    entity.setConvertSpeed(String.valueOf(downLoadingReceiverParam.ConvertSpeed));
                    entity.setSpeed(downLoadingReceiverParam.speed);
                }
            }
        }

        class DownLoadingReceiverParam {
            public String ConvertSpeed;
            public long speed;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from outliving the fragment.
        localBroadcastManager.unregisterReceiver(downLoadingRecevier);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshData() {
        // The presenter is only set in onActivityCreated, so calls made before then change
        // nothing.
        if (downloadIngPresenter != null) {
            list.clear();
            list.addAll(downloadIngPresenter.getDownloadingTaskList());
            // This must follow the refill so the cached speeds land on the entities now in the
            // list, before the adapter redraws them.
            downLoadingRecevier.setParam();
            downloadingListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startTask(DownloadEntity taskEntity) {
        // The same hash is used to look up, resume or stop the task, so URL and file path must
        // both match the values the task was created with.
        int currentDownloadTaskID = Objects.hash(taskEntity.getUrl(), taskEntity.getFilePath());
        // states 0, 2, 3 and 5 resume the task, any other state stops it
        if (DownloadService.getTaskState(currentDownloadTaskID) == 0) {
            DownloadService.resume(currentDownloadTaskID);
        } else if (DownloadService.getTaskState(currentDownloadTaskID) == 2
                || DownloadService.getTaskState(currentDownloadTaskID) == 5
                || DownloadService.getTaskState(currentDownloadTaskID) == 3) {
            DownloadService.resume(currentDownloadTaskID);
        } else {
            DownloadService.stop(currentDownloadTaskID);
        }
    }

    @Override
    public void deleTask(DownloadEntity taskEntity) {
        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("删除");
        // The task is deleted only when the positive button is pressed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownloadService.deleteExistsSameTask(Objects.hash(taskEntity.getUrl(), taskEntity.getFilePath()), true);
                // Reloading afterwards drops the deleted task's row.
                refreshData();
            }
        });
        builder.show();
    }

    @Override
    public void openFile(DownloadEntity taskEntity) {
        DownloadService.openFile(getContext(), taskEntity.getFilePath());
    }

    @Override
    public void sopTask(DownloadEntity taskEntity) {
        DownloadService.stop(Objects.hash(taskEntity.getUrl(), taskEntity.getFilePath()));
        // Reloading right after the stop lets the row show the presenter's new state.
        refreshData();
    }

    @Override
    public void alert(String content, int type) {

    }
}

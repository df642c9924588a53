package com.garnovex.ui.download.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CustomAlertNewDialog;
import com.garnovex.ui.download.DownloadService;
import com.garnovex.ui.download.adapter.DownloadSuccessListAdapter;
import com.garnovex.ui.download.mvp.DownLoadSuccessView;
import com.garnovex.ui.download.mvp.DownloadSuccessPresenter;
import com.garnovex.ui.download.mvp.DownloadSuccessPresenterImp;

import java.util.List;

/**
 * Lists finished downloads. The presenter hands its list over once (initTaskListView) and refills
 * that same list on every refresh.
 */
public class DownLoadSuccessFrm extends Fragment implements DownLoadSuccessView {
    private RecyclerView recyclerView;
    private List<DownloadEntity> list;
    private DownloadSuccessListAdapter downloadSuccessListAdapter;
    private DownloadSuccessPresenter downloadSuccessPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sthlib_ui_frm_download_success, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter calls initTaskListView from its constructor, after onCreateView.
        downloadSuccessPresenter = new DownloadSuccessPresenterImp(this);
    }

    @Override
    public void initTaskListView(List<DownloadEntity> list) {
        this.list = list;
        recyclerView = getView().findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        downloadSuccessListAdapter = new DownloadSuccessListAdapter(getContext(), this, list);
        recyclerView.setAdapter(downloadSuccessListAdapter);
    }

    @Override
    public void refreshData() {
        // Null until onActivityCreated runs, so earlier calls do nothing.
        if (downloadSuccessPresenter != null) {
            downloadSuccessPresenter.getDownSuccessTaskList();
            downloadSuccessListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleTask(final DownloadEntity taskEntity) {
        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("删除");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter refreshes this view after the delete.
                downloadSuccessPresenter.deleTask(taskEntity, true);
            }
        });
        builder.show();
    }

    @Override
    public void openFile(DownloadEntity taskEntity) {
        DownloadService.openFile(getContext(), taskEntity.getFilePath());
    }

    @Override
    public void alert(String content, int type) {

    }
}

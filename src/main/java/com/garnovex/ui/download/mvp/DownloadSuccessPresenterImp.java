/*
 * Builds the finished-download list from every Aria task whose DownloadService state, keyed by
 * Objects.hash of url and file path, equals 1, the exact complement of the in-progress filter. The
 * constructor fills the shared list field and hands it to the view at once; later
 * getDownSuccessTaskList calls clear and refill that same list in place.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;
import com.blankj.utilcode.util.Utils;
import com.garnovex.ui.download.DownloadService;

import com.arialyy.aria.core.Aria;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadSuccessPresenterImp implements DownloadSuccessPresenter {

    private List<DownloadEntity> list = new ArrayList<>();

    private DownLoadSuccessView downLoadSuccessView;

    public DownloadSuccessPresenterImp(DownLoadSuccessView downLoadSuccessView) {
        this.downLoadSuccessView = downLoadSuccessView;
        getList();
        // The view gets the field's reference, so each later refill changes the list it holds.
        downLoadSuccessView.initTaskListView(list);

    }

    private void getList() {
        list.clear();
        List<DownloadEntity> entities = Aria.download(Utils.getApp()).getTaskList();
        if (entities != null && !entities.isEmpty()) {
            for (DownloadEntity entity : entities) {
                if (DownloadService.getTaskState(Objects.hash(entity.getUrl(), entity.getFilePath())) == 1) {
                    list.add(entity);
                }
            }
        }
    }

    @Override
    public List<DownloadEntity> getDownSuccessTaskList() {
        getList();
        return list;
    }

    @Override
    public void deleTask(DownloadEntity task, Boolean dele) {
        // Deletes by the same task id as the state lookups (url and file path), then tells the
        // view to refresh.
        DownloadService.deleteExistsSameTask(Objects.hash(task.getUrl(), task.getFilePath()), true);
        downLoadSuccessView.refreshData();
    }
}

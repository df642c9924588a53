/*
 * Builds the in-progress download list by reading every task Aria knows and keeping those whose
 * DownloadService state is not 1. The list is one field reused across calls: the constructor,
 * refreshData and getDownloadingTaskList each clear and refill it, so a caller holding the
 * returned reference sees its contents change on the next refresh.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;
import com.blankj.utilcode.util.Utils;
import com.garnovex.ui.download.DownloadService;

import com.arialyy.aria.core.Aria;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadIngPresenterImp implements DownloadIngPresenter {

    private List<DownloadEntity> list = new ArrayList<>();

    private DownLoadIngView downLoadIngView;

    private Boolean isLoop = true;

    public DownloadIngPresenterImp(DownLoadIngView downLoadIngView) {
        this.downLoadIngView = downLoadIngView;
        getList();
    }

    private void getList() {
        // Clearing first keeps a refill from duplicating entries; a null or empty task list from
        // Aria leaves the list empty.
        list.clear();
        List<DownloadEntity> entities = Aria.download(Utils.getApp()).getTaskList();
        if (entities != null && !entities.isEmpty()) {
            for (DownloadEntity entity : entities) {
                // The state key is Objects.hash of getUrl() then getFilePath(), and the order affects the hash.
                // Any state other than 1 counts as still in progress.
                if (DownloadService.getTaskState(Objects.hash(entity.getUrl(), entity.getFilePath())) != 1) {
                    list.add(entity);
                }
            }
        }
    }

    @Override
    public void clearHandler() {
    }

    @Override
    public List<DownloadEntity> getDownloadingTaskList() {
        getList();
        // Returns the shared field itself, so the next refresh changes what the caller holds.
        return list;
    }

    @Override
    public void deleTask(DownloadEntity task, Boolean fileExist) {

    }

    @Override
    public void startTask(DownloadEntity task) {
    }

    @Override
    public void stopTask(DownloadEntity task) {

    }

    @Override
    public void refreshData() {
        getList();
    }

    @Override
    public void stopLoop() {
    }

}

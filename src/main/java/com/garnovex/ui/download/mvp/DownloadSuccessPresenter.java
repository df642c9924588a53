/*
 * Presenter contract for finished downloads: returns the completed task list and deletes one task.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;

public interface DownloadSuccessPresenter {

    List<DownloadEntity> getDownSuccessTaskList();

    //删除任务
    void deleTask(DownloadEntity task, Boolean dele);

}

/*
 * Presenter contract for the in-progress downloads screen: it supplies the current task list, acts
 * on one task at a time, and can refresh.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;

public interface DownloadIngPresenter {
    //清除消息
    void clearHandler();

    //获取正在下载的文件集合
    List<DownloadEntity> getDownloadingTaskList();

    //开始或重开任务
    void startTask(DownloadEntity taskType);

    //暂停下载任务
    void stopTask(DownloadEntity task);

    //删除任务
    void deleTask(DownloadEntity task, Boolean fileExist);

    void refreshData();

    void stopLoop();
}

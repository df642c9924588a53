/*
 * Screen callbacks for finished downloads: refresh, show a prompt tied to a list position, delete
 * or open one entity, and receive the initial list.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;

public interface DownLoadSuccessView {

    //刷新数据
    void refreshData();

    //dialog提示
    void alert(String msg, int position);

    //删除操作
    void deleTask(DownloadEntity task);

    //初始化任务列表集合
    void initTaskListView(List<DownloadEntity> list);

    void openFile(DownloadEntity task);
}

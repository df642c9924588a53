/*
 * Screen callbacks for in-progress downloads: refresh, show a prompt tied to a list position, and
 * pause, start, delete or open one entity.
 */
package com.garnovex.ui.download.mvp;

import com.arialyy.aria.core.download.DownloadEntity;

public interface DownLoadIngView {
    //刷新数据
    void refreshData();

    //alert提示
    void alert(String msg, int position);

    //暂停操作
    void sopTask(DownloadEntity task);

    //开始操作
    void startTask(DownloadEntity task);

    //删除操作
    void deleTask(DownloadEntity task);

    void openFile(DownloadEntity task);
}

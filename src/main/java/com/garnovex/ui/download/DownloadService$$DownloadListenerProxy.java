/*
 * Forwards each download-task callback from the Aria scheduler to one DownloadService instance,
 * one method per event. setListener must run first, since every other method calls through the
 * stored field and would throw a NullPointerException before it is set.
 */
package com.garnovex.ui.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadService obj;

  /**
   * The cast throws ClassCastException for any object that is not a DownloadService.
   */
  @Override public void setListener(Object obj) {
    this.obj = (DownloadService) obj;
  }

  @Override public void onPre(DownloadTask task) {
    this.obj.onPre(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    this.obj.onTaskCancel(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    this.obj.onTaskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.onTaskFail(task,e);
  }

  @Override public void onTaskPre(DownloadTask task) {
    this.obj.onTaskPre(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    this.obj.onTaskResume(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    this.obj.onTaskRunning(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    this.obj.onTaskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    this.obj.onTaskStop(task);
  }

  /**
   * The scheduler's wait event goes to the service's onTaskWait handler, whose name differs from
   * this callback's.
   */
  @Override public void onWait(DownloadTask task) {
    this.obj.onTaskWait(task);
  }
}

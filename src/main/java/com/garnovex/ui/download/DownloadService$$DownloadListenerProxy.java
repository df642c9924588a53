package com.garnovex.ui.download;

import j.b.a.a.q.a;
import j.b.a.a.r.c;

public final class DownloadService$$DownloadListenerProxy extends a<c> {
  private DownloadService obj;

  @Override public void setListener(Object obj) {
    this.obj = (DownloadService) obj;
  }

  @Override public void onPre(c task) {
    this.obj.onPre(task);
  }

  @Override public void onTaskCancel(c task) {
    this.obj.onTaskCancel(task);
  }

  @Override public void onTaskComplete(c task) {
    this.obj.onTaskComplete(task);
  }

  @Override public void onTaskFail(c task, Exception e) {
    this.obj.onTaskFail(task,e);
  }

  @Override public void onTaskPre(c task) {
    this.obj.onTaskPre(task);
  }

  @Override public void onTaskResume(c task) {
    this.obj.onTaskResume(task);
  }

  @Override public void onTaskRunning(c task) {
    this.obj.onTaskRunning(task);
  }

  @Override public void onTaskStart(c task) {
    this.obj.onTaskStart(task);
  }

  @Override public void onTaskStop(c task) {
    this.obj.onTaskStop(task);
  }

  @Override public void onWait(c task) {
    this.obj.onTaskWait(task);
  }
}

// Stand-in for com.arialyy.aria.core.scheduler.AptNormalTaskListener (Aria download library, not
// served here): base of the generated "<Class>$$DownloadListenerProxy" classes that forward the
// task state changes to the registered object. All callbacks arrive on the main thread.
package com.arialyy.aria.core.scheduler;

public abstract class AptNormalTaskListener<TASK> {

    /** The registered object the callbacks are forwarded to. */
    public abstract void setListener(Object obj);

    /** Queued, waiting for a free download slot. */
    public void onWait(TASK task) {
    }

    /** Taken from the queue, connecting. */
    public void onPre(TASK task) {
    }

    /** Connected, file size known. */
    public void onTaskPre(TASK task) {
    }

    /** Started again from where it was stopped. */
    public void onTaskResume(TASK task) {
    }

    /** Data is coming in. */
    public void onTaskStart(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    /** Stopped and its record removed. */
    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    /** Progress, about once a second while running. */
    public void onTaskRunning(TASK task) {
    }
}

// Stand-in for com.arialyy.aria.core.download.target.HttpNormalTarget (Aria download library, not
// served here): controls an existing download by task id: extend field, stop, resume, cancel and
// state.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;

public class HttpNormalTarget {
    private final long mTaskId;

    public HttpNormalTarget(long taskId) {
        mTaskId = taskId;
    }

    private DownloadEntity entity() {
        return DownloadEngine.get().find(mTaskId);
    }

    /** Sets the extend field; save() writes it. */
    public HttpNormalTarget setExtendField(String str) {
        DownloadEntity e = entity();
        if (e != null) {
            e.setStr(str);
        }
        return this;
    }

    public String getExtendField() {
        DownloadEntity e = entity();
        return e == null ? null : e.getStr();
    }

    public void save() {
        DownloadEntity e = entity();
        if (e != null) {
            e.save();
        }
    }

    public void stop() {
        DownloadEngine.get().stop(mTaskId);
    }

    public void resume() {
        DownloadEngine.get().resume(mTaskId);
    }

    /** Stops the download and removes its record; the file stays. */
    public void cancel() {
        DownloadEngine.get().cancel(mTaskId);
    }

    /** The task state, or STATE_OTHER (-1) when there is no such task. */
    public int getTaskState() {
        DownloadEntity e = entity();
        return e == null ? DownloadEntity.STATE_OTHER : e.getState();
    }

    public boolean isRunning() {
        DownloadEntity e = entity();
        return e != null && e.getState() == DownloadEntity.STATE_RUNNING;
    }
}

// Stand-in for com.arialyy.aria.core.task.DownloadTask (Aria download library, not served here):
// the view of one download handed to the listener callbacks: its entity, progress, speed, state
// and a map of extra values the listener may attach.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.HashMap;
import java.util.Map;

public class DownloadTask {
    private final DownloadEntity mEntity;
    private final Map<String, Object> mExpand = new HashMap<>();

    public DownloadTask(DownloadEntity entity) {
        mEntity = entity;
    }

    public DownloadEntity getEntity() {
        return mEntity;
    }

    /** The extend field saved with the task (setExtendField / setStr). */
    public String getExtendField() {
        return mEntity.getStr();
    }

    public String getFilePath() {
        return mEntity.getFilePath();
    }

    public int getPercent() {
        return mEntity.getPercent();
    }

    /** Bytes per second. */
    public long getSpeed() {
        return mEntity.getSpeed();
    }

    /** Speed as text, e.g. "1.25mb/s". */
    public String getConvertSpeed() {
        return mEntity.getConvertSpeed();
    }

    public int getState() {
        return mEntity.getState();
    }

    public void putExpand(String key, Object obj) {
        mExpand.put(key, obj);
    }

    public Object getExpand(String key) {
        return mExpand.get(key);
    }
}

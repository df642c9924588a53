// Stand-in for com.arialyy.aria.core.download.DownloadEntity (Aria download library, not served
// here): the saved record of one download: id, url, file, size, progress, speed, state and the
// caller's extend field (str).
package com.arialyy.aria.core.download;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class DownloadEntity {
    // States, as Aria numbers them.
    public static final int STATE_OTHER = -1;
    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_PRE = 5;
    public static final int STATE_POST_PRE = 6;
    public static final int STATE_CANCEL = 7;

    long id;
    String url;
    String filePath;
    long fileSize;
    volatile long currentProgress;
    volatile long speed;
    volatile String convertSpeed = "0b/s";
    volatile int state = STATE_WAIT;
    String str;
    boolean ftp;
    String ftpUser;
    String ftpPassword;

    DownloadEntity() {
    }

    /** Task id (0 until the task is created). */
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return filePath == null ? null : new File(filePath).getName();
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getConvertSpeed() {
        return convertSpeed;
    }

    public void setConvertSpeed(String convertSpeed) {
        this.convertSpeed = convertSpeed;
    }

    public int getState() {
        return state;
    }

    /** The caller's extend field. */
    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /** Writes the record; one not created yet (id 0) keeps its values until create(). */
    public void save() {
        if (id > 0) {
            DownloadEngine.get().save();
        }
    }

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("url", url);
        o.put("filePath", filePath);
        o.put("fileSize", fileSize);
        o.put("currentProgress", currentProgress);
        o.put("state", state);
        o.putOpt("str", str);
        o.put("ftp", ftp);
        o.putOpt("ftpUser", ftpUser);
        o.putOpt("ftpPassword", ftpPassword);
        return o;
    }

    static DownloadEntity fromJson(JSONObject o) {
        DownloadEntity e = new DownloadEntity();
        e.id = o.optLong("id");
        e.url = o.optString("url", null);
        e.filePath = o.optString("filePath", null);
        e.fileSize = o.optLong("fileSize");
        e.currentProgress = o.optLong("currentProgress");
        e.state = o.optInt("state", STATE_STOP);
        e.str = o.optString("str", null);
        e.ftp = o.optBoolean("ftp");
        e.ftpUser = o.optString("ftpUser", null);
        e.ftpPassword = o.optString("ftpPassword", null);
        return e;
    }
}

/*
 * Holds a file id and an update time as a long. With Gson, the file id appears under the JSON key
 * "fileItemId" and the update time under "updateNewUTC".
 */
package com.peldeno.bean;

import com.google.gson.annotations.SerializedName;

public class LocalFileDataBean {

    @SerializedName("fileItemId")
    private String fileId;
    @SerializedName("updateNewUTC")
    private long updateTime;

    public LocalFileDataBean(String fileId, long updateTime) {
        this.fileId = fileId;
        this.updateTime = updateTime;
    }

    public String getFileId() {
        return fileId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

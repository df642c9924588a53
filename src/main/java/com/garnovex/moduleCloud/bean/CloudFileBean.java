/*
 * Holds one file record with its list of task members, as public mutable fields mirrored by plain
 * getters and setters. Because the fields are public, code can bypass the accessors, and nothing
 * here checks or converts any value.
 */
package com.garnovex.moduleCloud.bean;

import java.util.List;

public class CloudFileBean {
    public int accessStatus;
    /**
     * May be null until set. The getter and setter pass along this same list reference rather than
     * a copy, so a change made through either side is shared.
     */
    public List<CloudTaskMemberList> cloudTaskMemberList;
    /**
     * Times are kept as raw strings, and no parsing or format check happens here.
     */
    public String createTime;
    public String createUser;
    /**
     * Stored as a bare int with no accepted values enforced.
     */
    public int delFlag;
    public String fileName;
    public String fileUrl;
    public int id;
    public int taskId;
    public String updateTime;

    public int getAccessStatus() {
        return accessStatus;
    }

    public List<CloudTaskMemberList> getCloudTaskMemberList() {
        return cloudTaskMemberList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccessStatus(int accessStatus) {
        this.accessStatus = accessStatus;
    }

    public void setCloudTaskMemberList(List<CloudTaskMemberList> cloudTaskMemberList) {
        this.cloudTaskMemberList = cloudTaskMemberList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

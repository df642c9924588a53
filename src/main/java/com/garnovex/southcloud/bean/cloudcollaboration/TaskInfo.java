/*
 * Flat record of one task's fields: id, title, description, users, times kept as plain strings,
 * and several int status codes, with no methods or checks.
 */
package com.garnovex.southcloud.bean.cloudcollaboration;

public class TaskInfo {
    /**
     * Primitive fields start at 0, so an unset id and an id of zero look the same.
     */
    public long id;
    public String taskTitle;
    public String description;
    public String createUser;
    public String createTime;
    public String updateTime;
    public int syncStatus;
    public int delFlag;
    public String planEndDate;
    public String planStartDate;
    public String codeCreateTime;
    public String inviteCode;
    public String inviteCodeExpireTime;
    public int joinStatus;
    public int taskStatus;
    public String dataAutoStatus;
    public int usedStatus;
}

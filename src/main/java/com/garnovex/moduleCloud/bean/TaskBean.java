/*
 * Public-field task record with no methods. Its id is a long, unlike the int ids elsewhere in this
 * package, and all dates and times are kept as strings.
 */
package com.garnovex.moduleCloud.bean;

public class TaskBean {

    public String codeCreateTime;
    public String createTime;
    public String createUser;
    public int dataAutoStatus;
    public int delFlag;
    public String description;
    public long id;
    public String inviteCode;
    public String inviteCodeExpireTime;
    public int joinStatus;
    public String planEndDate;
    public String planStartDate;
    public int syncStatus;
    public int taskStatus;
    public String taskTitle;
    public String updateTime;
    public int usedStatus;
}

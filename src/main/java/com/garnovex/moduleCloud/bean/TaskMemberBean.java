/*
 * Public-field record with no methods that matches CloudTaskMemberList field for field. The two
 * are separate types, so values must be copied across by hand.
 */
package com.garnovex.moduleCloud.bean;

public class TaskMemberBean {
    public int addSources;
    public int adminFlag;
    public String cloudTaskMemberVoList;
    public String createTime;
    public int delFlag;
    public int historyStatus;
    public int id;
    public int joinStatus;
    public String memberAccount;
    public String memberNick;
    public int memberPermissions;
    public int readStatus;
    public int taskId;
    public String taskTitle;
    public String updateTime;
    public int usedStatus;
}

/*
 * Public-field record with no methods. It declares exactly the same field names and types as
 * TaskMemberBean, but neither type converts to the other.
 */
package com.garnovex.moduleCloud.bean;

public class CloudTaskMemberList {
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

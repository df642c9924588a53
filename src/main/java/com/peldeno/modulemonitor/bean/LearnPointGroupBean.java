/*
 * Named group, with an ID, that holds a list of LearnPointBean entries.
 */
package com.peldeno.modulemonitor.bean;

import java.util.List;

public class LearnPointGroupBean {

    private String groupName;
    private List<LearnPointBean> learnPointBeans;
    private String groupId;

    public LearnPointGroupBean(String groupName,
                               List<LearnPointBean> learnPointBeans,
                               String groupId){
        this.groupName = groupName;
        // Stores the caller's list reference itself, not a copy, so later changes to that list
        // show up in this group; a null list is also accepted as is.
        this.learnPointBeans = learnPointBeans;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<LearnPointBean> getLearnPointBeans() {
        return learnPointBeans;
    }

    public void setLearnPointBeans(List<LearnPointBean> learnPointBeans) {
        this.learnPointBeans = learnPointBeans;
    }
}

/*
 * Pairs a task type string with a selected flag. The constructor requires both values, and the
 * setters let either change later without any check.
 */
package com.garnovex.moduleCloud.bean;

public class TaskTypeBean {

    private String taskType;
    private boolean select;

    public TaskTypeBean(String taskType, boolean select) {
        this.taskType = taskType;
        this.select = select;
    }
    public String getTaskType() {
        return taskType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

}

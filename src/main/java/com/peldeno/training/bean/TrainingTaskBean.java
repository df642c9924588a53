package com.peldeno.training.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One training task of the course, with its modules.
 */
public class TrainingTaskBean {
    private String id;
    private String name;
    private List<Tasklist> taskList;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null: a task without modules gives an empty list.
     */
    public List<Tasklist> getTaskList() {
        if (this.taskList == null) {
            this.taskList = new ArrayList<>();
        }
        return this.taskList;
    }

    public void setTaskList(List<Tasklist> taskList) {
        this.taskList = taskList;
    }
}

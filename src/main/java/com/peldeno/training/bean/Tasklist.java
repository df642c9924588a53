package com.peldeno.training.bean;

/**
 * One module of a training task. id is the task id the module's operations and results are
 * uploaded under.
 */
public class Tasklist {
    private String id;
    private String name;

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
}

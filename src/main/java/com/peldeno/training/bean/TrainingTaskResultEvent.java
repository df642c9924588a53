/*
 * Immutable outcome of the task list request, posted on EventBus by getTaskList: it holds the
 * server's task list on success and an empty list on failure.
 */
package com.peldeno.training.bean;

import java.util.ArrayList;
import java.util.List;

public class TrainingTaskResultEvent {
    private final boolean isSucceed;
    private final String message;
    private final List<TrainingTaskBean> data;

    public TrainingTaskResultEvent(boolean isSucceed, String message) {
        this.isSucceed = isSucceed;
        this.message = message;
        // A fresh empty list, so subscribers handling a failure can iterate getData without a null
        // check.
        this.data = new ArrayList<>();
    }

    public List<TrainingTaskBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSucceed() {
        return this.isSucceed;
    }

    public TrainingTaskResultEvent(boolean isSucceed, String message, List<TrainingTaskBean> data) {
        this.isSucceed = isSucceed;
        this.message = message;
        this.data = data;
    }
}

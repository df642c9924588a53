package com.peldeno.training.net;

import com.peldeno.training.bean.TrainingTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of selectCourseTask: status 0 is success and data holds the tasks.
 */
public class TrainingTaskResultBean {
    private int status;
    private String message;
    private List<TrainingTaskBean> data;

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Never null: a reply without tasks gives an empty list.
     */
    public List<TrainingTaskBean> getData() {
        return this.data == null ? new ArrayList<>() : this.data;
    }
}

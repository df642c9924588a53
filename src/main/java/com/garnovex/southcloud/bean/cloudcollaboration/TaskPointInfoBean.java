/*
 * Holds a task id plus a list of its points, each with its own id, the task id, and name, code,
 * type, extension, source and capture time as strings.
 */
package com.garnovex.southcloud.bean.cloudcollaboration;

import java.util.List;

public class TaskPointInfoBean {
    public static class TaskPointInfo {
        public long id;
        /**
         * Each point repeats the task id, so it can match the outer taskId, but nothing here
         * enforces that they agree.
         */
        public long taskId;
        public String pointName;
        public String pointCoding;
        public String pointType;
        public String extension;
        public String pointSource;
        public String acquisitionTime;
    }

    public long taskId;
    public List<TaskPointInfo> cloudTaskPointList;

}

/*
 * Pairs a task id with its parameters, held as a single raw string.
 */
package com.garnovex.southcloud.bean.cloudcollaboration;

public class TaskParameterInfo {
    public String taskId;
    public String parameterJson;
}

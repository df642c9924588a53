/*
 * Holds one project's descriptive fields, its station, its limit, loop and group ids, and an
 * in-use flag. It also holds four int settings for the current measurement. The full constructor
 * takes the station id from the given StationBean; every setter writes only its own fields, so
 * nothing keeps related fields in step.
 */
package com.peldeno.modulemonitor.bean;

public class ProjectBean {
    private String projectName;
    private String projectCreator;
    private String projectMark;

    /**
     * The reference is kept as given, so later changes to that StationBean object show here.
     */
    private StationBean stationBean;
    /**
     * Copied from stationBean by the full constructor. setStationBean leaves it alone, so after
     * swapping the station, call setStationID too if the ids must agree.
     */
    private String stationID;
    private String limitID;
    private String loopID;
    private String groupId;

    //额外参数,放在这里暂存
    private int currentObserveMethod;
    private int currentMeasBack;
    private int currentReMeasureFailCountLimit;
    private int currentReLimitFailCountLimit;

    /**
     * False until setUsing(true); the no-argument constructor leaves every field at its default
     * value.
     */
    private boolean isUsing;

    public ProjectBean() {
    }

    /**
     * stationBean must be non-null because its id is read here. The four int settings and isUsing
     * keep their defaults.
     */
    public ProjectBean(String projectName, String projectCreator, String projectMark, StationBean stationBean, String limitID, String loopID, String groupId) {
        this.projectName = projectName;
        this.projectCreator = projectCreator;
        this.projectMark = projectMark;
        this.stationBean = stationBean;
        stationID=stationBean.getStationId();
        this.limitID = limitID;
        this.loopID = loopID;
        this.groupId = groupId;
    }

    public int getCurrentMeasBack() {
        return currentMeasBack;
    }

    public int getCurrentObserveMethod() {
        return currentObserveMethod;
    }

    public int getCurrentReLimitFailCountLimit() {
        return currentReLimitFailCountLimit;
    }

    public int getCurrentReMeasureFailCountLimit() {
        return currentReMeasureFailCountLimit;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLimitID() {
        return limitID;
    }

    public String getLoopID() {
        return loopID;
    }

    public String getProjectCreator() {
        return projectCreator;
    }

    public String getProjectMark() {
        return projectMark;
    }

    public String getProjectName() {
        return projectName;
    }

    public StationBean getStationBean() {
        return stationBean;
    }

    public String getStationID() {
        return stationID;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setCurrentMeasBack(int currentMeasBack) {
        this.currentMeasBack = currentMeasBack;
    }

    public void setCurrentObserveMethod(int currentObserveMethod) {
        this.currentObserveMethod = currentObserveMethod;
    }

    public void setCurrentReLimitFailCountLimit(int currentReLimitFailCountLimit) {
        this.currentReLimitFailCountLimit = currentReLimitFailCountLimit;
    }

    public void setCurrentReMeasureFailCountLimit(int currentReMeasureFailCountLimit) {
        this.currentReMeasureFailCountLimit = currentReMeasureFailCountLimit;
    }

    /**
     * Arguments follow the order in which the fields are declared. All four are int, so swapped
     * arguments still compile and store the values in the wrong fields.
     */
    public void setExtra(int currentObserveMethod,int currentMeasBack, int currentReMeasureFailCountLimit, int currentReLimitFailCountLimit) {
        this.currentObserveMethod = currentObserveMethod;
        this.currentMeasBack = currentMeasBack;
        this.currentReMeasureFailCountLimit = currentReMeasureFailCountLimit;
        this.currentReLimitFailCountLimit = currentReLimitFailCountLimit;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLimitID(String limitID) {
        this.limitID = limitID;
    }

    public void setLoopID(String loopID) {
        this.loopID = loopID;
    }

    public void setProjectCreator(String projectCreator) {
        this.projectCreator = projectCreator;
    }

    public void setProjectMark(String projectMark) {
        this.projectMark = projectMark;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStationBean(StationBean stationBean) {
        this.stationBean = stationBean;
    }

    /**
     * Independent of stationBean; nothing checks that the two agree.
     */
    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }
}

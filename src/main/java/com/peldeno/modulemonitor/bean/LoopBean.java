/*
 * Describes one measurement loop for a project and station: its index within a run of loopCount
 * loops, its interval and start time, observation and measure-back settings, retry limits, and
 * temperature, pressure, ppm and prism values. The main constructor sets the schedule and
 * settings, and setExtraInfo adds the point count and the remaining values afterwards.
 * cloneNextBean turns this object into the next loop in the sequence, based on an earlier one.
 */
package com.peldeno.modulemonitor.bean;

import com.peldeno.utils.ControlGlobalConstant;

public class LoopBean {

    private String projectName;
    private String loopId;
    private int loopIndex;
    private int loopCount;
    private int loopInterval;
    /**
     * Epoch milliseconds, as cloneNextBean computes it from System.currentTimeMillis.
     */
    private long loopStartTime;
    private int observeMethod;
    private int loopMeasBack;
    private int reMeasureFailCountLimit;
    private int reLimitFailCountLimit;

    private double temperature;
    private double airPress;
    private double ppm;
    private double prismConst;

    private String stationId;
    private int pointNum;

    /**
     * The temperature, air pressure, ppm, prism constant and point count are not taken here; they
     * stay 0 until setExtraInfo or their setters run.
     */
    public LoopBean(String projectName, String stationId, int loopIndex, int loopCount,
                    int loopInterval, long loopStartTime, int observeMethod, int loopMeasBack,
                    int reMeasureFailCountLimit, int reLimitFailCountLimit, String loopId){
        this.projectName = projectName;
        this.stationId = stationId;
        this.loopId = loopId;
        this.loopIndex = loopIndex;
        this.loopCount = loopCount;
        this.loopInterval = loopInterval;
        this.loopStartTime = loopStartTime;
        this.observeMethod = observeMethod;
        this.loopMeasBack = loopMeasBack;
        this.reMeasureFailCountLimit = reMeasureFailCountLimit;
        this.reLimitFailCountLimit = reLimitFailCountLimit;
    }

    /**
     * Leaves every field at its default, with strings null and numbers 0, to be filled through
     * setters.
     */
    public LoopBean(){

    }

    /**
     * Fills the five values the main constructor leaves out; until it is called, they all read as
     * 0.
     */
    public void setExtraInfo(int pointNum, double temperature, double airPress, double ppm, double prismConst){
        this.pointNum = pointNum;
        this.temperature = temperature;
        this.airPress = airPress;
        this.ppm = ppm;
        this.prismConst = prismConst;
    }

    public double getAirPress() {
        return airPress;
    }

    public void setAirPress(double airPress) {
        this.airPress = airPress;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public String getLoopId() {
        return loopId;
    }

    public void setLoopId(String loopId) {
        this.loopId = loopId;
    }

    public int getLoopIndex() {
        return loopIndex;
    }

    public void setLoopIndex(int loopIndex) {
        this.loopIndex = loopIndex;
    }

    public int getLoopInterval() {
        return loopInterval;
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public int getLoopMeasBack() {
        return loopMeasBack;
    }

    public void setLoopMeasBack(int loopMeasBack) {
        this.loopMeasBack = loopMeasBack;
    }

    public long getLoopStartTime() {
        return loopStartTime;
    }

    public void setLoopStartTime(long loopStartTime) {
        this.loopStartTime = loopStartTime;
    }

    public int getObserveMethod() {
        return observeMethod;
    }

    public void setObserveMethod(int observeMethod) {
        this.observeMethod = observeMethod;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public double getPpm() {
        return ppm;
    }

    public void setPpm(double ppm) {
        this.ppm = ppm;
    }

    public double getPrismConst() {
        return prismConst;
    }

    public void setPrismConst(double prismConst) {
        this.prismConst = prismConst;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getReLimitFailCountLimit() {
        return reLimitFailCountLimit;
    }

    public void setReLimitFailCountLimit(int reLimitFailCountLimit) {
        this.reLimitFailCountLimit = reLimitFailCountLimit;
    }

    public int getReMeasureFailCountLimit() {
        return reMeasureFailCountLimit;
    }

    public void setReMeasureFailCountLimit(int reMeasureFailCountLimit) {
        this.reMeasureFailCountLimit = reMeasureFailCountLimit;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * Copies settings from the given loop into this one so that it describes the loop that
     * follows. The index goes up by one, so a source at index 2 gives 3, and the start time is
     * recomputed from the current clock rather than from the source's start. pointNum is not
     * copied and keeps whatever this object already held. A null loopBean throws
     * NullPointerException on the first field read.
     */
    public void cloneNextBean(LoopBean loopBean){
        this.projectName = loopBean.projectName;
        // The loop id is taken fresh from ControlGlobalConstant.getCurrentTime instead of being
        // copied from the source.
        this.loopId = ControlGlobalConstant.getCurrentTime();
        this.loopIndex = loopBean.loopIndex + 1;
        this.loopCount = loopBean.loopCount;
        this.loopInterval = loopBean.loopInterval;
        // This uses this.loopInterval, so it must follow the copy above. The interval is in
        // minutes: 60 puts the start an hour from now.
        this.loopStartTime = System.currentTimeMillis() + this.loopInterval * 60L * 1000L;
        this.observeMethod = loopBean.observeMethod;
        this.loopMeasBack = loopBean.loopMeasBack;
        this.reMeasureFailCountLimit = loopBean.reMeasureFailCountLimit;
        this.reLimitFailCountLimit = loopBean.reLimitFailCountLimit;
        this.temperature = loopBean.temperature;
        this.airPress = loopBean.airPress;
        this.ppm = loopBean.ppm;
        this.prismConst = loopBean.prismConst;
        this.stationId = loopBean.stationId;
    }
}

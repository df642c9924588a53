/*
 * Holds one observation of a monitored target: its run and station context, the measured angles,
 * distances and coordinates, correction readings, limit flags, and the offsets of the measured
 * point from the target's reference point. setMonitorPoint is the only method that computes the
 * offsets, as measured minus reference for north, east and height. setMeasBackInfo, setLimitInfo
 * and setExtra each fill a related group of fields in one call. The single-field setters change
 * only their own field, so a later setN, setE, setZ or setTargetPoint leaves diffN, diffE and
 * diffZ as last computed.
 */
package com.peldeno.modulemonitor.bean;

public class MonitorDataBean {
    // 监测项目名称
    private String projectName;
    // 流程名称
    private String loopID;
    // 测站点名称
    private String pointID;
    // 测量时间
    private String createTime;

    /**
     * Set together with isLimit and limitStr by setLimitInfo, or alone by setLimitID.
     */
    private String limitID;

    private String limitStr;
    /**
     * Both stay 0 until setMeasBackInfo or their own setters run.
     */
    private int loopTime = 0;
    private int measBack = 0;

    /**
     * Filled from targetPoint.getName() in setMonitorPoint; setTargetName and setTargetPoint each
     * change one of the pair without the other.
     */
    private String targetName;
    private LearnPointBean targetPoint;
    /**
     * Side flag stored by setMonitorPoint or setLeft; it stays false until one of them runs.
     */
    private boolean isLeft = false;
    private double ha; // 照准点的水平角
    private double va; // 照准点的垂直角

    private double sd; // 照准点的测量斜距
    private double hd; // 照准点的测量平距
    private double vd; // 照准点的测量高差


    private double north;//北坐标
    private double earth;//东坐标
    private double height;//高程

    private String haOri;//水平角度修正
    private String vaOri;//垂直角修正
    private String hCompensation;//横补偿修正
    private String vCompensation;//纵补偿修正

    /**
     * Written only by setMonitorPoint or the matching setters, and never recomputed when north,
     * earth or height change on their own.
     */
    private double diffN;//北方向偏移距离
    private double diffE;//东方向偏移距离
    private double diffZ;//高程偏移距离


    // 是否极限点
    private boolean isLimit=false;

    public String getCreateTime() {
        return createTime;
    }

    public double getDiffE() {
        return diffE;
    }

    public double getDiffN() {
        return diffN;
    }

    public double getDiffZ() {
        return diffZ;
    }

    /**
     * Returns the east coordinate held in earth; getN and getZ likewise return north and height.
     */
    public double getE() {
        return earth;
    }

    public double getHa() {
        return ha;
    }

    public String getHaOri() {
        return haOri;
    }

    public double getHd() {
        return hd;
    }

    public String getLimitID() {
        return limitID;
    }

    public String getLimitStr() {
        return limitStr;
    }

    public String getLoopID() {
        return loopID;
    }

    public int getLoopTime() {
        return loopTime;
    }

    public int getMeasBack() {
        return measBack;
    }

    public double getN() {
        return north;
    }

    public String getPointID() {
        return pointID;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getSd() {
        return sd;
    }

    public String getTargetName() {
        return targetName;
    }

    public LearnPointBean getTargetPoint() {
        return targetPoint;
    }

    public double getVa() {
        return va;
    }

    public String getVaOri() {
        return vaOri;
    }

    public double getVd() {
        return vd;
    }

    public double getZ() {
        return height;
    }

    public String gethCompensation() {
        return hCompensation;
    }

    public String getvCompensation() {
        return vCompensation;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiffE(double diffE) {
        this.diffE = diffE;
    }

    public void setDiffN(double diffN) {
        this.diffN = diffN;
    }

    public void setDiffZ(double diffZ) {
        this.diffZ = diffZ;
    }

    /**
     * Changes the east coordinate only; diffE keeps its earlier value.
     */
    public void setE(double earth) {
        this.earth = earth;
    }

    /**
     * Stores the four correction strings exactly as passed, with no parsing.
     */
    public void setExtra(String haOri, String vaOri, String hCompensation, String vCompensation){
        this.haOri = haOri;
        this.vaOri = vaOri;
        this.hCompensation = hCompensation;
        this.vCompensation = vCompensation;
    }

    public void setHa(double ha) {
        this.ha = ha;
    }

    public void setHaOri(String haOri) {
        this.haOri = haOri;
    }

    public void setHd(double hd) {
        this.hd = hd;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public void setLimitID(String limitID) {
        this.limitID = limitID;
    }

    /**
     * Sets the three limit fields in one call, so the flag, its id and its text are replaced
     * together.
     */
    public void setLimitInfo(String limitID, boolean isLimit, String limitStr) {
        this.limitID = limitID;
        this.isLimit = isLimit;
        this.limitStr = limitStr;
    }

    public void setLimitStr(String limitStr) {
        this.limitStr = limitStr;
    }

    public void setLoopID(String loopID) {
        this.loopID = loopID;
    }

    public void setLoopTime(int loopTime) {
        this.loopTime = loopTime;
    }

    public void setMeasBack(int measBack) {
        this.measBack = measBack;
    }

    /**
     * Overwrites all six run fields at once, including createTime and loopID, which also have
     * their own setters.
     */
    public void setMeasBackInfo(String projectName, String loopID, String pointID, String createTime,
                       int loopTime, int measBack){
        this.projectName = projectName;
        this.loopID = loopID;
        this.pointID = pointID;
        this.createTime = createTime;
        this.loopTime = loopTime;
        this.measBack = measBack;
    }

    /**
     * targetPoint must be non-null, because its name and coordinates are read here; targetName is
     * overwritten with that name.
     */
    public void setMonitorPoint(LearnPointBean targetPoint, boolean isLeft,
                                double ha,double va,
                                double north,double earth,double height,
                                double sd,double hd,double vd
                                     ){
        this.targetPoint = targetPoint;
        this.targetName = targetPoint.getName();
        this.isLeft = isLeft;
        this.ha = ha;
        this.va = va;
        this.north = north;
        this.earth = earth;
        this.height = height;
        this.sd = sd;
        this.hd = hd;
        this.vd = vd;
        // Offsets are measured minus reference: a measured north of 1000.012 against a reference
        // of 1000.000 gives a diffN of 0.012, and a point below its reference gives a negative
        // diffZ.
        diffN = this.north - targetPoint.getNorth();
        diffE = this.earth - targetPoint.getEarth();
        diffZ = this.height - targetPoint.getHeight();
    }

    public void setN(double north) {
        this.north = north;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSd(double sd) {
        this.sd = sd;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Replaces the reference only; targetName and the three offsets keep their earlier values
     * until setMonitorPoint runs again.
     */
    public void setTargetPoint(LearnPointBean targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setVa(double va) {
        this.va = va;
    }

    public void setVaOri(String vaOri) {
        this.vaOri = vaOri;
    }

    public void setVd(double vd) {
        this.vd = vd;
    }

    public void setZ(double height) {
        this.height = height;
    }

    public void sethCompensation(String hCompensation) {
        this.hCompensation = hCompensation;
    }

    public void setvCompensation(String vCompensation) {
        this.vCompensation = vCompensation;
    }
}

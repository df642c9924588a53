/*
 * Holds one side of a traverse observation at a station: a front and a back target point, each
 * with a horizontal angle, a vertical angle and a slope distance. Every reading starts at -1,
 * which the code treats as not measured. The clear methods reset readings to -1, and the surveyed
 * checks compare against it. WireRoundSurvey pairs two of these as mirrored left and right sides
 * and keeps their points in step.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.model;

/**
 * 线路踏勘测点单个侧面测量记录对象：正尺或者反尺一条线及线上的觇牌
 */
public class WirePointSurvey {
    // 测站点对象
    private WirePointBean stationPoint;
    // 正尺水平角
    private double frontSideHAngle = -1;
    // 后侧的水平角
    private double backSideHAngle = -1;
    // 正尺竖直角
    private double frontSideVAngle = -1;
    // 后侧竖直角
    private double backSideVAngle = -1;
    // 正尺斜距
    private double frontSideSD = -1;
    // 后侧斜距
    private double backSideSD = -1;
    // 正尺觇牌对象
    private WirePointBean frontPoint;
    // 后侧觇牌对象
    private WirePointBean backPoint;

    public WirePointSurvey() {
    }

    /**
     * Sets only the two target points; the station point stays null and every reading stays at -1
     * until set.
     */
    public WirePointSurvey(WirePointBean frontPoint, WirePointBean backPoint) {
        this.frontPoint = frontPoint;
        this.backPoint = backPoint;
    }

    public WirePointBean getStationPoint() {
        return stationPoint;
    }

    public void setStationPoint(WirePointBean stationPoint) {
        this.stationPoint = stationPoint;
    }

    public WirePointBean getFrontPoint() {
        return frontPoint;
    }

    public void setFrontPoint(WirePointBean frontPoint) {
        this.frontPoint = frontPoint;
    }

    public WirePointBean getBackPoint() {
        return backPoint;
    }

    public void setBackPoint(WirePointBean backPoint) {
        this.backPoint = backPoint;
    }

    public double getFrontSideHAngle() {
        return frontSideHAngle;
    }

    public void setFrontSideHAngle(double frontSideHAngle) {
        this.frontSideHAngle = frontSideHAngle;
    }

    public double getBackSideHAngle() {
        return backSideHAngle;
    }

    public void setBackSideHAngle(double backSideHAngle) {
        this.backSideHAngle = backSideHAngle;
    }

    public double getFrontSideVAngle() {
        return frontSideVAngle;
    }

    public void setFrontSideVAngle(double frontSideVAngle) {
        this.frontSideVAngle = frontSideVAngle;
    }

    public double getBackSideVAngle() {
        return backSideVAngle;
    }

    public void setBackSideVAngle(double backSideVAngle) {
        this.backSideVAngle = backSideVAngle;
    }

    public double getFrontSideSD() {
        return frontSideSD;
    }

    public void setFrontSideSD(double frontSideSD) {
        this.frontSideSD = frontSideSD;
    }

    public double getBackSideSD() {
        return backSideSD;
    }

    public void setBackSideSD(double backSideSD) {
        this.backSideSD = backSideSD;
    }

    /**
     * Resets the front slope distance and horizontal angle so the front counts as unmeasured
     * again; the front vertical angle keeps its value.
     */
    public void clearFrontSurveyData(){
        this.frontSideSD = -1;
        this.frontSideHAngle = -1;
    }

    public void clearBackSurveyData(){
        this.backSideHAngle = -1;
        this.backSideSD = -1;
    }

    /**
     * True only when both the front slope distance and the front horizontal angle differ from -1;
     * the vertical angle is not checked, and a real reading of exactly -1 counts as missing.
     */
    public boolean frontPointSurveyed(){
        return frontSideSD != -1 && frontSideHAngle != -1;
    }

    public boolean backPointSurveyed(){
        return backSideSD != -1 && backSideHAngle != -1;
    }
}

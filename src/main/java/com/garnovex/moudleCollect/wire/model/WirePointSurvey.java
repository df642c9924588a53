/*
 * Records one face's readings from a station point toward a front target and a back target:
 * horizontal and vertical angles plus slope and horizontal distances for each side. Every reading
 * starts at -1, which the class treats as not yet measured, and both the surveyed checks and the
 * clear methods rely on that sentinel. WireRoundSurvey pairs two of these objects with front and
 * back swapped, so one target appears on opposite sides of the two faces.
 */
package com.garnovex.moudleCollect.wire.model;

public class WirePointSurvey {
    private WirePointBean stationPoint;
    /**
     * The value -1 marks a missing reading, so a real reading of exactly -1 would also be taken as
     * missing.
     */
    private double frontSideHAngle = -1;
    private double backSideHAngle = -1;
    private double frontSideVAngle = -1;
    private double backSideVAngle = -1;
    private double frontSideSD = -1;
    private double backSideSD = -1;
    private double frontSideHD = -1;
    private double backSideHD = -1;

    private WirePointBean backPoint;
    private WirePointBean frontPoint;

    public WirePointSurvey() {
    }

    /**
     * Only the targets are set here; the station point must be set separately with
     * setStationPoint.
     */
    public WirePointSurvey(WirePointBean frontPoint, WirePointBean backPoint) {
        this.frontPoint = frontPoint;
        this.backPoint = backPoint;
    }

    /**
     * A side counts as measured once its slope distance and horizontal angle are set. The vertical
     * angle and horizontal distance are not checked, so a side can pass while its HD is still -1.
     */
    public boolean backPointSurveyed() {
        return backSideSD != -1 && backSideHAngle != -1;
    }

    /**
     * Resets only the back side's horizontal angle and the two back distances; backSideVAngle
     * keeps whatever value it had.
     */
    public void clearBackSurveyData() {
        backSideHAngle = -1;
        backSideSD = -1;
        backSideHD = -1;
    }

    public void clearFrontSurveyData() {
        frontSideSD = -1;
        frontSideHAngle = -1;
        frontSideHD = -1;
    }

    public boolean frontPointSurveyed() {
        return frontSideSD != -1 && frontSideHAngle != -1;
    }

    public WirePointBean getBackPoint() {
        return backPoint;
    }

    /**
     * Returns the slope distance when sd is true and the horizontal distance otherwise; either may
     * still be -1.
     */
    public double getBackSideD(boolean sd) {
        return sd ? backSideSD : backSideHD;
    }

    public double getBackSideHAngle() {
        return backSideHAngle;
    }

    public double getBackSideSD() {
        return backSideSD;
    }

    public double getBackSideVAngle() {
        return backSideVAngle;
    }

    public WirePointBean getFrontPoint() {
        return frontPoint;
    }

    public double getFrontSideD(boolean sd) {
        return sd ? frontSideSD : frontSideHD;
    }

    public double getFrontSideHAngle() {
        return frontSideHAngle;
    }

    public double getFrontSideSD() {
        return frontSideSD;
    }

    public double getFrontSideVAngle() {
        return frontSideVAngle;
    }

    public WirePointBean getStationPoint() {
        return stationPoint;
    }

    public void setBackPoint(WirePointBean backPoint) {
        this.backPoint = backPoint;
    }

    public void setBackSideHAngle(double backSideHAngle) {
        this.backSideHAngle = backSideHAngle;
    }

    public void setBackSideHD(double backSideHD) {
        this.backSideHD = backSideHD;
    }

    public void setBackSideSD(double backSideSD) {
        this.backSideSD = backSideSD;
    }

    public void setBackSideVAngle(double backSideVAngle) {
        this.backSideVAngle = backSideVAngle;
    }

    public void setFrontPoint(WirePointBean frontPoint) {
        this.frontPoint = frontPoint;
    }

    public void setFrontSideHAngle(double frontSideHAngle) {
        this.frontSideHAngle = frontSideHAngle;
    }

    public void setFrontSideHD(double frontSideHD) {
        this.frontSideHD = frontSideHD;
    }

    public void setFrontSideSD(double frontSideSD) {
        this.frontSideSD = frontSideSD;
    }

    public void setFrontSideVAngle(double frontSideVAngle) {
        this.frontSideVAngle = frontSideVAngle;
    }

    public void setStationPoint(WirePointBean stationPoint) {
        this.stationPoint = stationPoint;
    }
}

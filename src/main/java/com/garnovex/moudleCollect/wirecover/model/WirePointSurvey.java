/*
 * One station's sightings to a back point and a front point: horizontal angle, horizontal
 * distance, slope distance and vertical angle for each side, plus the back, front and station
 * point references. Every measurement starts at -1, which means "not measured". The surveyed
 * checks and the clear methods both look only at the horizontal angle and the slope distance of a
 * side.
 */
package com.garnovex.moudleCollect.wirecover.model;

//一测局部线路模型
public class WirePointSurvey {
    /**
     * The -1 default is the "not measured" marker that backPointSurveyed and the averaging code
     * compare against.
     */
    private double backSideHAngle = -1f;
    private double backSideHD = -1F;
    private double backSideSD = -1F;
    private double backSideVAngle = -1F;
    /** 后点 */
    private WirePointBean backPoint;
    /**
     * Front-side values share the -1 marker with the back side.
     */
    private double frontSideHAngle = -1F;
    private double frontSideHD = -1F;
    private double frontSideSD = -1F;
    private double frontSideVAngle = -1F;
    /** 前点 */
    private WirePointBean frontPoint;
    /** 测站点 */
    private WirePointBean stationPoint;

    /**
     * Only the front and back points are set; stationPoint stays null until setStationPoint is
     * called.
     */
    public WirePointSurvey(WirePointBean wirePointBeanFrontPoint, WirePointBean wirePointBeanBackPoint) {
        this.frontPoint = wirePointBeanFrontPoint;
        this.backPoint = wirePointBeanBackPoint;
    }

    /**
     * Leaves all three point references null.
     */
    public WirePointSurvey() {
    }

    public boolean backPointSurveyed() {
        // Both the slope distance and the horizontal angle must be set. HD and VAngle are not
        // checked, so a side counts as surveyed even if they are still -1.
        return !(backSideSD == -1f || backSideHAngle == -1f);
    }

    public void clearBackSurveyData() {
        // Resets only the two fields the surveyed check reads. HD and VAngle keep their old
        // values.
        backSideHAngle = -1f;
        backSideSD = -1f;
    }

    public void clearFrontSurveyData() {
        frontSideHAngle = -1f;
        frontSideSD = -1f;
    }

    public boolean frontPointSurveyed() {
        // Same rule as the back side: a front side counts as surveyed only when both SD and HAngle
        // differ from -1.
        return !(frontSideSD == -1f || frontSideHAngle == -1f);
    }

    public WirePointBean getBackPoint() {
        return backPoint;
    }

    public double getBackSideHAngle() {
        return backSideHAngle;
    }

    public double getBackSideHD() {
        return backSideHD;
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

    public double getFrontSideHAngle() {
        return frontSideHAngle;
    }

    public double getFrontSideHD() {
        return frontSideHD;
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

    public void setBackPoint(WirePointBean mBackPoint) {
        this.backPoint = mBackPoint;
    }

    public void setBackSideHAngle(double mfBackSideHAngle) {
        this.backSideHAngle = mfBackSideHAngle;
    }

    public void setBackSideHD(double mfBackSideHD) {
        this.backSideHD = mfBackSideHD;
    }

    public void setBackSideSD(double mfBackSideSD) {
        this.backSideSD = mfBackSideSD;
    }

    public void setBackSideVAngle(double mfBackSideVAngle) {
        this.backSideVAngle = mfBackSideVAngle;
    }

    public void setFrontPoint(WirePointBean mFrontPoint) {
        this.frontPoint = mFrontPoint;
    }

    public void setFrontSideHAngle(double mfFrontSideHAngle) {
        this.frontSideHAngle = mfFrontSideHAngle;
    }

    public void setFrontSideHD(double mfFrontSideHD) {
        this.frontSideHD = mfFrontSideHD;
    }

    public void setFrontSideSD(double mfFrontSideSD) {
        this.frontSideSD = mfFrontSideSD;
    }

    public void setFrontSideVAngle(double mfFrontSideVAngle) {
        this.frontSideVAngle = mfFrontSideVAngle;
    }

    public void setStationPoint(WirePointBean pointBean) {
        this.stationPoint = pointBean;
    }
}

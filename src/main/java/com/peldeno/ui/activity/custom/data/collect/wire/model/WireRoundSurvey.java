/*
 * Models one round of horizontal-angle observation at a station as two mirrored sides, where the
 * left side's front point is the right side's back point and vice versa. The point setters keep
 * that mirroring by writing the same point into both sides and resetting the readings that
 * belonged to the old point. The angle and distance methods combine both sides into averages.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.model;

/**
 * 线路踏勘测点水平角测量记录对象：左右两侧的一回测量
 */
public class WireRoundSurvey {
    // 左侧侧面测量对象
    private WirePointSurvey leftWirePointSurvey;
    // 右侧侧面测量对象
    private WirePointSurvey rightWirePointSurvey;

    // 根据前后视点创建左右两尺测量对象
    public WireRoundSurvey(WirePointBean frontPoint, WirePointBean backPoint) {
        this.leftWirePointSurvey = new WirePointSurvey(frontPoint, backPoint);
        this.rightWirePointSurvey = new WirePointSurvey(backPoint, frontPoint);
    }

    /**
     * Leaves both sides null, so the point getters and point setters below throw until
     * setLeftWirePointSurvey and setRightWirePointSurvey are called.
     */
    public WireRoundSurvey() {
    }

    public WirePointSurvey getLeftWirePointSurvey() {
        return leftWirePointSurvey;
    }

    public void setLeftWirePointSurvey(WirePointSurvey leftWirePointSurvey) {
        this.leftWirePointSurvey = leftWirePointSurvey;
    }

    public WirePointSurvey getRightWirePointSurvey() {
        return rightWirePointSurvey;
    }

    public void setRightWirePointSurvey(WirePointSurvey rightWirePointSurvey) {
        this.rightWirePointSurvey = rightWirePointSurvey;
    }

    public WirePointBean getLeftFrontPoint() {
        return leftWirePointSurvey.getFrontPoint();
    }

    public WirePointBean getLeftBackPoint() {
        return leftWirePointSurvey.getBackPoint();
    }

    public WirePointBean getRightFrontPoint() {
        return rightWirePointSurvey.getFrontPoint();
    }

    public WirePointBean getRightBackPoint() {
        return rightWirePointSurvey.getBackPoint();
    }

    // 设置左正尺的点对象
    public void setLeftFontPoint(WirePointBean point) {
        // The left front point is also the right back point, so both are replaced, and both sets
        // of readings are cleared because they were taken on the previous point.
        leftWirePointSurvey.setFrontPoint(point);
        leftWirePointSurvey.clearFrontSurveyData();
        rightWirePointSurvey.setBackPoint(point);
        rightWirePointSurvey.clearBackSurveyData();
    }

    // 设置左反尺的点对象
    public void setLeftBackPoint(WirePointBean point) {
        leftWirePointSurvey.setBackPoint(point);
        leftWirePointSurvey.clearBackSurveyData();
        rightWirePointSurvey.setFrontPoint(point);
        rightWirePointSurvey.clearFrontSurveyData();

    }

    // 设置右正尺的点对象
    public void setRightFontPoint(WirePointBean point) {
        rightWirePointSurvey.setFrontPoint(point);
        rightWirePointSurvey.clearFrontSurveyData();
        leftWirePointSurvey.setBackPoint(point);
        leftWirePointSurvey.clearBackSurveyData();

    }

    // 设置右反尺的点对象
    public void setRightBackPoint(WirePointBean point) {
        rightWirePointSurvey.setBackPoint(point);
        rightWirePointSurvey.clearBackSurveyData();
        leftWirePointSurvey.setFrontPoint(point);
        leftWirePointSurvey.clearFrontSurveyData();
    }
    // 返回左右尺测量平均角
    public double getAverageAngle() {
        return (getLeftAverageAngle() + getRightAverageAngle()) * 0.5;
    }

    // 返回左尺测量角
    public double getLeftAverageAngle() {
        // Back minus front, wrapped into (0, 360]: back 30 and front 350 give -320, and adding 360
        // gives 40; equal readings give 360.
        double averageAngle = leftWirePointSurvey.getBackSideHAngle() - leftWirePointSurvey.getFrontSideHAngle();
        if (averageAngle <= 0) averageAngle += 360;
        return averageAngle;
    }

    // 返回右尺测量角
    public double getRightAverageAngle() {
        // The right side mirrors the left, so the subtraction is front minus back: front 30 and
        // back 350 give 40 after the wrap.
        double averageAngle = -rightWirePointSurvey.getBackSideHAngle() + rightWirePointSurvey.getFrontSideHAngle();
        if (averageAngle <= 0) averageAngle += 360;
        return averageAngle;
    }

    // 左右正尺斜距平均
    public double getAverageFrontSideSD() {
        // Left front and right back are the same point, so their two slope distances are averaged;
        // call this only once both are measured, otherwise a -1 enters the mean.
        return (getLeftWirePointSurvey().getFrontSideSD() + getRightWirePointSurvey().getBackSideSD()) * 0.5 ;
    }

    // 左右反尺斜距平均
    public double getAverageBackSideSD() {
        return (getLeftWirePointSurvey().getBackSideSD() + getRightWirePointSurvey().getFrontSideSD()) * 0.5 ;
    }

    public boolean leftSurveyed() {
        return leftWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed();
    }

    public boolean rightSurveyed() {
        return rightWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed();
    }
}

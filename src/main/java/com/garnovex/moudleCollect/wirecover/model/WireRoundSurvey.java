/*
 * One round pairs two WirePointSurvey objects with front and back swapped: the left one aims at
 * frontPoint ahead and backPoint behind, and the right one the reverse. The point setters keep the
 * pair consistent, since changing a point on one side also moves the matching point on the other
 * side and clears the measurements on both affected sides. The averages combine the two faces: the
 * angle is the mean of the left and right angles, and each distance is the mean of the two
 * sightings to the same point.
 */
package com.garnovex.moudleCollect.wirecover.model;

//一测回线路模型，包含左右两条线路，互相交叉
public class WireRoundSurvey {
    //左边线路模型
    private WirePointSurvey leftWirePointSurvey;
    //右边线路模型
    private WirePointSurvey rightWirePointSurvey;

    //LeftWirePointSurvey，RightWirePointSurvey 互为左右取反，有交叉
    public WireRoundSurvey(WirePointBean frontPoint, WirePointBean backPoint) {
        // The same point objects are shared by both sides, so changing a point's coordinates
        // affects both surveys.
        leftWirePointSurvey = new WirePointSurvey(frontPoint, backPoint);
        rightWirePointSurvey = new WirePointSurvey(backPoint, frontPoint);
    }

    /**
     * Leaves both surveys null. setLeftWirePointSurvey and setRightWirePointSurvey must be called
     * before any getter or point setter, or those calls throw NullPointerException.
     */
    public WireRoundSurvey() {
    }

    public double getAverageAngle() {
        // Example: left back 100 and front 30 give 70. Right back 30 and front 100 give 70. The
        // average is 70.
        return (getLeftAverageAngle() + getRightAverageAngle()) / 2d;
    }

    public double getAverageBackSideSD() {
        // The left survey's back side and the right survey's front side both sight the round's
        // backPoint, so averaging them gives one distance to that point.
        return (getLeftWirePointSurvey().getBackSideSD()
                + getRightWirePointSurvey().getFrontSideSD()) / 2d;
    }

    public double getAverageFrontSideSD() {
        // The left survey's front side and the right survey's back side both sight the round's
        // frontPoint.
        return (getLeftWirePointSurvey().getFrontSideSD()
                + getRightWirePointSurvey().getBackSideSD()) / 2d;
    }

    public double getLeftAverageAngle() {
        //0-360度
        double angle = leftWirePointSurvey.getBackSideHAngle() - leftWirePointSurvey.getFrontSideHAngle();
        // A zero or negative difference is moved into (0, 360]. For example, back 10 and front 350
        // gives -340, which becomes 20. Equal readings give 360, not 0.
        if (angle <= 0) {
            angle += 360;
        }
        return angle;
    }

    public WirePointBean getLeftBackPoint() {
        return leftWirePointSurvey.getBackPoint();
    }

    public WirePointBean getLeftFrontPoint() {
        return leftWirePointSurvey.getFrontPoint();
    }

    public WirePointSurvey getLeftWirePointSurvey() {
        return leftWirePointSurvey;
    }

    public double getRightAverageAngle() {
        // The sign is reversed compared with the left side because this survey's back and front
        // are swapped, so both faces describe the same angle.
        double angle = -rightWirePointSurvey.getBackSideHAngle()
                + rightWirePointSurvey.getFrontSideHAngle();
        if (angle <= 0) {
            angle += 360;
        }
        return angle;
    }

    public WirePointBean getRightBackPoint() {
        return rightWirePointSurvey.getBackPoint();
    }

    public WirePointBean getRightFrontPoint() {
        return rightWirePointSurvey.getFrontPoint();
    }

    public WirePointSurvey getRightWirePointSurvey() {
        return rightWirePointSurvey;
    }

    //左边测量完成
    public boolean leftSurveyed() {
        return leftWirePointSurvey.frontPointSurveyed()
                && leftWirePointSurvey.backPointSurveyed();
    }

    public boolean rightSurveyed() {
        return rightWirePointSurvey.frontPointSurveyed()
                && rightWirePointSurvey.backPointSurveyed();
    }

    public void setLeftBackPoint(WirePointBean pointBean) {
        leftWirePointSurvey.setBackPoint(pointBean);
        //重置后点，使可以测量后点
        leftWirePointSurvey.clearBackSurveyData();
        // The left back point is the right front point, so the right front point is updated and
        // cleared too.
        rightWirePointSurvey.setFrontPoint(pointBean);
        rightWirePointSurvey.clearFrontSurveyData();
    }

    public void setLeftFontPoint(WirePointBean pointBean) {
        // Mirrors setLeftBackPoint: the left front point and the right back point are the same
        // point, and both sides' readings for it are cleared.
        leftWirePointSurvey.setFrontPoint(pointBean);
        leftWirePointSurvey.clearFrontSurveyData();
        rightWirePointSurvey.setBackPoint(pointBean);
        rightWirePointSurvey.clearBackSurveyData();
    }

    public void setLeftWirePointSurvey(WirePointSurvey mLeftWirePointSurvey) {
        this.leftWirePointSurvey = mLeftWirePointSurvey;
    }

    public void setRightBackPoint(WirePointBean pointBean) {
        // Mirrors setLeftBackPoint: the right back point and the left front point are the same
        // point, and both sides' readings for it are cleared.
        rightWirePointSurvey.setBackPoint(pointBean);
        rightWirePointSurvey.clearBackSurveyData();
        leftWirePointSurvey.setFrontPoint(pointBean);
        leftWirePointSurvey.clearFrontSurveyData();
    }

    public void setRightFontPoint(WirePointBean pointBean) {
        // Mirrors setLeftFontPoint: the right front point and the left back point are the same
        // point, and both sides' readings for it are cleared.
        rightWirePointSurvey.setFrontPoint(pointBean);
        rightWirePointSurvey.clearFrontSurveyData();
        leftWirePointSurvey.setBackPoint(pointBean);
        leftWirePointSurvey.clearBackSurveyData();
    }

    public void setRightWirePointSurvey(WirePointSurvey mRightWirePointSurvey) {
        this.rightWirePointSurvey = mRightWirePointSurvey;
    }
}

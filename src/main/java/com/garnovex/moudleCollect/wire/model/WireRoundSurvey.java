/*
 * Combines the two faces of one round at a station into averaged angles and distances. The left
 * face sees the front and back targets directly, while the right face has them swapped, so the
 * left front side pairs with the right back side and the left back side pairs with the right front
 * side. The averages use the stored values as they stand, including -1 sentinels, so callers check
 * leftSurveyed, rightSurveyed or the per-side flags first. The point setters update both faces
 * together and clear the readings of the side they replace, keeping the two faces aimed at the
 * same targets.
 */
package com.garnovex.moudleCollect.wire.model;

public class WireRoundSurvey {
    private WirePointSurvey leftWirePointSurvey;
    private WirePointSurvey rightWirePointSurvey;

    public WireRoundSurvey() {
    }

    /**
     * For example, new WireRoundSurvey(A, B) gives the left face front A and back B, and the right
     * face front B and back A.
     */
    public WireRoundSurvey(WirePointBean front, WirePointBean back) {
        leftWirePointSurvey = new WirePointSurvey(front, back);
        rightWirePointSurvey = new WirePointSurvey(back, front);
    }

    /**
     * This is the mean of the two faces' included angles; for example, 90.0 on the left face and
     * 90.4 on the right face give 90.2.
     */
    public double getAverageAngle() {
        double angle = (getLeftAverageAngle() + getRightAverageAngle()) * 0.5;
        return angle;
    }

    public double getAverageBackSideD(boolean sd) {
        // Left back pairs with right front because the right face has its targets swapped; for
        // example, 100.002 and 100.004 give 100.003.
        double r = (getLeftWirePointSurvey().getBackSideD(sd) + getRightWirePointSurvey().getFrontSideD(sd)) * 0.5;
        return r;
    }

    public double getAverageBackSideSD() {
        double r = (getLeftWirePointSurvey().getBackSideSD() + getRightWirePointSurvey().getFrontSideSD()) * 0.5;
        return r;
    }

    public double getAverageFrontSideD(boolean sd) {
        double r = (getLeftWirePointSurvey().getFrontSideD(sd) + getRightWirePointSurvey().getBackSideD(sd)) * 0.5;
        return r ;
    }

    public double getAverageFrontSideSD() {
        double r = (getLeftWirePointSurvey().getFrontSideSD() + getRightWirePointSurvey().getBackSideSD()) * 0.5;
        return r;
    }

    public double getLeftAverageAngle() {
        // Takes the back reading minus the front reading and wraps the result into (0, 360]. For
        // example, back 10 and front 350 give -340, which becomes 20. A zero difference becomes
        // 360, not 0.
        double angle = leftWirePointSurvey.getBackSideHAngle() - leftWirePointSurvey.getFrontSideHAngle();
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

    public double getLeftVAngle() {
        double left,right;
        // The right face's back side is the left face's front target. Its reading becomes 180
        // minus it when the right face's front reading is under 180, and 540 minus it otherwise.
        // For example, a right front of 85 and a right back of 92 give 180 - 92 = 88, and
        // averaging with a left front of 87.9 gives 87.95.
        if(rightWirePointSurvey.getFrontSideVAngle()<180)
            right = 180 - rightWirePointSurvey.getBackSideVAngle();
        else
            right = 540 - rightWirePointSurvey.getBackSideVAngle();
        left = leftWirePointSurvey.getFrontSideVAngle();
        double angle =  (right + left) / 2;
        return angle;
    }

    public WirePointSurvey getLeftWirePointSurvey() {
        return leftWirePointSurvey;
    }

    public double getRightAverageAngle() {
        // Takes front minus back here, the reverse of the left face, because the right face's
        // targets are swapped; the result is wrapped into (0, 360] in the same way.
        double angle = -rightWirePointSurvey.getBackSideHAngle() + rightWirePointSurvey.getFrontSideHAngle();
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

    public double getRightVAngle() {
        double right,left;
        // Mirrors getLeftVAngle: the left face's back reading is converted, and the left face's
        // front reading decides whether 180 or 540 is used.
        if(leftWirePointSurvey.getFrontSideVAngle()<180)
            left =  180 - leftWirePointSurvey.getBackSideVAngle();
        else
            left = 540 - leftWirePointSurvey.getBackSideVAngle();
        right =  rightWirePointSurvey.getFrontSideVAngle();
        double angle = (right+left)/2;
        return angle;
    }

    public WirePointSurvey getRightWirePointSurvey() {
        return rightWirePointSurvey;
    }

    public boolean leftSurveyed() {
        return leftWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed();
    }

    public boolean rightSurveyed() {
        return rightWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed();
    }

    /**
     * Each point setter changes one target on both faces and clears only the readings taken to
     * that target; readings to the other target stay.
     */
    public void setLeftBackPoint(WirePointBean point) {
        leftWirePointSurvey.setBackPoint(point);
        leftWirePointSurvey.clearBackSurveyData();
        rightWirePointSurvey.setFrontPoint(point);
        rightWirePointSurvey.clearFrontSurveyData();
    }

    /**
     * The left face's front target is the right face's back target, so both are replaced together.
     */
    public void setLeftFontPoint(WirePointBean point) {
        leftWirePointSurvey.setFrontPoint(point);
        leftWirePointSurvey.clearFrontSurveyData();
        rightWirePointSurvey.setBackPoint(point);
        rightWirePointSurvey.clearBackSurveyData();
    }

    public void setLeftWirePointSurvey(WirePointSurvey leftSurvey) {
        this.leftWirePointSurvey = leftSurvey;
    }

    public void setRightBackPoint(WirePointBean point) {
        rightWirePointSurvey.setBackPoint(point);
        rightWirePointSurvey.clearBackSurveyData();
        leftWirePointSurvey.setFrontPoint(point);
        leftWirePointSurvey.clearFrontSurveyData();
    }

    public void setRightFontPoint(WirePointBean point) {
        rightWirePointSurvey.setFrontPoint(point);
        rightWirePointSurvey.clearFrontSurveyData();
        leftWirePointSurvey.setBackPoint(point);
        leftWirePointSurvey.clearBackSurveyData();
    }

    public void setRightWirePointSurvey(WirePointSurvey rightSurvey) {
        this.rightWirePointSurvey = rightSurvey;
    }
}

/*
 * One traverse station, holding the station point and an ordered list of rounds, each measured on
 * both faces. Rounds are added either as given objects or by auto-increment, which copies the
 * first round's left front and back points. The averaging methods go through the rounds and use
 * only those whose needed readings are present, so rounds that are still incomplete do not skew
 * the results. Missing results are reported as null for the angle and -1 for each distance.
 */
package com.garnovex.moudleCollect.wirecover.model;

import java.util.ArrayList;
import java.util.List;

//线路的一个测站模型
public class WireStationSurvey {
    //存储测量数据
    private List<WireRoundSurvey> roundSurveys = new ArrayList<WireRoundSurvey>();

    private WirePointBean stationPoint;

    /**
     * The round is stored as passed, with no check that its points match the other rounds.
     */
    public void addWireRoundSurvey(WireRoundSurvey roundSurvey) {
        roundSurveys.add(roundSurvey);
    }

    //获取平均角
    public double[] getAverageAngle() {
        // Running sum and count over the qualifying rounds only. hasAngle is true whenever
        // angleCount is greater than zero.
        double angleSum = 0.0;
        int angleCount = 0;
        boolean hasAngle = false;

        for (WireRoundSurvey roundSurvey : roundSurveys) {
            WirePointSurvey leftWirePointSurvey = roundSurvey.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = roundSurvey.getRightWirePointSurvey();

            //判断是否缺少数据，缺一个都不行
            if (leftWirePointSurvey.getFrontSideHAngle() != -1
                    && leftWirePointSurvey.getBackSideHAngle() != -1
                    && rightWirePointSurvey.getFrontSideHAngle() != -1
                    && rightWirePointSurvey.getBackSideHAngle() != -1) {
                angleCount++;
                angleSum += roundSurvey.getAverageAngle();
                hasAngle = true;
            }
        }

        // Returns null, not an empty array, when no round qualifies, including when the list is
        // empty. Callers must check for null.
        if (!hasAngle) return null;

        // Single-element array holding the mean, e.g. rounds averaging 70 and 72 give [71].
        return new double[]{angleSum / angleCount};
    }

    //返回前后距的平均值
    public double[] getAverageDistance() {
        // The front and back distances are counted separately, so a round can add to one side and
        // not the other.
        double frontSum = 0.0;
        double backSum = 0.0;

        int frontCount = 0;
        boolean hasFront = false;

        int backCount = 0;
        boolean hasBack = false;

        for (WireRoundSurvey roundSurvey : roundSurveys) {
            WirePointSurvey leftWirePointSurvey = roundSurvey.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = roundSurvey.getRightWirePointSurvey();

            // The left front and the right back both sight the round's frontPoint, so both must be
            // surveyed for the front distance.
            if (leftWirePointSurvey.frontPointSurveyed()
                    && rightWirePointSurvey.backPointSurveyed()) {
                frontCount++;
                frontSum += roundSurvey.getAverageFrontSideSD();
                hasFront = true;
            }

            // The right front and the left back both sight the round's backPoint.
            if (rightWirePointSurvey.frontPointSurveyed()
                    && leftWirePointSurvey.backPointSurveyed()) {
                backCount++;
                backSum += roundSurvey.getAverageBackSideSD();
                hasBack = true;
            }
        }

        // Index 0 is the front distance and index 1 is the back distance. A side with no complete
        // round gives -1.
        return new double[]{hasFront ? (frontSum / frontCount) : -1,
                hasBack ? (backSum / backCount) : -1};
    }

    //自增
    public void addWireRoundSurvey(){
        //不是首个测量
        if (roundSurveys.size() > 0) {
            // Later rounds reuse the first round's left points, so every round sights the same
            // front and back targets. The point objects are shared, not copied.
            WireRoundSurvey firstSurvey = roundSurveys.get(0);
            WirePointBean leftFrontPoint = firstSurvey.getLeftFrontPoint();
            WirePointBean leftBackPoint = firstSurvey.getLeftBackPoint();

            WireRoundSurvey roundSurvey = new WireRoundSurvey(leftFrontPoint, leftBackPoint);

            roundSurveys.add(roundSurvey);
        } else {
            // The first round is created with null surveys. Its surveys must be set before its
            // points are assigned or before the averaging methods run, or they throw
            // NullPointerException.
            WireRoundSurvey roundSurvey = new WireRoundSurvey();
            roundSurveys.add(roundSurvey);
        }
    }

    public WireRoundSurvey getLastRoundSurveys() {
        // Throws IndexOutOfBoundsException if no round has been added.
        return roundSurveys.get(roundSurveys.size() - 1);
    }

    //返回测量列表
    public List<WireRoundSurvey> getRoundSurveys() {
        // Returns the list itself, so changes made by the caller change this station.
        return roundSurveys;
    }

    public int getRoundSurveysSize(){
        return roundSurveys.size();
    }

    public WirePointBean getStationPoint() {
        return stationPoint;
    }

    //测量所有状态
    public boolean isAllRoundSurveyed() {
        // An empty list counts as fully surveyed, because the loop never returns false.
        for (WireRoundSurvey roundSurvey : roundSurveys) {
            if (!roundSurvey.leftSurveyed() || !roundSurvey.rightSurveyed()) {
                return false;
            }
        }
        return true;
    }

    public void removeWireRoundSurvey(int index) {
        // Removing by index shifts the later rounds down by one.
        roundSurveys.remove(index);
    }

    public void removeWireRoundSurvey(WireRoundSurvey roundSurvey) {
        // Removes by equals, and WireRoundSurvey does not override it, so only this exact instance
        // is removed.
        roundSurveys.remove(roundSurvey);
    }

    public void setRoundSurveys(List<WireRoundSurvey> roundSurveys) {
        this.roundSurveys = roundSurveys;
    }

    public void setStationPoint(WirePointBean stationPoint) {
        this.stationPoint = stationPoint;
    }
}

/*
 * Collects the rounds measured at one station point and reduces them to results for the station:
 * the mean included angle, the mean front and back distances, and whether every round is complete.
 * Each reduction walks all rounds, counts only those whose needed readings are not -1, and divides
 * by that count. A missing result comes back as null for the angle and -1 for a distance. New
 * rounds can be copied from the first round's targets, so the rounds at a station aim at the same
 * pair; backHeight is only stored here.
 */
package com.garnovex.moudleCollect.wire.model;

import java.util.ArrayList;
import java.util.List;

public class WireStationSurvey {
    /**
     * This list is exposed by getRoundSurveys and can be replaced by setRoundSurveys, so other
     * code may change it directly.
     */
    private List<WireRoundSurvey> roundSurveys = new ArrayList<WireRoundSurvey>();
    private WirePointBean stationPoint;

    private double backHeight;

    public void addWireRoundSurvey(WireRoundSurvey roundSurvey) {
        roundSurveys.add(roundSurvey);
    }

    /**
     * Returns a one-element array, or null when no round has all four horizontal angles, so
     * callers must check for null before indexing.
     */
    public double[] getAverageAngle() {
        boolean valid = false;
        double averageAngle = 0;
        int validCount = 0;
        for (WireRoundSurvey wireRoundSurvey : roundSurveys) {

            // A round counts only when both faces have read both targets' horizontal angles;
            // distances are not needed here. For example, rounds averaging 90.2 and 90.4 give
            // [90.3].
            if (wireRoundSurvey.getLeftWirePointSurvey().getFrontSideHAngle() != -1 && wireRoundSurvey.getLeftWirePointSurvey().getBackSideHAngle() != -1 && wireRoundSurvey.getRightWirePointSurvey().getFrontSideHAngle() != -1 && wireRoundSurvey.getRightWirePointSurvey().getBackSideHAngle() != -1) {
                validCount++;
                averageAngle = averageAngle + wireRoundSurvey.getAverageAngle();
                valid = true;
            }
        }
        if (!valid) {
            return null;
        } else {
            double[] angles = new double[1];
            angles[0] = averageAngle / validCount;
            return angles;
        }
    }

    /**
     * Returns {front, back} mean slope distances, each -1 when no round qualifies. Front and back
     * are counted separately, so a round can feed one mean and not the other.
     */
    public double[] getAverageDistance() {
        boolean validFrontD = false;
        double averageFrontD = 0;
        int validFrontCount = 0;

        boolean validBackD = false;
        double averageBackD = 0;
        int validBackCount = 0;

        for (WireRoundSurvey wireRoundSurvey : roundSurveys) {
            WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();

            // The front target's slope distance is read on the left face's front side and on the
            // right face's back side, and both readings must be present.
            if (leftWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed()) {
                validFrontCount++;
                averageFrontD = averageFrontD + wireRoundSurvey.getAverageFrontSideSD();
                validFrontD = true;

            }
            if (rightWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed()) {
                validBackCount++;
                averageBackD = averageBackD + wireRoundSurvey.getAverageBackSideSD();
                validBackD = true;
            }
        }

        double[] res = new double[2];
        if (validFrontD) {
            res[0] = averageFrontD / validFrontCount;
        } else {
            res[0] = -1;
        }

        if (validBackD) {
            res[1] = averageBackD / validBackCount;
        } else {
            res[1] = -1;
        }
        return res;
    }

    public double getBackHeight() {
        return backHeight;
    }

    public List<WireRoundSurvey> getRoundSurveys() {
        return roundSurveys;
    }

    public WirePointBean getStationPoint() {
        return stationPoint;
    }

    /**
     * Returns true for an empty list; otherwise it stops at the first round that is missing any
     * reading on either face.
     */
    public boolean isAllRoundSurveyed() {
        boolean surveyed = true;
        for (WireRoundSurvey wireRoundSurvey : roundSurveys) {
            if (!(wireRoundSurvey.leftSurveyed() && wireRoundSurvey.rightSurveyed())) {
                surveyed = false;
                break;
            }
        }
        return surveyed;
    }

    public void removeWireRoundSurvey(WireRoundSurvey roundSurvey) {
        roundSurveys.remove(roundSurvey);
    }

    public void setBackHeight(double height) {
        this.backHeight = height;
    }

    public void setRoundSurveys(List<WireRoundSurvey> roundSurveys) {
        this.roundSurveys = roundSurveys;
    }

    public void setStationPoint(WirePointBean stationPoint) {
        this.stationPoint = stationPoint;
    }

    /**
     * Adds a new round aimed at the same targets as the round at index 0, with both faces tied to
     * this station and no readings yet. It does nothing when there are no rounds, since there are
     * no targets to copy.
     */
    public void addWireRoundSurvey() {
        if (roundSurveys.size() > 0) {
            WireRoundSurvey lastWireRoundSurvey = roundSurveys.get(0);

            WirePointBean front = lastWireRoundSurvey.getLeftFrontPoint();
            WirePointBean back = lastWireRoundSurvey.getLeftBackPoint();

            // Passing front then back keeps the copied round's left-face orientation.
            WireRoundSurvey added = new WireRoundSurvey(front, back);
            added.getLeftWirePointSurvey().setStationPoint(stationPoint);
            added.getRightWirePointSurvey().setStationPoint(stationPoint);

            roundSurveys.add(added);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, as List.remove(int) does.
     */
    public void removeWireRoundSurvey(int index) {
        roundSurveys.remove(index);
    }

    /**
     * Same as getAverageDistance(), but sd selects slope (true) or horizontal (false) distances. A
     * round counts only when the selected distance is read on both faces.
     */
    public double[] getAverageDistance(boolean sd ) {
        boolean validFrontD = false;
        double averageFrontD = 0;
        int validFrontCount = 0;

        boolean validBackD = false;
        double averageBackD = 0;
        int validBackCount = 0;

        for (WireRoundSurvey wireRoundSurvey : roundSurveys) {
            WirePointSurvey leftWirePointSurvey = wireRoundSurvey.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = wireRoundSurvey.getRightWirePointSurvey();

            // Beyond frontPointSurveyed, which checks only slope distance and angle, the selected
            // distance must also be set, because HD can stay -1 even when SD is read.
            if (leftWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed()
                    && leftWirePointSurvey.getFrontSideD(sd) != -1 && rightWirePointSurvey.getBackSideD(sd) != -1) {
                validFrontCount++;
                averageFrontD = averageFrontD + wireRoundSurvey.getAverageFrontSideD(sd);
                validFrontD = true;

            }
            if (rightWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed()
                    && rightWirePointSurvey.getFrontSideD(sd) != -1 && leftWirePointSurvey.getBackSideD(sd) != -1) {
                validBackCount++;
                averageBackD = averageBackD + wireRoundSurvey.getAverageBackSideD(sd);
                validBackD = true;
            }
        }

        // For example, front distances of 50.00 and 50.02 from two rounds give res[0] = 50.01;
        // with no qualifying round, res[0] stays -1.
        double[] res = new double[2];
        if (validFrontD) {
            res[0] = averageFrontD / validFrontCount;
        } else {
            res[0] = -1;
        }

        if (validBackD) {
            res[1] = averageBackD / validBackCount;
        } else {
            res[1] = -1;
        }
        return res;
    }

}

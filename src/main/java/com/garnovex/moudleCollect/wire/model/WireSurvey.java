/*
 * Holds a whole wire run as an ordered list of station surveys, plus its name, timestamps and
 * settings: a left-angle flag, a slope-or-horizontal distance flag, and a level that defaults to
 * 3. createStationSurvey works out the next station from the existing ones. It walks the stations
 * in order to choose which target of the first round becomes the new station, then builds one
 * empty round aimed back at the last station. The other methods answer questions across all
 * stations: their names, whether names repeat, and whether every round is fully measured.
 */
package com.garnovex.moudleCollect.wire.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WireSurvey {
    private List<WireStationSurvey> stationSurveys = new ArrayList<WireStationSurvey>();

    private long createTime;
    private long updateTime;
    private String wireName;

    private boolean leftAngle = true;
    private boolean isSD = true;
    private int level = 3; //1级/2级/3级


    public void addWireStationSurvey(WireStationSurvey wireStationSurvey) {
        stationSurveys.add(wireStationSurvey);
    }

    /**
     * Returns null when there are no stations. Each existing station must already have at least
     * one round, or get(0) throws.
     */
    public WireStationSurvey createStationSurvey() {
        if (stationSurveys.size() > 0) {
            WirePointBean front = null;
            WirePointBean back = null;
            // Only the last pass's values of front and back are used afterwards. back is the last
            // station's point, and front is the target of that station's first round that is
            // picked as the new station.
            for (int i = 0; i < stationSurveys.size(); i++) {
                front = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                back = stationSurveys.get(i).getStationPoint();
                // For the first station, the left back point is kept unless it is flagged
                // available, in which case the left front point is used instead.
                if (i == 0) {
                    if (front.isAvailable()) {
                        front = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    }
                } else {
                    // For later stations, the left front point is taken when the left back point
                    // is the very same object as this station's own point; the test is by
                    // identity, not by name.
                    if (front == back)
                        front = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    else
                        front = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                }
            }

            if (front == null || back == null) {
                return null;
            }

            // The chosen target becomes the new station and the last station becomes its front
            // target. The back target is a fresh, empty point to be filled in later.
            WireStationSurvey addedStationSurvey = new WireStationSurvey();
            addedStationSurvey.setStationPoint(front);

            WirePointBean frontPoint = back;
            WirePointBean backPoint = new WirePointBean();

            WireRoundSurvey wireRoundSurvey = new WireRoundSurvey();

            // The faces are built by hand because the two-point WireRoundSurvey constructor does
            // not set a station point. The right face gets the targets swapped, as that
            // constructor would do.
            WirePointSurvey leftPointSurvey = new WirePointSurvey();
            leftPointSurvey.setStationPoint(front);
            leftPointSurvey.setFrontPoint(frontPoint);
            leftPointSurvey.setBackPoint(backPoint);
            WirePointSurvey rightPointSurvey = new WirePointSurvey();
            rightPointSurvey.setStationPoint(front);
            rightPointSurvey.setFrontPoint(backPoint);
            rightPointSurvey.setBackPoint(frontPoint);
            wireRoundSurvey.setLeftWirePointSurvey(leftPointSurvey);
            wireRoundSurvey.setRightWirePointSurvey(rightPointSurvey);

            addedStationSurvey.addWireRoundSurvey(wireRoundSurvey);

            return addedStationSurvey;
        } else {
            return null;
        }
    }

    public void deleteWireStationSurvey(WireStationSurvey wireStationSurvey) {
        stationSurveys.remove(wireStationSurvey);
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Throws NullPointerException if any station has no station point.
     */
    public ArrayList<String> getStationNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (WireStationSurvey wireStationSurvey : stationSurveys) {
            names.add(wireStationSurvey.getStationPoint().getPointName());
        }
        return names;
    }

    public List<WireStationSurvey> getStationSurveys() {
        return stationSurveys;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWireName() {
        return wireName;
    }

    /**
     * Compares names with equals through a HashSet. For example, [A, B, A] gives a set of 2
     * against 3 names, so the result is true; two null names also count as a repeat.
     */
    public boolean hasSameNameStation() {
        ArrayList<String> stationNams = getStationNames();
        HashSet<String> hSet = new HashSet<String>(stationNams);
        return hSet.size() != stationNams.size();
    }

    /**
     * The break leaves only the current station's rounds, but surveyed never goes back to true, so
     * any incomplete round gives false. With no stations or no rounds the result is true.
     */
    public boolean isAllStationSurveyed() {
        boolean surveyed = true;
        for (WireStationSurvey wireStationSurvey : stationSurveys) {
            List<WireRoundSurvey> roundSurveys = wireStationSurvey.getRoundSurveys();
            for (WireRoundSurvey wireRoundSurvey : roundSurveys) {
                boolean roundSurveyed = wireRoundSurvey.leftSurveyed() && wireRoundSurvey.rightSurveyed();
                if (!roundSurveyed) {
                    surveyed = false;
                    break;
                }
            }
        }
        return surveyed;
    }

    public boolean isLeftAngle() {
        return leftAngle;
    }

    public boolean isSD() {
        return isSD;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLeftAngle(boolean leftAngle) {
        this.leftAngle = leftAngle;
    }

    public void setLevel(int heightLevel) {
        this.level = heightLevel;
    }

    public void setSD(boolean sd) {
        isSD = sd;
    }

    public void setStationSurveys(List<WireStationSurvey> stationSurveys) {
        this.stationSurveys = stationSurveys;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWireName(String wireName) {
        this.wireName = wireName;
    }

}

/*
 * Holds one traverse survey: its header data, accuracy tolerances, grade and type codes, and an
 * ordered list of station surveys. Stations are added and removed through addWireStationSurvey and
 * deleteWireStationSurvey. createStationSurvey and createStationSurveyZX build a new, separate
 * station from the points of the final station in the list. isAllStationSurveyed and
 * isBranchAllStationSurveyed walk the rounds of each station to decide whether the survey is
 * complete. hasSameNameStation compares station point names, and setLevelAndParam sets the branch
 * grade and the four tolerance fields together from one code.
 */
package com.garnovex.moudleCollect.wirecover.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WireSurvey {
    private long createTime;           // 创建时间（毫秒时间戳）
    private long updateTime;           // 修改时间（毫秒时间戳）
    private String date;               // 测量日期
    private String operator;           // 操作者
    private double distanceMeanError;       // 测距中误差
    private double angleMeanError;          // 测角中误差
    private String oppositeMeanError;       // 对向中误差
    private String closureError;            // 导线闭合差
    private boolean leftAngle = true;  // 是否左角
    private String wireName;           // 导线名
    private String mark;               // 测量备注
    /**
     * Used as a 1-based index by getLevelString, which reads levelNameList at level - 1;
     * setLevelAndParam does not change it.
     */
    private int level = 3;                  // 导线等级
    private int type = 0;                   // 导线类型
    private int measOrder = 0;              // 测量顺序 0-顺测， 1-逆测
    private int typeZX = 0;                 // 导线类型(若导线为支线，0-经由高级点，1-附合到高级点，2-闭合于高级点）
    private int levelZX = 1;                // 导线等级(若导线为支线，0-一等，1-二等，2-三等，3-四等，4-等外）
    private int measBack = 1;               // 导线定向(若导线为支线，0-定向，远定向，1-闭合定向)
    /**
     * Order matters: getLastStationSurvey and both create methods read the final element, and
     * getStationNames keeps this order. It starts empty and can be swapped out whole by
     * setStationSurveys.
     */
    private List<WireStationSurvey> stationSurveys = new ArrayList<>();

    /**
     * Appends without any check for null or duplicates; a repeated point name is only caught later
     * by hasSameNameStation.
     */
    public void addWireStationSurvey(WireStationSurvey stationSurvey) {
        stationSurveys.add(stationSurvey);
    }

    /**
     * Returns null when the list is empty or either chosen point is null; otherwise it returns a
     * new station that is not added to stationSurveys. Each station needs at least one round,
     * since get(0) is read for every station. The first station's left back point must be
     * non-null, because isAvailable is called on it before the null check.
     */
    public WireStationSurvey createStationSurvey() {
        if (stationSurveys.size() > 0) {
            WirePointBean backPoint = null;
            WirePointBean viewPoint = null;
            // Every pass overwrites both points, so only the last station's values reach the code
            // after the loop, and earlier passes do not affect the result.
            for (int i = 0; i < stationSurveys.size(); i++) {

                backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                viewPoint = stationSurveys.get(i).getStationPoint();

                // With a single station, the back point is replaced by the left front point when
                // isAvailable is true for it. From the second station on, the left front point is
                // taken only when the left back point is the same object as the station point
                // (reference ==, not equals); otherwise the left back point stays. Example: a last
                // station C whose first round looks back to B gives backPoint B and viewPoint C.
                if (i == 0) {
                    if (backPoint.isAvailable()) {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    }
                } else {
                    if (backPoint == viewPoint) {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    } else {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                    }
                }
            }

            // The new station stands on backPoint and has one round. Its left survey looks ahead
            // to the old station and back to a freshly constructed point, and its right survey
            // swaps those two. In the example, the new station at B sights C and the new point.
            if (backPoint != null && viewPoint != null) {
                WireStationSurvey stationSurvey = new WireStationSurvey();
                stationSurvey.setStationPoint(backPoint);

                WirePointBean topPoint = new WirePointBean();
                WireRoundSurvey roundSurvey = new WireRoundSurvey();
                WirePointSurvey leftSurvey = new WirePointSurvey();
                leftSurvey.setStationPoint(backPoint);
                leftSurvey.setFrontPoint(viewPoint);
                leftSurvey.setBackPoint(topPoint);
                WirePointSurvey rightSurvey = new WirePointSurvey();
                rightSurvey.setStationPoint(backPoint);
                rightSurvey.setFrontPoint(topPoint);
                rightSurvey.setBackPoint(viewPoint);
                roundSurvey.setLeftWirePointSurvey(leftSurvey);
                roundSurvey.setRightWirePointSurvey(rightSurvey);

                stationSurvey.addWireRoundSurvey(roundSurvey);
                return stationSurvey;
            }
        }
        return null;
    }

    /**
     * Runs the same steps as createStationSurvey and gives the same result; a change made to one
     * method is not carried over to the other.
     */
    public WireStationSurvey createStationSurveyZX() {
        if (stationSurveys.size() > 0) {
            WirePointBean backPoint = null;
            WirePointBean viewPoint = null;
            for (int i = 0; i < stationSurveys.size(); i++) {

                backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                viewPoint = stationSurveys.get(i).getStationPoint();

                if (i == 0) {
                    if (backPoint.isAvailable()) {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    }
                } else {
                    if (backPoint == viewPoint) {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                    } else {
                        backPoint = stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                    }
                }
            }

            if (backPoint != null && viewPoint != null) {
                WireStationSurvey stationSurvey = new WireStationSurvey();
                stationSurvey.setStationPoint(backPoint);

                WirePointBean topPoint = new WirePointBean();
                WireRoundSurvey roundSurvey = new WireRoundSurvey();
                WirePointSurvey leftSurvey = new WirePointSurvey();
                leftSurvey.setStationPoint(backPoint);
                leftSurvey.setFrontPoint(viewPoint);
                leftSurvey.setBackPoint(topPoint);
                WirePointSurvey rightSurvey = new WirePointSurvey();
                rightSurvey.setStationPoint(backPoint);
                rightSurvey.setFrontPoint(topPoint);
                rightSurvey.setBackPoint(viewPoint);
                roundSurvey.setLeftWirePointSurvey(leftSurvey);
                roundSurvey.setRightWirePointSurvey(rightSurvey);

                stationSurvey.addWireRoundSurvey(roundSurvey);
                return stationSurvey;
            }
        }
        return null;
    }

    /**
     * Removes the first element equal to the argument, per List.remove(Object); nothing happens
     * when it is absent.
     */
    public void deleteWireStationSurvey(WireStationSurvey stationSurvey) {
        stationSurveys.remove(stationSurvey);
    }

    /**
     * Returns the live list, so changes made by callers alter this survey directly.
     */
    public List<WireStationSurvey> getStationSurveys() {
        return stationSurveys;
    }

    public int getTypeZX() {
        return typeZX;
    }

    public int getLevelZX() {
        return levelZX;
    }

    public int getMeasOrder() {
        return measOrder;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDate() {
        return date;
    }

    public String getOperator() {
        return operator;
    }

    public double getDistanceMeanError() {
        return distanceMeanError;
    }

    public double getAngleMeanError() {
        return angleMeanError;
    }

    public String getOppositeMeanError() {
        return oppositeMeanError;
    }

    public String getClosureError() {
        return closureError;
    }

    public boolean isLeftAngle() {
        return leftAngle;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Maps the 1-based level to a name, so level 3 reads index 2. A level below 1 or above the
     * list size throws IndexOutOfBoundsException.
     */
    public String getLevelString(List<String> levelNameList) {
        return levelNameList.get(level - 1);
    }

    public String getMark() {
        return mark;
    }

    /**
     * Throws IndexOutOfBoundsException when no station has been added.
     */
    public WireStationSurvey getLastStationSurvey() {
        return stationSurveys.get(stationSurveys.size() - 1);
    }

    /**
     * True when two stations share a point name: [A, B, A] gives a set of 2 against a list of 3.
     * An empty list gives false.
     */
    public boolean hasSameNameStation() {
        ArrayList<String> stationNames = getStationNames();
        Set<String> set = new HashSet<>(stationNames);
        return set.size() != stationNames.size();
    }

    /**
     * True only when both sides of every round are surveyed; an empty list, or stations with no
     * rounds, count as done.
     */
    public boolean isAllStationSurveyed() {
        for (WireStationSurvey stationSurvey : stationSurveys) {
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                if (!(roundSurvey.leftSurveyed() && roundSurvey.rightSurveyed())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stations before the last must have every round surveyed on both sides. The last station is
     * checked more loosely: its rounds are read in order, and the first round with an empty left
     * back point name settles the answer alone, from whether the left survey's front point was
     * surveyed, skipping any later rounds.
     */
    public boolean isBranchAllStationSurveyed() {
        for (int i = 0; i < stationSurveys.size(); ++i) {
            for (WireRoundSurvey roundSurvey : stationSurveys.get(i).getRoundSurveys()) {
                if (i < stationSurveys.size() - 1) {
                    if (!(roundSurvey.leftSurveyed() && roundSurvey.rightSurveyed())) {
                        return false;
                    }
                } else if (i == stationSurveys.size() - 1) {
                    // getPointName must not return null here, since isEmpty is called on its
                    // result directly.
                    if (roundSurvey.getLeftBackPoint().getPointName().isEmpty()) {
                        if (roundSurvey.getLeftWirePointSurvey().frontPointSurveyed()) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        if (!(roundSurvey.leftSurveyed() && roundSurvey.rightSurveyed())) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Builds a new list on each call, with one name per station in list order and duplicates kept,
     * so hasSameNameStation can count them.
     */
    public ArrayList<String> getStationNames() {
        ArrayList<String> stationNames = new ArrayList<>();
        for (WireStationSurvey stationSurvey : stationSurveys) {
            stationNames.add(stationSurvey.getStationPoint().getPointName());
        }
        return stationNames;
    }

    /**
     * Stores the given list itself, so later add and delete calls also change the caller's list.
     */
    public void setStationSurveys(List<WireStationSurvey> stationSurveys) {
        this.stationSurveys = stationSurveys;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getWireName() {
        return wireName;
    }

    public int getMeasBack() {
        return measBack;
    }

    public void setMeasBack(int measBack) {
        this.measBack = measBack;
    }

    public void setWireName(String wireName) {
        this.wireName = wireName;
    }

    public void setDistanceMeanError(double distanceMeanError) {
        this.distanceMeanError = distanceMeanError;
    }

    public void setAngleMeanError(double angleMeanError) {
        this.angleMeanError = angleMeanError;
    }

    public void setOppositeMeanError(String oppositeMeanError) {
        this.oppositeMeanError = oppositeMeanError;
    }

    public void setClosureError(String closureError) {
        this.closureError = closureError;
    }

    public void setLeftAngle(boolean leftAngle) {
        this.leftAngle = leftAngle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMeasOrder(int measOrder) {
        this.measOrder = measOrder;
    }

    public void setTypeZX(int typeZX) {
        this.typeZX = typeZX;
    }

    public void setLevelZX(int levelZX) {
        this.levelZX = levelZX;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Sets levelZX and the four tolerances from one 0-based grade code and leaves level untouched.
     * Example: code 2 gives distance 15, angle 5, opposite "1/30000" and closure "1/15000". Codes
     * outside 0–4 still set levelZX but keep the previous tolerances.
     */
    public void setLevelAndParam(int level) {

        this.levelZX = level;

        switch (level) {
            case 0:    //一
                distanceMeanError = 20;
                angleMeanError = 1.8;
                oppositeMeanError = "1/150000";
                closureError = "1/55000";
                break;
            case 1:    //二
                distanceMeanError = 18;
                angleMeanError = 2.5;
                oppositeMeanError = "1/80000";
                closureError = "1/35000";
                break;
            case 2:    //三
                distanceMeanError = 15;
                angleMeanError = 5;
                oppositeMeanError = "1/30000";
                closureError = "1/15000";
                break;
            case 3:    //四
                distanceMeanError = 15;
                angleMeanError = 8;
                oppositeMeanError = "1/14000";
                closureError = "1/10000";
                break;
            case 4:    //等外
                distanceMeanError = 15;
                angleMeanError = 12;
                oppositeMeanError = "1/7000";
                closureError = "1/5000";
                break;
            default:
                break;
        }

    }
}
